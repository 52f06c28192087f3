/*
 * Wraps android.util.Log. Debug, verbose and error messages are dropped while the static DEBUG
 * flag is false; the flag starts true and changes through setDebug.
 */
package billing;

import android.util.Log;

class DebugLog {

    private static boolean DEBUG = true;

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static void d(String tag, String message) {
        if (!DEBUG)
            return;
        Log.d(tag, message);
    }

    public static void v(String tag, String message) {
        if (!DEBUG)
            return;
        Log.v(tag, message);
    }

    public static void e(String tag, String message) {
        if (!DEBUG)
            return;
        Log.e(tag, message);
    }
}
