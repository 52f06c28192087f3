/*
 * Interstitial show, click and close callbacks, each naming the placement.
 */
package com.flurry.android.sdk;

public interface AppsFlyerInterstitialAdListener {
    void onInterstitialAdShow(String placement);

    void onInterstitialAdClicked(String placement);

    void onInterstitialAdClose(String placement);
}
