// Stand-in for ByteDance AppLog's init config, as FuseSdkTikTok builds it.
package com.bytedance.applog;

/**
 * Keeps app id and channel; uriConfig and enablePlay are stored without any getter.
 */
public class InitConfig {

    private final String appId;
    private final String channel;
    private int uriConfig;
    private boolean enablePlay;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /**
     * 上报服务器所在地区
     */
    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    /**
     * 是否上报游戏时长（play 事件）
     */
    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }
}
