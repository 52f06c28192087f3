/*
 * Holds process-wide static state: the Application passed to init, a string-to-string
 * configuration map and a set of ignored keys. setConfig replaces the map and, when the new map is
 * non-empty, calls SessionTracker, so the first non-empty configuration fires that tracker's
 * one-time hook.
 */
package NorleVo;

import android.app.Application;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppConfig {

    private static Application application;

    private static Map<String, String> config = new HashMap<>();
    private static Set<String> ignoredKeys = new HashSet<>();

    /**
     * Removes every occurrence of the string returned by HiddenText.reveal from key; key must be
     * non-null or replace throws.
     */
    public static String stripKey(String key) {
        return key.replace(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), "");
    }

    public static void init(Application application) {
        AppConfig.application = application;
    }

    public static Application getContext() {
        return application;
    }

    /**
     * A null map is ignored and the previous map stays. A non-null map is stored as given, and it
     * replaces the old one even when empty; only a non-empty one notifies SessionTracker.
     */
    public static void setConfig(Map<String, String> conf) {
        if (conf != null) {
            config = conf;
            if (!config.isEmpty()) {
                SessionTracker.getInstance().onSessionStart();
            }
        }
    }

    public static Map<String, String> getConfig() {
        return config;
    }

    public static Set<String> getIgnoredKeys() {
        return ignoredKeys;
    }
}
