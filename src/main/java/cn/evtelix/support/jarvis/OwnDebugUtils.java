/*
 * Reports whether the running app was built debuggable by testing FLAG_DEBUGGABLE in its
 * ApplicationInfo. A null context or missing info gives false.
 */
package cn.evtelix.support.jarvis;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 是否自家调试包：应用以 debuggable 方式构建时为 true
 */
public class OwnDebugUtils {

    public static boolean isOwnDebug(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
