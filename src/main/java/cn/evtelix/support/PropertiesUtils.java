/*
 * Loads a properties file from the app's assets under a fixed folder and returns one trimmed
 * value. The file is opened and parsed again on every call, and an opened stream is closed in
 * finally.
 */
package cn.evtelix.support;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Properties;

/**
 * 读取 assets/evtelix/ 目录下的 properties 配置文件
 */
public class PropertiesUtils {

    private static final String TAG = "PropertiesUtils";
    private static final String ASSETS_DIR = "evtelix/";

    /**
     * 读取 assets/evtelix/fileName 中 key 的值（去掉首尾空白）。
     * 文件不存在、key 不存在或 context 为 null 时返回 null。
     */
    public static String getValue4Properties(Context context, String fileName, String key) {
        if (context == null || fileName == null || key == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(ASSETS_DIR + fileName);
            Properties properties = new Properties();
            // Reading through a UTF-8 reader lets values hold non-ASCII text, whereas
            // Properties.load on a raw InputStream decodes as ISO-8859-1.
            properties.load(new InputStreamReader(in, Charset.forName("UTF-8")));
            String value = properties.getProperty(key);
            return value == null ? null : value.trim();
        } catch (IOException e) {
            // A missing file surfaces as an IOException from open, so it is logged and reported as
            // null like any other read failure.
            Log.e(TAG, "read /assets/" + ASSETS_DIR + fileName + " failed: " + e.getMessage());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
