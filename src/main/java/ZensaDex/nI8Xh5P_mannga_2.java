package ZensaDex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int settings the game updates through the bridge (by int key or by name), kept in private prefs; clearCache drops them.
 */
public class nI8Xh5P_mannga_2 {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(nI8Xh5P_mannga_2.class.getName(), Context.MODE_PRIVATE);
    }

    public static void eir7jgU_mannga(Context context, int key, int value) {
        teltaNia(context, String.valueOf(key), value);
    }

    public static void teltaNia(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void vyj9Wfi_mannga(Context context) {
        prefs(context).edit().clear().apply();
    }
}
