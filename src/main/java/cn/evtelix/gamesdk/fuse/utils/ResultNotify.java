/*
 * Handles the server's login-verification reply and the real-name prompt that may follow it.
 * userLoginVerify copies the reply fields into the FuseBackLoginInfo singleton, forwards
 * ext_channel_resp to an optional handler, and reports the result to the game callback. Afterwards
 * it shows RealNameDialog when the init switch and the user's status call for it, then starts the
 * role online worker. A code-119 reply shows a tips dialog whose button ends the process.
 */
package cn.evtelix.gamesdk.fuse.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.evtelix.gamesdk.base.entity.FuseBackLoginInfo;
import cn.evtelix.gamesdk.base.entity.ResultInfo;
import cn.evtelix.gamesdk.base.inter.IGameSdkCallback;
import cn.evtelix.gamesdk.base.inter.IRequestCallback;
import cn.evtelix.gamesdk.fuse.FuseSdkImpl;
import cn.evtelix.gamesdk.fuse.nat.RequestFuse;
import cn.evtelix.gamesdk.fuse.ui.DialogHelper;
import cn.evtelix.gamesdk.fuse.ui.RealNameDialog;
import cn.evtelix.gamesdk.fuse.ui.TipsDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultNotify {
    /**
     * Kept static so the anonymous click listener can dismiss and clear it. Each 119 reply
     * replaces it.
     */
    private static TipsDialog tipsDialog;
    private static RealNameDialog realNameDialog;

    public static void userLoginVerify(final Activity activity, final FuseSdkImpl impl, final IGameSdkCallback callback, JSONObject ext_channel, String extra, Handler handler) {
        RequestFuse.userLoginVerify(activity, ext_channel, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                if (resultInfo.code == 0 && !TextUtils.isEmpty(resultInfo.data)) {
                    try {
                        JSONObject jObj = new JSONObject(resultInfo.data);
                        FuseBackLoginInfo.getInstance().userId = jObj.getString("user_id");
                        FuseBackLoginInfo.getInstance().hasRealName = jObj.getInt("has_real_name");
                        FuseBackLoginInfo.getInstance().antiStatus = jObj.getInt("anti_status");
                        FuseBackLoginInfo.getInstance().timeStamp = jObj.getString("timestamp");
                        FuseBackLoginInfo.getInstance().cpSign = jObj.getString("cp_sign");
                        FuseBackLoginInfo.getInstance().extChannelResp = jObj.getString("ext_channel_resp");
                        // A value for is_reg_user supplied by the caller in ext_channel overrides
                        // the server's value.
                        if (ext_channel.has("is_reg_user")) {
                            FuseBackLoginInfo.getInstance().isRegUser = ext_channel.getInt("is_reg_user");
                        } else {
                            FuseBackLoginInfo.getInstance().isRegUser = jObj.getInt("is_reg_user");
                        }

                        // Sends message 200 carrying the ext_channel_resp string under the same
                        // key. It is sent only when a handler exists and the response is
                        // non-empty.
                        if (handler != null && !TextUtils.isEmpty(FuseBackLoginInfo.getInstance().extChannelResp)) {
                            Message msg = new Message();
                            msg.what = 200;
                            Bundle bundle = new Bundle();
                            bundle.putString("ext_channel_resp", FuseBackLoginInfo.getInstance().extChannelResp);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }

                        // Both registerSuccess and the success callback run before any real-name
                        // prompt appears.
                        impl.registerSuccess(activity);
                        callback.loginOnFinish(0, FuseBackLoginInfo.getInstance().toJsonString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Data the game cannot use fails the login like any other failure.
                        callback.loginOnFinish(-1, "登录失败");
                        // Returning here skips the real-name prompt and the online worker.
                        // Singleton fields assigned before the failing field keep their new
                        // values.
                        return;
                    }
                    showRealNameDialogAfterLogin(activity);
                    impl.startRoleOnlineWorker();
                } else {
                    // A 119 without a message gets only the failure callback.
                    if (resultInfo.code == 119 && !TextUtils.isEmpty(resultInfo.msg)) {
                        tipsDialog = DialogHelper.newRealNameTipsDialog(activity, resultInfo.msg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tipsDialog != null) {
                                    tipsDialog.dismiss();
                                    tipsDialog = null;
                                }
                                if (activity != null && !activity.isFinishing()) {
                                    activity.finish();
                                }
                                // Terminates the whole process after finishing the activity.
                                System.exit(0);
                            }
                        });
                        tipsDialog.show();
                    }
                    // Reached for every non-success reply, including 119, so the game receives -1
                    // while the tips dialog is still on screen.
                    callback.loginOnFinish(-1, "登录失败");
                }
            }
        });
    }


    /**
     * The login switch decides the prompt: 0 never shows it, 1 shows it with a close control, and
     * any other non-zero value shows it without one. Because the dialog cannot be cancelled, in
     * that last case only a successful submission removes it. Users whose hasRealName is 1 are
     * skipped.
     */
    private static void showRealNameDialogAfterLogin(Context context) {
        if (FuseSdkImpl.mInitBean.union.init_real_name_switch.login == 0) {
            return;
        } else if (FuseBackLoginInfo.getInstance().hasRealName == 1) {
            return;
        }
        realNameDialog = new RealNameDialog(context, 0);
        if (FuseSdkImpl.mInitBean.union.init_real_name_switch.login == 1) {
            realNameDialog.showClose();
            realNameDialog.setCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (realNameDialog != null && realNameDialog.isShowing()) {
                        // Closing here bypasses the dialog callback, so hasRealName stays
                        // unchanged.
                        realNameDialog.dismiss();
                    }
                }
            });
        }
        realNameDialog.setRealNameDialogCallback(new RealNameDialog.RealNameDialogCallback() {
            @Override
            public void onDismiss(int resultCode, String msg) {
                if (resultCode == 0) {
                    // Marking the user locally makes any later call to
                    // showRealNameDialogAfterLogin in this process return early.
                    FuseBackLoginInfo.getInstance().hasRealName = 1;
                }
            }
        });
        if (!realNameDialog.isShowing()) {
            realNameDialog.show();
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example,
     * 25dp at density 1.5 gives 37.5 + 0.5 = 38.0, which is 38.
     */
    public static int dip2Px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5F);
    }
}
