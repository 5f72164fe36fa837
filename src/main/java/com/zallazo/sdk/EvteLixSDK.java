/*
 * Bridges OnlySDK's calls to EvtelixPlaySdk through one lazily created instance of this class.
 * init reads the gameName parameter and registers an activity callback adapter. Each lifecycle
 * override passes its event, with OnlySDK's current context, on to EvtelixPlaySdk. The adapter's
 * onCreate starts the Evtelix SDK and installs the result callback, which turns init and login
 * outcomes into OnlySDK results and handles exit. login, pay, logout, submitData and exit convert
 * OnlySDK data objects into Evtelix entities and call the matching EvtelixPlaySdk method, so
 * Evtelix is initialised only if OnlySDK calls the registered onCreate.
 */
package com.zallazo.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import cn.evtelix.gamesdk.EvtelixPlaySdk;
import cn.evtelix.gamesdk.base.entity.GameChargeInfo;
import cn.evtelix.gamesdk.base.entity.GameInitInfo;
import cn.evtelix.gamesdk.base.entity.GameRoleInfo;
import cn.evtelix.gamesdk.base.inter.IGameSdkCallback;

import org.json.JSONObject;

public class EvteLixSDK {
    // 单例
    private static EvteLixSDK instance;
    private String gameName;

    private EvteLixSDK() {
    }

