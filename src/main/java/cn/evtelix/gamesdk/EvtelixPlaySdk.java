/*
 * Serves as the public entry point a game calls, and passes most requests by method name through
 * FuseManager's reflective call and callback helpers to the loaded fuse implementation. The
 * process-wide singleton holds the loaded instance, the cached process name and the timestamps
 * used to throttle repeated taps. The Application hooks act only in the main process. init runs a
 * permission check and then a one-time fuse initialisation. login, reLogin and pay reject repeats
 * that come closer than 1500 ms apart. The lifecycle and result hooks pass their arguments through
 * unchanged.
 */
package cn.evtelix.gamesdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.evtelix.gamesdk.base.entity.FuseFunctionName;
import cn.evtelix.gamesdk.base.entity.GameChargeInfo;
import cn.evtelix.gamesdk.base.entity.GameInitInfo;
import cn.evtelix.gamesdk.base.entity.GameRoleInfo;
import cn.evtelix.gamesdk.base.inter.IGameSdkCallback;
import cn.evtelix.gamesdk.base.inter.IPermissionCallback;
import cn.evtelix.gamesdk.base.inter.IWelcome;
import cn.evtelix.gamesdk.base.utils.Logger;
import cn.evtelix.gamesdk.base.utils.PermissionUtil;
import cn.evtelix.gamesdk.base.utils.TagUtils;
import cn.evtelix.support.permission.PermissionUtils;

import java.util.List;

/**
 * SDK管理类
 */
public class EvtelixPlaySdk {

    private Activity mActivity;
    private Context mContext;
    private GameInitInfo mInitInfo;
    private IGameSdkCallback mGameCallback;
    /**
     * Handle to the loaded fuse implementation. It stays null when loading fails, and then login
     * refuses to run and initWelcomeActivity does nothing.
     */
    private Object mFuseManager = null;
    private int channelId;
    private boolean isDestroy;
    /**
     * Set on the first initFuseSdk run and never cleared in this class, so every later init call
     * is stopped for the rest of the process.
     */
    private boolean isDoFuseInit;
    // 防御：连点调用 login、reLogin、pay 方法
    private long clickLoginTime = 0;
    private long clickReLoginTime = 0;
    private long clickPayTime = 0;
    /**
     * Minimum gap in milliseconds between accepted login, reLogin or pay calls, measured with
     * System.currentTimeMillis().
     */
    private static final int CLICK_INTERVAL = 1500;

    private static final int CODE_DO_FUSE_INIT = 100;
    private static final int CODE_3K_LOAD_OK = 200;
    private static final int CODE_3K_LOAD_ERR = 201;
    private static final int CODE_PLUGIN_UPDATE = 202;
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile EvtelixPlaySdk mInstance;

    private EvtelixPlaySdk() {
    }

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both passed the first check from building two objects.
     */
    public static EvtelixPlaySdk getInstance() {
        if (mInstance == null) {
            synchronized (EvtelixPlaySdk.class) {
                if (mInstance == null) {
                    mInstance = new EvtelixPlaySdk();
                }
            }
        }
        return mInstance;
    }

    /**
     * Remembers the context and loads the fuse implementation at most once. FuseManager also
     * returns its own cached object, so repeat calls reuse the first load.
     */
    private Object getFuseManager(Context context) {
        this.mContext = context;
        if (mFuseManager == null) {
            mFuseManager = FuseManager.initFuseManager(context);
        }
        return mFuseManager;
    }

