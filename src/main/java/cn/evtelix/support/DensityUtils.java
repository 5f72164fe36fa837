/*
 * Reports screen size in pixels two ways: the physical display including system bars, or the
 * current display area taken from resources.
 */
package cn.evtelix.support;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

    /**
     * 整个屏幕（含状态栏、导航栏）的分辨率，格式 "宽x高"，如 "1080x2340"
     */
    public static String getResolutionByFullScreen(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes the space taken by status and navigation bars, unlike the
        // resource metrics used below.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * 当前可用显示区域的像素尺寸：[0] 为宽，[1] 为高（登录窗口竖屏时取 [0] 作为窗口宽度）
     */
    public static int[] getWidthAndHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
