/*
 * Relays the host application's create and attach-base-context events to EvtelixPlaySdk, passing
 * OnlySDK's application object. Terminate and configuration-change events are accepted but do
 * nothing.
 */
package com.zallazo.sdk;

import android.content.Context;
import android.content.res.Configuration;

import cn.evtelix.gamesdk.EvtelixPlaySdk;

public class EvteLixApplication implements IApplicationListener {

    public EvteLixApplication() {
    }

    @Override
    public void onProxyCreate() {
        EvtelixPlaySdk.getInstance().initApplication(OnlySDK.getInstance().getApplication());
    }

    @Override
    public void onProxyTerminate() {
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        // Both OnlySDK's application object and the incoming base context are handed to Evtelix.
        EvtelixPlaySdk.getInstance().attachBaseContext(OnlySDK.getInstance().getApplication(), base);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {
    }
}
