/*
 * Wraps an H5Manager page in an AdPanelView container and forwards the page's reward and close
 * events to an optional Listener. The page view is attached in the constructor and attached again
 * on show if it has lost its parent. recycle detaches everything and removes the panel from
 * AdManager's shared map.
 */
package melleNix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import h5.H5Item;
import h5.H5Manager;

/**
 * 广告窗口：icon点开后的H5奖励页面
 */
public class AdPanel {
    private final AdPanelView view;
    private final H5Manager page;
    private Listener listener;

    public AdPanel(Activity activity, H5Item item) {
        view = new AdPanelView(activity);
        page = new H5Manager(activity, item);
        view.addView(page.getView(), new ViewGroup.LayoutParams(-1, -1));
        page.setListener(new H5Manager.Listener() {
            @Override
            public void onReward() {
                if (listener != null) listener.onReward();
            }

            @Override
            public void onCoverClick() {
            }

            @Override
            public void onClose() {
                // Closing hides the container first, then calls onClose and onDismiss in that
                // order.
                view.setVisibility(View.GONE);
                if (listener != null) listener.onClose();
                if (listener != null) listener.onDismiss();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public AdPanelView getView() {
        return view;
    }

    /**
     * 窗口已加入界面：开始显示
     */
    public void onViewAdded() {
        show();
    }

    public void show() {
        // Does nothing when the page has no view.
        if (page.getView() == null) return;
        if (page.getView().getParent() == null) view.addView(page.getView(), new ViewGroup.LayoutParams(-1, -1));
        view.setVisibility(View.VISIBLE);
        page.show();
    }

    public void hide() {
        view.setVisibility(View.GONE);
        page.hide();
    }

    public void recycle() {
        listener = null;
        page.recycle();
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        // Removing through values() drops only the first entry mapped to this panel, so
        // IconAdHolder can create a new panel for that id later.
        AdManager.getInstance().getPanels().values().remove(this);
    }

    public interface Listener {
        void onReward();

        void onClose();

        void onDismiss();
    }
}
