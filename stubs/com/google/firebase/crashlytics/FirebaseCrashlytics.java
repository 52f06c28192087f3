// Stand-in for Firebase Crashlytics (an AAR service SDK): logs what would be sent to Crashlytics.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.i(TAG, "recordException: " + throwable);
    }

    public void setUserId(String id) {
        Log.i(TAG, "setUserId: " + id);
    }
}
