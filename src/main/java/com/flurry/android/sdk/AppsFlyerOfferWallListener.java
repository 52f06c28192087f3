/*
 * Receives the offer-wall reward status and the currency-balance string, each through its own
 * method.
 */
package com.flurry.android.sdk;

public interface AppsFlyerOfferWallListener {
    void onRewardOfferWallAd(String granted);
    void onCurrencyBalance(String balance);
}
