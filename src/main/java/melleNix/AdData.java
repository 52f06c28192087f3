/*
 * Plain data holder that AdManager.createIconAd fills from an AdConfig.
 */
package melleNix;

/**
 * icon广告的数据
 */
public class AdData {
    public String id;
    public String type;
    public String title;
    public String url;
    public String imageUrl;
    public String coverUrl;
}
