/*
 * A thin view of the remote config: refresh hands off to ConfigFetcher, and each getter reads
 * RemoteConfigManager's current config on every call, so a new fetch shows up at once.
 */
package config;

/** The new stack's view of the remote config (config.RemoteConfigManager); refresh fetches it again. */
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

    /**
     * Null while no config is loaded.
     */
    public String getId() {
        return isAvailable() ? RemoteConfigManager.getInstance().getConfig().version : null;
    }

    public float getRate() {
        return RemoteConfigManager.getInstance().getFloatConfig();
    }
}
