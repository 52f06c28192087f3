package com.appsflyer.ad;

public interface AdCallback {
    void onAdLoaded(String placement);

    void sollaTor(String placement);

    void Whao55k_mannga(String placement);

    void onAdClicked(String placement);

    void onAdClosed(String placement);

    void onAdRewarded(String placement);

}
