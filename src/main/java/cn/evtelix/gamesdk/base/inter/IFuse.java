/*
 * Contract each channel or platform integration implements: init, login, relogin, registration
 * report, charge, exit view, identity queries and teardown, each given the game Activity.
 */
package cn.evtelix.gamesdk.base.inter;

import android.app.Activity;

import cn.evtelix.gamesdk.base.entity.GameChargeInfo;
import cn.evtelix.gamesdk.base.entity.GameInitInfo;

/**
 * 渠道/平台SDK的接入接口，每个渠道或平台实现一次（impl/sdk）
 */
public interface IFuse {

    /**
     * Init takes the game's init info and a callback that the implementation reports back through.
     */
    void init(Activity activity, GameInitInfo gameInitInfo, ImplCallback implCallback);

    void login(Activity activity);

    void reLogin(Activity activity);

    /**
     * 新账号登录成功后上报注册
     */
    void registerSuccess(Activity activity);

    void charge(Activity activity, GameChargeInfo gameChargeInfo);

    /**
     * @return 渠道是否提供退出界面
     */
    boolean hasExitView(Activity activity);

    /**
     * Pairs with hasExitView, which says whether the channel supplies an exit screen.
     */
    void showExitView(Activity activity);

    String getUserId();

    String getChannelName();

    String getChannelVersion();

    void onDestroy(Activity activity);
}
