/*
 * Reads typed values from org.json objects without throwing: each getter returns the value under
 * key when it is present and convertible, and otherwise the caller's default. Every exception is
 * swallowed, including the NullPointerException from a null obj, so each call yields either the
 * stored value or def.
 */
package ZensaDex;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static int getInt(JSONObject obj, String key, int def) {
        try {
            // has() avoids the missing-key exception. A present value that cannot be converted,
            // such as getInt on "abc", throws inside the try and falls back to def. A numeric
            // string such as "12" is coerced to 12 by org.json.
            if (obj.has(key)) {
                return obj.getInt(key);
            }
        } catch (Exception e) {
        }

        return def;
    }

    public static long getLong(JSONObject obj, String key, long def) {
        try {
            if (obj.has(key)) {
                return obj.getLong(key);
            }
        } catch (Exception e) {
        }

        return def;
    }

    public static double getDouble(JSONObject obj, String key, double def) {
        try {
            if (obj.has(key)) {
                return obj.getDouble(key);
            }
        } catch (Exception e) {
        }

        return def;
    }

    public static boolean getBoolean(JSONObject obj, String key, boolean def) {
        try {
            if (obj.has(key)) {
                return obj.getBoolean(key);
            }
        } catch (Exception e) {
        }

        return def;
    }

    public static String getString(JSONObject obj, String key, String def) {
        try {
            if (obj.has(key)) {
                return obj.getString(key);
            }
        } catch (Exception e) {
        }

        return def;
    }

    public static JSONArray getJSONArray(JSONObject obj, String key, JSONArray def) {
        try {
            if (obj.has(key)) {
                return obj.getJSONArray(key);
            }
        } catch (Exception e) {
        }

        return def;
    }

    public static JSONObject getJSONObject(JSONObject obj, String key, JSONObject def) {
        try {
            if (obj.has(key)) {
                return obj.getJSONObject(key);
            }
        } catch (Exception e) {
        }

        return def;
    }
}
