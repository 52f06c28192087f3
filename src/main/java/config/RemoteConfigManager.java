/*
 * Keeps one process-wide remote configuration, taken from a network response or, when none is held
 * yet, parsed with Gson from the file that cacheConfigJson saves. onResponse replaces the held
 * config, then pushes the switch values to SwitchStore and each non-empty settings map, turned
 * back into JSON, to its ad or event consumer. The typed getters read the config's params map,
 * loading from storage through getConfig when needed, and return the caller's default when the key
 * is absent or its value cannot be parsed. All methods share the single config field.
 */
package config;

import network.ConfigResponse;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import report.AppContext;
import util.GsonHolder;

/**
 * Holds the remote configuration and exposes its values.
 */
public class RemoteConfigManager {
    /**
     * Created eagerly, so every caller of getInstance works on the same config field.
     */
    private static final RemoteConfigManager instance = new RemoteConfigManager();
    /**
     * Stays null until a response supplies a config or loadConfig finds a saved one with a
     * version; while it is null, getConfig tries loading again on each call.
     */
    private model.RemoteConfigBean.Config config = null;
    private String cachedJson = "";
    /**
     * Tag for the verbose log lines below.
     */
    private static String TAG = crypto.StringCipher.decrypt(new byte[]{}, "");

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    public void onResponse(ConfigResponse response) {
        // A response without data changes nothing, and one without config keeps the config held
        // from before.
        if (response.data == null) {
            return;
        }
        if (response.data.config != null)
            config = response.data.config;

        // Fills config from storage when neither this response nor an earlier one gave one, so
        // settings from the saved file are pushed too.
        getConfig();

        // A config with a null version counts as unusable, the same rule loadConfig applies.
        if (config != null && config.version != null) {
            try {
                // Collects one value of every switch entry, keyed by the switch name
                Set<Map.Entry<String, Map<String, String>>> entries = config.switchConfig.entrySet();
                Iterator<Map.Entry<String, Map<String, String>>> switchIterator = entries.iterator();

                // Each switch name maps to the value under one fixed inner key, or to null when
                // that key is missing; for example {"a":{k:"1"},"b":{}} gives {"a":"1","b":null},
                // where k is the decrypted key.
                HashMap<String, Object> enabledMap = new HashMap<>();
                while (switchIterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> switchEntry = switchIterator.next();
                    String key = switchEntry.getKey();
                    Map<String, String> switchValues = switchEntry.getValue();
                    enabledMap.put(key, switchValues.get(crypto.StringCipher.decrypt(new byte[]{}, "")));
                }

                // SwitchStore is only updated when there is at least one switch; any exception
                // here, such as a null switchConfig, is swallowed so the settings blocks below
                // still run.
                if (!enabledMap.isEmpty()) {
                    util.SwitchStore.update(enabledMap);
                }
            } catch (Exception e) {
            }
        }

        // Each block is independent: a non-empty map goes to its consumer as Gson JSON; for an
        // empty or null map, ad settings are reset to an empty string and the other blocks only
        // log.
        if (config != null && config.version != null) {
            if (config.adSettings != null && !config.adSettings.isEmpty()) {
                ads.AdSettingsManager.getInstance().updateSettings(GsonHolder.getGson().toJson(config.adSettings));
            } else {
                Log.v(TAG, crypto.StringCipher.decrypt(new byte[]{}, ""));
                ads.AdSettingsManager.getInstance().resetSettings("");
            }

            if (config.eventSettings != null && !config.eventSettings.isEmpty()) {
                com.appsflyer.ad.AdsFacade.getInstance().updateSdkPriority(GsonHolder.getGson().toJson(config.eventSettings));
            } else {
                // Default event settings are used only when eventSettings is null or empty.
                if (config.defaultEventSettings != null && !config.defaultEventSettings.isEmpty()) {
                    com.appsflyer.ad.AdsFacade.getInstance().updateSdkPriority(GsonHolder.getGson().toJson(config.defaultEventSettings));
                } else {
                    Log.v(TAG, crypto.StringCipher.decrypt(new byte[]{}, ""));
                }
            }

            if (config.reportSettings != null && !config.reportSettings.isEmpty()) {
                com.appsflyer.ad.AdsFacade.getInstance().updateInterstitialPriority(GsonHolder.getGson().toJson(config.reportSettings));
            } else {
                Log.v(TAG, crypto.StringCipher.decrypt(new byte[]{}, ""));
            }

            if (config.openSettings != null && !config.openSettings.isEmpty()) {
                com.appsflyer.ad.AdsFacade.getInstance().updateIconAdConfig(GsonHolder.getGson().toJson(config.openSettings));
            } else {
                Log.v(TAG, crypto.StringCipher.decrypt(new byte[]{}, ""));
            }
            if (config.showSettings != null && !config.showSettings.isEmpty()) {
                com.appsflyer.ad.AdsFacade.getInstance().updateIconMediationConfig(GsonHolder.getGson().toJson(config.showSettings));
            } else {
                Log.v(TAG, crypto.StringCipher.decrypt(new byte[]{}, ""));
            }
            if (config.extraShowSettings != null && !config.extraShowSettings.isEmpty()) {
                com.appsflyer.ad.AdsFacade.getInstance().updateNewbyearConfig(GsonHolder.getGson().toJson(config.extraShowSettings));
            } else {
                Log.v(TAG, crypto.StringCipher.decrypt(new byte[]{}, ""));
            }

        } else {
            Log.v(TAG, crypto.StringCipher.decrypt(new byte[]{}, ""));
        }
    }

