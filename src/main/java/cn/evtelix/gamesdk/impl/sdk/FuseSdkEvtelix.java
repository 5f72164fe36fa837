/*
 * Bridges the game-facing IFuse, IRole and IActivityCycle calls to the EvtelixCoreSdk singleton.
 * Login, relogin, payment, the exit view and every activity lifecycle event are forwarded to core
 * unchanged. Results travel the other way through the single EvtelixCallback registered in init.
 * That callback relays init, pay and exit results to the ImplCallback as they are, and reshapes
 * login results before passing them on. Since that callback is only registered in init, core
 * results reach the game only after init has run.
 */
package cn.evtelix.gamesdk.impl.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import cn.evtelix.core.EvtelixCoreSdk;
import cn.evtelix.core.entity.SdkInitInfo;
import cn.evtelix.core.inter.EvtelixCallback;
import cn.evtelix.gamesdk.base.entity.FuseBackLoginInfo;
import cn.evtelix.gamesdk.base.entity.GameChargeInfo;
import cn.evtelix.gamesdk.base.entity.GameInitInfo;
import cn.evtelix.gamesdk.base.entity.GameRoleInfo;
import cn.evtelix.gamesdk.base.inter.IActivityCycle;
import cn.evtelix.gamesdk.base.inter.IFuse;
import cn.evtelix.gamesdk.base.inter.IRole;
import cn.evtelix.gamesdk.base.inter.ImplCallback;
import cn.evtelix.gamesdk.base.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over EvtelixCoreSdk. Calls are forwarded to core, and core callbacks are relayed to
 * ImplCallback.
 */
public class FuseSdkEvtelix implements IFuse, IRole, IActivityCycle {
    /**
     * Returned by getChannelName and getChannelVersion to identify this adapter.
     */
    private static final String CHANNEL_NAME = "evtelix";
    private static final String CHANNEL_VERSION = "1.0.1";

    private Activity mActivity;

    @Override
    public void init(Activity activity, GameInitInfo gameInitInfo, ImplCallback implCallback) {
        Logger.d("FuseSdkEvtelix init ...");
        // Only the orientation and the floating-button position are copied from the game's init
        // info; no other GameInitInfo field is passed to core here.
        SdkInitInfo sdkInitInfo = new SdkInitInfo();

        sdkInitInfo.setLandscape(gameInitInfo.isLandscape());
        sdkInitInfo.setFloatPosition(gameInitInfo.getFloatPosition());

        // The anonymous callback captures implCallback, so every later core result for this
        // adapter reaches the ImplCallback given in this call.
        EvtelixCoreSdk.getInstance().init(activity, sdkInitInfo, new EvtelixCallback() {
            @Override
            public void initOnFinish(int code, String result) {
                implCallback.onInitFinish(code, result);
            }

            @Override
            public void loginOnFinish(int code, String result) {
                Logger.d("code " + code + " result : " + result);
                // Code 0 counts as success; any other code goes straight to onLoginFail with
                // core's own code and message.
                if (code == 0) {
                    try {
                        // A fresh object is built, so only the token and, when present,
                        // is_reg_user are passed on and other fields of core's result are dropped.
                        // For example, {"token":"t1","uid":"9"} becomes {"token":"t1"}.
                        JSONObject loginInfoJsonObj = new JSONObject();

                        JSONObject infoJsonObj = new JSONObject(result);
                        // getString throws JSONException when token is absent or null, and the
                        // catch below turns that into a login failure.
                        loginInfoJsonObj.put("token", infoJsonObj.getString("token"));
                        if (infoJsonObj.has("is_reg_user")) {
                            // getString coerces the value to a string, so a numeric 1 is passed on
                            // as "1".
                            loginInfoJsonObj.put("is_reg_user", infoJsonObj.getString("is_reg_user"));
                        }
                        // Success carries only the rebuilt JSON object; the other two arguments
                        // are left null.
                        implCallback.onLoginSuccess(loginInfoJsonObj, null, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unparseable or incomplete login data is reported with code -1 and a
                        // fixed message instead of core's result.
                        implCallback.onLoginFail(-1, "登录参数异常");
                    }
                } else {
                    implCallback.onLoginFail(code, result);
                }
            }

            @Override
            public void reLoginOnFinish(int code, String result) {

            }

            @Override
            public void payOnFinish(int code, String result) {
                implCallback.onPayFinish(code, result);
            }

            @Override
            public void exitOnFinish(int code, String result) {
                implCallback.onExitFinish(code, result);
            }
        }, true);
    }

    @Override
    public void login(Activity activity) {
        EvtelixCoreSdk.getInstance().login(activity);
    }

    @Override
    public void reLogin(Activity activity) {
        EvtelixCoreSdk.getInstance().reLogin(activity);
    }

    @Override
    public void roleCreate(Activity activity, GameRoleInfo gameRoleInfo) {

    }

    @Override
    public void roleUpgrade(Activity activity, GameRoleInfo gameRoleInfo) {

    }

    @Override
    public void roleLogin(Activity activity, GameRoleInfo gameRoleInfo) {

    }

    @Override
    public void registerSuccess(Activity activity) {

    }

    @Override
    public void charge(Activity activity, GameChargeInfo gameChargeInfo) {
        EvtelixCoreSdk.getInstance().pay(activity, gameChargeInfo);
    }

    @Override
    public boolean hasExitView(Activity activity) {
        // Always true. The exit prompt comes from core through showExitView, and its result
        // returns through exitOnFinish above.
        return true;
    }

    @Override
    public void showExitView(Activity activity) {
        EvtelixCoreSdk.getInstance().showExitView(activity);
    }

    @Override
    public String getUserId() {
        // Read from the shared FuseBackLoginInfo singleton at call time; this class never writes
        // it.
        return FuseBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    @Override
    public String getChannelVersion() {
        return CHANNEL_VERSION;
    }

    @Override
    public void onStart(Activity activity) {
        // Each lifecycle method records the latest activity in mActivity and then forwards the
        // same event to core.
        mActivity = activity;

        EvtelixCoreSdk.getInstance().onStart(activity);
    }

    @Override
    public void onReStart(Activity activity) {
        mActivity = activity;
        EvtelixCoreSdk.getInstance().onReStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        mActivity = activity;

        EvtelixCoreSdk.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        mActivity = activity;
        EvtelixCoreSdk.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        mActivity = activity;
        EvtelixCoreSdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        mActivity = activity;
        EvtelixCoreSdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Activity results, new intents, configuration changes and permission results are
        // forwarded without touching mActivity.
        EvtelixCoreSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        EvtelixCoreSdk.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        EvtelixCoreSdk.getInstance().onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        EvtelixCoreSdk.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }


    /**
     * 初始化系统信息, coreSdk中需要
     */
    public static void sysInitInfo(String sysInitInfoStr) {
        // Static, so it can be called without an adapter instance; the string is handed to core as
        // is.
        EvtelixCoreSdk.getInstance().sysInitInfo(sysInitInfoStr);
    }
}
