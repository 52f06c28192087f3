/*
 * Records revenue for a displayed MaxAd across several reporting channels. trackAd first maps the
 * ad's network name to a canonical label through normalizeNetworkName, then sends that label with
 * the placement, ad unit, revenue and network placement to Analytics.logAd. It then calls
 * sendTracking, which builds a placement-plus-type key for AdjustTracker and CrashReporter. For
 * one ad type only, trackAd also builds a JSON summary and passes it to
 * AdSdkInitializer.notifyCallback. All methods are static, the only shared state is TAG, and no
 * call order is required.
 */
package teltaNia;

import analytics.Analytics;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;

import org.json.JSONObject;

import common.CrashReporter;
import ads.AdSdkInitializer;

public class AdLogger {

    /**
     * Log tag, used only when a network name matches none of the known names.
     */
    private static String TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");

    /**
     * 标准化广告网络名称
     */
    public static String normalizeNetworkName(String networkName) {
        // Checks the name against each known string in turn, and the first match sets the result.
        // Some branches accept two or three raw names that all map to one label. A null argument
        // throws NullPointerException, because equals is called on networkName itself.
        String result;
        if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))
                || networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))
                || networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))
                || networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else if (networkName.equals(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
            result = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
        } else {
            // Unknown names are logged and passed through unchanged, so callers always get a
            // non-null label for a non-null input.
            Log.e(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + networkName);
            result = networkName;
        }
        return result;
    }

    /**
     * The ad must be a MaxAd, or the cast throws ClassCastException. A null ad passes the cast but
     * then fails in trackAd at getNetworkName.
     */
    public static void logAd(String adType, String placement, Object ad) {
        trackAd(adType, placement, (MaxAd) ad);
    }

    /**
     * 广告收益打点
     */
    public static void trackAd(String type, String placement, MaxAd maxAd) {
        // If the SDK returns a null network name, the next line throws before anything is
        // reported.
        String networkName = maxAd.getNetworkName();
        networkName = AdLogger.normalizeNetworkName(networkName);
        // The ad unit id is passed twice, in two different argument positions, alongside the
        // normalized network name.
        Analytics.logAd(
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")
                , placement
                , maxAd.getAdUnitId()
                , eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")
                , type
                , maxAd.getRevenue()
                , eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")
                , maxAd.getAdUnitId()
                , networkName
                , maxAd.getNetworkPlacement());
        // Runs before the JSON step, so its reporting still happens even if building the JSON
        // fails below.
        sendTracking(placement, type, networkName);

        // Only the callback step is guarded, and any failure is silently dropped. For example,
        // JSONObject.put rejects a NaN or infinite revenue with a JSONException, which skips the
        // callback without affecting the reporting above.
        try {
            if (TextUtils.equals(type, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
                JSONObject obj = new JSONObject();
                obj.put(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), placement);
                obj.put(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), maxAd.getRevenue());
                obj.put(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                // Uses the raw SDK network name, not the normalized label used for Analytics and
                // sendTracking.
                obj.put(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), maxAd.getNetworkName());
                // A null format would throw here, and the catch below swallows it.
                obj.put(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), maxAd.getFormat().getDisplayName());
                obj.put(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), maxAd.getAdUnitId());
                obj.put(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), maxAd.getRevenue());
                obj.put(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                // The receiver gets the serialized JSON string, not the object.
                AdSdkInitializer.notifyCallback(obj.toString());
            }
        } catch (Exception e) {
        }
    }


    /**
     * 关联路径->广告平台
     */
    private static void sendTracking(String placement, String adType, String adPlatform) {
        recordEvent(adType, placement);
        // Joins placement and type with a fixed separator. For placement "home" and type "inter",
        // the key is "home", then the separator, then "inter".
        String trackingKey = placement + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + adType;
        // Kept in its own try so a failure here does not stop the CrashReporter call. The error is
        // printed, not rethrown.
        try {
            lanteRel.AdjustTracker.trackEvent(trackingKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sends the application context from AppHelper along with the same key and the
            // normalized network label. Its failures are likewise only printed.
            CrashReporter.logEvent(RenraBex.AppHelper.getContext(), trackingKey, adPlatform);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void recordEvent(String platform, String eventName) {
    }

}
