/*
 * Keeps one process-wide interstitial ad. It builds an ad wrapper for the configured unit id and
 * forwards the wrapper's events to an optional AdCallback, tagged with the last placement. Callers
 * must set the unit id before withActivity, because loading refuses an empty id. updateAdUnitId
 * swaps the id and reloads at once. Failed loads and shows retry with a doubling delay posted on
 * the app handler, and a load, display or close resets that backoff.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Date;

public class InterstitialAdManager {
    /**
     * The singleton is built in the static block, after TAG is assigned.
     */
    private static final InterstitialAdManager instance;
    private static String TAG = "";
    /**
     * This field is static and shared by every callback. It is set only when a show passes the
     * readiness check, so load events before the first show report an empty string.
     */
    public static String currentPlacement = "";
    /**
     * This is null until a load passes its checks, and it is replaced by a new wrapper on each
     * such load.
     */
    private teltaNia.InterstitialAdWrapper interstitialAd;
    /**
     * Epoch milliseconds of the last display or close, where 0 means neither has happened.
     */
    private long lastDisplayTime = 0;
    private AdCallback listener = null;
    private String adUnitId = "";
    /**
     * Exponent for the retry delay, set back to 0 by a successful load, a display or a close.
     */
    private int retryAttempt = 0;

    static {
        TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");

        instance = new InterstitialAdManager();
    }

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        return instance;
    }

    public InterstitialAdManager withActivity(Activity activity) {
        this.loadInterstitialAd(activity);
        return this;
    }

    /**
     * Returns true only when a wrapper exists and reports ready. The same single ad serves every
     * placement.
     */
    public boolean hasInterstitialAd(String placement) {
        if (interstitialAd == null) {
            return false;
        }
        if (interstitialAd.isReady()) {
            return true;
        }
        return false;
    }

    public void showInterstitialAd(Activity activity, String placement) {
        if (!hasInterstitialAd(placement)) {
            return;
        }
        // The placement is recorded before showing, so the display, click and close callbacks
        // report it.
        currentPlacement = placement;

        this.interstitialAd.showAd(activity, placement);
    }

    public long getLastDisplayTime() {
        return lastDisplayTime;
    }

    public void updateLastDisplayTime() {
        this.lastDisplayTime = new Date().getTime();

    }


    public InterstitialAdManager setListener(AdCallback listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Empty ids and ids equal to the current one are ignored. Otherwise the new id is stored and a
     * new wrapper is loaded on the current activity, replacing the old one.
     */
    public InterstitialAdManager updateAdUnitId(String adUnitId) {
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
        InterstitialAdManager.getInstance().loadInterstitialAd(RenraBex.AppHelper.getActivity());
        return this;
    }

    /**
     * Returns without loading when the id is empty, when it equals a value the code rejects, or
     * when there is no live activity. In each of those cases any existing wrapper is kept.
     */
    private void loadInterstitialAd(Activity activity) {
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

        // Only this new wrapper gets the listener below. Retries and reloads use the field, so
        // they always act on the newest wrapper.
        interstitialAd = new teltaNia.InterstitialAdWrapper(adUnitId, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (listener != null) {
                    listener.onAdLoaded(currentPlacement);
                }
                resetRetry();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.e(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                if (listener != null) {
                    listener.onAdLoadFailure(currentPlacement);
                }
                // A failed load notifies the listener and then schedules a delayed retry.
                scheduleRetry();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) {
                    listener.onAdShown(currentPlacement);
                }
                updateLastDisplayTime();
                resetRetry();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // After a close the ad is reloaded at once, not through the backoff, so the next
                // show can find a fresh ad.
                resetRetry();
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }

                if (listener != null) {
                    listener.onAdClosed(currentPlacement);
                }
                // The display time is stamped again on close, so it reflects the later of the two
                // events.
                updateLastDisplayTime();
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
                // A failed show goes through the same backoff as a failed load and does not notify
                // the listener.
                scheduleRetry();
            }
        });
        interstitialAd.loadAd();
    }

    // Exponential backoff: 1s, 2s, 4s ... capped at 2^9 seconds.
    private void scheduleRetry() {
        // The clamp runs before use. Attempt 0 gives 1000 ms, attempt 3 gives 8000 ms, and the
        // longest delay is 2^9 × 1000 = 512000 ms.
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }
        int delayMillis = (int) (Math.pow(2, retryAttempt) * 1000);
        RenraBex.AppHelper.getHandler().postDelayed(retryRunnable, delayMillis);
        // The counter is incremented after posting, so it can reach 10 until the next call clamps
        // it back to 9.
        retryAttempt++;
    }

    private void resetRetry() {
        retryAttempt = 0;
    }

    /**
     * Each scheduleRetry posts this same instance again, and earlier pending posts are not
     * removed. When it runs, it reloads whatever wrapper the field holds at that moment.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
    };

}
