package xaLoAmH_mannga;

import java.util.Map;

/**
 * The ad configuration (unit ids and the settings of the ad SDKs) that the start-up hands over from the
 * app's config; AdsFacade.init and the flags in lanteRel.SdkSwitches read it.
 */
public class eir7jgU_mannga_2 {
    private static final eir7jgU_mannga_2 INSTANCE = new eir7jgU_mannga_2();

    private Map<String, String> config = null;

    public static eir7jgU_mannga_2 qm4ppIZ_mannga() {
        return INSTANCE;
    }

    public void setConfig(Map<String, String> config) {
        this.config = config;
    }

    public Map<String, String> UElllrS_mannga() {
        return config;
    }
}
