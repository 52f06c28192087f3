/*
 * Chooses which rewarded-video or interstitial ad object to show by walking two lists kept in
 * ascending priority order, and falls back to the library's RewardedAdManager or
 * InterstitialAdManager singleton when a list is empty or nothing is shown. The single instance
 * comes from getInstance. init or the priority setters then fill the lists, and each ad gets an
 * internal listener that forwards events to whichever outside listener is set at that moment. The
 * show methods use canShowAd, isLimited and isInLimitedLastTimes to decide whether every ad's loop
 * count is reset now, and they record that choice in two flags so the reset is repeated when the
 * shown ad closes.
 */
package sollaTor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ad.InterstitialAdManager;
import com.appsflyer.ad.RewardedAdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import ads.BaseAd;
import ads.InterstitialAd;
import ads.InterstitialAdListener;
import ads.RewardedAd;
import ads.RewardedAdListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriorityAdManager {
    /**
     * Tag for the verbose Log.v calls made when priorities are set.
     */
    private final String TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    /**
     * Created lazily by getInstance and then reused for the process lifetime.
     */
    private static PriorityAdManager instance;
    /**
     * Outside interstitial listener. It may be null, so every forward checks it first.
     */
    private InterstitialAdListener outInterstitialAdListener;
    /**
     * Starts empty in the constructor. init or setSdkPriority replace its contents, and only the
     * setters sort it.
     */
    private List<RewardedAd> rewardedVideoAds = null;
    /**
     * Set by showRewardedVideo and read when a rewarded ad closes, to repeat the loop-count reset.
     */
    private boolean shouldResetVideoOnClose = false;
    /**
     * Outside rewarded listener. It may be null and is checked before each forward.
     */
    private RewardedAdListener outVideoAdListener;
    private List<InterstitialAd> interstitialAds = null;
    /**
     * Interstitial counterpart of shouldResetVideoOnClose, set by showInterstitialAd.
     */
    private boolean shouldResetInterstitialOnClose = false;
    /**
     * One listener shared by every rewarded ad this manager builds, so all their events go through
     * the same forwarding and reset path.
     */
    private RewardedAdListener innerVideoListener;
    /**
     * One listener shared by every interstitial ad this manager builds.
     */
    private InterstitialAdListener innerInterstitialListener;

    // 按优先级排序，数值小的先尝试
    private static final Comparator<BaseAd> BY_PRIORITY = new Comparator<BaseAd>() {
        @Override
        public int compare(BaseAd a, BaseAd b) {
            // A negative result puts a first. For priorities 1 and 3 the result is -2, so 1 is
            // tried first, and entries left at -1 sort ahead of 0 and positive values.
            return a.getPriority() - b.getPriority();
        }
    };

    /**
     * Private, so the only way to get a manager is getInstance. The lists and inner listeners are
     * built once here and kept across later refills.
     */
    private PriorityAdManager() {
        rewardedVideoAds = new ArrayList<>();
        innerVideoListener = new RewardedAdListener() {
            @Override
            public void onRewardedAdShowed(RewardedAd ad) {
                // The getter is read at event time rather than captured, so a listener set after
                // an ad was created still receives that ad's events.
                if (getOutVideoAdListener() != null) {
                    getOutVideoAdListener().onRewardedAdShowed(ad);
                }
            }

            @Override
            public void onRewardedAdCompleted(RewardedAd ad) {
                if (getOutVideoAdListener() != null) {
                    getOutVideoAdListener().onRewardedAdCompleted(ad);
                }
            }

            @Override
            public void onRewardedAdClick(RewardedAd ad) {
                if (getOutVideoAdListener() != null) {
                    getOutVideoAdListener().onRewardedAdClick(ad);
                }
            }

            @Override
            public void onRewardedAdClosed(RewardedAd ad) {
                if (getOutVideoAdListener() != null) {
                    getOutVideoAdListener().onRewardedAdClosed(ad);
                }
                // Runs after the forward, so the outside listener sees the close before loop
                // counts are reset.
                resetRewardedLoopsIfNeeded();
            }
        };
        interstitialAds = new ArrayList<>();
        innerInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialAdShowed(InterstitialAd ad) {
                if (getOutInterstitialAdListener() != null) {
                    getOutInterstitialAdListener().onInterstitialAdShowed(ad);
                }
            }

            @Override
            public void onInterstitialAdClick(InterstitialAd ad) {
                if (getOutInterstitialAdListener() != null) {
                    getOutInterstitialAdListener().onInterstitialAdClick(ad);
                }
            }

            @Override
            public void onInterstitialAdClosed(InterstitialAd ad) {
                if (getOutInterstitialAdListener() != null) {
                    getOutInterstitialAdListener().onInterstitialAdClosed(ad);
                }
                // Resets interstitial loop counts only if the last showInterstitialAd call set the
                // flag.
                resetInterstitialLoopsIfNeeded();
            }
        };
    }

    /**
     * Lazy creation without synchronization. The first caller builds the instance and later calls
     * return the same one.
     */
    public static PriorityAdManager getInstance() {
        if (instance == null) {
            instance = new PriorityAdManager();
        }
        return instance;
    }

    /**
     * Replaces each list with one default ad, without setting priority or loop count and without
     * sorting. Calling it after a priority setter discards that setter's list.
     */
    public void init() {
        rewardedVideoAds.clear();
        RewardedAd rewardedAd = new ElleZa.AppsFlyerRewardedVideoAd(com.appsflyer.ad.AppBridge.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        rewardedAd.setRewardedAdListener(innerVideoListener);
        rewardedVideoAds.add(rewardedAd);

        interstitialAds.clear();
        InterstitialAd interstitialAd = new ElleZa.AppsFlyerInterstitialAd(com.appsflyer.ad.AppBridge.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        interstitialAd.setInterstitialAdListener(innerInterstitialListener);
        interstitialAds.add(interstitialAd);
    }

    /**
     * The stored listener is read on every rewarded event, so replacing it takes effect for ads
     * already built.
     */
    public void setOutVideoAdListener(RewardedAdListener listener) {
        this.outVideoAdListener = listener;
    }

    public RewardedAdListener getOutVideoAdListener() {
        return outVideoAdListener;
    }

    public void setOutInterstitialAdListener(InterstitialAdListener listener) {
        this.outInterstitialAdListener = listener;
    }

    public InterstitialAdListener getOutInterstitialAdListener() {
        return outInterstitialAdListener;
    }

    /**
     * Rebuilds the rewarded list from maps, each giving a type, a priority and a loop count, then
     * sorts the list and, on a new day, notifies each ad. Any failure ends with a list that still
     * has at least one ad.
     */
    public void setSdkPriority(List<Map<String, Object>> list) {
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));

        int priority = -1;
        int loopCount = -1;
        String adType;
        try {
            if (list != null && list.size() > 0) {
                rewardedVideoAds.clear();
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> map = list.get(i);
                    // Defaults are reset per entry, so an entry that fails to parse never inherits
                    // the previous entry's values.
                    adType = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                    priority = -1;
                    loopCount = -1;
                    try {
                        // If the value is not a String, or the map entry is null, the exception is
                        // caught below before priority and loopCount are read. The entry is then
                        // still added, with the default type and -1 for both numbers.
                        adType = (String) map.get(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                        try {
                            Object value = map.get(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                            // Parsing through double accepts 3, "3" and 3.0 alike. A value of 2.9
                            // truncates to 2, and "abc" throws and falls back to -1.
                            priority = null == value ? -1 : (int) Double.parseDouble(value.toString());
                        } catch (Exception e) {
                            priority = -1;
                        }
                        try {
                            Object value = map.get(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));

                            // Parsed the same way as priority. Missing or unparsable values become
                            // -1.
                            loopCount = null == value ? -1 : (int) Double.parseDouble(value.toString());
                        } catch (Exception e) {
                            loopCount = -1;
                        }
                        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + adType + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + priority + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + loopCount);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    // The type only chooses the class. Unmatched types, including the default,
                    // also become an AppsFlyerRewardedVideoAd, so every entry in the input yields
                    // exactly one ad.
                    if (TextUtils.equals(adType, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
                        RewardedAd rewardedAd = new ElleZa.AppsFlyerRewardedVideoAd(com.appsflyer.ad.AppBridge.getContext(), adType);
                        rewardedAd.setPriority(priority);
                        rewardedAd.setLoopCount(loopCount);
                        rewardedAd.setRewardedAdListener(innerVideoListener);
                        rewardedVideoAds.add(rewardedAd);
                    } else if (TextUtils.equals(adType, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
                        // The only branch that builds the mediation class. It receives the same
                        // adType string used for the match.
                        RewardedAd rewardedAd = new ElleZa.MediationRewardedVideoAd(com.appsflyer.ad.AppBridge.getContext(), adType);
                        rewardedAd.setPriority(priority);
                        rewardedAd.setLoopCount(loopCount);
                        rewardedAd.setRewardedAdListener(innerVideoListener);
                        rewardedVideoAds.add(rewardedAd);
                    } else {
                        RewardedAd rewardedAd = new ElleZa.AppsFlyerRewardedVideoAd(com.appsflyer.ad.AppBridge.getContext(), adType);
                        rewardedAd.setPriority(priority);
                        rewardedAd.setLoopCount(loopCount);
                        rewardedAd.setRewardedAdListener(innerVideoListener);
                        rewardedVideoAds.add(rewardedAd);
                    }
                }
            } else {
                // A null or empty input replaces the list with one default ad that has no priority
                // or loop count set.
                rewardedVideoAds.clear();
                RewardedAd rewardedAd = new ElleZa.AppsFlyerRewardedVideoAd(com.appsflyer.ad.AppBridge.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                rewardedAd.setRewardedAdListener(innerVideoListener);
                rewardedVideoAds.add(rewardedAd);
            }
        } catch (Exception e) {

            // Anything escaping the per-entry handling, such as a failing constructor, discards
            // the partly built list and installs the single default ad.
            rewardedVideoAds.clear();
            RewardedAd rewardedAd = new ElleZa.AppsFlyerRewardedVideoAd(com.appsflyer.ad.AppBridge.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            rewardedAd.setRewardedAdListener(innerVideoListener);
            rewardedVideoAds.add(rewardedAd);
        }

        // Collections.sort is stable, so equal priorities keep input order. Priorities [3, -1, 1]
        // become [-1, 1, 3].
        Collections.sort(rewardedVideoAds, BY_PRIORITY);
        // Runs after the rebuild, so only the new ads get onNewDay. Each setter call on a new day
        // repeats the notification for its fresh ads.
        if (isNewDay() && rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            for (int i = 0; i < rewardedVideoAds.size(); i++) {
                rewardedVideoAds.get(i).onNewDay();
            }
        }
    }

    /**
     * Same rebuild as the map version, fed from JSON. optJSONObject gives null for a non-object
     * element, and the opt call on it is caught, so that element is added with default type and -1
     * values.
     */
    public void setSdkPriority(JSONArray array) {
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));

        int priority = -1;
        int loopCount = -1;
        String adType;
        try {
            if (array != null && array.length() > 0) {
                rewardedVideoAds.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    adType = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                    priority = -1;
                    loopCount = -1;
                    try {
                        // A non-String value, such as a number, fails the cast, and the entry
                        // keeps the defaults for all three fields.
                        adType = (String) object.opt(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                        try {
                            Object opt = object.opt(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                            priority = null == opt ? -1 : (int) Double.parseDouble(opt.toString());
                        } catch (Exception e) {
                            priority = -1;
                        }
                        try {
                            Object opt = object.opt(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                            loopCount = null == opt ? -1 : (int) Double.parseDouble(opt.toString());
                        } catch (Exception e) {
                            loopCount = -1;
                        }
                        Log.v(TAG, new StringBuilder().append(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")).append(adType).append(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")).append(priority).append(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")).append(loopCount).toString());
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    // Same type dispatch as the map version: unmatched types fall through to the
                    // AppsFlyer rewarded class.
                    if (TextUtils.equals(adType, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
                        RewardedAd rewardedAd = new ElleZa.AppsFlyerRewardedVideoAd(com.appsflyer.ad.AppBridge.getContext(), adType);
                        rewardedAd.setPriority(priority);
                        rewardedAd.setLoopCount(loopCount);
                        rewardedAd.setRewardedAdListener(innerVideoListener);
                        rewardedVideoAds.add(rewardedAd);
                    } else if (TextUtils.equals(adType, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
                        RewardedAd rewardedAd = new ElleZa.MediationRewardedVideoAd(com.appsflyer.ad.AppBridge.getContext(), adType);
                        rewardedAd.setPriority(priority);
                        rewardedAd.setLoopCount(loopCount);
                        rewardedAd.setRewardedAdListener(innerVideoListener);
                        rewardedVideoAds.add(rewardedAd);
                    } else {
                        RewardedAd rewardedAd = new ElleZa.AppsFlyerRewardedVideoAd(com.appsflyer.ad.AppBridge.getContext(), adType);
                        rewardedAd.setPriority(priority);
                        rewardedAd.setLoopCount(loopCount);
                        rewardedAd.setRewardedAdListener(innerVideoListener);
                        rewardedVideoAds.add(rewardedAd);
                    }
                }
            } else {
                rewardedVideoAds.clear();
                RewardedAd rewardedAd = new ElleZa.AppsFlyerRewardedVideoAd(com.appsflyer.ad.AppBridge.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                rewardedAd.setRewardedAdListener(innerVideoListener);
                rewardedVideoAds.add(rewardedAd);
            }
        } catch (Exception e) {

            rewardedVideoAds.clear();
            RewardedAd rewardedAd = new ElleZa.AppsFlyerRewardedVideoAd(com.appsflyer.ad.AppBridge.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            rewardedAd.setRewardedAdListener(innerVideoListener);
            rewardedVideoAds.add(rewardedAd);
        }

        // Sorting happens after every path, including the single-default fallbacks.
        Collections.sort(rewardedVideoAds, BY_PRIORITY);
        if (isNewDay() && rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            for (int i = 0; i < rewardedVideoAds.size(); i++) {
                rewardedVideoAds.get(i).onNewDay();
            }
        }
    }

    /**
     * Interstitial version of the JSON rebuild. It fills interstitialAds, which showInterstitialAd
     * and hasInterstitialAd then walk in priority order.
     */
    public void setAdsInterstitialPriority(JSONArray array) {
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));

        int priority = -1;
        int loopCount = -1;
        String adType;
        try {
            if (array != null && array.length() > 0) {
                interstitialAds.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    adType = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                    priority = -1;
                    loopCount = -1;

                    try {
                        // As in the rewarded version, a failed cast leaves the entry with the
                        // default type and -1 for priority and loop count.
                        adType = (String) object.opt(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                        try {
                            Object opt = object.opt(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                            priority = null == opt ? -1 : (int) Double.parseDouble(opt.toString());
                        } catch (Exception e) {
                            priority = -1;
                        }

                        try {
                            Object opt = object.opt(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                            loopCount = null == opt ? -1 : (int) Double.parseDouble(opt.toString());
                        } catch (Exception e) {
                            loopCount = -1;
                        }

                        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + adType + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + priority
                                + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + loopCount);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    // Unmatched types fall through to AppsFlyerInterstitialAd, so no entry is
                    // dropped.
                    if (TextUtils.equals(adType, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
                        InterstitialAd interstitialAd = new ElleZa.AppsFlyerInterstitialAd(com.appsflyer.ad.AppBridge.getContext(), adType);
                        interstitialAd.setPriority(priority);
                        interstitialAd.setLoopCount(loopCount);
                        interstitialAd.setInterstitialAdListener(innerInterstitialListener);
                        interstitialAds.add(interstitialAd);
                    } else if (TextUtils.equals(adType, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
                        InterstitialAd interstitialAd = new ElleZa.MediationInterstitialAd(com.appsflyer.ad.AppBridge.getContext(), adType);
                        interstitialAd.setPriority(priority);
                        interstitialAd.setLoopCount(loopCount);
                        interstitialAd.setInterstitialAdListener(innerInterstitialListener);
                        interstitialAds.add(interstitialAd);
                    } else {
                        InterstitialAd interstitialAd = new ElleZa.AppsFlyerInterstitialAd(com.appsflyer.ad.AppBridge.getContext(), adType);
                        interstitialAd.setPriority(priority);
                        interstitialAd.setLoopCount(loopCount);
                        interstitialAd.setInterstitialAdListener(innerInterstitialListener);
                        interstitialAds.add(interstitialAd);
                    }
                }
            } else {
                // A null or empty array leaves one default interstitial ad.
                interstitialAds.clear();
                InterstitialAd interstitialAd = new ElleZa.AppsFlyerInterstitialAd(com.appsflyer.ad.AppBridge.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                interstitialAd.setInterstitialAdListener(innerInterstitialListener);
                interstitialAds.add(interstitialAd);
            }
        } catch (Exception e) {

            // A failure outside the per-entry try replaces everything with the single default
            // interstitial ad.
            interstitialAds.clear();
            InterstitialAd interstitialAd = new ElleZa.AppsFlyerInterstitialAd(com.appsflyer.ad.AppBridge.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            interstitialAd.setInterstitialAdListener(innerInterstitialListener);
            interstitialAds.add(interstitialAd);
        }

        // Ascending priority sets the order showInterstitialAd tries ads in.
        Collections.sort(interstitialAds, BY_PRIORITY);
        if (isNewDay() && interstitialAds != null && interstitialAds.size() > 0) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                interstitialAds.get(i).onNewDay();
            }
        }
    }

    /**
     * An empty list defers entirely to RewardedAdManager. Otherwise the result comes only from
     * this manager's own ads.
     */
    public boolean hasRewardedVideo(String placement) {
        if (rewardedVideoAds == null || rewardedVideoAds.size() <= 0) {
            return RewardedAdManager.getInstance().hasRewardedVideo(placement);
        }
        boolean anyReady = false;
        for (int i = 0; i < rewardedVideoAds.size(); i++) {
            // Once anyReady is true, the "|| anyReady" keeps it true, so the result is true when
            // at least one ad is ready. For [not ready, ready, not ready] it returns true.
            if (rewardedVideoAds.get(i).isVideoReady() || anyReady) {
                anyReady = true;
            } else {
                anyReady = false;
            }
        }
        return anyReady;
    }

    private boolean isNewDay() {
        // Day-change flag read from AppBridge. Every priority setter checks it after sorting.
        return com.appsflyer.ad.AppBridge.getIsNewDay();
    }

    /**
     * Last resort for showRewardedVideo. It ignores canShowAd and loop limits, shows the first
     * ready ad in priority order, and otherwise hands the request to RewardedAdManager.
     */
    private void showAnyRewardedVideo(Activity activity, String placement) {

        boolean shown = false;
        int index = 0;
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            while (true) {
                if (index >= rewardedVideoAds.size()) {
                    break;
                }
                RewardedAd rewardedAd = rewardedVideoAds.get(index);
                // Stops at the first ready ad, so at most one ad is shown per call.
                if (rewardedAd.isVideoReady()) {
                    rewardedAd.showVideoAd(activity, placement);
                    shown = true;
                    break;
                }
                index++;
            }
        }
        if (!shown) {
            RewardedAdManager.getInstance().showRewardedVideo(activity, placement);
        }
    }

    /**
     * Shows at most one rewarded ad, preferring the first ad whose canShowAd is true, then any
     * ready ad, then the library manager. It also decides whether every ad's loop count is reset.
     */
    public void showRewardedVideo(Activity activity, String placement) {

        if (rewardedVideoAds == null || rewardedVideoAds.size() <= 0) {
            RewardedAdManager.getInstance().showRewardedVideo(activity, placement);
            return;
        }

        boolean shown = false;
        boolean resetLoops;
        int count = rewardedVideoAds.size();
        // With a single ad, canShowAd is not consulted, only readiness, and loop counts are always
        // reset.
        if (count == 1) {
            RewardedAd rewardedAd = rewardedVideoAds.get(0);
            if (rewardedAd.isVideoReady()) {
                rewardedAd.showVideoAd(activity, placement);
                shown = true;
            } else {
                shown = false;
            }
            resetLoops = true;
        } else {
            resetLoops = false;
            // Trace for ads A, B, C. If A cannot show and is limited, nothing is set. If B can
            // show and is in its last limited times, it is shown, but it is not last, so no reset.
            // If A cannot show and is not limited, reset is set even when B is then shown.
            for (int i = 0; i < count; i++) {
                RewardedAd rewardedAd = rewardedVideoAds.get(i);
                if (rewardedAd.canShowAd()) {
                    // The reset is only requested when the ad shown is the last in the list.
                    if (rewardedAd.isInLimitedLastTimes() && i == count - 1) {
                        resetLoops = true;
                    }
                    rewardedAd.showVideoAd(activity, placement);
                    shown = true;
                    // Reached for a skipped ad that is not limited, or for the last ad when
                    // nothing earlier could be shown.
                    break;
                } else if (!rewardedAd.isLimited() || i == count - 1) {
                    // an unlimited network was skipped or the end of the list was reached
                    resetLoops = true;
                }
            }

        }
        if (!shown) {
            // Nothing passed canShowAd, or the single ad was not ready, so readiness alone
            // decides.
            showAnyRewardedVideo(activity, placement);
        }

        // Overwritten on every call, so only the most recent show decides whether the close resets
        // loops. When set, counts are reset here and again on close.
        shouldResetVideoOnClose = false;
        if (resetLoops) {
            shouldResetVideoOnClose = true;
            for (int i3 = 0; i3 < rewardedVideoAds.size(); i3++) {
                rewardedVideoAds.get(i3).resetLoopCount();
            }
        }
    }

    /**
     * Interstitial mirror of showRewardedVideo, using isAdReady and showAd in place of the video
     * methods.
     */
    public void showInterstitialAd(Activity activity, String placement) {

        if (interstitialAds == null || interstitialAds.size() <= 0) {
            InterstitialAdManager.getInstance().showInterstitialAd(activity, placement);
            return;
        }

        boolean shown = false;
        boolean resetLoops;
        int count = interstitialAds.size();
        // A single ad ignores canShowAd and always triggers a loop reset.
        if (count == 1) {
            InterstitialAd interstitialAd = interstitialAds.get(0);
            if (interstitialAd.isAdReady()) {
                interstitialAd.showAd(activity, placement);
                shown = true;
            } else {
                shown = false;
            }
            resetLoops = true;
        } else {
            resetLoops = false;
            for (int i = 0; i < count; i++) {
                InterstitialAd interstitialAd = interstitialAds.get(i);
                if (interstitialAd.canShowAd()) {
                    // Reset only when the shown ad is last and in its last limited times.
                    if (interstitialAd.isInLimitedLastTimes() && i == count - 1) {
                        resetLoops = true;
                    }
                    interstitialAd.showAd(activity, placement);
                    shown = true;
                    break;
                } else if (!interstitialAd.isLimited() || i == count - 1) {
                    // A skipped unlimited ad, or reaching the last ad without showing, schedules
                    // the reset.
                    resetLoops = true;
                }
            }


        }
        if (!shown) {
            // Falls back to the first ready ad regardless of canShowAd, then to
            // InterstitialAdManager.
            showAnyInterstitialAd(activity, placement);
        }

        // Cleared first so that a call without a reset cancels a pending reset from an earlier
        // show.
        shouldResetInterstitialOnClose = false;
        if (resetLoops) {
            shouldResetInterstitialOnClose = true;
            for (int i3 = 0; i3 < interstitialAds.size(); i3++) {
                interstitialAds.get(i3).resetLoopCount();
            }
        }
    }

    /**
     * Same accumulation as hasRewardedVideo: true if at least one interstitial isAdReady, and
     * deferred to InterstitialAdManager when the list is empty.
     */
    public boolean hasInterstitialAd(String placement) {
        if (interstitialAds == null || interstitialAds.size() <= 0) {
            return InterstitialAdManager.getInstance().hasInterstitialAd(placement);
        }
        boolean anyReady = false;
        for (int i = 0; i < interstitialAds.size(); i++) {
            if (interstitialAds.get(i).isAdReady() || anyReady) {
                anyReady = true;
            } else {
                anyReady = false;
            }
        }
        return anyReady;
    }

    /**
     * Shows the first ready interstitial in priority order, without checking canShowAd, else
     * delegates to InterstitialAdManager.
     */
    private void showAnyInterstitialAd(Activity activity, String placement) {

        boolean shown = false;
        int index = 0;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            while (true) {
                if (index >= interstitialAds.size()) {
                    break;
                }
                InterstitialAd interstitialAd = interstitialAds.get(index);
                if (interstitialAd.isAdReady()) {
                    interstitialAd.showAd(activity, placement);
                    shown = true;
                    break;
                }
                index++;
            }
        }
        if (!shown) {
            InterstitialAdManager.getInstance().showInterstitialAd(activity, placement);
        }
    }

    /**
     * Called from the inner rewarded listener on close. It repeats the reset showRewardedVideo
     * already applied, using the flag that call left behind.
     */
    private void resetRewardedLoopsIfNeeded() {

        if (shouldResetVideoOnClose && rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            for (int i = 0; i < rewardedVideoAds.size(); i++) {
                rewardedVideoAds.get(i).resetLoopCount();
            }
        }
    }

    /**
     * Called from the inner interstitial listener on close. It resets counts only when the last
     * showInterstitialAd requested it.
     */
    private void resetInterstitialLoopsIfNeeded() {

        if (shouldResetInterstitialOnClose && interstitialAds != null && interstitialAds.size() > 0) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                interstitialAds.get(i).resetLoopCount();
            }
        }
    }
}
