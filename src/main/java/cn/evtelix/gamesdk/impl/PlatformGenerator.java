package cn.evtelix.gamesdk.impl;

import android.content.Context;

import cn.evtelix.gamesdk.base.entity.PlatformIdMap;
import cn.evtelix.gamesdk.base.inter.IFuse;
import cn.evtelix.gamesdk.impl.sdk.FuseSdkGDT;
import cn.evtelix.gamesdk.impl.sdk.FuseSdkEvtelix;
import cn.evtelix.gamesdk.impl.sdk.FuseSdkTikTok;

// 创建不同平台Impl
public class PlatformGenerator {
    public static IFuse getPlatformInstance(Context context, int formId) {
        IFuse iFuse;
        // formId 1 and 2 pick dedicated implementations. Every other value, including 0 or a
        // negative one, gets FuseSdkEvtelix, so null is never returned.
        switch (formId) {
            case PlatformIdMap.GDT:
                iFuse = new FuseSdkGDT();
                break;
            case PlatformIdMap.TikTok:
                iFuse = new FuseSdkTikTok();
                break;
            default:
                iFuse = new FuseSdkEvtelix();
                break;
        }
        return iFuse;
    }
}
