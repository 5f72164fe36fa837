/*
 * Keeps a parsed JSON object as-is in data. Null or empty input, or text that does not parse as a
 * JSON object, gives null.
 */
package cn.evtelix.gamesdk.fuse.entity.init;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投放SDK 配置（union.init_tf_sdk）；SDK 不读取其中的字段，原样保存在 data 中
 */
public class InitTFSdk {

    public JSONObject data;

    /**
     * Malformed JSON returns null.
     */
    public static InitTFSdk toBean(String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            return null;
        }
        // Stays null unless parsing succeeds, because it is set only after the JSONObject
        // constructor returns.
        InitTFSdk bean = null;
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            bean = new InitTFSdk();
            bean.data = jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public String toString() {
        return "InitTFSdk{" +
                "data=" + data +
                '}';
    }
}
