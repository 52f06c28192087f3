// Stand-in for com.applovin.mediation.ads.MaxAdView (AppLovin MAX 12.x banner): a View whose load calls
// back loaded on the main looper (or failed while FullscreenStandIn.failNextLoads > 0), with its auto-refresh switch;
// a loaded banner calls back displayed when it goes on screen (attached to a window) and hidden when it leaves.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean autoRefresh = true;
    private MaxAd loaded;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        final boolean fail = FullscreenStandIn.failNextLoads > 0;
        if (fail) {
            FullscreenStandIn.failNextLoads--;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (fail) {
                    listener.onAdLoadFailed(adUnitId, new FullscreenStandIn.LoadError());
                    return;
                }
                MaxAd ad = new FullscreenStandIn.StandInAd(adUnitId, MaxAdFormat.BANNER);
                loaded = ad;
                listener.onAdLoaded(ad);
                if (isAttachedToWindow()) {
                    listener.onAdDisplayed(ad);
                }
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && loaded != null) {
            listener.onAdDisplayed(loaded);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null && loaded != null) {
            listener.onAdHidden(loaded);
        }
    }

    /**
     * Only records the switch: no banner here reloads, while MAX reloads an auto-refreshing banner
     * on its refresh interval.
     */
    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }
}
