/*
 * Holds one process-wide Context, set through init, and a Handler bound to the main thread's
 * Looper.
 */
package report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContext {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Context context;

    public static Context getContext() {
        return context;
    }


    public static Handler getHandler() {
        return HANDLER;
    }

    public static void init(Context context) {
        // getContext returns null until init runs, and a later call replaces the stored Context.
        AppContext.context = context;
    }
}
