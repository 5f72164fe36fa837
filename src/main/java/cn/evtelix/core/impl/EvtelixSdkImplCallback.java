/*
 * Connects the SDK's server requests to the host app's callback and to the shared login state. The
 * constructor stores the SDK object and callback in static fields, starts the host lookup and
 * reports initialization as done. Account, token and phone login, and account registration, each
 * read the server's user JSON into the BackLoginInfo singleton. Each then copies those values into
 * the SDK object's session, saves the session and reports through onLoginFinish. Every static
 * method uses the stored SDK object or callback, so the constructor must run first. Logout clears
 * the login state and asks the SDK object to show login again.
 */
package cn.evtelix.core.impl;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import cn.evtelix.core.entity.BackLoginInfo;
import cn.evtelix.core.entity.ResultInfo;
import cn.evtelix.core.entity.Session;
import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.inter.EvtelixCallback;
import cn.evtelix.core.inter.IRequestCallback;
import cn.evtelix.core.nat.Host;
import cn.evtelix.core.nat.EvtelixWebWithOutX5Activity;
import cn.evtelix.core.nat.RequestEvtelix;
import cn.evtelix.core.ui.dialog.DialogHelper;
import cn.evtelix.core.ui.dialog.TipsDialog;
import cn.evtelix.core.utils.Logcat;
import cn.evtelix.support.ScheduledWorker;
import cn.evtelix.core.utils.ScreenshotUtil;
import cn.evtelix.core.utils.SessionUtils;
import cn.evtelix.gamesdk.base.utils.Utils;
import cn.evtelix.support.DateUtils;
import cn.evtelix.support.JsonUtils;
import cn.evtelix.support.jarvis.Toast;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 厚朗sdk回调
 */

public class EvtelixSdkImplCallback {
    /**
     * Static and set by the constructor; every login, logout and report path reads it, so it must
     * be assigned before any static method runs.
     */
    private static EvtelixSdkImpl mSdkImpl;
    private static EvtelixCallback mCallback;
    /**
     * cancelUserHeartWork cancels this worker when one has been set; a null worker is skipped.
     */
    private static ScheduledWorker mScheduledWorker;
    /**
     * Held in a field so the dialog's own click listener can reach and dismiss it.
     */
    private static TipsDialog saveAccountDialog;
    private static Dialog tips;
    private static TipsDialog downTimeDialog;

    public EvtelixSdkImplCallback(Activity context, EvtelixSdkImpl sdkImpl, EvtelixCallback callback) {
        this.mSdkImpl = sdkImpl;
        this.mCallback = callback;

        initSdk(context);
    }

