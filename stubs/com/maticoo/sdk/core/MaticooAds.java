// Stand-in for com.maticoo.sdk.core.MaticooAds (Maticoo ad network, vendor SDK, not rebuilt): the activity
// lifecycle it is told about is only logged.
package com.maticoo.sdk.core;

import android.app.Activity;
import android.util.Log;

public class MaticooAds {
    public static void onResume(Activity activity) {
        Log.v("MaticooAds", "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.v("MaticooAds", "onPause " + activity.getClass().getSimpleName());
    }
}
