// Stand-in for HUAWEI JOS's apps client (FuseSdkHuawei calls init on it).
package com.huawei.hms.jos;

import android.app.Activity;
import android.util.Log;

public class JosAppsClient {

    private final Activity activity;

    JosAppsClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * 游戏启动时的初始化；这里没有华为服务可连，只记录日志
     */
    public void init() {
        Log.i("JosAppsClient", "init " + activity.getPackageName());
    }
}
