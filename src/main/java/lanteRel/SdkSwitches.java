package lanteRel;

import java.util.Map;

/**
 * Switches of the optional SDKs, read from the ad configuration (xaLoAmH_mannga.AdConfigHolder):
 * a switch is on when its entry reads "true"; without a configuration every switch is off.
 */
public class SdkSwitches {

    // network optimisation (NetOptCtrl)
    public static boolean isNetOptEnabled() {
        return isOn(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
    }

    // GoldSource
    public static boolean isGoldSourceEnabled() {
        return isOn(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
    }

    // MediationMiscSdk
    public static boolean isMediationMiscEnabled() {
        return isOn(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
    }

    // Firebase revenue reporting (lorviVel)
    public static boolean isFirebaseRevenueEnabled() {
        return isOn(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
    }

    // Facebook revenue reporting (draraRex)
    public static boolean isFacebookRevenueEnabled() {
        return isOn(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
    }

    // app name used by GoldSource and as the prefix of revenue event names
    public static String getAppName() {
        String value = get(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
        return value == null ? "" : value;
    }

    private static boolean isOn(String key) {
        return Boolean.parseBoolean(get(key));
    }

    private static String get(String key) {
        Map<String, String> config = xaLoAmH_mannga.AdConfigHolder.getInstance().getConfig();
        return config == null ? null : config.get(key);
    }
}
