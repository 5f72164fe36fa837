package cn.evtelix.gamesdk.base.entity;

/**
 * Each value spells its own field name, except onRestart, whose value is the name of FuseSdkImpl's
 * onReStart. The fields are not final, so they are not compile-time
 * constants: switch cases cannot use them, and a reassignment anywhere changes the value every
 * reader sees.
 */
public class FuseFunctionName {
    
    /**
     * These names match the Application and Activity callbacks they are named after.
     */
    public static String initApplication = "initApplication";
    public static String initWelcomeActivity = "initWelcomeActivity";
    public static String attachBaseContext = "attachBaseContext";
    public static String initChannelSdk = "initChannelSdk";  //sdk初始化
    public static String initFuseSdk = "initFuseSdk";
    public static String onRestart = "onReStart";
    public static String onStart = "onStart";
    public static String onResume = "onResume";
    public static String onPause = "onPause";
    public static String onStop = "onStop";
    public static String onDestroy = "onDestroy";
    public static String onNewIntent = "onNewIntent";
    public static String onConfigurationChanged = "onConfigurationChanged";
    public static String onActivityResult = "onActivityResult";
    public static String onRequestPermissionsResult = "onRequestPermissionsResult";
    public static String onWindowFocusChanged = "onWindowFocusChanged";

    /**
     * From here on the names are game-facing calls rather than lifecycle callbacks.
     */
    public static String roleLogin = "roleLogin";  //角色登录
    public static String roleCreate = "roleCreate";  //角色创建
    public static String roleUpgrade = "roleUpgrade";  //角色升级
    public static String roleOnlineTime = "roleOnlineTime";  //角色在线时间
    public static String showPersonView = "showPersonView";  //点击个人中心
    public static String extendFunctionExecute = "extendFunctionExecute";  //扩展功能
    public static String hasExitView = "hasExitView";  //是否有退出界面
    public static String showExitView = "showExitView";  //展示退出界面
    public static String login = "login";  //登录
    public static String reLogin = "reLogin";  //重新登录
    public static String getCurrentUserId = "getCurrentUserId";  //获取用户ID
    public static String charge = "charge";  //支付
    public static String getAid = "getAid";
    public static String getDeployId = "getDeployId";
    public static String openGmPage = "openGmPage";  //跳转客服中心
    public static String checkBindPhoneState = "checkBindPhoneState";  //查询是否绑定手机号
    public static String openBindPhonePage = "openBindPhonePage";  //打开手机绑定窗口
    public static String openRealNamePage = "openRealNamePage";  //打开实名页面
    public static String getCurrentChannelVersion = "getCurrentChannelVersion";  //获取当前渠道版本
    public static String getCurrentFuseVersionCode = "getCurrentFuseVersionCode";  //获取当前熔断版本号
    public static String getCurrentFuseVersionName = "getCurrentFuseVersionName";  //获取当前熔断版本名
}
