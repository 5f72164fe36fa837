/*
 * Role events for channels that need role data, each taking the Activity and the role info.
 */
package cn.evtelix.gamesdk.base.inter;

import android.app.Activity;

import cn.evtelix.gamesdk.base.entity.GameRoleInfo;

/**
 * 需要角色数据的渠道/平台实现此接口
 */
public interface IRole {

    /**
     * Each method maps to one reportType code of GameRoleInfo: create, login or upgrade.
     */
    void roleCreate(Activity activity, GameRoleInfo gameRoleInfo);

    void roleLogin(Activity activity, GameRoleInfo gameRoleInfo);

    void roleUpgrade(Activity activity, GameRoleInfo gameRoleInfo);
}
