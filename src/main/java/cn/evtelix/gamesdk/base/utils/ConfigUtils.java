/*
 * Reads an INI-style asset once and keeps it as a map of named groups, each holding trimmed keys
 * mapped to trimmed values. Lookups are then served from that map. getInstance creates the single
 * instance under a class lock. The constructor parses the file before the instance is published,
 * so readProperties sees either the whole file or whatever was parsed before a read error.
 */
package cn.evtelix.gamesdk.base.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取 assets/evtelix/evtelix_config.ini 中按组保存的第三方平台参数，例如：
 * <pre>
 * [GdtGroup]
 * gdt_userId=...
 * gdt_appSecretKey=...
 * [ToutiaoGroup]
 * toutiao_appId=...
 * </pre>
 * 文件只在第一次 getInstance 时读取。
 */
public class ConfigUtils {

    public final static String CONFIG_NAME = "evtelix/evtelix_config.ini";

    /**
     * volatile so the unlocked first check in getInstance sees either null or a fully constructed
     * instance.
     */
    private static volatile ConfigUtils mInstance;

    private final Map<String, Map<String, String>> groups = new HashMap<>();

    private ConfigUtils(Context context) {
        load(context);
    }

    public static ConfigUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ConfigUtils.class) {
                if (mInstance == null) {
                    // The application context is preferred so the singleton does not hold on to an
                    // Activity. Only the first caller's context is ever used; later calls get the
                    // already loaded data.
                    mInstance = new ConfigUtils(context.getApplicationContext() == null ? context : context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * @return 组 group 中 key 的值，没有时返回 ""
     */
    public String readProperties(String group, String key) {
        Map<String, String> values = groups.get(group);
        // A key configured with an empty value passes this check and returns "" without logging;
        // only missing groups or keys are logged.
        if (values == null || !values.containsKey(key)) {
            Logger.e("ConfigUtils " + group + "." + key + " 未配置");
            return "";
        }
        return values.get(key);
    }

    private void load(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(CONFIG_NAME);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            Map<String, String> current = null;
            String line;
            // Parsing example: "[A]" opens group A, and " k = v=1 " then stores k -> "v=1" in A. A
            // later "[A]" reopens the same map, and a repeated key overwrites the earlier value.
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Blank lines and lines starting with '#' or ';' are skipped.
                if (TextUtils.isEmpty(line) || line.startsWith("#") || line.startsWith(";")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    String name = line.substring(1, line.length() - 1).trim();
                    current = groups.get(name);
                    if (current == null) {
                        current = new HashMap<>();
                        groups.put(name, current);
                    }
                } else if (current != null && line.contains("=")) {
                    int index = line.indexOf("=");
                    current.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
        } catch (IOException e) {
            Logger.e("ConfigUtils 读取 " + CONFIG_NAME + " 失败：" + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
