package com.flurry.plugin.android;

import CyvoRio.sollaTor_2;
import CyvoRio.sH9IgmK_mannga_2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import org.json.JSONObject;

public class FlurryAndroidPlugin {

    private final static String TAG;

    static {
        TAG = eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, "");
    }

    public static void applicationOnCreate(Application application) {
        BellaLio.eir7jgU_mannga_2.YvbNtAr_mannga().Whao55k_mannga(application);
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        sollaTor_2.VGBrhTE_mannga().onActivityCreated(activity, savedInstanceState);
    }

    public static void onStart(Activity activity) {
        sollaTor_2.VGBrhTE_mannga().onActivityStarted(activity);
    }

    public static void onResume(Activity activity) {
        sollaTor_2.VGBrhTE_mannga().onActivityResumed(activity);
    }

    public static void onPause(Activity activity) {
        sollaTor_2.VGBrhTE_mannga().onActivityPaused(activity);
    }

    public static void onStop(Activity activity) {
        sollaTor_2.VGBrhTE_mannga().onActivityStopped(activity);
    }

    public static void onDestroy(Activity activity) {
        sollaTor_2.VGBrhTE_mannga().onActivityDestroyed(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        sollaTor_2.VGBrhTE_mannga().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void init(Activity activity, FlurryAndroidPluginApi api, String jsapiKey) {
        PluginDelegate.getInstance().setApi(api);
        sollaTor_2.VGBrhTE_mannga().eir7jgU_mannga(activity, PluginDelegate.getInstance(), null);
        sH9IgmK_mannga_2.Pg77cK7_mannga(jsapiKey);
    }

    public static void onLoginSuccess(String userId, String jsapiKey) {
        sH9IgmK_mannga_2.onLoginSuccess(userId, jsapiKey);
    }

    public static boolean hasRewardedVideoAd(String placement) {
        return sH9IgmK_mannga_2.hasRewardedVideoAd(placement);
    }

    public static void showRewardedVideoAd(String placement) {
        sH9IgmK_mannga_2.showRewardedVideoAd(placement);
    }

    public static void preLoadRewardedAd(String placement) {
        sH9IgmK_mannga_2.preLoadRewardedAd(placement);
    }

    public static void rewardedAdBtnExposure(String placement) {
        sH9IgmK_mannga_2.rewardedAdBtnExposure(placement);
    }

    public static boolean showRewardedAdImmediate(String placement) {
        return sH9IgmK_mannga_2.showRewardedAdImmediate(placement);
    }

    public static boolean hasInterstitialAd(String placement) {
        return sH9IgmK_mannga_2.hasInterstitialAd(placement);
    }

    public static void showInterstitialAd(String placement) {
        sH9IgmK_mannga_2.showInterstitialAd(placement);
    }

    public static void showBannerAd(int type) {
        sH9IgmK_mannga_2.showBannerAd(type);
    }

    public static void dismissBannerAd() {
        sH9IgmK_mannga_2.dismissBannerAd();
    }

    public static void logEvent(String eventId) {
        sH9IgmK_mannga_2.logEvent(eventId);
    }

    public static void logEvent(String eventId, boolean includeAdjust) {
        sH9IgmK_mannga_2.logEvent(eventId, includeAdjust);
    }

    public static void logEventStatus(String eventId, String status) {
        sH9IgmK_mannga_2.logEventStatus(eventId, status);
    }

    public static void logEventStatus(String eventId, String status, boolean includeAdjust) {
        sH9IgmK_mannga_2.logEventStatus(eventId, status, includeAdjust);
    }

    public static void logEventNormal(String event, Map<String, Object> params) {
        sH9IgmK_mannga_2.logEventNormal(event, params);
    }

    public static void logEventNormal(String event, Map<String, Object> params, boolean includeAdjust) {
        sH9IgmK_mannga_2.logEventNormal(event, params, includeAdjust);
    }

    public static void logEventNormal(String event, JSONObject params, boolean includeAdjust) {
        sH9IgmK_mannga_2.logEventNormal(event, params, includeAdjust);
    }

    public static void onEvent(String eventId) {
        sH9IgmK_mannga_2.onEvent(eventId);
    }

    public static void onEvent(String eventId, String eventProperty) {
        sH9IgmK_mannga_2.onEvent(eventId, eventProperty);
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        sH9IgmK_mannga_2.lanteRel(eventId, params);
    }

    public static void onEvent(String eventId, Map<String, String> params, int value) {
        sH9IgmK_mannga_2.eir7jgU_mannga(eventId, params, value);
    }

    public static boolean isBillingInitSuccess() {
        return sH9IgmK_mannga_2.isBillingInitSuccess();
    }

    public static void launchBillingFlow(String productId) {
        sH9IgmK_mannga_2.launchBillingFlow(productId);
    }

    public static void launchBillingFlow(String productId, String developerPayload) {
        sH9IgmK_mannga_2.launchBillingFlow(productId, developerPayload);
    }

    public static void consumeBillingIapPurchase(String purchaseToken) {
        sH9IgmK_mannga_2.consumeBillingIapPurchase(purchaseToken);
    }

    public static String countryLanguageCode() {
        return sH9IgmK_mannga_2.countryLanguageCode();
    }

    public static String countryCode() {
        return sH9IgmK_mannga_2.countryCode();
    }

    public static String ipCountryCode() {
        return sH9IgmK_mannga_2.ipCountryCode();
    }

    public static long serverTimeMillis() {
        return sH9IgmK_mannga_2.IxO6lCb_mannga();
    }

    public static void showMediationDebugger() {
        sH9IgmK_mannga_2.showMediationDebugger();
    }

    public static void logAd(String adPlatform, String adUnitId, Object md) {
        sH9IgmK_mannga_2.logAd(adPlatform, adUnitId, md);
    }

    public static void openOfferWall(String offerwallId, boolean interactive) {
        sH9IgmK_mannga_2.openOfferWall(offerwallId, interactive);
    }

    public static void queryCurrencyBalance(String currencyName) {
        sH9IgmK_mannga_2.queryCurrencyBalance(currencyName);
    }

    public static boolean netOptIsSuccessUsed() {
        return sH9IgmK_mannga_2.netOptIsSuccessUsed();
    }

    public static void netOpt(int serverOrder) {
        sH9IgmK_mannga_2.netOpt(serverOrder);
    }

    public static void mediationLoadIconAd(String adPlacementId) {
        sH9IgmK_mannga_2.mediationLoadIconAd(adPlacementId);
    }

    public static void mediationShowIconAd(String adPlacementId, int left, int top, int right, int bottom) {
        sH9IgmK_mannga_2.mediationShowIconAd(adPlacementId, left, top, right, bottom);
    }

    public static void mediationHideIconAd(String adPlacementId) {
        sH9IgmK_mannga_2.mediationHideIconAd(adPlacementId);
    }

    public static void cashCatShowIconAd(String adPlacementId, int left, int top, int right, int bottom) {
        sH9IgmK_mannga_2.cashCatShowIconAd(adPlacementId, left, top, right, bottom);
    }

    public static void cashCatHideIconAd(String adPlacementId) {
        sH9IgmK_mannga_2.cashCatHideIconAd(adPlacementId);
    }

    public static void adFlyShowIconAd(String adPlacementId, int left, int top, int right, int bottom, boolean anim) {
        sH9IgmK_mannga_2.adFlyShowIconAd(adPlacementId, left, top, right, bottom, anim);
    }

    public static void adFlyHideIconAd(String adPlacementId) {
        sH9IgmK_mannga_2.adFlyHideIconAd(adPlacementId);
    }

    public static void okSpinLoadIconAd(String adPlacementId) {
        sH9IgmK_mannga_2.okSpinLoadIconAd(adPlacementId);
    }

    public static boolean okSpinIsIconReady(String adPlacementId) {
        return sH9IgmK_mannga_2.okSpinIsIconReady(adPlacementId);
    }

    public static void okSpinShowIconAd(String adPlacementId, int left, int top, int right, int bottom) {
        sH9IgmK_mannga_2.okSpinShowIconAd(adPlacementId, left, top, right, bottom);
    }

    public static void okSpinHideIconAd(String adPlacementId) {
        sH9IgmK_mannga_2.okSpinHideIconAd(adPlacementId);
    }

    public static boolean okSpinIsInteractiveReady(String adPlacementId) {
        return sH9IgmK_mannga_2.okSpinIsInteractiveReady(adPlacementId);
    }

    public static void okSpinOpenInteractive(String adPlacementId) {
        sH9IgmK_mannga_2.okSpinOpenInteractive(adPlacementId);
    }

    public static void flatAdsShowIconAd(String adPlacementId, int left, int top, int right, int bottom) {
        sH9IgmK_mannga_2.flatAdsShowIconAd(adPlacementId, left, top, right, bottom);
    }

    public static void flatAdsHideIconAd(String adPlacementId) {
        sH9IgmK_mannga_2.flatAdsHideIconAd(adPlacementId);
    }

    public static void newbyearShowIconAd(String adPlacementId, int left, int top, int right, int bottom) {
        sH9IgmK_mannga_2.newbyearShowIconAd(adPlacementId, left, top, right, bottom);
    }

    public static void newbyearHideIconAd(String adPlacementId) {
        sH9IgmK_mannga_2.newbyearHideIconAd(adPlacementId);
    }

    public static void newbyearOpenInteractive(String adPlacementId) {
        sH9IgmK_mannga_2.newbyearOpenInteractive(adPlacementId);
    }

    public static void newbyearHideInteractive(String adPlacementId) {
        sH9IgmK_mannga_2.newbyearHideInteractive(adPlacementId);
    }

    public static void showBannerAd(Activity activity, int type) {
        CyvoRio.eir7jgU_mannga_2.showBannerAd(activity, type);
    }

    public static void showInterstitialAd(Activity activity, String placementId) {
        CyvoRio.eir7jgU_mannga_2.showInterstitialAd(activity, placementId);
    }

    public static void showRewardedVideoAd(Activity activity, String adPlacementId) {
        CyvoRio.eir7jgU_mannga_2.showRewardedVideoAd(activity, adPlacementId);
    }

    public static boolean showRewardedAdImmediate(Activity activity, String adPlacementId) {
        return CyvoRio.eir7jgU_mannga_2.showRewardedAdImmediate(activity, adPlacementId);
    }

    public static void mediationShowIconAd(Activity activity, String adPlacementId, int left, int top, int right, int bottom) {
        CyvoRio.eir7jgU_mannga_2.mediationShowIconAd(activity, adPlacementId, left, top, right, bottom);
    }

    public static void okSpinShowIconAd(Activity activity, String adPlacementId, int left, int top, int right, int bottom) {
        CyvoRio.eir7jgU_mannga_2.okSpinShowIconAd(activity, adPlacementId, left, top, right, bottom);
    }

    public static void adFlyShowIconAd(Activity activity, String adPlacementId, int left, int top, int right, int bottom, boolean anim) {
        CyvoRio.eir7jgU_mannga_2.adFlyShowIconAd(activity, adPlacementId, left, top, right, bottom, anim);
    }

    public static void cashCatShowIconAd(Activity activity, String adPlacementId, int left, int top, int right, int bottom) {
        CyvoRio.eir7jgU_mannga_2.cashCatShowIconAd(activity, adPlacementId, left, top, right, bottom);
    }

    public static void flatAdsShowIconAd(Activity activity, String adPlacementId, int left, int top, int right, int bottom) {
        CyvoRio.eir7jgU_mannga_2.flatAdsShowIconAd(activity, adPlacementId, left, top, right, bottom);
    }
}
