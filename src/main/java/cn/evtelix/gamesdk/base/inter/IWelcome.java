/*
 * Four callbacks through which a splash screen passes on its animation and loaded image, then
 * reports success data or a failure message and code.
 */
package cn.evtelix.gamesdk.base.inter;

import android.graphics.Bitmap;
import android.view.animation.Animation;

/**
 * 欢迎页（闪屏）回调
 */
public interface IWelcome {

    /**
     * 闪屏动画，由欢迎页设置到显示的视图上
     */
    void setAnimation(Animation animation);

    void onLoadImage(Bitmap bitmap);

    void onSuccess(String data);

    void onFailure(String msg, int errorCode);
}
