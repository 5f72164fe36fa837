/*
 * Serializable data holder for app update information, with public fields that default to 0 or an
 * empty string so that unset values are not null. toString lists every field for logging.
 */
package cn.evtelix.gamesdk.base.entity;

import java.io.Serializable;

/**
 * 版本更新信息（聚合初始化 init_update 转换而来，也保存在本地）
 */
public class AppUpdate implements Serializable {

    // 更新ID
    public int update_id = 0;
    // 更新标题
    public String title = "";
    // 更新内容（html）
    public String content = "";
    // 是否更新：1 更新
    public int is_update = 0;
    // 更新模式：1 强制更新，2 每天提示一次
    public int model = 0;
    // apk 下载地址
    public String url = "";
    // 最新的版本号
    public String last_app_version = "";

    /**
     * Includes the full content text and the URL, so the output can be long.
     */
    @Override
    public String toString() {
        return "AppUpdate{" +
                "update_id=" + update_id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", is_update=" + is_update +
                ", model=" + model +
                ", url='" + url + '\'' +
                ", last_app_version='" + last_app_version + '\'' +
                '}';
    }
}
