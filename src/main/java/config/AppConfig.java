package config;

import android.text.TextUtils;

import com.android.game.BuildConfig;

import common.DebugLog;

/**
 * The app's start settings, handed in by the host program before the start: the config endpoint, the
 * attribution token, the package name the app reports when it runs under another one. The package the code
 * expects to run as is the build's application id.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private String configUrl;
    private String initArgument;
    private String packageName;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static boolean getDebug() {
        return DebugLog.getDebug();
    }

    /** The settings are handed in by the host before the start; there is nothing else to load. */
    public void init() {
    }

    public String getExpectedPackageName() {
        return BuildConfig.APPLICATION_ID;
    }

    public String getPackageName() {
        return TextUtils.isEmpty(packageName) ? getExpectedPackageName() : packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public String getInitArgument() {
        return initArgument;
    }

    public void setInitArgument(String initArgument) {
        this.initArgument = initArgument;
    }
}
