/*
 * Holds one server reply: code, message and data text. Code starts at -1, so a reply that is never
 * filled in does not read as success.
 */
package cn.evtelix.gamesdk.base.entity;

/**
 * 聚合服务器返回结果：code 为 0 表示成功，data 为返回数据（json 字符串）
 */
public class ResultInfo {

    public int code = -1;
    public String msg = "";
    public String data = "";

    @Override
    public String toString() {
        return "ResultInfo{code=" + code + ", msg='" + msg + "', data='" + data + "'}";
    }
}
