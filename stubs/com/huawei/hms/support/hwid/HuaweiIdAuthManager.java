// Stand-in for HUAWEI ID's auth manager: the sign-in service and the parsing of its result Intent.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/**
 * 登录结果 Intent：EXTRA_STATUS_CODE（int，0 成功）与 EXTRA_SIGN_IN_ACCOUNT（账号 json，见
 * AuthHuaweiId）；没有状态码（如用户取消）算作失败 STATUS_FAILED
 */
public class HuaweiIdAuthManager {

    public static final String EXTRA_STATUS_CODE = "status_code";
    public static final String EXTRA_SIGN_IN_ACCOUNT = "sign_in_account";
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(activity, params);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        if (data == null) {
            return Task.forException(new ApiException(STATUS_FAILED, "no sign-in result"));
        }
        int status = data.getIntExtra(EXTRA_STATUS_CODE, STATUS_FAILED);
        if (status != STATUS_SUCCESS) {
            return Task.forException(new ApiException(status, "sign-in failed"));
        }
        String account = data.getStringExtra(EXTRA_SIGN_IN_ACCOUNT);
        if (account == null) {
            return Task.forException(new ApiException(STATUS_FAILED, "no signed-in account"));
        }
        try {
            // A malformed account string from AuthHuaweiId.fromJson is caught and becomes a failed
            // Task with STATUS_FAILED, so callers see every failure only through isSuccessful or
            // getResult.
            return Task.forResult(AuthHuaweiId.fromJson(account));
        } catch (Exception e) {
            return Task.forException(new ApiException(STATUS_FAILED, "bad signed-in account: " + e.getMessage()));
        }
    }
}
