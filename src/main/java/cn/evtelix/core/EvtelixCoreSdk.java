/*
 * Exposes one lazily created, shared SDK entry point that forwards initialization, login, account
 * switching, payment, exit and activity lifecycle calls to a single EvtelixSdkImpl built in its
 * private constructor. The init info passed to init is kept here so getSdkInitInfo can hand it
 * back later, and it stays null until init runs. Login, reLogin and pay each drop any call that
 * comes within INVOKE_INTERVAL milliseconds of the last forwarded call of the same kind, so
 * repeated taps start at most one flow of each kind per second.
 */
package cn.evtelix.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;

import cn.evtelix.core.entity.SdkInitInfo;
import cn.evtelix.core.impl.EvtelixSdkImpl;
import cn.evtelix.core.inter.EvtelixCallback;
import cn.evtelix.core.utils.Logcat;
import cn.evtelix.gamesdk.base.entity.GameChargeInfo;

/**
 * Facade over one EvtelixSdkImpl. Every call is forwarded to it, and login, reLogin and pay are
 * each throttled on their own timer.
 */
public class EvtelixCoreSdk {

    /**
     * Volatile works with the double check in getInstance, so a thread that reads a non-null
     * reference sees a fully constructed instance.
     */
    private static volatile EvtelixCoreSdk mInstance; // 单例
    private EvtelixSdkImpl mSdkImpl;

    /**
     * 调用间隔
     */
    private final static int INVOKE_INTERVAL = 1000;
    /**
     * Time in milliseconds of the last forwarded login, and rejected calls do not update it. The
     * value 0 lets the first call through, because the current time is far past 1000; the reLogin
     * and pay timers follow the same rule.
     */
    private long clickLoginTime = 0;
    private long clickReLoginTime = 0;
    private long clickPayTime = 0;

    private SdkInitInfo mInitInfo;

    /**
     * 获取HoulangCoreSdk实例
     */
    public static EvtelixCoreSdk getInstance() {
        // The outer null check skips locking once the instance exists. The inner check, made under
        // the class lock, stops two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (EvtelixCoreSdk.class) {
                if (mInstance == null) {
                    mInstance = new EvtelixCoreSdk();
                }
            }
        }
        return mInstance;
    }

    private EvtelixCoreSdk() {
        mSdkImpl = new EvtelixSdkImpl();
    }

    public SdkInitInfo getSdkInitInfo() {
        return mInitInfo;
    }

    /**
     * 初始化
     */
    public void init(Activity activity, SdkInitInfo initInfo, EvtelixCallback callback, boolean isDebug) {
        // Stored before forwarding, so it is kept even if the implementation then rejects a null
        // activity or callback.
        mInitInfo = initInfo;
        mSdkImpl.init(activity, callback, isDebug);
    }

    /**
     * 系统初始化信息
     */
    public void sysInitInfo(String sysinitInfo) {
        mSdkImpl.sysInitInfo(sysinitInfo);
    }

    /**
     * 拉起登陆
     */
    public void login(Activity activity) {
        // Example: a login forwarded at 5000 ms sets the timer to 5000. A call at 5600 gives 600 <
        // 1000 and is only logged, while a call at 6000 gives 1000 and is forwarded.
        if ((System.currentTimeMillis() - clickLoginTime) < INVOKE_INTERVAL) {
            Logcat.e("调用登录间隔太快");
            return;
        }
        clickLoginTime = System.currentTimeMillis();
        mSdkImpl.login(activity);
    }

    /**
     * 重置登录
     */
    public void reLogin(Activity activity) {
        if ((System.currentTimeMillis() - clickReLoginTime) < INVOKE_INTERVAL) {
            Logcat.e("调用切换账号登录间隔太快");
            return;
        }
        clickReLoginTime = System.currentTimeMillis();
        mSdkImpl.reLogin(activity);
    }

    public void pay(Activity activity, GameChargeInfo chargeInfo) {
        if ((System.currentTimeMillis() - clickPayTime) < INVOKE_INTERVAL) {
            Logcat.e("调用充值间隔太快");
            return;
        }
        clickPayTime = System.currentTimeMillis();
        mSdkImpl.pay(activity, chargeInfo);
    }

    public boolean hasExitView(Activity activity) {
        return mSdkImpl.hasExitView(activity);
    }

    public void showExitView(Activity activity) {
        mSdkImpl.showExitView(activity);
    }

    // Activity ============================================
    public void onDestroy(Activity activity) {
        mSdkImpl.onDestroy(activity);
    }

    public void onStart(Activity activity) {
        mSdkImpl.onStart(activity);
    }

    public void onResume(Activity activity) {
        mSdkImpl.onResume(activity);
    }

    public void onReStart(Activity activity) {
        mSdkImpl.onReStart(activity);
    }

    public void onPause(Activity activity) {
        mSdkImpl.onPause(activity);
    }

    public void onStop(Activity activity) {
        mSdkImpl.onStop(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mSdkImpl.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Activity activity, Intent data) {
        mSdkImpl.onNewIntent(activity, data);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        mSdkImpl.onConfigurationChanged(activity, newConfig);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        mSdkImpl.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    // Activity end ============================================================================================

    public void logHandler(Handler handler) {
        // Stores the handler in Logcat's static field, so it is shared by all code that reads that
        // field rather than tied to this instance.
        Logcat.handler = handler;
    }
}
