/*
 * Receives the ad-type string forwarded unchanged from the plugin callback.
 */
package com.flurry.android.sdk;

public interface AppsFlyerNewbyearIconAdListener {
    void onNewbyearAd(String adType);
}
