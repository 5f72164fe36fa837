/*
 * Sends registration and purchase events to the ByteDance AppLog analytics library; it neither
 * logs the user in nor takes payment. AppLog is configured and started in initApplication, with
 * the app id from the ToutiaoGroup properties and the channel id. After that, the event methods
 * only call GameReportHelper. init stores the activity and callback and reports success at once.
 * registerSuccess reports a register event for registered users, and charge reports a purchase
 * built from the charge info.
 */
package cn.evtelix.gamesdk.impl.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import cn.evtelix.gamesdk.base.entity.FuseBackLoginInfo;
import cn.evtelix.gamesdk.base.entity.GameChargeInfo;
import cn.evtelix.gamesdk.base.entity.GameInitInfo;
import cn.evtelix.gamesdk.base.inter.IActivityCycle;
import cn.evtelix.gamesdk.base.inter.IApplication;
import cn.evtelix.gamesdk.base.inter.IFuse;
import cn.evtelix.gamesdk.base.inter.ImplCallback;
import cn.evtelix.gamesdk.base.utils.ConfigUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

public class FuseSdkTikTok implements IFuse, IApplication, IActivityCycle {
    private static final String CHANNEL_NAME = "TikTok";
    private static final String CHANNEL_VERSION = "3.3.12"; //sdk version


    private Activity mActivity;
    private ImplCallback mImplCallback;

    @Override
    public void init(Activity activity, GameInitInfo gameInitInfo, ImplCallback implCallback) {
        // Code 0 is reported synchronously with no AppLog call; the stored callback is not used
        // again anywhere in this class.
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
        // The register event is sent only when isRegUser equals 1. The method is always the fixed
        // string "evtelix".
        if (FuseBackLoginInfo.getInstance().isRegUser == 1) {
            GameReportHelper.onEventRegister("evtelix", true);
        }

    }

    /**
     * A price that is not a number makes Double.parseDouble throw NumberFormatException out of
     * charge, and no purchase event is sent. The string arguments "gift", "H5" and "¥" and the
     * true flag are fixed for every charge.
     */
    @Override
    public void charge(Activity activity, GameChargeInfo gameChargeInfo) {
        // A null price is sent as 0. Otherwise it is read as a number and its whole part sent:
        // "6" and "6.00" both give 6.
        GameReportHelper.onEventPurchase("gift", gameChargeInfo.getProductName(),
                gameChargeInfo.getOrderId(), gameChargeInfo.getAmount(), "H5", "¥", true,
                gameChargeInfo.getPrice() == null ? 0 : (int) Double.parseDouble(gameChargeInfo.getPrice())
        );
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
        return null;
    }

    @Override
    public void reLogin(Activity activity) {

    }


    @Override
    public void initApplication(Application application, int channelId) {
        // The app id comes from the "ToutiaoGroup" properties. channelId is passed as its decimal
        // string for the channel, e.g. 7 becomes "7".
        InitConfig config = new InitConfig(ConfigUtils.getInstance(application).readProperties("ToutiaoGroup", "toutiao_appId")
                , channelId + "");
        config.setUriConfig(0);//设置数据上报服务域名
        config.setEnablePlay(true);
        AppLog.setEnableLog(false); // 关闭调试日志信息
        // All InitConfig settings and the log switch are applied before AppLog.init, which
        // receives the finished config.
        AppLog.init(application, config);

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
