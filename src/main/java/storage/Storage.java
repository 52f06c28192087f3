/*
 * Keeps session values as strings in one private SharedPreferences file named after this class.
 * One store overload writes a raw string. The other serializes a map plus an int under the key
 * into JSON. remove deletes the key, and every write commits synchronously.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONObject;

/** Small persistent store for session data kept by Analytics. */
public class Storage {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Storage.class.getName(), Context.MODE_PRIVATE);
    }

    public static void store(Context context, String key, Map<String, Object> data, int value) {
        JSONObject obj = new JSONObject(data);
        try {
            // The int goes inside the JSON under the same key that the whole JSON is then saved
            // under; if the put throws, the map's JSON is saved without it.
            obj.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefs(context).edit().putString(key, obj.toString()).commit();
    }

    public static void store(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}
