// Stand-in for the OnlySDK host framework's application listener interface (no registry serves it).
package com.zallazo.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 插件的 Application 回调，由 OnlySDKApplication 调用
 */
public interface IApplicationListener {

    void onProxyCreate();

    void onProxyTerminate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration config);
}
