/*
 * Tests that run the example game through the OnlySDK plug-in under Robolectric, each from
 * GameActivity's start to what the game receives. Most tests begin with startGame, which waits for
 * the init result, then log in through the SDK's account screen and press the game's buttons by
 * their text. They then check OnlySDK's stored result, exact log lines, and the request bodies the
 * backend recorded since the test began. login stores its start time in loginAt, which the
 * switch-account test uses to time its click. NoSplashWelcome gives WelcomeActivity an asset set
 * whose properties turn the splash off.
 */
package cn.evtelix.example;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.nat.EvtelixJavaScriptImpl;
import cn.evtelix.core.nat.EvtelixWebWithOutX5Activity;
import cn.evtelix.core.utils.SessionUtils;
import cn.evtelix.gamesdk.EvtelixPlaySdk;
import cn.evtelix.gamesdk.WelcomeActivity;
import cn.evtelix.gamesdk.base.inter.IPermissionCallback;
import cn.evtelix.support.permission.PermissionsGrantActivity;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.PayParams;
import com.zallazo.sdk.UserExtraData;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs a game runs through the OnlySDK plug-in, each from its start to what the game receives.
 */
public class GameFlowTest extends GameTestBase {

    /**
     * Wall-clock milliseconds just before login() submits the account, so that a later step can
     * wait a set time after it.
     */
    private long loginAt;

    // The host Application's hooks reach FuseSdkImpl in the main process; requests carry the asset config.
    @Test
    public void applicationHooksReachTheFuseLayer() throws Exception {
        // The Application hooks ran when Robolectric built GameApp, before this test, so each line
        // must appear exactly once; logged compares the whole message text.
        assertEquals(1, logged("evtelix_fuse", "EvtelixPlaySDK attachApplication ..."));
        assertEquals(1, logged("evtelix_fuse", "EvtelixPlaySDK initApplication ..."));
        assertEquals(1, logged("evtelix_fuse", " msa error ，code :-1, msg :no OAID provider on this device"));
        // Starting the game sends the init request; its "common" object is checked against the
        // asset config.
        startGame();
        JSONObject common = sent("/fuse/v1/sdk/init").get(0).getJSONObject("common");
        // Joining the six fields with spaces lets one assertion show every mismatched field at
        // once, e.g. "1001 evtelix 1 0 100 evtelix".
        assertEquals("1001 evtelix 1 0 100 evtelix", common.get("gid") + " " + common.get("game_site") + " "
                + common.get("cid") + " " + common.get("form_id") + " " + common.get("aid") + " " + common.get("channel_alias"));
    }

