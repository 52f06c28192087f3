package com.appsflyer.ad;

/**
 * Receives ad lifecycle events, each tagged with the placement that the managers last recorded
 * when a show was attempted.
 */
public interface AdCallback {
    void onAdLoaded(String placement);

    void onAdLoadFailure(String placement);

    void onAdShown(String placement);

    void onAdClicked(String placement);

    void onAdClosed(String placement);

    void onAdRewarded(String placement);

}
