/*
 * A single shared instance that starts and binds FloatingCenterService, then passes show, hide and
 * destroy calls on to it. getInstance replaces the stored activity with the caller's on every
 * call. The service reference arrives later in onServiceConnected, so until then attach only logs
 * an error and detach does nothing. destroy stops the window, unbinds and stops the service, then
 * clears both the service and the activity.
 */
package cn.evtelix.core.impl.floating;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import cn.evtelix.core.entity.BackLoginInfo;
import cn.evtelix.core.impl.EvtelixSdkImpl;
import cn.evtelix.core.inter.EvtelixCallback;
import cn.evtelix.core.utils.Logcat;

/**
 * 浮标管理类（服务开关）
 *
 */
public class FloatingCenterManager {
    /**
     * Volatile so the double-checked creation in getInstance sees the fully built instance.
     */
    private static volatile FloatingCenterManager mInstance = null;

    private Activity mActivity;

    private Intent mIntent;
    private boolean isBindService;
    private FloatingCenterService mService;

    private EvtelixSdkImpl mSdkImpl;
    private EvtelixCallback mCallback;

    private FloatingCenterManager(Activity activity) {
        this.mActivity = activity;
    }

    public static FloatingCenterManager getInstance(Activity activity) {
        if (mInstance == null) {
            // 同步锁，保证同一时间只有一个线程进入
            synchronized (FloatingCenterManager.class) {
                if (mInstance == null) {
                    mInstance = new FloatingCenterManager(activity);
                }
            }
        }
        // The latest activity is the one that init binds and destroy unbinds with.
        mInstance.mActivity = activity;
        return mInstance;
    }

    /**
     * Skipped while a service is connected. The application context is used so that the binding
     * and the running service are not tied to the activity's lifetime.
     */
    public void init(EvtelixSdkImpl sdkImpl, EvtelixCallback callback) {
        if (mService == null) {
            mIntent = new Intent(mActivity.getApplicationContext(), FloatingCenterService.class);
            mActivity.getApplicationContext().startService(mIntent);
            mActivity.getApplicationContext().bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
            isBindService = true;

            // Kept until onServiceConnected hands them to the service.
            mSdkImpl = sdkImpl;
            mCallback = callback;
        }
    }

    public void attach() {
        if (mService == null) {
            Logcat.e("浮标发生异常...浮标服务未初始化或为空 ");
            return;
        }

        //浮标开启且已登录时显示
        if (EvtelixSdkImpl.initBean.initBuoy != null
                && EvtelixSdkImpl.initBean.initBuoy.is_show != 0 && !TextUtils.isEmpty(BackLoginInfo.getInstance().userId)
                && EvtelixSdkImpl.session != null && !TextUtils.isEmpty(EvtelixSdkImpl.session.getUsername())) {
            mService.attach();
        } else {
            detach();
        }
    }

    public void detach() {
        if (mService != null) {
            mService.detach();
        }
    }

    /**
     * mActivity is cleared even when no service exists, so getInstance must be called again before
     * init, which reads mActivity.
     */
    public void destroy() {
        if (mService != null) {
            mService.destroy();

            if (isBindService) {
                if (mActivity != null && mConnection != null) {
                    mActivity.getApplicationContext().unbindService(mConnection);
                }

                if (mActivity != null && mConnection != null) {
                    mActivity.getApplicationContext().stopService(mIntent);
                }
                isBindService = false;
            }
            // A later init binds again, and attach waits for the new service.
            mService = null;
        }
        // The destroyed activity is released.
        mActivity = null;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((FloatingCenterService.WavesCenterFloatingServiceBinder) service).getService();
            // The service receives the activity held at the moment the connection arrives, which
            // may be newer than the one that called init.
            mService.initFloatingWindowService(mActivity, mSdkImpl, mCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
}
