/*
 * Receives plugin callbacks through the FlurryAndroidPluginApi methods, logs each one at verbose
 * level, and forwards it to listeners held in public static fields. State callbacks (stuff turn,
 * invite code, billing payloads, net-opt status) are first written into one shared
 * AppsFlyerClientData instance. If no listener is set at that moment, a flag is raised so that the
 * matching setter can replay the value later. Ad, offer-wall and other event callbacks are
 * forwarded only when their listener exists and are otherwise dropped. Callers reach the instance
 * methods through Instance(), while the client listener is set through a static method.
 */
package com.flurry.android.sdk;

import android.util.Log;

import com.flurry.plugin.android.FlurryAndroidPluginApi;

public class AppsFlyerCallbackManager implements FlurryAndroidPluginApi {
    /**
     * Shared cache behind the replay logic. Because this field has the same name as its class,
     * every qualified access such as AppsFlyerClientData.inviteCode below resolves to this
     * instance and not to the type. It is declared before instance, so it already exists when the
     * singleton is built.
     */
    private static final AppsFlyerClientData AppsFlyerClientData = new AppsFlyerClientData();
    private static final AppsFlyerCallbackManager instance = new AppsFlyerCallbackManager();
    private static final String TAG = "[AppsFlyerCallback] ";
    /**
     * Callers assign these listeners directly, and any of them may be null. A null init callback
     * or ad listener means that event is lost, because only the client and net-opt paths cache
     * values.
     */
    public static AppsflyerInitCallback appsflyerInitCallback = null;
    public static AppsFlyerClientListener AppsFlyerClientListener = null;
    public static AppsFlyerBannerAdListener AppsFlyerBannerAdListener = null;
    public static AppsFlyerInterstitialAdListener AppsFlyerInterstitialAdListener = null;
    public static AppsFlyerRewardedVideoAdListener AppsFlyerRewardedVideoAdListener = null;
    public static AppsFlyerOfferWallListener appsFlyerOfferWallListener = null;
    public static AppsFlyerNewbyearIconAdListener appsFlyerNewbyearIconAdListener = null;
    public static AppsFlyerGSpaceListener appsFlyerGSpaceListener = null;
    public static AppsFlyerNetOptListener appsFlyerNetOptListener = null;

    public static AppsFlyerCallbackManager Instance() {
        return instance;
    }

    /**
     * Static, unlike setNetOptListener, so it can be called before Instance() is used. Passing
     * null only clears the listener, and later state callbacks will then cache and flag again.
     */
    public static void SetAppsFlyerClientListener(AppsFlyerClientListener auxInitCallback)
    {
        AppsFlyerClientListener = auxInitCallback;

        // Replay callbacks that arrived before a listener was registered
        if (auxInitCallback != null) {
            // A value is replayed only if it arrived while no listener was set. For example,
            // onInviteCode("A") with no listener stores "A" and raises its flag, so registering a
            // listener afterwards delivers "A". The replay order is fixed: stuff turn, invite
            // code, IAP details, unconsumed items, subscription details, subscription updates.
            if (AppsFlyerClientData.needCallStuffTurn)
            {
                AppsFlyerClientListener.onStuffTurnChanged(AppsFlyerClientData.stuffTurn);
            }

            if (AppsFlyerClientData.needCallInviteCode)
            {
                AppsFlyerClientListener.onInviteCode(AppsFlyerClientData.inviteCode);
            }
            if (AppsFlyerClientData.iapItemDetailsListNeedInitCall)
            {
                AppsFlyerClientListener.onBillingIapItemDetails(AppsFlyerClientData.iapItemDetailsList);
            }
            if (AppsFlyerClientData.iapUnconsumedIapItemsNeedInitCall) {
                AppsFlyerClientListener.onBillingIapUnconsumedItemUpdated(AppsFlyerClientData.iapUnconsumedIapItems);
            }
            if (AppsFlyerClientData.subItemDetailsListNeedInitCall) {
                AppsFlyerClientListener.onBillingSubscribeItemDetails(AppsFlyerClientData.subItemDetailsList);
            }
            if (AppsFlyerClientData.subSubscriptionItemsNeedInitCall) {
                AppsFlyerClientListener.onBillingSubscribeUpdated(AppsFlyerClientData.subSubscriptionItems);
            }
        }
    }

    /**
     * Every callback below goes through this helper with the fixed tag.
     */
    private void SdkLog(String message)
    {
        Log.v(TAG, message);
    }

    public void onPluginInitSuccess()
    {
        SdkLog("onPluginInitSuccess...");
        // Not cached: if the init callback is assigned after this fires, success is never
        // reported.
        if (appsflyerInitCallback != null) appsflyerInitCallback.success();
    }
    public void onPluginInitFailed(String desc)
    {
        SdkLog("onPluginInitFailed..." + desc);
        // The failure result always carries the fixed code 100 together with the plugin's
        // description.
        if (appsflyerInitCallback != null) appsflyerInitCallback.failure(new AppsFlyerInitFailedResult(100, desc));
    }

