package com.appsflyer.ad;

public interface AdCallback {
    void onAdLoaded(String placement);

    void onAdLoadFailed(String placement);

    void onAdDisplayed(String placement);

    void onAdClicked(String placement);

    void onAdClosed(String placement);

    void onAdRewarded(String placement);

}
