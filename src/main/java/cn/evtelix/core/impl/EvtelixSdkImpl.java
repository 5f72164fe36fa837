/*
 * Does the SDK work behind the facade: it records the host activity and callback, keeps server
 * init data and the login session in static fields, gates login on init data and gates payment on
 * a login flag. sysInitInfo has to run before login, because login refuses to start until that
 * method sets isInitSuccess. Login screens are started through LoginActivity, payment and
 * heartbeat cancellation go through static EvtelixSdkImplCallback methods, and the floating-ball
 * manager is set up in init.
 */
package cn.evtelix.core.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import cn.evtelix.core.entity.Session;
import cn.evtelix.core.entity.api.init.InitBean;
import cn.evtelix.core.impl.floating.FloatingCenterManager;
import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.inter.EvtelixCallback;
import cn.evtelix.core.ui.dialog.DialogHelper;
import cn.evtelix.core.ui.dialog.TipsDialog;
import cn.evtelix.core.utils.Logcat;
import cn.evtelix.gamesdk.base.entity.GameChargeInfo;
import cn.evtelix.support.jarvis.Toast;

public class EvtelixSdkImpl {

    /**
     * These are static, so they are shared by every instance and outlive any one of them. onResume
     * reads initBean to decide whether to attach the floating ball.
     */
    public static InitBean initBean; // 初始化数据
    public static Session session; // 登录会话

    /**
     * Replaced by init, showExitView and every lifecycle hook, so it holds the most recent
     * activity passed in.
     */
    private Activity mActivity;
    private EvtelixCallback mCallback; // 回调
    private TipsDialog exitTipsDialog; // 退出提示框

    public EvtelixSdkImplCallback mEvtelixSdkImplCallback;

    public static boolean isLoginSuccess = false; // 判断是否登录成功
    /* 是否sdk初始化成功, 默认是失败的, 在 sysInitInfo() 中修改 */
    public boolean isInitSuccess = false;
    /* 是否成功调用了submitExtraData()提交数据 */
    public boolean isSubmitData = false;

    /**
     * 初始化
     */
    public void init(Activity activity, EvtelixCallback callback, boolean isDebug) {
        // The callback is checked first because a null activity is reported through it. With no
        // callback there is nowhere to report, so that failure is only logged.
        if (callback == null) {
            Logcat.i("EvtelixCoreSdk初始化失败，Activity或HLCoreCallback不能为null");
            return;
        }
        if (activity == null) {
            Logcat.i("EvtelixCoreSdk初始化失败，Activity不能为null");
            callback.initOnFinish(-1, "EvtelixCoreSdk初始化失败，Activity不能为null");
            return;
        }
        // These fields are set before the helper and the floating manager are built, because both
        // receive this object and the callback.
        mCallback = callback;
        mActivity = activity;
        Logcat.DEBUG = isDebug;

        mEvtelixSdkImplCallback = new EvtelixSdkImplCallback(mActivity, this, mCallback);
        // 浮标服务
        FloatingCenterManager.getInstance(mActivity).init(this, mCallback);
    }

    /**
     * 系统初始化信息
     */
    public void sysInitInfo(String sysinitJson) {
        Logcat.d("sysInitInfo : " + sysinitJson);
        if (TextUtils.isEmpty(sysinitJson) || sysinitJson.equals("{}")) {
            isInitSuccess = false;
            Logcat.e("初始化异常，初始化信息为空");
        } else {
            // The flag turns true for any other text. If toBean returns null on malformed JSON,
            // login is still allowed, but onResume will not attach the floating ball.
            initBean = InitBean.toBean(sysinitJson);
            isInitSuccess = true;
        }
    }

    /**
     * 登陆
     */
    public void login(Activity activity) {
        if (!isInitSuccess) {
            Logcat.e("EvtelixCoreSdk未初始化或初始化失败，不能拉起登录");
            return;
        }

        // 判断参数是否为空
        if (activity == null) {
            Logcat.i("EvtelixCoreSdk拉起登录失败，Activity不能为null");
            return;
        }
        // An existing session is reused. reLogin clears it, so the next login creates a new one.
        if (session == null) {
            session = new Session();
        }
        LoginActivity.start(activity, true);
    }

