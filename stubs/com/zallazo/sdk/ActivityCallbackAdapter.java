// Stand-in for the OnlySDK host framework's activity callback adapter (no registry serves it).
package com.zallazo.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * 游戏 Activity 的生命周期回调，OnlySDK 把游戏转发来的调用交给插件注册的这个对象；
 * 每个方法默认什么也不做，插件只重写它需要的
 */
public class ActivityCallbackAdapter {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onBackPressed() {
    }
}
