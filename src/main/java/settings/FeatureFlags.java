package settings;

/**
 * Switches for the extra parts of the socket URL; both off until the host program turns them on.
 */
public class FeatureFlags {
    private static FeatureFlags instance;
    private volatile boolean suffixEnabled;
    private volatile boolean extraParamEnabled;

    public static synchronized FeatureFlags getInstance() {
        if (instance == null) {
            instance = new FeatureFlags();
        }
        return instance;
    }

    public boolean isSuffixEnabled() {
        return suffixEnabled;
    }

    public boolean isExtraParamEnabled() {
        return extraParamEnabled;
    }
}
