/*
 * Joins a game to two SDK layers, a channel impl and a platform impl, and forwards init, login,
 * register, charge, role reports and lifecycle calls to them. The constructor reads channelId and
 * formId from the APK channel data and creates both impls. initFuseSdk starts both impls,
 * registers a connectivity receiver and posts a message to mHandler. The handler resolves the
 * server hosts, requests the fuse init and then shows either the update download flow or the init
 * notice before reporting success through callInitFinish. Login waits on isHasQiangGeng, and
 * charge validates the order, creates it on the server, caches and polls it, then hands it to both
 * impls.
 */
package cn.evtelix.gamesdk.fuse;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.evtelix.core.entity.Session;
import cn.evtelix.core.impl.EvtelixSdkImpl;
import cn.evtelix.core.utils.SessionUtils;
import cn.evtelix.gamesdk.base.entity.AppUpdate;
import cn.evtelix.gamesdk.base.entity.FuseBackLoginInfo;
import cn.evtelix.gamesdk.base.entity.GameChargeInfo;
import cn.evtelix.gamesdk.base.entity.GameInitInfo;
import cn.evtelix.gamesdk.base.entity.GameRoleInfo;
import cn.evtelix.gamesdk.base.entity.ResultInfo;
import cn.evtelix.gamesdk.base.inter.IGameSdkCallback;
import cn.evtelix.gamesdk.base.inter.IRequestCallback;
import cn.evtelix.gamesdk.base.inter.IWelcome;
import cn.evtelix.gamesdk.base.inter.ImplCallback;
import cn.evtelix.gamesdk.base.utils.Logger;
import cn.evtelix.gamesdk.base.utils.ParamsUtils;
import cn.evtelix.gamesdk.base.utils.Utils;
import cn.evtelix.gamesdk.fuse.entity.init.InitBean;
import cn.evtelix.gamesdk.fuse.entity.pay.PayBean;
import cn.evtelix.gamesdk.fuse.media.CacheOrderInfo;
import cn.evtelix.gamesdk.fuse.media.OrderDbUtils;
import cn.evtelix.gamesdk.fuse.media.PollingUtils;
import cn.evtelix.gamesdk.fuse.nat.FuseWebActivity;
import cn.evtelix.gamesdk.fuse.nat.HostFuse;
import cn.evtelix.gamesdk.fuse.nat.RequestFuse;
import cn.evtelix.gamesdk.fuse.ui.DialogHelper;
import cn.evtelix.gamesdk.fuse.ui.DownSeekBar;
import cn.evtelix.gamesdk.fuse.ui.RealNameDialog;
import cn.evtelix.gamesdk.fuse.ui.TipsDialog;
import cn.evtelix.gamesdk.fuse.utils.FuseParamMap;
import cn.evtelix.gamesdk.fuse.walle.WalleChannelReader;
import cn.evtelix.gamesdk.impl.PlatCidSdkImpl;
import cn.evtelix.gamesdk.impl.PlatFormSdkImpl;
import cn.evtelix.support.AppUtils;
import cn.evtelix.support.JsonUtils;
import cn.evtelix.support.SDCardUtils;
import cn.evtelix.support.ScheduledWorker;
import cn.evtelix.support.device.DeviceInfoUtils;
import cn.evtelix.support.download.DownloadJob;
import cn.evtelix.support.download.DownloadJobListener;
import cn.evtelix.support.jarvis.Toast;
import cn.evtelix.support.msa.MsaHandler;
import cn.evtelix.support.msa.MsaInitCallback;

import com.bytedance.hume.readapk.HumeSDK;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance state is read and written from the main thread, request callbacks, download callbacks
 * and the login wait thread; only isHasQiangGeng is declared volatile, which is the flag the wait
 * thread loops on.
 */
public class FuseSdkImpl {

    /**
     * Message codes for mHandler; download success, speed update and download failure each have a
     * case in handleMessage.
     */
    private static final int CODE_DOWN_SUCCESS = 100;
    private static final int CODE_DOWN_UPDATE_UI = 101;
    private static final int CODE_DOWN_FAIL = 102;
    private static final int CODE_EXIT = 911;

    /**
     * Posted from initFuseSdk, so the domain lookup and fuse init start from mHandler's queue
     * after initFuseSdk has returned.
     */
    private static final int CODE_INIT_FUSE_SDK = 200;

    /**
     * Static, so it outlives this instance and is shared by the real-name check before charging
     * and the heartbeat path; the heartbeat path builds a dialog only while this is null.
     */
    private static RealNameDialog realNameDialog;
    /**
     * Created only inside the heartbeat dialog's dismiss callback, and set back to null when its
     * button closes the app.
     */
    private static TipsDialog realNameTipsDialog;

    private PlatCidSdkImpl mPlatCidSdkImpl = null;
    private PlatFormSdkImpl mPlatFormSdkImpl = null;
    private Activity mActivity;
    private ImplCallback mImplCallback;
    private Context mContext;
    /**
     * Both ids stay -1 until initChannel runs; the constructor checks only channelId and stops
     * before creating the impls when it is 0 or below.
     */
    private int channelId = -1;
    private int formId = -1;
    /**
     * Created lazily by startRoleOnlineWorker; reLogin and onDestroy cancel it, and later calls to
     * startRoleOnlineWorker reuse the same object.
     */
    private ScheduledWorker mScheduledWorker;

    // 强更状态，是否有强更的标记
    private volatile boolean isHasQiangGeng = true;
    // 当前一次登录是否正在执行中
    private boolean isSleepLogin = false;
    // 当前某次队列中的接口是否执行完成
    private boolean isExistLoginHandle = false;
    // 统计数据提交状态值
    private boolean isSubmitData = false;
    // 公告拦截登录
    private int is_intercept_login = 0;
    // 当前包的cid
    private int cid = -1;
    /**
     * Static, set from the parsed init response in startFuseInit; login and reLogin return without
     * any callback while it is null, and charge and showInitNotice read its union directly.
     */
    public static InitBean mInitBean;
    // 判断主包和渠道SDK的初始化情况，两者都初始化成功，才算成功
    boolean initChannelState;
    /**
     * Set true on a successful init response and again before the notice reports success, false
     * when the init request fails; callInitFinish reads it together with initChannelState.
     */
    boolean initFuseSdkState;

    /**
     * The game's callback from initFuseSdk; it gets initOnFinish through callInitFinish and
     * loginOnFinish(-1, ...) when login is refused or deferred.
     */
    private IGameSdkCallback mCallback;
    private ResultInfo mInitResult;

    /**
     * Built by initResponse2AppUpdate and null when the response has no update entry; isShowUpdate
     * rewrites its content in place before it is displayed.
     */
    private AppUpdate mAppUpdate;
    /**
     * Created by showDownApkDialog but not started there; the bar's download button and the
     * network receiver start it, and the receiver pauses it when the connection drops.
     */
    private DownloadJob mDownloadJob;

