package cn.evtelix.core.ui.floating;

import android.widget.ImageView;

/**
 * 浮标的回调
 */
public interface FloatingWindowCallback {

    /**
     * 更新红点（默认不显示）
     */
    void onUpdateRedDotView(ImageView redDotView);

    /**
     * 更新浮标图片
     *
     * @param isLeftJustify       浮标是否靠左
     * @param isInDefaultPosition 浮标是否在初始位置
     */
    void onUpdateBallView(ImageView ballView, boolean isLeftJustify, boolean isInDefaultPosition);

    /**
     * 点击浮标
     */
    void onExpandMenu(boolean isLeftJustify);

    /**
     * 浮标收起（移除）
     */
    void onDismissMenu();
}
