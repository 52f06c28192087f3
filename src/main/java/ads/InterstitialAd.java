/*
 * Interstitial ad base that stores its daily count under KEY_PREFIX plus the sdk value, and allows
 * a show only when the subclass reports ready and no limit is reached.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import util.StringDecoder;

public abstract class InterstitialAd extends BaseAd {

    private static String KEY_PREFIX = "";
    private InterstitialAdListener listener;

    static {
        // Assigned during class initialisation, before any constructor runs, because BaseAd's
        // constructor already calls getPrefKey.
        KEY_PREFIX = StringDecoder.decode(new byte[]{}, "");
    }

    public InterstitialAd(Context context, String sdkType) {
        super(context, sdkType);
        setAdType(StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    String getPrefKey() {
        // Instances with the same sdk value share one stored daily count.
        return KEY_PREFIX + sdk;
    }

    public abstract boolean isAdReady();

    public abstract void showAd(Activity activity, String placement);

    public InterstitialAdListener getInterstitialAdListener() {
        return listener;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean canShowAd() {
        return isAdReady() && !isLimited();
    }
}
