// Stand-in for HUAWEI AGConnect's services config (FuseSdkHuawei overlays it in attachBaseContext).
package com.huawei.agconnect.config;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;

/**
 * 应用的 AGConnect 配置；FuseSdkHuawei 用 assets 中的配置覆盖，SDK 里没有读取配置值的地方
 */
public class AGConnectServicesConfig {

    private static final String TAG = "AGConnectServicesConfig";
    private static AGConnectServicesConfig instance;

    private AGConnectServicesConfig() {
    }

    public static synchronized AGConnectServicesConfig fromContext(Context context) {
        if (instance == null) {
            instance = new AGConnectServicesConfig();
        }
        return instance;
    }

    /**
     * 打开覆盖用的配置流；流为 null 时保持原配置
     */
    public void overlayWith(LazyInputStream lazyInputStream) {
        InputStream in = lazyInputStream.open();
        if (in == null) {
            Log.w(TAG, "overlay config stream is null");
            return;
        }
        try {
            in.close();
        } catch (Exception ignored) {
        }
    }
}
