/*
 * Ties one ad's config and show limiter to the icon and H5 page that display it. The icon and the
 * page are each created on first use. Page events are routed back to IconAdManager's report
 * methods. config and limiter are assigned from outside by parseConfig, and the open methods do
 * nothing until config is set and an activity is available.
 */
package lanrivia;

import android.app.Activity;

import com.appsflyer.ad.AppBridge;

import h5.H5Manager;
import launch.AdLauncher;
import melleNix.AdManager;
import melleNix.IconAd;

/**
 * 一个广告位：配置、展示限制、它的icon和互动页面
 */
public class AdSlot {
    public AdConfig config;
    public ShowLimiter limiter;
    private IconAd iconAd;
    private H5Manager page;

    public void showIconAd(Activity activity, int x, int y, int width, int height) {
        // The icon is built once, on the first show, from the config and limiter as they are at
        // that moment.
        if (iconAd == null) iconAd = AdManager.getInstance().createIconAd(this);
        iconAd.showIconAd(activity, width, height, x, y);
    }

    public void hideIconAd() {
        if (iconAd != null) iconAd.hideIconAd();
        if (page != null) page.hide();
    }

    /**
     * 非互动：直接打开广告地址
     */
    public void openNonInteractive() {
        Activity activity = AppBridge.getActivity();
        if (activity == null || config == null) return;
        // AdLauncher swallows launch failures, so the click is reported even when no app opened
        // the url.
        AdLauncher.openUrl(activity, config.url);
        IconAdManager.getInstance().reportClick(this);
    }

    /**
     * 互动：打开H5页面，倒计时结束奖励
     */
    public void openInteractive() {
        Activity activity = AppBridge.getActivity();
        if (activity == null || config == null) return;
        // The page and its listener are made once and reused, so a later config change does not
        // reach a page that already exists.
        if (page == null) {
            page = new H5Manager(activity, config.toH5Item());
            page.setListener(new H5Manager.Listener() {
                @Override
                public void onReward() {
                    IconAdManager.getInstance().reportReward(AdSlot.this);
                }

                @Override
                public void onCoverClick() {
                    IconAdManager.getInstance().reportClick(AdSlot.this);
                }

                @Override
                public void onClose() {
                    IconAdManager.getInstance().reportClose(AdSlot.this);
                }
            });
        }
        page.show();
        // Every open reports a show, including reopening the same page.
        IconAdManager.getInstance().reportShow(this);
    }
}
