/*
 * Gives a host app or engine one static entry point: Activity lifecycle calls go to the
 * PluginManager singleton, most ad, analytics, billing and region calls go to AdSdkBridge, and the
 * overloads that take an Activity go to AdShowHelper. Setup runs in two steps: applicationOnCreate
 * hands the Application to the initializer singleton, then init installs the host's callback
 * object in PluginDelegate and registers that delegate with PluginManager. From then on, events
 * from the SDK reach the host through PluginDelegate. The class keeps no per-call state; its only
 * field is TAG, which is set once when the class loads.
 */
package com.flurry.plugin.android;

import plugin.PluginManager;
import CyvoRio.AdSdkBridge;
import CyvoRio.AdShowHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import org.json.JSONObject;

public class FlurryAndroidPlugin {

    private final static String TAG;

    static {
        // Runs once when the class is loaded, before any static method of this class executes, so
        // TAG is final and fixed from then on.
        TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    }

    /**
     * Takes the Application rather than an Activity, so it can run before any activity exists; it
     * only passes the Application to the initializer singleton.
     */
    public static void applicationOnCreate(Application application) {
        BellaLio.FlurryInitializer.getInstance().init(application);
    }

    /**
     * This and the six forwarders after it pass their arguments unchanged to the matching
     * PluginManager method, so PluginManager only learns of an Activity callback if the host calls
     * the matching method here from that callback.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        PluginManager.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    public static void onStart(Activity activity) {
        PluginManager.getInstance().onActivityStarted(activity);
    }

    public static void onResume(Activity activity) {
        PluginManager.getInstance().onActivityResumed(activity);
    }

    public static void onPause(Activity activity) {
        PluginManager.getInstance().onActivityPaused(activity);
    }

    public static void onStop(Activity activity) {
        PluginManager.getInstance().onActivityStopped(activity);
    }

    public static void onDestroy(Activity activity) {
        PluginManager.getInstance().onActivityDestroyed(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PluginManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * setApi must come before PluginManager.init, because the delegate handed to init is the same
     * singleton; swapped, any callback fired during init would reach the no-op default instead of
     * the host's api. The third init argument is always null here, and the key is given to the
     * bridge only after the manager is set up.
     */
    public static void init(Activity activity, FlurryAndroidPluginApi api, String jsapiKey) {
        PluginDelegate.getInstance().setApi(api);
        PluginManager.getInstance().init(activity, PluginDelegate.getInstance(), null);
        AdSdkBridge.setJsapiKey(jsapiKey);
    }

    /**
     * Hands the key to the bridge again, together with the user id, so the value given here
     * reaches the bridge after the one given to init.
     */
    public static void onLoginSuccess(String userId, String jsapiKey) {
        AdSdkBridge.onLoginSuccess(userId, jsapiKey);
    }

    public static boolean hasRewardedVideoAd(String placement) {
        return AdSdkBridge.hasRewardedVideoAd(placement);
    }

    public static void showRewardedVideoAd(String placement) {
        AdSdkBridge.showRewardedVideoAd(placement);
    }

    public static void preLoadRewardedAd(String placement) {
        AdSdkBridge.preLoadRewardedAd(placement);
    }

    public static void rewardedAdBtnExposure(String placement) {
        AdSdkBridge.rewardedAdBtnExposure(placement);
    }

    /**
     * Unlike showRewardedVideoAd, this variant returns the bridge's boolean result to the caller
     * unchanged.
     */
    public static boolean showRewardedAdImmediate(String placement) {
        return AdSdkBridge.showRewardedAdImmediate(placement);
    }

    public static boolean hasInterstitialAd(String placement) {
        return AdSdkBridge.hasInterstitialAd(placement);
    }

    public static void showInterstitialAd(String placement) {
        AdSdkBridge.showInterstitialAd(placement);
    }

    public static void showBannerAd(int type) {
        AdSdkBridge.showBannerAd(type);
    }

    public static void dismissBannerAd() {
        AdSdkBridge.dismissBannerAd();
    }

    public static void logEvent(String eventId) {
        AdSdkBridge.logEvent(eventId);
    }

    /**
     * The overloads without includeAdjust call the bridge's shorter overload and pass no flag, so
     * any default value comes from the bridge.
     */
    public static void logEvent(String eventId, boolean includeAdjust) {
        AdSdkBridge.logEvent(eventId, includeAdjust);
    }

    public static void logEventStatus(String eventId, String status) {
        AdSdkBridge.logEventStatus(eventId, status);
    }

