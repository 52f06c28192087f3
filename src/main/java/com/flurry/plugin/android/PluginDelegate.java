/*
 * A single shared instance is registered with PluginManager through FlurryAndroidPlugin.init, and
 * it forwards each callback to whichever FlurryAndroidPluginApi is current. Until setApi is called
 * that api is a NoOpFlurryAndroidPluginApi, so early events go nowhere. The four billing callbacks
 * turn their lists into JSON with the shared Gson before forwarding. The six onString callbacks
 * answer false and never reach the api.
 */
package com.flurry.plugin.android;

import java.util.List;

import common.PurchaseInfo;
import app.OrderInfo;
import util.GsonHolder;

public class PluginDelegate implements CyvoRio.PluginCallback {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and always returns
     * this same object.
     */
    private static PluginDelegate instance = new PluginDelegate();
    /**
     * Starts as the no-op implementation, so every forwarder can call api without a null check
     * before the host installs its own.
     */
    private FlurryAndroidPluginApi api = new NoOpFlurryAndroidPluginApi();

    public static PluginDelegate getInstance() {
        return instance;
    }

    private PluginDelegate() {}

    /**
     * There is no null check here, and every forwarder dereferences api, so passing null would
     * make each later callback throw a NullPointerException. A later call replaces the earlier
     * api.
     */
    public void setApi(FlurryAndroidPluginApi api) {
        this.api = api;
    }

    @Override
    public void onPluginInitSuccess() {
        api.onPluginInitSuccess();
    }

    @Override
    public void onPluginInitFailed(String reason) {
        api.onPluginInitFailed(reason);
    }

    @Override
    public boolean onStuffTurnChanged(boolean turnOn) {
        // The boolean the host returns is handed back to the caller unchanged; with the default
        // api it is false.
        return api.onStuffTurnChanged(turnOn);
    }

    @Override
    public boolean onInviteCode(String inviteCode) {
        return api.onInviteCode(inviteCode);
    }

    @Override
    public void onRewardedVideoAdPlayStart(String placementId) {
        api.onRewardedVideoAdPlayStart(placementId);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(String placementId) {
        api.onRewardedVideoAdPlayClicked(placementId);
    }

    @Override
    public void onReward(String placementId) {
        api.onReward(placementId);
    }

    @Override
    public void onRewardedVideoAdClosed(String placementId) {
        api.onRewardedVideoAdClosed(placementId);
    }

    @Override
    public void onInterstitialAdShow(String placementId) {
        api.onInterstitialAdShow(placementId);
    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        api.onInterstitialAdClicked(placementId);
    }

    @Override
    public void onInterstitialAdClose(String placementId) {
        api.onInterstitialAdClose(placementId);
    }

    @Override
    public void onBannerShow(String status) {
        api.onBannerShow(status);
    }

    @Override
    public void onBannerClicked(String status) {
        api.onBannerClicked(status);
    }

    @Override
    public void onBannerClose(String status) {
        api.onBannerClose(status);
    }

    @Override
    public boolean onSubscribeItemDetails(List<OrderInfo> list) {
        // Serializes the list with the shared Gson before forwarding: an empty list becomes "[]",
        // and a null list becomes "null", following Gson's toJson.
        return api.onBillingSubscribeItemDetails(GsonHolder.getGson().toJson(list));
    }

    @Override
    public boolean onSubscribeUpdated(List<PurchaseInfo> list) {
        // Same conversion as above, but for a list of purchases; the host receives a JSON array
        // string.
        return api.onBillingSubscribeUpdated(GsonHolder.getGson().toJson(list));
    }

    @Override
    public boolean onIapItemDetails(List<OrderInfo> list) {
        return api.onBillingIapItemDetails(GsonHolder.getGson().toJson(list));
    }

    @Override
    public boolean onIapUnconsumedItemUpdated(List<PurchaseInfo> list) {
        return api.onBillingIapUnconsumedItemUpdated(GsonHolder.getGson().toJson(list));
    }

    @Override
    public boolean onNewbyearAd(String adInfoJson) {
        return api.onNewbyearAd(adInfoJson);
    }

    @Override
    public boolean onGetGSpaceOrder(String orderInfoJson) {
        return api.onGetGSpaceOrder(orderInfoJson);
    }

    @Override
    public boolean onOfferWallAd(String offerwallInfoJson) {
        return api.onOfferWallAd(offerwallInfoJson);
    }

    @Override
    public boolean onCurrencyBalance(String balanceInfoJson) {
        return api.onCurrencyBalance(balanceInfoJson);
    }

    @Override
    public boolean onNetOptStatus(String netOpt) {
        return api.onNetOptStatus(netOpt);
    }

    /**
     * This and the five methods after it answer false themselves and never reach the api, so a
     * host cannot observe these events through FlurryAndroidPluginApi.
     */
    @Override
    public boolean onString1(String json) {
        return false;
    }

    @Override
    public boolean onString2(String json) {
        return false;
    }

    @Override
    public boolean onString3(String json) {
        return false;
    }

    @Override
    public boolean onString4(String reason) {
        return false;
    }

    @Override
    public boolean onString5(String json) {
        return false;
    }

    @Override
    public boolean onString6(String json) {
        return false;
    }
}
