/*
 * Singleton that keeps ad slots by id, fills them from a JSON config, and shows, hides or opens
 * ads by id. parseConfig must run first, because every other entry point looks the id up in
 * adsById and does nothing when it is absent. Slot events come back through the report methods.
 * Show and click events are logged to Analytics, and all four event kinds notify the
 * AdEventListener with a small JSON payload. Icons of one configured type are also tracked in
 * iconAds while they are shown.
 */
package lanrivia;

import analytics.Analytics;
import bridge.AdBridge;
import callback.AdEventListener;
import codec.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置与icon广告管理
 */
public class IconAdManager {

    private static final IconAdManager INSTANCE = new IconAdManager();

    public static IconAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * May be null; then show and click are still logged, but nobody is notified.
     */
    private AdEventListener listener;
    /**
     * <广告id,广告配置>
     */
    private Map<String, AdSlot> adsById = new HashMap<>();
    /**
     * icon广告的管理器，key是id
     */
    private Map<String, IconAdHolder> iconAds = new HashMap<>();

    /**
     * Returns the live map itself, so changes made by callers change the manager's state.
     */
    public Map<String, IconAdHolder> getIconAds() {
        return iconAds;
    }

    private IconAdManager() {
    }

    /**
     * Returns null for an unknown id, and every caller treats null as nothing to do.
     */
    private AdSlot findAd(String adId) {
        if (adsById.containsKey(adId)) return adsById.get(adId);
        return null;
    }

