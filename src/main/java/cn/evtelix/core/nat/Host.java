/*
 * Holds the SDK's server addresses as mutable static strings. Two base addresses start with
 * built-in defaults. initBasicUrl lets non-empty sdkUrl and payUrl entries from Utils.getLocalHost
 * replace them, then builds each endpoint by appending a path to the SDK base. Endpoints stay null
 * until initBasicUrl runs, so it must be called before any request reads them. Changing a base
 * later does not update endpoints that were already built.
 */
package cn.evtelix.core.nat;

import android.content.Context;
import android.text.TextUtils;

import cn.evtelix.gamesdk.base.utils.Utils;

import java.util.Map;

public class Host {

    public static String EVTELIX_HOST  = "https://sdk.vendor.example";
    public static String BASIC_URL_PAY_PAGE  = "https://pay.vendor.example";
    public static String BASIC_URL_DOMAIN ;
    public static String BASIC_URL_USER_LOGIN ;
    public static String BASIC_URL_GET_ACCOUNT ;
    public static String BASIC_URL_GET_VERIFY_CODE ;
    public static String BASIC_URL_REGISTER ;
    public static String BASIC_URL_FORGET_PWD ;
    public static String BASIC_URL_BIND_PHONE ;
    public static String BASIC_URL_CREATE_ORDER ;
    public static String BASIC_URL_SUBMIT_ROLE ;
    public static String BASIC_URL_REAL_NAME ;
    public static String BASIC_URL_PHONE_LOGIN ;
    public static String BASIC_URL_ACCOUNT_LOGIN ;
    public static String BASIC_URL_USER_HEART ;

    /**
     * Setup entry point; it only delegates to initBasicUrl.
     */
    public static void initHostModel(Context context) {
        initBasicUrl(context);
    }

    public static void setDefaultHost() {

    }

    /**
     * 本地域名，服务器配置模式修改域名
     */
    public static void initBasicUrl(Context context){

        Map<String, String> localHostMap = Utils.getLocalHost(context);
        // A null or empty map entry keeps the current value, so a missing key falls back to the
        // default base.
        EVTELIX_HOST = TextUtils.isEmpty(localHostMap.get("sdkUrl")) ? EVTELIX_HOST : localHostMap.get("sdkUrl");
        BASIC_URL_PAY_PAGE = TextUtils.isEmpty(localHostMap.get("payUrl")) ? BASIC_URL_PAY_PAGE : localHostMap.get("payUrl");

        //域名
        BASIC_URL_DOMAIN = EVTELIX_HOST + "/plat/v1/sdk/getDomain";
        //登录
        BASIC_URL_USER_LOGIN = EVTELIX_HOST + "/plat/v1/sdk/login";
        //获取注册账号密码
        BASIC_URL_GET_ACCOUNT = EVTELIX_HOST + "/plat/v1/sdk/getAccount";
        //获取验证码
        BASIC_URL_GET_VERIFY_CODE = EVTELIX_HOST + "/plat/v1/sdk/sendSmsMsg";
        //注册
        BASIC_URL_REGISTER = EVTELIX_HOST + "/plat/v1/sdk/registerLogin";
        //忘记密码
        BASIC_URL_FORGET_PWD = EVTELIX_HOST + "/plat/v1/sdk/retrievePwd";
        BASIC_URL_SUBMIT_ROLE = EVTELIX_HOST + "/users/uplogin.shtml";
        BASIC_URL_REAL_NAME = EVTELIX_HOST + "/users/updateAuthCard.shtml";
        //绑定手机
        BASIC_URL_BIND_PHONE = EVTELIX_HOST + "/plat/v1/sdk/changeMobile";
        BASIC_URL_USER_HEART = EVTELIX_HOST + "/users/heart.shtml";
    }

    private static void initHostUrl() {
    }

}
