/*
 * Shows a tappable icon ad over an activity and handles its taps. showIconAd lays a transparent
 * full-screen FrameLayout over the activity's content and places an IconAdView in it at the given
 * coordinates. The first time the icon is attached, the show is reported to AdManager; later calls
 * only move the icon. A tap either opens a link through AdLauncher or brings up an AdPanel taken
 * from AdManager, and that panel's listener sends reward and close events back to AdManager. When
 * a different or finishing activity is passed in, showIconAd calls hideIconAd first, which tears
 * down the icon, the container and the panel together.
 */
package melleNix;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import codec.StringDecoder;
import launch.AdLauncher;

/**
 * 图标
 */
public class IconAd {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Built on the first show and then reused; its size is fixed when it is created, so later
     * width and height arguments only take effect after hideIconAd clears it.
     */
    IconAdView iconView; //view
    /**
     * Not assigned in this class; when it is null the icon view gets no content and taps do
     * nothing.
     */
    AdData adData; //数据
    lanrivia.ShowLimiter stats; //统计信息
    /**
     * Transparent overlay that covers the whole activity; the icon is positioned inside it with
     * setX and setY.
     */
    FrameLayout container; //容器

    /**
     * Fetched lazily on the first panel-type tap and kept until releasePanel runs.
     */
    AdPanel panel; //广告窗口

    /**
     * Activity the overlay was last attached to; each show compares it by reference with the new
     * one to detect a switch.
     */
    private Activity activity;

    /**
     * 显示
     *
     * @param width  图标宽度
     * @param height 图标高度
     */
    public void showIconAd(Activity activity, int width, int height, int xWeight, int yWeight) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + width + StringDecoder.decode(new byte[]{}, "") + height + StringDecoder.decode(new byte[]{}, "") + xWeight + StringDecoder.decode(new byte[]{}, "") + yWeight);
        // A different activity, or the same one while it is finishing, discards the icon, the
        // container and the panel so nothing stays attached to the old window.
        if (this.activity != null && (this.activity.isFinishing() || this.activity != activity)) { //之前的activity已结束或已换，则先删除图标
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            hideIconAd();
        }
        this.activity = activity;
        if (container == null) { //容器
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            try {
                container = new FrameLayout(activity);
                container.setBackgroundColor(0x00000000);//透明的
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // addContentView stacks the container above the existing content instead of
                // replacing it.
                activity.addContentView(container, params);
            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }

        if (iconView == null) { //没有就new 一个
            iconView = new IconAdView(activity, adData, width, height);
        }

        // If the icon is already attached, it is only moved and no extra show is counted. Example:
        // calls with 10,20 and then 50,60 record one show and leave the icon at 50,60.
        if (iconView.getParent() != null) { //如果有父类，只是改变坐标
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            iconView.setX(xWeight);
            iconView.setY(yWeight);
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            try {
                //设置大小
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                // The position is set before the view is added, so the first layout already uses
                // it. If addView throws, recordShown is skipped and no show is recorded.
                iconView.setX(xWeight);
                iconView.setY(yWeight);
                container.addView(iconView, params);
                recordShown(); //记录展示
            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }
        // The click listener is replaced on every call, which also covers a freshly built view.
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIconClick();
            }
        });
    }

    /**
     * 隐藏, 同时回收panel
     */
    public void hideIconAd() {
        //先干掉图标
        if (iconView != null) {
            try {
                if (iconView.getParent() != null) {
                    ((ViewGroup) iconView.getParent()).removeView(iconView);
                }
                // Cleared only after a successful removal; if removal throws, the field keeps the
                // old view.
                iconView = null;
            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }

        //再干掉容器
        if (container != null) {
            try {
                if (container.getParent() != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }
                container = null;
            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }
        // The panel is released as well, so a later panel tap fetches it again from AdManager.
        releasePanel();
    }

    //回收panel
    public void releasePanel() {
        if (panel != null) {
            panel.recycle();
            // Dropping the reference after recycle makes showPanel and hidePanel do nothing until
            // a tap fetches a new panel.
            panel = null;
        }
    }

    /**
     * 显示panel
     */
    public void showPanel() {
        if (panel != null) {
            panel.show();
        }
    }

    /**
     * 隐藏panel
     */
    public void hidePanel() {
        if (panel != null) {
            panel.hide();
        }
    }

    /**
     * 记录展示
     */
    public void recordShown() {
        // stats is optional; AdManager is told about the show either way.
        if (stats != null) {
            stats.addShowCount();
        }

        AdManager.getInstance().onIconShown(this);
    }

    /**
     * 点击icon
     */
    public void onIconClick() {
        // Unless ad data exists and the activity is still live, a tap does nothing and is not
        // reported.
        if (adData == null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        //按type分别处理
        if (TextUtils.equals(adData.type, StringDecoder.decode(new byte[]{}, ""))) {
            if (!TextUtils.isEmpty(adData.url)) {
                AdLauncher.openUrl(activity, adData.url);
            }
        } else if (TextUtils.equals(adData.type, StringDecoder.decode(new byte[]{}, ""))) {
            // This branch checks only coverUrl; url is passed on as it is.
            if (!TextUtils.isEmpty(adData.coverUrl)) {
                AdLauncher.openWithCover(activity, adData.coverUrl, adData.url);
            }
        } else if (TextUtils.equals(adData.type, StringDecoder.decode(new byte[]{}, ""))) {
            if (panel == null) { //如果没拿到就再拿了一次,拿到就直接用
                // Looked up by ad id in AdManager's panel map. If it is still null, this tap shows
                // nothing and the next tap tries again.
                panel = AdManager.getInstance().getPanels().get(adData.id);
                if (panel != null) { //View在这里跟上
                    panel.setListener(panelListener);
                    AdPanelView panelView = panel.getView();
                    // The view is added only when it has no parent, so it is never attached twice,
                    // and onViewAdded is signalled only after an actual add.
                    if (panelView != null && panelView.getParent() == null) { //没有父类才添加
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        activity.addContentView(panelView, params);
                        panel.onViewAdded(); //加入了
                    }
                }
            } else {
                panel.show();
                // The listener is set again when the panel is reused, because onDismiss clears it.
                if (panel.getView() != null) { //有View 了就需要把Listener拿过来用
                    panel.setListener(panelListener);
                }
            }
        }
        // Reported for every tap that passed the guards above, whatever the type branch did.
        AdManager.getInstance().onIconClicked(this);

    }

    /**
     * 奖励
     */
    public void onRewarded(){
        AdManager.getInstance().onRewarded(this);
    }

    /**
     * panel关闭
     */
    public void onPanelClosed(){
        AdManager.getInstance().onDismissed(this);
    }


    /**
     * 界面监听
     */
    private final AdPanel.Listener panelListener = new AdPanel.Listener() {
        @Override
        public void onReward() { //奖励
            onRewarded();
        }

        @Override
        public void onClose() { //关闭
            onPanelClosed();
        }

        @Override
        public void onDismiss() {
            // Detaches this object from the panel; the next tap sets the listener again.
            panel.setListener(null);
        }
    };
}
