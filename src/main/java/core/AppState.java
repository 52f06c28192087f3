package core;

import android.app.Activity;

/**
 * Plugin-side app state: the host activity (kept by lanteRel.PelviVel_2) and whether it is in front.
 */
public class AppState {
    public static boolean foreground = false;

    public static void init(Activity activity) {
        lanteRel.PelviVel_2.setCurrentActivity(activity);
    }
}