    /**
     * True while the download is meant to be running; the download button checks it to ignore
     * repeat taps, the network receiver uses it to choose between resume and pause, and
     * CODE_DOWN_FAIL resets it.
     */
    private boolean isDownJobStart;

    /**
     * Registered in initFuseSdk and unregistered and cleared in onDestroy; a null here means there
     * is nothing to unregister.
     */
    private NetworkChangeReceiver networkChangeReceiver;

    private boolean isDownTime = false;

    /**
     * Kept as a field so its own click listener can dismiss it once the user has answered.
     */
    private Dialog phoneStorageDialog = null;
    private Dialog downTimeDialog = null;
    /**
     * Kept as a field so the notice button's listener can check it and dismiss it.
     */
    private Dialog initNoticeDialog = null;

    /**
     * Only one at a time: doCharge dismisses and replaces any showing dialog, and
     * PayRequestCallback dismisses it when the order response arrives.
     */
    private Dialog payLoadingDialog = null;

    /**
     * Replaced on each showDownApkDialog call; handler messages and download callbacks update
     * whichever bar is current.
     */
    private DownSeekBar mDownSeekBar = null;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this object; download callbacks post here so the bar is updated on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // changeViews(3) is also what showDownApkDialog uses for an apk already on disk,
                // so a finished download and an existing file end on the same install view.
                case CODE_DOWN_SUCCESS:
                    if (mDownSeekBar != null) {
                        mDownSeekBar.showInstall(null);
                        mDownSeekBar.changeViews(3);
                    }
                    break;
                // Runs after initFuseSdk has started both impls and stored the channel version and
                // alias.
                case CODE_INIT_FUSE_SDK:
                    Logger.d("开始执行聚合初始化流程 ...");
                    startDomainInit();
                    break;
                case CODE_DOWN_UPDATE_UI:
                    if (mDownSeekBar != null) {
                        // msg.obj carries the speed boxed as a Long by onDownloading; the cast
                        // unboxes it before setSpeed.
                        mDownSeekBar.setSpeed((long) msg.obj);
                    }
                    break;
                case CODE_DOWN_FAIL:
                    // A failed job no longer runs, so a later tap can start it again.
                    if (isDownJobStart) {
                        isDownJobStart = false;
                        Toast.toastInfo(mActivity, "下载失败，请检查存储权限是否为允许");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order matters: hosts and the request layer are set up first, then initChannel fills
     * channelId and formId, which both impl constructors take. If channelId ends up 0 or below,
     * both impls stay null, and initFuseSdk later reports -1 to the game. Logger.DEBUG is set
     * after initChannel, so logging inside initChannel uses the earlier flag.
     */
    public FuseSdkImpl(Context context) {
        HostFuse.initHostModel(context);
        RequestFuse.init(context);
        initChannel(context);
        // 判断是否自家包-测试用
        Logger.DEBUG = ParamsUtils.getOWNDebug(context);
        mContext = context;
        // Example: a Walle map whose HL_CID is empty gives channelId 0, so construction stops here
        // with a toast.
        if (channelId <= 0) {
            Toast.toastInfo(context, "初始化失败，参数异常请检查");
            return;
        }
        // Both fields start null on a new object, so each impl is created exactly once per
        // instance, channel impl first.
        if (mPlatCidSdkImpl == null) {
            mPlatCidSdkImpl = new PlatCidSdkImpl(context, channelId);
        }
        if (mPlatFormSdkImpl == null) {
            mPlatFormSdkImpl = new PlatFormSdkImpl(context, formId);
        }
    }

    /**
     * Tries three sources in order: the Walle channel map, then the HumeSDK channel string, then
     * ParamsUtils; any exception in the first two branches also falls back to ParamsUtils. The
     * Walle branch also fills gid, game_site, cid, form_id and aid in FuseParamMap for later
     * requests.
     */
    private void initChannel(Context context) {
        // 在外面把channelId和formId设置好
        try {
            Map<String, String> map = WalleChannelReader.getChannelInfoMap(context);
            String channel = HumeSDK.getChannel(context);
            if (map != null) {
                FuseParamMap.put("gid", map.get("HL_GID"));
                FuseParamMap.put("game_site", map.get("HL_GAME_SITE"));
                FuseParamMap.put("cid", map.get("HL_CID"));
                FuseParamMap.put("form_id", map.get("HL_FORM_ID"));
                FuseParamMap.put("aid", map.get("HL_AID"));
                // A missing or empty value gives 0 rather than an exception; a non-numeric one
                // throws NumberFormatException and the catch block replaces both ids.
                channelId = TextUtils.isEmpty(map.get("HL_CID")) ? 0 : Integer.parseInt(map.get("HL_CID"));
                formId = TextUtils.isEmpty(map.get("HL_FORM_ID")) ? 0 : Integer.parseInt(map.get("HL_FORM_ID"));
                Logger.logHandler("初始化渠道参数：\n"
                        + map.get("HL_GID") + "," + map.get("HL_GAME_SITE")
                        + "," + map.get("HL_CID") + "," + map.get("HL_FORM_ID")
                        + "," + map.get("HL_AID"));
            } else if (!TextUtils.isEmpty(channel)) {
                // The channel string is split on underscores, so "12_34" puts form_id "12" and aid
                // "34"; a string with no underscore throws ArrayIndexOutOfBoundsException and the
                // catch block takes over.
                String[] split = channel.split("_");
                FuseParamMap.put("form_id", split[0]);
                FuseParamMap.put("aid", split[1]);
                Logger.logHandler("初始化渠道参数：\n" + channel);
                // This branch puts no cid, so channelId is parsed from whatever cid FuseParamMap
                // already holds; a null or non-numeric value makes Integer.parseInt throw and the
                // catch block takes over.
                channelId = Integer.parseInt(FuseParamMap.get("cid"));
                formId = Integer.parseInt(FuseParamMap.get("form_id"));
            } else {
                channelId = ParamsUtils.getCid(context);
                formId = ParamsUtils.getFromId(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            channelId = ParamsUtils.getCid(context);
            formId = ParamsUtils.getFromId(context);
        }
    }

    /**
     * Stores the application as mContext and forwards to both impls; either may be null if
     * construction stopped on a bad channelId.
     */
    public void attachBaseContext(Application application, Context base) {
        this.mContext = application;
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.attachBaseContext(application, base);
        }
        if (mPlatFormSdkImpl != null) {
            mPlatFormSdkImpl.attachBaseContext(application, base);
        }
    }

    public void initApplication(Application application) {
        this.mContext = application;
        String packageName = application.getPackageName();
        String processName = AppUtils.getProcessName(application);
        // The process-name check only logs; the rest of initApplication runs in every process.
        if (packageName.equals(processName)) {
            // 是主进程，不需要额外的动作
        } else {
            Logger.i("return initApplication");
        }
        // Both impls are given channelId here, not formId.
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.initApplication(application, channelId);
        }
        if (mPlatFormSdkImpl != null) {
            mPlatFormSdkImpl.initApplication(application, channelId);
        }
        try {
            Logger.i("init msa do try ");
            // MSA init runs only above API 23; its callback only logs, and an exception thrown
            // during init is printed and swallowed.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                MsaHandler.getInstance().init(application, new MsaInitCallback() {
                    @Override
                    public void success(String supplierName) {
                        Logger.i("init msa success : " + supplierName);
                    }

                    @Override
                    public void error(int e, String errMsg) {
                        Logger.e(" msa error ，code :" + e + ", msg :" + errMsg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化闪屏页面
    public void initWelcomeActivity(Activity welcomeActivity, IWelcome iWelcome) {
        // Only the channel impl receives the splash activity and IWelcome; mActivity is replaced
        // later by initFuseSdk and login.
        this.mActivity = welcomeActivity;
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.initWelcomeActivity(welcomeActivity, iWelcome);
        }
    }

    /**
     * Precondition: the constructor must have created both impls, otherwise the callback gets -1
     * at once. The order database is created before that check, and mCallback is stored for the
     * later init, login and notice callbacks.
     */
    public void initFuseSdk(Activity activity, GameInitInfo initInfo, IGameSdkCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
        OrderDbUtils.createDb(mActivity);
        if (mPlatCidSdkImpl == null || mPlatFormSdkImpl == null) {
            callback.initOnFinish(-1, "初始化失败，参数异常，请检查/assets/evtelix/evtelix_game.properties");
            Toast.toastInfo(activity, "初始化失败，参数异常请检查");
            return;
        }

        // Listens for connectivity changes so the update download can be paused on disconnect and
        // resumed on reconnect.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        // Registered on the application, so onDestroy unregisters it whichever activity it was given last.
        mActivity.getApplicationContext().registerReceiver(networkChangeReceiver, intentFilter);

        // One handler object is given to both impls and later to order polling in
        // PayRequestCallback.
        mImplCallback = new ImplCallbackHandler(mActivity, this, callback);

        // Both impls start their own init before the fuse init is queued; their outcome is not
        // read here.
        mPlatCidSdkImpl.init(mActivity, initInfo, mImplCallback);
        mPlatFormSdkImpl.init(mActivity, initInfo, mImplCallback);

        // Stored in FuseParamMap before CODE_INIT_FUSE_SDK is posted, so both values are already
        // set when startDomainInit runs.
        String channelVersion = mPlatCidSdkImpl.getChannelVersion();
        FuseParamMap.put("channel_version", channelVersion);
        String channelAlias = mPlatCidSdkImpl.getChannelName();
        FuseParamMap.put("channel_alias", channelAlias);
        Logger.i(channelAlias + "|" + channelVersion);

        mHandler.sendEmptyMessage(CODE_INIT_FUSE_SDK);
    }

    /**
     * Resolves the SDK and pay hosts, then calls startFuseInit on every outcome, so a failed
     * lookup only means the default hosts are used.
     */
    private void startDomainInit() {
        RequestFuse.initHost(mContext, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {
                // Hosts from the response are used only when code is 0, data is non-empty and both
                // sdkUrl and payUrl exist; any other case, including a JSON parse error, sets the
                // default hosts.
                if (result.code == 0 && !TextUtils.isEmpty(result.data)) {
                    try {
                        String sdkUrl;
                        String payUrl;
                        JSONObject jsonObject = new JSONObject(result.data);
                        if (!JsonUtils.hasJsonKey(jsonObject, "sdkUrl") || !JsonUtils.hasJsonKey(jsonObject, "payUrl")) {
                            HostFuse.setDefaultHostUrl();
                        } else {
                            sdkUrl = jsonObject.getString("sdkUrl");
                            payUrl = jsonObject.getString("payUrl");
                            Utils.setLocalHost(mActivity, sdkUrl, payUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        HostFuse.setDefaultHostUrl();
                    }
                } else {
                    HostFuse.setDefaultHostUrl();
                }
                startFuseInit();
            }
        });
    }

    /**
     * Sends the channel impl's getDataJson extension result with the init request. On success it
     * parses mInitBean and mAppUpdate and branches to the update flow or the notice; on failure it
     * reports -1.
     */
    private void startFuseInit() {
        Logger.d("开始聚合SDK初始化");
        JSONObject dataJson = (JSONObject) mPlatCidSdkImpl.extendFunctionExecute(mActivity, "getDataJson", null);
        RequestFuse.initSdk(mContext, dataJson, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {
                if (result.code == 0 && !TextUtils.isEmpty(result.data)) {
                    initFuseSdkState = true;
                    mInitBean = InitBean.toInitBean(result.data);
                    mAppUpdate = initResponse2AppUpdate(mInitBean);
                    // While an update is on screen isHasQiangGeng stays true, which holds any
                    // login back until one of the dialog buttons clears it.
                    if (isShowUpdate()) {
                        // 显示强更
                        Logger.e("执行检查强更配置...需要强更");
                        executeUpdate();
                    } else {
                        // No update to show, so a waiting login is released before the notice
                        // appears.
                        isHasQiangGeng = false;
                        // 显示公告
                        showInitNotice();
                    }
                } else {
                    // Reported at once with code -1, whatever the channel init state is.
                    initFuseSdkState = false;
                    callInitFinish(mCallback,-1, "聚合SDK初始化失败");
                }
            }
        });
    }

    /**
     * Returns null when init_update or its update_id is missing; a non-numeric update_id makes
     * Integer.parseInt throw. The result is also stored in mAppUpdate and saved through
     * Utils.setAppUpdateInfo.
     */
    private AppUpdate initResponse2AppUpdate(InitBean initBean) {
        if (initBean.union.init_update == null || TextUtils.isEmpty(initBean.union.init_update.update_id)) {
            mAppUpdate = null;
        } else {
            mAppUpdate = new AppUpdate();
            mAppUpdate.update_id = Integer.parseInt(initBean.union.init_update.update_id);
            mAppUpdate.title = initBean.union.init_update.title;
            mAppUpdate.content = initBean.union.init_update.content;
            mAppUpdate.is_update = initBean.union.init_update.is_update;
            mAppUpdate.model = initBean.union.init_update.model;
            mAppUpdate.url = initBean.union.init_update.url;
            Utils.setAppUpdateInfo(mActivity, mAppUpdate);
        }
        return mAppUpdate;
    }

    /**
     * Checks free space in the private apks area: below 314572800 bytes (300 × 1024 × 1024) it
     * shows the storage dialog, otherwise the download dialog.
     */
    private void executeUpdate() {
        // 检测剩余存储空间是否足够
        boolean isLowSpace = false;
        long freeSpace = SDCardUtils.getFreeSpace(mActivity, "apks");
        if (freeSpace < 314572800L) {
            isLowSpace = true;
        }
        if (isLowSpace) {
            phoneStorageDialog = DialogHelper.newPhoneStorageDialog(mActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the flag here lets a deferred login proceed once the storage dialog
                    // is closed.
                    isHasQiangGeng = false;
                    if (phoneStorageDialog != null && phoneStorageDialog.isShowing()) {
                        phoneStorageDialog.dismiss();
                    }
                    // For model 1, closing the dialog ends the app. Other models continue to the
                    // init notice.
                    if (mAppUpdate.model == 1) {
                        mActivity.finish();
                        System.exit(0);
                    } else {
                        showInitNotice();
                    }
                }
            });
            phoneStorageDialog.show();
        } else {
            // 空间不小于300M，开启下载弹窗
            showConfirmDownDialog();
        }
    }

    /**
     * Builds the download bar on the activity's UI thread.
     */
    private void showConfirmDownDialog() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDownApkDialog();
            }
        });
    }

    /**
     * Does nothing unless an update with is_update 1 exists. The target name comes from the URL's
     * last path segment with ".apk" removed and "_.apk" appended, so ".../game.apk" becomes
     * "game_.apk" in the private apks directory.
     */
    private void showDownApkDialog() {
        if (mAppUpdate != null && mAppUpdate.is_update == 1) {
            String url = mAppUpdate.url;
            String urlFileName = url.substring(url.lastIndexOf("/") + 1);
            String apkBaseName = urlFileName.replace(".apk", "");
            String apkFileName = apkBaseName + "_" + ".apk";

            // 下载apk的存储路径
            File apkDir = new File(SDCardUtils.getPrivatePath(mContext, "apks"));
            // 如果文件夹不存在或者是个文件，直接创建
            if (!apkDir.exists() || apkDir.isFile()) {
                apkDir.mkdirs();
            }
            // 下载目标文件
            File apkFile = new File(apkDir, apkFileName);

            Logger.d("apk update url : " + mAppUpdate.url);
            Logger.d("apk down file : " + apkFile.getAbsolutePath());

            // The job is configured here but only started by the bar's download button or the
            // network receiver.
            mDownloadJob = new DownloadJob(mActivity, mAppUpdate.url, apkFile, 1);
            mDownloadJob.setType(1);
            mDownloadJob.setName("游戏更新");
            mDownloadJob.setDownloadJobListener(new DownloadJobListener() {
                @Override
                public void onDownloading(DownloadJob job, long speed) {
                    // 动态显示进度
                    Message msg = new Message();
                    msg.what = CODE_DOWN_UPDATE_UI;
                    msg.obj = speed;
                    mHandler.sendMessage(msg);
                    mDownSeekBar.setProgress(job.getProgress());
                    if (job.getProgress() == 100) {
                        Logger.d("down downloading 100% progress");
                    }
                }

                @Override
                public void onDownloadStateChanged(DownloadJob job, int state) {
                    Logger.d("apk onDownloadStateChanged state=" + state);
                    // Only DONE and FAILED trigger handler messages; other states are just logged.
                    if (state == DownloadJob.STATE_DONE) {
                        // 下载完成
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(CODE_DOWN_SUCCESS, 0);
                        }
                    } else if (state == DownloadJob.STATE_FAILED) {
                        // 下载失败
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(CODE_DOWN_FAIL, 0);
                        }
                    }
                }
            });

            // An apk already on disk skips the download and opens the install view at 100%.
            if (SDCardUtils.isApkFileExists(apkFile)) {
                // 提示安装
                mDownSeekBar = newDownSeekBar(mAppUpdate);
                mDownSeekBar.setProgress(100);
                mDownSeekBar.changeViews(3);
                mDownSeekBar.showInstall(apkFile);
                mDownSeekBar.show();

            } else {
                // 提示下载
                mDownSeekBar = newDownSeekBar(mAppUpdate);
                mDownSeekBar.setApkFile(apkFile);
                mDownSeekBar.changeViews(1);
                mDownSeekBar.show();
            }
        }
    }

    /**
     * Returns false with no update or when is_update isn't 1. It also rewrites content so
     * "<p>a</p>" becomes "<font>a</font><br>". For model 2 the answer comes from
     * Utils.getUpdateDialogShowTime; any other model always shows the update.
     */
    private boolean isShowUpdate() {
        // 判断是否有更新，以及是否需要弹窗提醒
        if (mAppUpdate == null || mAppUpdate.is_update != 1) {
            return false;
        }
        if (!TextUtils.isEmpty(mAppUpdate.content)) {
            mAppUpdate.content = mAppUpdate.content.replace("<p", "<font");
            mAppUpdate.content = mAppUpdate.content.replace("</p>", "</font><br>");
        }
        if (mAppUpdate.model == 2) {
            return Utils.getUpdateDialogShowTime(mActivity);
        }
        return true;
    }

    /**
     * The first listener starts the download once; the second closes the bar, clears
     * isHasQiangGeng and, as in the storage dialog, ends the app for model 1 or moves on to the
     * init notice.
     */
    private DownSeekBar newDownSeekBar(AppUpdate appUpdate) {
        DownSeekBar downSeekBar = new DownSeekBar(mActivity);
        downSeekBar.setGoToWeb(appUpdate.url);
        downSeekBar.setTitleAndContent(appUpdate.title, appUpdate.content, appUpdate.model);
        downSeekBar.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps while a download runs are ignored; CODE_DOWN_FAIL and the network
                // receiver reset the flag so a later tap can start it.
                if (isDownJobStart) {
                    Logger.d("已经在下载中");
                    return;
                }
                mDownSeekBar.changeViews(2);
                mDownloadJob.start();
                isDownJobStart = true;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownSeekBar.dismiss();
                // Clearing the flag releases a login waiting in the background thread.
                isHasQiangGeng = false;
                if (appUpdate.model == 1) {
                    mActivity.finish();
                    System.exit(0);
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInitNotice();
                        }
                    });
                }
            }
        });
        return downSeekBar;
    }

    /**
     * With no notice content it reports success at once. Otherwise the notice is shown when
     * show_count is non-zero, or when Utils allows it for show_count 0. Its button opens url when
     * one is given and, unless is_intercept_login is 1, closes the notice and reports success.
     */
    private void showInitNotice() {
        if (mInitBean.union == null || mInitBean.union.init_notice == null || TextUtils.isEmpty(mInitBean.union.init_notice.content)) {
            initFuseSdkState = true;
            callInitFinish(mCallback, 0, "聚合SDK初始化成功");
        } else {
            try {
                // With no activity, or one that is finishing, it returns without calling
                // callInitFinish.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                final String title = mInitBean.union.init_notice.title;
                final String content = mInitBean.union.init_notice.content;
                final String url = mInitBean.union.init_notice.url;
                final int show_count = mInitBean.union.init_notice.show_count;
                // Kept in a field because login, reLogin and registerSuccess refuse to proceed
                // while it is 1.
                is_intercept_login = mInitBean.union.init_notice.is_intercept_login;
                boolean isShow = false;
                if (show_count == 0) {
                    isShow = Utils.getDialogShowTimeByTypeId(mActivity, "#");
                } else {
                    isShow = true;
                }
                if (isShow) {
                    initNoticeDialog = DialogHelper.newInitNoticeDialog(mActivity, title, content, url, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (initNoticeDialog != null) {
                                if (!TextUtils.isEmpty(url)) {
                                    FuseWebActivity.start(mActivity, url);
                                }
                                // With is_intercept_login 1 the notice stays open and this button
                                // never reports init success.
                                if (is_intercept_login != 1) {
                                    initNoticeDialog.dismiss();
                                    initFuseSdkState = true;
                                    callInitFinish(mCallback, 0, "聚合SDK初始化成功");
                                }
                            }
                        }
                    });
                    initNoticeDialog.show();
                } else {
                    // Notice skipped this time; success is reported as if it had been closed.
                    callInitFinish(mCallback, 0, "聚合SDK初始化成功");
                }
            } catch (Exception e) {
                // Any exception while building the notice is logged, and init success is not
                // reported.
                e.printStackTrace();
                Logger.e("聚合公告解析出现异常");
            }
        }
    }

    /**
     * A non-zero code goes straight to the game with its own message. A success reaches the game
     * only when initChannelState and initFuseSdkState are both true, always with a fixed message;
     * a success call while either is false is dropped, so only a later success call with both true
     * reaches the game.
     */
    public void callInitFinish(IGameSdkCallback iGameSdkCallback, int code, String msg) {
        Logger.d("callInitFinish , initChannelState : " + initChannelState + " , initFuseSdkState : " + initFuseSdkState);
        if (code != 0) {
            iGameSdkCallback.initOnFinish(code, msg);
        } else if (initChannelState && initFuseSdkState) {
            iGameSdkCallback.initOnFinish(0, "初始化成功");
        }
    }

    /**
     * Checks run in order: both impls, both init flags, notice interception, then the two re-entry
     * flags. The first call while isHasQiangGeng is true reports -1 to the game and starts a
     * thread that polls every 2 seconds and calls login again on the UI thread once the flag
     * clears.
     */
    public void login(Activity activity) {
        this.mActivity = activity;
        if (mPlatCidSdkImpl == null) {
            Logger.e("登录失败，平台SDK未初始化或初始化失败");
            return;
        }
        if (mPlatFormSdkImpl == null) {
            Logger.e("登录失败，平台SDK未初始化或初始化失败");
            return;
        }
        if (!initChannelState) {
            Logger.e("登录失败，平台SDK未初始化或初始化失败");
            return;
        }
        if (!initFuseSdkState) {
            Logger.e("登录失败，聚合SDK未初始化或初始化失败");
            return;
        }
        if (is_intercept_login == 1) {
            Logger.logHandler("初始化公告拦截登录");
            Logger.e("初始化公告拦截登录");
            mCallback.loginOnFinish(-1, "初始化公告拦截登录");
            return;
        }
        if (isSleepLogin) {
            Logger.e("登录接口已经正在执行中，请等待...");
            return;
        }
        if (isExistLoginHandle) {
            Logger.e("登录接口已经存在队列中操作，请等待...");
            return;
        }
        // Set before the isHasQiangGeng check, so a second login during the wait returns early; it
        // is reset when the wait thread ends or right away when no wait is needed.
        isExistLoginHandle = true;
        if (isHasQiangGeng) {
            // 每2秒检查一次，延后登录
            Logger.e("登录调用过快或dialog还未关闭，延迟登录，强更：" + isHasQiangGeng);
            mCallback.loginOnFinish(-1, "初始化接口还在进行中或强更dialog还未关闭，延迟登录");
            if (!isSleepLogin) {
                isSleepLogin = true;
                // The thread loops on isHasQiangGeng, which is volatile, so a dialog click on the
                // UI thread that clears it is seen by this loop.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (isHasQiangGeng) {
                            try {
                                Logger.e("公告接口还在执行，延迟2秒后自动登录，强更：" + isHasQiangGeng);
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        isSleepLogin = false;
                        isExistLoginHandle = false;
                        // The retry runs on the UI thread with the activity given to this call and
                        // passes through every check again.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.e("公告接口执行完成，发起登录...");
                                login(activity);
                            }
                        });
                    }
                }).start();
            }
            return;
        } else {
            isExistLoginHandle = false;
        }
        // Returns without a callback when no init response has been parsed.
        if (mInitBean == null) {
            return;
        }
        // Only channel id 1 gets the evtelix part of the init response, passed as a string through
        // the sysInitInfo extension.
        if (channelId == 1) {
            // 把聚合初始化信息同步给渠道SDK
            if (mInitBean.evtelix != null) {
                mPlatCidSdkImpl.extendFunctionExecute(activity, "sysInitInfo", mInitBean.evtelix.toString());
            }
        }
        // Channel impl first, then platform impl.
        mPlatCidSdkImpl.login(activity);
        mPlatFormSdkImpl.login(activity);
    }

    /**
     * Unlike login it checks neither init flag nor isExistLoginHandle, and while isHasQiangGeng is
     * true it returns without a callback. Before handing off to both impls it stops the heartbeat
     * worker and clears stored login data: FuseBackLoginInfo, the last local session's token and
     * EvtelixSdkImpl.session.
     */
    public void reLogin(Activity activity) {
        this.mActivity = activity;
        if (mPlatCidSdkImpl == null) {
            Logger.e("登录失败，平台SDK未初始化或初始化失败");
            return;
        }
        if (mPlatFormSdkImpl == null) {
            Logger.e("登录失败，平台SDK未初始化或初始化失败");
            return;
        }
        if (isSleepLogin) {
            Logger.e("登录接口已经正在执行中，请等待...");
            return;
        }
        if (mInitBean == null) {
            return;
        }
        if (isHasQiangGeng) {
            Logger.e("强更在进行中...");
            return;
        }

        if (is_intercept_login == 1) {
            Logger.e("初始化公告拦截登录");
            mCallback.loginOnFinish(-1, "初始化公告拦截登录");
            return;
        }

        // 取消在线任务
        if (mScheduledWorker != null) {
            mScheduledWorker.cancel();
        }

        // 清除用户登录信息
        FuseBackLoginInfo.getInstance().reset();
        // The local session is kept but saved back with an empty token.
        Session session = SessionUtils.getInstance().getLocalLastSession(activity);
        if (session != null) {
            session.setToken("");
            SessionUtils.getInstance().saveSession(activity, session);
        }

        if (EvtelixSdkImpl.session != null) {
            EvtelixSdkImpl.session.reset();
        }

        mPlatCidSdkImpl.reLogin(activity);
        mPlatFormSdkImpl.reLogin(activity);
    }

    /**
     * Checks only for both impls and notice interception before forwarding to both.
     */
    public void registerSuccess(Activity activity) {
        this.mActivity = activity;
        if (mPlatCidSdkImpl == null) {
            Logger.e("登录失败，平台SDK未初始化或初始化失败");
            return;
        }
        if (mPlatFormSdkImpl == null) {
            Logger.e("登录失败，平台SDK未初始化或初始化失败");
            return;
        }
        if (is_intercept_login == 1) {
            Logger.e("初始化公告拦截登录");
            mCallback.loginOnFinish(-1, "初始化公告拦截登录");
            return;
        }
        mPlatCidSdkImpl.registerSuccess(activity);
        mPlatFormSdkImpl.registerSuccess(activity);
    }

    /**
     * Before any order: both impls, a network connection and a logged-in userId, which is then
     * written into payInfo. If the pay real-name switch is on and the user has no real name, the
     * real-name dialog runs first and doCharge follows only on its success.
     */
    public void charge(Activity activity, GameChargeInfo payInfo) {
        if (mPlatCidSdkImpl == null) {
            Logger.e("支付失败，平台SDK未初始化或初始化失败");
            return;
        }
        if (mPlatFormSdkImpl == null) {
            Logger.e("支付失败，平台SDK未初始化或初始化失败");
            return;
        }

        // 没有网络，提示用户
        if (!DeviceInfoUtils.isNetworkConnected(activity)) {
            Toast.toastInfo(activity, "请检查您的网络配置，稍后重试！");
            return;
        }

        final String userId = FuseBackLoginInfo.getInstance().userId;
        if (TextUtils.isEmpty(userId)) {
            // 提示用户：用户信息过期，请重新登录
            Toast.toastInfo(activity, "用户信息过期，请重新登录");
            return;
        }

        payInfo.setUserId(userId);

        // Reads mInitBean.union directly, so the fuse init must have completed before charge gets
        // here.
        if (mInitBean.union.init_real_name_switch.pay == 1) {
            // 支付实名开关开启
            if (FuseBackLoginInfo.getInstance().hasRealName == 0) {
                // 用户未实名，先弹出实名认证
                showRealNameDialogBeforeCharge(activity, payInfo);
                return;
            }
        }

        doCharge(activity, payInfo);
    }

    /**
     * Reuses the static dialog if one exists and replaces its callback, so only the latest payInfo
     * is charged after verification. Status 0 marks the user verified in FuseBackLoginInfo before
     * doCharge.
     */
    private void showRealNameDialogBeforeCharge(Activity activity, GameChargeInfo payInfo) {
        if (realNameDialog == null) {
            realNameDialog = new RealNameDialog(activity, 1);
        }
        realNameDialog.setRealNameDialogCallback(new RealNameDialog.RealNameDialogCallback() {
            @Override
            public void onDismiss(int status, String tips) {
                if (status == 0) {
                    FuseBackLoginInfo.getInstance().hasRealName = 1;
                    doCharge(activity, payInfo);
                }
            }
        });
        if (!realNameDialog.isShowing()) {
            realNameDialog.show();
        }
    }

    /**
     * Validates fields, defaults the description to the product name, shows a loading dialog and
     * asks for an order: channel id 100 gets it from the channel impl, every other id from
     * RequestFuse.createOrder. Both paths report to PayRequestCallback.
     */
    private void doCharge(Activity activity, GameChargeInfo payInfo) {
        if (!checkPayParams(activity, payInfo)) {
            return;
        }

        if (TextUtils.isEmpty(payInfo.getProductDesc())) {
            payInfo.setProductDesc(payInfo.getProductName());
        }

        if (payLoadingDialog != null && payLoadingDialog.isShowing()) {
            payLoadingDialog.dismiss();
            payLoadingDialog = null;
        }
        payLoadingDialog = DialogHelper.showCircleProgressLoadingDialog(activity, "正在生成订单信息，请稍后...");

        PayRequestCallback payRequestCallback = new PayRequestCallback(payInfo);
        if (channelId == 100) {
            mPlatCidSdkImpl.getOrderId(activity, payInfo, payRequestCallback);
        } else {
            // 流程：
            // 1、发起一个请求，到服务器，取得订单信息，orderId，callbackInfo（渠道在充值的时候传递的信息），
            // 2、把订单信息抛给mPlatCidSdkImpl、mPlatFormSdkImpl
            // 3、调用mPlatCidSdkImpl、mPlatFormSdkImpl的charge方法，由子类完成
            RequestFuse.createOrder(activity, payInfo, payRequestCallback);
        }

        // Shown after the request is issued; PayRequestCallback dismisses it if it is showing when
        // the result comes in.
        payLoadingDialog.show();
    }

    /**
     * Returns false at the first bad field and only logs it, so the game gets no callback. Amount
     * and rate of 0 pass and only negatives fail; every string field listed must be non-empty,
     * while price and description are not checked here.
     */
    private boolean checkPayParams(Activity activity, GameChargeInfo payInfo) {
        // 下面是必传字段检测
        if (payInfo.getAmount() < 0) {
            Logger.e("金额不能小于0");
            return false;
        }

        if (payInfo.getRate() < 0) {
            Logger.e("比例不能小于0");
            return false;
        }

        if (TextUtils.isEmpty(payInfo.getServerId())) {
            Logger.e("服务器ID不合法");
            return false;
        }

        if (TextUtils.isEmpty(payInfo.getServerName())) {
            Logger.e("服务器名不合法");
            return false;
        }

        if (TextUtils.isEmpty(payInfo.getRoleId())) {
            Logger.e("角色ID不合法");
            return false;
        }

        if (TextUtils.isEmpty(payInfo.getRoleName())) {
            Logger.e("角色名不合法");
            return false;
        }

        if (TextUtils.isEmpty(payInfo.getRoleLevel())) {
            Logger.e("角色等级不合法");
            return false;
        }

        if (TextUtils.isEmpty(payInfo.getRoleVipLevel())) {
            Logger.e("角色VIP等级不合法");
            return false;
        }

        if (TextUtils.isEmpty(payInfo.getProductId())) {
            Logger.e("商品ID不合法");
            return false;
        }
        if (TextUtils.isEmpty(payInfo.getProductName())) {
            Logger.e("商品名称不合法");
            return false;
        }

        if (TextUtils.isEmpty(payInfo.getCpNotifyUrl())) {
            Logger.e("通知发货地址不合法");
            return false;
        }

        if (TextUtils.isEmpty(payInfo.getCpSign())) {
            Logger.e("订单信息签名不合法");
            return false;
        }

        return true;
    }

    /**
     * Each role method stamps its report type, reports to the server, then forwards to the channel
     * impl only; nothing happens when the channel impl is null.
     */
    public void roleCreate(Activity activity, GameRoleInfo roleInfo) {
        if(mPlatCidSdkImpl != null) {
            // 用于统计上报到服务器数据类型：0：角色创建，1：角色登录，2：角色升级
            roleInfo.setReportType(0);
            submitRoleData(activity, roleInfo);
            mPlatCidSdkImpl.roleCreate(activity, roleInfo);
        }
    }

    public void roleLogin(Activity activity, GameRoleInfo roleInfo) {
        if(mPlatCidSdkImpl != null) {
            // 用于统计上报到服务器数据类型：0：角色创建，1：角色登录，2：角色升级
            roleInfo.setReportType(1);
            submitRoleData(activity, roleInfo);
            mPlatCidSdkImpl.roleLogin(activity, roleInfo);
        }
    }

    public void roleUpgrade(Activity activity, GameRoleInfo roleInfo) {
        if(mPlatCidSdkImpl != null) {
            // 用于统计上报到服务器数据类型：0：角色创建，1：角色登录，2：角色升级
            roleInfo.setReportType(2);
            submitRoleData(activity, roleInfo);
            mPlatCidSdkImpl.roleUpgrade(activity, roleInfo);
        }
    }

    /**
     * Reports with whatever report type roleInfo already carries; the three role methods set it
     * before calling.
     */
    public void submitRoleData(Activity activity, GameRoleInfo roleInfo) {
        RequestFuse.submitRoleData(activity, roleInfo);
    }

    /**
     * Schedules a heartbeat first after 60 seconds and then every 60 seconds, passing 60 and the
     * current userId; each response goes to a new ReportHeartBeatResult.
     */
    public void startRoleOnlineWorker() {
        if (mScheduledWorker == null) {
            mScheduledWorker = new ScheduledWorker(1);
        }

        mScheduledWorker.invokeAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // 统计用户角色在线信息
                Logger.i("**** 用户角色在线统计开始执行 ****");
                // 统计在线信息，定时60秒上报一次
                ReportHeartBeatResult result = new ReportHeartBeatResult();
                RequestFuse.reportUserHeartBeat(mActivity, 60, FuseBackLoginInfo.getInstance().userId, result);
            }
        }, 60, 60, TimeUnit.SECONDS);
    }

    /**
     * Parses is_resume and tips, storing tips in FuseBackLoginInfo. Any is_resume other than 1
     * opens a real-name dialog whose close button ends the app; if that dialog reports status 1
     * with tips, a tips dialog follows whose button also ends the app.
     */
    class ReportHeartBeatResult implements IRequestCallback {
        @Override
        public void onResponse(ResultInfo result) {
            if (result.code == 0 && !TextUtils.isEmpty(result.data)) {
                try {
                    JSONObject jsonObject = new JSONObject(result.data);
                    // Defaults to 1, so a response without is_resume never blocks play.
                    int status = 1;
                    if (JsonUtils.hasJsonKey(jsonObject, "is_resume")) {
                        status = jsonObject.getInt("is_resume");
                    }
                    if (JsonUtils.hasJsonKey(jsonObject, "tips")) {
                        FuseBackLoginInfo.getInstance().antiTips = jsonObject.getString("tips");
                    }

                    if (status != 1) {
                        // A dialog is built and shown only when none exists, so repeated
                        // heartbeats do not stack dialogs; one left over from charge is not shown
                        // again here.
                        if (realNameDialog == null) {
                            realNameDialog = new RealNameDialog(mActivity, 1);
                            realNameDialog.setTipsTop(FuseBackLoginInfo.getInstance().antiTips);
                            realNameDialog.setCloseClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (realNameDialog != null) {
                                        realNameDialog.dismiss();
                                        realNameDialog = null;
                                    }
                                    if (mActivity != null && !mActivity.isFinishing()) {
                                        mActivity.finish();
                                    }
                                    System.exit(0);
                                }
                            });
                            realNameDialog.setRealNameDialogCallback(new RealNameDialog.RealNameDialogCallback() {
                                @Override
                                public void onDismiss(int status, final String tips) {
                                    if (status == 1) {
                                        if (!TextUtils.isEmpty(tips)) {
                                            realNameTipsDialog = DialogHelper.newRealNameTipsDialog(mActivity, tips, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (realNameTipsDialog != null) {
                                                        realNameTipsDialog.dismiss();
                                                        realNameTipsDialog = null;
                                                    }
                                                    if (mActivity != null && !mActivity.isFinishing()) {
                                                        mActivity.finish();
                                                    }
                                                    System.exit(0);
                                                }
                                            });
                                            realNameTipsDialog.show();
                                        }
                                    }
                                }
                            });
                            if (!realNameDialog.isShowing()) {
                                realNameDialog.show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @return 渠道SDK是否提供退出界面
     */
    public boolean hasExitView(Activity activity) {
        // Without a channel impl there is no exit view to offer.
        if (mPlatCidSdkImpl != null) {
            return mPlatCidSdkImpl.hasExitView(activity);
        }
        return false;
    }

    /**
     * 显示渠道SDK的退出界面
     */
    public void showExitView(Activity activity) {
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.showExitView(activity);
        }
    }

    /**
     * Lifecycle calls, onDestroy and the result callbacks below go to both the channel and the
     * platform impl.
     */
    public void onStart(Activity activity) {
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.onStart(activity);
        }
        if (mPlatFormSdkImpl != null) {
            mPlatFormSdkImpl.onStart(activity);
        }
    }

    public void onResume(Activity activity) {
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.onResume(activity);
        }
        if (mPlatFormSdkImpl != null) {
            mPlatFormSdkImpl.onResume(activity);
        }
    }

    public void onReStart(Activity activity) {
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.onReStart(activity);
        }
        if (mPlatFormSdkImpl != null) {
            mPlatFormSdkImpl.onReStart(activity);
        }
    }

    public void onPause(Activity activity) {
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.onPause(activity);
        }
        if (mPlatFormSdkImpl != null) {
            mPlatFormSdkImpl.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.onStop(activity);
        }
        if (mPlatFormSdkImpl != null) {
            mPlatFormSdkImpl.onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        // Unregisters through the application context, matching the registration in initFuseSdk;
        // the step is skipped while mActivity is null.
        if (mActivity != null) {
            if (networkChangeReceiver != null) {
                mActivity.getApplicationContext().unregisterReceiver(networkChangeReceiver);
                networkChangeReceiver = null;
            }
        }
        // The heartbeat stops before the impls are torn down.
        if (mScheduledWorker != null) {
            mScheduledWorker.cancel();
        }
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.onDestroy(activity);
        }
        if (mPlatFormSdkImpl != null) {
            mPlatFormSdkImpl.onDestroy(activity);
        }
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        跳转回传的数据
     */
    public void onActivityResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.onActivityResult(activity, requestCode, resultCode, data);
        }
        if (mPlatFormSdkImpl != null) {
            mPlatFormSdkImpl.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * @param intent 传递信息
     */
    public void onNewIntent(Activity activity, Intent intent) {
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.onNewIntent(activity, intent);
        }
        if (mPlatFormSdkImpl != null) {
            mPlatFormSdkImpl.onNewIntent(activity, intent);
        }
    }

    /**
     * 配置变化（如横竖屏切换）转发给渠道SDK
     *
     * @param newConfig 当前的配置，新配置
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.onConfigurationChanged(activity, newConfig);
        }
        if (mPlatFormSdkImpl != null) {
            mPlatFormSdkImpl.onConfigurationChanged(activity, newConfig);
        }
    }

    /**
     * @param requestCode  请求码
     * @param permissions  请求权限数组
     * @param grantResults 请求的权限相应结果
     */
    public void onRequestPermissionsResult(
            Activity activity,
            Integer requestCode,
            String[] permissions,
            Integer[] grantResults) {
        if (mPlatCidSdkImpl != null) {
            mPlatCidSdkImpl.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
        if (mPlatFormSdkImpl != null) {
            mPlatFormSdkImpl.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    /**
     * 返回当前包的fuse版本序号
     */
    public int getCurrentFuseVersionCode() {
        return 100;
    }

    /**
     * 返回当前包的fuse版本名称
     */
    public String getCurrentFuseVersionName() {
        return "1.0.0";
    }

    /**
     * 返回当前包的channel版本名称
     */
    public String getCurrentChannelVersion() {
        // Empty string, not null, when the channel impl is missing.
        if (mPlatCidSdkImpl != null) {
            return mPlatCidSdkImpl.getChannelVersion();
        }
        return "";
    }

    public String getCurrentUserId() {
        // The same value charge requires to be non-empty and the heartbeat reports.
        return FuseBackLoginInfo.getInstance().userId;
    }

    /**
     * Carries the payInfo of one charge. On success it writes the order id and channel notify URL
     * into it, caches the order locally, starts polling, builds the callback info and hands
     * payInfo to both impls. Failures only show a toast; the game gets no callback.
     */
    class PayRequestCallback implements IRequestCallback {

        GameChargeInfo payInfo;

        public PayRequestCallback(GameChargeInfo payInfo) {
            this.payInfo = payInfo;
        }

        @Override
        public void onResponse(ResultInfo result) {
            // Dismissed first so the loading dialog closes on every outcome.
            if (payLoadingDialog != null && payLoadingDialog.isShowing()) {
                payLoadingDialog.dismiss();
            }

            if (result.code != 0 || TextUtils.isEmpty(result.data)) {
                if (!TextUtils.isEmpty(result.msg)) {
                    Toast.toastInfo(mActivity, result.msg);
                } else {
                    Toast.toastInfo(mActivity, "获取充值信息异常,code is " + result.code);
                }
                return;
            }

            PayBean payBean = PayBean.toBean(result.data);
            // An unparseable body clears orderId and the notify URL in payInfo and stops there.
            if (payBean == null) {
                payInfo.setOrderId("");
                payInfo.setChannelNotifyUrl("");
                Toast.toastInfo(mActivity, "获取充值信息异常");
                return;
            }

            // 订单号
            payInfo.setOrderId(payBean.orderId);
            // 聚合返回--渠道通知回调地址
            payInfo.setChannelNotifyUrl(payBean.channelNotifyUrl);

            // 缓存数据库，订单信息创建
            CacheOrderInfo cacheOrderInfo = new CacheOrderInfo(payInfo.getOrderId(), payInfo.getPrice(), System.currentTimeMillis() + "", 0, 0);
            cacheOrderInfo.setProductName(payInfo.getProductName());
            cacheOrderInfo.setAmount(payInfo.getAmount());
            // Stored before polling starts, with the order id, price and current time in
            // milliseconds as text.
            OrderDbUtils.insertData(mActivity, cacheOrderInfo);

            // 轮询器运行
            try {
                // A polling exception is printed and the charge still goes to the impls.
                PollingUtils.getInstance().executePolling(mActivity, cacheOrderInfo, mImplCallback, mCacheOrderCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 设置透传给渠道的回调信息
            try {
                // With a real app id the callback info is appId||orderId, for example
                // "app1||9001"; without one it is the order id alone.
                String realAppId = ParamsUtils.getRealAppId(mActivity);
                if (!TextUtils.isEmpty(realAppId)) {
                    payInfo.setSdkCallbackInfo(realAppId+"||"+payInfo.getOrderId());
                } else {
                    payInfo.setSdkCallbackInfo(payInfo.getOrderId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.d("order >>>> " + payInfo.getSdkCallbackInfo());

            // Both impls receive the same payInfo, channel impl first.
            if (mPlatCidSdkImpl != null) {
                mPlatCidSdkImpl.charge(mActivity, payInfo);
            }

            if (mPlatFormSdkImpl != null) {
                mPlatFormSdkImpl.charge(mActivity, payInfo);
            }
        }
    }

    /**
     * When polling reports an order finished, a new GameChargeInfo with only order id, amount,
     * price and product name goes to the platform impl's charge, not to the channel impl.
     */
    private CacheOrderInfo.CacheOrderCallback mCacheOrderCallback = new CacheOrderInfo.CacheOrderCallback() {
        @Override
        public void onOrderFinish(CacheOrderInfo cacheOrderInfo) {
            GameChargeInfo payInfo = new GameChargeInfo();
            payInfo.setOrderId(cacheOrderInfo.getOrderId());
            payInfo.setAmount(cacheOrderInfo.getAmount());
            payInfo.setPrice(cacheOrderInfo.getPrice());
            payInfo.setProductName(cacheOrderInfo.getProductName());

            mPlatFormSdkImpl.charge(mActivity, payInfo);
        }
    };

    /**
     * Acts only once mActivity is set. On connect it starts the job whenever one exists and
     * isDownJobStart is false; on disconnect it pauses a running job, resets the flag and shows a
     * message in the bar.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mActivity != null) {
                if (DeviceInfoUtils.isNetworkConnected(context)) {
                    // 网络连接成功，如果存在job，则继续
                    if (mDownloadJob != null && !isDownJobStart) {
                        isDownJobStart = true;
                        mDownloadJob.start();
                    }
                } else if (mDownloadJob != null && isDownJobStart) {
                    // 网络断开了，提示用户，暂停job
                    mDownloadJob.pause();
                    isDownJobStart = false;
                    mDownSeekBar.setSpeed("网络已断开，请联网重试");
                }
            }
        }
    }

    private void checkDownTime() {
    }
}
