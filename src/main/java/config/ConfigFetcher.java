package config;

import android.text.TextUtils;

import calviNex.HttpHelper;
import report.AppContext;
import util.GsonHolder;

/**
 * Loads the remote config from the config endpoint (its URL is a setting handed in by the start-up) and hands
 * the answer on the main thread to both config managers, which apply and cache it.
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
            remoteconfig.RemoteConfigManager.getInstance().update(GsonHolder.getGson().fromJson(body, model.ConfigResponse.class));
            remoteconfig.RemoteConfigManager.getInstance().saveFromJson(body);
            RemoteConfigManager.getInstance().onResponse(GsonHolder.getGson().fromJson(body, network.ConfigResponse.class));
            RemoteConfigManager.getInstance().cacheConfigJson(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