    public boolean onStuffTurnChanged(boolean stuffTurn)
    {
        SdkLog(" onStuffTurnChanged..." + stuffTurn);
        // The cache is written before dispatch, even when a listener exists, so it always holds
        // the latest value.
        AppsFlyerClientData.stuffTurn = stuffTurn;

        if(AppsFlyerClientListener != null) {
            AppsFlyerClientListener.onStuffTurnChanged(stuffTurn);
            AppsFlyerClientData.needCallStuffTurn = false;
        }
        else {
            AppsFlyerClientData.needCallStuffTurn = true;
        }

        // Logged whether or not a listener received the value, as the string "1" for true or "0"
        // for false.
        AppsFlyerSDK.getInstance().logEventStatus("PayPal_turn_on", stuffTurn? "1" : "0");
        // Always true, whether the value was delivered or only cached.
        return true;
    }

    public boolean onInviteCode(String inviteCode)
    {
        SdkLog(" onInviteCode..." + inviteCode);
        // Same store, then deliver or flag, pattern as onStuffTurnChanged, with no status event.
        AppsFlyerClientData.inviteCode = inviteCode;

        if(AppsFlyerClientListener != null) {
            AppsFlyerClientListener.onInviteCode(inviteCode);
            AppsFlyerClientData.needCallInviteCode = false;
        }
        else {
            AppsFlyerClientData.needCallInviteCode = true;
        }
        return true;
    }

    /**
     * This and the following ad callbacks pass the placement string through unchanged and have no
     * replay.
     */
    public void onRewardedVideoAdPlayStart(String placement)
    {
        SdkLog(" onRewardedVideoAdPlayStart..." + placement);
        if (AppsFlyerRewardedVideoAdListener != null)AppsFlyerRewardedVideoAdListener.onRewardedVideoAdPlayStart(placement);
    }

    public void onRewardedVideoAdPlayClicked(String placement)
    {
        SdkLog(" onRewardedVideoAdPlayClicked..." + placement);
        if (AppsFlyerRewardedVideoAdListener != null)AppsFlyerRewardedVideoAdListener.onRewardedVideoAdPlayClicked(placement);
    }

    public void onReward(String placement)
    {
        SdkLog(" onReward..." + placement);
        if (AppsFlyerRewardedVideoAdListener != null)AppsFlyerRewardedVideoAdListener.onReward(placement);
    }

    public void onRewardedVideoAdClosed(String placement)
    {
        SdkLog(" onRewardedVideoAdClosed..." + placement);
        if (AppsFlyerRewardedVideoAdListener != null)AppsFlyerRewardedVideoAdListener.onRewardedVideoAdClosed(placement);
    }

    public void onInterstitialAdShow(String placement)
    {
        SdkLog(" onInterstitialAdShow..." + placement);
        if (AppsFlyerInterstitialAdListener != null)AppsFlyerInterstitialAdListener.onInterstitialAdShow(placement);
    }

    public void onInterstitialAdClicked(String placement)
    {
        SdkLog(" onInterstitialAdClicked..." + placement);
        if (AppsFlyerInterstitialAdListener != null)AppsFlyerInterstitialAdListener.onInterstitialAdClicked(placement);
    }

    public void onInterstitialAdClose(String placement)
    {
        SdkLog(" onInterstitialAdClose..." + placement);
        if (AppsFlyerInterstitialAdListener != null)AppsFlyerInterstitialAdListener.onInterstitialAdClose(placement);
    }

    public void onBannerShow(String placement)
    {
        SdkLog(" onBannerShow..." + placement);
        if (AppsFlyerBannerAdListener != null)AppsFlyerBannerAdListener.onBannerShow(placement);
    }

    public void onBannerClicked(String placement)
    {
        SdkLog(" onBannerClicked..." + placement);
        if (AppsFlyerBannerAdListener != null)AppsFlyerBannerAdListener.onBannerClicked(placement);
    }

    public void onBannerClose(String placement)
    {
        SdkLog(" onBannerClose..." + placement);
        if (AppsFlyerBannerAdListener != null)AppsFlyerBannerAdListener.onBannerClose(placement);
    }

    /**
     * Billing payloads are opaque strings passed through as received. The log line leaves the
     * payload out, unlike the ad callbacks.
     */
    public boolean onBillingSubscribeItemDetails(String iap)
    {
        SdkLog(" onBillingSubscribeItemDetails...");
        AppsFlyerClientData.subItemDetailsList = iap;

        if(AppsFlyerClientListener != null) {
            AppsFlyerClientListener.onBillingSubscribeItemDetails(iap);
            AppsFlyerClientData.subItemDetailsListNeedInitCall = false;
        }
        else {
            AppsFlyerClientData.subItemDetailsListNeedInitCall = true;
        }
        return true;
    }