    /**
     * Cached result of getProcessName, shared by attachBaseContext and initApplication, so the
     * running process list is queried only until a non-empty name is found.
     */
    String processName = null;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroy) return;
        }
    };


    /**
     * Finds the current process name by matching each running entry's pid against the current pid.
     * It returns null when the list is unavailable, when no entry matches, or when the matching
     * name is empty.
     */
    private String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
            if (procInfo.pid == android.os.Process.myPid()) {
                if (!TextUtils.isEmpty(procInfo.processName)) {
                    return procInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * 初始化Application
     */
    public void attachBaseContext(Application application, Context context) {
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessName(context);
        }
        // Only the main process, whose name equals the package name, goes on. A secondary process
        // such as "pkg:remote", or a process whose name is unknown, returns here.
        if (TextUtils.isEmpty(processName) || !processName.equals(context.getPackageName())) {
            return;
        }
        Logger.i("EvtelixPlaySDK attachApplication ...");
        if (mFuseManager == null) {
            mFuseManager = getFuseManager(context);
        }
        // Forwarded even if loading failed; in that case FuseManager.call catches the failure and
        // prints it.
        FuseManager.call(FuseFunctionName.attachBaseContext,
                new Class[]{Application.class, Context.class},
                new Object[]{application, context});
    }

    /**
     * 初始化Application
     */
    public void initApplication(Application application) {
        // Same main-process gate as attachBaseContext, so both hooks act in the same process and
        // share the cached name.
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessName(application);
        }
        if (TextUtils.isEmpty(processName) || !processName.equals(application.getPackageName())) {
            return;
        }
        //Android P 设置webView不同的目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                if (!application.getPackageName().equals(processName)) {
                    Logger.d("Android P 设置webView不同的目录");
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.i("EvtelixPlaySDK initApplication ...");
        if (mFuseManager == null) {
            mFuseManager = getFuseManager(application);
        }
        FuseManager.call(FuseFunctionName.initApplication,
                new Class[]{Application.class},
                new Object[]{application});
    }

    /**
     * 初始 欢迎页面
     */
    public void initWelcomeActivity(Activity activity, IWelcome iWelcome) {
        Logger.i("EvtelixPlaySDK initWelcomeActivity ...");
        // Skipped when the fuse implementation was never loaded, so WelcomeActivity then receives
        // no callback at all.
        if (mFuseManager != null) {
            FuseManager.call(FuseFunctionName.initWelcomeActivity,
                    new Class[]{Activity.class, IWelcome.class},
                    new Object[]{activity, iWelcome});
        }
    }

    /**
     * @param activity
     * @param initInfo 游戏基本信息
     * @param callback 基本回调方法
     */
    public void init(final Activity activity, final GameInitInfo initInfo, final IGameSdkCallback callback) {
        Logger.i("EvtelixPlaySDK init ...");
        // Keeps the application context, which outlives the activity that was passed in.
        this.mContext = activity.getApplicationContext();
        if (mFuseManager == null) {
            mFuseManager = getFuseManager(activity);
        }
        // The shared TagUtils flag means the permission prompt is shown at most once per process.
        // Every branch ends in initFuseSdk, and the prompting branch gets there only after the
        // user answers.
        if (!TagUtils.hasCheckPermission) {
            TagUtils.hasCheckPermission = true;
            // Runtime permissions are requested only when both the app's targetSdkVersion and the
            // device are at API 23 or above; otherwise initialisation goes on at once.
            if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Logger.d("EvtelixPlaySDK权限申请");
                    PermissionUtil.checkPermission(activity, PermissionUtil.getDangerousPermissions(), new IPermissionCallback() {
                        @Override
                        public void checkPermissionResult(String[] grantedPermissions, String[] deniedPermissions) {
                            // Runs whatever was granted or denied, so initialisation never waits
                            // on a grant.
                            initFuseSdk(activity, initInfo, callback);
                        }
                    });
                } else {
                    initFuseSdk(activity, initInfo, callback);
                }
            } else {
                initFuseSdk(activity, initInfo, callback);
            }
        } else {
            initFuseSdk(activity, initInfo, callback);
        }

    }

    private void initFuseSdk(Activity activity, GameInitInfo initInfo, IGameSdkCallback callback) {
        // Stops a second initialisation, for example when init is called again after the
        // permission callback has already run it.
        if (isDoFuseInit) {
            Logger.e("EvtelixPlaySDK initFuseSdk 已经执行，拦截此次调用");
            return;
        }
        Logger.i("EvtelixPlaySDK initFuseSdk ...");
        isDoFuseInit = true;
        FuseManager.call(FuseFunctionName.initFuseSdk,
                new Class[]{Activity.class, GameInitInfo.class, IGameSdkCallback.class},
                new Object[]{activity, initInfo, callback});
    }

    /**
     * 调用登录接口
     *
     * @param activity 当前的activity
     */
    public void login(Activity activity) {
        // Login needs the fuse implementation loaded, which init or the Application hooks arrange
        // through getFuseManager.
        if (mFuseManager == null) {
            Logger.e("login error ... FuseManager is null");
            return;
        }
        // Throttle worked through: a call at t=10000 sets clickLoginTime. A call at t=11000 gives
        // 1000 < 1500, so it is dropped without updating the time. A call at t=11500 then gives
        // 1500 and passes.
        if (System.currentTimeMillis() - clickLoginTime < CLICK_INTERVAL) {
            Logger.e("调用登录接口太频繁");
            return;
        }
        clickLoginTime = System.currentTimeMillis();
        Logger.i("EvtelixPlaySDK login ...");
        // These version lookups go through callback, so a failed lookup prints its exception and
        // logs null.
        Logger.i("当前聚合版本：" + getCurrentFuseVersionName());
        Logger.i("当前SDK版本：" + getCurrentChannelVersion());

        FuseManager.call(FuseFunctionName.login,
                new Class[]{Activity.class},
                new Object[]{activity});
    }

    /**
     * 调用切换账号接口
     *
     * @param activity 当前的activity
     */
    public void reLogin(Activity activity) {
        // Account switching is also blocked for 1500 ms after an accepted login, so a login tap
        // followed quickly by a switch does not start both.
        if (System.currentTimeMillis() - clickLoginTime < CLICK_INTERVAL) {
            Logger.e("调用登录接口后，调用切换账号接口间隔太短");
            return;
        }
        if (System.currentTimeMillis() - clickReLoginTime < CLICK_INTERVAL) {
            Logger.e("调用切换账号接口太频繁");
            return;
        }
        clickReLoginTime = System.currentTimeMillis();
        Logger.i("EvtelixPlaySDK reLogin ...");
        // callback is used here but its return value is ignored, so this behaves like call.
        FuseManager.callback(FuseFunctionName.reLogin,
                new Class[]{Activity.class},
                new Object[]{activity});

    }

    /**
     * 调用支付接口
     *
     * @param activity    当前的activity
     */
    public void pay(Activity activity, GameChargeInfo chargeInfo) {
        // Payment keeps its own timestamp, so a pay tap is not affected by recent login or switch
        // calls.
        if (System.currentTimeMillis() - clickPayTime < CLICK_INTERVAL) {
            Logger.e("调用充值接口太频繁");
            return;
        }
        clickPayTime = System.currentTimeMillis();
        Logger.i("EvtelixPlaySDK pay ...");
        FuseManager.callback(FuseFunctionName.charge,
                new Class[]{Activity.class, GameChargeInfo.class},
                new Object[]{activity, chargeInfo});
    }

    /**
     * 游戏角色信息数据上传，创建角色时调用
     */
    public void roleCreate(Activity activity, GameRoleInfo gameRoleInfo) {
        // Role data is forwarded without throttling, so every repeated call reaches the
        // implementation.
        Logger.i("EvtelixPlaySDK roleCreate ...");
        FuseManager.call(FuseFunctionName.roleCreate,
                new Class[]{Activity.class, GameRoleInfo.class},
                new Object[]{activity, gameRoleInfo});

    }

    /**
     * 游戏角色信息数据上传，角色登录时调用
     */
    public void roleLogin(Activity activity, GameRoleInfo gameRoleInfo) {
        Logger.i("EvtelixPlaySDK roleLogin ...");
        FuseManager.call(FuseFunctionName.roleLogin,
                new Class[]{Activity.class, GameRoleInfo.class},
                new Object[]{activity, gameRoleInfo});
    }

    /**
     * 游戏角色信息数据上传，角色升级时调用
     */
    public void roleUpgrade(Activity activity, GameRoleInfo gameRoleInfo) {
        Logger.i("EvtelixPlaySDK roleUpgrade ...");
        FuseManager.call(FuseFunctionName.roleUpgrade,
                new Class[]{Activity.class, GameRoleInfo.class},
                new Object[]{activity, gameRoleInfo});
    }

    /**
     * 判断三方SDK是否需要退出框
     *
     * @return true：需显示退出框
     */
    public boolean hasExitView(Activity activity) {
        // The result is cast and unboxed directly, so the implementation's hasExitView has to
        // return a non-null Boolean.
        return (Boolean) FuseManager.callback(FuseFunctionName.hasExitView,
                new Class[]{Activity.class},
                new Object[]{activity});
    }

    /**
     * 退出游戏时调用
     */
    public void showExitView(Activity activity) {
        FuseManager.call(FuseFunctionName.showExitView,
                new Class[]{Activity.class},
                new Object[]{activity});
    }

    /**
     * Each lifecycle hook from here to onDestroy forwards the activity to the implementation
     * method named by the matching FuseFunctionName constant.
     */
    public void onStart(Activity activity) {
        FuseManager.call(FuseFunctionName.onStart,
                new Class[]{Activity.class},
                new Object[]{activity});
    }

    public void onResume(Activity activity) {
        FuseManager.call(FuseFunctionName.onResume,
                new Class[]{Activity.class},
                new Object[]{activity});
    }

    public void onReStart(Activity activity) {
        FuseManager.call(FuseFunctionName.onRestart,
                new Class[]{Activity.class},
                new Object[]{activity});
    }

    public void onPause(Activity activity) {
        FuseManager.call(FuseFunctionName.onPause,
                new Class[]{Activity.class},
                new Object[]{activity});
    }

    public void onStop(Activity activity) {
        FuseManager.call(FuseFunctionName.onStop,
                new Class[]{Activity.class},
                new Object[]{activity});
    }

    public void onDestroy(Activity activity) {
        FuseManager.call(FuseFunctionName.onDestroy,
                new Class[]{Activity.class},
                new Object[]{activity});
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // getMethod matches parameter types exactly, so the implementation has to declare Integer,
        // not int, for both codes. The int arguments are autoboxed when they are placed in the
        // Object array.
        FuseManager.call(FuseFunctionName.onActivityResult,
                new Class[]{Activity.class, Integer.class, Integer.class, Intent.class},
                new Object[]{activity, requestCode, resultCode, data});
    }

    public void onNewIntent(Activity activity, Intent intent) {
        FuseManager.call(FuseFunctionName.onNewIntent,
                new Class[]{Activity.class, Intent.class},
                new Object[]{activity, intent});
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        FuseManager.call(FuseFunctionName.onConfigurationChanged,
                new Class[]{Activity.class, Configuration.class},
                new Object[]{activity, newConfig});
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // FuseSdkImpl takes Integer[], so the results are boxed first.
        Integer[] results = new Integer[grantResults.length];
        for (int i = 0; i < grantResults.length; i++) results[i] = grantResults[i];
        // requestCode is autoboxed to match the Integer.class parameter type.
        FuseManager.call(FuseFunctionName.onRequestPermissionsResult,
                new Class[]{Activity.class, Integer.class, String[].class, Integer[].class},
                new Object[]{activity, requestCode, permissions, results});
    }

    /**
     * 获取当前用户ID
     */
    public String getCurrentUserId() {
        // Passing null parameter types and null arguments makes reflection look up and invoke a
        // no-argument method. A failed call returns null.
        return (String) FuseManager.callback(FuseFunctionName.getCurrentUserId,
                null,
                null);
    }

    /**
     * 获取当前聚合版本名
     */
    private String getCurrentFuseVersionName() {
        return (String) FuseManager.callback(FuseFunctionName.getCurrentFuseVersionName, null, null);
    }

    /**
     * 获取当前聚合版本号
     */
    private int getCurrentFuseVersionCode() {
        return (Integer) FuseManager.callback(FuseFunctionName.getCurrentFuseVersionCode, null, null);
    }

    /**
     * 获取当前渠道SDK版本
     */
    private String getCurrentChannelVersion() {
        return (String) FuseManager.callback(FuseFunctionName.getCurrentChannelVersion, null, null);
    }

    /**
     * 申请动态权限(instead = false 时, 改用聚合SDK公用的危险权限)
     * 如果权限只是当前SDK需要的权限,则 instead = true
     */
    public void checkPermission(Activity activity, String[] permissions, IPermissionCallback callback, boolean instead) {
        // A null activity, permission array or callback makes it return without ever calling the
        // callback.
        if (activity == null) {
            return;
        }
        if (permissions == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        // When instead is false, the passed array is ignored and replaced by the shared fuse list.
        // If that list is empty, the callback receives null for both arrays at once.
        if (!instead) {
            permissions = PermissionUtils.getFuseSdkDangerousPermissions(activity);
            if (permissions == null || permissions.length == 0) {
                Logger.i("过来SDK公共权限后，没有需要申请的危险权限");
                callback.checkPermissionResult(null, null);
                return;
            }
        }

        Logger.i("EvtelixPlaySDK checkPermission begin ...");
        PermissionUtil.checkPermission(activity, permissions, callback);
    }

    /**
     * 日志
     *
     * @param handler 传入一个Handler 的日志改为使用 handler 记录显示
     */

    public void logHandler(Handler handler) {
        // Stores the handler in Logger's static field, replacing any handler set before.
        Logger.handler = handler;
    }

}
