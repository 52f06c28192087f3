// Stand-in for com.applovin.sdk.AppLovinSdkSettings (AppLovin MAX 12.x): keeps the verbose-logging switch.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;

    public void setVerboseLogging(boolean enabled) {
        verboseLogging = enabled;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }
}
