/*
 * Parses one JSON object into an InitBuoy holding a single int flag that defaults to 0.
 */
package cn.evtelix.core.entity.api.init;

import android.text.TextUtils;

import cn.evtelix.support.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浮标配置：is_show 不为 0 时登录后显示浮标
 */
public class InitBuoy {

    public int is_show = 0;

    /**
     * 空字符串或格式错误的 JSON 返回 null，没有的字段保持默认值
     */
    public static InitBuoy toBean(String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            return null;
        }
        InitBuoy bean = null;
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            // The bean is created only after the text parses, so a getInt failure still returns it
            // with 0. For example, {"is_show":"yes"} gives a bean, not null, while {"is_show":"1"}
            // is coerced to 1.
            bean = new InitBuoy();
            if (JsonUtils.hasJsonKey(jsonObject, "is_show"))
                bean.is_show = jsonObject.getInt("is_show");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public String toString() {
        return "InitBuoy{" +
                "is_show=" + is_show +
                '}';
    }
}
