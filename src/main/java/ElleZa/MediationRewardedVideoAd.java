/*
 * Exposes the mediation SDK's miscellaneous rewarded video slot as an ads.RewardedAd. A
 * RewardedAdListener registered with MediationMiscSdk receives each event together with the inner
 * ad that produced it. Every handler first copies that ad's network onto this wrapper, then
 * forwards the same event to this wrapper's own listener, passing the wrapper rather than the
 * inner ad. isVideoReady and showVideoAd call the static MediationMiscSdk methods directly.
 */
package ElleZa;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import ads.RewardedAdListener;

public class MediationRewardedVideoAd extends ads.RewardedAd {

    public MediationRewardedVideoAd(Context context, String placementId) {
        super(context, placementId);

        // This initial network is replaced as soon as any mediation event arrives.
        setAdNetwork(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));

        MediationMiscSdk.setMiscVideoAdListener(new RewardedAdListener() {
            @Override
            public void onRewardedAdShowed(ads.RewardedAd ad) {
                // Updating the network before notifying lets the listener read the real serving
                // network from the wrapper it receives.
                setAdNetwork(ad.getNetwork());

                // Of the four events, only the show increments the show count.
                addShowCount();
                if (getRewardedAdListener() != null) {
                    getRewardedAdListener().onRewardedAdShowed(MediationRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdCompleted(ads.RewardedAd ad) {
                // Completion is relayed as completion, with no separate reward step on this path.
                setAdNetwork(ad.getNetwork());

                if (getRewardedAdListener() != null) {
                    getRewardedAdListener().onRewardedAdCompleted(MediationRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdClick(ads.RewardedAd ad) {
                setAdNetwork(ad.getNetwork());

                if (getRewardedAdListener() != null) {
                    getRewardedAdListener().onRewardedAdClick(MediationRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdClosed(ads.RewardedAd ad) {
                setAdNetwork(ad.getNetwork());

                if (getRewardedAdListener() != null) {
                    getRewardedAdListener().onRewardedAdClosed(MediationRewardedVideoAd.this);
                }
            }
        });
    }

    @Override
    public boolean isVideoReady() {
        // Readiness is queried with an empty string rather than the placement id.
        return MediationMiscSdk.hasRewardedVideoAd("");
    }

    @Override
    public void showVideoAd(Activity activity, String scene) {
        // The scene becomes the ad id before the SDK shows the video, so it is already set if this
        // wrapper's callbacks fire.
        setAdId(scene);

        MediationMiscSdk.showRewardedVideoAd(activity, scene);
    }

}
