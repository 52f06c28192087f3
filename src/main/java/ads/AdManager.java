/*
 * Routes ad requests from the app to a priority-based ad layer and sends its ad events back
 * through app-supplied callbacks. The singleton does four jobs: it applies remote JSON config,
 * shows banner, interstitial and rewarded ads, forwards SDK callbacks, and logs analytics events.
 * Call init before showing ads, because it registers the inner listeners that forward SDK
 * callbacks. When no rewarded video is ready, an interstitial is shown in its place. The
 * showingRewardFallback flag then turns that interstitial's close into a reward for the rewarded
 * listener.
 */
package ads;

import analytics.Analytics;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.ad.RewardedAdManager;
import com.appsflyer.ad.InterstitialAdManager;
import com.appsflyer.ad.AdCallback;
import com.appsflyer.ad.AppBridge;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.ad.BannerAdManager;

import java.util.Date;

import ads.InterstitialAd;
import ads.InterstitialAdListener;
import ads.RewardedAd;
import ads.RewardedAdListener;

import com.appsflyer.ad.AdCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import sollaTor.PriorityAdManager;
import strings.Decoder;

import common.DebugLog;
import RenraBex.AppHelper;
import app.Constants;

public class AdManager {
    // Singleton stuff.
    private static String TAG = "";
    /**
     * TAG is declared before INSTANCE, so its "" initializer runs first and the constructor's
     * value survives. If the order were swapped, the "" initializer would overwrite the tag the
     * constructor sets.
     */
    private static final AdManager INSTANCE = new AdManager();

    /**
     * Each applied flag makes its apply method one-shot. A flag is set only when its main array
     * was non-empty, so an empty or missing array lets a later call try again.
     */
    private boolean sdkPriorityApplied = false;
    private boolean iconConfigApplied = false;
    private boolean iconMediationApplied = false;
    private boolean interstitialPriorityApplied = false;
    // Set when an interstitial is shown in place of a missing rewarded video.
    private boolean showingRewardFallback = false;

