/*
 * Singleton that lets older code query RemoteConfigManager's current config, info and scale, and
 * start a new fetch through ConfigFetcher.
 */
package legacyconfig;

import config.ConfigFetcher;
import remoteconfig.RemoteConfigManager;

/** The legacy stack's view of the remote config (remoteconfig.RemoteConfigManager); refresh fetches it again. */
public class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        ConfigFetcher.refresh();
    }

    public boolean isAvailable() {
        return RemoteConfigManager.getInstance().getConfig() != null;
    }

    public String getId() {
        // Returns null while no info has been loaded.
        return RemoteConfigManager.getInstance().getInfo() != null ? RemoteConfigManager.getInstance().getInfo().id : null;
    }

    public float getRate() {
        return RemoteConfigManager.getInstance().getScale();
    }
}
