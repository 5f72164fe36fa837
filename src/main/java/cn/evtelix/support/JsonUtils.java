package cn.evtelix.support;

import org.json.JSONObject;

public class JsonUtils {

    /**
     * key 存在且值不是 JSON null 时为 true
     */
    public static boolean hasJsonKey(JSONObject jsonObject, String key) {
        return jsonObject != null && key != null && jsonObject.has(key) && !jsonObject.isNull(key);
    }
}
