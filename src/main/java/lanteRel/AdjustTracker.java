/*
 * Wraps the Adjust SDK: init sets up AppConfig and Analytics, and when a channel id is given it
 * also configures and starts Adjust with an attribution callback. That callback stores the network
 * in PrefsHelper preferences, passes the attribution to an optional listener, and sends Analytics
 * a JSON report with the delay since init. Event tracking turns a logical event name into an
 * Adjust event token through the map held by AppConfig, which setExtraParams supplies. Network,
 * channel and advertising id are cached in preferences and read back later. init calls
 * AppConfig.init before anything else, and the other methods read AppConfig.getContext().
 */
package lanteRel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.oaid.AdjustOaid;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import NorleVo.AppConfig;
import NorleVo.PrefsHelper;
import analytics.Analytics;

public class AdjustTracker {

    /**
     * Log tag for this class's own Log calls, built once when the class loads.
     */
    private static String TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""); //$NON-NLS-1$

    /**
     * A single process-wide listener, set by setOnAttributionChangedListener and called from the
     * attribution callback after the preference writes; while it is null nothing is passed on.
     */
    private static OnAttributionChangedListener onAttributionChangedListener = null;

    /**
     * Builds an Adjust event from the token in event; eventName is used only in the debug log.
     * Revenue is attached only when revenue >= 0 and currency is non-empty, so the -1 passed by
     * the short overloads means "no revenue" while 0 with a currency is still recorded. Returns
     * true once the event is handed to Adjust; callers signal failure only for a missing token
     * mapping.
     */
    private static boolean sendEvent(String eventName, String event, double revenue, String currency, String orderId) {
        AdjustEvent adEvent = new AdjustEvent(event);
        if (revenue >= 0 && !TextUtils.isEmpty(currency)) {
            adEvent.setRevenue(revenue, currency);
        }
        // A null and an empty order id both skip setOrderId.
        if (!TextUtils.isEmpty(orderId)) {
            adEvent.setOrderId(orderId);
        }
        Adjust.trackEvent(adEvent);
        // The verbose trace is written only when PrefsHelper.isDebuggable reports a debuggable
        // app.
        if (PrefsHelper.isDebuggable(AppConfig.getContext())) {
            Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + eventName + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + event
                    + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + revenue + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + currency + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")
                    + orderId);
        }
        return true;
    }

    public static void init(Application application, String channelId) {
        // Taken before any setup, so the attribution delay measured in the callback also covers
        // AppConfig and Analytics initialisation.
        long init_start_time = System.currentTimeMillis();
        // These two run even when channelId is null, so the network, attribution and device
        // reports further down still run when Adjust is never configured.
        AppConfig.init(application);
        Analytics.init(application);
        // channelId is passed to AdjustConfig as the app token; null skips Adjust setup entirely,
        // and the later Adjust.getAttribution calls then run inside their try blocks.
        if (channelId != null) {
            // Placed before Adjust.onCreate so the OAID reader is enabled before the SDK starts.
            AdjustOaid.readOaid(application);
            boolean debugMode = PrefsHelper.isDebuggable(application);
            // The environment string passed to AdjustConfig depends only on the debuggable flag.
            String environment = debugMode
                    ? eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")
                    : eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
            AdjustConfig adjustConfig = new AdjustConfig(application, channelId, environment);
            if (debugMode) {
                adjustConfig.setLogLevel(LogLevel.VERBOSE);
            }
            // The listener must be on the config before Adjust.onCreate below. Its body has two
            // separate try blocks, so a failure while storing the network or inside the forwarded
            // listener does not stop the JSON report.
            adjustConfig.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution adjustAttribution) {
                    Log.v(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + adjustAttribution.network);//$NON-NLS-1$//$NON-NLS-2$
                    try {
                        if (!TextUtils.isEmpty(adjustAttribution.network)) {
                            Log.v(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + adjustAttribution.network);
                            // The raw network, not the lower-cased copy, is stored each time the
                            // network is non-empty.
                            PrefsHelper.putAndCommitKey(AppConfig.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.network);
                            String network = adjustAttribution.network.toLowerCase();
                            if (!TextUtils.isEmpty(network) && !TextUtils.equals(network, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
                                // This key is written only while it is still empty, so it keeps
                                // the first qualifying network and the Analytics event fires once
                                // for as long as the preferences last. Example: a first callback
                                // with network A stores A; a later callback with B leaves A.
                                if (TextUtils.isEmpty(PrefsHelper.getByKey(AppConfig.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), ""))) {
                                    PrefsHelper.putAndCommitKey(AppConfig.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.network);
                                    Analytics.logEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.network, true);
                                }
                            }
                        }
                        // Runs even when the network is empty, and after the preference commits
                        // above.
                        if (onAttributionChangedListener != null) {
                            onAttributionChangedListener.onAttributionChanged(adjustAttribution);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The same twelve attribution fields, in the same order, are also built in
                        // the later block of init and in getAttributionJson; keep the three lists
                        // in step.
                        JSONObject jsonObject = new JSONObject();
                        PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.trackerToken);
                        PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.trackerName);
                        PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.network);
                        PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.campaign);
                        PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.adgroup);
                        PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.creative);
                        PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.clickLabel);
                        PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.adid);
                        PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.costType);
                        PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.costAmount);
                        PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.costCurrency);
                        PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.fbInstallReferrer);
                        // Time from init until the attribution arrived
                        long duration = System.currentTimeMillis() - init_start_time;
                        // Only a positive delay is stored; a clock set backwards gives a negative
                        // value, which is skipped.
                        if (duration > 0) {
                            // This stored delay is what the later block in init reads on following
                            // launches.
                            PrefsHelper.putAndCommitKey(AppConfig.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), duration);
                        }
                        JSONObject attJson = new JSONObject();
                        // The report carries the delay even when it was not stored because it was
                        // not positive.
                        PrefsHelper.putJson(attJson, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), duration);
                        PrefsHelper.putJson(attJson, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), jsonObject);
                        Analytics.sendJson(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), attJson, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Starts the SDK with the finished config; changes made to adjustConfig after this
            // line would not be applied.
            Adjust.onCreate(adjustConfig);
        }
        Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));//$NON-NLS-1$
        // A network already in preferences is logged on every init. Otherwise the live attribution
        // is tried, which may be null before any attribution exists; newNetwork then stays empty
        // and nothing is logged.
        String network = getNetwork();
        if (!TextUtils.isEmpty(network)) {
            Analytics.logEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), network, true);
        } else {
            try {
                AdjustAttribution adjustAttribution = Adjust.getAttribution();
                String newNetwork = "";
                if (adjustAttribution != null) {
                    newNetwork = adjustAttribution.network;
                }
                Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + newNetwork);//$NON-NLS-1$
                if (!TextUtils.isEmpty(newNetwork)) {
                    String lowerNetwork = newNetwork.toLowerCase();
                    // The same lower-cased comparison as in the callback, so both paths filter out
                    // the same network value.
                    if (!TextUtils.equals(lowerNetwork, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
                        Analytics.logEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), newNetwork, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Report the current attribution together with the stored attribution delay
        try {
            //获取归因
            AdjustAttribution adjustAttribution = Adjust.getAttribution();
            // Defaults to 0, so this block reports only after the callback stored a positive delay
            // on an earlier run and the current attribution has a network. One attribution can
            // therefore be reported by the callback and again by each later init.
            long duration = PrefsHelper.getByKey(AppConfig.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), 0l);
            if (adjustAttribution != null && !TextUtils.isEmpty(adjustAttribution.network) && duration > 0) {
                JSONObject jsonObject = new JSONObject();
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.trackerToken);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.trackerName);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.network);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.campaign);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.adgroup);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.creative);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.clickLabel);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.adid);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.costType);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.costAmount);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.costCurrency);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.fbInstallReferrer);
                JSONObject attJson = new JSONObject();
                PrefsHelper.putJson(attJson, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), duration);
                PrefsHelper.putJson(attJson, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), jsonObject);
                //上报
                Analytics.sendJson(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), attJson, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called only for its caching side effect; the returned id is ignored here.
        fetchAdvertisingId();
        // The double-brace map is an anonymous HashMap subclass filled with two fixed strings.
        HashMap<String, Object> deviceInfo = new HashMap<String, Object>() {
            {
                put(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                put(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
            }
        };
        Analytics.logEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), deviceInfo);
        HashMap<String, Object> sdkInfo = new HashMap<String, Object>() {
            {
                put(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
                // Puts the Adjust SDK version next to a fixed label in the second info event.
                put(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), Adjust.getSdkVersion());
            }
        };
        Analytics.logEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), sdkInfo);
    }

    /**
     * Returns the cached advertising id when one exists. Otherwise it starts a background thread
     * that asks the HMS AdvertisingIdClient and caches the answer, and it returns "" at once. The
     * id is therefore available only on a later call, and each call made while the cache is still
     * empty starts another thread.
     */
    private static String fetchAdvertisingId() {
        try {
            String adId = PrefsHelper.getByKey(AppConfig.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), "");
            if (!TextUtils.isEmpty(adId)) {
                Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + adId);//$NON-NLS-1$//$NON-NLS-2$
                return adId;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppConfig.getContext());
                        if (null != adInfo) {
                            String adId = adInfo.getId();
                            Log.v(eir7jgU_mannga.HiddenText.reveal(new byte[]{82, 71, 68, 75, 87, 95, 74, 82, 70, 103, 112, 87, 89, 66, 71, 76, 98, 87, 88}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + adId);//$NON-NLS-1$//$NON-NLS-2$
                            // Written under the same preference key that the cache check above
                            // reads.
                            PrefsHelper.putAndCommitKey(AppConfig.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adId);
                        }
                    } catch (Exception e) {
                        // On failure nothing is cached, so the next call tries again.
                        Log.i(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + e.toString());//$NON-NLS-1$//$NON-NLS-2$
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getNetwork() {
        // Returns the stored string for its preference key, or "" when none is stored; Adjust is
        // not queried.
        return PrefsHelper.getByKey(AppConfig.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), "");
    }

    public static String getSavedNetwork() {
        // Same read as getNetwork but for its own preference key, with "" as the default.
        return PrefsHelper.getByKey(AppConfig.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), "");
    }

    public static String getSdkVersion() {
        return Adjust.getSdkVersion();
    }

    /**
     * Forwards to Adjust.onResume; call it from each Activity's onResume so Adjust can track
     * sessions.
     */
    public static void onResume() {
        Adjust.onResume();
    }

    /**
     * Forwards to Adjust.onPause; pair it with onResume in each Activity.
     */
    public static void onPause() {
        Adjust.onPause();
    }

    public static void setOnAttributionChangedListener(OnAttributionChangedListener onAttributionChanged) {
        // Replaces any earlier listener; passing null stops the forwarding.
        onAttributionChangedListener = onAttributionChanged;
    }

    /**
     * Looks eventName up in the AppConfig map and sends the mapped value as the Adjust token.
     * Example: with a map of purchase to tok, trackEvent("purchase", 1.99, "USD", "o1") sends tok
     * with revenue and an order id. An unmapped name logs at debug level and returns false without
     * contacting Adjust.
     */
    public static boolean trackEvent(String eventName, double revenue, String currency, String orderId) {
        if (AppConfig.getConfig().containsKey(eventName)) {
            return sendEvent(eventName, AppConfig.getConfig().get(eventName), revenue, currency, orderId);
        } else {
            Log.d(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + eventName);
            return false;
        }
    }

    public static boolean trackEvent(String eventName, double revenue, String currency) {
        return trackEvent(eventName, revenue, currency, null);
    }

    public static boolean trackEvent(String eventName) {
        // The -1d sentinel makes sendEvent skip revenue, and the null order id is skipped as well.
        return trackEvent(eventName, -1d, null, null);
    }

    public static void setExtraParams(Map<String, String> params) {
        // A null map is replaced by an empty one, so AppConfig.setConfig never gets null and
        // trackEvent then finds no tokens.
        if (params == null) {
            params = new HashMap<>();
        }
        AppConfig.setConfig(params);
    }

    /**
     * Same lookup and send as trackEvent; the only difference is that an unmapped name is logged
     * at info level.
     */
    public static boolean trackInfoEvent(String eventName, double revenue, String currency, String orderId) {
        if (AppConfig.getConfig().containsKey(eventName)) {
            return sendEvent(eventName, AppConfig.getConfig().get(eventName), revenue, currency, orderId);
        } else {
            Log.i(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + eventName);
            return false;
        }
    }

    public static boolean trackInfoEvent(String eventName, double revenue, String currency) {
        return trackInfoEvent(eventName, revenue, currency, null);
    }

    public static boolean trackInfoEvent(String eventName) {
        return trackInfoEvent(eventName, -1d, null, null);
    }

    public static String getChannel() {
        // A cached channel wins, so the derivation below runs only until a value has been stored.
        String netChannel = PrefsHelper.getByKey(AppConfig.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), "");
        if (!TextUtils.isEmpty(netChannel)) {
            return netChannel;
        }
        // Order is priority: the first entry found inside the creative string is used, and because
        // the test is a substring match, an earlier short key can take a creative that a later,
        // longer key would also match.
        String[] channelKeys = new String[]{
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
                eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""),
        };
        try {
            AdjustAttribution adjustAttribution = Adjust.getAttribution();
            if (adjustAttribution != null) {
                String creative = adjustAttribution.creative;
                // A null or empty creative skips the key scan and falls through to the network
                // classification.
                if (!TextUtils.isEmpty(creative)) {
                    creative = creative.toLowerCase();
                    for (int index = 0; index < channelKeys.length; index++) {
                        if (creative.contains(channelKeys[index])) {
                            netChannel = channelKeys[index];
                            // A creative match is cached and returned at once, without looking at
                            // the network.
                            PrefsHelper.putAndCommitKey(AppConfig.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), netChannel);
                            return netChannel;
                        }
                    }
                }
                String newNetwork = adjustAttribution.network;
                if (!TextUtils.isEmpty(newNetwork)) {
                    String lowerNetwork = newNetwork.toLowerCase();
                    // The lower-cased network goes into the first value when it contains none of
                    // the three substrings, and into the second when it contains at least one.
                    // Both results are cached.
                    if (!lowerNetwork.contains(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")) && !lowerNetwork.contains(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")) && !lowerNetwork.contains(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""))) {
                        netChannel = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                    } else {
                        netChannel = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                    }
                    PrefsHelper.putAndCommitKey(AppConfig.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), netChannel);
                } else {
                    // An empty network gives a fallback value that is not cached, so a later call
                    // derives the channel again.
                    netChannel = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
                }
            } else {
                // With no attribution yet the fallback is returned uncached, so the derivation
                // runs again on the next call.
                netChannel = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
            }
        } catch (Exception e) {

        }
        // If an exception interrupted the block, netChannel keeps whatever it held at that point,
        // "" when nothing had been assigned yet.
        return netChannel;
    }

    /**
     * Returns the current attribution as a JSON string with the same twelve fields as the reports
     * in init, or "" when there is no attribution or building the JSON throws.
     */
    public static String getAttributionJson() {
        try {
            AdjustAttribution adjustAttribution = Adjust.getAttribution();
            if (adjustAttribution != null) {
                JSONObject jsonObject = new JSONObject();
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.trackerToken);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.trackerName);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.network);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.campaign);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.adgroup);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.creative);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.clickLabel);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.adid);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.costType);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.costAmount);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.costCurrency);
                PrefsHelper.putJson(jsonObject, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), adjustAttribution.fbInstallReferrer);
                return jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
