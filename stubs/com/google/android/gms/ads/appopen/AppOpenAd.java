// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd (Google Mobile Ads 23.x, before 24.0 removed the
// orientation argument): a load calls back loaded on the main looper (or failed while failNextLoads > 0; an ad
// loaded while brokenNextLoads > 0 fails every show), a show calls back showed and impression, dismissShowing()
// dismisses the ad on screen. The statics are the tests' hooks.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static int failNextLoads = 0;
    public static int brokenNextLoads = 0;
    private static AppOpenAd showing;

    private FullScreenContentCallback callback;
    private boolean broken;

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }

    public static void load(Context context, final String adUnitId, AdRequest request, int orientation,
                            final AppOpenAdLoadCallback loadCallback) {
        final boolean fail = failNextLoads > 0;
        if (fail) {
            failNextLoads--;
        }
        final boolean broken = !fail && brokenNextLoads > 0;
        if (broken) {
            brokenNextLoads--;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    loadCallback.onAdFailedToLoad(new LoadAdError(3, "no fill (stand-in)"));
                } else {
                    AppOpenAd ad = new AppOpenAd();
                    ad.broken = broken;
                    loadCallback.onAdLoaded(ad);
                }
            }
        });
    }

    /** Dismisses the ad on screen; false when none was showing. */
    public static boolean dismissShowing() {
        AppOpenAd current = showing;
        showing = null;
        if (current == null) {
            return false;
        }
        if (current.callback != null) {
            current.callback.onAdDismissedFullScreenContent();
        }
        return true;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (broken) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "failed to show (stand-in)"));
            }
            return;
        }
        showing = this;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }
}
