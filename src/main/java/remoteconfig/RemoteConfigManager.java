/*
 * Holds the app's remote configuration in memory and answers typed lookups from it. The settings
 * and info come either from a server response passed to update, or lazily from stored files that
 * loadConfig and loadInfo parse with the shared Gson when the in-memory copy is null. update
 * caches what it receives, then sends each settings section as JSON to AdSettingsManager,
 * UnitStore or AdsFacade, resetting or only logging when a section is absent. saveFromJson writes
 * two parts of a raw JSON response to storage without touching the in-memory fields. The getters
 * all read through getConfig, so a value set by update is preferred over anything on disk.
 */
package remoteconfig;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import codec.StringCodec;
import com.appsflyer.ad.AdsFacade;
import report.AppContext;
import util.GsonHolder;
import core.UnitStore;
import ads.AdSettingsManager;
import model.ConfigModels;
import model.ConfigResponse;
import billing.AppUtils;
import utils.StorageUtils;

public class RemoteConfigManager {
    /**
     * Single shared instance, built in the static block after TAG is assigned so the constructor
     * can rely on it.
     */
    private static final RemoteConfigManager INSTANCE;
    private static String TAG;
    
    static {
        RemoteConfigManager.TAG = StringCodec.decode(new byte[]{}, "");
        INSTANCE = new RemoteConfigManager();
    }
    
    /**
     * Settings plus version; stays null until update receives settings or getConfig loads a stored
     * copy whose settings are non-null.
     */
    private ConfigModels.CachedConfig cachedConfig;
    /**
     * Only ever set to an info whose id and key are both non-empty, whether it came from update or
     * loadInfo.
     */
    private ConfigResponse.Info cachedInfo;
    
    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
    
    public RemoteConfigManager() {
        this.cachedConfig = null;
        this.cachedInfo = null;
        this.decodedKey = "";
    }
    
    /**
     * Result of StorageUtils.decodeValue on the info key; starts empty and is replaced only by a
     * non-empty decoding.
     */
    private String decodedKey;
    
    // Takes over a fresh server response and hands each settings section to its consumer.
    public void update(final ConfigResponse response) {
        // With no data nothing changes and no consumer is notified.
        if (response.data == null) {
            return;
        }
        // A response without settings keeps the earlier cachedConfig instead of clearing it.
        if (response.data.settings != null) {
            final ConfigModels.CachedConfig config = new ConfigModels.CachedConfig();
            config.settings = response.data.settings;
            config.version = response.data.version;
            this.cachedConfig = config;
        }
        // Info missing an id or key is ignored, so the previously accepted info stays in use.
        if (response.data.info != null && !TextUtils.isEmpty(response.data.info.id) && !TextUtils.isEmpty(response.data.info.key)) {
            this.cachedInfo = response.data.info;
        }
        // This check reads cachedInfo, which may still hold info from an earlier call when this
        // response had none.
        if (this.cachedInfo != null && !TextUtils.isEmpty(this.cachedInfo.key)) {
            final String decoded = StorageUtils.decodeValue(this.cachedInfo.key);
            if (!TextUtils.isEmpty(decoded)) {
                this.decodedKey = decoded;
                if (AppUtils.isDebuggable(AppContext.getContext())) {
                    Log.v(TAG, this.decodedKey);
                }
            }
        }
        // When no settings have arrived yet, this loads the stored config so the sections below
        // are still dispatched from it.
        this.getConfig();
        if (this.cachedConfig != null && this.cachedConfig.settings != null && this.cachedConfig.settings.handlerConfig != null && !this.cachedConfig.settings.handlerConfig.isEmpty()) {
            // The handler section is turned back into JSON because AdSettingsManager takes it as a
            // string.
            AdSettingsManager.getInstance().updateSettings(GsonHolder.getGson().toJson(this.cachedConfig.settings.handlerConfig));
        }
        else {
            Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
            // A missing or empty handler section clears the ad settings, unlike the three
            // AdsFacade sections further down, which only log.
            AdSettingsManager.getInstance().resetSettings("");
        }
        if (this.cachedConfig != null && this.cachedConfig.settings != null && this.cachedConfig.settings.units != null && !this.cachedConfig.settings.units.isEmpty()) {
            try {
                // Each unit maps to an inner map, and one field is picked from it by a decoded key
                // name; a unit lacking that field maps to null. For example {"a": {field: "x"},
                // "b": {}} gives {"a": "x", "b": null}.
                final Iterator<Map.Entry<String, Map<String, String>>> iterator = this.cachedConfig.settings.units.entrySet().iterator();
                final Map<String, String> unitDict = new HashMap<String, String>();
                while (iterator.hasNext()) {
                    final Map.Entry<String, Map<String, String>> entry = iterator.next();
                    unitDict.put(entry.getKey(), entry.getValue().get(StringCodec.decode(new byte[]{}, "")));
                }
                // UnitStore is only replaced when at least one unit was read; any exception while
                // building the map leaves UnitStore as it was.
                if (!unitDict.isEmpty()) {
                    UnitStore.setUnits(unitDict);
                }
            }
            catch (Exception ex) {}
        }
        if (this.cachedConfig != null && this.cachedConfig.settings != null && this.cachedConfig.settings.trackingSettings != null && !this.cachedConfig.settings.trackingSettings.isEmpty()) {
            // Tracking settings go to updateSdkPriority; when absent AdsFacade keeps whatever it
            // had before.
            AdsFacade.getInstance().updateSdkPriority(GsonHolder.getGson().toJson(this.cachedConfig.settings.trackingSettings));
        }
        else {
            Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        }
        if (this.cachedConfig != null && this.cachedConfig.settings != null && this.cachedConfig.settings.attributionSettings != null && !this.cachedConfig.settings.attributionSettings.isEmpty()) {
            // Attribution settings are passed to updateInterstitialPriority.
            AdsFacade.getInstance().updateInterstitialPriority(GsonHolder.getGson().toJson(this.cachedConfig.settings.attributionSettings));
        }
        else {
            Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        }
        if (this.cachedConfig != null && this.cachedConfig.settings != null && this.cachedConfig.settings.conversionSettings != null && !this.cachedConfig.settings.conversionSettings.isEmpty()) {
            // Conversion settings are passed to updateIconAdConfig.
            AdsFacade.getInstance().updateIconAdConfig(GsonHolder.getGson().toJson(this.cachedConfig.settings.conversionSettings));
        }
        else {
            Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        }
    }
    
