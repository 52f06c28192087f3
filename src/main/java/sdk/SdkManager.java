package sdk;

import analytics.Analytics;

import current.Tracker;

import store.StoreHelper;

import codec.StringCodec;
import network.NetworkStatus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import core.LifecycleMonitor;
import core.AppEnv;
import core.ActivityWatcher;

/**
 * SDK管理类，统一管理所有SDK操作
 */
public class SdkManager {
    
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
        return core.SdkConfig.useNewSdk();
    }
    
    public void clear(){
    }

    public void release(){
    }
    
    // ========== 通用方法 ==========
    
    private long startTime = System.currentTimeMillis();
    private int counter = 0;
    
    private boolean isFlagged() {
        return AppEnv.isFlagged();
    }
    
    private void reportEvent(String action, long duration, boolean flag) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringCodec.decode(new byte[]{}, ""), action);
            // 只上报合理范围内的时长
            if (duration > 0 && duration < 120000) {
            	json.put(StringCodec.decode(new byte[]{},""), duration);
            }
            if (flag) {
            	json.put(StringCodec.decode(new byte[]{},""), true);
            }
            Analytics.logEvent(StringCodec.decode(new byte[]{}, ""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // ========== SDK初始化 ==========
    
    public void init(Application app) {
        bootstrap.Initializer.getInstance().init(app);
    }
    
    // ========== 基础生命周期 ==========
    
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (useNewSdk()) {
        	current.BillingManager.getInstance().onCreate(activity);
        } else {
        	legacy.BillingManager.getInstance().onCreate(activity);
        }
    }
    
    public void onActivityResumed(Activity activity) {
        if (useNewSdk()) {
            events.EventDispatcher.getInstance().dispatch(events.EventKeys.ACTIVITY_RESUMED, null);
            LifecycleMonitor.onResume(activity);
            core.SessionTimer.onResume();
            StoreHelper.onResume(activity);
            ActivityWatcher.onResume(activity);
            current.BillingManager.getInstance().onResume(activity);
        } else {
            legacyevents.EventDispatcher.getInstance().dispatch(legacyevents.EventKeys.ACTIVITY_RESUMED, null);
            LifecycleMonitor.onResume(activity);
            core.SessionTimer.onResume();
            ActivityWatcher.onResume(activity);
            legacy.BillingManager.getInstance().onResume(activity);
        }
    }
    
    public void onActivityPaused(Activity activity) {
        if (useNewSdk()) {
            events.EventDispatcher.getInstance().dispatch(events.EventKeys.ACTIVITY_PAUSED, null);
            LifecycleMonitor.onPause(activity);
            core.SessionTimer.onPause();
            ActivityWatcher.onPause(activity);
            current.BillingManager.getInstance().onPause(activity);
        } else {
            legacyevents.EventDispatcher.getInstance().dispatch(legacyevents.EventKeys.ACTIVITY_PAUSED, null);
            LifecycleMonitor.onPause(activity);
            core.SessionTimer.onPause();
            ActivityWatcher.onPause(activity);
            legacy.BillingManager.getInstance().onPause(activity);
        }
    }
    
    public void onActivityDestroyed(Activity activity) {
        if (useNewSdk()) {
            StoreHelper.onDestroy(activity);
        } else {
            StoreHelper.onDestroy(activity);
        }
    }
    
    public void initApplication(Application app) {
        if (useNewSdk()) {
            Analytics.init(app);
        } else {
            Analytics.init(app, StringCodec.decode(new byte[]{}, ""));
        }
    }
    
    public void onNetworkChanged() {
        if (useNewSdk()) {
        	events.EventDispatcher.getInstance().dispatch(events.EventKeys.NETWORK_CHANGED, NetworkStatus.isConnected(AppEnv.getContext()));
        } else {
            legacyevents.EventDispatcher.getInstance().dispatch(legacyevents.EventKeys.NETWORK_CHANGED, NetworkStatus.isConnected(AppEnv.getContext()));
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
    
    public float getAmount() {
        if (useNewSdk()) {
            return config.ConfigStore.getInstance().getAmount();
        } else {
            return legacyconfig.ConfigStore.getInstance().getAmount();
        }
    }
    
    public String getName() {
        if (useNewSdk()) {
            return config.UserInfo.getInstance().getName();
        } else {
            return legacyconfig.UserInfo.getInstance().getName();
        }
    }
    
    public long getTimestamp() {
        if (useNewSdk()) {
            return current.TimeProvider.getInstance().getTimestamp();
        } else {
            return legacy.TimeProvider.getInstance().getTimestamp();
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
    
    public void reportStart() {
        boolean flag = isFlagged();
        reportEvent(StringCodec.decode(new byte[]{}, ""), -1, flag);
        reportEvent(StringCodec.decode(new byte[]{}, ""), -1, flag);
    }
    
    public void reportTick() {
        long elapsed = AppEnv.getElapsedTime();
        reportEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFlagged());
    }
    
    public void reportPing() {
        long elapsed = AppEnv.getElapsedTime();
        reportEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFlagged());
    }
    
    public void reportSession() {
        long elapsed = AppEnv.getElapsedTime();
        reportEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFlagged());
    }
    
    public void reportCount() {
        counter++;
        long elapsed = AppEnv.getElapsedTime();
        reportEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFlagged());
    }
    
    public void reportSessionEnd() {
        long elapsed = AppEnv.getElapsedTime();
        reportEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFlagged());
    }
    
    public void record(String s1, boolean b, String s2, String s3) {
    	GameRecorder.getInstance().record(s1, b, s2, s3);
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
            return config.ConfigStore.getInstance().isEnabled(key);
        } else {
            return legacyconfig.ConfigStore.getInstance().isEnabled(key);
        }
    }
    
    public boolean getBoolean(String key, boolean defaultValue) {
        if (useNewSdk()) {
            return config.ConfigStore.getInstance().getBoolean(key, defaultValue);
        } else {
            return legacyconfig.ConfigStore.getInstance().getBoolean(key, defaultValue);
        }
    }
    
    public float getFloat(String key, float defaultValue) {
        if (useNewSdk()) {
            return config.ConfigStore.getInstance().getFloat(key, defaultValue);
        } else {
            return legacyconfig.ConfigStore.getInstance().getFloat(key, defaultValue);
        }
    }
    
    public String getString(String key, String defaultValue) {
        if (useNewSdk()) {
            return config.ConfigStore.getInstance().getString(key, defaultValue);
        } else {
            return legacyconfig.ConfigStore.getInstance().getString(key, defaultValue);
        }
    }
    
    public boolean isBillingInitSuccess() {
        if (useNewSdk()) {
            return current.BillingManager.getInstance().isBillingInitSuccess();
        } else {
            return legacy.BillingManager.getInstance().isBillingInitSuccess();
        }
    }
    
    public void launchBillingFlow(String skuId) {
        launchBillingFlow(skuId, "");
    }
    
    public void launchBillingFlow(String skuId, String payload) {
        if (useNewSdk()) {
        	StoreHelper.launchBillingFlow(skuId);
        } else {
            legacy.BillingManager.getInstance().launchBillingFlow(skuId, payload);
        }
    }
    
    public void consumeBillingIapPurchase(String purchaseToken) {
        if (useNewSdk()) {
            current.BillingManager.getInstance().consumeBillingIapPurchase(purchaseToken);
        } else {
            legacy.BillingManager.getInstance().consumeBillingIapPurchase(purchaseToken);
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

    public String getIpCountry() {
        return RenraBex.SharedPrefsHelper.getByKey(app.Core.getContext(), common.StorageKeys.IP_COUNTRY, "");
    }

    public void setUserInfo(String userInfo) {
        manager.AccountSession.getInstance().setUserInfo(
                util.GsonHolder.getGson().fromJson(userInfo, model.AccountInfo.UserInfo.class));
    }

    public void resetData() {
        manager.AccountSession.getInstance().setUserInfo(null);
        synchronized (channelParams) {
            channelParams.clear();
        }
    }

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

    public void updateParam(int channelId, String key, String value) {
        Map<String, String> one = new HashMap<>();
        one.put(key, value);
        updateParams(channelId, one);
    }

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
