// Stand-in for HUAWEI JOS's game buoy (floating window) client, as FuseSdkHuawei calls it.
package com.huawei.hms.jos.games.buoy;

public interface BuoyClient {

    void showFloatWindow();

    void hideFloatWindow();
}
