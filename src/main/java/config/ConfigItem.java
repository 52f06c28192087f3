package config;

import json.JsonField;

public class ConfigItem {
    //## 配置名
    @JsonField("")
    public String tag;
    //## 配置值
    @JsonField("")
    public String value;
    //## 配置有效时长, 单位秒
    @JsonField("")
    public int duration;
    //## 配置创建时间戳
    @JsonField("")
    public int createTime;
    //## ecpm信息
    @JsonField("")
    public String ecpm;
}