    /**
     * Each of the two writes has its own try, so a failure saving the first part does not stop the
     * second; the outer catch covers input that is not JSON or lacks the top-level object.
     */
    public void saveFromJson(final String json) {
        try {
            final JSONObject dataObj = new JSONObject(json).getJSONObject(StringCodec.decode(new byte[]{}, ""));
            try {
                // Both fields must exist and the signature string must be non-empty; the pair is
                // then copied into a fresh two-field object, so any other fields of dataObj are
                // not written.
                if (dataObj.has(StringCodec.decode(new byte[]{}, "")) && dataObj.has(StringCodec.decode(new byte[]{}, ""))) {
                    final JSONObject signedData = dataObj.getJSONObject(StringCodec.decode(new byte[]{}, ""));
                    final String signatureStr = dataObj.getString(StringCodec.decode(new byte[]{}, ""));
                    if (!TextUtils.isEmpty(signatureStr)) {
                        final JSONObject signedConfig = new JSONObject();
                        signedConfig.put(StringCodec.decode(new byte[]{}, ""), signedData);
                        signedConfig.put(StringCodec.decode(new byte[]{}, ""), signatureStr);
                        final String signedConfigJson = signedConfig.toString();
                        if (!TextUtils.isEmpty(signedConfigJson)) {
                            StorageUtils.saveFile(AppContext.getContext(), StringCodec.decode(new byte[]{}, ""), signedConfigJson, true);
                        }
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (dataObj.has(StringCodec.decode(new byte[]{}, ""))) {
                    final JSONObject configObj = dataObj.getJSONObject(StringCodec.decode(new byte[]{}, ""));
                    // The config object is stored whole, but only if it has both required fields
                    // and a non-empty version value.
                    if (configObj.has(StringCodec.decode(new byte[]{}, "")) && configObj.has(StringCodec.decode(new byte[]{}, ""))) {
                        final String versionValue = configObj.getString(StringCodec.decode(new byte[]{}, ""));
                        if (!TextUtils.isEmpty(versionValue)) {
                            final String value = configObj.toString();
                            if (!TextUtils.isEmpty(value)) {
                                StorageUtils.saveFile(AppContext.getContext(), StringCodec.decode(new byte[]{}, ""), value, true);
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * If loadConfig returns null, every call reads storage again until something is cached.
     */
    public ConfigModels.CachedConfig getConfig() {
        if (this.cachedConfig == null) {
            this.cachedConfig = this.loadConfig();
        }
        return this.cachedConfig;
    }
    
    public ConfigResponse.Info getInfo() {
        if (this.cachedInfo == null) {
            this.cachedInfo = this.loadInfo();
        }
        return this.cachedInfo;
    }
    
    /**
     * Returns 0.0f when there is no config, settings or display section; getConfig is called first
     * so cachedConfig is loaded before it is read.
     */
    public float getScale() {
        if (this.getConfig() != null && this.cachedConfig.settings != null && this.cachedConfig.settings.display != null) {
            return this.cachedConfig.settings.display.scale;
        }
        return 0.0f;
    }
    
    /**
     * Returns null for an empty file or for JSON that parses without settings, which keeps the
     * cachedConfig rule that settings are non-null.
     */
    private ConfigModels.CachedConfig loadConfig() {
        final String config = StorageUtils.loadFile(AppContext.getContext(), StringCodec.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(config)) {
            final ConfigModels.CachedConfig cached = GsonHolder.getGson().fromJson(config, ConfigModels.CachedConfig.class);
            if (cached != null && cached.settings != null) {
                return cached;
            }
        }
        return null;
    }
    
    /**
     * Applies the same id and key rule as update, so stored info missing either is treated as
     * absent.
     */
    private ConfigResponse.Info loadInfo() {
        final String info = StorageUtils.loadFile(AppContext.getContext(), StringCodec.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(info)) {
            final ConfigResponse.Info loadedInfo = GsonHolder.getGson().fromJson(info, ConfigResponse.Info.class);
            if (loadedInfo != null && !TextUtils.isEmpty(loadedInfo.id) && !TextUtils.isEmpty(loadedInfo.key)) {
                return loadedInfo;
            }
        }
        return null;
    }
    
    public boolean getBoolean(final String key) {
        return this.getBoolean(key, false);
    }
    
    /**
     * Only "true" or "false" in any case parse directly; other text is pushed into the catch,
     * where a number equal to exactly 1.0 gives true. So "TRUE" and "1" give true, "false" gives
     * false, but "0" or "yes" give defaultValue, not false.
     */
    public boolean getBoolean(final String key, final boolean defaultValue) {
        final ConfigModels.CachedConfig respData = this.getConfig();
        final Map<String, Object> map = (respData != null && respData.settings != null && respData.settings.params != null) ? respData.settings.params : null;
        if (map != null && map.containsKey(key)) {
            final String value = map.get(key).toString();
            try {
                if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) throw new NumberFormatException(value);
                return Boolean.parseBoolean(value);
            }
            catch (Exception e) {
                e.printStackTrace();
                try {
                    final double numberValue = Double.parseDouble(value);
                    if (numberValue == 1.0) {
                        return true;
                    }
                }
                catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        else {
            // A missing key, or no params at all, logs the key and falls through to defaultValue.
            Log.v(TAG, StringCodec.decode(new byte[]{}, "") + key);
        }
        return defaultValue;
    }
    
    public float getFloat(final String key, final float defaultValue) {
        final ConfigModels.CachedConfig respData = this.getConfig();
        final Map<String, Object> map = (respData != null && respData.settings != null && respData.settings.params != null) ? respData.settings.params : null;
        if (map != null && map.containsKey(key)) {
            // Going through toString lets both numeric values and numeric strings parse, e.g.
            // "2.5" gives 2.5f; anything unparsable gives defaultValue.
            final String value = map.get(key).toString();
            try {
                return Float.parseFloat(value);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            Log.v(TAG, StringCodec.decode(new byte[]{}, "") + key);
        }
        return defaultValue;
    }
    
    public String getString(final String key, final String defaultValue) {
        final ConfigModels.CachedConfig respData = this.getConfig();
        final Map<String, Object> map = (respData != null && respData.settings != null && respData.settings.params != null) ? respData.settings.params : null;
        if (map != null && map.containsKey(key)) {
            try {
                // Any value is returned as its toString form, so a non-string value such as a
                // number comes back as its Java text rather than the original JSON text.
                return map.get(key).toString();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            Log.v(TAG, StringCodec.decode(new byte[]{}, "") + key);
        }
        return defaultValue;
    }
    
    /**
     * extras wins whenever it is non-null, even if empty; defaultExtras is used only when extras
     * is null. The field itself is returned, so changes made by the caller affect the cached
     * config.
     */
    public Map<String, Object> getMap() {
        if (this.getConfig() != null && this.getConfig().settings != null) {
            if (this.getConfig().settings.extras != null) {
                return this.getConfig().settings.extras;
            }
            if (this.getConfig().settings.defaultExtras != null) {
                return this.getConfig().settings.defaultExtras;
            }
        }
        return null;
    }
}
