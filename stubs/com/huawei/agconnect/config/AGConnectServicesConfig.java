// Stand-in for HUAWEI AGConnect's services config (FuseSdkHuawei overlays it in attachBaseContext).
package com.huawei.agconnect.config;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 应用的 AGConnect 配置（json），overlayWith 读入的配置覆盖已有的值
 */
public class AGConnectServicesConfig {

    private static final String TAG = "AGConnectServicesConfig";
    private static AGConnectServicesConfig instance;

    private JSONObject config = new JSONObject();

    private AGConnectServicesConfig() {
    }

    public static synchronized AGConnectServicesConfig fromContext(Context context) {
        if (instance == null) {
            instance = new AGConnectServicesConfig();
        }
        return instance;
    }

    /**
     * 读入 json 配置，顶层键覆盖已有的值；流为 null 或不是 json 时保持原配置
     */
    public void overlayWith(LazyInputStream lazyInputStream) {
        InputStream in = lazyInputStream.open();
        if (in == null) {
            Log.w(TAG, "overlay config stream is null");
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            JSONObject overlay = new JSONObject(out.toString("UTF-8"));
            JSONObject merged = new JSONObject(config.toString());
            java.util.Iterator<String> keys = overlay.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                merged.put(key, overlay.get(key));
            }
            config = merged;
        } catch (Exception e) {
            Log.w(TAG, "overlay config failed: " + e);
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }
}
