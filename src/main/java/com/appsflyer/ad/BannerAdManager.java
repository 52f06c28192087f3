/*
 * Keeps a single banner ad view, loads it for a stored ad unit id, and attaches it to a given
 * container or to an activity's content view. Call setAdUnitId before init, because init loads at
 * once and loading is skipped while the id is empty. The MAX listener passes load, show, close and
 * click events to one AdCallback, always with an empty string. A failed load sets a flag, so the
 * next showBannerAd rebuilds and reloads the view instead of showing it. setAdUnitIdAndLoad
 * changes the id and queues that same rebuild.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class BannerAdManager {
    /**
     * Created eagerly when the class loads; the private constructor makes getInstance the only way
     * in.
     */
    private static final BannerAdManager INSTANCE = new BannerAdManager();
    private        Activity                  activity      = null;
    private        Activity                  currentActivity      = null;
    private        ViewGroup                 adContainer         = null;
    /**
     * 监听器
     */
    private AdCallback             listener      = null;
    /**
     * Banner size in pixels, filled in by init and read only by showBannerAd.
     */
    private        int                       width, height;
    private static String   TAG         = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
    private String   adUnitId    = "";
    /**
     * Static and shared. loadAd returns early while it is non-null, so only refresh, which nulls
     * it, leads to a new wrapper.
     */
    private static teltaNia.MaxAdViewWrapper  adView;
    /**
     * Set by onAdLoadFailed and cleared by each loadAd call that passes its guards.
     */
    private        boolean   loadFailed = false;

    private BannerAdManager() {
    }

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     * @param activity
     * @param adContainer 若不为空，位置可选，若为空，则固定在底部。
     */
    public void init(Activity activity, ViewGroup adContainer) {
        this.activity = activity;
        this.currentActivity = activity;
        this.adContainer = adContainer;

        // The load starts before width and height are set, which is harmless because only
        // showBannerAd reads them.
        loadAd();
        int screenWidth = activity.getResources()
                .getDisplayMetrics().widthPixels;
        width = screenWidth;
        // Keeps a 6.4:1 ratio; for example, 1080 px wide gives (int) 168.75, which is 168 px high.
        height = (int) (width / 6.4f);
    }

    private void loadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(adUnitId, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            Log.e(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            return;
        }
        // Cleared before the adView check, so a call that finds an existing view still clears an
        // earlier failure.
        this.loadFailed = false;
        if (adView != null) {
            return;
        }
        adView = new teltaNia.MaxAdViewWrapper(adUnitId, activity);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdLoaded("");
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                // Makes the next showBannerAd call refresh instead of attaching the view.
                loadFailed = true;
                Log.e(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                if (listener != null) {
                    listener.onAdLoadFailure("");
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdShown("");
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdClosed("");
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdClicked("");
                }
            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }
        });
        adView.loadAd();
    }

    /**
     * Only checks that init has stored an activity.
     */
    private boolean isAvailable() {
        return activity != null;
    }

    /**
     * 显示广告
     * @param activity
     * @param bottomMargin 未使用，底部边距固定为 0
     */
    public void showBannerAd(Activity activity, int bottomMargin) {
        // After a failure this call only starts a new load, so the caller must call it again to
        // show the banner.
        if (loadFailed) {
            refresh();
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (adView == null) {
            return;
        }
        if (!isAvailable()) {
            return;
        }
        // A view can have only one parent. If it is already attached to the same activity, nothing
        // is done; otherwise it is detached before it is added again.
        if (adView.getView().getParent() != null) {
            if (currentActivity.hashCode() == activity.hashCode()) {
                return;
            }
            View v = adView.getView();
            ViewGroup contains = (ViewGroup) adView.getView().getParent();
            contains.removeView(v);
        }
        // FrameLayout and RelativeLayout containers get a bottom-aligned banner. Any other
        // container type falls back to the content view of the activity passed to init, not the
        // one passed here.
        if (adContainer != null) {//不为空
            if (adContainer instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                adContainer.addView(adView.getView(), params);
            } else if (adContainer instanceof RelativeLayout) {
                RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(width, height);
                rparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adContainer.addView(adView.getView(), rparams);
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.bottomMargin = 0;
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                this.activity.addContentView(adView.getView(), params);
            }
        } else {
            // With no container, the banner goes into the content view of the activity passed
            // here, centred at the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.bottomMargin = 0;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            activity.addContentView(adView.getView(), params);
        }
        // Remembered so that a repeat call for the same activity returns early above.
        currentActivity = activity;
        adView.startAutoRefresh();
    }

    /**
     * Recycles the view and drops it so that loadAd builds a new wrapper; loadAd is skipped if
     * init was never called.
     */
    public void refresh() {
        if (adView != null) {
            adView.recycle();
            adView = null;
        }
        if (isAvailable()) {
            loadAd();
        }
    }

    /**
     * The reference is kept, so a later loadAd returns early and does not rebuild; refresh is what
     * creates a new view.
     */
    public void hideBannerAd() {
        if (adView != null) {
            adView.recycle();
        }
    }

    /**
     * 添加监听器
     * @param listener
     * @return
     */
    public BannerAdManager setListener(AdCallback listener) {
        this.listener = listener;
        return this;
    }

    public BannerAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Ignores an empty id or one equal to the current id. Otherwise it stores the id and posts
     * refresh through the AppHelper handler, so the reload runs later rather than inside this
     * call.
     */
    public BannerAdManager setAdUnitIdAndLoad(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            return this;
        }
        this.adUnitId = adUnitId;
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        RenraBex.AppHelper.getHandler().post(new Runnable() {
            @Override
            public void run() {
                BannerAdManager.this.refresh();
            }
        });
        return this;
    }
}
