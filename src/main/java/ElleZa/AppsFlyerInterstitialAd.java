/*
 * Adapts an interstitial placement to the ads.InterstitialAd base class by delegating to the
 * InterstitialAdManager singleton. The constructor registers a callback that turns shown, clicked
 * and closed events into calls on this object's interstitial listener, while isAdReady and showAd
 * query and drive the same manager. Load success and failure events are received but ignored, so
 * readiness is only known by polling isAdReady.
 */
package ElleZa;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.InterstitialAdManager;

public class AppsFlyerInterstitialAd extends ads.InterstitialAd {

    public AppsFlyerInterstitialAd(Context context, String placementId) {
        super(context, placementId);

        setAdNetwork(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));

        // The string argument of every event is ignored, and each forwarded event names this
        // wrapper as the ad.
        InterstitialAdManager.getInstance().setListener(new com.appsflyer.ad.AdCallback() {
            @Override
            public void onAdShown(String s) {
                // The show count is incremented before the listener is told, and even when no
                // listener is set.
                addShowCount();
                if (getInterstitialAdListener() != null) {
                    getInterstitialAdListener().onInterstitialAdShowed(AppsFlyerInterstitialAd.this);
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
                if (getInterstitialAdListener() != null) {
                    getInterstitialAdListener().onInterstitialAdClick(AppsFlyerInterstitialAd.this);
                }
            }

            @Override
            public void onAdClosed(String s) {
                if (getInterstitialAdListener() != null) {
                    getInterstitialAdListener().onInterstitialAdClosed(AppsFlyerInterstitialAd.this);
                }
            }


            @Override
            public void onAdRewarded(String s) {
            }
        });

    }

    @Override
    public boolean isAdReady() {
        // Readiness is asked with an empty string, not with the placement id given to the
        // constructor.
        return InterstitialAdManager.getInstance().hasInterstitialAd("");
    }

    @Override
    public void showAd(Activity activity, String scene) {
        // The scene is recorded as the ad id before display starts.
        setAdId(scene);
        InterstitialAdManager.getInstance().showInterstitialAd(activity, scene);
    }
}
