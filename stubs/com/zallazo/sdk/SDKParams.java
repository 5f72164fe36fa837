// Stand-in for the OnlySDK host framework's SDK parameter holder (no registry serves it).
package com.zallazo.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏配置给插件的参数（如 gameName），由游戏设置
 */
public class SDKParams {

    private final Map<String, String> params = new HashMap<>();

    public SDKParams(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }

    /**
     * 没有该参数时返回 null
     */
    public String getString(String key) {
        return params.get(key);
    }
}
