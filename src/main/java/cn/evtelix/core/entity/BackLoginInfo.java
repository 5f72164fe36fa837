/*
 * Holds the current user's login result in one shared, mutable instance whose public fields
 * callers fill in directly. getBackCpInfo turns part of it into a JSON string, and reset returns
 * every field to its empty default.
 */
package cn.evtelix.core.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BackLoginInfo {

    private static volatile BackLoginInfo mInstance; // 单例

    public String userId = ""; // 用户 ID
    public String account = ""; // 用户账号
    public String token = "";
    public int isBind = 0; // 是否绑定了手机号
    public int isRegUser = 0; // 是否新注册的用户
    public String phoneNumber = ""; // 手机号码

    private BackLoginInfo() {

    }

    public static BackLoginInfo getInstance() {
        if (null == mInstance) {
            synchronized (BackLoginInfo.class) {
                if (null == mInstance) {
                    mInstance = new BackLoginInfo();
                }
            }
        }
        return mInstance;
    }

    /**
     * 返回的信息
     */
    public String getBackCpInfo() {
        // Only user_id, token and is_reg_user are written; account, isBind and phoneNumber are
        // left out. With userId "1001", token "t" and isRegUser 1, the result holds those three
        // pairs, e.g. {"user_id":"1001","token":"t","is_reg_user":1}.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("token", token);
            jsonObject.put("is_reg_user", isRegUser);

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only when a put throws JSONException, in which case callers get an empty string
        // rather than null.
        return "";
    }

    /**
     * 使用初始化数据
     */
    public void reset() {
        this.userId = "";
        this.account = "";
        this.token = "";
        this.isBind = 0;
        this.isRegUser = 0;
        phoneNumber = "";
    }

    @Override
    public String toString() {
        return "BackLoginInfo{" +
                "userId='" + userId + '\'' +
                ", account='" + account + '\'' +
                ", token='" + token + '\'' +
                ", isBind=" + isBind +
                ", isRegUser=" + isRegUser +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }
}
