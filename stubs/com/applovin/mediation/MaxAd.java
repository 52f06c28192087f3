// Stand-in for com.applovin.mediation.MaxAd (AppLovin MAX 12.x): the ad handed to the listeners.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();
}
