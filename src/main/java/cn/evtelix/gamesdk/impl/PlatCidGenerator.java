/*
 * Maps a cid to a new IFuse implementation: PlatCIdMap.Evtelix gets FuseSdkEvtelix and
 * PlatCIdMap.Huawei gets FuseSdkHuawei, and each call builds a fresh instance.
 */
package cn.evtelix.gamesdk.impl;

import android.content.Context;

import cn.evtelix.gamesdk.base.entity.PlatCIdMap;
import cn.evtelix.gamesdk.base.inter.IFuse;
import cn.evtelix.gamesdk.impl.sdk.FuseSdkEvtelix;
import cn.evtelix.gamesdk.impl.sdk.FuseSdkHuawei;

/**
 * @hide
 */
public class PlatCidGenerator {
    public static IFuse getPlatformInstance(Context context, int cid) {
        IFuse iFuse = null;
        switch (cid) {
            case PlatCIdMap.Evtelix:
                iFuse = new FuseSdkEvtelix();
                break;
            case PlatCIdMap.Huawei:
                iFuse = new FuseSdkHuawei();
                break;
        }
        // Any other cid leaves iFuse unset, so null is returned.
        return iFuse;
    }

}
