// Stand-in for com.applovin.mediation.MaxReward (AppLovin MAX 12.x): the reward of a rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