    /**
     * The stored hosts are changed only when the server answers with code 0, non-empty data, and
     * both sdkUrl and payUrl. A non-zero code, empty data, a missing key or unparsable JSON all
     * switch to the default hosts instead.
     */
    private void initHost(final Activity activity) {
        RequestEvtelix.initHost(activity, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                if (resultInfo.code != 0 || TextUtils.isEmpty(resultInfo.data)) {
                    Host.setDefaultHost();
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(resultInfo.data);
                    // Both keys are needed together; for example, a reply that has only sdkUrl
                    // resets both hosts to the defaults instead of saving half of them.
                    if (JsonUtils.hasJsonKey(jo, "sdkUrl") && JsonUtils.hasJsonKey(jo, "payUrl")) {
                        String sdkUrl = jo.getString("sdkUrl");
                        String payUrl = jo.getString("payUrl");

                        //保存下发的域名
                        Utils.setLocalHost(activity, sdkUrl, payUrl);
                    } else {
                        Host.setDefaultHost();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    //重置域名
                    Host.setDefaultHost();
                }
            }
        });
    }

    private void initSdk(final Activity activity) {
        Host.initHostModel(activity);

        //获取配置中的网络域名
        initHost(activity);

        // Always reports code 0, whatever the host request returns; a failed host lookup only
        // falls back to the default hosts.
        mCallback.initOnFinish(0, "EvtelixCoreSdk初始化成功");
    }

    /**
     * Account and token login share one handler, and phone login has its own. Any other loginType
     * sends no request and never calls back.
     */
    public static void verifyUserLogin(final Activity activity, final int loginType, final HashMap<String, String> map) {
        switch (loginType) {
            case LoginActivity.TYPE_ACCOUNT_LOGIN:
            case LoginActivity.TYPE_TOKEN_LOGIN:
                RequestEvtelix.verifyUserLogin(activity, loginType, map, new IRequestCallback() {
                    @Override
                    public void onResponse(ResultInfo resultInfo) {
                        if (resultInfo.code == 0 && !TextUtils.isEmpty(resultInfo.data)) {
                            try {
                                JSONObject user = new JSONObject(resultInfo.data);
                                // getString and getInt throw JSONException when a key is missing,
                                // and the catch below reports that as code -1.
                                BackLoginInfo.getInstance().userId = user.getString("user_id");
                                BackLoginInfo.getInstance().token = user.getString("token");
                                BackLoginInfo.getInstance().isBind = user.getInt("is_bind");
                                BackLoginInfo.getInstance().phoneNumber = user.getString("phone_number");

                                // A session is reused once it exists, so a token login, which
                                // never sets a password, keeps whatever password the session
                                // already held.
                                if (mSdkImpl.session == null) {
                                    mSdkImpl.session = new Session();
                                }
                                mSdkImpl.session.setUserId(BackLoginInfo.getInstance().userId);
                                // Account login records the typed account and password. Token
                                // login uses the server's user id as both account and username.
                                if (loginType == LoginActivity.TYPE_ACCOUNT_LOGIN) {
                                    BackLoginInfo.getInstance().account = map.get("account");
                                    mSdkImpl.session.setUsername(map.get("account"));
                                    mSdkImpl.session.setPassword(map.get("password"));
                                } else {
                                    BackLoginInfo.getInstance().account = BackLoginInfo.getInstance().userId;
                                    mSdkImpl.session.setUsername(BackLoginInfo.getInstance().userId);
                                }
                                mSdkImpl.session.setToken(BackLoginInfo.getInstance().token);
                                Logcat.d(mSdkImpl.session.toString());
                                // The session is saved before the callback is told, so the stored
                                // login already exists when the host app reacts.
                                SessionUtils.getInstance().saveSession(activity, mSdkImpl.session);
                                onLoginFinish(0, BackLoginInfo.getInstance().getBackCpInfo());

                                mSdkImpl.isLoginSuccess = true;

                                activity.finish();
                            } catch (Exception e) {
                                // On bad response data the login activity is left open, so the
                                // user can try again on the same screen.
                                e.printStackTrace();
                                onLoginFinish(-1, "登陆数据异常，请重试");
                            }
                        } else {
                            // On a server failure the current activity is closed and a new login
                            // screen is opened with false.
                            onLoginFinish(-1, "登陆失败");
                            activity.finish();
                            LoginActivity.start(activity, false);
                        }
                    }
                });
                break;
            // Phone login never stores a password and always uses the user id as both the account
            // and the username.
            case LoginActivity.TYPE_PHONE_LOGIN:  //手机登录
                RequestEvtelix.verifyUserLogin(activity, loginType, map, new IRequestCallback() {
                    @Override
                    public void onResponse(ResultInfo resultInfo) {
                        if (resultInfo.code == 0 && !TextUtils.isEmpty(resultInfo.data)) {
                            try {
                                JSONObject user = new JSONObject(resultInfo.data);
                                BackLoginInfo.getInstance().userId = user.getString("user_id");
                                BackLoginInfo.getInstance().token = user.getString("token");
                                BackLoginInfo.getInstance().isBind = user.getInt("is_bind");
                                BackLoginInfo.getInstance().phoneNumber = user.getString("phone_number");

                                if (mSdkImpl.session == null) {
                                    mSdkImpl.session = new Session();
                                }
                                BackLoginInfo.getInstance().account = BackLoginInfo.getInstance().userId;
                                mSdkImpl.session.setUserId(BackLoginInfo.getInstance().userId);
                                mSdkImpl.session.setUsername(BackLoginInfo.getInstance().userId);
                                mSdkImpl.session.setToken(BackLoginInfo.getInstance().token);

                                SessionUtils.getInstance().saveSession(activity, mSdkImpl.session);
                                onLoginFinish(0, BackLoginInfo.getInstance().getBackCpInfo());

                                mSdkImpl.isLoginSuccess = true;

                                activity.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                                onLoginFinish(-1, "登陆数据异常，请重试");
                            }
                        } else {
                            onLoginFinish(-1, "登陆失败");
                            activity.finish();
                            LoginActivity.start(activity, false);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Same flow as account login, with two differences: it marks the user as newly registered
     * (isRegUser = 1), and on success it leaves the activity open for the save-to-album prompt
     * instead of finishing it.
     */
    public static void registerUserByAccount(final Activity activity, final HashMap<String, String> map) {
        final String userName = map.get("account");
        final String password = map.get("password");
        RequestEvtelix.registerByAccount(activity, userName, password, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                if (resultInfo.code == 0 && !TextUtils.isEmpty(resultInfo.data)) {
                    try {
                        JSONObject user = new JSONObject(resultInfo.data);
                        BackLoginInfo.getInstance().userId = user.getString("user_id");
                        BackLoginInfo.getInstance().token = user.getString("token");
                        BackLoginInfo.getInstance().isBind = user.getInt("is_bind");
                        BackLoginInfo.getInstance().phoneNumber = user.getString("phone_number");
                        BackLoginInfo.getInstance().isRegUser = 1;

                        if (mSdkImpl.session == null) {
                            mSdkImpl.session = new Session();
                        }
                        BackLoginInfo.getInstance().account = userName;
                        mSdkImpl.session.setUserId(BackLoginInfo.getInstance().userId);
                        mSdkImpl.session.setUsername(userName);
                        mSdkImpl.session.setPassword(password);
                        mSdkImpl.session.setToken(BackLoginInfo.getInstance().token);

                        SessionUtils.getInstance().saveSession(activity, mSdkImpl.session);
                        onLoginFinish(0, BackLoginInfo.getInstance().getBackCpInfo());

                        mSdkImpl.isLoginSuccess = true;

                        // The activity is finished only from the dialog's click listener, after
                        // the screenshot is taken.
                        showTipsView(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onLoginFinish(-1, "登陆数据异常，请重试");
                    }
                } else {
                    onLoginFinish(-1, "登录失败");
                    activity.finish();
                    LoginActivity.start(activity, false);
                }
            }
        });
    }

    /**
     * Asks whether to save the account and password to the photo album. The listener saves a
     * screenshot of the activity, which is still on screen, and then finishes it.
     */
    private static void showTipsView(final Activity activity) {
        saveAccountDialog = DialogHelper.newTipsDialog(activity, "是否将账号密码保存到相册？", "否", "是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (saveAccountDialog != null) {
                    // Dismissed before the screenshot is taken.
                    saveAccountDialog.dismiss();
                }
                ScreenshotUtil.saveScreenshotFromActivity(activity);
                activity.finish();
            }
        });
        saveAccountDialog.show();
    }

    /**
     * All login results pass through here: code 0 with the getBackCpInfo payload on success, or -1
     * with a message on failure.
     */
    public static void onLoginFinish(int code, String msg) {
        mCallback.loginOnFinish(code, msg);
    }

    /**
     * Only the result code is checked, and the activity is closed whether the reset worked or not.
     */
    public static void modifyPassWord(final Activity activity, String username, HashMap<String, String> map) {
        String phoneNum = map.get("phoneNumber");
        String verifyCode = map.get("verifyCode");
        String newPwd = map.get("newPwd");
        RequestEvtelix.modifyPassword(activity, username, phoneNum, verifyCode, newPwd, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                if (resultInfo.code == 0) {
                    Toast.toastInfo(activity, "密码重置成功");
                } else {
                    Toast.toastInfo(activity, "密码重置失败");
                }
                activity.finish();
            }
        });
    }

    /**
     * Only opens the pay page built for orderId; the outcome is reported separately through
     * onPayFinish.
     */
    public static void doPay(Activity activity, String orderId) {
        String payUrl = RequestEvtelix.getPayPageUrl(activity, orderId);
        EvtelixWebWithOutX5Activity.start(activity, payUrl);
    }

    public static void onPayFinish(int code, String msg) {
        mCallback.payOnFinish(code, msg);
    }

    /**
     * The host app is told first, then the shared login info is reset, the heartbeat is cancelled
     * and the login flag is cleared. After that, login is started again from this activity, and
     * only then is the activity finished.
     */
    public static void logout(Activity activity) {
        mCallback.reLoginOnFinish(0, "浮标切换账号");
        BackLoginInfo.getInstance().reset();
        cancelUserHeartWork();
        mSdkImpl.isLoginSuccess = false;
        mSdkImpl.reLogin(activity);
        activity.finish();
    }

    public static void cancelUserHeartWork(){
        if (mScheduledWorker != null) {
            mScheduledWorker.cancel();
        }
    }

    /**
     * True only when now lies strictly between start and end, compared as epoch milliseconds. For
     * example, with a window from 10:00 to 12:00, 11:00 gives true, but 10:00 exactly or 12:00
     * exactly gives false.
     */
    public static boolean checkDownTime(String startTime, String endTime) {
        boolean isDownTime = false;
        long currentTime = new Date().getTime();
        long start = DateUtils.parseDate(startTime).getTime();
        long end = DateUtils.parseDate(endTime).getTime();
        if (start < currentTime && currentTime < end) {
            isDownTime = true;
        }
        return isDownTime;
    }
}
