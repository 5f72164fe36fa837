/*
 * Keeps the floating window for the manager's bound connection. The manager first passes in the
 * activity, SDK object and callback, then calls attach, detach and destroy. attach builds the
 * window on first use from the stored activity, so it needs that setup to have run. The binder
 * returns this service object itself to callers in the same process.
 */
package cn.evtelix.core.impl.floating;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.widget.ImageView;

import cn.evtelix.core.impl.EvtelixSdkImpl;
import cn.evtelix.core.inter.EvtelixCallback;
import cn.evtelix.core.ui.floating.FloatingWindow;
import cn.evtelix.core.ui.floating.FloatingWindowCallback;
import cn.evtelix.support.ResUtils;

/**
 * 浮标Service，维护浮标载体
 *
 */

public class FloatingCenterService extends Service {
    private Activity mActivity;
    private EvtelixSdkImpl mSdkImpl;
    private EvtelixCallback mCallback;

    /**
     * Built on the first attach and reused afterwards; destroy tears it down but leaves the
     * reference in place.
     */
    private FloatingWindow mFloatingWindow = null;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void initFloatingWindowService(Activity activity, EvtelixSdkImpl sdkImpl, EvtelixCallback callback) {
        this.mActivity = activity;
        this.mSdkImpl = sdkImpl;
        this.mCallback = callback;
    }

    public void attach() {
        if (mFloatingWindow == null) {
            mFloatingWindow = new FloatingWindow(mActivity, mFloatingWindowCallback);
        }
        mFloatingWindow.attach();
    }

    public void detach() {
        if (mFloatingWindow != null) {
            mFloatingWindow.detach();
        }
    }

    public void destroy() {
        if (mFloatingWindow != null) {
            mFloatingWindow.destroy();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, and all of them lead to this same service.
        return new WavesCenterFloatingServiceBinder();
    }
	
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public class WavesCenterFloatingServiceBinder extends Binder {
        FloatingCenterService getService() {
            return FloatingCenterService.this;
        }
    }

    FloatingWindowCallback mFloatingWindowCallback = new FloatingWindowCallback() {

        @Override
        public void onUpdateRedDotView(ImageView redDotView) {
        }

        @Override
        public void onUpdateBallView(ImageView ballView, boolean isLeftJustify, boolean isInDefaultPosition) {
                // Uses one drawable whatever the side or position.
                ballView.setBackgroundResource(ResUtils.getResId(mActivity,"hl_core_fw_left_full_img","drawable"));
        }

        @Override
        public void onExpandMenu(boolean isLeftJustify) {
            // Expanding the menu opens the center screen from the activity stored at setup.
            FloatingCenterActivity.start(mActivity);
        }

        @Override
        public void onDismissMenu() {
        }
    };
}
