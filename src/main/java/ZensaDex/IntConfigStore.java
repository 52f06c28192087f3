package ZensaDex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int settings the game updates through the bridge (by int key or by name), kept in private prefs; clearCache drops them.
 */
public class IntConfigStore {

    private static SharedPreferences prefs(Context context) {
        // the prefs file these settings have always been stored in (the class's earlier name)
        return context.getSharedPreferences("ZensaDex.nI8Xh5P_mannga_2", Context.MODE_PRIVATE);
    }

    public static void saveInt(Context context, int key, int value) {
        saveInt(context, String.valueOf(key), value);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void clearAll(Context context) {
        prefs(context).edit().clear().apply();
    }
}
