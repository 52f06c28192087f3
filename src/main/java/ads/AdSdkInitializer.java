/*
 * Sets up ad delivery for the app by reading ad unit ids from a string map, passing them to the
 * rewarded, interstitial, banner and app-open ad managers, and starting AppLovin with a user id
 * once one exists. Either init or initWithMap must run first: they store the map in adConfig, and
 * refresh later re-reads it to switch between the primary and alternate id sets. initSdks also
 * sets up AppContext and Analytics, then reports each ad network's SDK version as an analytics
 * event. initAppLovin polls UserStore on the AppContext handler until a uid appears, and the
 * static callback relays revenue messages passed to notifyCallback.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appsflyer.ad.AppsFlyerAppOpenAd;
import com.appsflyer.ad.BannerAdManager;
import com.appsflyer.ad.InterstitialAdManager;
import com.appsflyer.ad.RewardedAdManager;
import com.appsflyer.ad.AdRevenueCallback;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.internal.api.BuildConfigApi;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.maticoo.sdk.core.MaticooAds;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import report.AppContext;
import billing.AppUtils;
import analytics.Analytics;
import SoltaTro.UserStore;
import teltaNia.AdLogger;
import util.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class AdSdkInitializer {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Last map given to init or initWithMap, kept by reference; refresh does nothing while this is
     * still null.
     */
    private static Map<String, String> adConfig = null;

    /**
     * Shared by every scheduled retry and never reset, so all calls to initAppLovin together get
     * one retry budget.
     */
    private static int uidRetryCount = 0;

    // Retries passing the user id to AppLovin every 2 seconds until it is available, at most 8 times
    private static final Runnable uidRetryTask = new Runnable() {
        @Override
        public void run() {
            // Counting before the check means runs 1 to 7 look up the uid and run 8 returns at
            // once.
            uidRetryCount++;
            if (uidRetryCount >= 8)
                return; 
            String uid = UserStore.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                AppLovinSdk.getInstance(AppContext.getContext()).setUserIdentifier(uid);
            } else {
                // Reschedules itself on the AppContext handler, so each retry starts 2000 ms after
                // the previous one failed.
                AppContext.getHandler().postDelayed(uidRetryTask, 2000L);
            }
        }
    };

    private static AdRevenueCallback callback = null;

    /**
     * Uses one fixed set of four lookups with no alternate choice, and passes null for both extra
     * values.
     */
    public static void initWithMap(Application application, Map<String, String> map) {
        adConfig = map;
        initSdks(application, map.get(StringDecoder.decode(new byte[]{}, "")), map.get(StringDecoder.decode(new byte[]{}, "")), map.get(StringDecoder.decode(new byte[]{}, "")), map.get(StringDecoder.decode(new byte[]{}, "")), null, null);
    }

    public static void init(Application application, Map<String, String> map, boolean useAlternate) {
        adConfig = map;
        String firstUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String secondUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String thirdUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        String appOpenUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        // The alternate lookups replace the primary ids only when at least one alternate value is
        // set; otherwise the primary ids are kept.
        if (useAlternate && hasAnyValue(map)) {
            firstUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
            secondUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
            thirdUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
            appOpenUnitId = map.get(StringDecoder.decode(new byte[]{}, ""));
        }
        initSdks(application, firstUnitId, secondUnitId, thirdUnitId, appOpenUnitId, null, null);
    }

    public static void refresh(boolean useAlternate) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + useAlternate);
        if (adConfig == null)
            return;
        String firstUnitId = adConfig.get(StringDecoder.decode(new byte[]{}, ""));
        String secondUnitId = adConfig.get(StringDecoder.decode(new byte[]{}, ""));
        String thirdUnitId = adConfig.get(StringDecoder.decode(new byte[]{}, ""));
        String appOpenUnitId = adConfig.get(StringDecoder.decode(new byte[]{}, ""));
        // Unlike init, an alternate request with no usable alternate values returns early, so the
        // managers keep whatever ids they already have.
        if (useAlternate) {
            if (!hasAnyValue(adConfig))
                return;
            firstUnitId = adConfig.get(StringDecoder.decode(new byte[]{}, ""));
            secondUnitId = adConfig.get(StringDecoder.decode(new byte[]{}, ""));
            thirdUnitId = adConfig.get(StringDecoder.decode(new byte[]{}, ""));
            appOpenUnitId = adConfig.get(StringDecoder.decode(new byte[]{}, ""));
        }
        // Uses the managers' update and set-and-load methods, which take effect on managers
        // already set up by initSdks.
        RewardedAdManager.getInstance().updateAdUnitId(firstUnitId);
        InterstitialAdManager.getInstance().updateAdUnitId(secondUnitId);
        BannerAdManager.getInstance().setAdUnitIdAndLoad(thirdUnitId);
        AppsFlyerAppOpenAd.getInstance().updateUnitId(appOpenUnitId);
    }

    // True if any of three config values is set and differs from a sentinel value
    private static boolean hasAnyValue(Map<String, String> map) {
        String first = map.get(StringDecoder.decode(new byte[]{}, ""));
        String second = map.get(StringDecoder.decode(new byte[]{}, ""));
        String third = map.get(StringDecoder.decode(new byte[]{}, ""));
        // Checks stop at the first match; for example, a null first value and a set second value
        // return true from the second check, and TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(first) && !TextUtils.equals(first, StringDecoder.decode(new byte[]{}, "")))
            return true; 
        if (!TextUtils.isEmpty(second) && !TextUtils.equals(second, StringDecoder.decode(new byte[]{}, "")))
            return true; 
        return (!TextUtils.isEmpty(third) && !TextUtils.equals(third, StringDecoder.decode(new byte[]{}, "")));
    }

    public static void configure(Application application, Map<String, String> map, boolean useAlternate) {
        map.get(StringDecoder.decode(new byte[]{}, ""));
        map.get(StringDecoder.decode(new byte[]{}, ""));
        map.get(StringDecoder.decode(new byte[]{}, ""));
        map.get(StringDecoder.decode(new byte[]{}, ""));
        map.get(StringDecoder.decode(new byte[]{}, ""));
        map.get(StringDecoder.decode(new byte[]{}, ""));
    }

    public static void initSdks(Application application, String firstUnitId, String secondUnitId, String thirdUnitId, String appOpenUnitId, String firstExtra, String secondExtra) {
        // Read before AppContext.init so the debuggable check depends only on the application
        // passed in.
        boolean debugMode = AppUtils.isDebuggable(application);
        AppContext.init(application);
        Analytics.init(application);
        // Each manager is given its id before any logging, so ids reach the managers whether or
        // not debug mode is on.
        RewardedAdManager.getInstance().setAdUnitId(firstUnitId);
        InterstitialAdManager.getInstance().setAdUnitId(secondUnitId);
        BannerAdManager.getInstance().setAdUnitId(thirdUnitId);
        AppsFlyerAppOpenAd.getInstance().init(application).setUnitId(appOpenUnitId);
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (debugMode) {
            // Debug builds log every id plus both extras, and Java string concatenation writes a
            // null extra as "null"; the callers here always pass null for both.
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + firstUnitId + StringDecoder.decode(new byte[]{}, "") + secondUnitId + StringDecoder.decode(new byte[]{}, "") + thirdUnitId + StringDecoder.decode(new byte[]{}, "") + firstExtra + StringDecoder.decode(new byte[]{}, "") + secondExtra);
            AppLovinSdk.getInstance(application).getSettings().setVerboseLogging(true);
        } else if (!TextUtils.isEmpty(firstUnitId) && firstUnitId.length() > 6) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + firstUnitId.substring(0, 5));
        } 
        // Runs last, after Analytics.init, so the version events have a ready analytics layer.
        logSdkVersions();
    }

    public static void initAppLovin(Activity activity) {
        // AppContext must be ready before uidRetryTask runs, because the task reads its context
        // and handler.
        AppContext.init(activity);
        try {
            AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(activity);
            // The mediation provider is set before initializeSdk.
            appLovinSdk.setMediationProvider(StringDecoder.decode(new byte[]{}, ""));
            // The listener only logs, so nothing else waits for AppLovin to finish starting.
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                });
            // A uid that is already known is set at once; otherwise polling starts, limited by
            // uidRetryCount.
            String uid = UserStore.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                AppLovinSdk.getInstance(activity).setUserIdentifier(uid);
            } else {
                AppContext.getHandler().postDelayed(uidRetryTask, 2000L);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static void logSdkVersions() {
        // Every pair becomes its own analytics event, but they share one try block, so an
        // exception from one version getter stops the events after it.
        try {
            logVersion(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            logVersion(StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
            logVersion(StringDecoder.decode(new byte[]{}, ""), BuildConfigApi.getVersionName(AppContext.getContext()));
            logVersion(StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
            logVersion(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            logVersion(StringDecoder.decode(new byte[]{}, ""), IronSourceUtils.getSDKVersion());
            logVersion(StringDecoder.decode(new byte[]{}, ""), UnityAds.getVersion());
            logVersion(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            logVersion(StringDecoder.decode(new byte[]{}, ""), AdColony.getSDKVersion());
            logVersion(StringDecoder.decode(new byte[]{}, ""), InneractiveAdManager.getVersion());
            logVersion(StringDecoder.decode(new byte[]{}, ""), Tapjoy.getVersion());
            logVersion(StringDecoder.decode(new byte[]{}, ""), Chartboost.getSDKVersion());
            logVersion(StringDecoder.decode(new byte[]{}, ""), InMobiSdk.getVersion());
            logVersion(StringDecoder.decode(new byte[]{}, ""), TTAdSdk.getAdManager().getSDKVersion());
        } catch (Exception exception) {
            exception.printStackTrace();
        } 
    }

    private static void logVersion(final String name, final String version) {
        // An anonymous HashMap subclass fills the two entries in its initializer block; name and
        // version are final so that block can capture them.
        HashMap hashMap = new HashMap<String, Object>() {
                {
                    put(StringDecoder.decode(new byte[]{}, ""), name);
                    put(StringDecoder.decode(new byte[]{}, ""), version);
                }
            };
        Analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), hashMap);
    }

    /**
     * Forward activity lifecycle events to MaticooAds; call these from the host activity's own
     * onResume and onPause.
     */
    public static void onResume(Activity activity) {
        MaticooAds.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MaticooAds.onPause(activity);
    }

    public static void showDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    public static String getProviderName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static void logAd(String first, String second, Object data) {
        AdLogger.logAd(first, second, data);
    }

    public static void setCallback(AdRevenueCallback newCallback) {
        callback = newCallback;
    }

    public static void notifyCallback(String message) {
        // Copying the field to a local keeps the null check and the call on the same reference if
        // setCallback runs in between; with no callback set, the message is dropped.
        AdRevenueCallback current = callback;
        if (current != null)
            current.onAdRevenue(message); 
    }
}
