/*
 * Banner show, click and close callbacks, each naming the placement.
 */
package com.flurry.android.sdk;

public interface AppsFlyerBannerAdListener {
    void onBannerShow(String placement);

    void onBannerClicked(String placement);

    void onBannerClose(String placement);
}
