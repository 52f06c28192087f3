package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.facebook.appevents.AppEventsLogger;

import app.Core;

public class AppBridge {
    public static Application getContext() {
        return Core.getContext();
    }

    public static boolean getIsNewDay() {
        return Core.getIsNewDay();
    }

    public static Handler getHandler() {
        return Core.getHandler();
    }

    public static Activity getActivity() {
        return Core.getCurrentActivity();
    }

    public static boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static AppEventsLogger getAppEventsLogger() {
        return Core.getLogger();
    }

}