    /**
     * Merges the listed ads into adsById. A known id keeps its AdSlot, AdConfig and limiter, and
     * only the field values are overwritten, so parsing again updates slots in place. Ads missing
     * from a newer config are never removed. Entries that are not objects, or whose id is empty,
     * are skipped. Only the JSONObject constructor can throw here; the exception is printed and no
     * slot is touched.
     */
    public void parseConfig(String config) {
        // The raw config is logged only in debuggable builds.
        if (com.appsflyer.ad.AppBridge.isDebuggable(com.appsflyer.ad.AppBridge.getContext()))
            Log.v(StringDecoder.decode(new byte[]{}, ""), config);
        try {
            // 解析配置
            JSONObject configJson = new JSONObject(config).optJSONObject(StringDecoder.decode(new byte[]{}, ""));
            // A missing object or array ends parsing quietly.
            if (configJson == null) return;

            JSONArray adsJson = configJson.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
            if (adsJson == null) return;

            for (int i = 0; i < adsJson.length(); i++) {
                JSONObject adJson = adsJson.optJSONObject(i);
                if (adJson == null) continue;
                final String id = adJson.optString(StringDecoder.decode(new byte[]{}, ""));
                if (TextUtils.isEmpty(id)) continue;
                AdSlot adData = findAd(id);
                if (adData == null) {
                    adData = new AdSlot();
                    adsById.put(id, adData);
                }

                String title = adJson.optString(StringDecoder.decode(new byte[]{}, ""), "");
                String productId = adJson.optString(StringDecoder.decode(new byte[]{}, ""), "");
                String type = adJson.optString(StringDecoder.decode(new byte[]{}, ""));
                // When absent, playType falls back to a decoded default.
                String playType = adJson.optString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                String url = adJson.optString(StringDecoder.decode(new byte[]{}, ""), "");
                // Only for one play type, and only when a url is present, a decoded token is
                // replaced by AdBridge's replacement. String.replace changes every occurrence.
                // Urls of other play types are kept as given.
                if (TextUtils.equals(playType, StringDecoder.decode(new byte[]{}, "")) && !TextUtils.isEmpty(url))
                    url = url.replace(StringDecoder.decode(new byte[]{}, ""), AdBridge.getUrlReplacement());
                String imgPath = adJson.optString(StringDecoder.decode(new byte[]{}, ""), "");
                // Absent or non-numeric fields default to -1 instead of zero.
                long configKeepTime = adJson.optLong(StringDecoder.decode(new byte[]{}, ""), -1L);
                long configTimeInterval = adJson.optLong(StringDecoder.decode(new byte[]{}, ""), -1L);
                int configDailyMax = adJson.optInt(StringDecoder.decode(new byte[]{}, ""), -1);

                if (adData.config == null) adData.config = new AdConfig();
                adData.config.id = id;
                adData.config.title = title;
                adData.config.productId = productId;
                adData.config.type = type;
                adData.config.playType = playType;
                adData.config.url = url;
                adData.config.coverUrl = imgPath;
                adData.config.keepTime = configKeepTime;
                adData.config.timeInterval = configTimeInterval;
                adData.config.dailyMax = configDailyMax;
                // The limiter is created once per id with the app context. If this launch was
                // marked as a new day, only a freshly created limiter is told so; existing
                // limiters are not told again when the config is parsed again.
                if (adData.limiter == null) {
                    adData.limiter = new ShowLimiter(com.appsflyer.ad.AppBridge.getContext(), id);
                    if (com.appsflyer.ad.AppBridge.getIsNewDay())
                        adData.limiter.onNewDay();
                }
                // Limits are pushed on every parse, so changed values reach an existing limiter.
                // timeInterval is narrowed to int: 3000000000 would wrap to -1294967296.
                adData.limiter.setConfigDailyMax(adData.config.dailyMax);
                adData.limiter.setConfigTimeInterval((int) adData.config.timeInterval);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * icon广告的显示
     */
    public void showIconAd(Activity activity, String id, int x, int y, int width, int height) {
        // Nothing is shown when the id is unknown, the slot has no limiter or the limiter refuses.
        // Registration happens only after an actual show.
        AdSlot adData = findAd(id);
        if (adData != null) {
            if (adData.limiter != null && adData.limiter.canShowAd()) {
                adData.showIconAd(activity, x, y, width, height);
                registerIcon(activity, id);//登记icon广告
            }
        }
    }

    /**
     * 登记icon广告
     */
    private void registerIcon(final Activity activity, final String id) {
        // Only slots whose config type equals one decoded value are registered, each id once, so
        // its AdPanel is created through here at most once per id.
        AdSlot iconData = findAd(id);
        if (iconData != null && TextUtils.equals(iconData.config.type, StringDecoder.decode(new byte[]{}, "")))
            if (!iconAds.containsKey(iconData.config.id)) {
                IconAdHolder as = new IconAdHolder(activity, iconData.config);
                iconAds.put(iconData.config.id, as);
            }
    }

    /**
     * 注销icon广告
     */
    private void unregisterIcon(String id) {
        // Drops the holder but leaves its AdPanel in AdManager's panel map.
        AdSlot iconData = findAd(id);
        if (iconData != null && TextUtils.equals(iconData.config.type, StringDecoder.decode(new byte[]{}, "")))
            iconAds.remove(iconData.config.id);
    }

    /**
     * 隐藏icon广告
     */
    public void hideIconAd(String id) {
        // Hiding also unregisters the icon. The next show registers it again and reuses the panel
        // that still exists.
        AdSlot adData = findAd(id);
        if (adData != null) {
            adData.hideIconAd();
            unregisterIcon(id);
        }
    }

    /**
     * Unknown ids are ignored. The slot itself also returns quietly when no activity or config is
     * available.
     */
    public void openNonInteractiveAd(String id) {
        AdSlot adData = findAd(id);
        if (adData != null) adData.openNonInteractive();
    }

    public void openInteractiveAd(String id) {
        AdSlot adData = findAd(id);
        if (adData != null) adData.openInteractive();
    }


    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Logs to Analytics with the ad id as placement and as precision and a value of 0.0, then
     * notifies the listener. reportClick follows the same pattern with its own decoded names.
     */
    public void reportShow(AdSlot adData) {
        if (adData != null && adData.config != null) {
            logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adData.config.id, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), adData.config.id);
            if (listener != null)
                listener.onAdShow(buildPayload(adData.config, StringDecoder.decode(new byte[]{}, "")));
        }
    }

    public void reportClick(AdSlot adData) {
        if (adData != null && adData.config != null) {
            logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), adData.config.id, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), adData.config.id);
            if (listener != null)
                listener.onAdClick(buildPayload(adData.config, StringDecoder.decode(new byte[]{}, "")));
        }
    }

    /**
     * Rewards and closes only notify the listener; nothing is logged to Analytics for them.
     */
    public void reportReward(AdSlot adData) {
        if (listener != null && adData != null && adData.config != null)
            listener.onAdReward(buildPayload(adData.config, StringDecoder.decode(new byte[]{}, "")));
    }

    public void reportClose(AdSlot adData) {
        if (listener != null && adData != null && adData.config != null)
            listener.onAdClose(buildPayload(adData.config, StringDecoder.decode(new byte[]{}, "")));
    }

    /**
     * Builds a four-field JSON string: the id, a fixed decoded value, the config type and the
     * event type passed in. putOpt skips null values, so a null id or type is left out. A null
     * config or any exception returns a decoded fallback string instead.
     */
    private String buildPayload(AdConfig configData, String type) {
        try {
            if (configData != null) {
                JSONObject details = new JSONObject();
                details.putOpt(StringDecoder.decode(new byte[]{}, ""), configData.id);
                details.putOpt(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                details.putOpt(StringDecoder.decode(new byte[]{}, ""), configData.type);
                details.putOpt(StringDecoder.decode(new byte[]{}, ""), type);
                return details.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Routes every report through one call into Analytics.logAd.
     */
    private void logAd(String networkName, String adUnit, String placementName, String adFormat, String adId, double value, String currency, String creativeId, String countryCode,
            String precision) {
        Analytics.logAd(networkName, adUnit, placementName, adFormat, adId, value, currency, creativeId, countryCode, precision);
    }

}
