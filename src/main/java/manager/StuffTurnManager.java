/*
 * Tracks a remote on/off switch taken from config responses and passes changes to network
 * optimisation, analytics, the ad plugin and shared preferences. applyConfig keeps the first Data
 * as the root and merges later ones into it. updateConfig merges child Config objects into
 * currentConfig and then into the root. isStuffTurnEnabled answers from the in-memory config when
 * there is one. Otherwise it uses the last known value until the plugin is ready, and after that a
 * stored preference whose default depends on whether a token exists. checkStuffTurn reports that
 * fallback state while no config has arrived.
 */
package manager;

import CyvoRio.AdPluginManager;

import analytics.Analytics;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.netopt.netopt.NetOptCtrl;

import org.json.JSONException;
import org.json.JSONObject;

import RenraBex.SharedPrefsHelper;

import strings.StringDecoder;

import RenraBex.ContextHolder;
import util.GsonHolder;

import model.ConfigResponse;

public class StuffTurnManager {
    private static String TAG =
            StringDecoder.decode(new byte[]{}, "");
    /**
     * Guards a one-time write of the first received switch state to preferences.
     */
    private boolean turnSaved = false;
    private static final StuffTurnManager INSTANCE = new StuffTurnManager();
    /**
     * The first Data passed to applyConfig; later calls merge into this object instead of
     * replacing it.
     */
    private ConfigResponse.Data rootConfig = null;

    public ConfigResponse.Config currentConfig = null;
    /**
     * Switch value from the previous updateConfig call, used to detect on/off changes.
     */
    public boolean lastStuffTurn = false;
    public String inviteCode;

    public static StuffTurnManager getInstance() {
        return INSTANCE;
    }

    public void applyConfig(ConfigResponse.Data config, JSONObject root) {
        //根开关
        if (rootConfig == null) {
            // On the first call rootConfig and config are the same object, so the merge below
            // merges it with itself plus the child node.
            rootConfig = config;
        }
        if (rootConfig.config != null && config.config != null) {
            JSONObject childNode = null;
            try {
                childNode = root.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            } catch (JSONException e) {
                // If the child node is missing, childNode stays null and merge still runs with it.
                e.printStackTrace();
            }

            rootConfig.config.merge(config.config, childNode);
        }
    }

    public ConfigResponse.Data getRootConfig() {
        return rootConfig;
    }

    public void updateConfig(ConfigResponse.Config config, JSONObject root) {
        //子配置节点，同步到根配置
        if (currentConfig == null) {
            // The first Config is kept as it is and is not merged into the root.
            currentConfig = config;
        } else {
            currentConfig.merge(config, root);
            //子节点更新，根配置也同步
            if (rootConfig != null && rootConfig.config != null && currentConfig != null) {
                rootConfig.config.merge(currentConfig, root);
            }
        }

        if (currentConfig == null) {
            return;
        }

        //缓存
        Analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), currentConfig.enabled ?
                StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);

        // Only a change from the previous value pushes net-opt config, logs, notifies the ad
        // plugin and stores the state; for example false then true triggers it, true then true
        // does not.
        if(currentConfig.enabled != lastStuffTurn){
            if (lanteRel.SdkSwitches.isNetOptEnabled()) {
                if (currentConfig.enabled && NetOptConfigHolder.getInstance().getNetOptConfig() != null) {

                    NetOptCtrl.getInstance().setNetOptConfig(GsonHolder.getGson().toJson(NetOptConfigHolder.getInstance().getNetOptConfig()),
                            AccountSession.getInstance().getUid());

                } else {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    // An empty config string switches net-opt off for this uid when the switch is
                    // off or no net-opt config is held.
                    NetOptCtrl.getInstance().setNetOptConfig("", AccountSession.getInstance().getUid());
                }
            }

            Analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), currentConfig.enabled ?
                    StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);

            AdPluginManager.getInstance().onStuffTurnChanged(currentConfig.enabled);
            //存储到sp
            SharedPrefsHelper.putAndCommitKey(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), currentConfig.enabled);

        } else {
            // When the value is unchanged and off, net-opt is cleared again on every update.
            if (currentConfig.enabled == false) {
                if (lanteRel.SdkSwitches.isNetOptEnabled()) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    NetOptCtrl.getInstance().setNetOptConfig("", AccountSession.getInstance().getUid());
                }
            }
        }

        // Recorded after the comparison so the next call compares against this value.
        lastStuffTurn = currentConfig.enabled;

        if (!turnSaved) {
            SharedPrefsHelper.putAndCommitKey(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), currentConfig.enabled);
            turnSaved = true;
        }

        // lastStuffTurn was just set to enabled, so this check equals currentConfig.enabled.
        if (isStuffTurnEnabled()) {
            utils.StorageUtils.saveFile(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), true);
        }
    }

    public void setInviteCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            this.inviteCode =  code;
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + code);
            AdPluginManager.getInstance().onInviteCode(code);
        }
    }

    public float getPercent() {
        // A negative threshold or a missing config both fall back to 100.
        if (currentConfig != null && currentConfig.threshold >= 0.0f) {
            return currentConfig.threshold;
        } else {
            return 100f;
        }
    }

    public void checkStuffTurn() {
        if (currentConfig == null) {
            // Reports only once the plugin manager is initialized and before any config has been
            // applied.
            if (plugin.PluginManager.getInstance().initialized) {
                boolean on = isStuffTurnEnabled();
                //缓存
                Analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), on ?
                        StringDecoder.decode(new byte[]{85}, "") : StringDecoder.decode(new byte[]{83}, ""), true);

                AdPluginManager.getInstance().onStuffTurnChanged(on);
            }
        }
    }

    private boolean hasStoredToken() {
        String token = AccountSession.getInstance().getToken();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + !TextUtils.isEmpty(token));
        return !TextUtils.isEmpty(token);
    }

    //仅仅返回结果
    public boolean isStuffTurnEnabled() {
        if (currentConfig != null) {
            // Either flag being true makes the result true, so a switch that was on stays reported
            // on for one more update after it turns off.
            return this.lastStuffTurn || currentConfig.enabled;
        }
        // Before the plugin is ready, preferences are not read and the in-memory value is
        // returned.
        if (!plugin.PluginManager.getInstance().ready) {
            return lastStuffTurn;
        }
        // Without a stored value, the default depends on whether a token is present
        boolean storedToken = hasStoredToken();
        // For example, with no stored value and a non-empty token, the result is true.
        return SharedPrefsHelper.getByKey(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), storedToken);
    }

    public String getInviteCode() {
        return this.inviteCode;
    }
}
