// Stand-in for com.applovin.mediation.MaxAdRevenueListener (AppLovin MAX 12.x).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