    public static void logEventStatus(String eventId, String status, boolean includeAdjust) {
        AdSdkBridge.logEventStatus(eventId, status, includeAdjust);
    }

    public static void logEventNormal(String event, Map<String, Object> params) {
        AdSdkBridge.logEventNormal(event, params);
    }

    public static void logEventNormal(String event, Map<String, Object> params, boolean includeAdjust) {
        AdSdkBridge.logEventNormal(event, params, includeAdjust);
    }

    /**
     * Same bridge method name as the Map overload, but Java picks the bridge overload by the
     * JSONObject type of params.
     */
    public static void logEventNormal(String event, JSONObject params, boolean includeAdjust) {
        AdSdkBridge.logEventNormal(event, params, includeAdjust);
    }

    public static void onEvent(String eventId) {
        AdSdkBridge.onEvent(eventId);
    }

    public static void onEvent(String eventId, String eventProperty) {
        AdSdkBridge.onEvent(eventId, eventProperty);
    }

    /**
     * The two Map<String, String> overloads call bridge methods with their own names, onEventMap
     * and onEventMapWithFlag, so each can be changed without touching the other; the int value is
     * passed on as is.
     */
    public static void onEvent(String eventId, Map<String, String> params) {
        AdSdkBridge.onEventMap(eventId, params);
    }

    public static void onEvent(String eventId, Map<String, String> params, int value) {
        AdSdkBridge.onEventMapWithFlag(eventId, params, value);
    }

    public static boolean isBillingInitSuccess() {
        return AdSdkBridge.isBillingInitSuccess();
    }

    public static void launchBillingFlow(String productId) {
        AdSdkBridge.launchBillingFlow(productId);
    }

    public static void launchBillingFlow(String productId, String developerPayload) {
        AdSdkBridge.launchBillingFlow(productId, developerPayload);
    }

    public static void consumeBillingIapPurchase(String purchaseToken) {
        AdSdkBridge.consumeBillingIapPurchase(purchaseToken);
    }

    public static String countryLanguageCode() {
        return AdSdkBridge.countryLanguageCode();
    }

    public static String countryCode() {
        return AdSdkBridge.countryCode();
    }

    public static String ipCountryCode() {
        return AdSdkBridge.ipCountryCode();
    }

    /**
     * The public name and the bridge's getLongValue are tied together only by this line, so
     * whatever the bridge returns is exposed as serverTimeMillis.
     */
    public static long serverTimeMillis() {
        return AdSdkBridge.getLongValue();
    }

    public static void showMediationDebugger() {
        AdSdkBridge.showMediationDebugger();
    }

    public static void logAd(String adPlatform, String adUnitId, Object md) {
        AdSdkBridge.logAd(adPlatform, adUnitId, md);
    }

    public static void openOfferWall(String offerwallId, boolean interactive) {
        AdSdkBridge.openOfferWall(offerwallId, interactive);
    }

    public static void queryCurrencyBalance(String currencyName) {
        AdSdkBridge.queryCurrencyBalance(currencyName);
    }

    public static boolean netOptIsSuccessUsed() {
        return AdSdkBridge.netOptIsSuccessUsed();
    }

    public static void netOpt(int serverOrder) {
        AdSdkBridge.netOpt(serverOrder);
    }

    public static void mediationLoadIconAd(String adPlacementId) {
        AdSdkBridge.mediationLoadIconAd(adPlacementId);
    }

    /**
     * Rectangle edges are passed in the order left, top, right, bottom; every icon show method
     * here keeps that order, and the adFly variants add anim at the end.
     */
    public static void mediationShowIconAd(String adPlacementId, int left, int top, int right, int bottom) {
        AdSdkBridge.mediationShowIconAd(adPlacementId, left, top, right, bottom);
    }

    public static void mediationHideIconAd(String adPlacementId) {
        AdSdkBridge.mediationHideIconAd(adPlacementId);
    }

    public static void cashCatShowIconAd(String adPlacementId, int left, int top, int right, int bottom) {
        AdSdkBridge.cashCatShowIconAd(adPlacementId, left, top, right, bottom);
    }

    public static void cashCatHideIconAd(String adPlacementId) {
        AdSdkBridge.cashCatHideIconAd(adPlacementId);
    }

    public static void adFlyShowIconAd(String adPlacementId, int left, int top, int right, int bottom, boolean anim) {
        AdSdkBridge.adFlyShowIconAd(adPlacementId, left, top, right, bottom, anim);
    }

