/*
 * Typed BaseResponse whose payload Data groups Settings, Banner, Info, a Shared.Extra and loose
 * extras. Data and Settings are static nested classes, while Info and Banner are inner and need an
 * enclosing instance.
 */
package response;

import java.util.Map;

import org.json.JSONObject;

import norreMex.Alias;
import api.BaseResponse;
import ZensaDex.JsonUtils;
import model.Shared;
import strings.StringDecoder;

public class ConfigResponse extends BaseResponse<ConfigResponse.Data> {
    public static class Data {
        @Alias("")
        public Settings settings;
        @Alias("")
        public Map<String, Object> extras;
        @Alias("")
        public Banner banner;
        /**
         * Starts as null until a value is assigned.
         */
        @Alias("")
        public Shared.Extra extra = null;
        @Alias("")
        public Info info;
        @Alias("")
        public long updatedAt;
        @Alias("")
        public String text;
    }
    public class Info {
        @Alias("")
        public String label;
        @Alias("")
        public String description;
        @Alias("")
        public boolean enabled = false;

        /**
         * Overwrites enabled, label and description from extraConfig, passing each current value
         * as the third argument; a null extraConfig changes nothing. Errors are printed and
         * swallowed, so fields updated before a failure keep their new values.
         */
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
        @Alias("")
        public String imageUrl;
    }
    public static class Settings {
        @Alias("")
        public String url;
        @Alias("")
        public String name;
        /**
         * These start as 1 and 2 until a value is assigned.
         */
        @Alias("")
        public int mode = 1;
        @Alias("")
        public int type = 2;
    }
}
