/*
 * Gathers static helpers: typed reads and writes on one lazily opened SharedPreferences file,
 * network and proxy probes, app launching and install checks, manifest metadata, a reflective
 * change to framework state, and a blocking HTTP POST. The preference helpers all go through the
 * cached prefs field, so the first Context passed decides which file every later call uses. Most
 * methods catch their exceptions and fall back to a default, empty string, false or null instead
 * of throwing.
 */
package report;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.DebugLog;
import strings.StringDecoder;

public class AppUtils {
    /**
     * Cached after the first getSharedPreferences call and reused no matter which Context later
     * callers pass.
     */
    private static SharedPreferences prefs;

    /**
     * Synchronized so that two threads racing on the first call cannot each open and assign the
     * file. The file name is the package name plus a decoded suffix, opened in private mode.
     */
    private synchronized static SharedPreferences getSharedPreferences(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + StringDecoder.decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * A null Context makes this a silent no-op. Otherwise commit writes synchronously and blocks
     * the caller until the value is on disk. The overloads below follow the same pattern for their
     * types.
     */
    public static void putAndCommitKey(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, float value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putFloat(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }


    /**
     * Returns defValue for a null Context, a missing key, or a key stored under another type. For
     * example, a key written as a String and read here raises ClassCastException, which is caught,
     * so defValue comes back. The other getByKey overloads behave the same way.
     */
    public static int getByKey(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        try { return getSharedPreferences(context).getInt(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    public static float getByKey(Context context, String key, float defValue) {
        if (context == null) {
            return defValue;
        }
        try { return getSharedPreferences(context).getFloat(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    public static long getByKey(Context context, String key, long defValue) {
        if (context == null) {
            return defValue;
        }
        try { return getSharedPreferences(context).getLong(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    public static String getByKey(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        try { return getSharedPreferences(context).getString(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    public static Boolean getByKey(Context context, String key, Boolean defValue) {
        if (context == null) {
            return defValue;
        }
        // The Boolean default is unboxed for getBoolean, so a null defValue with a non-null
        // Context throws NullPointerException before the read.
        try { return getSharedPreferences(context).getBoolean(key, defValue); } catch (ClassCastException e) { return defValue; }
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Scales by display density and rounds to the nearest integer; for example, 10 dp at
        // density 2.75 gives 27.5, which rounds to 28.
        return Math.round(dp * density);
    }

    public static String removeNotAnsii(String content) {
        // Null or empty input yields an empty string rather than null.
        if (TextUtils.isEmpty(content)) {
            return ("");
        }
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, ""));
        Matcher m = p.matcher(content);
        // Each match of the decoded pattern becomes one space. trim then strips spaces at both
        // ends, so matches at the edges vanish entirely.
        content = m.replaceAll(" ");
        content = content.trim();
        return content;
    }

    public static String getNetString(Context context) {
        if (context == null)
            return ("");
        // The service name is decoded at runtime; a null result from the lookup returns an empty
        // string.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (connectivityManager == null)
            return ("");
        // With no active network the final else returns a decoded constant. Wi-Fi and any type
        // other than mobile also return decoded constants.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return (StringDecoder.decode(new byte[]{}, ""));
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // For mobile networks the extra info is cleaned by removeNotAnsii and returned
                // when non-empty; a null or fully stripped value falls back to a decoded default.
                String extra = networkInfo.getExtraInfo();
                if (extra != null)
                    extra = removeNotAnsii(extra);
                if (TextUtils.isEmpty(extra))
                    return (StringDecoder.decode(new byte[]{}, ""));
                else
                    return (extra);
            } else
                return (StringDecoder.decode(new byte[]{}, ""));
        } else
            return (StringDecoder.decode(new byte[]{}, ""));
    }

    public static boolean isProxy() {
        Properties prop = System.getProperties();
        // 获取系统代理,如果没有设置代理，返回结果为null
        String ip = prop.getProperty(StringDecoder.decode(new byte[]{}, ""));
        // Returns true as soon as any one of the four decoded property names has a value. Only JVM
        // system properties are consulted.
        String port = prop.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String ip1 = prop.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String ip2 = prop.getProperty(StringDecoder.decode(new byte[]{}, ""));
        return (ip != null) || (port != null) || (ip1 != null) || (ip2 != null);
    }

    public static boolean isVPN() {
        try {
            // Walks the network interfaces and returns true on the first one whose name passes one
            // of three decoded checks: two substring tests and one exact match.
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            while (niList.hasMoreElements()) {
                NetworkInterface intf = niList.nextElement();
                String name = intf.getName();
                // A null name is replaced with an empty string so that the string tests cannot
                // throw.
                if (name == null) {
                    name = "";
                }
                if (name.contains(StringDecoder.decode(new byte[]{}, "")) || name.equals(StringDecoder.decode(new byte[]{}, "")) || name.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    return true;
                }
            }
            return false;
        } catch (SocketException e) {
            // A SocketException during enumeration is logged and reported as false, the same
            // result as finding no match.
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
        return false;
    }

    public static void closeAndroidPDialog() {
        // Works in two independent steps, each in its own try block, so a failure in the first
        // does not stop the second.
        try {
            // Loads a class by decoded name, fetches its declared constructor that takes one
            // String, and marks it accessible.
            Class aClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Loads a second decoded class, calls its static no-argument method reflectively to
            // get an instance, and sets a named boolean field on that instance to true.
            Class aClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            Method currentActivityThread = aClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mShowing = aClass.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
            mShowing.setAccessible(true);
            mShowing.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Launches the package through its launch Intent. A missing Intent shows a short toast with a
     * decoded message, and any exception shows another decoded toast.
     */
    public static void openApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // For one package, matched by a decoded name, the Intent is pointed at a fixed
                // decoded component instead of the default launch activity.
                if (packageName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{},
                            "")));
                }
                context.startActivity(intent);
            } else {
                Toast.makeText(context, StringDecoder.decode(new byte[]{0x6c, 0x5b, 0x0a, 0x10, 0x18, 0x05, 0x48, 0x43, 0x43, 0x07, 0x57, 0x01, 0x4b, 0x13, 0x0d, 0x0c, 0x4c, 0x44, 0x5d, 0x4b, 0x0a, 0x10, 0x4c},
                        ""), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        boolean isGet = false;
        try {
            // Installation is judged only by whether a launch Intent exists, so an installed
            // package with no launcher activity counts as not installed.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                isGet = true;
            }
        } catch (Exception e) {
        }
        return isGet;
    }

    public static String getMetaData(Context context, String key) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // With no metadata bundle, metaData is null and the NullPointerException is caught, so
            // an empty string is returned; a present bundle without the key returns null.
            return ai.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 当前时间（秒）
    public static int getCurrentTime() {
        // Integer division truncates; for example, 1700000000999 ms gives 1700000000 seconds.
        return (int) (System.currentTimeMillis() / 1000);
    }


    /**
     * Sends msg to url; returns the response body on HTTP 200, otherwise null.
     */
    public static String postHttp(String url, String msg) {
        // Blocking network I/O, so on Android this must run off the main thread. Connecting and
        // reading each wait at most 5000 ms.
        HttpURLConnection connection = null;
        try {
            URL postUrl = new URL(url);
            connection = (HttpURLConnection) postUrl.openConnection();
            // The request method is a decoded string. Output is enabled so that the body can be
            // written before the response code is read.
            connection.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            OutputStream os = connection.getOutputStream();
            // msg is encoded with the platform default charset. A null msg throws
            // NullPointerException, which is not an IOException and so escapes the catch, though
            // finally still disconnects.
            os.write(msg.getBytes());
            os.flush();
            // getResponseCode sends the request and waits for the status. Any code other than 200,
            // including other 2xx codes, is logged and leads to null.
            int code = connection.getResponseCode();
            DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + code);
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream inStream = connection.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(inStream));
                StringBuilder response = new StringBuilder();
                String line;
                // readLine drops line terminators, so a multi-line body comes back joined with no
                // separator; for example, "a\nb" becomes "ab".
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                }
                return response.toString();
            } else {
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + url);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally releases the connection on the success, non-200 and
            // exception paths alike.
            if (connection != null) connection.disconnect();
        }
        return null;
    }
}
