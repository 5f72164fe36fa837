/*
 * Parses an update descriptor from JSON, copying each of the seven known keys only when it is
 * present, so missing keys leave "" or 0.
 */
package cn.evtelix.gamesdk.fuse.entity.init;

import android.text.TextUtils;

import cn.evtelix.support.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitUpdate {

    // 更新ID，为空表示没有更新
    public String update_id = "";
    public String title = "";
    // 更新内容（html）
    public String content = "";
    // 1：需要更新
    public int is_update = 0;
    // 1：强制更新，2：每天提示一次
    public int model = 0;
    // apk 下载地址
    public String url = "";
    public String last_app_version = "";

    /**
     * Malformed JSON returns null. Absent keys keep their defaults.
     */
    public static InitUpdate toBean(String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            return null;
        }
        InitUpdate bean = null;
        // Only a failure to parse the whole text returns null. If a later field has the wrong
        // type, the exception ends the copying and the partly filled bean is still returned.
        // Example: {"update_id":"9","is_update":"yes","url":"u"} gives update_id "9" and is_update
        // 0, because getInt throws on "yes". url stays "", since it is read after is_update.
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            bean = new InitUpdate();
            if (JsonUtils.hasJsonKey(jsonObject, "update_id"))
                bean.update_id = jsonObject.getString("update_id");
            if (JsonUtils.hasJsonKey(jsonObject, "title"))
                bean.title = jsonObject.getString("title");
            if (JsonUtils.hasJsonKey(jsonObject, "content"))
                bean.content = jsonObject.getString("content");
            if (JsonUtils.hasJsonKey(jsonObject, "is_update"))
                bean.is_update = jsonObject.getInt("is_update");
            if (JsonUtils.hasJsonKey(jsonObject, "model"))
                bean.model = jsonObject.getInt("model");
            if (JsonUtils.hasJsonKey(jsonObject, "url"))
                bean.url = jsonObject.getString("url");
            if (JsonUtils.hasJsonKey(jsonObject, "last_app_version"))
                bean.last_app_version = jsonObject.getString("last_app_version");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public String toString() {
        return "InitUpdate{" +
                "update_id='" + update_id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", is_update=" + is_update +
                ", model=" + model +
                ", url='" + url + '\'' +
                ", last_app_version='" + last_app_version + '\'' +
                '}';
    }
}
