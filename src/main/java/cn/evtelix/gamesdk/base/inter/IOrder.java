/*
 * Lets a channel create the order itself, returning the result asynchronously through the
 * callback.
 */
package cn.evtelix.gamesdk.base.inter;

import android.app.Activity;

import cn.evtelix.gamesdk.base.entity.GameChargeInfo;

/**
 * 由渠道自己生成订单的实现此接口，订单信息通过 requestCallback 返回
 */
public interface IOrder {

    void getOrderId(Activity activity, GameChargeInfo gameChargeInfo, IRequestCallback requestCallback);
}
