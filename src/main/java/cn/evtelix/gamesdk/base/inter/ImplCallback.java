/*
 * Declares the callbacks a channel implementation uses to report init, login, exit and pay results
 * back to the SDK. It also declares two request hooks, getOrderId and refreshToken, whose outcome
 * arrives later through the supplied IRequestCallback rather than as a return value.
 */
package cn.evtelix.gamesdk.base.inter;

import android.content.Context;
import android.os.Handler;

import cn.evtelix.gamesdk.base.entity.GameChargeInfo;

import org.json.JSONObject;

public interface ImplCallback {
    /**
     * 登录成功
     *
     * @param data
     * @param gid
     */
    void onLoginSuccess(JSONObject data, String gid, Handler handler);

    /**
     * 登录失败
     *
     * @param errorCode
     * @param message
     */
    void onLoginFail(int errorCode, String message);

    void getOrderId(JSONObject paramsJson, GameChargeInfo gameChargeInfo, IRequestCallback callback);

    void onInitFinish(int errorCode, String message);

    void onExitFinish(int errorCode, String message);

    void onPayFinish(int errorCode, String message);

    void refreshToken(Context context, JSONObject refreshFrom, IRequestCallback callback);
}
