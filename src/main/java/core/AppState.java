package core;

import android.app.Activity;

/**
 * Plugin-side app state: the host activity (kept by app.Core) and whether it is in front.
 */
public class AppState {
    public static boolean foreground = false;

    public static void init(Activity activity) {
        app.Core.setCurrentActivity(activity);
    }
}
