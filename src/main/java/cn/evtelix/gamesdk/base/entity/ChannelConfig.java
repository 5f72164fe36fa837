/*
 * Holds one channel SDK's settings in public mutable fields. Each String starts as an empty string
 * and each int starts at zero, so an unset field never reads as null.
 */
package cn.evtelix.gamesdk.base.entity;

import java.io.Serializable;

/**
 * 渠道sdk配置信息
 */
public class ChannelConfig implements Serializable {

    public String accountId = "";
    public String appid = "";
    public String name = "";
    public int type = 0;
    /**
     * 渠道id
     */
    public int channel_id = 0;
    /**
     * 渠道Key
     */
    public String KEY = "";

    @Override
    public String toString() {
        // The label printed is SdkChannelConfig, not the class name.
        return "SdkChannelConfig{" +
                "accountId='" + accountId + '\'' +
                ", appid='" + appid + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", channel_id=" + channel_id +
                ", KEY='" + KEY + '\'' +
                '}';
    }
}
