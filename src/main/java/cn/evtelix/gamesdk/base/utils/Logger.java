/*
 * Writes log lines to logcat under one tag. When a Handler is set, it also posts each line as a
 * Message whose what is the Log level constant and whose obj is the text. d() is the only method
 * gated by DEBUG, and the gate applies to logcat only.
 */
package cn.evtelix.gamesdk.base.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 聚合SDK日志：写入 logcat，设置了 handler（EvtelixPlaySdk.logHandler）时每一行也发给 handler，
 * Message.what 为日志级别（Log.DEBUG / Log.INFO / Log.ERROR），Message.obj 为该行文字
 */
public class Logger {

    private static final String TAG = "evtelix_fuse";

    /**
     * 调试开关，只控制 d() 写入 logcat；设置了 handler 时 d() 的行总会发给 handler
     */
    public static boolean DEBUG = false;

    public static Handler handler;

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
        // Sent whatever DEBUG holds, so a set handler still receives debug lines while logcat
        // output is off.
        toHandler(Log.DEBUG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
        toHandler(Log.INFO, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
        toHandler(Log.ERROR, msg);
    }

    /**
     * 需要展示给接入方的信息（如渠道参数），不受 DEBUG 控制
     */
    public static void logHandler(String msg) {
        Log.i(TAG, msg);
        toHandler(Log.INFO, msg);
    }

    private static void toHandler(int level, String msg) {
        // Read once into a local so that handler being set to null between the check and the send
        // cannot lead to a null dereference.
        Handler h = handler;
        if (h != null) {
            Message message = Message.obtain(h, level, msg);
            h.sendMessage(message);
        }
    }
}
