/*
 * Bridges a web page's JavaScript to the SDK. Exposed methods let the page report a payment
 * result, ask for an order copy and announce real-name completion; a payment result also ends the
 * host activity. Every handler shares the activity passed to the constructor and checks that it is
 * non-null and not finishing before closing it. A private dispatcher maps numeric command codes to
 * the copy, finish, problem and back-to-game handlers.
 */
package cn.evtelix.core.nat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.evtelix.core.impl.EvtelixSdkImplCallback;
import cn.evtelix.core.utils.Logcat;
import cn.evtelix.support.JsonUtils;
import cn.evtelix.support.jarvis.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5 js通信实现类
 */
public class EvtelixJavaScriptImpl {

    private Activity mActivity;

    //JS 指令标识
    private final static int TAG_PAY_ORDER_COPY = 1;
    private final static int TAG_PAY_FINISH = 2;
    private final static int TAG_PAY_PROBLEM = 3;
    private final static int TAG_PAY_BACK_GAME = 4;
    private final static int TAG_PAY_YINSI = 5;

    public EvtelixJavaScriptImpl(Activity activity) {
        mActivity = activity;
    }

    /**
     * Only non-empty messages are handled. A status of 0 reports success with code 0, any other
     * status reports failure with -1, and a message without status reports nothing. In every
     * non-empty case, even unparsable JSON, the activity is then finished. Example: {"status":2}
     * gives onPayFinish(-1, ...) followed by finish.
     */
    @JavascriptInterface
    public void jsCallback(String message) {
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                if (JsonUtils.hasJsonKey(jsonObject, "status")) {
                    if (jsonObject.getInt("status") == 0) {
                        EvtelixSdkImplCallback.onPayFinish(0, "支付流程完成");
                    } else {
                        EvtelixSdkImplCallback.onPayFinish(-1, "支付失败");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        }
    }

    /**
     * Codes with no case, such as TAG_PAY_YINSI, fall through and do nothing.
     */
    private void jsCallbackImpl(int messageCmd, JSONObject messageValue) {
        switch (messageCmd) {
            case TAG_PAY_ORDER_COPY:
                payOrderCopy(messageValue);
                break;
            case TAG_PAY_FINISH:
                payFinish();
                break;
            case TAG_PAY_PROBLEM:
                payProblem();
                break;
            case TAG_PAY_BACK_GAME:
                payBackToGame();
                break;

        }
    }

    private void payFinish() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    private void payOrderCopy(JSONObject ob) {
        Logcat.d("payOrderCopy ob : " + ob.toString());

        // Because of the empty default, a missing order_id and a failed read both end in the
        // copy-failed toast.
        String orderId = "";
        try {
            if (ob.has("order_id"))
                orderId = ob.getString("order_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(orderId))
            Toast.toastInfo(mActivity, "复制失败");
        else {
            ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            // The clip label is empty; only the order id text goes onto the primary clipboard.
            ClipData clipData = ClipData.newPlainText("", orderId);
            clipboardManager.setPrimaryClip(clipData);
            Toast.toastInfo(mActivity, "复制成功");
        }
    }

    private void payProblem() {
        // Only logs; nothing else happens for this command.
        Logcat.d("payProblem");

    }

    private void payBackToGame() {
        Logcat.d("payBackToGame");
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    /**
     * Logs the argument and returns an empty string to the page whatever the input.
     */
    @JavascriptInterface
    public String PayOrderCopy(String s) {//复制按钮
        Logcat.d("s : " + s);
        //测试记录调用的返回值
        String backStr = "";
        Logcat.d("android to js value :" + backStr);
        return backStr;
    }

    @JavascriptInterface
    public void onRealNameFinish(String s) {//实名认证结束
        // Only logs, and only while the activity is still live.
        if (mActivity != null && !mActivity.isFinishing()) {
            Logcat.d("android to js onRealNameFinish :" + s);
        }
    }
}