    private AdManager() {
        TAG = Decoder.decode(new byte[]{},"");
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    // Listener
    private AdCallback bannerListener = null;
    /**
     * The outer listeners may be set or replaced at any time, before or after init. Each callback
     * reads the current field and checks it for null.
     */
    private AdCallback interstitialListener = null;
    private AdCallback rewardedListener = null;

    // ---------------------------------------------------
    // ADS LISTENER
    // ---------------------------------------------------
    public void setBannerListener(AdCallback adListener) {
        this.bannerListener = adListener;
    }

    public void setInterstitialListener(AdCallback adListener) {
        this.interstitialListener = adListener;
    }

    public void setRewardedListener(AdCallback adListener) {
        this.rewardedListener = adListener;
    }
    // ---------------------------------------------------
    // EVENT LOGGER
    // ---------------------------------------------------
    private void sendEvent(String adEvent, String adMsg, String adProvider, String adId) {
        // Builds a two-level JSON object. The inner object always holds the event name, and holds
        // the message, provider and ad id only when each is non-empty. For example,
        // trackRewardEvent passes null for message and provider, so the inner object holds only
        // the event and the placement.
        try {
            JSONObject objWrapper = new JSONObject();
            JSONObject objAdLog = new JSONObject();

            objAdLog.put(Decoder.decode(new byte[]{},""), adEvent);
            if (!TextUtils.isEmpty(adMsg)) {
                objAdLog.put(Decoder.decode(new byte[]{},""), adMsg);
            }
            if (!TextUtils.isEmpty(adProvider)) {
                objAdLog.put(Decoder.decode(new byte[]{},""), adProvider);
            }
            if (!TextUtils.isEmpty(adId)) {
                objAdLog.put(Decoder.decode(new byte[]{},""), adId);
            }

            // The wrapper gets one fixed key/value pair plus the inner log object under its own
            // key. The whole wrapper is then handed to Analytics.logJson.
            objWrapper.put(Decoder.decode(new byte[]{},""),Decoder.decode(new byte[]{},""));
            objWrapper.put(Decoder.decode(new byte[]{},""), objAdLog);

            Analytics.logJson(Decoder.decode(new byte[]{},""), objWrapper);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------
    // APPLY CONFIG
    // ---------------------------------------------------

    private long lastShownTime = 0;

    /**
     * Expects a JSON object with two array keys, and both keys must be present. The first array
     * goes to PriorityAdManager and sets the one-shot flag. The second goes to MediationMiscSdk
     * with no flag of its own, so it is sent again on every call until the first array has been
     * applied.
     */
    public void applySdkPriority(String data)
    {
        Log.v(TAG, Decoder.decode(new byte[]{},""));
        DebugLog.v(TAG, Decoder.decode(new byte[]{},"") + data);
        if (TextUtils.isEmpty(data) || sdkPriorityApplied)
            return;
        try
        {
            JSONObject obj = new JSONObject(data);
            // The enabled check runs after parsing, so malformed JSON still throws and prints a
            // stack trace even when ads are disabled.
            if(!Constants.isEnabled())
            {
                return;
            }
            if (obj.has(Decoder.decode(new byte[]{},"")) && obj.has(Decoder.decode(new byte[]{},"")))
            {
                JSONArray sdkPriority = obj.optJSONArray(Decoder.decode(new byte[]{},""));
                JSONArray adsIconMediationConfig = obj.optJSONArray(Decoder.decode(new byte[]{},""));
                if (sdkPriority != null && sdkPriority.length() > 0) {
                    Log.v(TAG, Decoder.decode(new byte[]{},""));
                    PriorityAdManager.getInstance().setSdkPriority(sdkPriority);
                    sdkPriorityApplied = true;
                }
                if (adsIconMediationConfig != null && adsIconMediationConfig.length() > 0) {
                    Log.v(TAG, Decoder.decode(new byte[]{},""));
                    MediationMiscSdk.setSdkPriority(adsIconMediationConfig);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as applySdkPriority for interstitial priority. Only a non-empty
     * interstitial array sets interstitialPriorityApplied. The mediation array is forwarded
     * whenever both keys exist.
     */
    public void applyInterstitialPriority(String data)
    {
        Log.v(TAG, Decoder.decode(new byte[]{},""));
        DebugLog.v(TAG, Decoder.decode(new byte[]{},"") + data);

        if (TextUtils.isEmpty(data) || interstitialPriorityApplied)
            return;
        try
        {
            JSONObject obj = new JSONObject(data);
            if(!Constants.isEnabled())
            {
                return;
            }
            if (obj.has(Decoder.decode(new byte[]{},"")) && obj.has(Decoder.decode(new byte[]{},"")))
            {
                JSONArray adsInterstitialPriority = obj.optJSONArray(Decoder.decode(new byte[]{},""));
                JSONArray adsIconMediationConfig = obj.optJSONArray(Decoder.decode(new byte[]{},""));
                if (adsInterstitialPriority != null && adsInterstitialPriority.length() > 0) {
                    Log.v(TAG, Decoder.decode(new byte[]{},""));
                    PriorityAdManager.getInstance().setAdsInterstitialPriority(adsInterstitialPriority);
                    interstitialPriorityApplied = true;
                }
                if (adsIconMediationConfig != null && adsIconMediationConfig.length() > 0) {
                    Log.v(TAG, Decoder.decode(new byte[]{},""));
                    MediationMiscSdk.setAdsInterstitialPriority(adsIconMediationConfig);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void applyIconAdConfig(String data)
    {
        Log.v(TAG, Decoder.decode(new byte[]{},""));
        DebugLog.v(TAG, Decoder.decode(new byte[]{},"") + data);
        // Needs only one key. An empty array leaves iconConfigApplied false, so a later call can
        // apply a non-empty one.
        if (TextUtils.isEmpty(data) || iconConfigApplied)
            return;
        try
        {
            JSONObject obj = new JSONObject(data);
            if(!Constants.isEnabled())
            {
                return;
            }
            if (obj.has(Decoder.decode(new byte[]{},"")))
            {
                JSONArray adsIconConfig = obj.optJSONArray(Decoder.decode(new byte[]{},""));
                if (adsIconConfig != null && adsIconConfig.length() > 0) {
                    Log.v(TAG, Decoder.decode(new byte[]{},""));
                    MediationMiscSdk.setIconAdConfig(adsIconConfig);
                    iconConfigApplied = true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other apply methods, the whole payload is a top-level JSON array, not an object.
     */
    public void applyIconMediationConfig(String data)
    {
        Log.v(TAG, Decoder.decode(new byte[]{},""));
        DebugLog.v(TAG, Decoder.decode(new byte[]{},"") + data);
        if (TextUtils.isEmpty(data) || iconMediationApplied)
            return;
        try
        {
            // Here the enabled check comes before parsing, so bad input is never parsed when ads
            // are disabled.
            if(!Constants.isEnabled())
            {
                return;
            }
            JSONArray adsIconMediationConfig = new JSONArray(data);
            if (adsIconMediationConfig.length() > 0)
            {
                Log.v(TAG, Decoder.decode(new byte[]{},""));
                MediationMiscSdk.setAdsIconMediationConfig(adsIconMediationConfig);
                iconMediationApplied = true;
            }
        }
        catch (Exception e)
        {
            // Failures are logged with only the exception message, not a stack trace.
            Log.v(TAG, Decoder.decode(new byte[]{},"") + e.getMessage());
        }
    }

    /**
     * AppHelper is initialised first, then the listeners are wired in order: rewarded,
     * interstitial, banner. Any callback that arrives before this call is not forwarded to the
     * outer listeners.
     */
    public void init(Activity activity, ViewGroup bannerContainer) {
        AppHelper.init(activity);
        setupRewardedListener(activity);
        setupInterstitialListener(activity);
        setupBannerListener(activity, bannerContainer);
    }

    /**
     * Reports true when either a rewarded video or an interstitial is ready, because every show
     * path below falls back to an interstitial.
     */
    public boolean hasRewardedVideo(String plmt) {
        return PriorityAdManager.getInstance().hasRewardedVideo(plmt) || hasInterstitialAd(plmt);
    }

    public void trackRewardEvent(String plmt) {
        sendEvent(Decoder.decode(new byte[]{},""), null,null, plmt);
    }

    public void trackInterstitialEvent(String plmt) {
        sendEvent(Decoder.decode(new byte[]{},""), null,null, plmt);
    }

    /**
     * Sends no analytics event, unlike showRewardedVideo. When the fallback is used, the flag set
     * here makes the interstitial's close reward the rewarded listener.
     */
    public void showAd(String plmt) {
        if(PriorityAdManager.getInstance().hasRewardedVideo(plmt))
            PriorityAdManager.getInstance().showRewardedVideo(AppBridge.getActivity(),plmt);
        else
        {
            showingRewardFallback = true;
            PriorityAdManager.getInstance().showInterstitialAd(AppBridge.getActivity(),plmt);
        }
    }

    /**
     * Logs a request event with the placement before choosing between a rewarded video and the
     * interstitial fallback. If a rewarded video is ready, the flag is left as it was.
     */
    public void showRewardedVideo(String plmt) {
        sendEvent(Decoder.decode(new byte[]{},""), null,null, plmt);
        if(PriorityAdManager.getInstance().hasRewardedVideo(plmt))
            PriorityAdManager.getInstance().showRewardedVideo(AppBridge.getActivity(),plmt);
        else
        {
            showingRewardFallback = true;
            PriorityAdManager.getInstance().showInterstitialAd(AppBridge.getActivity(),plmt);
        }
    }

    public boolean hasInterstitialAd(String plmt) {
        return PriorityAdManager.getInstance().hasInterstitialAd(plmt);
    }

    public void showInterstitialAd(String plmt) {
        // Clears the fallback flag, so closing a plain interstitial does not fire onAdRewarded on
        // the rewarded listener.
        showingRewardFallback = false;
        PriorityAdManager.getInstance().showInterstitialAd(AppBridge.getActivity(),plmt);
    }

    /**
     * Uses the activity from AppBridge; the overload further down takes an explicit activity.
     */
    public void showBannerAd(int gravity) {
        BannerAdManager.getInstance().showBannerAd(AppBridge.getActivity(), gravity);
    }

    public void destroyBanner() {
        BannerAdManager.getInstance().hideBannerAd();
    }

    /**
     * Returns epoch milliseconds of the last interstitial show or close, or 0 if none has happened
     * yet.
     */
    public long getLastShownTime() {
        return lastShownTime;
    }

    private void updateLastShownTime() {
        lastShownTime = new Date().getTime();
    }

    private void setupRewardedListener(Activity activity) {
        // The activity is handed to the rewarded manager before the listener is registered. Each
        // event is forwarded with the ad id, and show and complete are also logged with the
        // network name.
        RewardedAdManager.getInstance().withActivity(activity);
        PriorityAdManager.getInstance().setOutVideoAdListener(new RewardedAdListener() {
            @Override
            public void onRewardedAdShowed(RewardedAd ad) {
                sendEvent(Decoder.decode(new byte[]{},""), Decoder.decode(new byte[]{},""), ad.getNetwork(), ad.getAdId());
                if (rewardedListener != null) {
                    rewardedListener.onAdShown(ad.getAdId());
                }
            }

            @Override
            public void onRewardedAdCompleted(RewardedAd ad) {
                sendEvent(Decoder.decode(new byte[]{},""), Decoder.decode(new byte[]{},""), ad.getNetwork(), ad.getAdId());
                if (rewardedListener != null) {
                    rewardedListener.onAdRewarded(ad.getAdId());
                }
            }

            @Override
            public void onRewardedAdClick(RewardedAd ad) {
                if (rewardedListener != null) {
                    rewardedListener.onAdClicked(ad.getAdId());
                }
            }

            @Override
            public void onRewardedAdClosed(RewardedAd ad) {
                if (rewardedListener != null) {
                    rewardedListener.onAdClosed(ad.getAdId());
                }
                // Updating the interstitial manager's display time after a rewarded close ties
                // interstitial pacing to rewarded ads too.
                InterstitialAdManager.getInstance().updateLastDisplayTime();
            }
        });
    }

    private void setupInterstitialListener(Activity activity) {
        InterstitialAdManager.getInstance().withActivity(activity);
        PriorityAdManager.getInstance().setOutInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdShowed(InterstitialAd ad) {
                // Logs the show event only when this interstitial stands in for a rewarded video.
                // The interstitial listener is notified in both cases.
                if(showingRewardFallback) {
                    sendEvent(Decoder.decode(new byte[]{},""),
                            Decoder.decode(new byte[]{},""),
                                    ad.getNetwork(), ad.getAdId());
                }
                if (interstitialListener != null) {
                    interstitialListener.onAdShown(ad.getAdId());
                }
                updateLastShownTime();
            }

            @Override
            public void onInterstitialAdClick(InterstitialAd ad) {
                if (interstitialListener != null) {
                    interstitialListener.onAdClicked(ad.getAdId());
                }
            }

            @Override
            public void onInterstitialAdClosed(InterstitialAd ad) {
                // For a fallback interstitial the order is: log the event, then call onAdRewarded
                // and onAdClosed on the rewarded listener, then call onAdClosed on the
                // interstitial listener. The flag is not cleared here; it stays set until
                // showInterstitialAd resets it.
                if(showingRewardFallback) {
                    sendEvent(Decoder.decode(new byte[]{},""),
                            Decoder.decode(new byte[]{},""),
                                    ad.getNetwork(), ad.getAdId());
                    if(rewardedListener != null) {
                        rewardedListener.onAdRewarded(ad.getAdId());
                        rewardedListener.onAdClosed(ad.getAdId());
                    }
                }
                if (interstitialListener != null) {
                    interstitialListener.onAdClosed(ad.getAdId());
                }
                // Both show and close stamp lastShownTime, so after a close it holds the close
                // time.
                updateLastShownTime();
            }
        });
    }

    private void setupBannerListener(Activity activity, ViewGroup bannerContainer) {
        // Forwards all six banner callbacks to bannerListener without change. init is called on
        // the object that setListener returns, using the container passed to AdManager.init.
        BannerAdManager.getInstance().setListener(new AdCallback() {
            @Override
            public void onAdLoaded(String plmt) {
                if (bannerListener != null) {
                    bannerListener.onAdLoaded(plmt);
                }
            }

            @Override
            public void onAdLoadFailure(String plmt) {
                if (bannerListener != null) {
                    bannerListener.onAdLoadFailure(plmt);
                }
            }

            @Override
            public void onAdShown(String plmt) {
                if (bannerListener != null) {
                    bannerListener.onAdShown(plmt);
                }
            }

            @Override
            public void onAdClicked(String plmt) {
                if (bannerListener != null) {
                    bannerListener.onAdClicked(plmt);
                }
            }

            @Override
            public void onAdRewarded(String plmt) {
                if (bannerListener != null) {
                    bannerListener.onAdRewarded(plmt);
                }
            }

            @Override
            public void onAdClosed(String plmt) {
                if (bannerListener != null) {
                    bannerListener.onAdClosed(plmt);
                }
            }
        }).init(activity, bannerContainer);
    }

    public void showBannerAd(Activity activity, int gravity) {
        BannerAdManager.getInstance().showBannerAd(activity, gravity);
    }

    /**
     * Same as showInterstitialAd(String) but with a caller-supplied activity; it also clears the
     * fallback flag.
     */
    public void showInterstitialAd(Activity activity, String plmt) {
        showingRewardFallback = false;
        PriorityAdManager.getInstance().showInterstitialAd(activity, plmt);
    }

    /**
     * Mirrors showRewardedVideo(String): it logs the request event, then shows a rewarded video or
     * the flagged interstitial fallback in the given activity.
     */
    public void showRewardedVideo(Activity activity, String plmt) {
        sendEvent(Decoder.decode(new byte[]{},""), null,null, plmt);
        if(PriorityAdManager.getInstance().hasRewardedVideo(plmt))
            PriorityAdManager.getInstance().showRewardedVideo(activity, plmt);
        else
        {
            showingRewardFallback = true;
            PriorityAdManager.getInstance().showInterstitialAd(activity, plmt);
        }
    }

    /**
     * Takes the same decision as showRewardedVideo(Activity, String) but sends no analytics event.
     */
    public void showRewardedOrInterstitial(Activity activity, String plmt) {
        if (PriorityAdManager.getInstance().hasRewardedVideo(plmt)) {
            PriorityAdManager.getInstance().showRewardedVideo(activity, plmt);
        } else {
            showingRewardFallback = true;
            PriorityAdManager.getInstance().showInterstitialAd(activity, plmt);
        }
    }
}
