/*
 * Singleton that builds IconAd objects from slots and keeps the panel map shared with IconAdHolder
 * and AdPanel. It maps each icon back to its slot, so icon events reach IconAdManager's report
 * methods.
 */
package melleNix;

import java.util.HashMap;
import java.util.Map;

import lanrivia.AdConfig;
import lanrivia.AdSlot;
import lanrivia.IconAdManager;

/**
 * icon广告的管理：创建icon，保存广告窗口，事件交给IconAdManager
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * 广告窗口，key是广告id
     */
    private final Map<String, AdPanel> panels = new HashMap<>();
    private final Map<IconAd, AdSlot> slots = new HashMap<>();

    private AdManager() {
    }

    public Map<String, AdPanel> getPanels() {
        return panels;
    }

    public IconAd createIconAd(AdSlot slot) {
        // Copies the slot's current config into a new AdData, using coverUrl as both image and
        // cover. The icon shares the slot's limiter object, and the icon-to-slot entry is never
        // removed.
        AdConfig config = slot.config;
        IconAd icon = new IconAd();
        icon.adData = new AdData();
        icon.adData.id = config.id;
        icon.adData.type = config.type;
        icon.adData.title = config.title;
        icon.adData.url = config.url;
        icon.adData.imageUrl = config.coverUrl;
        icon.adData.coverUrl = config.coverUrl;
        icon.stats = slot.limiter;
        slots.put(icon, slot);
        return icon;
    }

    /**
     * An icon missing from slots yields null, which every report method ignores.
     */
    void onIconShown(IconAd icon) {
        IconAdManager.getInstance().reportShow(slots.get(icon));
    }

    void onIconClicked(IconAd icon) {
        IconAdManager.getInstance().reportClick(slots.get(icon));
    }

    void onRewarded(IconAd icon) {
        IconAdManager.getInstance().reportReward(slots.get(icon));
    }

    void onDismissed(IconAd icon) {
        IconAdManager.getInstance().reportClose(slots.get(icon));
    }
}