    // Permissions asked and granted, splash with HL_HAS_SPLASH, then the game by its action; without the flag straight on.
    @Test
    public void welcomeAsksPermissionsShowsSplashAndOpensTheGame() {
        // grantAndBind granted this permission; denying it again before WelcomeActivity starts
        // leaves it the only permission asked for.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        PermissionsGrantActivity ask = nextActivity(welcome, PermissionsGrantActivity.class);
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked);
        // The shadow application must see the grant before the result is delivered, so that checks
        // made in the callback find it granted.
        shadowOf(app).grantPermissions(asked);
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Advancing the clock 500 ms runs the delayed steps, including the move to the game that
        // assertOpensTheGame then checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The splash is the content root's first child, and its background must come from the
        // evtelix_welcome drawable.
        View splash = ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getResources().getIdentifier("evtelix_welcome", "drawable", app.getPackageName()),
                shadowOf(splash.getBackground()).getCreatedFromResId());
        assertOpensTheGame(welcome);

        // With HL_HAS_SPLASH=false the content stays empty, yet the game opens after the same
        // wait.
        WelcomeActivity plain = Robolectric.buildActivity(NoSplashWelcome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, ((ViewGroup) plain.findViewById(android.R.id.content)).getChildCount());
        assertOpensTheGame(plain);
    }

    public static class NoSplashWelcome extends WelcomeActivity {
        private AssetManager assets;

        /**
         * Builds, once per instance, a temporary zip whose only entry is the properties file under
         * assets/, then points a reflectively created AssetManager at it through addAssetPath;
         * later calls return that manager, and any failure becomes an IllegalStateException.
         */
        @Override
        public AssetManager getAssets() {
            try {
                if (assets == null) {
                    File apk = File.createTempFile("nosplash", ".apk");
                    // The file is removed only when the JVM exits, not when the Activity ends.
                    apk.deleteOnExit();
                    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
                        out.putNextEntry(new ZipEntry("assets/evtelix/evtelix_game.properties"));
                        out.write("HL_HAS_SPLASH=false\n".getBytes("UTF-8"));
                    }
                    assets = AssetManager.class.newInstance();
                    AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
                }
                return assets;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * getNextStartedActivity consumes the intent: its action must be the package name, the package
     * manager must resolve it to GameActivity, and the welcome must be finishing.
     */
    private void assertOpensTheGame(Activity welcome) {
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(app.getPackageName(), intent.getAction());
        assertEquals(GameActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        assertTrue(welcome.isFinishing());
    }

    // Init reaches OnlySDK.onResult(1), and getCurrentUserId; account login gives {"token": cp_sign}.
    @Test
    public void initThenAccountLoginReachesTheGame() throws Exception {
        ActivityController<GameActivity> game = startGame();
        assertEquals(Integer.valueOf(1), OnlySDK.getInstance().getResultCode());
        System.out.println("game received init: " + OnlySDK.getInstance().getResultCode() + " " + OnlySDK.getInstance().getResultMsg());

        // The signing second is not known exactly, so every second from the start of login to now
        // is tried; e.g. start 1000 and now 1002 try 1000, 1001 and 1002, and |= keeps a match
        // once found.
        long start = System.currentTimeMillis() / 1000;
        String userId = login(game.get());
        String token = new JSONObject(OnlySDK.getInstance().getLoginResult()).getString("token");
        System.out.println("game received login: " + OnlySDK.getInstance().getLoginResult());
        boolean signed = false;
        for (long ts = start; ts <= System.currentTimeMillis() / 1000; ts++) {
            signed |= token.equals(backend.cpSign(userId, String.valueOf(ts)));
        }
        assertTrue(signed);
        // The user id returned by the backend must also be what the SDK reports as current.
        assertEquals(userId, EvtelixPlaySdk.getInstance().getCurrentUserId());
    }

    // Through the plug-in: a refused login reaches the game as a result with the SDK's code.
    @Test
    public void refusedLoginReachesTheGame() {
        // addAccount returns the new user's id, which banUser then refuses with that message.
        backend.banUser(backend.addAccount("banned01", "secret01"), "您已被限制登录");
        ActivityController<GameActivity> game = startGame();
        loginWithAccount(game.get(), "banned01", "secret01");
        // A refused login gives result code -1, and no login result is stored.
        waitFor("login result", () -> OnlySDK.getInstance().getResultCode() == -1);
        assertEquals("登录失败", OnlySDK.getInstance().getResultMsg());
        assertNull(OnlySDK.getInstance().getLoginResult());
    }

    // Switching account clears the saved token and opens the account screen.
    @Test
    public void logoutOpensTheAccountScreenWithTheTokenCleared() {
        GameActivity game = startGame().get();
        login(game);
        // savedToken reads the token of the last session saved on the device.
        assertFalse(savedToken().isEmpty());
        // The click comes only after more than 1500 ms have passed since loginAt.
        waitFor("switch-account interval", () -> System.currentTimeMillis() - loginAt > 1500);
        click(game, "切换账号");
        LoginActivity login = nextActivity(game, LoginActivity.class);
        screen(login, "AccountFragment");
        // After switching, both the saved token and the current user id are empty strings, not
        // null.
        assertEquals("", savedToken());
        assertEquals("", EvtelixPlaySdk.getInstance().getCurrentUserId());
    }

    // Role types 2, 3, 4 reach the backend as report types 0, 1, 2; type 1 sends nothing.
    @Test
    public void roleDataReachesTheBackendByType() throws Exception {
        GameActivity game = startGame().get();
        String userId = login(game);
        // A data type of 1 is submitted first; since exactly three reports follow, with report
        // types from 0 upward, it adds none.
        UserExtraData other = new UserExtraData();
        other.setDataType(1);
        OnlySDK.getInstance().getUser().submitExtraData(other);
        String[] buttons = {"创建角色", "进入游戏", "角色升级"};
        // Each click waits until the report count reaches i + 1, so reports keep click order and
        // report i carries report_type i.
        for (int i = 0; i < buttons.length; i++) {
            click(game, buttons[i]);
            int n = i + 1;
            waitFor("role report " + n, () -> backend.getRoleReports().size() >= n);
        }
        List<JSONObject> reports = backend.getRoleReports();
        assertEquals(3, reports.size());
        for (int i = 0; i < 3; i++) {
            JSONObject r = reports.get(i);
            // For i = 0 the expected line is "0 <userId> 10001 1".
            assertEquals(i + " " + userId + " 10001 1", r.get("report_type") + " " + r.get("user_id") + " " + r.get("role_id") + " " + r.get("server_id"));
        }
        // Only the level-up report, the third, is checked for role_level "2".
        assertEquals("2", reports.get(2).getString("role_level"));
        System.out.println("game received role reports: report_type 0, 1, 2 for user " + userId);
    }

    // The example's pay creates the signed order and opens the pay page, whose URL decrypts on the backend to it; jsCallback 0 and 1 reach payOnFinish; no sign is refused unsent.
    @Test
    public void payFromTheGameReachesThePayPageAndItsResult() throws Exception {
        GameActivity game = startGame().get();
        String userId = login(game);
        // Taken before the first pay so that the unsigned pay can wait out the interval from it.
        long paidAt = System.currentTimeMillis();
        click(game, "充值 6 元");
        // The pay page opens only after the order is created on another thread; peek leaves the
        // intent for getNextStartedActivity below.
        waitFor("pay page", () -> shadowOf(game).peekNextStartedActivity() != null);
        JSONObject order = backend.getOrder(backend.getOrderIds().get(0));
        assertEquals(userId + " example-sign https://game.example/pay/notify 6",
                order.get("user_id") + " " + order.get("cp_sign") + " " + order.get("cp_notify_url") + " " + order.get("amount"));
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(EvtelixWebWithOutX5Activity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra(EvtelixWebWithOutX5Activity.EXTRA_URL);
        assertTrue(url, url.startsWith(backend.url() + "/charge?p="));
        // Fetching the page URL makes the backend record a /charge body, whose order_id must match
        // the created order, so the p parameter leads to that order.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        assertEquals(order.get("order_id"), sent("/charge").get(0).get("order_id"));

        EvtelixWebWithOutX5Activity web = Robolectric.buildActivity(EvtelixWebWithOutX5Activity.class, intent).setup().get();
        // The WebView is the first child of the container view.
        WebView webView = (WebView) ((ViewGroup) view(web.getWindow().getDecorView(), "hl_core_webview_container")).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The page's JavaScript interface is registered under the name "evtelix".
        EvtelixJavaScriptImpl page = (EvtelixJavaScriptImpl) shadowOf(webView).getJavascriptInterface("evtelix");
        // Status 0 must log code 0 and finish the web Activity; status 1 must log code -1. logged
        // counts exact lines, so == 1 also fails on a duplicate.
        page.jsCallback("{\"status\":0}");
        waitFor("pay result 0", () -> logged("OnlySDK", "code:0result:支付流程完成") == 1);
        assertTrue(web.isFinishing());
        page.jsCallback("{\"status\":1}");
        waitFor("pay result -1", () -> logged("OnlySDK", "code:-1result:支付失败") == 1);
        System.out.println("game received pay: order " + order.get("order_id") + ", pay page " + url.substring(0, url.indexOf('?')));

        // Every field the example's pay sets is given here except a sign. The SDK refuses it:
        // OnlySDK logs the JSON error, the fuse layer logs the signature error, and the
        // create-order count stays at one.
        PayParams unsigned = new PayParams();
        unsigned.setProductId("gold_60");
        unsigned.setProductName("60元宝");
        unsigned.setPrice(6);
        unsigned.setServerId("1");
        unsigned.setServerName("一区");
        unsigned.setRoleId("10001");
        unsigned.setRoleName("勇者");
        unsigned.setRoleLevel(1);
        unsigned.setPayNotifyUrl("https://game.example/pay/notify");
        unsigned.setExtension("{}");
        // Clearing the interval between two pays, which waitOut's comment names, leaves the
        // missing sign as the only reason for refusal.
        waitFor("pay interval", () -> System.currentTimeMillis() - paidAt > 1500);
        OnlySDK.getInstance().getPay().pay(unsigned);
        // The refusal involves no network reply, so one idle is enough before the log checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("OnlySDK", "pay json err  {}"));
        assertEquals(1, logged("evtelix_fuse", "订单信息签名不合法"));
        assertEquals(1, sent("/fuse/v1/order/create").size());
    }

    // The SDK's exit dialog goes on with "继续游戏" and ends the game with "退出游戏".
    @Test
    public void exitDialogEndsTheGameOnlyOnConfirm() {
        GameActivity game = startGame().get();
        // The game's exit button opens the SDK dialog; its right button closes it and leaves the
        // game running.
        click(game, "退出");
        Dialog dialog = ShadowDialog.getLatestDialog();
        view(dialog.getWindow().getDecorView(), "hl_core_dialog_right").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        // Back opens a new dialog rather than reusing the closed one.
        game.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        // expectExit vetoes System.exit and asserts status 0; the game must already be finishing
        // when the exit is called.
        expectExit(() -> view(again.getWindow().getDecorView(), "hl_core_dialog_left").performClick());
        assertTrue(game.isFinishing());
        System.out.println("game received exit: finishing " + game.isFinishing() + ", System.exit(0)");
    }

    // Lifecycle, activity results, permission results and the game's end reach the channel
    // and the platform impl: both are the core here, so each hook arrives twice.
    @Test
    public void lifecycleReachesTheChannelAndPlatform() {
        ActivityController<GameActivity> game = startGame();
        // Clearing the log leaves startGame's own lifecycle calls out of the counts.
        ShadowLog.clear();
        // This runs pause, stop, restart, start, resume and newIntent; the later pause, stop,
        // destroy makes onPause and onStop happen twice each. Every hook is logged once by the
        // channel and once by the platform impl, so counts are 2, or 4 for those two.
        game.pause().stop().restart().resume().newIntent(new Intent());
        shadowOf(game.get()).callOnActivityResult(7, Activity.RESULT_OK, new Intent());
        game.get().onRequestPermissionsResult(8, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        game.pause().stop().destroy();
        String[] both = {"onReStart", "onStart", "onResume", "onNewIntent", "onActivityResult", "onRequestPermissionsResult"};
        for (String hook : both) {
            assertEquals(hook, 2, logged("evtelix_core", "EvtelixCoreSdk." + hook));
        }
        String[] calledTwice = {"onPause", "onStop"};
        for (String hook : calledTwice) {
            assertEquals(hook, 4, logged("evtelix_core", "EvtelixCoreSdk." + hook));
        }
        assertEquals(2, logged("evtelix_core", "EvtelixCoreSdk.onDestroy"));
        // Destroying the game unbinds exactly one service connection.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    // checkPermission with instead true asks for the caller's list (a denied one is not reported granted), with false for the SDK's own ungranted ones.
    @Test
    public void checkPermissionAsksForTheRightList() {
        GameActivity game = startGame().get();
        List<String[]> results = new ArrayList<>();
        // Only the granted array is recorded, so a null entry means the callback got null.
        IPermissionCallback callback = (granted, denied) -> results.add(granted);
        String[] camera = {Manifest.permission.CAMERA};
        // With false and no SDK permission missing, the callback runs at once with null and no
        // Activity starts.
        EvtelixPlaySdk.getInstance().checkPermission(game, camera, callback, false);
        assertEquals(1, results.size());
        assertNull(results.get(0));
        assertNull(shadowOf(game).getNextStartedActivity());

        // With true exactly the caller's list is asked for; denying it yields an empty granted
        // array, not null.
        EvtelixPlaySdk.getInstance().checkPermission(game, camera, callback, true);
        PermissionsGrantActivity ask = nextActivity(game, PermissionsGrantActivity.class);
        assertArrayEquals(camera, ask.getIntent().getStringArrayExtra(PermissionsGrantActivity.EXTRA_PERMISSIONS));
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, camera,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, results.get(1).length);

        // Once READ_PHONE_STATE is denied, false asks for it alone, leaving the camera out, and
        // the callback is not run yet, so the count stays 2.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        EvtelixPlaySdk.getInstance().checkPermission(game, camera, callback, false);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, nextActivity(game, PermissionsGrantActivity.class)
                .getIntent().getStringArrayExtra(PermissionsGrantActivity.EXTRA_PERMISSIONS));
        assertEquals(2, results.size());
    }

    /**
     * Tries player11, player12 and so on until addAccount returns an id; the backend lives for the
     * whole class, so earlier tests may already hold some of these names.
     */
    private String login(GameActivity game) {
        String userId = null;
        int n = 10;
        while (userId == null) {
            userId = backend.addAccount("player" + ++n, "secret01");
        }
        loginAt = System.currentTimeMillis();
        loginWithAccount(game, "player" + n, "secret01");
        waitFor("login result", () -> OnlySDK.getInstance().getLoginResult() != null);
        return userId;
    }

    private String savedToken() {
        return SessionUtils.getInstance().getLocalLastSession(app).getToken();
    }
}
