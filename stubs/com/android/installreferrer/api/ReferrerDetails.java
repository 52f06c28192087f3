// Stand-in for the Play Install Referrer library: the referrer answer and its timestamps.
package com.android.installreferrer.api;

/**
 * Lacks the library's instant-app and server-timestamp getters.
 */
public class ReferrerDetails {

    private final String installReferrer;
    private final long clickSeconds;
    private final long installSeconds;

    ReferrerDetails(String installReferrer, long clickSeconds, long installSeconds) {
        this.installReferrer = installReferrer;
        this.clickSeconds = clickSeconds;
        this.installSeconds = installSeconds;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return clickSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installSeconds;
    }
}