    /**
     * 切换账号登陆
     * 清除 Session 并取消心跳任务后重新拉起登录
     */
    public void reLogin(Activity activity) {
        // Unlike login, this skips the init and null-activity checks and starts LoginActivity
        // directly.
        session = null;
        EvtelixSdkImplCallback.cancelUserHeartWork(); // 取消心跳任务
        LoginActivity.start(activity, false, true);
    }

    /**
     * 支付
     */
    public void pay(Activity activity, GameChargeInfo chargeInfo) {

        if (activity == null) {
            Logcat.i("EvtelixCoreSdk拉起支付失败，Activity不能为null");
            return;
        }

        if (chargeInfo == null) {
            Logcat.i("EvtelixCoreSdk拉起支付失败，SdkPayInfo不能为null");
            return;
        }

        // This is checked last. Null arguments are only logged, while a missing login also shows a
        // toast to the player.
        if (!isLoginSuccess) {
            Logcat.i("EvtelixCoreSdk拉起支付失败，登录失败或未登录");
            Toast.toastInfo(activity, "请先登录成功再发起充值");
            return;
        }

        // Only the order id from chargeInfo is passed on.
        EvtelixSdkImplCallback.doPay(activity, chargeInfo.getOrderId());
    }

    /**
     * 退出界面总是由SDK自己处理, 所以这里返回 'true'
     */
    public boolean hasExitView(Activity activity) {
        return true;
    }

    /**
     * 退出界面
     */
    public void showExitView(Activity activity) {
        mActivity = activity;
        // The listeners read exitTipsDialog only when they run, so they see this new dialog. Each
        // call builds a new dialog and replaces the reference to any earlier one.
        exitTipsDialog = DialogHelper.newExitDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener dismisses the dialog, clears the field and reports code 0 to the
                // game.
                if (exitTipsDialog != null) {
                    exitTipsDialog.dismiss();
                    exitTipsDialog = null;
                }
                if (mCallback != null) {
                    mCallback.exitOnFinish(0, "退出游戏");
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener cancels the dialog only if it is still showing, leaves the field
                // set, and reports -1.
                if (exitTipsDialog != null && exitTipsDialog.isShowing()) {
                    exitTipsDialog.cancel();
                }

                if (mCallback != null) {
                    mCallback.exitOnFinish(-1, "继续游戏");
                }
            }
        });

        exitTipsDialog.show();
    }

    // Activity ============================================
    public void onDestroy(Activity activity) {
        // These lifecycle hooks log and remember the latest activity; resume, pause and destroy
        // also attach, detach and destroy the floating ball.
        Logcat.i("EvtelixCoreSdk.onDestroy");
        this.mActivity = activity;
        // The manager is looked up with the activity passed in here, not the stored one.
        FloatingCenterManager.getInstance(activity).destroy();
    }

    public void onStart(Activity activity) {
        Logcat.i("EvtelixCoreSdk.onStart");
        this.mActivity = activity;
    }

    public void onResume(Activity activity) {
        Logcat.i("EvtelixCoreSdk.onResume");
        this.mActivity = activity;
        // 收到初始化数据后才能判断是否显示浮标
        if (initBean != null) {
            FloatingCenterManager.getInstance(activity).attach();
        }
    }

    public void onReStart(Activity activity) {
        Logcat.i("EvtelixCoreSdk.onReStart");
        this.mActivity = activity;
    }

    public void onPause(Activity activity) {
        Logcat.i("EvtelixCoreSdk.onPause");
        this.mActivity = activity;
        FloatingCenterManager.getInstance(activity).detach();
    }

    public void onStop(Activity activity) {
        Logcat.i("EvtelixCoreSdk.onStop");
        this.mActivity = activity;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logcat.i("EvtelixCoreSdk.onActivityResult");
        this.mActivity = activity;
    }

    public void onNewIntent(Activity activity, Intent data) {
        Logcat.i("EvtelixCoreSdk.onNewIntent");
        this.mActivity = activity;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Logcat.i("EvtelixCoreSdk.onConfigurationChanged");
        this.mActivity = activity;
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Logcat.i("EvtelixCoreSdk.onRequestPermissionsResult");
        this.mActivity = activity;
    }

    // Activity end ============================================================================================
}
