// Stand-in for the OnlySDK host framework (no registry serves it): the host's part only. It holds
// the game Activity, creates the plug-in's user and pay, hands the game's lifecycle to the
// plug-in's ActivityCallbackAdapter and records what the plug-in reports.
package com.zallazo.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class OnlySDK {

    private static final String TAG = "OnlySDK";

    /**
     * 插件上报给游戏的结果
     */
    public interface Listener {
        /**
         * 插件的结果，如初始化成功 code 为 1
         */
        void onResult(int code, String msg);

        /**
         * 登录结果（json）
         */
        void onLoginResult(String result);
    }

    private static OnlySDK instance;

    private Application application;
    private Activity context;
    private SDKParams sdkParams;
    private ActivityCallbackAdapter activityCallback;
    private IUser user;
    private IPay pay;
    private Listener listener;

    private Integer resultCode;
    private String resultMsg;
    private String loginResult;

    private OnlySDK() {
    }

    public static OnlySDK getInstance() {
        if (instance == null) {
            instance = new OnlySDK();
        }
        return instance;
    }

    /**
     * 由 OnlySDKApplication 在 attachBaseContext 中设置
     */
    void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getContext() {
        return context;
    }

    /**
     * 游戏在 init 之前设置插件参数
     */
    public void setSDKParams(Map<String, String> params) {
        sdkParams = new SDKParams(params);
    }

    public SDKParams getSDKParams() {
        if (sdkParams == null) {
            sdkParams = new SDKParams(new HashMap<String, String>());
        }
        return sdkParams;
    }

    /**
     * 游戏在 Activity.onCreate 中调用（在 onCreate() 转发之前）：保存游戏 Activity，创建插件的
     * 用户和支付对象（插件的用户对象创建时注册生命周期回调），清空上次记录的结果
     */
    public void init(Activity game) {
        this.context = game;
        if (application == null) {
            application = game.getApplication();
        }
        resultCode = null;
        resultMsg = null;
        loginResult = null;
        activityCallback = null;
        user = new EvteLixUser();
        pay = new EvteLixPay();
    }

    public IUser getUser() {
        return user;
    }

    public IPay getPay() {
        return pay;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 插件上报结果（如初始化成功：1, "sdk inited success"）
     */
    public void onResult(int code, String msg) {
        Log.d(TAG, "onResult " + code + " " + msg);
        resultCode = code;
        resultMsg = msg;
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    /**
     * 插件上报登录结果（json，如 {"token":"..."}）
     */
    public void onLoginResult(String result) {
        Log.d(TAG, "onLoginResult " + result);
        loginResult = result;
        if (listener != null) {
            listener.onLoginResult(result);
        }
    }

    /**
     * 最后一次 onResult 的 code，没有上报过时为 null
     */
    public Integer getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    /**
     * 最后一次登录结果，没有上报过时为 null
     */
    public String getLoginResult() {
        return loginResult;
    }

    // 游戏 Activity 的生命周期转发

    public void onCreate() {
        if (activityCallback != null) activityCallback.onCreate();
    }

    public void onStart() {
        if (activityCallback != null) activityCallback.onStart();
    }

    public void onRestart() {
        if (activityCallback != null) activityCallback.onRestart();
    }

    public void onResume() {
        if (activityCallback != null) activityCallback.onResume();
    }

    public void onPause() {
        if (activityCallback != null) activityCallback.onPause();
    }

    public void onStop() {
        if (activityCallback != null) activityCallback.onStop();
    }

    public void onDestroy() {
        if (activityCallback != null) activityCallback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) activityCallback.onConfigurationChanged(newConfig);
    }

    public void onBackPressed() {
        if (activityCallback != null) activityCallback.onBackPressed();
    }
}
