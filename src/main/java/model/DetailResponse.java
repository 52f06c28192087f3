/*
 * Models a detail reply held as BaseResponse data, with no logic of its own. Detail gathers
 * display, link and content fields and points to an Info, a Resource and an optional
 * ConfigResponse.Config. Resource describes a file by version, path, url, md5, etag and several
 * flags.
 */
package model;

import api.BaseResponse;

import java.util.Map;

public class DetailResponse extends BaseResponse<DetailResponse.Detail> {
    public static class Detail {
        @norreMex.Alias("")
        public Info info;
        @norreMex.Alias("")
        public Resource resource;
        @norreMex.Alias("")
        public int priority;
        @norreMex.Alias("")
        public float weight;
        @norreMex.Alias("")
        public int type;
        @norreMex.Alias("")
        public int displayType;
        @norreMex.Alias("")
        public int position;
        @norreMex.Alias("")
        public String code;
        @norreMex.Alias("")
        public String linkType;
        @norreMex.Alias("")
        public String link;
        @norreMex.Alias("")
        public int category;
        @norreMex.Alias("")
        public int level;
        @norreMex.Alias("")
        public int sort;
        @norreMex.Alias("")
        public String content;
        @norreMex.Alias("")
        public String payload;
        /**
         * extra, data and meta are declared Object, so callers must check the runtime type before
         * casting.
         */
        @norreMex.Alias("")
        public Object extra;
        @norreMex.Alias("")
        public Object data;
        @norreMex.Alias("")
        public String tag;
        @norreMex.Alias("")
        public Models.Attachment attachment;
        @norreMex.Alias("")
        public boolean enabled;
        @norreMex.Alias("")
        public Object meta;
        /**
         * params maps string keys to values of any type.
         */
        @norreMex.Alias("")
        public Map<String, Object> params;

        /**
         * config reuses ConfigResponse.Config, so the same merge rules and unset markers apply to
         * it.
         */
        @norreMex.Alias("")
        public ConfigResponse.Config config = null;
        @norreMex.Alias("")
        public String extraData = null;
        @norreMex.Alias("")
        public String subtitle;
        @norreMex.Alias("")
        public String title;
        @norreMex.Alias("")
        public String description;
        @norreMex.Alias("")
        public String summary;
    }

    public static class Resource {
        @norreMex.Alias("")
        public String version;
        @norreMex.Alias("")
        public boolean encrypted;
        @norreMex.Alias("")
        public String path;
        @norreMex.Alias("")
        public boolean compressed;
        @norreMex.Alias("")
        public String md5;
        @norreMex.Alias("")
        public String etag;
        @norreMex.Alias("")
        public boolean available;
        @norreMex.Alias("")
        public String url;
    }

    /**
     * A separate Info from ConfigResponse.Info, with an int type and value plus a label and key.
     */
    public static class Info {
        @norreMex.Alias("")
        public int type;
        @norreMex.Alias("")
        public String label;
        @norreMex.Alias("")
        public String key;
        @norreMex.Alias("")
        public int value;
    }
}
