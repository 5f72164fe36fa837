/*
 * Wraps the IFuse that PlatformGenerator builds for a formId and forwards game calls to it.
 * Application and activity-lifecycle calls pass through only when the instance also implements
 * IApplication or IActivityCycle. init, login, reLogin, registerSuccess, charge and onDestroy call
 * it directly.
 */
package cn.evtelix.gamesdk.impl;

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
import cn.evtelix.gamesdk.base.inter.ImplCallback;
import cn.evtelix.support.IntegerUtils;

/**
 * @hide
 */
public class PlatFormSdkImpl {
    private int formId;
    /**
     * Never null, because PlatformGenerator returns FuseSdkEvtelix for any formId other than GDT
     * or TikTok, so the direct calls below always have an instance.
     */
    private IFuse iFuse;

    /**
     * 构造函数中创建 平台Impl实现类
     *
     * @param context 取代理方式下上下文信息
     * @param formId  平台代号
     */
    public PlatFormSdkImpl(Context context, int formId) {
        this.formId = formId;
        // A new instance is built for each wrapper, so two PlatFormSdkImpl objects with the same
        // formId hold separate IFuse objects.
        iFuse = PlatformGenerator.getPlatformInstance(context, formId);
    }

    /**
     * attachBaseContext：
     * 1.Application 调用 super.attachBaseContext(base)后调用
     *
     * @param app  代理取实现代理Application 未实现则传入目前Application代理对象
     * @param base 传入原始base
     */
    public void attachBaseContext(Application app, Context base) {
        // Skipped silently when the instance lacks IApplication, so nothing signals that the
        // application hooks did not run.
        if (iFuse instanceof IApplication) {
            ((IApplication) iFuse).attachBaseContext(app, base);
        }
    }

    /**
     * 仅在代理Application中使用 提供目标平台Application调用
     *
     * @param app      代理取实现代理Application 未实现则传入目前Application代理对象
     * @param channelId 渠道Id
     */
    public void initApplication(Application app, int channelId) {
        if (iFuse instanceof IApplication) {
            ((IApplication) iFuse).initApplication(app, channelId);
        }
    }

    /**
     * @param activity   游戏初始Activity对象，如果无此Activity，则可为BaseActivity
     * @param info       游戏初始化信息类(GameInitInfo)
     * @param iCompleted 初始化步骤流程完成后回调
     */
    public void init(Activity activity, GameInitInfo info, ImplCallback iCompleted) {
        // Passed through as is; whether and when iCompleted is called is up to the IFuse instance.
        iFuse.init(activity, info, iCompleted);
    }

    /**
     * 上游对游戏加入登录控制
     */
    public void login(Activity activity) {
        iFuse.login(activity);
    }

    /***
     * 上游 Sdk假登出 切回登录界面
     */
    public void reLogin(Activity activity) {
        iFuse.reLogin(activity);
    }

    /**
     * 新登录账号时，需要上报注册信息
     */
    public void registerSuccess(Activity activity) {
        iFuse.registerSuccess(activity);
    }

    /**
     * @param activity 游戏当前上下文
     * @param info     充值具体信息 单位分
     */
    public void charge(Activity activity, GameChargeInfo info) {
        iFuse.charge(activity, info);
    }

    /**
     * 游戏 Activity 销毁时 会在 游戏Activity onDestroy 方法中调用
     */
    public void onDestroy(final Activity activity) {
        // Forwarded unconditionally, unlike onStart through onStop, which need IActivityCycle.
        iFuse.onDestroy(activity);
    }

    /**
     * Each lifecycle hook from here down does nothing unless the instance implements
     * IActivityCycle.
     */
    public void onStart(Activity activity) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onStart(activity);
        }
    }

    public void onResume(Activity activity) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onResume(activity);
        }
    }

    public void onReStart(Activity activity) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onReStart(activity);
        }
    }

    public void onPause(Activity activity) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onStop(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onNewIntent(activity, intent);
        }
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onConfigurationChanged(activity, newConfig);
        }
    }

    public void onRequestPermissionsResult(Activity activity, Integer requestCode, String[] permissions, Integer[] grantResults) {
        if (iFuse instanceof IActivityCycle) {
            // The boxed grantResults are converted to the int[] that IActivityCycle receives, and
            // only when the instance implements it.
            int[] ints = IntegerUtils.integerArray2Int(grantResults);
            ((IActivityCycle) iFuse).onRequestPermissionsResult(activity, requestCode, permissions, ints);
        }
    }

}
