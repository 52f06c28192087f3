package com.flurry.plugin.android;

import java.util.List;

import lanteRel.ElleZa_2;
import lanteRel.XyJgnAH_mannga_2;
import lanteRel.gtnL5bm_mannga_2;
import lanteRel.nI8Xh5P_mannga_2;

public class PluginDelegate implements CyvoRio.teltaNia_2 {
    private static PluginDelegate instance = new PluginDelegate();
    private FlurryAndroidPluginApi api = new NoOpFlurryAndroidPluginApi();

    public static PluginDelegate getInstance() {
        return instance;
    }

    private PluginDelegate() {}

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
    public boolean wOPSpQf_mannga(List<nI8Xh5P_mannga_2> list) {
        return api.onBillingSubscribeItemDetails(gtnL5bm_mannga_2.DorreFen().toJson(list));
    }

    @Override
    public boolean VSkJaXI_mannga(List<ElleZa_2> list) {
        return api.onBillingSubscribeUpdated(gtnL5bm_mannga_2.DorreFen().toJson(list));
    }

    @Override
    public boolean g1QSZDz_mannga(List<nI8Xh5P_mannga_2> list) {
        return api.onBillingIapItemDetails(gtnL5bm_mannga_2.DorreFen().toJson(list));
    }

    @Override
    public boolean LanvoTra(List<XyJgnAH_mannga_2> list) {
        return api.onBillingIapUnconsumedItemUpdated(gtnL5bm_mannga_2.DorreFen().toJson(list));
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

    @Override
    public boolean Bw8pXcs_mannga(String json) {
        return false;
    }

    @Override
    public boolean GnsvwTU_mannga(String json) {
        return false;
    }

    @Override
    public boolean ZsZ1I0S_mannga(String json) {
        return false;
    }

    @Override
    public boolean fsB89We_mannga(String reason) {
        return false;
    }

    @Override
    public boolean q43kRWw_mannga(String json) {
        return false;
    }

    @Override
    public boolean xcXcIcc_mannga(String json) {
        return false;
    }
}
