// Stand-in for com.applovin.mediation.MaxRewardedAdListener (AppLovin MAX 12.x, before 13.0 removed the video callbacks).
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);

    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);
}
