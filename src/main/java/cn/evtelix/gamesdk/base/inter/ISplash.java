/*
 * One method hands an Activity and an IWelcome to a splash implementation.
 */
package cn.evtelix.gamesdk.base.inter;

import android.app.Activity;

/**
 * 渠道自己处理闪屏时实现此接口，完成后回调 IWelcome
 */
public interface ISplash {

    void initWelcomeActivity(Activity activity, IWelcome welcome);
}
