// Stand-in for HUAWEI JOS's app update client (FuseSdkHuawei only declares a field of this type).
package com.huawei.hms.jos;

public interface AppUpdateClient {
}
