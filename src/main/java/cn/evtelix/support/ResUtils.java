/*
 * Looks up the id through Resources.getIdentifier, by name and type, in the app's own package.
 */
package cn.evtelix.support;

import android.content.Context;

/**
 * 按名称查找资源 id（布局、控件 id、图片等），找不到时为 0
 */
public class ResUtils {

    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
