// Stand-in for NetOptCtrl, an outside net-opt component of unknown origin: keeps the config and uid it is
// given (in use while the config is not empty) and logs each call.
package com.appsflyer.netopt.netopt;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class NetOptCtrl {
    private static final String TAG = "NetOptCtrl";
    private static final NetOptCtrl INSTANCE = new NetOptCtrl();
    private String config = "";
    private String uid = "";

    public static NetOptCtrl getInstance() {
        return INSTANCE;
    }

    public synchronized void setNetOptConfig(String config, String uid) {
        this.config = config;
        this.uid = uid;
        Log.i(TAG, "setNetOptConfig " + config + " uid " + uid);
        RVN410r_mannga.NetOptNotifier.getInstance().setEnabled(isSuccessUsed());
    }

    public synchronized boolean isSuccessUsed() {
        return config != null && !config.isEmpty();
    }

    public synchronized String getNetOptInfo() {
        return config;
    }

    public void netOptCtrl(int clickCount) {
        Log.i(TAG, "netOptCtrl " + clickCount);
    }

    public void onActivityStarted(Activity activity) {
        Log.i(TAG, "onActivityStarted " + activity);
    }

    public void onActivityResumed(Activity activity) {
        Log.i(TAG, "onActivityResumed " + activity);
    }

    public void onActivityDestroyed(Activity activity) {
        Log.i(TAG, "onActivityDestroyed " + activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
