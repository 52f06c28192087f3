/*
 * Defines the callbacks a host implements and hands to FlurryAndroidPlugin.init; PluginDelegate
 * forwards each SDK event to the matching method here. Most events arrive as one String; the four
 * billing callbacks receive a JSON array that PluginDelegate builds from a list with Gson.
 * Whatever a boolean callback returns goes back unchanged to whoever called PluginDelegate.
 */
package com.flurry.plugin.android;

public interface FlurryAndroidPluginApi {

    void onPluginInitSuccess();

    void onPluginInitFailed(String stateJson);

    /**
     * The only callback here whose argument is a boolean and not a String.
     */
    boolean onStuffTurnChanged(boolean isAviAd);

    boolean onInviteCode(String stateJson);

    void onRewardedVideoAdPlayStart(String stateJson);

    void onRewardedVideoAdPlayClicked(String stateJson);

    void onReward(String stateJson);

    void onRewardedVideoAdClosed(String stateJson);

    void onInterstitialAdShow(String stateJson);

    void onInterstitialAdClicked(String stateJson);

    void onInterstitialAdClose(String stateJson);

    void onBannerShow(String stateJson);

    void onBannerClicked(String stateJson);

    void onBannerClose(String stateJson);

    /**
     * This and the next three billing callbacks receive Gson JSON of the lists passed to
     * PluginDelegate, so an empty list arrives as "[]".
     */
    boolean onBillingSubscribeItemDetails(String stateJson);

    boolean onBillingSubscribeUpdated(String stateJson);

    boolean onBillingIapItemDetails(String stateJson);

    boolean onBillingIapUnconsumedItemUpdated(String stateJson);

    boolean onNewbyearAd(String stateJson);

    boolean onGetGSpaceOrder(String stateJson);

    boolean onOfferWallAd(String stateJson);

    boolean onCurrencyBalance(String stateJson);

    boolean onNetOptStatus(String stateJson);
}
