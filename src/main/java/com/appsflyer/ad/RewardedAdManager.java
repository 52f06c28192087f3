/*
 * Keeps one process-wide rewarded ad, with the same setup order as the interstitial manager: set
 * the unit id, optionally set the listener, then call withActivity. Wrapper events go to an
 * optional AdCallback tagged with the last shown placement, including the reward event.
 * lastDisplayTime links the display and close callbacks to the readiness check, which starts a new
 * load if a display never reported closing. Loading errors are caught and printed, and failed
 * loads or shows retry with a doubling delay on the app handler.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class RewardedAdManager {
    private static final RewardedAdManager instance;
    private static String TAG = "";
    /**
     * This static field is shared by all callbacks and is set only when a show passes the
     * readiness check.
     */
    public static String currentPlacement = "";
    private teltaNia.RewardedAdWrapper rewardedAd;
    private String adUnitId = "";
    private int retryAttempt = 0;
    /**
     * Set on display and cleared on close, so a nonzero value means a display with no close
     * reported yet.
     */
    private long lastDisplayTime = 0;
    private AdCallback listener = null;

    static {
        TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        instance = new RewardedAdManager();
    }

    private RewardedAdManager() {
    }

    public static RewardedAdManager getInstance() {
        return instance;
    }

    public RewardedAdManager withActivity(Activity activity) {
        this.loadRewardedAd(activity);
        return this;
    }

    /**
     * When the ad is not ready and a display older than 45000 ms never closed, this clears the
     * stamp, starts a load and still returns false. For example, with a display at t=0 and a query
     * at t=50000, a load starts. A later query before that load finishes sees a stamp of 0 and
     * starts no second load.
     */
    public boolean hasRewardedVideo(String placement) {
        if (this.rewardedAd == null) {
            return false;
        }
        if (this.rewardedAd.isReady()) {
            return true;
        }

        // An ad shown more than 45 seconds ago that never reported closing: load a fresh one.
        boolean showAgain = lastDisplayTime > 0
                && (System.currentTimeMillis() - lastDisplayTime) > 45000;

        if (showAgain) {
            lastDisplayTime = 0;
            rewardedAd.loadAd();
        }

        return false;
    }

    /**
     * A show attempt can therefore trigger the stale-display reload as a side effect.
     */
    public void showRewardedVideo(Activity activity, String placement) {

        if (!hasRewardedVideo(placement)) {
            return;
        }
        currentPlacement = placement;
        this.rewardedAd.showAd(activity, placement);
    }

    public RewardedAdManager setListener(AdCallback listener) {
        this.listener = listener;
        return this;
    }

    public RewardedAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Empty ids and unchanged ids are ignored. A new id is stored and loaded at once on the
     * current activity.
     */
    public RewardedAdManager updateAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            return this;
        }

        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            return this;
        }

        this.adUnitId = adUnitId;

        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        RewardedAdManager.getInstance().loadRewardedAd(RenraBex.AppHelper.getActivity());
        return this;
    }

    /**
     * Any exception from the checks, the wrapper creation or the first load is caught and printed.
     * If creation throws, the previous wrapper stays in the field.
     */
    private void loadRewardedAd(Activity activity) {
        try {

            if (TextUtils.isEmpty(adUnitId)) {
                Log.e(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                return;
            }
            if (TextUtils.equals(adUnitId, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
                Log.e(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                return;
            }
            if (activity == null || activity.isFinishing()) {
                Log.e(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                return;
            }


            // The field is replaced before the listener is attached, so a failure after this line
            // leaves a wrapper with no listener.
            rewardedAd = teltaNia.RewardedAdWrapper.forAdUnit(adUnitId, activity);

            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    if (listener != null) {
                        listener.onAdRewarded(currentPlacement);
                    }
                }

                // Start and completion events are not forwarded to the listener.
                @Override
                public void onRewardedVideoStarted(MaxAd ad) {
                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {

                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    if (listener != null) {
                        listener.onAdLoaded(currentPlacement);
                    }
                    resetRetry();
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    Log.e(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + maxError.getMessage());
                    if (listener != null) {
                        listener.onAdLoadFailure(currentPlacement);
                    }
                    scheduleRetry();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    // Stamped in milliseconds for the 45-second stale check in hasRewardedVideo.
                    lastDisplayTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onAdShown(currentPlacement);
                    }
                    resetRetry();
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Cleared before anything else, so a closed ad never triggers the stale
                    // reload.
                    lastDisplayTime = 0;
                    if (listener != null) {
                        listener.onAdClosed(currentPlacement);
                    }
                    resetRetry();

                    // Reloads at once after a close instead of waiting for the backoff.
                    if (rewardedAd != null) {
                        rewardedAd.loadAd();
                    }
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    if (listener != null) {
                        listener.onAdClicked(currentPlacement);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.e(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + error.getAdLoadFailureInfo());
                    // A failed show retries through the backoff without notifying the listener.
                    scheduleRetry();
                }
            });
            rewardedAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Exponential backoff: 1s, 2s, 4s ... capped at 2^9 seconds.
    private void scheduleRetry() {
        // Same schedule as the interstitial manager: attempt n waits 2^n × 1000 ms, so attempt 2
        // gives 4000 ms and the cap at 9 gives 512000 ms.
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }
        int delayMillis = (int) (Math.pow(2, retryAttempt) * 1000);
        RenraBex.AppHelper.getHandler().postDelayed(retryRunnable, delayMillis);
        // The counter is incremented after posting, so the next failure doubles the delay.
        retryAttempt++;
    }

    private void resetRetry() {
        retryAttempt = 0;
    }

    /**
     * Pending posts of this one instance are never cancelled, so several retries can be queued.
     * Each one reloads the wrapper the field holds when it runs.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (rewardedAd != null) {
                rewardedAd.loadAd();
            }
        }
    };
}
