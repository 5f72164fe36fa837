/*
 * Keeps any JSON object string as a parsed JSONObject in data, without reading its fields. Null or
 * empty input, or text that does not parse as a JSON object, yields null.
 */
package cn.evtelix.gamesdk.fuse.entity.init;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 配置（union.init_h5）；SDK 不读取其中的字段，原样保存在 data 中
 */
public class InitH5 {

    public JSONObject data;

    /**
     * Malformed JSON returns null.
     */
    public static InitH5 toBean(String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            return null;
        }
        // bean is assigned only after parsing succeeds, so the catch path always returns null.
        InitH5 bean = null;
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            bean = new InitH5();
            bean.data = jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public String toString() {
        return "InitH5{" +
                "data=" + data +
                '}';
    }
}
