/*
 * Lazily created singleton holding one mutable Settings object. getInstance is synchronized, but
 * licenseKey is read and written without any locking.
 */
package manager;

/** Holds the billing settings (the store's licence key). */
public class SettingsManager {
    private static SettingsManager instance;
    private final Settings settings = new Settings();

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        public String licenseKey;
    }
}
