// Stand-in for the Facebook SDK core: logs the debug switch and the logging behaviours turned on.
package com.facebook;

import android.util.Log;

public class FacebookSdk {

    public static void setIsDebugEnabled(boolean enabled) {
        Log.i("FacebookSdk", "debug " + enabled);
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        Log.i("FacebookSdk", "logging " + behavior);
    }
}
