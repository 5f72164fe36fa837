/*
 * Reports game events to the GDTAction tracking library and plays no part in login, payment or
 * exit. GDTAction is set up in initApplication, using credentials from the GdtGroup properties.
 * init only stores the activity and callback and reports success at once. After that,
 * registerSuccess sends REGISTER for registered users, charge sends PURCHASE with the price, and
 * every onResume sends START_APP. The user id comes from core's BackLoginInfo.
 */
package cn.evtelix.gamesdk.impl.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import cn.evtelix.core.entity.BackLoginInfo;
import cn.evtelix.gamesdk.base.entity.FuseBackLoginInfo;
import cn.evtelix.gamesdk.base.entity.GameChargeInfo;
import cn.evtelix.gamesdk.base.entity.GameInitInfo;
import cn.evtelix.gamesdk.base.inter.IActivityCycle;
import cn.evtelix.gamesdk.base.inter.IApplication;
import cn.evtelix.gamesdk.base.inter.IFuse;
import cn.evtelix.gamesdk.base.inter.ImplCallback;
import cn.evtelix.gamesdk.base.utils.ConfigUtils;

import com.qq.gdt.action.GDTAction;

import org.json.JSONException;
import org.json.JSONObject;

public class FuseSdkGDT implements IFuse, IApplication, IActivityCycle {
    private static final String CHANNEL_NAME = "GDT";
    private static final String CHANNEL_VERSION = "1.6.10"; //sdk version


    private Activity mActivity;
    /**
     * Used only inside init, to report the init result.
     */
    private ImplCallback mImplCallback;

    @Override
    public void init(Activity activity, GameInitInfo gameInitInfo, ImplCallback implCallback) {
        // No GDT call is made here; code 0 is reported synchronously, before init returns.
        mActivity = activity;
        mImplCallback = implCallback;
        mImplCallback.onInitFinish(0, "初始化成功");
    }

    @Override
    public void login(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void registerSuccess(Activity activity) {
        // Only users whose isRegUser equals 1 produce a REGISTER event; any other value, including
        // 0, sends nothing.
        if (FuseBackLoginInfo.getInstance().isRegUser == 1) {
            GDTAction.logAction("REGISTER");
        }

    }

    @Override
    public void charge(Activity activity, GameChargeInfo gameChargeInfo) {
        try {
            JSONObject payLoad = new JSONObject();
            // value is the price exactly as returned by getPrice, and name is the device model
            // string, not the product name.
            payLoad.put("value", gameChargeInfo.getPrice());
            payLoad.put("name", android.os.Build.MODEL);
            GDTAction.logAction("PURCHASE", payLoad);
        } catch (JSONException e) {
            // If building the payload fails, the stack trace is printed and no PURCHASE event is
            // sent.
            e.printStackTrace();
        }

    }

    @Override
    public void showExitView(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public boolean hasExitView(Activity activity) {
        this.mActivity = activity;
        return true;
    }

    @Override
    public String getUserId() {
        // Reads BackLoginInfo from core, whereas the Evtelix adapter reads FuseBackLoginInfo.
        return BackLoginInfo.getInstance().userId;
    }

    @Override
    public void reLogin(Activity activity) {

    }


    @Override
    public void initApplication(Application application, int channelId) {
        // Both credentials are read from the "GdtGroup" properties. channelId is passed as its
        // decimal string, e.g. 1024 becomes "1024".
        GDTAction.init(application, ConfigUtils.getInstance(application).readProperties("GdtGroup", "gdt_userId")
                , ConfigUtils.getInstance(application).readProperties("GdtGroup", "gdt_appSecretKey")
                , channelId + "");


    }

    @Override
    public void attachBaseContext(Application application, Context base) {

    }

    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    @Override
    public String getChannelVersion() {
        return CHANNEL_VERSION;
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onReStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Sent on every resume, not only the first launch, so coming back from the background also
        // logs START_APP.
        GDTAction.logAction("START_APP");
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
