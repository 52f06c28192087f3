package xaLoAmH_mannga;

import java.util.Map;

/**
 * The ad configuration (unit ids and the settings of the ad SDKs) that the start-up hands over from the
 * app's config; AdsFacade.init and the flags in lanteRel.SdkSwitches read it.
 */
public class AdConfigHolder {
    private static final AdConfigHolder INSTANCE = new AdConfigHolder();

    private Map<String, String> config = null;

    public static AdConfigHolder getInstance() {
        return INSTANCE;
    }

    public void setConfig(Map<String, String> config) {
        this.config = config;
    }

    public Map<String, String> getConfig() {
        return config;
    }
}
