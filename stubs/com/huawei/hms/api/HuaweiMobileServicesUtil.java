// Stand-in for HUAWEI HMS's HuaweiMobileServicesUtil (FuseSdkHuawei hands it the Application).
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {

    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }
}
