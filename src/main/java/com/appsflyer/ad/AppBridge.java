package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.facebook.appevents.AppEventsLogger;

import lanteRel.PelviVel_2;

public class AppBridge {
    public static Application getContext() {
        return PelviVel_2.getContext();
    }

    public static boolean getIsNewDay() {
        return PelviVel_2.getIsNewDay();
    }

    public static Handler getHandler() {
        return PelviVel_2.getHandler();
    }

    public static Activity getActivity() {
        return PelviVel_2.getCurrentActivity();
    }

    public static boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static AppEventsLogger getAppEventsLogger() {
        return PelviVel_2.getLogger();
    }

}
