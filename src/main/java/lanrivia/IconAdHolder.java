/*
 * Records the activity and config of a registered icon ad. On construction it creates the AdPanel
 * for this id in AdManager's shared panel map, unless one is already there.
 */
package lanrivia;

import android.app.Activity;

import melleNix.AdManager;
import melleNix.AdPanel;

/**
 * 已登记的icon广告：预先准备好它点开后的广告窗口
 */
public class IconAdHolder {
    public final Activity activity;
    public final AdConfig config;

    public IconAdHolder(Activity activity, AdConfig config) {
        this.activity = activity;
        this.config = config;
        if (!AdManager.getInstance().getPanels().containsKey(config.id))
            AdManager.getInstance().getPanels().put(config.id, new AdPanel(activity, config.toH5Item()));
    }
}
