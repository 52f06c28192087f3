package manager;

import sdk.SdkCallbacks;
import sdk.SdkConfig;

import cache.ValueCache;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.netopt.netopt.NetOptCtrl;

import org.json.JSONException;
import org.json.JSONObject;

import state.AppState;

import storage.Prefs;
import storage.SettingsFile;

import strings.StringDecoder;

import util.ContextHolder;
import util.GsonHolder;
import util.NetOptUtil;
import util.TokenUtil;

import model.RemoteConfig;

public class StuffTurnManager {
    private static String TAG =
            StringDecoder.decode(new byte[]{}, "");
    private boolean turnSaved = false;
    private static final StuffTurnManager INSTANCE = new StuffTurnManager();
    private RemoteConfig.RootConfig rootConfig = null;

    public RemoteConfig.TurnConfig currentConfig = null;
    public boolean lastStuffTurn = false;
    public String inviteCode;

    public static StuffTurnManager getInstance() {
        return INSTANCE;
    }

    public void applyConfig(RemoteConfig.RootConfig config, JSONObject root) {
        //根开关
        if (rootConfig == null) {
            rootConfig = config;
        }
        if (rootConfig.currentConfig != null && config.currentConfig != null) {
            JSONObject childNode = null;
            try {
                childNode = root.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            rootConfig.currentConfig.merge(config.currentConfig, childNode);
        }
    }

    public RemoteConfig.RootConfig getRootConfig() {
        return rootConfig;
    }

    public void updateConfig(RemoteConfig.TurnConfig config, JSONObject root) {
        //子配置节点，同步到根配置
        if (currentConfig == null) {
            currentConfig = config;
        } else {
            currentConfig.merge(config, root);
            //子节点更新，根配置也同步
            if (rootConfig != null && rootConfig.currentConfig != null && currentConfig != null) {
                rootConfig.currentConfig.merge(currentConfig, root);
            }
        }

        if (currentConfig == null) {
            return;
        }

        //缓存
        ValueCache.put(StringDecoder.decode(new byte[]{}, ""), currentConfig.turnOn ?
                StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);

        if(currentConfig.turnOn != lastStuffTurn){
            if (NetOptUtil.isEnabled()) {
                if (currentConfig.turnOn && NetOptConfigHolder.getInstance().getNetOptConfig() != null) {

                    NetOptCtrl.getInstance().setNetOptConfig(GsonHolder.getGson().toJson(NetOptConfigHolder.getInstance().getNetOptConfig()),
                            AccountSession.getInstance().getUid());

                } else {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    NetOptCtrl.getInstance().setNetOptConfig("", AccountSession.getInstance().getUid());
                }
            }

            ValueCache.put(StringDecoder.decode(new byte[]{}, ""), currentConfig.turnOn ?
                    StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""), true);

            SdkCallbacks.getInstance().onStuffTurnChanged(currentConfig.turnOn);
            //存储到sp
            Prefs.putAndCommitKey(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), currentConfig.turnOn);

        } else {
            if (currentConfig.turnOn == false) {
                if (NetOptUtil.isEnabled()) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                    NetOptCtrl.getInstance().setNetOptConfig("", AccountSession.getInstance().getUid());
                }
            }
        }

        lastStuffTurn = currentConfig.turnOn;

        if (!turnSaved) {
            Prefs.putAndCommitKey(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), currentConfig.turnOn);
            turnSaved = true;
        }

        if (isStuffTurnEnabled()) {
            SettingsFile.write(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public void setInviteCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            this.inviteCode =  code;
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + code);
            SdkCallbacks.getInstance().onInviteCode(code);
        }
    }

    public float getPercent() {
        if (currentConfig != null && currentConfig.percent >= 0.0f) {
            return currentConfig.percent;
        } else {
            return 100f;
        }
    }

    public void checkStuffTurn() {
        if (currentConfig == null) {
            if (SdkConfig.getInstance().started) {
                boolean on = isStuffTurnEnabled();
                //缓存
                ValueCache.put(StringDecoder.decode(new byte[]{}, ""), on ?
                        StringDecoder.decode(new byte[]{85}, "") : StringDecoder.decode(new byte[]{83}, ""), true);

                SdkCallbacks.getInstance().onStuffTurnChanged(on);
            }
        }
    }

    private boolean hasStoredToken() {
        String token = TokenUtil.getStoredToken();
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + token);
        return !TextUtils.isEmpty(token);
    }

    //仅仅返回结果
    public boolean isStuffTurnEnabled() {
        if (currentConfig != null) {
            return this.lastStuffTurn || currentConfig.turnOn;
        }
        if (!AppState.getInstance().isReady()) {
            return lastStuffTurn;
        }
        // Without a stored value, the default depends on whether a token is present
        boolean storedToken = hasStoredToken();
        boolean on = Prefs.getByKey(ContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), storedToken);
        return on;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }
}
