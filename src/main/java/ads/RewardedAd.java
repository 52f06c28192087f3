/*
 * Rewarded ad base that works like the interstitial one: its daily count is stored under its own
 * prefix plus sdk, and canShowAd requires isVideoReady and no active limit.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import util.StringDecoder;

public abstract class RewardedAd extends BaseAd {
    private static String KEY_PREFIX = "";
    private RewardedAdListener listener;

    static {
        // Set during class initialisation, so the prefix already exists when BaseAd's constructor
        // calls getPrefKey.
        KEY_PREFIX = StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    String getPrefKey() {
        return KEY_PREFIX + sdk;
    }

    public RewardedAd(Context context, String sdkType) {
        super(context, sdkType);
        setAdType(StringDecoder.decode(new byte[]{}, ""));
    }

    public void setRewardedAdListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public RewardedAdListener getRewardedAdListener() {
        return listener;
    }

    /**
     * Returns the same listener as getRewardedAdListener.
     */
    public RewardedAdListener getAdListener() {
        return listener;
    }

    public abstract boolean isVideoReady();

    public abstract void showVideoAd(Activity activity, String placement);

    public boolean canShowAd() {
        return isVideoReady() && !isLimited();
    }
}
