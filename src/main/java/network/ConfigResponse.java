package network;

import api.BaseResponse;

/**
 * The config endpoint's answer as config.RemoteConfigManager takes it.
 */
public class ConfigResponse extends BaseResponse<ConfigResponse.ConfigData> {
    public static class ConfigData {
        public model.RemoteConfigBean.Config config;
    }
}
