/*
 * Builds a notice bean from a JSON string, copying each known key only when it is present, so
 * absent keys keep their field defaults.
 */
package cn.evtelix.gamesdk.fuse.entity.init;

import android.text.TextUtils;

import cn.evtelix.support.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitNotice {

    public String title = "";
    // 公告内容（html）
    public String content = "";
    // 点击公告按钮打开的地址
    public String url = "";
    // 0：每天显示一次，其他：每次都显示
    public int show_count = 0;
    // 1：公告拦截登录
    public int is_intercept_login = 0;

    /**
     * Malformed JSON returns null. Absent keys keep their defaults.
     */
    public static InitNotice toBean(String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            return null;
        }
        InitNotice bean = null;
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            // The bean exists before any field is read. A type error on one field, for example
            // "show_count":"x", is therefore caught and still returns a non-null bean: title,
            // content and url are already copied, while show_count and is_intercept_login stay 0.
            bean = new InitNotice();
            if (JsonUtils.hasJsonKey(jsonObject, "title"))
                bean.title = jsonObject.getString("title");
            if (JsonUtils.hasJsonKey(jsonObject, "content"))
                bean.content = jsonObject.getString("content");
            if (JsonUtils.hasJsonKey(jsonObject, "url"))
                bean.url = jsonObject.getString("url");
            if (JsonUtils.hasJsonKey(jsonObject, "show_count"))
                bean.show_count = jsonObject.getInt("show_count");
            if (JsonUtils.hasJsonKey(jsonObject, "is_intercept_login"))
                bean.is_intercept_login = jsonObject.getInt("is_intercept_login");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public String toString() {
        return "InitNotice{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", show_count=" + show_count +
                ", is_intercept_login=" + is_intercept_login +
                '}';
    }
}
