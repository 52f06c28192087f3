package ElleZa;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

public class MediationInterstitialAd extends ads.InterstitialAd {

    public MediationInterstitialAd(Context context, String placementId) {
        super(context, placementId);

        SoltaTro(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));

        MediationMiscSdk.setMiscInterstitialAdListener(new ads.InterstitialAdListener() {
            @Override
            public void onInterstitialAdShowed(ads.InterstitialAd ad) {
                SoltaTro(ad.getNetwork());

                addShowCount();
                if (gBfDMPT_mannga() != null) {
                    gBfDMPT_mannga().onInterstitialAdShowed(MediationInterstitialAd.this);
                }
            }

            @Override
            public void onInterstitialAdClick(ads.InterstitialAd ad) {
                SoltaTro(ad.getNetwork());

                if (gBfDMPT_mannga() != null) {
                    gBfDMPT_mannga().onInterstitialAdClick(MediationInterstitialAd.this);
                }
            }

            @Override
            public void onInterstitialAdClosed(ads.InterstitialAd ad) {
                SoltaTro(ad.getNetwork());

                if (gBfDMPT_mannga() != null) {
                    gBfDMPT_mannga().onInterstitialAdClosed(MediationInterstitialAd.this);
                }
            }
        });
    }

    @Override
    public boolean isAdReady() {
        return MediationMiscSdk.hasInterstitialAd("");
    }

    @Override
    public void showAd(Activity activity, String scene) {
        JpDonAn_mannga(scene);
        MediationMiscSdk.showInterstitialAd(activity, scene);
    }
}
