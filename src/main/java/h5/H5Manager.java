/*
 * Wraps one H5View for an Activity, adds it full-screen to the Activity's content and passes its
 * reward, cover-click and close events on to an outer Listener. The constructor builds the view
 * and wires its callbacks. show attaches the view on first use, then reloads the page and restarts
 * the countdown. hide only makes the view invisible and stops the timer. A close from the view, or
 * recycle, detaches the view and reports onClose. After recycle the view is null, so show, hide
 * and startCountdown do nothing.
 */
package h5;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class H5Manager {
    private H5View view;
    /**
     * Weak so that holding the manager does not keep the Activity alive; show skips attaching once
     * it has been cleared.
     */
    private WeakReference<Activity> activityRef;
    private Listener listener;

    public H5View getView() {
        return view;
    }

    public H5Manager(Activity activity, H5Item item) {
        if (view == null) {
            activityRef = new WeakReference<>(activity);
            view = new H5View(activity, item);
            view.setH5Listener(new H5View.H5Listener() {
                @Override
                public void onReward() {
                    H5Manager.this.onReward();
                }

                @Override
                public void onCoverClick() {
                    H5Manager.this.onCoverClick();
                }

                @Override
                public void onClose() {
                    remove();
                }
            });
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void recycle() {
        remove();
        view.webView.destroy();
        view.listener = null;
        view = null;
        listener = null;
    }

    public void startCountdown() {
        if (view != null) {
            view.startCountdown();
        }
    }

    public void show() {
        if (view != null) {
            if (view.getParent() == null && activityRef != null && activityRef.get() != null) {
                // -1 is MATCH_PARENT for both sides, so the view covers the whole content area.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                activityRef.get().addContentView(view, params);
            }
            view.setVisibility(View.VISIBLE);
            view.reload();
            view.resetState();
        }
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
            view.cancelCountdown();
        }
    }

    /**
     * Detaching and cancelling the timer need a view, but onClose reaches the listener even when
     * no view exists.
     */
    private void remove() {
        if (view != null) {
            try {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view.cancelCountdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    private void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    private void onCoverClick() {
        if (listener != null) {
            listener.onCoverClick();
        }
    }

    public interface Listener {
        void onReward();
        void onCoverClick();
        void onClose();
    }
}
