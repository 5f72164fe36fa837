/*
 * Shows short toasts from any thread: on the main thread the toast shows at once, and from any
 * other thread it is posted to a main-looper handler. A null context or empty message shows
 * nothing, and toastDebugInfo adds a debuggable-build check in front.
 */
package cn.evtelix.support.jarvis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 提示信息，任何线程都可调用，在主线程显示
 */
public class Toast {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void toastInfo(Context context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Falls back to the given context when it has no application context. The chosen context
        // is captured by the posted runnable.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            android.widget.Toast.makeText(appContext, msg, android.widget.Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    android.widget.Toast.makeText(appContext, msg, android.widget.Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 只在调试包（OwnDebugUtils.isOwnDebug）中显示
     */
    public static void toastDebugInfo(Context context, String msg) {
        if (OwnDebugUtils.isOwnDebug(context)) {
            toastInfo(context, msg);
        }
    }
}
