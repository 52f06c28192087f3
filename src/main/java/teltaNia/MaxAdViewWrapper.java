/*
 * Wraps an AppLovin MAX ad view so callers can attach listeners later and so auto-refresh follows
 * whether the view is attached to a layout. The constructor builds the view and installs fixed
 * inner listeners that forward every callback to the caller's listener, and log display, click and
 * revenue events through AdLogger.logAd. On each successful load the view's parent is checked: a
 * detached view has auto-refresh stopped, and an attached one has it restarted if this wrapper had
 * stopped it. The autoRefreshEnabled flag links onAdLoaded, startAutoRefresh, stopAutoRefresh and
 * recycle. A typical sequence is construct, addToLayout, loadAd, then recycle when done.
 */
package teltaNia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class MaxAdViewWrapper {
    private MaxAdView               maxAdView           = null;
    private MaxAdViewAdListener     listener;
    private MaxAdRevenueListener    revenueListener;
    /**
     * Mirrors the last start or stop made through this wrapper, not a value read back from the
     * SDK. It starts true and is what onAdLoaded consults before restarting refresh.
     */
    private boolean                 autoRefreshEnabled      = true;

    public MaxAdViewWrapper(String adUnitId, Activity activity) {
        maxAdView = new MaxAdView(adUnitId, activity);

        maxAdView
                .setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdExpanded(MaxAd ad) {
                        if (MaxAdViewWrapper.this.listener != null)
                            MaxAdViewWrapper.this.listener.onAdExpanded(ad);
                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {
                        if (MaxAdViewWrapper.this.listener != null)
                            MaxAdViewWrapper.this.listener.onAdCollapsed(ad);
                    }

                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        // Only keep auto-refresh running while the view is attached to a parent
                        if (!MaxAdViewWrapper.this.isVisible()) {
                            // Example: a load that completes before addToLayout finds no parent,
                            // so refresh is stopped and the flag becomes false. A later loadAd
                            // that completes while attached takes the else branch and turns
                            // refresh back on.
                            MaxAdViewWrapper.this.stopAutoRefresh();
                        } else if (!MaxAdViewWrapper.this.autoRefreshEnabled) {
                            // Skipped when the flag is already true, so an attached view that
                            // keeps refreshing gets no repeated start calls.
                            MaxAdViewWrapper.this.startAutoRefresh();
                        }

                        // The caller's onAdLoaded runs after the refresh decision, so it already
                        // sees the updated flag.
                        if (MaxAdViewWrapper.this.listener != null)
                            MaxAdViewWrapper.this.listener.onAdLoaded(ad);
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        if (MaxAdViewWrapper.this.listener != null)
                            MaxAdViewWrapper.this.listener.onAdLoadFailed(adUnitId, error);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        if (MaxAdViewWrapper.this.listener != null)
                            MaxAdViewWrapper.this.listener.onAdDisplayed(ad);

                        // Only display, click and revenue callbacks are logged; load, hidden,
                        // expand, collapse and failure callbacks are forwarded only.
                        AdLogger.logAd(
                                eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                                eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                                ad
                        );
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        if (MaxAdViewWrapper.this.listener != null)
                            MaxAdViewWrapper.this.listener.onAdHidden(ad);
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        if (MaxAdViewWrapper.this.listener != null)
                            MaxAdViewWrapper.this.listener.onAdClicked(ad);

                        AdLogger.logAd(
                                eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                                eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                                ad
                        );
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        if (MaxAdViewWrapper.this.listener != null)
                            MaxAdViewWrapper.this.listener.onAdDisplayFailed(ad, error);
                    }
                });

        // Revenue callbacks have their own listener slot; each one is forwarded first and then
        // logged, like display and click.
        maxAdView
                .setRevenueListener(new MaxAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(MaxAd ad) {
                        if (MaxAdViewWrapper.this.revenueListener != null)
                            MaxAdViewWrapper.this.revenueListener.onAdRevenuePaid(ad);

                        AdLogger.logAd(
                                eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                                eir7jgU_mannga.HiddenText.reveal(new byte[] {},""),
                                ad);
                    }
                });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * Width and height go into FrameLayout.LayoutParams, so they are pixels or constants such as
     * MATCH_PARENT. Once added, isVisible reports true, so the next completed load keeps refresh
     * running.
     */
    public void addToLayout(FrameLayout layout, int width, int height) {
        layout.addView(maxAdView, new FrameLayout.LayoutParams(width, height));
    }

    /**
     * Counts any parent as visible; it does not check whether the view is on screen or its
     * visibility flag.
     */
    private boolean isVisible() {
        boolean visible = false;

        try {
            if (this.maxAdView != null)
                visible = this.maxAdView.getParent() != null;
        } catch (Exception e) {
            // Any exception leaves visible false, which onAdLoaded treats as detached, so refresh
            // is stopped.
            ;
        }

        return visible;
    }

    public void loadAd() {
        if (this.maxAdView != null) {
            this.maxAdView.loadAd();
        }
    }

    /**
     * Both this method and startAutoRefresh do nothing when the view is null, which leaves the
     * flag unchanged.
     */
    public void stopAutoRefresh() {
        if (this.maxAdView != null) {
            this.maxAdView.stopAutoRefresh();
            this.autoRefreshEnabled = false;
        }
    }

    public void startAutoRefresh() {
        if (this.maxAdView != null) {
            this.maxAdView.startAutoRefresh();
            this.autoRefreshEnabled = true;
        }
    }

    /**
     * Returns null while the view is not in any layout.
     */
    public ViewParent getParent() {
        return this.maxAdView.getParent();
    }

    /**
     * Lets callers place the view themselves instead of using addToLayout; isVisible still works
     * then, because it only checks for a parent.
     */
    public View getView() {
        return this.maxAdView;
    }

    public void clean() {
    }

    /**
     * Stops refresh first so the view stops reloading once it is removed, then takes it out of its
     * parent if it has one.
     */
    public void recycle() {
        this.stopAutoRefresh();

        if (this.maxAdView != null) {
            try {
                // The parent is cast to ViewGroup before removeView. Any exception from the cast
                // or the removal is ignored, and in that case the view may stay attached.
                if (this.maxAdView.getParent() != null)
                    ((ViewGroup) this.maxAdView.getParent()).removeView(this.maxAdView);
            } catch (Exception e) {
            }
        }
    }
}
