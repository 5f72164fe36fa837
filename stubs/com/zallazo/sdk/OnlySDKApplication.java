// Stand-in for the OnlySDK host framework's Application (no registry serves it): creates the
// plug-in's IApplicationListener and calls it at the application's attach and create.
package com.zallazo.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class OnlySDKApplication extends Application {

    private IApplicationListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        OnlySDK.getInstance().setApplication(this);
        listener = new EvteLixApplication();
        listener.onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (listener != null) {
            listener.onProxyCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (listener != null) {
            listener.onProxyTerminate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }
}