    public static EvteLixSDK getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null) instance = new EvteLixSDK();
        return instance;
    }

    /**
     * Reads gameName and registers the activity callback. The Evtelix SDK itself is only
     * initialised when that callback's onCreate fires.
     */
    public void init() {
        gameName = OnlySDK.getInstance().getSDKParams().getString("gameName");
        // Each override calls OnlySDK.getInstance().getContext() when the event fires, so no
        // context is captured at registration time.
        OnlySDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Activity results are passed on unchanged, with the same request code, result
                // code and intent.
                EvtelixPlaySdk.getInstance().onActivityResult(OnlySDK.getInstance().getContext(), requestCode, resultCode, data);
            }

            @Override
            public void onPause() {
                EvtelixPlaySdk.getInstance().onPause(OnlySDK.getInstance().getContext());
            }

            @Override
            public void onResume() {
                Log.e("OnlySDK", " resume");
                EvtelixPlaySdk.getInstance().onResume(OnlySDK.getInstance().getContext());
            }

            @Override
            public void onNewIntent(Intent intent) {
                EvtelixPlaySdk.getInstance().onNewIntent(OnlySDK.getInstance().getContext(), intent);
            }

            @Override
            public void onStop() {
                EvtelixPlaySdk.getInstance().onStop(OnlySDK.getInstance().getContext());
            }

            @Override
            public void onDestroy() {
                EvtelixPlaySdk.getInstance().onDestroy(OnlySDK.getInstance().getContext());
            }

            @Override
            public void onRestart() {
                // The Evtelix method for this event is spelled onReStart.
                EvtelixPlaySdk.getInstance().onReStart(OnlySDK.getInstance().getContext());
            }

            @Override
            public void onBackPressed() {
                // Keeps the adapter's default back handling. Nothing is forwarded to Evtelix.
                super.onBackPressed();
            }

            @Override
            public void onCreate() {
                Log.e("OnlySDK", "evtelix oncreate");
                GameInitInfo info = new GameInitInfo();
                // Asks Evtelix for a non-landscape layout before init.
                info.setLandscape(false);
                // The callback passed here is the one object in this class that receives Evtelix's
                // init, login, pay and exit outcomes.
                EvtelixPlaySdk.getInstance().init(OnlySDK.getInstance().getContext(), info, new IGameSdkCallback() {
                    /**
                     * 初始化回调
                     *
                     * @param code    回调码
                     * @param message 回调信息
                     */
                    @Override
                    public void initOnFinish(int code, String message) {
                        // Code 0 reports success (result code 1) to OnlySDK. Any other code is
                        // passed on with its message.
                        if (code == 0) {
                            // 初始化成功
                            OnlySDK.getInstance().onResult(1, "sdk inited success");
                        } else {
                            OnlySDK.getInstance().onResult(code, message);
                        }
                    }

                    /**
                     * 登录回调
                     *
                     * @param result 登录结果数据（json格式）
                     *               cp_sign  作为token上报
                     */
                    @Override
                    public void loginOnFinish(int code, String result) {
                        // A non-zero code is passed on to OnlySDK with its message. On success, a
                        // result that is not JSON or lacks cp_sign is reported as -1.
                        if (code != 0) {
                            OnlySDK.getInstance().onResult(code, result);
                            return;
                        }
                        try {
                            JSONObject data = new JSONObject(result);
                            String token = data.getString("cp_sign");
                            // The token is wrapped under the key token, so a result of
                            // {"cp_sign":"abc"} reaches onLoginResult as {"token":"abc"}. Other
                            // fields of the result are not passed on.
                            JSONObject tokenJson = new JSONObject();
                            try {
                                tokenJson.put("token",  token);
                            } catch (Exception e) {
                                // If put throws, a log line is the only reaction, and
                                // onLoginResult still receives tokenJson as it stands.
                                Log.e("OnlySDK", "json err");
                            }
                            OnlySDK.getInstance().onLoginResult(tokenJson.toString());
                        } catch (Exception e) {
                            Log.e("OnlySDK", "login json err");
                            OnlySDK.getInstance().onResult(-1, "login json err");
                        }
                    }

                    /**
                     * 支付回调
                     */
                    @Override
                    public void payOnFinish(int code, String message) {
                        // Pay outcomes are only logged. Nothing about them is reported to OnlySDK
                        // here.
                        Log.e("OnlySDK", "code:" + code + "result:" + message);
                    }

                    /**
                     * 退出回调，code为0时结束游戏进程
                     */
                    @Override
                    public void exitOnFinish(int code, String message) {
                        // Any non-zero code leaves the game running. Code 0 finishes the context
                        // and then ends the process with System.exit.
                        if (code == 0) {
                            OnlySDK.getInstance().getContext().finish();
                            System.exit(0);
                        }
                    }
                });
            }

            @Override
            public void onStart() {
                EvtelixPlaySdk.getInstance().onStart(OnlySDK.getInstance().getContext());
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                EvtelixPlaySdk.getInstance().onConfigurationChanged(OnlySDK.getInstance().getContext(), newConfig);
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                EvtelixPlaySdk.getInstance().onRequestPermissionsResult(OnlySDK.getInstance().getContext(), requestCode, permissions, grantResults);
            }
        });
    }

    public void login() {
        // loginOnFinish is the only place in this class that reports a login outcome to OnlySDK.
        EvtelixPlaySdk.getInstance().login(OnlySDK.getInstance().getContext());
    }

    public void pay(PayParams params) {
        // Starts empty so that pay still proceeds when the extension is not JSON or has no sign
        // field. That case is only logged.
        String sign = "";
        try {
            JSONObject data = new JSONObject(params.getExtension());
            sign = data.getString("sign");
        } catch (Exception e) {
            Log.e("OnlySDK", "pay json err  " + params.getExtension());
        }
        GameChargeInfo gameChargeInfo = new GameChargeInfo();
        // The role level and price become strings by concatenation, e.g. a level of 12 becomes
        // "12".
        gameChargeInfo.setRoleLevel(params.getRoleLevel() + "");
        gameChargeInfo.setRoleId(params.getRoleId());
        gameChargeInfo.setRoleName(params.getRoleName());
        // The VIP level, rate and callback info are fixed values, not read from params.
        gameChargeInfo.setRoleVipLevel("1");
        gameChargeInfo.setServerId(params.getServerId());
        gameChargeInfo.setServerName(params.getServerName());
        gameChargeInfo.setCpOrderId(params.getOrderID());
        gameChargeInfo.setProductId(params.getProductId());
        gameChargeInfo.setProductName(params.getProductName());
        gameChargeInfo.setProductDesc(params.getProductDesc());
        // Amount takes the price as it is, while price takes its string form, so a price of 6
        // gives amount 6 and price "6".
        gameChargeInfo.setAmount(params.getPrice());
        gameChargeInfo.setPrice(params.getPrice() + "");
        gameChargeInfo.setRate(10);
        gameChargeInfo.setCpCallbackInfo("");
        gameChargeInfo.setCpNotifyUrl(params.getPayNotifyUrl());
        // The user id comes from Evtelix's current user, not from params.
        gameChargeInfo.setUserId(EvtelixPlaySdk.getInstance().getCurrentUserId());
        Log.e("OnlySDK", "do pay " + gameChargeInfo.toString());
        // The sign is set after the log call above, so that log line is written before the sign is
        // assigned.
        gameChargeInfo.setCpSign(sign);
        EvtelixPlaySdk.getInstance().pay(OnlySDK.getInstance().getContext(), gameChargeInfo);
    }

    public void logout() {
        // Logout is mapped to Evtelix reLogin. No separate logout call is made.
        EvtelixPlaySdk.getInstance().reLogin(OnlySDK.getInstance().getContext());
    }

    public void submitData(UserExtraData data) {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        // As in pay, the user id is taken from Evtelix rather than from data.
        gameRoleInfo.setUserId(EvtelixPlaySdk.getInstance().getCurrentUserId());
        gameRoleInfo.setRoleId(data.getRoleID());
        gameRoleInfo.setRoleName(data.getRoleName());
        gameRoleInfo.setRoleLevel(data.getRoleLevel());
        gameRoleInfo.setServerId(data.getServerID() + "");
        gameRoleInfo.setServerName(data.getServerName());
        // The VIP level and balance are sent as fixed strings, whatever data holds.
        gameRoleInfo.setVipLevel("1");
        gameRoleInfo.setBalance("600");
        // Data type 3 sends a role login, 4 a role upgrade and 2 a role creation. Any other type
        // builds gameRoleInfo but sends nothing.
        if (data.getDataType() == 3) {
            EvtelixPlaySdk.getInstance().roleLogin(OnlySDK.getInstance().getContext(), gameRoleInfo);
        } else if (data.getDataType() == 4) {
            EvtelixPlaySdk.getInstance().roleUpgrade(OnlySDK.getInstance().getContext(), gameRoleInfo);
        } else if (data.getDataType() == 2) {
            EvtelixPlaySdk.getInstance().roleCreate(OnlySDK.getInstance().getContext(), gameRoleInfo);
        }
    }

    public void exit() {
        // Evtelix's own exit view is used when it exists. The local dialog is shown only when it
        // does not.
        if (EvtelixPlaySdk.getInstance().hasExitView(OnlySDK.getInstance().getContext())) {
            EvtelixPlaySdk.getInstance().showExitView(OnlySDK.getInstance().getContext());
        } else {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OnlySDK.getInstance().getContext());

            builder.setTitle("退出确认");
            builder.setMessage("主公，现在还早，要不要再玩一会？");
            // Because the dialog is cancelable, the back key closes it and the game keeps running.
            builder.setCancelable(true);

            // The positive button's listener is empty, so a click only closes the dialog and play
            // continues.
            builder.setPositiveButton("好吧", new android.content.DialogInterface.OnClickListener() {
                public void onClick(android.content.DialogInterface dialog, int whichButton) {
                }
            });

            builder.setNeutralButton("一会再玩", new android.content.DialogInterface.OnClickListener() {
                public void onClick(android.content.DialogInterface dialog, int whichButton) {
                    // The neutral button finishes the context and then kills this app's own
                    // process by its pid.
                    OnlySDK.getInstance().getContext().finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            builder.show();
        }
    }
}
