/*
 * Demo game screen that drives the OnlySDK singleton. onCreate hands it a params map and a
 * listener, calls init, builds a plain vertical layout in code, and then forwards onCreate. Each
 * button maps to one SDK call: login, logout, a role report for create, enter or level-up, a fixed
 * 6-unit payment, and exit. Role fields are fixed except roleLevel, which the level-up button
 * raises and which both role reports and payment read. Every lifecycle, result and configuration
 * callback is passed to OnlySDK after the matching super call.
 */
package cn.evtelix.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.PayParams;
import com.zallazo.sdk.UserExtraData;

import java.util.HashMap;
import java.util.Map;

/**
 * 示例游戏：通过 OnlySDK 使用 com.zallazo.sdk 插件，生命周期逐一转发给 OnlySDK
 */
public class GameActivity extends Activity {

    /**
     * Created in buildContentView; the listener writes init and login results into it.
     */
    private TextView tvStatus;
    /**
     * Starts at 1 and only grows, by one per level-up click. It belongs to this activity instance,
     * so a recreated activity starts again at 1.
     */
    private int roleLevel = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Params and listener are handed over before init is called, so both are already set when
        // init runs.
        Map<String, String> params = new HashMap<>();
        params.put("gameName", "Evtelix Example");
        OnlySDK.getInstance().setSDKParams(params);
        OnlySDK.getInstance().setListener(new OnlySDK.Listener() {
            @Override
            public void onResult(int code, String msg) {
                tvStatus.setText("init: " + code + " " + msg);
            }

            @Override
            public void onLoginResult(String result) {
                tvStatus.setText("login: " + result);
            }
        });
        // init is called before the layout is built and before OnlySDK.onCreate, which keeps init
        // first in the order of SDK calls.
        OnlySDK.getInstance().init(this);
        setContentView(buildContentView());
        OnlySDK.getInstance().onCreate();
    }

    private View buildContentView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        tvStatus = new TextView(this);
        layout.addView(tvStatus);
        addButton(layout, "登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlySDK.getInstance().getUser().login();
            }
        });
        addButton(layout, "切换账号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlySDK.getInstance().getUser().logout();
            }
        });
        addButton(layout, "创建角色", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRole(UserExtraData.TYPE_CREATE_ROLE);
            }
        });
        addButton(layout, "进入游戏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRole(UserExtraData.TYPE_ENTER_GAME);
            }
        });
        addButton(layout, "角色升级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level is raised before submitting so the level-up report carries the new
                // value: the first click sends "2".
                roleLevel++;
                submitRole(UserExtraData.TYPE_LEVEL_UP);
            }
        });
        addButton(layout, "充值 6 元", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        addButton(layout, "退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlySDK.getInstance().getUser().exit();
            }
        });
        return layout;
    }

    private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    /**
     * Builds one role report. Only the data type and the level vary between calls; everything else
     * is the fixed demo role on server 1.
     */
    private void submitRole(int dataType) {
        UserExtraData data = new UserExtraData();
        data.setDataType(dataType);
        data.setRoleID("10001");
        data.setRoleName("勇者");
        // Role data takes the level as text, while PayParams below takes it as an int.
        data.setRoleLevel(String.valueOf(roleLevel));
        data.setServerID(1);
        data.setServerName("一区");
        OnlySDK.getInstance().getUser().submitExtraData(data);
    }

    private void pay() {
        PayParams params = new PayParams();
        params.setProductId("gold_60");
        params.setProductName("60元宝");
        params.setProductDesc("60元宝");
        params.setPrice(6);
        params.setServerId("1");
        params.setServerName("一区");
        params.setRoleId("10001");
        params.setRoleName("勇者");
        params.setRoleLevel(roleLevel);
        // The order id is "cp" plus the current time in milliseconds, so each tap normally gets a
        // new id.
        params.setOrderID("cp" + System.currentTimeMillis());
        params.setPayNotifyUrl("https://game.example/pay/notify");
        // sign 由游戏服务器生成，示例没有游戏服务器，使用固定的示例签名
        params.setExtension("{\"sign\":\"example-sign\"}");
        OnlySDK.getInstance().getPay().pay(params);
    }

    /**
     * Each lifecycle override calls super first and then the OnlySDK method of the same name, so
     * the SDK sees events in the activity's own order.
     */
    @Override
    protected void onStart() {
        super.onStart();
        OnlySDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        OnlySDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OnlySDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        OnlySDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        OnlySDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnlySDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OnlySDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnlySDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OnlySDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        OnlySDK.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * super.onBackPressed is not called, so back does not finish the activity here. It forwards
     * the event to OnlySDK and then makes the same exit call as the exit button.
     */
    @Override
    public void onBackPressed() {
        OnlySDK.getInstance().onBackPressed();
        OnlySDK.getInstance().getUser().exit();
    }
}
