/*
 * Sends named events to Firebase Analytics. Every event overload turns its parameters into a
 * bundle with toBundle and makes one logEvent call; a Throwable goes to CrashReporter, and warn
 * only writes to Logcat.
 */
package core;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.Map;

import common.CrashReporter;

/**
 * Reports the events of util.EventTracker to Firebase Analytics, each with the parameters its caller gives;
 * a Throwable goes to the crash reporter.
 */
public class AnalyticsReporter {
    private static final String TAG = "AnalyticsReporter";

    public static void report(Context context, String eventId) {
        report(context, eventId, (Map<String, String>) null);
    }

    public static void report(Context context, Throwable e) {
        CrashReporter.recordThrowable(context, e);
    }

    public static void report(Context context, String eventId, String label) {
        // The label is sent as the single string parameter "label".
        report(context, eventId, Collections.singletonMap("label", label));
    }

    public static void warn(Context context, String eventId) {
        // Nothing is sent to analytics here.
        Log.w(TAG, eventId);
    }

    public static void report(Context context, String eventId, Map<String, String> params) {
        FirebaseAnalytics.getInstance(context).logEvent(eventId, toBundle(params));
    }

    public static void report(Context context, String eventId, Map<String, String> params, int value) {
        Bundle bundle = toBundle(params);
        // The number is added as an int parameter "value" alongside the string parameters.
        bundle.putInt("value", value);
        FirebaseAnalytics.getInstance(context).logEvent(eventId, bundle);
    }

    private static Bundle toBundle(Map<String, String> params) {
        Bundle bundle = new Bundle();
        // Null parameters give an empty bundle, so the event is still logged.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                bundle.putString(param.getKey(), param.getValue());
            }
        }
        return bundle;
    }
}
