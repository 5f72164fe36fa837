/*
 * Base class for the SDK's fragment-based screens; start opens any activity class from a running
 * activity with a bare intent and no extras.
 */
package cn.evtelix.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * SDK 界面的基类（登录、浮标中心）
 */
public class BaseFragmentActivity extends FragmentActivity {

    /**
     * 从游戏界面打开 SDK 界面
     */
    public static void start(Activity activity, Class<? extends Activity> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }
}
