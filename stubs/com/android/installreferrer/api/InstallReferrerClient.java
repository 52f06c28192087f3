// Stand-in for the Play Install Referrer library client. There is no Play Store on this host: the client
// answers with the referrer it is given (by the host or a test); while it has none, the store service
// connection drops (onInstallReferrerServiceDisconnected). Callbacks come on the main looper.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InstallReferrerClient {

    private static String referrer;
    private static long installSeconds;

    private boolean connected;

    /** The referrer the store answers with; null: the store service is not reachable. */
    public static void setReferrer(String value) {
        referrer = value;
        installSeconds = System.currentTimeMillis() / 1000;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final InstallReferrerStateListener listener) {
        final String answer = referrer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = answer != null;
                if (connected) {
                    listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
                } else {
                    listener.onInstallReferrerServiceDisconnected();
                }
            }
        });
    }

    public ReferrerDetails getInstallReferrer() {
        if (!connected) {
            throw new IllegalStateException("not connected");
        }
        return new ReferrerDetails(referrer, installSeconds, installSeconds);
    }

    public void endConnection() {
        connected = false;
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public static class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
    }
}
