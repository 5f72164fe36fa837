/*
 * Drives the fuse-layer flows of EvtelixPlaySdk end to end in Robolectric against the backend
 * inherited from GameTestBase: init failures, notice and update dialogs, login verify, the
 * real-name form, pay with SQLite order caching and polling, and the heartbeat. start builds an
 * Activity and calls init with callback, which appends one short line per result to got, so most
 * assertions compare got with expected lines in the order they arrived. Dialogs are taken from
 * ShadowDialog's latest dialog and driven by view id through click, text and realName, each of
 * which idles the main looper after acting. resetBackend runs before each test, and endGame
 * destroys the SDK for the last game started.
 */
package cn.evtelix.gamesdk.fuse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.nat.EvtelixWebWithOutX5Activity;
import cn.evtelix.example.GameActivity;
import cn.evtelix.example.GameTestBase;
import cn.evtelix.gamesdk.EvtelixPlaySdk;
import cn.evtelix.gamesdk.base.entity.GameInitInfo;
import cn.evtelix.gamesdk.base.inter.IGameSdkCallback;
import cn.evtelix.gamesdk.fuse.media.CacheOrderInfo;
import cn.evtelix.gamesdk.fuse.media.OrderDbUtils;
import cn.evtelix.gamesdk.fuse.nat.FuseWebActivity;
import cn.evtelix.gamesdk.fuse.ui.DownSeekBar;
import cn.evtelix.gamesdk.fuse.ui.RealNameDialog;
import cn.evtelix.gamesdk.fuse.ui.TipsDialog;

