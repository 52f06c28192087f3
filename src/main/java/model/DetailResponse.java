package model;

import base.BaseResponse;

import java.util.Map;

public class DetailResponse extends BaseResponse<DetailResponse.Detail> {
    public static class Detail {
        @serialization.JsonKey("")
        public Info info;
        @serialization.JsonKey("")
        public Resource resource;
        @serialization.JsonKey("")
        public int priority;
        @serialization.JsonKey("")
        public float weight;
        @serialization.JsonKey("")
        public int type;
        @serialization.JsonKey("")
        public int displayType;
        @serialization.JsonKey("")
        public int position;
        @serialization.JsonKey("")
        public String code;
        @serialization.JsonKey("")
        public String linkType;
        @serialization.JsonKey("")
        public String link;
        @serialization.JsonKey("")
        public int category;
        @serialization.JsonKey("")
        public int level;
        @serialization.JsonKey("")
        public int sort;
        @serialization.JsonKey("")
        public String content;
        @serialization.JsonKey("")
        public String payload;
        @serialization.JsonKey("")
        public Object extra;
        @serialization.JsonKey("")
        public Object data;
        @serialization.JsonKey("")
        public String tag;
        @serialization.JsonKey("")
        public Models.Attachment attachment;
        @serialization.JsonKey("")
        public boolean enabled;
        @serialization.JsonKey("")
        public Object meta;
        @serialization.JsonKey("")
        public Map<String, Object> params;

        @serialization.JsonKey("")
        public ConfigResponse.Config config = null;
        @serialization.JsonKey("")
        public String extraData = null;
        @serialization.JsonKey("")
        public String subtitle;
        @serialization.JsonKey("")
        public String title;
        @serialization.JsonKey("")
        public String description;
        @serialization.JsonKey("")
        public String summary;
    }

    public static class Resource {
        @serialization.JsonKey("")
        public String version;
        @serialization.JsonKey("")
        public boolean encrypted;
        @serialization.JsonKey("")
        public String path;
        @serialization.JsonKey("")
        public boolean compressed;
        @serialization.JsonKey("")
        public String md5;
        @serialization.JsonKey("")
        public String etag;
        @serialization.JsonKey("")
        public boolean available;
        @serialization.JsonKey("")
        public String url;
    }

    public static class Info {
        @serialization.JsonKey("")
        public int type;
        @serialization.JsonKey("")
        public String label;
        @serialization.JsonKey("")
        public String key;
        @serialization.JsonKey("")
        public int value;
    }
}
