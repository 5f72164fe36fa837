/*
 * Parses one JSON object into an InitRegister holding a single int flag that defaults to 0.
 */
package cn.evtelix.core.entity.api.init;

import android.text.TextUtils;

import cn.evtelix.support.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册配置：auto_account 为 1 时注册界面自动生成账号密码
 */
public class InitRegister {

    public int auto_account = 0;

    /**
     * 空字符串或格式错误的 JSON 返回 null，没有的字段保持默认值
     */
    public static InitRegister toBean(String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            return null;
        }
        InitRegister bean = null;
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            // The bean is created right after parsing, so a getInt failure such as
            // {"auto_account":"on"} still returns a bean with 0. A numeric string like "1" is
            // coerced to 1.
            bean = new InitRegister();
            if (JsonUtils.hasJsonKey(jsonObject, "auto_account"))
                bean.auto_account = jsonObject.getInt("auto_account");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public String toString() {
        return "InitRegister{" +
                "auto_account=" + auto_account +
                '}';
    }
}
