/*
 * Wraps an AppLovin MAX interstitial so that callers can attach or swap their own listeners at any
 * time, while the listeners registered with the SDK stay fixed. The constructor creates the ad and
 * registers two inner listeners once. Each callback forwards to whichever caller listener is
 * stored at that moment, and display, hide, click and revenue callbacks then record the ad through
 * AdLogger.logAd. Load, show and readiness calls pass straight through to the SDK object, so the
 * usual order is loadAd, then onAdLoaded or isReady, then showAd.
 */
package teltaNia;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAdWrapper {
    /**
     * Created once in the constructor and never reassigned, so every method calls it without a
     * null check.
     */
    private MaxInterstitialAd   interstitialAd;
    /**
     * Caller listeners stay null until set; while null, events are not forwarded but the logging
     * below still runs.
     */
    private MaxAdListener       listener;
    private MaxAdRevenueListener revenueListener;

    /**
     * The listener fields are still null here, so any event that arrives before setListener only
     * reaches the logging.
     */
    public InterstitialAdWrapper(String adUnitId, Activity activity) {
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // The field is read when the callback fires, so a listener set after loadAd still
                // receives later events.
                if (InterstitialAdWrapper.this.listener != null)
                    InterstitialAdWrapper.this.listener.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (InterstitialAdWrapper.this.listener != null)
                    InterstitialAdWrapper.this.listener.onAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (InterstitialAdWrapper.this.listener != null)
                    InterstitialAdWrapper.this.listener.onAdDisplayed(ad);

                // Logging runs after forwarding, so if the caller's listener throws, this call is
                // skipped.
                AdLogger.logAd(
                        eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                        eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                        ad
                );
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (InterstitialAdWrapper.this.listener != null)
                    InterstitialAdWrapper.this.listener.onAdHidden(ad);

                AdLogger.logAd(
                        eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                        eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                        ad
                );
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (InterstitialAdWrapper.this.listener != null)
                    InterstitialAdWrapper.this.listener.onAdClicked(ad);

                AdLogger.logAd(
                        eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                        eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                        ad
                );
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (InterstitialAdWrapper.this.listener != null)
                    InterstitialAdWrapper.this.listener.onAdDisplayFailed(ad, error);
            }
        });

        // Revenue callbacks use a separate listener slot, so a caller can receive revenue without
        // handling the other callbacks.
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if (InterstitialAdWrapper.this.revenueListener != null)
                    InterstitialAdWrapper.this.revenueListener.onAdRevenuePaid(ad);

                AdLogger.logAd(
                        eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                        eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                        ad
                );
            }
        });
    }

    /**
     * Reports the SDK object's own readiness, which is the check to make before calling showAd.
     */
    public boolean isReady () {
        return interstitialAd.isReady();
    }

    public void loadAd () {
        interstitialAd.loadAd();
    }

    public void showAd () {
        interstitialAd.showAd();
    }

    /**
     * Passes the placement name to the SDK together with the show request.
     */
    public void showAd(String placement) {
        interstitialAd.showAd(placement);
    }

    public void showAd(Activity activity, String placement) {
        this.showAd(placement);
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding but not logging.
     */
    public void setListener (MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener (MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }
}
