package com.flurry.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Registers itself for connectivity changes and hands each one to the SDK hub.
 */
public class FlurryNetworkChangedReceiver extends BroadcastReceiver {

    public FlurryNetworkChangedReceiver(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        sdk.SdkManager.getInstance().onNetworkChanged();
    }
}
