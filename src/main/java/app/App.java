package app;

import android.app.Application;

import com.android.game.BuildConfig;

import startup.AppInitializer;

/** The app's Application: runs the start-up. */
public class App extends Application {
    public static App instance;
    /** Channel recorded with each purchase. */
    public static String billingChannel = BuildConfig.CHANNEL;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppInitializer.getInstance().init(this);
        com.flurry.plugin.android.FlurryAndroidPlugin.applicationOnCreate(this);
    }
}
