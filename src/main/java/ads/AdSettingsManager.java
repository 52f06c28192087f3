package ads;

/**
 * Holds the ad settings (JSON) the remote config hands over; "" until some arrive or after a reset.
 */
public class AdSettingsManager {
    private static final AdSettingsManager INSTANCE = new AdSettingsManager();
    private String settings = "";

    public static AdSettingsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void updateSettings(String json) {
        settings = json;
    }

    public synchronized void resetSettings(String json) {
        settings = json;
    }

    public synchronized String getSettings() {
        return settings;
    }
}
