/*
 * Connects the game to Huawei Mobile Services for sign-in and for the floating buoy window. Setup
 * is split over three entry points. attachBaseContext overlays the AGConnect config with
 * agconnect-services.json from the app assets, initApplication hands HMS the Application, and init
 * starts the JosAppsClient and reports success. login launches the Huawei sign-in activity with
 * request code 1000. The host then forwards onActivityResult here, where the returned intent is
 * parsed and the account's open_id goes to ImplCallback.onLoginSuccess; otherwise onLoginFail is
 * called with -1.
 */
package cn.evtelix.gamesdk.impl.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import cn.evtelix.gamesdk.base.entity.GameChargeInfo;
import cn.evtelix.gamesdk.base.entity.GameInitInfo;
import cn.evtelix.gamesdk.base.inter.IActivityCycle;
import cn.evtelix.gamesdk.base.inter.IApplication;
import cn.evtelix.gamesdk.base.inter.IFuse;
import cn.evtelix.gamesdk.base.inter.IOrder;
import cn.evtelix.gamesdk.base.inter.IRequestCallback;
import cn.evtelix.gamesdk.base.inter.ImplCallback;
import cn.evtelix.gamesdk.base.utils.Logger;
import cn.evtelix.support.jarvis.Toast;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;

public class FuseSdkHuawei implements IFuse, IActivityCycle, IApplication, IOrder {

    private static final String CHANNEL_NAME = "huawei";
    private static final String CHANNEL_VERSION = "5.0.3.301"; //sdk version

    /**
     * Static, so it is shared by all instances; onResume and onPause show or hide the buoy only
     * when it is non-null.
     */
    private static BuoyClient buoyClient;
    private static AppUpdateClient updateClient;
    private Activity mActivity;
    /**
     * Set in init and used later by the sign-in result handling, so init must have run before a
     * sign-in result arrives.
     */
    private ImplCallback mImplCallback;


    @Override
    public void init(Activity activity, GameInitInfo gameInitInfo, ImplCallback implCallback) {
        mActivity = activity;
        mImplCallback = implCallback;
        Logger.e("--------------init");
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity);
        // The client is initialised and success is reported straight after, without waiting for
        // any result from it.
        appsClient.init();
        implCallback.onInitFinish(0, "初始化成功");
    }


    /**
     * 拉起华为SDK授权登录
     */
    private void invokeLoginAction(Activity activity) {
        // 调用华为授权登录界面
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(activity, getHuaweiIdParams());
        Logger.e("------" + authService.getSignInIntent());
        // The outcome arrives later through onActivityResult with CODE_SIGN_IN_RESULT; nothing is
        // reported to ImplCallback from this method.
        activity.startActivityForResult(authService.getSignInIntent(), CODE_SIGN_IN_RESULT);
    }

    /**
     * 构建华为游戏授权登录参数
     */
    public HuaweiIdAuthParams getHuaweiIdParams() {
        // Built from the default game sign-in parameters, with no extra scopes added.
        HuaweiIdAuthParamsHelper paramsHelper = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME);
        return paramsHelper.createParams();
    }

    @Override
    public void login(Activity activity) {
        Logger.e("--------------login");
        mActivity = activity;
        invokeLoginAction(activity);
    }

    @Override
    public void reLogin(Activity activity) {

    }

    @Override
    public void charge(Activity activity, GameChargeInfo gameChargeInfo) {

    }

    @Override
    public void showExitView(Activity activity) {

    }

    @Override
    public boolean hasExitView(Activity activity) {
        return false;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onReStart(Activity activity) {

    }

    /**
     * 显示浮窗
     */
    @Override
    public void onResume(Activity activity) {
        this.mActivity = activity;
        if (buoyClient != null) {
            buoyClient.showFloatWindow();
        }
    }

    /**
     * 隐藏浮窗
     */
    @Override
    public void onPause(Activity activity) {
        this.mActivity = activity;
        if (buoyClient != null) {
            buoyClient.hideFloatWindow();
        }
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    /**
     * 华为登录回调
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.e("--------------onActivityResult");
        mActivity = activity;
        // Only request code 1000 is handled; results for any other request code are ignored here.
        switch (requestCode) {
            case CODE_SIGN_IN_RESULT:
                handleLoginCallback(activity, data);
                break;
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void registerSuccess(Activity activity) {

    }


    @Override
    public void attachBaseContext(Application app, Context base) {
        /*
         * 加载自定义agconnect-services参数
         */
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(base);
        // The overlay stream is opened only when the config is read. If the asset cannot be
        // opened, the stack trace is printed and null is returned in place of a stream.
        config.overlayWith(new LazyInputStream(base) {
            @Override
            public InputStream get(Context context) {
                try {
                    return context.getAssets().open("agconnect-services.json");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    @Override
    public void initApplication(Application application, int channelId) {
        Logger.e("--------------initApplication");
        // Registers the Application with HMS; this adapter does not use channelId.
        HuaweiMobileServicesUtil.setApplication(application);
    }

    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    @Override
    public String getChannelVersion() {
        return CHANNEL_VERSION;
    }

    /**
     * 华为登录回调处理
     */
    private void handleLoginCallback(Activity activity, Intent data) {
        // A null intent shows a toast and is reported as onLoginFail with -1.
        if (data == null) {
            Logger.e("signIn intent is null");
            Toast.toastInfo(activity, "授权失败 , msg : signIn intent is null");
            mImplCallback.onLoginFail(-1, "登录失败");
            return;
        }
        // isSuccessful is checked straight away on the returned task, without adding any
        // listeners.
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);

        // Every unsuccessful parse, whatever its cause, is reported with the same code -1 and
        // message; the error details are not passed on.
        if (authHuaweiIdTask.isSuccessful()) {
            // 登录成功
            AuthHuaweiId authHuaweiId = authHuaweiIdTask.getResult();
            // 获取玩家信息
            handleCurrentPlayerInfo(activity, authHuaweiId);
        } else {
            // 登录失败
            mImplCallback.onLoginFail(-1, "登录失败");
        }
    }

    private void handleCurrentPlayerInfo(Activity activity, AuthHuaweiId authHuaweiId) {
        // 华为账号的 open_id 交给聚合登录校验
        try {
            JSONObject extChannel = new JSONObject();
            // If getOpenId returns null, JSONObject.put removes the key rather than storing null,
            // so the object sent would be empty.
            extChannel.put("open_id", authHuaweiId.getOpenId());
            // As in the other login paths, only the JSON object is sent and the other two
            // arguments are null.
            mImplCallback.onLoginSuccess(extChannel, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
            mImplCallback.onLoginFail(-1, "登录参数异常");
        }
    }

    //region 华为登录相关

    private static final int CODE_SIGN_IN_RESULT = 1000;  //登录流程返回状态码

    //endregion


    //region 华为支付相关
    private static final int CODE_ORDER_WITHOUT_SIGN = 2000;
    private static final int CODE_ORDER_PAY_FINISH = 3000;
    private static final int CODE_ORDER_NOT_ACCEPT_AGREEMENT = 4000;

    //endregion

    @Override
    public void getOrderId(Activity activity, GameChargeInfo gameChargeInfo, IRequestCallback requestCallback) {

    }
}
