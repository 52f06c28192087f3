/*
 * A single shared facade that sends each call on to one of two parallel sets of SDK classes, new
 * or legacy, chosen by core.SdkConfig.useNewSdk(). The choice is re-read on every call and never
 * stored here. Activity lifecycle callbacks reach crash reporting, Adjust, ads and billing. Event
 * tracking, remote config, resource and user lookups, and purchases go through the same switch. A
 * small set of JSON start, tick and session events goes straight to Analytics. A per-channel
 * string parameter map is kept in this object and guarded by a lock on the map itself.
 */
package sdk;

import analytics.Analytics;

import current.Tracker;

import billing.BillingSdk;

import codec.StringCodec;
import ZensaDex.DeviceUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import common.CrashReporter;
import lanteRel.AppCore;
import ads.AdSdkInitializer;

/**
 * SDK管理类，统一管理所有SDK操作
 */
public class SdkManager {
    
    /**
     * Created eagerly when the class loads; the private constructor leaves this as the only
     * instance, shared by every caller of getInstance().
     */
    private static final SdkManager INSTANCE = new SdkManager();
    
    public static SdkManager getInstance() {
        return INSTANCE;
    }
    
    private SdkManager() {
    }
    
    /**
     * 判断是否使用新版本SDK
     */
    public boolean useNewSdk() {
        // Every switching method calls this again rather than caching it, so each call follows
        // whatever SdkConfig reports at that moment.
        return core.SdkConfig.useNewSdk();
    }
    
    public void clear(){
    }

    public void release(){
    }
    
    // ========== 通用方法 ==========
    
    private long startTime = System.currentTimeMillis();
    /**
     * Only reportCount changes this value, and resetData does not reset it.
     */
    private int counter = 0;
    
    private boolean isFlagged() {
        return AppCore.isFlagged();
    }
    
