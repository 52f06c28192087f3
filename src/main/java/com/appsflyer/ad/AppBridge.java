/*
 * Static pass-throughs that hand out the application, the new-day flag, the handler, the current
 * activity and the event logger held by AppCore. It also offers one check for whether the app was
 * built debuggable.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.facebook.appevents.AppEventsLogger;

import lanteRel.AppCore;

public class AppBridge {
    public static Application getContext() {
        return AppCore.getContext();
    }

    public static boolean getIsNewDay() {
        return AppCore.getIsNewDay();
    }

    public static Handler getHandler() {
        return AppCore.getHandler();
    }

    public static Activity getActivity() {
        return AppCore.getCurrentActivity();
    }

    public static boolean isDebuggable(Context context) {
        // The result is nonzero only when the FLAG_DEBUGGABLE bit is set in the application's
        // flags.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static AppEventsLogger getAppEventsLogger() {
        return AppCore.getLogger();
    }

}
