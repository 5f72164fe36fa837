/*
 * Runs a single static 60-second countdown on the main thread and reports the remaining seconds to
 * one callback. Because the countdown is static, it keeps running when the screen that started it
 * goes away. A new screen can reattach with resetCallback, while start restarts the count from 60.
 */
package cn.evtelix.core.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 短信验证码倒计时（60 秒）：每秒回调一次剩余秒数，到 0 时结束。
 * 倒计时是静态的，界面重建后可用 resetCallback 接着显示剩余时间。
 */
public class TimeDownHelper {

    public static final int COUNT_DOWN_TIME = 60;

    public interface TimeCallback {
        void onTime(int time);
    }

    /**
     * Bound to the main looper, so ticks and callbacks run on the UI thread whichever thread calls
     * start.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static TimeCallback mCallback;
    private static int mTime;
    private static boolean isRunning;

    private static final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Starting from 60 this reports 59, 58 and so on. The tick that reaches 0 stops
            // scheduling, clears isRunning and reports 0.
            mTime--;
            if (mTime <= 0) {
                mTime = 0;
                isRunning = false;
            } else {
                mHandler.postDelayed(this, 1000);
            }
            if (mCallback != null) {
                mCallback.onTime(mTime);
            }
        }
    };

    /**
     * 开始倒计时，立即回调 60，之后每秒减一
     */
    public static void start(TimeCallback callback) {
        // Removing a pending tick first keeps a restart from running two tick chains at double
        // speed.
        mHandler.removeCallbacks(mTick);
        mCallback = callback;
        mTime = COUNT_DOWN_TIME;
        isRunning = true;
        if (mCallback != null) {
            mCallback.onTime(mTime);
        }
        mHandler.postDelayed(mTick, 1000);
    }

    public static boolean isRunning() {
        return isRunning;
    }

    /**
     * 替换回调，并立即回调当前剩余秒数
     */
    public static void resetCallback(TimeCallback callback) {
        // The callback is stored even when no countdown runs; it then gets no call until the next
        // start.
        mCallback = callback;
        if (isRunning && mCallback != null) {
            mCallback.onTime(mTime);
        }
    }
}
