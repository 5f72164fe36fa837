/*
 * Declares the two Application hooks an implementation receives: setup with a channel id, and the
 * base-context attach step.
 */
package cn.evtelix.gamesdk.base.inter;

import android.app.Application;
import android.content.Context;

public interface IApplication {
    /**
     * 初始化自定义Application
     *
     * @param app    gamesdk中BaseHlgameApplication的子类
     * @param channelId
     */
    void initApplication(Application app, int channelId);

    void attachBaseContext(Application application, Context base);
}
