/*
 * Requests an SMS verification code for a phone number and shows the shared countdown on the given
 * button. If a countdown is already running, the button takes over the remaining seconds instead
 * of restarting it. The server result is shown as a toast.
 */
package cn.evtelix.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.evtelix.core.entity.ResultInfo;
import cn.evtelix.core.inter.IRequestCallback;
import cn.evtelix.core.nat.RequestEvtelix;
import cn.evtelix.support.jarvis.Toast;

/**
 * 获取短信验证码：共用的 60 秒倒计时显示在按钮上，发送结果以 toast 提示
 */
public class VerifyCodeHelper {

    public static void send(Context context, String phoneNumber, int pos, final TextView btnGetCode) {
        // The application context is used for the toasts, which may appear after the calling
        // screen has closed.
        final Context appContext = context.getApplicationContext();
        TimeDownHelper.TimeCallback callback = new TimeDownHelper.TimeCallback() {
            @Override
            public void onTime(int time) {
                changeTimeView(btnGetCode, time);
            }
        };
        // 倒计时是共用的：已在倒计时则接着显示剩余时间
        if (TimeDownHelper.isRunning()) {
            TimeDownHelper.resetCallback(callback);
        } else {
            TimeDownHelper.start(callback);
        }
        // The request is sent in both branches, whether or not a countdown was already running.
        RequestEvtelix.getVerifyCode(context, phoneNumber, pos, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                // 同 ChooseFragment：2000 表示验证码已发送
                if (resultInfo.code == 2000) {
                    Toast.toastInfo(appContext, "验证码已发送,请留意短信通知");
                } else {
                    Toast.toastInfo(appContext, TextUtils.isEmpty(resultInfo.msg) ? "验证码发送失败" : resultInfo.msg);
                }
            }
        });
    }

    /**
     * 倒计时中按钮不可点，显示剩余秒数
     */
    private static void changeTimeView(TextView btnGetCode, int time) {
        // Zero, reported on the last tick, restores the label and enables the button again.
        if (time <= 0) {
            btnGetCode.setText("获取验证码");
            btnGetCode.setEnabled(true);
        } else {
            btnGetCode.setText(time + "秒后重发");
            btnGetCode.setEnabled(false);
        }
    }
}
