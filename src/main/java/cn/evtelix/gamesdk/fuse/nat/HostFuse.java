/*
 * Holds the fuse server base address and the endpoint URLs derived from it. initHostModel picks
 * the base from the locally saved hosts, or the built-in default when "sdkUrl" is missing or
 * empty. It then builds every URL_* field by appending a fixed path to that base. Until
 * initHostModel or setDefaultHostUrl has run, all URL_* fields are null, so requests must not
 * start earlier.
 */
package cn.evtelix.gamesdk.fuse.nat;

import android.content.Context;
import android.text.TextUtils;

import cn.evtelix.gamesdk.base.utils.Utils;

import java.util.Map;

/**
 * 聚合服务器地址，本地保存的域名（Utils.setLocalHost）优先，与核心 SDK 的 Host 相同
 */
public class HostFuse {

    private static final String DEFAULT_FUSE_HOST = "https://fuse.vendor.example";
    public static String FUSE_HOST = DEFAULT_FUSE_HOST;
    public static String URL_DOMAIN;
    public static String URL_INIT;
    public static String URL_LOGIN_VERIFY;
    public static String URL_REFRESH_TOKEN;
    public static String URL_CREATE_ORDER;
    public static String URL_ORDER_STATUS;
    public static String URL_SUBMIT_ROLE;
    public static String URL_HEART_BEAT;
    public static String URL_REAL_NAME;

    public static void initHostModel(Context context) {
        Map<String, String> hostMap = Utils.getLocalHost(context);
        FUSE_HOST = TextUtils.isEmpty(hostMap.get("sdkUrl")) ? DEFAULT_FUSE_HOST : hostMap.get("sdkUrl");
        initBasicUrl();
    }

    /**
     * 域名请求或接口请求失败时，回到 initHostModel 选定的域名
     */
    public static void setDefaultHostUrl() {
        // Rebuilds the URLs from whatever FUSE_HOST holds at this moment; it does not read the
        // saved hosts again.
        initBasicUrl();
    }

    private static void initBasicUrl() {
        URL_DOMAIN = FUSE_HOST + "/fuse/v1/sdk/getDomain";
        URL_INIT = FUSE_HOST + "/fuse/v1/sdk/init";
        URL_LOGIN_VERIFY = FUSE_HOST + "/fuse/v1/user/loginVerify";
        URL_REFRESH_TOKEN = FUSE_HOST + "/fuse/v1/user/refreshToken";
        URL_CREATE_ORDER = FUSE_HOST + "/fuse/v1/order/create";
        URL_ORDER_STATUS = FUSE_HOST + "/fuse/v1/order/status";
        URL_SUBMIT_ROLE = FUSE_HOST + "/fuse/v1/role/report";
        URL_HEART_BEAT = FUSE_HOST + "/fuse/v1/user/heartbeat";
        URL_REAL_NAME = FUSE_HOST + "/fuse/v1/user/realName";
    }
}
