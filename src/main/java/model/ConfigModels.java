/*
 * Plain data holders with public fields. CachedConfig pairs a Settings tree with a version string.
 * Settings groups loosely typed maps, a map of string-to-string maps, and a Display holding a
 * float scale. Object fields left unset stay null, and scale stays 0.
 */
package model;

import java.util.Map;

/**
 * The remote settings as remoteconfig.RemoteConfigManager reads and caches them.
 */
public class ConfigModels {
    public static class CachedConfig {
        public Settings settings;
        public String version;
    }

    public static class Settings {
        public Map<String, Object> handlerConfig;
        public Map<String, Map<String, String>> units;
        public Map<String, Object> trackingSettings;
        public Map<String, Object> attributionSettings;
        public Map<String, Object> conversionSettings;
        public Display display;
        public Map<String, Object> params;
        public Map<String, Object> extras;
        public Map<String, Object> defaultExtras;
    }

    public static class Display {
        public float scale;
    }
}
