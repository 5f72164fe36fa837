/*
 * Routes events from the channel SDK to the game's callback, updating shared state along the way.
 * An init result sets the channel-init flag on FuseSdkImpl and then calls its callInitFinish. A
 * login success goes to ResultNotify for verification. A login failure clears the
 * FuseBackLoginInfo singleton before being passed on. Pay and exit results go straight to the
 * game.
 */
package cn.evtelix.gamesdk.fuse;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import cn.evtelix.gamesdk.base.entity.FuseBackLoginInfo;
import cn.evtelix.gamesdk.base.entity.GameChargeInfo;
import cn.evtelix.gamesdk.base.inter.IGameSdkCallback;
import cn.evtelix.gamesdk.base.inter.IRequestCallback;
import cn.evtelix.gamesdk.base.inter.ImplCallback;
import cn.evtelix.gamesdk.base.utils.Logger;
import cn.evtelix.gamesdk.fuse.nat.RequestFuse;
import cn.evtelix.gamesdk.fuse.utils.ResultNotify;

import org.json.JSONObject;

/**
 * SDK相关的回调都在这里进行处理
 */
public class ImplCallbackHandler implements ImplCallback {

    /**用于操作相关UI*/
    private Activity mActivity;
    /**用于调用函数*/
    private FuseSdkImpl impl;
    /**用于回调给游戏*/
    private IGameSdkCallback callback;

    /**
     * Keeps the activity, the FuseSdkImpl and the game callback as given, for use by every later
     * event.
     */
    public ImplCallbackHandler(Activity activity, FuseSdkImpl fuseSdk, IGameSdkCallback callback) {
        this.mActivity = activity;
        this.impl = fuseSdk;
        this.callback = callback;
    }

    @Override
    public void onInitFinish(int statusCode, String statusMessage) {

        // Without an impl, the flag cannot be stored and the game gets no init result; only a log
        // entry is written.
        if (impl == null) {
            Logger.e("FuseSdkImpl is null");
            return;
        }
        //状态码为0表示渠道初始化成功
        impl.initChannelState = statusCode == 0;
        impl.callInitFinish(callback, statusCode, statusMessage);
    }

    @Override
    public void onLoginSuccess(JSONObject data, String channelId, Handler handler) {
        //用户登录验证
        ResultNotify.userLoginVerify(mActivity, impl, callback, data, channelId, handler);
    }

    @Override
    public void onLoginFail(int code, String msg) {
        //先重置FuseBackLoginInfo，再把登录失败回调给游戏
        FuseBackLoginInfo.getInstance().reset();
        callback.loginOnFinish(code, msg);
    }

    @Override
    public void onPayFinish(int code, String msg) {
        callback.payOnFinish(code, msg);
    }

    @Override
    public void onExitFinish(int code, String msg) {
        callback.exitOnFinish(code, msg);
    }

    @Override
    public void getOrderId(JSONObject sdkParams, GameChargeInfo info, IRequestCallback callback) {

    }

    @Override
    public void refreshToken(Context context, JSONObject refreshFrom, IRequestCallback callback) {
        // Here callback is the request callback parameter, which hides the game-callback field, so
        // the refresh result goes to the requester.
        RequestFuse.refreshToken(context, refreshFrom, callback);
    }
}
