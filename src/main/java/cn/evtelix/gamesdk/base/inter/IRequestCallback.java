/*
 * Callback that receives a server reply as a ResultInfo.
 */
package cn.evtelix.gamesdk.base.inter;

import cn.evtelix.gamesdk.base.entity.ResultInfo;

/**
 * Has a single method, so it can be written as an anonymous class, as the core helpers do with
 * their own callback.
 */
public interface IRequestCallback {

    /**
     * Called once with the reply; success is decided by the code field.
     */
    void onResponse(ResultInfo result);
}