    /**
     * @Description 缓存配置JSon json数据
     */
    public void cacheConfigJson(String json) {
        // The outer catch covers text that is not JSON or lacks the data object; the inner one
        // covers the config object.
        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.getJSONObject(crypto.StringCipher.decrypt(new byte[]{}, ""));
            try {
                if (data.has(crypto.StringCipher.decrypt(new byte[]{}, ""))) {
                    JSONObject config = data.getJSONObject(crypto.StringCipher.decrypt(new byte[]{}, ""));
                    // The config object is saved only when one required field holds a non-empty
                    // string, so a response without it leaves the earlier saved file in place.
                    if (config.has(crypto.StringCipher.decrypt(new byte[]{}, "")) && !TextUtils.isEmpty(config.getString(crypto.StringCipher.decrypt(new byte[]{}, "")))) {
                        String configText = config.toString();
                        if (!TextUtils.isEmpty(configText)) {
                            // The saved text is the config object alone, which loadConfig later
                            // parses straight into a Config.
                            utils.StorageUtils.saveFile(AppContext.getContext(), crypto.StringCipher.decrypt(new byte[]{}, ""), configText, true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public model.RemoteConfigBean.Config getConfig() {
        // When storage holds nothing usable this returns null, and the next call tries again.
        if (config == null) {
            config = loadConfig();
        }
        return config;
    }

    public float getFloatConfig() {
        float result = 0f;
        try {
            // Reads the field directly instead of calling getConfig, so the result is 0 until
            // config has been set or loaded, and also 0 when limits is null.
            if (config != null && config.limits != null) {
                result = config.limits.ratio;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private model.RemoteConfigBean.Config loadConfig() {
        String templateConfig = utils.StorageUtils.loadFile(AppContext.getContext(), crypto.StringCipher.decrypt(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(templateConfig)) {
            model.RemoteConfigBean.Config configs = GsonHolder.getGson().fromJson(templateConfig, model.RemoteConfigBean.Config.class);
            // A saved config without a version is rejected, so getConfig keeps returning null.
            if (configs != null && configs.version != null) {
                return configs;
            }
        }
        return null;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * "true" and "false" in any case parse directly; other text falls back to a number, where only
     * exactly 1 gives true; for example "TRUE" gives true, "1.0" gives true, and "0" gives the
     * default, not false.
     */
    public boolean getBoolean(String key, boolean value) {
        model.RemoteConfigBean.Config configs = getConfig();
        Map<String, Object> map = null;
        if (configs != null && configs.params != null) {
            map = configs.params;
        }
        if (map != null && map.containsKey(key)) {
            String ret = map.get(key).toString();
            try {
                // Throwing here sends non-boolean text into the numeric fallback in the catch.
                if (!"true".equalsIgnoreCase(ret) && !"false".equalsIgnoreCase(ret)) throw new NumberFormatException(ret);
                return Boolean.parseBoolean(ret);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    double retVal = Double.parseDouble(ret);
                    if (retVal == 1)
                        return true;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return value;
            }
        } else {
            // The missing key is appended to the log message.
            Log.v(TAG, crypto.StringCipher.decrypt(new byte[]{}, "") + key);
        }
        return value;
    }

    public float getFloat(String key, float value) {
        model.RemoteConfigBean.Config configs = getConfig();
        Map<String, Object> map = null;
        if (configs != null && configs.params != null) {
            map = configs.params;
        }
        if (map != null && map.containsKey(key)) {
            String ret = map.get(key).toString();
            try {
                // For example "1.5" gives 1.5f, while "abc" lands in the catch and returns the
                // default.
                return Float.parseFloat(ret);
            } catch (Exception e) {
                e.printStackTrace();
                return value;
            }
        } else {
            Log.v(TAG, crypto.StringCipher.decrypt(new byte[]{}, "") + key);
        }
        return value;
    }

    public String getString(String key, String value) {
        model.RemoteConfigBean.Config configs = getConfig();
        Map<String, Object> map = null;
        if (configs != null && configs.params != null) {
            map = configs.params;
        }
        if (map != null && map.containsKey(key)) {
            try {
                // Any stored value type is returned through toString.
                return map.get(key).toString();
            } catch (Exception e) {
                e.printStackTrace();
                return value;
            }
        } else {
            Log.v(TAG, crypto.StringCipher.decrypt(new byte[]{}, "") + key);
        }
        return value;
    }

    public Map<String, Object> getMap() {
        // extras takes precedence, then defaultExtras; the config's own map is returned, not a
        // copy, and null when there is no config or neither map.
        if (getConfig() != null) {
            if (getConfig().extras != null) {
                return getConfig().extras;
            } else if (getConfig().defaultExtras != null) {
                return getConfig().defaultExtras;
            }
        }
        return null;
    }
}
