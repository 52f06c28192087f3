/*
 * Wraps one AppLovin MAX rewarded ad unit. Every SDK callback is passed on to an optional outside
 * listener. Rewards, impressions, closes, clicks and paid revenue are also reported to AdLogger as
 * video events. Callers create a wrapper with forAdUnit, may set a listener, call loadAd, and show
 * once isReady is true.
 */
package teltaNia;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class RewardedAdWrapper {
    private MaxRewardedAd          rewardedAd;
    /**
     * May be null, and is read anew at each callback, so setListener takes effect for the events
     * that follow and can be called after loading has started.
     */
    private MaxRewardedAdListener  listener;

    public static RewardedAdWrapper forAdUnit(String adUnitId, Activity activity) {
        return new RewardedAdWrapper(adUnitId, activity);
    }

    private RewardedAdWrapper(String adUnitId, Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);

        // Installed once per wrapper. Each callback forwards first and logs after, so if the
        // outside listener throws, the AdLogger line for that event is never reached.
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                if (RewardedAdWrapper.this.listener != null)
                    RewardedAdWrapper.this.listener.onUserRewarded(ad, reward);

                AdLogger.logAd(AdEventTypes.VIDEO, AdEventTypes.REWARDED, ad);
            }

            // Video start and completion, load results and display failures are forwarded only and
            // produce no AdLogger event.
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                if (RewardedAdWrapper.this.listener != null)
                    RewardedAdWrapper.this.listener.onRewardedVideoStarted(ad);
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                if (RewardedAdWrapper.this.listener != null)
                    RewardedAdWrapper.this.listener.onRewardedVideoCompleted(ad);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (RewardedAdWrapper.this.listener != null)
                    RewardedAdWrapper.this.listener.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (RewardedAdWrapper.this.listener != null)
                    RewardedAdWrapper.this.listener.onAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (RewardedAdWrapper.this.listener != null)
                    RewardedAdWrapper.this.listener.onAdDisplayed(ad);

                AdLogger.logAd(AdEventTypes.VIDEO, AdEventTypes.IMPRESSION, ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (RewardedAdWrapper.this.listener != null)
                    RewardedAdWrapper.this.listener.onAdHidden(ad);

                AdLogger.logAd(AdEventTypes.VIDEO, AdEventTypes.CLOSE, ad);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (RewardedAdWrapper.this.listener != null)
                    RewardedAdWrapper.this.listener.onAdClicked(ad);

                AdLogger.logAd(AdEventTypes.VIDEO, AdEventTypes.CLICK, ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (RewardedAdWrapper.this.listener != null)
                    RewardedAdWrapper.this.listener.onAdDisplayFailed(ad, error);
            }
        });

        // Revenue has its own listener and goes only to AdLogger; the outside listener never hears
        // of it.
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdLogger.logAd(AdEventTypes.VIDEO, AdEventTypes.REVENUE, ad);
            }
        });
    }

    public boolean isReady () {
        return rewardedAd.isReady();
    }

    /**
     * The load result comes back later through onAdLoaded or onAdLoadFailed, not from this call.
     */
    public void loadAd () {
        rewardedAd.loadAd();
    }

    /**
     * Only the placement is passed to the SDK.
     */
    public void showAd(Activity activity, String placement) {
        rewardedAd.showAd(placement);
    }

    /**
     * Passing null stops forwarding, but the AdLogger reporting above keeps running.
     */
    public void setListener (MaxRewardedAdListener listener) {
        this.listener = listener;
    }
}
