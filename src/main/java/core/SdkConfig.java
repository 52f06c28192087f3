package core;

/**
 * Which of sdk.SdkManager's two stacks runs: the new one (iap billing, config/, current.Tracker) or the
 * legacy one (billing/, remoteconfig/, legacy.Tracker). A setting of the host; the new stack unless set.
 */
public class SdkConfig {
    public static volatile boolean newSdk = true;

    public static boolean useNewSdk() {
        return newSdk;
    }
}
