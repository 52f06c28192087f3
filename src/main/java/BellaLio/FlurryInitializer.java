/*
 * Starts Flurry analytics through a single, eagerly created instance; init proceeds only when
 * PluginUtils.isInitAllowed approves the application, then starts FlurryManager and constructs a
 * FlurryNetworkChangedReceiver.
 */
package BellaLio;

import ZensaDex.PluginUtils;

import android.app.Application;

import com.flurry.widget.FlurryNetworkChangedReceiver;

import vrg6gnC_mannga.FlurryManager;

public class FlurryInitializer {
    private static final FlurryInitializer INSTANCE = new FlurryInitializer();

    public static FlurryInitializer getInstance() {
        return INSTANCE;
    }

    private FlurryInitializer() {
    }

    public void init(Application application) {
        if (!PluginUtils.isInitAllowed(application)) {
            return;
        }
        FlurryManager.getManager().init(application);
        // The receiver is built with the application, but no reference to it is kept here.
        new FlurryNetworkChangedReceiver(application);
    }
}
