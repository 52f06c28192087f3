package core;

import android.app.Activity;

/**
 * Plugin-side app state: the host activity (kept by lanteRel.AppCore) and whether it is in front.
 */
public class AppState {
    public static boolean foreground = false;

    public static void init(Activity activity) {
        lanteRel.AppCore.setCurrentActivity(activity);
    }
}
