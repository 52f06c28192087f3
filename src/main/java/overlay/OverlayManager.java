package overlay;

import android.app.Activity;
import android.view.ViewGroup;

import util.LoadingOverlay;

/**
 * Puts the loading overlay over the container the host gives; nothing when it gives none.
 */
public class OverlayManager {
    private static final OverlayManager INSTANCE = new OverlayManager();

    public static OverlayManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity, ViewGroup container) {
        if (container != null) {
            LoadingOverlay.getInstance().show(activity, container);
        }
    }
}
