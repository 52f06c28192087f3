package ElleZa;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.sollaTor_2;

public class AppsFlyerInterstitialAd extends ads.InterstitialAd {

    public AppsFlyerInterstitialAd(Context context, String placementId) {
        super(context, placementId);

        SoltaTro(eir7jgU_mannga.eir7jgU_mannga_2.teltaNia(new byte[]{}, ""));

        sollaTor_2.E0b43Px_mannga().teltaNia(new com.appsflyer.ad.eir7jgU_mannga_2() {
            @Override
            public void Whao55k_mannga(String s) {
                addShowCount();
                if (gBfDMPT_mannga() != null) {
                    gBfDMPT_mannga().onInterstitialAdShowed(AppsFlyerInterstitialAd.this);
                }

            }

            @Override
            public void onAdLoaded(String s) {
            }

            @Override
            public void sollaTor(String s) {
            }

            @Override
            public void onAdClicked(String s) {
                if (gBfDMPT_mannga() != null) {
                    gBfDMPT_mannga().onInterstitialAdClick(AppsFlyerInterstitialAd.this);
                }
            }

            @Override
            public void onAdClosed(String s) {
                if (gBfDMPT_mannga() != null) {
                    gBfDMPT_mannga().onInterstitialAdClosed(AppsFlyerInterstitialAd.this);
                }
            }


            @Override
            public void onAdRewarded(String s) {
            }
        });

    }

    @Override
    public boolean isAdReady() {
        return sollaTor_2.E0b43Px_mannga().hasInterstitialAd("");
    }

    @Override
    public void showAd(Activity activity, String scene) {
        JpDonAn_mannga(scene);
        sollaTor_2.E0b43Px_mannga().showInterstitialAd(activity, scene);
    }
}
