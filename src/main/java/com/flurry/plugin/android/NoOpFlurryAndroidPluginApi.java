/*
 * Every void callback does nothing and every boolean callback returns false. PluginDelegate starts
 * with an instance of this class, so callbacks that arrive before setApi find a non-null api and
 * are dropped quietly.
 */
package com.flurry.plugin.android;

/**
 * No-op impl of [FlurryAndroidPluginApi], so we can provide
 * default implements for [PluginDelegate]
 */
public class NoOpFlurryAndroidPluginApi implements FlurryAndroidPluginApi {

    @Override
    public void onPluginInitSuccess() {
    }

    @Override
    public void onPluginInitFailed(String jsonState) {
    }

    /**
     * Each boolean callback here returns false, and PluginDelegate passes that false back to the
     * SDK's caller unchanged.
     */
    @Override
    public boolean onStuffTurnChanged(boolean aviAd) {
        return false;
    }

    @Override
    public boolean onInviteCode(String code) {
        return false;
    }

    /**
     * The parameter names differ from those in the interface, but Java matches overrides by types
     * only, so renaming them has no effect on behavior.
     */
    @Override
    public void onRewardedVideoAdPlayStart(String placementId) {
    }

    @Override
    public void onRewardedVideoAdPlayClicked(String placementId) {
    }

    @Override
    public void onReward(String placementId) {
    }

    @Override
    public void onRewardedVideoAdClosed(String placementId) {
    }

    @Override
    public void onInterstitialAdShow(String placementId) {
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
    }

    @Override
    public void onInterstitialAdClose(String placementId) {
    }

    @Override
    public void onBannerShow(String jsonBanner) {
    }

    @Override
    public void onBannerClicked(String jsonBanner) {
    }

    @Override
    public void onBannerClose(String jsonBanner) {
    }

    /**
     * Billing callbacks return false like the others, even though PluginDelegate converts the
     * lists to JSON before calling them.
     */
    @Override
    public boolean onBillingSubscribeItemDetails(String jsonDetail) {
        return false;
    }

    @Override
    public boolean onBillingSubscribeUpdated(String jsonUpdate) {
        return false;
    }

    @Override
    public boolean onBillingIapItemDetails(String jsonDetail) {
        return false;
    }

    @Override
    public boolean onBillingIapUnconsumedItemUpdated(String jsonUnconsumedItem) {
        return false;
    }

    @Override
    public boolean onNewbyearAd(String jsonAdData) {
        return false;
    }

    @Override
    public boolean onGetGSpaceOrder(String jsonOrder) {
        return false;
    }

    @Override
    public boolean onOfferWallAd(String jsonOfferWallAd) {
        return false;
    }

    @Override
    public boolean onCurrencyBalance(String jsonBalance) {
        return false;
    }

    @Override
    public boolean onNetOptStatus(String jsonNetOpt) {
        return false;
    }
}
