/*
 * Logging helpers that write to logcat under one tag and copy each line to an optional static
 * Handler. The Handler gets the log level as Message.what and the text as Message.obj. Only d() is
 * gated by DEBUG for logcat, and it is still sent to the handler. logHandler passes lines to the
 * Logger class when no handler is set.
 */
package cn.evtelix.core.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.evtelix.gamesdk.base.utils.Logger;

/**
 * 核心SDK日志（同 gamesdk 的 Logger）：写入 logcat，设置了 handler（EvtelixCoreSdk.logHandler）时
 * 每一行也发给 handler，Message.what 为日志级别（Log.DEBUG / Log.INFO / Log.ERROR），Message.obj 为该行文字
 */
public class Logcat {

    private static final String TAG = "evtelix_core";

    /**
     * 调试开关，只控制 d() 写入 logcat
     */
    public static boolean DEBUG = false;

    /**
     * Static and public, so any caller may set or clear it at any time; toHandler reads it once
     * per message.
     */
    public static Handler handler;

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
        // The handler receives debug lines even when DEBUG is false.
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
     * 需要展示给接入方的信息，不受 DEBUG 控制。没有设置本类的 handler 时交给 Logger.logHandler
     * （即 EvtelixPlaySdk.logHandler 设置的 handler）
     */
    public static void logHandler(String msg) {
        // With a handler set, the line is logged at info level locally and forwarded; otherwise it
        // goes only to Logger.logHandler.
        if (handler != null) {
            Log.i(TAG, msg);
            toHandler(Log.INFO, msg);
        } else {
            Logger.logHandler(msg);
        }
    }

    private static void toHandler(int level, String msg) {
        // Copied to a local so that a concurrent reset to null between the check and the send
        // cannot cause a null dereference.
        Handler h = handler;
        if (h != null) {
            Message message = Message.obtain(h, level, msg);
            h.sendMessage(message);
        }
    }
}
