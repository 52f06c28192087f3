package ElleZa;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.RewardedAdManager;

public class AppsFlyerRewardedVideoAd extends ads.RewardedAd {

    public AppsFlyerRewardedVideoAd(Context context, String placementId) {
        super(context, placementId);

        SoltaTro(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));

        RewardedAdManager.getInstance().setListener(new com.appsflyer.ad.AdCallback() {
            @Override
            public void onAdShown(String s) {
                addShowCount();
                if (YEqs1Hv_mannga() != null) {
                    YEqs1Hv_mannga().onRewardedAdShowed(AppsFlyerRewardedVideoAd.this);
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
                if (YEqs1Hv_mannga() != null) {
                    YEqs1Hv_mannga().onRewardedAdClick(AppsFlyerRewardedVideoAd.this);
                }
            }

            @Override
            public void onAdRewarded(String s) {
                if (YEqs1Hv_mannga() != null) {
                    YEqs1Hv_mannga().onRewardedAdCompleted(AppsFlyerRewardedVideoAd.this);
                }
            }

            @Override
            public void onAdClosed(String s) {
                if (YEqs1Hv_mannga() != null) {
                    YEqs1Hv_mannga().onRewardedAdClosed(AppsFlyerRewardedVideoAd.this);
                }
            }
        });
    }

    @Override
    public boolean isVideoReady() {
        return RewardedAdManager.getInstance().hasRewardedVideo("");
    }

    @Override
    public void showVideoAd(Activity activity, String scene) {
        JpDonAn_mannga(scene);
        RewardedAdManager.getInstance().showRewardedVideo(activity, scene);
    }
}
