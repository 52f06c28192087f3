/*
 * Plain data holders. Config carries a version string, switchConfig as a map of string-to-string
 * maps, and several loosely typed settings maps. It also holds a Limits whose ratio is a float.
 * Unset object fields stay null, and ratio stays 0.
 */
package model;

import java.util.Map;

/**
 * The remote configuration as config.RemoteConfigManager reads and caches it.
 */
public class RemoteConfigBean {
    public static class Config {
        public String version;
        public Map<String, Map<String, String>> switchConfig;
        public Map<String, Object> adSettings;
        public Map<String, Object> eventSettings;
        public Map<String, Object> defaultEventSettings;
        public Map<String, Object> reportSettings;
        public Map<String, Object> openSettings;
        public Map<String, Object> showSettings;
        public Map<String, Object> extraShowSettings;
        public Limits limits;
        public Map<String, Object> params;
        public Map<String, Object> extras;
        public Map<String, Object> defaultExtras;
    }

    public static class Limits {
        public float ratio;
    }
}