    public static void adFlyHideIconAd(String adPlacementId) {
        AdSdkBridge.adFlyHideIconAd(adPlacementId);
    }

    public static void okSpinLoadIconAd(String adPlacementId) {
        AdSdkBridge.okSpinLoadIconAd(adPlacementId);
    }

    /**
     * Both okSpin readiness checks return the bridge's boolean unchanged and load nothing
     * themselves; loading goes through okSpinLoadIconAd.
     */
    public static boolean okSpinIsIconReady(String adPlacementId) {
        return AdSdkBridge.okSpinIsIconReady(adPlacementId);
    }

    public static void okSpinShowIconAd(String adPlacementId, int left, int top, int right, int bottom) {
        AdSdkBridge.okSpinShowIconAd(adPlacementId, left, top, right, bottom);
    }

    public static void okSpinHideIconAd(String adPlacementId) {
        AdSdkBridge.okSpinHideIconAd(adPlacementId);
    }

    public static boolean okSpinIsInteractiveReady(String adPlacementId) {
        return AdSdkBridge.okSpinIsInteractiveReady(adPlacementId);
    }

    public static void okSpinOpenInteractive(String adPlacementId) {
        AdSdkBridge.okSpinOpenInteractive(adPlacementId);
    }

    public static void flatAdsShowIconAd(String adPlacementId, int left, int top, int right, int bottom) {
        AdSdkBridge.flatAdsShowIconAd(adPlacementId, left, top, right, bottom);
    }

    public static void flatAdsHideIconAd(String adPlacementId) {
        AdSdkBridge.flatAdsHideIconAd(adPlacementId);
    }

    public static void newbyearShowIconAd(String adPlacementId, int left, int top, int right, int bottom) {
        AdSdkBridge.newbyearShowIconAd(adPlacementId, left, top, right, bottom);
    }

    public static void newbyearHideIconAd(String adPlacementId) {
        AdSdkBridge.newbyearHideIconAd(adPlacementId);
    }

    public static void newbyearOpenInteractive(String adPlacementId) {
        AdSdkBridge.newbyearOpenInteractive(adPlacementId);
    }

    public static void newbyearHideInteractive(String adPlacementId) {
        AdSdkBridge.newbyearHideInteractive(adPlacementId);
    }

    /**
     * The overloads from here to the end take the caller's Activity and go to AdShowHelper, while
     * the overloads of the same names above take no Activity and go to AdSdkBridge.
     */
    public static void showBannerAd(Activity activity, int type) {
        AdShowHelper.showBannerAd(activity, type);
    }

    public static void showInterstitialAd(Activity activity, String placementId) {
        AdShowHelper.showInterstitialAd(activity, placementId);
    }

    public static void showRewardedVideoAd(Activity activity, String adPlacementId) {
        AdShowHelper.showRewardedVideoAd(activity, adPlacementId);
    }

    /**
     * Returns AdShowHelper's boolean result unchanged, just as the overload without an Activity
     * returns the bridge's result.
     */
    public static boolean showRewardedAdImmediate(Activity activity, String adPlacementId) {
        return AdShowHelper.showRewardedAdImmediate(activity, adPlacementId);
    }

    public static void mediationShowIconAd(Activity activity, String adPlacementId, int left, int top, int right, int bottom) {
        AdShowHelper.mediationShowIconAd(activity, adPlacementId, left, top, right, bottom);
    }

    public static void okSpinShowIconAd(Activity activity, String adPlacementId, int left, int top, int right, int bottom) {
        AdShowHelper.okSpinShowIconAd(activity, adPlacementId, left, top, right, bottom);
    }

    /**
     * The anim flag is passed through at the end, after the four edges, matching the order of the
     * bridge variant.
     */
    public static void adFlyShowIconAd(Activity activity, String adPlacementId, int left, int top, int right, int bottom, boolean anim) {
        AdShowHelper.adFlyShowIconAd(activity, adPlacementId, left, top, right, bottom, anim);
    }

    public static void cashCatShowIconAd(Activity activity, String adPlacementId, int left, int top, int right, int bottom) {
        AdShowHelper.cashCatShowIconAd(activity, adPlacementId, left, top, right, bottom);
    }

    public static void flatAdsShowIconAd(Activity activity, String adPlacementId, int left, int top, int right, int bottom) {
        AdShowHelper.flatAdsShowIconAd(activity, adPlacementId, left, top, right, bottom);
    }
}
