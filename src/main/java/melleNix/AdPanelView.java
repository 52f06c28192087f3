/*
 * Plain FrameLayout subclass with only the Context constructor; all layout behaviour comes from
 * FrameLayout.
 */
package melleNix;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 广告窗口的全屏容器，里面放H5页面
 */
public class AdPanelView extends FrameLayout {
    public AdPanelView(Context context) {
        super(context);
    }
}
