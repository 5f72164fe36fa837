// Stand-in for HUAWEI ID's auth service: gives the sign-in Intent the game starts for result.
package com.huawei.hms.support.hwid.service;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;

public class HuaweiIdAuthService {

    /**
     * 登录界面的 action，由华为账号服务（设备上的 HMS Core）处理；结果见 HuaweiIdAuthManager
     */
    public static final String ACTION_SIGN_IN = "com.huawei.hms.support.hwid.SIGN_IN";
    public static final String EXTRA_REQUEST_TYPE = "request_type";
    public static final String EXTRA_CALLER_PACKAGE = "caller_package";

    private final Activity activity;
    private final HuaweiIdAuthParams params;

    /**
     * Built directly here, unlike HMS, where the auth service comes from
     * HuaweiIdAuthManager.getService(activity, params).
     */
    public HuaweiIdAuthService(Activity activity, HuaweiIdAuthParams params) {
        this.activity = activity;
        this.params = params;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra(EXTRA_REQUEST_TYPE, params.getRequestType());
        intent.putExtra(EXTRA_CALLER_PACKAGE, activity.getPackageName());
        return intent;
    }
}
