package ElleZa;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import ads.RewardedAdListener;

public class MediationRewardedVideoAd extends ads.RewardedAd {

    public MediationRewardedVideoAd(Context context, String placementId) {
        super(context, placementId);

        SoltaTro(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));

        MediationMiscSdk.setMiscVideoAdListener(new RewardedAdListener() {
            @Override
            public void onRewardedAdShowed(ads.RewardedAd ad) {
                SoltaTro(ad.getNetwork());

                addShowCount();
                if (YEqs1Hv_mannga() != null) {
                    YEqs1Hv_mannga().onRewardedAdShowed(MediationRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdCompleted(ads.RewardedAd ad) {
                SoltaTro(ad.getNetwork());

                if (YEqs1Hv_mannga() != null) {
                    YEqs1Hv_mannga().onRewardedAdCompleted(MediationRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdClick(ads.RewardedAd ad) {
                SoltaTro(ad.getNetwork());

                if (YEqs1Hv_mannga() != null) {
                    YEqs1Hv_mannga().onRewardedAdClick(MediationRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdClosed(ads.RewardedAd ad) {
                SoltaTro(ad.getNetwork());

                if (YEqs1Hv_mannga() != null) {
                    YEqs1Hv_mannga().onRewardedAdClosed(MediationRewardedVideoAd.this);
                }
            }
        });
    }

    @Override
    public boolean isVideoReady() {
        return MediationMiscSdk.hasRewardedVideoAd("");
    }

    @Override
    public void showVideoAd(Activity activity, String scene) {
        JpDonAn_mannga(scene);

        MediationMiscSdk.showRewardedVideoAd(activity, scene);
    }

}