    /**
     * Builds one JSON object holding the action, an optional duration and an optional flag, then
     * hands it to Analytics.sendJson. Any exception, including a JSONException from put or a
     * failure in sending, is caught and printed here, so the report methods never throw to their
     * callers.
     */
    private void reportEvent(String action, long duration, boolean flag) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringCodec.decode(new byte[]{}, ""), action);
            // 只上报合理范围内的时长
            if (duration > 0 && duration < 120000) {
            	json.put(StringCodec.decode(new byte[]{},""), duration);
            }
            // The flag key is added only when true, so unflagged events omit the key rather than
            // sending false.
            if (flag) {
            	json.put(StringCodec.decode(new byte[]{},""), true);
            }
            Analytics.sendJson(StringCodec.decode(new byte[]{}, ""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // ========== SDK初始化 ==========
    
    public void init(Application app) {
        startup.AppInitializer.getInstance().init(app);
    }
    
    // ========== 基础生命周期 ==========
    
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The new path attaches the activity to the iap manager; the legacy path initializes its
        // billing manager with each created activity.
        if (useNewSdk()) {
        	iap.BillingManager.getInstance().attach(activity);
        } else {
        	billing.BillingManager.getInstance().init(activity);
        }
    }
    
    /**
     * Both branches first post APP_RESUMED, then notify crash reporting, Adjust and the ad SDK in
     * the same order. Only the new branch also calls BillingSdk.onResume before the iap manager
     * resumes.
     */
    public void onActivityResumed(Activity activity) {
        if (useNewSdk()) {
            LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.APP_RESUMED, null);
            CrashReporter.onResume(activity);
            lanteRel.AdjustTracker.onResume();
            BillingSdk.onResume(activity);
            AdSdkInitializer.onResume(activity);
            iap.BillingManager.getInstance().onResume(activity);
        } else {
            LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.APP_RESUMED, null);
            CrashReporter.onResume(activity);
            lanteRel.AdjustTracker.onResume();
            AdSdkInitializer.onResume(activity);
            billing.BillingManager.getInstance().onResume(activity);
        }
    }
    
    /**
     * Mirrors onActivityResumed with APP_PAUSED, except that neither branch makes a BillingSdk
     * call here.
     */
    public void onActivityPaused(Activity activity) {
        if (useNewSdk()) {
            LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.APP_PAUSED, null);
            CrashReporter.onPause(activity);
            lanteRel.AdjustTracker.onPause();
            AdSdkInitializer.onPause(activity);
            iap.BillingManager.getInstance().onPause(activity);
        } else {
            LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.APP_PAUSED, null);
            CrashReporter.onPause(activity);
            lanteRel.AdjustTracker.onPause();
            AdSdkInitializer.onPause(activity);
            billing.BillingManager.getInstance().onPause(activity);
        }
    }
    
    /**
     * BillingSdk.onDestroy is called whichever SDK is selected.
     */
    public void onActivityDestroyed(Activity activity) {
        if (useNewSdk()) {
            BillingSdk.onDestroy(activity);
        } else {
            BillingSdk.onDestroy(activity);
        }
    }
    
    /**
     * Only the legacy Analytics.init takes a second, decoded string argument.
     */
    public void initApplication(Application app) {
        if (useNewSdk()) {
            Analytics.init(app);
        } else {
            Analytics.init(app, StringCodec.decode(new byte[]{}, ""));
        }
    }
    
    public void onNetworkChanged() {
        if (useNewSdk()) {
        	// The payload is the connectivity state at the moment of the call, read through the
        	// context held by AppCore.
        	LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.NETWORK_AVAILABLE, DeviceUtils.isNetworkConnected(AppCore.getContext()));
        } else {
            LanvoTra.EventBus.getInstance().post(LanvoTra.EventType.NETWORK_AVAILABLE, DeviceUtils.isNetworkConnected(AppCore.getContext()));
        }
    }
    
    public void refresh() {
        if (useNewSdk()) {
            config.ResourceManager.getInstance().refresh();
        } else {
            legacyconfig.ResourceManager.getInstance().refresh();
        }
    }
    
    public boolean isAvailable() {
        if (useNewSdk()) {
            return config.ResourceManager.getInstance().isAvailable();
        } else {
            return legacyconfig.ResourceManager.getInstance().isAvailable();
        }
    }
    
    public String getId() {
        if (useNewSdk()) {
            return config.ResourceManager.getInstance().getId();
        } else {
            return legacyconfig.ResourceManager.getInstance().getId();
        }
    }
    
    public float getRate() {
        if (useNewSdk()) {
            return config.ResourceManager.getInstance().getRate();
        } else {
            return legacyconfig.ResourceManager.getInstance().getRate();
        }
    }
    
    /**
     * The two config managers expose this value under different getters: getFloatConfig on the new
     * one and getScale on the legacy one.
     */
    public float getAmount() {
        if (useNewSdk()) {
            return config.RemoteConfigManager.getInstance().getFloatConfig();
        } else {
            return remoteconfig.RemoteConfigManager.getInstance().getScale();
        }
    }
    
    public String getName() {
        if (useNewSdk()) {
            return config.UserInfo.getInstance().getName();
        } else {
            return legacyconfig.UserInfo.getInstance().getName();
        }
    }
    
    /**
     * The same clock serves both branches, so timestamps do not depend on the SDK choice.
     */
    public long getTimestamp() {
        if (useNewSdk()) {
            return clock.Clock.getInstance().now();
        } else {
            return clock.Clock.getInstance().now();
        }
    }
    
    // ========== 埋点事件上报 ==========
    
    public void setIdList(List<Integer> idList) {
        if (useNewSdk()) {
        	Tracker.getInstance().setIdList(idList);
        } else {
        	legacy.Tracker.getInstance().setIdList(idList);
        }
    }
    
    /**
     * Puts the action under one key and adds the label only when TextUtils.isEmpty is false. A
     * null or "" label therefore leaves only the action entry. The map overload then checks
     * useNewSdk again to pick the tracker.
     */
    public void track(int eventType, String action, String label) {
        if (useNewSdk()) {
            Map<String, String> params = new HashMap<>();
            params.put(StringCodec.decode(new byte[]{}, ""), action);
            if (!TextUtils.isEmpty(label)) {
                params.put(StringCodec.decode(new byte[]{}, ""), label);
            }
            track(eventType, params);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put(StringCodec.decode(new byte[]{}, ""), action);
            if (!TextUtils.isEmpty(label)) {
                params.put(StringCodec.decode(new byte[]{}, ""), label);
            }
            track(eventType, params);
        }
    }
    
    public void track(int eventType, Map<String, String> params) {
        if (useNewSdk()) {
        	Tracker.getInstance().track(eventType, params);
        } else {
        	legacy.Tracker.getInstance().track(eventType, params);
        }
    }
    
    public void track(int eventType, String action) {
        if (useNewSdk()) {
        	Tracker.getInstance().track(eventType, action);
        } else {
        	legacy.Tracker.getInstance().track(eventType, action);
        }
    }
    
    public void flush() {
        if (useNewSdk()) {
        	Tracker.getInstance().flush();
        } else {
        	legacy.Tracker.getInstance().flush();
        }
    }
    
    public void setUserId(String userId) {
        if (useNewSdk()) {
        	Tracker.getInstance().setUserId(userId);
        } else {
        	legacy.Tracker.getInstance().setUserId(userId);
        }
    }
    
    public void setChannel(String channel) {
        if (useNewSdk()) {
        	Tracker.getInstance().setChannel(channel);
        } else {
        	legacy.Tracker.getInstance().setChannel(channel);
        }
    }
    
    /**
     * The flag is read once and shared by both events. Passing -1 means neither event gets a
     * duration field.
     */
    public void reportStart() {
        boolean flag = isFlagged();
        reportEvent(StringCodec.decode(new byte[]{}, ""), -1, flag);
        reportEvent(StringCodec.decode(new byte[]{}, ""), -1, flag);
    }
    
    /**
     * Elapsed time comes from AppCore; a value of zero or less, or of 120000 ms and above, is left
     * out of the event.
     */
    public void reportTick() {
        long elapsed = AppCore.getElapsedTime();
        reportEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFlagged());
    }
    
    public void reportPing() {
        long elapsed = AppCore.getElapsedTime();
        reportEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFlagged());
    }
    
    public void reportSession() {
        long elapsed = AppCore.getElapsedTime();
        reportEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFlagged());
    }
    
    public void reportCount() {
        // The counter rises before the event is sent, but its value is not part of the event.
        counter++;
        long elapsed = AppCore.getElapsedTime();
        reportEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFlagged());
    }
    
    public void reportSessionEnd() {
        long elapsed = AppCore.getElapsedTime();
        reportEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFlagged());
    }
    
    /**
     * Sent to GameRecorder whatever the SDK choice.
     */
    public void record(String name, boolean now, String value, String extra) {
    	GameRecorder.getInstance().record(name, now, value, extra);
    }
    
    public void prefetch() {
        if (useNewSdk()) {
            prefetch.Prefetcher.getInstance().prefetch();
        } else {
            legacyprefetch.Prefetcher.getInstance().prefetch();
        }
    }
    
    public boolean isEnabled(String key) {
        if (useNewSdk()) {
            return config.RemoteConfigManager.getInstance().getBoolean(key);
        } else {
            return remoteconfig.RemoteConfigManager.getInstance().getBoolean(key);
        }
    }
    
    public boolean getBoolean(String key, boolean defaultValue) {
        if (useNewSdk()) {
            return config.RemoteConfigManager.getInstance().getBoolean(key, defaultValue);
        } else {
            return remoteconfig.RemoteConfigManager.getInstance().getBoolean(key, defaultValue);
        }
    }
    
    public float getFloat(String key, float defaultValue) {
        if (useNewSdk()) {
            return config.RemoteConfigManager.getInstance().getFloat(key, defaultValue);
        } else {
            return remoteconfig.RemoteConfigManager.getInstance().getFloat(key, defaultValue);
        }
    }
    
    public String getString(String key, String defaultValue) {
        if (useNewSdk()) {
            return config.RemoteConfigManager.getInstance().getString(key, defaultValue);
        } else {
            return remoteconfig.RemoteConfigManager.getInstance().getString(key, defaultValue);
        }
    }
    
    public boolean isBillingInitSuccess() {
        if (useNewSdk()) {
            return iap.BillingManager.getInstance().isBillingInitSuccess();
        } else {
            return billing.BillingManager.getInstance().isBillingInitSuccess();
        }
    }
    
    public void launchBillingFlow(String skuId) {
        // Falls through to the two-argument form with an empty payload.
        launchBillingFlow(skuId, "");
    }
    
    public void launchBillingFlow(String skuId, String payload) {
        if (useNewSdk()) {
        	// The new path puts an empty string in the middle argument and passes the payload
        	// third; the legacy path takes the SKU and payload only.
        	BillingSdk.startPurchase(skuId, "", payload);
        } else {
            billing.BillingManager.getInstance().launchBillingFlow(skuId, payload);
        }
    }
    
    public void consumeBillingIapPurchase(String purchaseToken) {
        if (useNewSdk()) {
            iap.BillingManager.getInstance().consumeBillingIapPurchase(purchaseToken);
        } else {
            billing.BillingManager.getInstance().consumeBillingIapPurchase(purchaseToken);
        }
    }
    
    public String getUserId() {
        if (useNewSdk()) {
        	return config.UserInfo.getInstance().getUserId();
        } else {
        	return legacyconfig.UserInfo.getInstance().getUserId();
        }
    }
    // ========== 桥接：IP国家、用户信息、渠道参数 ==========

    private final Map<Integer, Map<String, String>> channelParams = new HashMap<>();

    /**
     * Reads the stored IP country from shared preferences and returns "" when nothing has been
     * saved.
     */
    public String getIpCountry() {
        return RenraBex.SharedPrefsHelper.getByKey(lanteRel.AppCore.getContext(), common.StorageKeys.IP_COUNTRY, "");
    }

    /**
     * Parses the JSON text with the shared Gson instance into the session user model. Malformed
     * text makes Gson throw before the session changes.
     */
    public void setUserInfo(String userInfo) {
        manager.AccountSession.getInstance().setUserInfo(
                util.GsonHolder.getGson().fromJson(userInfo, model.AccountInfo.UserInfo.class));
    }

    /**
     * Clears the session user and every channel's parameters; the lock keeps the clear from
     * overlapping an update or a replace.
     */
    public void resetData() {
        manager.AccountSession.getInstance().setUserInfo(null);
        synchronized (channelParams) {
            channelParams.clear();
        }
    }

    /**
     * Merges into the channel's existing map and creates it on first use, all under one lock so
     * two threads cannot each install a separate map. Example: channel 3 holding {a=1}, updated
     * with {a=2, b=5}, ends as {a=2, b=5}.
     */
    public void updateParams(int channelId, Map<String, String> params) {
        synchronized (channelParams) {
            Map<String, String> current = channelParams.get(channelId);
            if (current == null) {
                current = new HashMap<>();
                channelParams.put(channelId, current);
            }
            current.putAll(params);
        }
    }

    /**
     * Wraps one key and value in a map so the single-entry update takes the same merge path.
     */
    public void updateParam(int channelId, String key, String value) {
        Map<String, String> one = new HashMap<>();
        one.put(key, value);
        updateParams(channelId, one);
    }

    /**
     * Replaces the channel's whole map, unlike updateParams, which merges. Parsing runs before the
     * lock, so bad JSON throws JSONException and leaves the stored parameters as they were.
     * optString turns non-string values into text; for example {"n":5} is stored as n="5".
     */
    public void setParam(int channelId, String paramsJson) throws org.json.JSONException {
        JSONObject json = new JSONObject(paramsJson);
        Map<String, String> params = new HashMap<>();
        java.util.Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, json.optString(key));
        }
        synchronized (channelParams) {
            channelParams.put(channelId, params);
        }
    }
}
