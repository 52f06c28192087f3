package analytics;

import android.text.TextUtils;

/**
 * App id and key the uploader signs its requests with; the key comes from Analytics.init,
 * the id from the host (nothing in the SDK knows it).
 */
public class SdkConfig {

    private static String appKey;
    private static long appId;

    public static String getDefaultKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppId(long id) {
        appId = id;
    }

    public static long getAppId() {
        return appId;
    }

    // without a key nothing can be uploaded: events are only logged
    public static boolean isLocalMode() {
        return TextUtils.isEmpty(appKey);
    }
}
