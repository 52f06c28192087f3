/*
 * Rewarded video start, click, reward and close callbacks, each naming the placement.
 */
package com.flurry.android.sdk;

public interface AppsFlyerRewardedVideoAdListener {
    void onRewardedVideoAdPlayStart(String placement);

    void onRewardedVideoAdPlayClicked(String placement);

    void onReward(String placement);

    void onRewardedVideoAdClosed(String placement);
}
