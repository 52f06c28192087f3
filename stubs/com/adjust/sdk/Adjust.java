// Stand-in for the Adjust v4 SDK (attribution service): keeps the config it is started with, answers the
// attribution it was configured with (on the main looper, to the config's listener) and logs tracked events.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Adjust {

    private static final String TAG = "Adjust";
    private static AdjustAttribution configured;
    private static AdjustAttribution attribution;
    private static AdjustConfig config;

    /** The attribution the service answers after onCreate; set by the host or a test, none by default. */
    public static void setAttribution(AdjustAttribution value) {
        configured = value;
    }

    public static void onCreate(final AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i(TAG, "start " + adjustConfig.appToken + " " + adjustConfig.environment);
        final AdjustAttribution value = configured;
        if (value == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                attribution = value;
                if (adjustConfig.listener != null) {
                    adjustConfig.listener.onAttributionChanged(value);
                }
            }
        });
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.w(TAG, "event before onCreate dropped " + event.eventToken);
            return;
        }
        Log.i(TAG, "event " + event.eventToken + " " + event.revenue + " " + event.currency + " " + event.orderId);
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static String getAdid() {
        return attribution == null ? null : attribution.adid;
    }

    public static String getSdkVersion() {
        return "android4-stand-in";
    }

    public static void onResume() {
        Log.i(TAG, "resume");
    }

    public static void onPause() {
        Log.i(TAG, "pause");
    }
}