    public boolean onBillingSubscribeUpdated(String subSub)
    {
        SdkLog(" onBillingSubscribeUpdated...");
        AppsFlyerClientData.subSubscriptionItems = subSub;

        if(AppsFlyerClientListener != null) {
            AppsFlyerClientListener.onBillingSubscribeUpdated(subSub);
            AppsFlyerClientData.subSubscriptionItemsNeedInitCall = false;
        }
        else {
            AppsFlyerClientData.subSubscriptionItemsNeedInitCall = true;
        }
        return true;
    }

    public boolean onBillingIapItemDetails(String iap)
    {
        SdkLog(" onBillingIapItemDetails...");
        AppsFlyerClientData.iapItemDetailsList = iap;

        if(AppsFlyerClientListener != null) {
            AppsFlyerClientListener.onBillingIapItemDetails(iap);
            AppsFlyerClientData.iapItemDetailsListNeedInitCall = false;
        }
        else {
            AppsFlyerClientData.iapItemDetailsListNeedInitCall = true;
        }
        return true;
    }

    public boolean onBillingIapUnconsumedItemUpdated(String iap)
    {
        SdkLog(" onBillingIapUnconsumedItemUpdated...");

        AppsFlyerClientData.iapUnconsumedIapItems = iap;
        if(AppsFlyerClientListener != null) {
            AppsFlyerClientListener.onBillingIapUnconsumedItemUpdated(iap);

            AppsFlyerClientData.iapUnconsumedIapItemsNeedInitCall = false;
        }
        else {
            AppsFlyerClientData.iapUnconsumedIapItemsNeedInitCall = true;
        }
        return true;
    }

    /**
     * The return value tells the plugin whether a listener actually received the call. Nothing is
     * cached, so a false result means the call is gone.
     */
    public boolean onNewbyearAd(String adType){
        SdkLog(" onNewbyearAd...");
        if (appsFlyerNewbyearIconAdListener != null) {
            appsFlyerNewbyearIconAdListener.onNewbyearAd(adType);
            return true;
        } else {
            return false;
        }
    }

    public boolean onGetGSpaceOrder(String orderType) {
        SdkLog(" onGetGSpaceOrder...");
        if (appsFlyerGSpaceListener != null) {
            appsFlyerGSpaceListener.onGetGSpaceOrder(orderType);
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method and onCurrencyBalance share one listener, so setting it enables both.
     */
    public boolean onOfferWallAd(String status){
        SdkLog(" onOfferWallAd...");
        if (appsFlyerOfferWallListener != null) {
            appsFlyerOfferWallListener.onRewardOfferWallAd(status);
            return true;
        } else {
            return false;
        }
    }
    public boolean onCurrencyBalance(String status){
        SdkLog(" onCurrencyBalance...");
        if (appsFlyerOfferWallListener != null) {
            appsFlyerOfferWallListener.onCurrencyBalance(status);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses the status before caching it. For "2", 2 is stored; with a listener it is delivered
     * and true is returned, and without one the flag is raised for setNetOptListener.
     */
    public boolean onNetOptStatus(String status) {
        SdkLog(" onNetOptStatus...");
        try {
            int status2 = Integer.parseInt(status);
            AppsFlyerClientData.netOptStatus = status2;
            if (appsFlyerNetOptListener != null) {
                appsFlyerNetOptListener.netOptStatus(status2);
                AppsFlyerClientData.netOptStatusInitCall = false;
                return true;
            } else {
                AppsFlyerClientData.netOptStatusInitCall = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both after caching for a missing listener and after a parse failure, so false
        // does not tell these cases apart.
        return false;
    }

    /**
     * An instance method, so it is called through Instance(). When the flag is set, it replays the
     * cached integer, which may still be the initial -1 only if a flag was raised without a
     * successful parse.
     */
    public void setNetOptListener(AppsFlyerNetOptListener listener){
        appsFlyerNetOptListener = listener;

        if (appsFlyerNetOptListener != null) {
            if (AppsFlyerClientData.netOptStatusInitCall)
            {
                appsFlyerNetOptListener.netOptStatus(AppsFlyerClientData.netOptStatus);
            }
        }
    }

    /**
     * These three callbacks do nothing and always return false.
     */
    public boolean onPMaxPush(String info) {
        return  false;
    }
    public boolean onPMaxConfig(String info) {
        return  false;
    }
    public boolean onPMaxHistory(String info) {
        return false;
    }

}
