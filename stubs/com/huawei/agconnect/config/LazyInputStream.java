// Stand-in for HUAWEI AGConnect's LazyInputStream (FuseSdkHuawei overlays its config with one).
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

/**
 * 延迟打开的配置输入流：get(context) 在第一次需要时才被调用
 */
public abstract class LazyInputStream {

    private final Context context;

    public LazyInputStream(Context context) {
        this.context = context;
    }

    public abstract InputStream get(Context context);

    /**
     * 打开输入流，可能为 null
     */
    InputStream open() {
        return get(context);
    }
}
