// Stand-in for HUAWEI ID's auth parameters builder, as FuseSdkHuawei calls it.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {

    private final String requestType;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        this.requestType = params.getRequestType();
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(requestType);
    }
}
