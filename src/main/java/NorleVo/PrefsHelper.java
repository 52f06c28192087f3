/*
 * Stores and reads typed values in one lazily created SharedPreferences file, and adds helpers
 * that put values into a JSONObject. Each write opens an editor, stores one value and commits it
 * synchronously. Each read returns the caller's default when the context is null or when the
 * stored value has a different type. The JSON helpers catch every exception and print its stack
 * trace, so a failed put just leaves the key out. isDebuggable reads the application's debuggable
 * flag.
 */
package NorleVo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

public class PrefsHelper {

    /**
     * Cached for the life of the process; getSharedPreferences creates it from whichever context
     * arrives first.
     */
    private static SharedPreferences sharedPreferences;

    //同步锁，单例模式
    private synchronized static SharedPreferences getSharedPreferences(Context context) {
        // The synchronized method lets only one thread create the instance; once it exists, the
        // context passed by later callers is not used.
        if (sharedPreferences == null) {
            // The file name is the package name followed by the revealed suffix; MODE_PRIVATE
            // limits access to this app.
            sharedPreferences = context.getSharedPreferences(
                    context.getPackageName() + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                    Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /** 存入指定的key-value
     * int
     * @param context
     * @param key
     * @param value
     */
    public static void putAndCommitKey(Context context, String key, int value) {
        // A null context makes the write a silent no-op: nothing is stored and no error is raised.
        if (context == null) {
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt(key, value);
        // commit writes synchronously and blocks the calling thread until the file is written.
        editor.commit();
    }

    /** 存入指定的key-value
     * float
     * @param context
     * @param key
     * @param value
     */
    public static void putAndCommitKey(Context context, String key, float value) {
        if (context == null) {
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putFloat(key, value);
        // Floats are stored as their own type, so reading this key through the int or long
        // overload hits ClassCastException and returns that call's default.
        editor.commit();
    }

    /** 存入指定的key-value
     * long
     * @param context
     * @param key
     * @param value
     */
    public static void putAndCommitKey(Context context, String key, long value) {
        if (context == null) {
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putLong(key, value);
        // Overload choice follows the argument's static type: a literal 5 selects the int
        // overload, so a long needs 5L; reading an int-stored key here falls back to the default.
        editor.commit();
    }

    /** 存入指定的key-value
     * string
     * @param context
     * @param key
     * @param value
     */
    public static void putAndCommitKey(Context context, String key, String value) {
        if (context == null) {
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(key, value);
        // With a null value, putString removes the key, so a later read returns the default.
        editor.commit();
    }

    /** 存入指定的key-value
     * boolean
     * @param context
     * @param key
     * @param value
     */
    public static void putAndCommitKey(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /** 读取指定的key
     * int
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getByKey(Context context, String key, int defaultValue) {
        // Null context returns defaultValue without touching storage.
        if (context == null) {
            return defaultValue;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // A value stored under this key with another type throws ClassCastException, which is
        // caught; e.g., a key written as the string "7" and read here with default 0 yields 0, not
        // 7.
        try { return sharedPreferences.getInt(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }

    /** 读取指定的key
     * float
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static float getByKey(Context context, String key, float defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(context);
        try { return sharedPreferences.getFloat(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }

    /** 读取指定的key
     * long
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static long getByKey(Context context, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(context);
        try { return sharedPreferences.getLong(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }

    /** 读取指定的key
     * string
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getByKey(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(context);
        try { return sharedPreferences.getString(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }

    /** 读取指定的key
     * boolean
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static Boolean getByKey(Context context, String key, Boolean defaultValue) {
        // defaultValue must be non-null, because it is unboxed when passed to getBoolean.
        if (context == null) {
            return defaultValue;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(context);
        try { return sharedPreferences.getBoolean(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }

    /**
     *
     * @return true 是否是开发模式
     */
    public static boolean isDebuggable(Context context) {
        // Tests the FLAG_DEBUGGABLE bit in the application flags; context must be non-null here.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static void putJson(JSONObject json, String key, Object value) {
        // A NaN Double is skipped and its key stays absent, because JSONObject.put rejects NaN;
        // e.g., putJson(json, "x", Double.NaN) leaves json unchanged.
        try {//Double 类型做安全适配
            if (value instanceof Double) {
                Double doubleValue = (Double) value;
                if (Double.isNaN(doubleValue)) {
                    return;
                }
            }

            // Any other failure from put, such as a null key or an infinite Double, is caught and
            // printed, and the key is not added.
            json.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putJson(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putJson(JSONObject json, String key, boolean value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putJson(JSONObject json, String key, long value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putJson(JSONObject json, String key, int value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This primitive overload has no NaN check; NaN reaches put, which throws, and the exception
     * is printed, so the key is still left out.
     */
    public static void putJson(JSONObject json, String key, double value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
