/*
 * Plain data holder for one configuration entry, with its fields mapped through Alias annotations.
 */
package config;

import norreMex.Alias;

public class ConfigItem {
    //## 配置名
    @Alias("")
    public String tag;
    //## 配置值
    @Alias("")
    public String value;
    //## 配置有效时长, 单位秒
    @Alias("")
    public int duration;
    //## 配置创建时间戳
    @Alias("")
    public int createTime;
    //## ecpm信息
    @Alias("")
    public String ecpm;
}