import com.zallazo.sdk.OnlySDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FuseFlowTest extends GameTestBase {

    /**
     * An ID number the real-name form accepts; the real-name and pay tests both submit it.
     */
    private static final String GOOD_ID = "11010519491231002X";
    /**
     * Callback results in arrival order. After a successful init the first entry is "init 0
     * 初始化成功", so a login result is at index 1.
     */
    private final List<String> got = new ArrayList<>();
    /**
     * The Activity most recently built by start; endGame destroys the SDK for it.
     */
    private Activity game;
    /**
     * The backend's order count when the test began; orders() lists only the ids added after it.
     */
    private int ordersBefore;

    /**
     * Init and login lines keep the message because tests parse or compare it. Exit and pay lines
     * carry only the code, for example "pay 0".
     */
    private final IGameSdkCallback callback = new IGameSdkCallback() {
        public void initOnFinish(int code, String msg) {
            got.add("init " + code + " " + msg);
        }

        public void loginOnFinish(int code, String msg) {
            got.add("login " + code + " " + msg);
        }

        public void exitOnFinish(int code, String msg) {
            got.add("exit " + code);
        }

        public void payOnFinish(int code, String msg) {
            got.add("pay " + code);
        }
    };

    /**
     * Restores no notice, no update, both real-name switches at 0 and a succeeding init. As the
     * tests use it, the first switch is real name at login and the second real name before pay, so
     * each test sets only the one it needs.
     */
    @Before
    public void resetBackend() {
        backend.setInitNotice(null);
        backend.setInitUpdate(null);
        backend.setRealNameSwitch(0, 0);
        backend.failInit(false);
        ordersBefore = backend.getOrderIds().size();
    }

    /**
     * Runs only if start built a game, so a test that never started one does not call onDestroy.
     */
    @After
    public void endGame() {
        if (game != null) {
            EvtelixPlaySdk.getInstance().onDestroy(game);
        }
    }

    // Init failures (and logHandler): a failed fuse init gives -1 and a login only logs why; an empty HL_CID gives -1 unsent, also to the plug-in's game.
    @Test
    public void initFailsOnFailedFuseInitAndOnEmptyChannelId() throws Exception {
        // Collects msg.obj of every message the SDK sends to the log handler.
        List<String> lines = new ArrayList<>();
        // The handler is bound to the main looper, so messages reach lines only when that looper
        // is idled.
        EvtelixPlaySdk.getInstance().logHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                lines.add(String.valueOf(msg.obj));
            }
        });
        backend.failInit(true);
        start();
        // A failed fuse init still reports through initOnFinish, with code -1.
        waitFor("init", () -> !got.isEmpty());
        assertEquals(asList("init -1 聚合SDK初始化失败"), got);
        EvtelixPlaySdk.getInstance().login(game);
        // Delivers the log message posted by the refused login.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lines.contains("登录失败，聚合SDK未初始化或初始化失败"));
        // The refused login opens no login screen.
        assertEquals(null, shadowOf(game).getNextStartedActivity());

        // Points the app at a channel apk whose HL_CID is empty.
        app.getApplicationInfo().sourceDir = channelApk(app.getFilesDir(), "{\"HL_CID\":\"\",\"HL_FORM_ID\":\"0\"}").getPath();
        // The restart comes before start so that the next init runs with the empty HL_CID.
        restartProcess();
        got.clear();
        // Request count before the second init; the assertion at the end shows that an empty
        // HL_CID makes the SDK send nothing.
        int requests = backend.getRequests().size();
        start();
        // No waitFor is needed because the -1 result is already in got when start returns after
        // idling the looper.
        assertEquals(asList("init -1 初始化失败，参数异常，请检查/assets/evtelix/evtelix_game.properties"), got);
        restartProcess();
        // GameActivity initializes through OnlySDK, so the same refusal is read back from
        // OnlySDK's result code and message.
        Robolectric.buildActivity(GameActivity.class).setup();
        assertEquals(Integer.valueOf(-1), OnlySDK.getInstance().getResultCode());
        assertEquals("初始化失败，参数异常，请检查/assets/evtelix/evtelix_game.properties", OnlySDK.getInstance().getResultMsg());
        assertEquals(requests, backend.getRequests().size());
    }

    // The notice holds init back until its button, which opens the url in FuseWebActivity; show_count 0 shows it once a day.
    @Test
    public void noticeOpensItsUrlThenInitFinishesAndShowsOncePerDay() throws Exception {
        // show_count 0 and is_intercept_login 0.
        backend.setInitNotice(notice(0, 0));
        start();
        Dialog notice = waitForDialog(Dialog.class);
        // The notice holds init back, so no callback has fired yet.
        assertTrue(got.isEmpty());
        click(notice, "hl_btn_confirm");
        Intent web = shadowOf(game).getNextStartedActivity();
        assertEquals(FuseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url() + "/privacy", web.getStringExtra(FuseWebActivity.KEY_URL));
        // A non-intercepting notice closes when its button is pressed, and only then does init
        // report success.
        assertFalse(notice.isShowing());
        assertEquals(asList("init 0 初始化成功"), got);

        assertInitsAfterRestartWithoutAnotherDialog();
    }

    // is_intercept_login 1 keeps the notice up and refuses login with -1.
    @Test
    public void interceptingNoticeStaysAndRefusesLogin() throws Exception {
        // show_count 1 and is_intercept_login 1.
        backend.setInitNotice(notice(1, 1));
        start();
        Dialog notice = waitForDialog(Dialog.class);
        click(notice, "hl_btn_confirm");
        assertEquals(FuseWebActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Unlike the non-intercepting notice, this one stays open after its url is opened.
        assertTrue(notice.isShowing());
        EvtelixPlaySdk.getInstance().login(game);
        // got holds only the login line because init never finished behind the intercepting
        // notice.
        assertEquals(asList("login -1 初始化公告拦截登录"), got);
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }

    // Forced update: download from the backend paused by a network loss and resumed, install view, close ends the game.
    @Test
    public void forcedUpdateDownloadsPausesOnNetworkLossAndInstalls() throws Exception {
        // Model 1 is the forced update, whose cancel button reads "退出游戏" rather than "以后再说".
        backend.setInitUpdate(update(1));
        // Downloads are held while the first request is sent and the network drops; they are
        // released before the network comes back.
        backend.holdDownloads(true);
        start();
        DownSeekBar bar = waitForDialog(DownSeekBar.class);
        assertEquals("退出游戏", text(bar, "hl_btn_cancel"));
        click(bar, "hl_btn_confirm");
        waitFor("download request", () -> sent("/download/game_v2.apk").size() == 1);
        // Dropping the network shows the disconnected message in the speed field.
        network(false);
        assertEquals("网络已断开，请联网重试", text(bar, "hl_tv_downspeed"));
        backend.holdDownloads(false);
        network(true);
        waitFor("install view", () -> "立即安装".equals(text(bar, "hl_btn_confirm")));
        // Two requests in all: the one cut off by the network loss and the one sent after
        // reconnecting.
        assertEquals(2, sent("/download/game_v2.apk").size());
        assertEquals(100, this.<ProgressBar>view(bar.getWindow().getDecorView(), "hl_seekbar").getProgress());
        Intent install = shadowOf(game).getNextStartedActivity();
        // The started Intent carries the Android package-archive MIME type, so it installs the
        // downloaded apk.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is 64 × 1024 = 65536 bytes long.
        assertEquals(64 * 1024, new File(install.getData().getPath()).length());

        // Closing the forced update ends the game.
        expectExit(() -> click(bar, "hl_btn_cancel"));
        assertTrue(game.isFinishing());
        // Init never reports on a forced update, so got stays empty.
        assertTrue(got.isEmpty());
    }

    // Rules: a login during the update dialog gets -1 and runs once it closes; model 2 shows once a day.
    @Test
    public void loginWaitsForUpdateDialogAndModelTwoShowsOncePerDay() throws Exception {
        // Model 2 is the optional update, whose cancel button reads "以后再说".
        backend.setInitUpdate(update(2));
        start();
        DownSeekBar bar = waitForDialog(DownSeekBar.class);
        assertEquals("以后再说", text(bar, "hl_btn_cancel"));
        EvtelixPlaySdk.getInstance().login(game);
        // The login is refused with -1 while the dialog is open, but it is kept and run later.
        assertEquals(asList("login -1 初始化接口还在进行中或强更dialog还未关闭，延迟登录"), got);
        // peek leaves the Intent in place, so the later getNextStartedActivity still sees the
        // login screen.
        assertEquals(null, shadowOf(game).peekNextStartedActivity());
        click(bar, "hl_btn_cancel");
        // Closing the dialog finishes init, and its line comes after the refused login line at
        // index 0.
        assertEquals("init 0 初始化成功", got.get(1));
        waitFor("queued login", () -> shadowOf(game).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        assertInitsAfterRestartWithoutAnotherDialog();
    }

    // Rule: a failed update download says so, and the button starts it again.
    @Test
    public void failedDownloadCanBeStartedAgain() throws Exception {
        // The url points at a path the backend does not serve, so the download fails.
        backend.setInitUpdate(update(2).put("url", backend.url() + "/download/missing"));
        start();
        DownSeekBar bar = waitForDialog(DownSeekBar.class);
        click(bar, "hl_btn_confirm");
        waitFor("failure", () -> "下载失败，请检查存储权限是否为允许".equals(ShadowToast.getTextOfLatestToast()));
        // The same confirm button starts the download again, which gives a second request to the
        // same path.
        click(bar, "hl_btn_confirm");
        waitFor("second try", () -> sent("/download/missing").size() == 2);
    }

    // Login verify: the game gets user_id, timestamp and the backend's cp_sign; then the real-name form refuses a bad ID unsent and can be sent again after an answer it cannot read.
    @Test
    public void loginVerifySignsTheGameAndRealNameFormFollows() throws Exception {
        // Turns on real name at login only.
        backend.setRealNameSwitch(1, 0);
        startAndInit();
        String userId = login();
        // Strips the 8-character prefix "login 0 " and parses the rest of the login message as
        // JSON.
        JSONObject result = new JSONObject(got.get(1).substring("login 0 ".length()));
        assertEquals(userId, result.getString("user_id"));
        // cp_sign must equal what the backend computes for this user id and the returned
        // timestamp.
        assertEquals(backend.cpSign(userId, result.getString("timestamp")), result.getString("cp_sign"));
        assertEquals(userId, EvtelixPlaySdk.getInstance().getCurrentUserId());

        RealNameDialog form = waitForDialog(RealNameDialog.class);
        assertEquals(View.VISIBLE, view(form.getWindow().getDecorView(), "hl_iv_close").getVisibility());
        // Differs from GOOD_ID only in its last character, and the form rejects it before sending
        // anything.
        realName(form, "110105194912310021");
        assertEquals("您输入的身份证不合法", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        assertTrue(sent("/fuse/v1/user/realName").isEmpty());
        // The next real-name answer carries only anti_status, which the SDK cannot use as a reply.
        backend.answerNext("/fuse/v1/user/realName", new JSONObject().put("anti_status", 0));
        realName(form, GOOD_ID);
        waitFor("unusable answer", () -> "绑定身份证失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the confirm button is enabled again, so the same form can be resent.
        assertTrue(view(form.getWindow().getDecorView(), "hl_btn_confirm").isEnabled());
        realName(form, GOOD_ID);
        waitFor("form closed", () -> !form.isShowing());
        // Index 0 is the first real-name request, the one given the unusable answer; it carries
        // the same form data as the resend.
        JSONObject request = sent("/fuse/v1/user/realName").get(0);
        // pos 0 marks the real-name request made at login.
        assertEquals(asList(userId, "张三", GOOD_ID, 0), asList(request.get("user_id"), request.get("id_name"), request.get("id_number"), request.get("pos")));
        assertEquals(1, backend.getUser(userId).getInt("real_name"));
    }

    // Login verify code 119: the game gets -1 and the backend's tips, whose button ends the game.
    @Test
    public void refusedLoginShowsTipsThatEndTheGame() throws Exception {
        // nanoTime keeps the account name unique across tests.
        String account = "banned" + System.nanoTime();
        backend.banUser(backend.addAccount(account, "secret01"), "您已被限制登录");
        startAndInit();
        loginWithAccount(game, account, "secret01");
        waitFor("login result", () -> got.size() > 1);
        // Code 119 from login verify reaches the game as -1 with a fixed message, while the ban
        // reason goes to the tips dialog.
        assertEquals("login -1 登录失败", got.get(1));
        TipsDialog tips = waitForDialog(TipsDialog.class);
        assertEquals("您已被限制登录", text(tips, "hl_dialog_content"));
        expectExit(() -> click(tips, "hl_dialog_btn_right"));
        assertTrue(game.isFinishing());
    }

    // Rule: login verify data the SDK cannot read fails the login with -1, as a refusal does.
    @Test
    public void unreadableLoginVerifyFailsTheLogin() throws Exception {
        startAndInit();
        // The next login verify answer holds only user_id, which the SDK cannot use.
        backend.answerNext("/fuse/v1/user/loginVerify", new JSONObject().put("user_id", "1"));
        login();
        assertEquals("login -1 登录失败", got.get(1));
    }

    // Real name before pay, then the order is created, cached in SQLite and polled until paid, then charged on the platform.
    @Test
    public void payAsksRealNameThenCachesAndPollsTheOrder() throws Exception {
        // Turns on real name before pay only.
        backend.setRealNameSwitch(0, 1);
        startAndInit();
        String userId = login();
        EvtelixPlaySdk.getInstance().pay(game, charge(600));
        RealNameDialog form = waitForDialog(RealNameDialog.class);
        // No order is created until the real-name form is done.
        assertTrue(orders().isEmpty());
        realName(form, GOOD_ID);
        waitFor("order", () -> !orders().isEmpty() && payPages() > 0);
        // pos 1 marks the real-name request made before pay.
        assertEquals(1, sent("/fuse/v1/user/realName").get(0).getInt("pos"));
        String orderId = orders().get(0);
        JSONObject order = backend.getOrder(orderId);
        assertEquals(asList(userId, "cp-1", 600, "sign-600"), asList(order.get("user_id"), order.get("cp_order_id"), order.get("amount"), order.get("cp_sign")));
        // The created order is also cached in the local SQLite table.
        assertEquals(asList(orderId), cachedOrders());

        // Pay pages opened so far; the paid poll must add exactly one more.
        long pages = payPages();
        // Advancing one minute makes the first status poll run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor("first poll", () -> sent("/fuse/v1/order/status").size() == 1);
        // The order is still unpaid, so the poll leaves it cached.
        assertEquals(asList(orderId), cachedOrders());
        waitOut(1100);
        backend.markOrderPaid(orderId);
        // Two more minutes bring the clock to minute 3, where the next poll finds the order paid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        waitFor("poll at minute 3", () -> cachedOrders().isEmpty());
        // Exactly one poll ran between minute 1 and minute 3.
        assertEquals(2, sent("/fuse/v1/order/status").size());
        // The paid order opens one more pay page for the platform charge.
        assertEquals(pages + 1, payPages());
    }

    // Rule: an order the backend refuses is neither cached nor charged.
    @Test
    public void refusedOrdersAreDropped() throws Exception {
        startAndInit();
        login();
        // An amount of 0 is refused by the backend with "充值金额错误".
        EvtelixPlaySdk.getInstance().pay(game, charge(0));
        waitFor("refusal", () -> "充值金额错误".equals(ShadowToast.getTextOfLatestToast()));
        // The create request was sent, but the refusal leaves nothing cached and opens no pay
        // page.
        assertEquals(1, sent("/fuse/v1/order/create").size());
        assertTrue(cachedOrders().isEmpty());
        assertEquals(0, payPages());
    }

    // The heartbeat, scheduled every 60 s after login, opens the real-name form with the tips on is_resume 0 (not real-named).
    @Test
    public void heartbeatStopOpensRealNameForm() throws Exception {
        startAndInit();
        String userId = login();
        // Reads FuseManager's static instance so the heartbeat can be run without waiting 60 s.
        Field fuse = Class.forName("cn.evtelix.gamesdk.FuseManager").getDeclaredField("fuseManager");
        fuse.setAccessible(true);
        ScheduledThreadPoolExecutor worker = (ScheduledThreadPoolExecutor) field(field(fuse.get(null), "mScheduledWorker"), "executor");
        // The task at the head of the worker's queue is taken as the heartbeat scheduled at login.
        RunnableScheduledFuture<?> beat = (RunnableScheduledFuture<?>) worker.getQueue().peek();
        assertTrue(beat.isPeriodic());
        // Over 50 s still remain before the first beat, consistent with a 60 s period that has not
        // yet run.
        assertTrue(beat.getDelay(TimeUnit.SECONDS) > 50);
        // Removed from the executor and run on the test thread, so it beats once, right now.
        worker.remove(beat);
        beat.run();
        RealNameDialog form = waitForDialog(RealNameDialog.class);
        assertEquals("您还未实名认证，请完成实名认证后继续游戏", text(form, "hl_tv_tips_top"));
        JSONObject request = sent("/fuse/v1/user/heartbeat").get(0);
        // The heartbeat sends the user id and its 60 s interval.
        assertEquals(asList(userId, 60), asList(request.get("user_id"), request.get("interval")));
    }

    /** The game's process starts again: init succeeds and no dialog beyond the one already shown opens. */
    private void assertInitsAfterRestartWithoutAnotherDialog() throws Exception {
        restartProcess();
        got.clear();
        start();
        waitFor("init", () -> !got.isEmpty());
        assertEquals(asList("init 0 初始化成功"), got);
        // The dialog shown before the restart still counts, so a count of 1 means no new dialog
        // opened.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    private void start() {
        // A plain Activity stands in for the game; GameInitInfo is left empty.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        EvtelixPlaySdk.getInstance().init(game, new GameInitInfo(), callback);
        // Idles the main looper so results the SDK posted during init are delivered before start
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * For tests that need init to have succeeded without any notice or update.
     */
    private void startAndInit() {
        start();
        waitFor("init", () -> !got.isEmpty());
        assertEquals(asList("init 0 初始化成功"), got);
    }

    /**
     * Creates a fresh backend account and logs in with it, then waits for a second got entry,
     * which may be a success or a failure. Returns the backend's user id for that account.
     */
    private String login() {
        String account = "f" + System.nanoTime();
        String userId = backend.addAccount(account, "secret01");
        loginWithAccount(game, account, "secret01");
        waitFor("login result", () -> got.size() > 1);
        return userId;
    }

    /**
     * showCount goes to show_count and intercept to is_intercept_login; the url is the backend's
     * privacy page.
     */
    private JSONObject notice(int showCount, int intercept) throws Exception {
        return new JSONObject().put("title", "公告").put("content", "<p>今晚维护</p>").put("url", backend.url() + "/privacy")
                .put("show_count", showCount).put("is_intercept_login", intercept);
    }

    /**
     * model goes into the update; the tests use 1 for forced and 2 for optional.
     */
    private JSONObject update(int model) throws Exception {
        return new JSONObject().put("update_id", "7").put("title", "新版本").put("content", "<p>修复问题</p>")
                .put("is_update", 1).put("model", model).put("url", backend.url() + "/download/game_v2.apk");
    }

    /**
     * Waits until the latest dialog is of the requested type and showing; earlier dialogs are
     * ignored.
     */
    private <T extends Dialog> T waitForDialog(Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /**
     * Idles after the click so that work the click posted has run.
     */
    private void click(Dialog dialog, String id) {
        view(dialog.getWindow().getDecorView(), id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Dialog dialog, String id) {
        return this.<TextView>view(dialog.getWindow().getDecorView(), id).getText().toString();
    }

    /**
     * Always fills the name 张三 and only varies the ID number.
     */
    private void realName(RealNameDialog form, String idNumber) {
        this.<EditText>view(form.getWindow().getDecorView(), "hl_et_id_name").setText("张三");
        this.<EditText>view(form.getWindow().getDecorView(), "hl_et_id_number").setText(idNumber);
        click(form, "hl_btn_confirm");
    }

    private List<String> orders() {
        // Slices off orders that existed before the test, using a fresh id list for each call.
        return backend.getOrderIds().subList(ordersBefore, backend.getOrderIds().size());
    }

    private List<String> cachedOrders() {
        // Order ids read from the SDK's SQLite cache through OrderDbUtils.
        return OrderDbUtils.queryAllData(app).stream().map(CacheOrderInfo::getOrderId).collect(Collectors.toList());
    }

    /**
     * getNextStartedActivity removes each Intent it returns, so components seen are kept here to
     * count them across calls.
     */
    private final List<String> started = new ArrayList<>();

    /**
     * Drains the app's started Intents into started and counts the ones for
     * EvtelixWebWithOutX5Activity.
     */
    private long payPages() {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(String.valueOf(i.getComponent()));
        }
        return started.stream().filter(s -> s.contains(EvtelixWebWithOutX5Activity.class.getName())).count();
    }

    private void network(boolean on) {
        // on sets a connected Wi-Fi network as active; off clears it to null.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The connectivity broadcast lets the download notice the change; idling delivers it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class of owner, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
