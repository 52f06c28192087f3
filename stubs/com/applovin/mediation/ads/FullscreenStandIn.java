// Shared part of the MAX full-screen stand-ins (interstitial, rewarded, app open; AppLovin MAX 12.x is not
// rebuilt): a load calls back loaded on the main looper (or failed while failNextLoads > 0), a show calls
// back displayed and revenue, dismissShowing() hides the ad on screen. The two statics are the tests' hooks.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public abstract class FullscreenStandIn {
    public static int failNextLoads = 0;
    private static FullscreenStandIn showing;

    protected final String adUnitId;
    protected MaxAdListener listener;
    protected MaxAdRevenueListener revenueListener;
    protected MaxAd ad;
    private final MaxAdFormat format;

    protected FullscreenStandIn(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /** Dismisses the ad on screen; false when none was showing. */
    public static boolean dismissShowing() {
        FullscreenStandIn current = showing;
        showing = null;
        if (current == null) {
            return false;
        }
        MaxAd shown = current.ad;
        current.ad = null;
        if (current.listener != null) {
            current.listener.onAdHidden(shown);
        }
        return true;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return ad != null && showing != this;
    }

    public void loadAd() {
        final boolean fail = failNextLoads > 0;
        if (fail) {
            failNextLoads--;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    ad = null;
                    if (listener != null) {
                        listener.onAdLoadFailed(adUnitId, new LoadError());
                    }
                    return;
                }
                ad = new StandInAd(adUnitId, format);
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    /**
     * The placement is ignored here, while MAX keeps it on the shown ad for reporting.
     */
    public void showAd(String placement) {
        if (!isReady()) {
            if (listener != null) {
                listener.onAdDisplayFailed(ad, new LoadError());
            }
            return;
        }
        showing = this;
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
        onShown();
    }

    protected void onShown() {
    }

    /** Drops the ad and the listeners: a destroyed ad calls back nothing more. */
    public void destroy() {
        ad = null;
        listener = null;
        revenueListener = null;
    }

    /**
     * Always names AppLovin and a revenue of 0, whereas MAX ads report the network that served
     * them and their estimated revenue; nothing here ever calls onAdClicked.
     */
    static class StandInAd implements MaxAd {
        private final String adUnitId;
        private final MaxAdFormat format;

        StandInAd(String adUnitId, MaxAdFormat format) {
            this.adUnitId = adUnitId;
            this.format = format;
        }

        public MaxAdFormat getFormat() { return format; }
        public String getAdUnitId() { return adUnitId; }
        public String getNetworkName() { return "AppLovin"; }
        public String getNetworkPlacement() { return adUnitId; }
        public double getRevenue() { return 0d; }
    }

    static class LoadError implements MaxError {
        public int getCode() { return 204; }
        public String getMessage() { return "no fill (stand-in)"; }
        public String getAdLoadFailureInfo() { return getMessage(); }
    }
}
