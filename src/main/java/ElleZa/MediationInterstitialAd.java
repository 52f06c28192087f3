/*
 * Exposes the mediation SDK's miscellaneous interstitial slot as an ads.InterstitialAd. A listener
 * registered with MediationMiscSdk receives events carrying the ad that served them, and each
 * handler copies that ad's network onto this wrapper before re-raising the event with the wrapper
 * as the source. Readiness checks and display go straight to the static MediationMiscSdk methods.
 */
package ElleZa;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

public class MediationInterstitialAd extends ads.InterstitialAd {

    public MediationInterstitialAd(Context context, String placementId) {
        super(context, placementId);

        // The network set here is only a starting value, because every event overwrites it with
        // the serving ad's network.
        setAdNetwork(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));

        MediationMiscSdk.setMiscInterstitialAdListener(new ads.InterstitialAdListener() {
            @Override
            public void onInterstitialAdShowed(ads.InterstitialAd ad) {
                // Copying the network first means a listener that reads getNetwork on the wrapper
                // sees the network that actually served the ad.
                setAdNetwork(ad.getNetwork());

                // Only the show event increments the count.
                addShowCount();
                if (getInterstitialAdListener() != null) {
                    getInterstitialAdListener().onInterstitialAdShowed(MediationInterstitialAd.this);
                }
            }

            @Override
            public void onInterstitialAdClick(ads.InterstitialAd ad) {
                setAdNetwork(ad.getNetwork());

                if (getInterstitialAdListener() != null) {
                    getInterstitialAdListener().onInterstitialAdClick(MediationInterstitialAd.this);
                }
            }

            @Override
            public void onInterstitialAdClosed(ads.InterstitialAd ad) {
                setAdNetwork(ad.getNetwork());

                if (getInterstitialAdListener() != null) {
                    getInterstitialAdListener().onInterstitialAdClosed(MediationInterstitialAd.this);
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
        setAdId(scene);
        // setAdId runs first, so the scene is recorded even if this call throws.
        MediationMiscSdk.showInterstitialAd(activity, scene);
    }
}
