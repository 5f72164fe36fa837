// Stand-in for HUAWEI JOS's JosApps (FuseSdkHuawei gets the apps client from it at init).
package com.huawei.hms.jos;

import android.app.Activity;

public class JosApps {

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient(activity);
    }
}
