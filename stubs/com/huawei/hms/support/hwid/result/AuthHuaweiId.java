// Stand-in for HUAWEI ID's signed-in account, read from the sign-in result.
package com.huawei.hms.support.hwid.result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录成功的华为账号；由登录结果中的账号 json（须有 open_id）生成
 */
public class AuthHuaweiId {

    private final String openId;

    private AuthHuaweiId(String openId) {
        this.openId = openId;
    }

    /**
     * 没有 open_id 时抛出 JSONException
     */
    public static AuthHuaweiId fromJson(String json) throws JSONException {
        return new AuthHuaweiId(new JSONObject(json).getString("open_id"));
    }

    public String getOpenId() {
        return openId;
    }
}
