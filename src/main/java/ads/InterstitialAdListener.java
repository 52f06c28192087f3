/*
 * Callbacks an interstitial ad reports when it is shown, closed or clicked, passing itself.
 */
package ads;

public interface InterstitialAdListener {

    void onInterstitialAdShowed(InterstitialAd ad);

    void onInterstitialAdClosed(InterstitialAd ad);

    void onInterstitialAdClick(InterstitialAd ad);
}
