package config;

import android.text.TextUtils;

import org.json.JSONObject;

import calviNex.HttpHelper;
import manager.StuffTurnManager;
import report.AppContext;
import util.GsonHolder;

/**
 * Loads the remote config from the config endpoint (its URL is a setting handed in by the start-up) and hands
 * the answer on the main thread to both config managers, which apply and cache it, and its switch config (with
 * the invite code) to the stuff-turn switch.
 */
public class ConfigFetcher {

    private static volatile String lastUrl;

    public static void fetch(final String url) {
        lastUrl = url;
        new Thread(() -> {
            final String body = HttpHelper.getSync(url);
            if (!TextUtils.isEmpty(body)) {
                AppContext.getHandler().post(() -> apply(body));
            }
        }).start();
    }

    /** Fetches again from the URL of the last fetch (none before the start-up's). */
    public static void refresh() {
        if (lastUrl != null) {
            fetch(lastUrl);
        }
    }

    private static void apply(String body) {
        try {
            model.ConfigResponse response = GsonHolder.getGson().fromJson(body, model.ConfigResponse.class);
            remoteconfig.RemoteConfigManager.getInstance().update(response);
            remoteconfig.RemoteConfigManager.getInstance().saveFromJson(body);
            RemoteConfigManager.getInstance().onResponse(GsonHolder.getGson().fromJson(body, network.ConfigResponse.class));
            RemoteConfigManager.getInstance().cacheConfigJson(body);
            if (response.data != null && response.data.config != null) {
                JSONObject data = new JSONObject(body).getJSONObject("data");
                StuffTurnManager.getInstance().applyConfig(response.data, data);
                StuffTurnManager.getInstance().updateConfig(response.data.config, data.getJSONObject("config"));
                StuffTurnManager.getInstance().setInviteCode(response.data.config.extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
