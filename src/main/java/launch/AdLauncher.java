/*
 * Opens an ad target, either in an external app through a VIEW intent or inside an H5 page with a
 * cover image.
 */
package launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import h5.H5Item;
import h5.H5Manager;

/**
 * 打开广告目标
 */
public class AdLauncher {

    /**
     * 用外部应用（浏览器、商店）打开地址
     */
    public static void openUrl(Activity activity, String url) {
        // Any failure, such as no app handling the url, is printed and swallowed, so callers
        // cannot tell whether anything opened.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在H5页面里打开地址，带封面图
     */
    public static void openWithCover(Activity activity, String coverUrl, String url) {
        H5Item item = new H5Item();
        item.url = url;
        item.coverUrl = coverUrl;
        new H5Manager(activity, item).show();
    }
}
