package vrg6gnC_mannga;

import android.app.Application;

/**
 * Application-level start of the plugin: the SDK hub's application part and the ad event glue.
 */
public class FlurryManager {
    private static final FlurryManager MANAGER = new FlurryManager();

    public static FlurryManager getManager() {
        return MANAGER;
    }

    public void init(Application application) {
        sdk.SdkManager.getInstance().initApplication(application);
        PelviVel.AdManager.getInstance().init(application);
    }
}
