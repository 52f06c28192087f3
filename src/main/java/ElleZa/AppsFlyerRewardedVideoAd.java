/*
 * Adapts a rewarded video placement to the ads.RewardedAd base class by delegating to the
 * RewardedAdManager singleton. The constructor installs a callback that relays shown, clicked,
 * rewarded and closed events to this object's rewarded listener, and isVideoReady and showVideoAd
 * poll and trigger the same manager. Load success and failure are swallowed, so callers learn
 * readiness only by polling isVideoReady.
 */
package ElleZa;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.RewardedAdManager;

public class AppsFlyerRewardedVideoAd extends ads.RewardedAd {

    public AppsFlyerRewardedVideoAd(Context context, String placementId) {
        super(context, placementId);

        setAdNetwork(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));

        RewardedAdManager.getInstance().setListener(new com.appsflyer.ad.AdCallback() {
            @Override
            public void onAdShown(String s) {
                // Counting happens whether or not a listener is attached.
                addShowCount();
                if (getRewardedAdListener() != null) {
                    getRewardedAdListener().onRewardedAdShowed(AppsFlyerRewardedVideoAd.this);
                }
            }

            @Override
            public void onAdLoaded(String s) {
            }

            @Override
            public void onAdLoadFailure(String s) {
            }

            @Override
            public void onAdClicked(String s) {
                if (getRewardedAdListener() != null) {
                    getRewardedAdListener().onRewardedAdClick(AppsFlyerRewardedVideoAd.this);
                }
            }

            @Override
            public void onAdRewarded(String s) {
                // The manager's rewarded event is surfaced as onRewardedAdCompleted, since the
                // listener has no separate reward method on this path.
                if (getRewardedAdListener() != null) {
                    getRewardedAdListener().onRewardedAdCompleted(AppsFlyerRewardedVideoAd.this);
                }
            }

            @Override
            public void onAdClosed(String s) {
                if (getRewardedAdListener() != null) {
                    getRewardedAdListener().onRewardedAdClosed(AppsFlyerRewardedVideoAd.this);
                }
            }
        });
    }

    @Override
    public boolean isVideoReady() {
        // The empty string is passed instead of the constructor's placement id.
        return RewardedAdManager.getInstance().hasRewardedVideo("");
    }

    @Override
    public void showVideoAd(Activity activity, String scene) {
        // The scene name is stored as the ad id before the manager is asked to show the video.
        setAdId(scene);
        RewardedAdManager.getInstance().showRewardedVideo(activity, scene);
    }
}
