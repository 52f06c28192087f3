package response;

import java.util.Map;

import org.json.JSONObject;

import annotation.Serializable;
import api.BaseResponse;
import json.JsonUtils;
import model.Shared;
import strings.StringDecoder;

public class ConfigResponse extends BaseResponse<ConfigResponse.Data> {
    public static class Data {
        @Serializable("")
        public Settings settings;
        @Serializable("")
        public Map<String, Object> extras;
        @Serializable("")
        public Banner banner;
        @Serializable("")
        public Shared.Extra extra = null;
        @Serializable("")
        public Info info;
        @Serializable("")
        public long updatedAt;
        @Serializable("")
        public String text;
    }
    public class Info {
        @Serializable("")
        public String label;
        @Serializable("")
        public String description;
        @Serializable("")
        public boolean enabled = false;

        public void parseFrom(ConfigResponse.Info info, JSONObject extraConfig) {
            if (extraConfig != null) {
                try {
                    enabled = JsonUtils.getBoolean(extraConfig, StringDecoder.decode(new byte[]{}, ""), enabled);
                    label = JsonUtils.getString(extraConfig, StringDecoder.decode(new byte[]{}, ""), label);
                    description = JsonUtils.getString(extraConfig, StringDecoder.decode(new byte[]{}, ""), description);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class Banner {
        @Serializable("")
        public String imageUrl;
    }
    public class Settings {
        @Serializable("")
        public String url;
        @Serializable("")
        public String name;
        @Serializable("")
        public int mode = 1;
        @Serializable("")
        public int type = 2;
    }
}
