// Stand-in for the misc mediation SDK (OkSpin, AdFly, FlatAds, CashCat icon/interactive ads and the misc
// interstitial/rewarded networks). Not rebuilt: ads load on init and call back on the main looper; a show
// calls displayed (rewarded also rewards), then the ad is dismissed (hidden) and the next one loads.
package com.appsflyer.ad.mediation.misc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ads.InterstitialAd;
import ads.InterstitialAdListener;
import ads.RewardedAd;
import ads.RewardedAdListener;

public class MediationMiscSdk {
    private static final String TAG = "MediationMiscSdk";
    private static final String NETWORK = "MediationMisc";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Context context;
    private static InterstitialAdListener interstitialListener;
    private static RewardedAdListener videoListener;
    private static MiscInterstitial interstitial;
    private static MiscRewarded rewarded;
    private static boolean interstitialReady;
    private static boolean videoReady;
    private static final Set<String> readyIcons = new HashSet<>();
    private static final Set<String> shownIcons = new HashSet<>();

    public static void init(Application application, Map<String, String> config, boolean isNewDay) {
        context = application;
        Log.v(TAG, "init " + (config == null ? 0 : config.size()) + " keys, new day " + isNewDay);
    }

    public static void init(Activity activity) {
        if (context == null) {
            context = activity.getApplicationContext();
        }
        loadInterstitial();
        loadVideo();
    }

    private static void loadInterstitial() {
        MAIN.post(() -> interstitialReady = true);
    }

    private static void loadVideo() {
        MAIN.post(() -> videoReady = true);
    }

    public static void setMiscInterstitialAdListener(InterstitialAdListener listener) {
        interstitialListener = listener;
    }

    public static void setMiscVideoAdListener(RewardedAdListener listener) {
        videoListener = listener;
    }

    public static boolean hasInterstitialAd(String placement) {
        return interstitialReady;
    }

    public static boolean hasRewardedVideoAd(String placement) {
        return videoReady;
    }

    public static void showInterstitialAd(Activity activity, String placement) {
        if (!interstitialReady) {
            return;
        }
        interstitialReady = false;
        if (interstitial == null) {
            interstitial = new MiscInterstitial(context);
        }
        interstitial.setAdId(placement);
        MAIN.post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdShowed(interstitial);
        });
        MAIN.post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdClosed(interstitial);
            loadInterstitial();
        });
    }

    public static void showRewardedVideoAd(Activity activity, String placement) {
        if (!videoReady) {
            return;
        }
        videoReady = false;
        if (rewarded == null) {
            rewarded = new MiscRewarded(context);
        }
        rewarded.setAdId(placement);
        MAIN.post(() -> {
            if (videoListener != null) videoListener.onRewardedAdShowed(rewarded);
        });
        MAIN.post(() -> {
            if (videoListener != null) videoListener.onRewardedAdCompleted(rewarded);
        });
        MAIN.post(() -> {
            if (videoListener != null) videoListener.onRewardedAdClosed(rewarded);
            loadVideo();
        });
    }

    public static void setSdkPriority(JSONArray config) {
        Log.v(TAG, "sdk priority " + config);
    }

    public static void setAdsInterstitialPriority(JSONArray config) {
        Log.v(TAG, "interstitial priority " + config);
    }

    public static void setIconAdConfig(JSONArray config) {
        Log.v(TAG, "icon config " + config);
    }

    public static void setAdsIconMediationConfig(JSONArray config) {
        Log.v(TAG, "icon mediation config " + config);
    }

    private static void showIcon(String network, String placement) {
        shownIcons.add(network + placement);
        Log.v(TAG, network + " icon shown " + placement);
    }

    private static void hideIcon(String network, String placement) {
        shownIcons.remove(network + placement);
        Log.v(TAG, network + " icon hidden " + placement);
    }

    public static void adFlyShowIconAd(Activity activity, String placement, int x, int y, int w, int h,
                                       boolean needUserIdentification) {
        showIcon("adFly", placement);
    }

    public static void adFlyHideIconAd(String placement) {
        hideIcon("adFly", placement);
    }

    public static void okSpinLoadIconAd(String placement) {
        MAIN.post(() -> readyIcons.add(placement));
    }

    public static boolean okSpinIsIconReady(String placement) {
        return readyIcons.contains(placement);
    }

    public static void okSpinShowIconAd(Activity activity, String placement, int x, int y, int w, int h) {
        if (readyIcons.contains(placement)) {
            showIcon("okSpin", placement);
        }
    }

    public static void okSpinHideIconAd(String placement) {
        hideIcon("okSpin", placement);
    }

    public static boolean okSpinIsInteractiveReady(String placement) {
        return context != null;
    }

    public static void okSpinOpenInteractive(Activity activity, String placement) {
        Log.v(TAG, "okSpin interactive opened " + placement);
    }

    private static Whao55k_mannga.GSpaceListener gSpaceListener;

    public static void setGSpaceListener(Whao55k_mannga.GSpaceListener listener) {
        gSpaceListener = listener;
    }

    public static void okSpinConsumeGSpaceOrder(String orderId) {
        Log.v(TAG, "okSpin order consumed " + orderId);
    }

    public static void flatAdsShowIconAd(Activity activity, String placement, int x, int y, int w, int h) {
        showIcon("flatAds", placement);
    }

    public static void flatAdsHideIconAd(String placement) {
        hideIcon("flatAds", placement);
    }

    public static void cashCatShowIconAd(Activity activity, String placement, int x, int y, int w, int h) {
        showIcon("cashCat", placement);
    }

    public static void cashCatHideIconAd(String placement) {
        hideIcon("cashCat", placement);
    }

    public static void mediationLoadIconAd(String placement) {
        MAIN.post(() -> readyIcons.add(placement));
    }

    public static void mediationShowIconAd(Activity activity, String placement, int x, int y, int w, int h) {
        if (readyIcons.contains(placement)) {
            showIcon("mediation", placement);
        }
    }

    public static void mediationHideIconAd(String placement) {
        hideIcon("mediation", placement);
    }

    private static final class MiscInterstitial extends InterstitialAd {
        MiscInterstitial(Context context) {
            super(context, NETWORK);
            setAdNetwork(NETWORK);
        }

        @Override
        public boolean isAdReady() {
            return interstitialReady;
        }

        @Override
        public void showAd(Activity activity, String placement) {
            showInterstitialAd(activity, placement);
        }
    }

    private static final class MiscRewarded extends RewardedAd {
        MiscRewarded(Context context) {
            super(context, NETWORK);
            setAdNetwork(NETWORK);
        }

        @Override
        public boolean isVideoReady() {
            return videoReady;
        }

        @Override
        public void showVideoAd(Activity activity, String placement) {
            showRewardedVideoAd(activity, placement);
        }
    }
}
