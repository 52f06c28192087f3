/*
 * Holds one ad slot's settings, filled in by IconAdManager.parseConfig, and converts them into the
 * H5Item that the reward page is built from.
 */
package lanrivia;

import h5.H5Item;

/**
 * 一个广告位的配置（由IconAdManager.parseConfig填入）
 */
public class AdConfig {
    public String id;
    public String title;
    public String productId;
    public String type;
    public String playType;
    public String url;
    public String coverUrl;
    public long keepTime;
    public long timeInterval;
    public int dailyMax;

    /**
     * 这个广告的H5页面：打开url，倒计时keepTime秒后奖励
     */
    public H5Item toH5Item() {
        H5Item item = new H5Item();
        item.id = id;
        item.type = type;
        item.title = title;
        item.url = url;
        item.coverUrl = coverUrl;
        // playType becomes the layout and keepTime the countdown; productId, timeInterval and
        // dailyMax are not copied.
        item.layoutType = playType;
        item.countdownSeconds = keepTime;
        return item;
    }
}
