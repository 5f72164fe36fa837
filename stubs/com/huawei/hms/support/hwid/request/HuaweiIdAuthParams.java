// Stand-in for HUAWEI ID's auth parameters (FuseSdkHuawei builds them for the game sign-in).
package com.huawei.hms.support.hwid.request;

/**
 * 授权登录参数：请求的授权类型
 */
public class HuaweiIdAuthParams {

    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new HuaweiIdAuthParams("game");

    private final String requestType;

    HuaweiIdAuthParams(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestType() {
        return requestType;
    }
}
