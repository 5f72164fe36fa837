/*
 * Parses one JSON object into an InitGM holding a single string that defaults to empty.
 */
package cn.evtelix.core.entity.api.init;

import android.text.TextUtils;

import cn.evtelix.support.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GM 信息：gm_info 为客服联系方式
 */
public class InitGM {

    public String gm_info = "";

    /**
     * 空字符串或格式错误的 JSON 返回 null，没有的字段保持默认值
     */
    public static InitGM toBean(String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            return null;
        }
        InitGM bean = null;
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            // The bean exists once parsing succeeds. getString turns non-string values into text,
            // so {"gm_info":400} gives "400", and a missing key leaves "".
            bean = new InitGM();
            if (JsonUtils.hasJsonKey(jsonObject, "gm_info"))
                bean.gm_info = jsonObject.getString("gm_info");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public String toString() {
        return "InitGM{" +
                "gm_info=" + gm_info +
                '}';
    }
}
