package cn.evtelix.example;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.evtelix.backend.BackendStandIn;
import cn.evtelix.core.impl.login.LoginActivity;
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
import java.security.Permission;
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

    private long loginAt;

    // Job 1: the host Application's hooks reach FuseSdkImpl in the main process; requests carry the asset config.
    @Test
    public void applicationHooksReachTheFuseLayer() throws Exception {
        assertEquals(1, logged("evtelix_fuse", "EvtelixPlaySDK attachApplication ..."));
        assertEquals(1, logged("evtelix_fuse", "EvtelixPlaySDK initApplication ..."));
        assertEquals(1, logged("evtelix_fuse", " msa error ，code :-1, msg :no OAID provider on this device"));
        startGame();
        JSONObject common = null;
        for (BackendStandIn.Request r : backend.getRequests()) {
            if (r.path.equals("/fuse/v1/sdk/init")) common = new JSONObject(r.body).getJSONObject("common");
        }
        assertEquals("1001 evtelix 1 0 100 evtelix", common.get("gid") + " " + common.get("game_site") + " "
                + common.get("cid") + " " + common.get("form_id") + " " + common.get("aid") + " " + common.get("channel_alias"));
    }

    // Job 2: permissions asked and granted, splash with HL_HAS_SPLASH, then the game by its action; without the flag straight on.
    @Test
    public void welcomeAsksPermissionsShowsSplashAndOpensTheGame() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        PermissionsGrantActivity ask = nextActivity(welcome, PermissionsGrantActivity.class);
        String[] asked = shadowOf(ask).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked);
        shadowOf(app).grantPermissions(asked);
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View splash = ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getResources().getIdentifier("evtelix_welcome", "drawable", app.getPackageName()),
                shadowOf(splash.getBackground()).getCreatedFromResId());
        assertOpensTheGame(welcome);

        WelcomeActivity plain = Robolectric.buildActivity(NoSplashWelcome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, ((ViewGroup) plain.findViewById(android.R.id.content)).getChildCount());
        assertOpensTheGame(plain);
    }

    public static class NoSplashWelcome extends WelcomeActivity {
        private AssetManager assets;

        @Override
        public AssetManager getAssets() {
            try {
                if (assets == null) {
                    File apk = File.createTempFile("nosplash", ".apk");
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

    private void assertOpensTheGame(Activity welcome) {
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(app.getPackageName(), intent.getAction());
        assertEquals(GameActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        assertTrue(welcome.isFinishing());
    }

    // Job 3 (+ job 16 getCurrentUserId): init reaches OnlySDK.onResult(1); account login gives {"token": cp_sign}.
    @Test
    public void initThenAccountLoginReachesTheGame() throws Exception {
        ActivityController<GameActivity> game = startGame();
        assertEquals(Integer.valueOf(1), OnlySDK.getInstance().getResultCode());
        System.out.println("game received init: " + OnlySDK.getInstance().getResultCode() + " " + OnlySDK.getInstance().getResultMsg());

        long start = System.currentTimeMillis() / 1000;
        String userId = login(game.get());
        String token = new JSONObject(OnlySDK.getInstance().getLoginResult()).getString("token");
        System.out.println("game received login: " + OnlySDK.getInstance().getLoginResult());
        boolean signed = false;
        for (long ts = start; ts <= System.currentTimeMillis() / 1000; ts++) {
            signed |= token.equals(backend.cpSign(userId, String.valueOf(ts)));
        }
        assertTrue(signed);
        assertEquals(userId, EvtelixPlaySdk.getInstance().getCurrentUserId());
    }

    // Job 8: switching account clears the saved token and opens the account screen.
    @Test
    public void logoutOpensTheAccountScreenWithTheTokenCleared() {
        GameActivity game = startGame().get();
        login(game);
        assertFalse(savedToken().isEmpty());
        waitFor("switch-account interval", () -> System.currentTimeMillis() - loginAt > 1500);
        click(game, "切换账号");
        LoginActivity login = nextActivity(game, LoginActivity.class);
        screen(login, "AccountFragment");
        assertEquals("", savedToken());
        assertEquals("", EvtelixPlaySdk.getInstance().getCurrentUserId());
    }

    // Job 10: role types 2, 3, 4 reach the backend as report types 0, 1, 2; type 1 sends nothing.
    @Test
    public void roleDataReachesTheBackendByType() throws Exception {
        GameActivity game = startGame().get();
        String userId = login(game);
        UserExtraData other = new UserExtraData();
        other.setDataType(1);
        OnlySDK.getInstance().getUser().submitExtraData(other);
        String[] buttons = {"创建角色", "进入游戏", "角色升级"};
        for (int i = 0; i < buttons.length; i++) {
            click(game, buttons[i]);
            int n = i + 1;
            waitFor("role report " + n, () -> backend.getRoleReports().size() >= n);
        }
        List<JSONObject> reports = backend.getRoleReports();
        assertEquals(3, reports.size());
        for (int i = 0; i < 3; i++) {
            JSONObject r = reports.get(i);
            assertEquals(i + " " + userId + " 10001 1", r.get("report_type") + " " + r.get("user_id") + " " + r.get("role_id") + " " + r.get("server_id"));
        }
        assertEquals("2", reports.get(2).getString("role_level"));
        System.out.println("game received role reports: report_type 0, 1, 2 for user " + userId);
    }

    // Job 9 start: the example's pay creates the order with its sign and opens the pay page; no sign is refused.
    @Test
    public void payFromTheGameOpensThePayPageAndNeedsASign() throws Exception {
        GameActivity game = startGame().get();
        String userId = login(game);
        long paidAt = System.currentTimeMillis();
        click(game, "充值 6 元");
        waitFor("pay page", () -> shadowOf(game).peekNextStartedActivity() != null);
        JSONObject order = backend.getOrder(backend.getOrderIds().get(0));
        assertEquals(userId + " example-sign https://game.example/pay/notify 6",
                order.get("user_id") + " " + order.get("cp_sign") + " " + order.get("cp_notify_url") + " " + order.get("amount"));
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(EvtelixWebWithOutX5Activity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(EvtelixWebWithOutX5Activity.EXTRA_URL);
        assertTrue(url, url.startsWith(backend.url() + "/charge?p="));
        System.out.println("game received pay: order " + order.get("order_id") + ", pay page " + url.substring(0, url.indexOf('?')));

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
        waitFor("pay interval", () -> System.currentTimeMillis() - paidAt > 1500);
        OnlySDK.getInstance().getPay().pay(unsigned);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("OnlySDK", "pay json err  {}"));
        assertEquals(1, logged("evtelix_fuse", "订单信息签名不合法"));
        assertEquals(1, backend.getOrderIds().size());
    }

    // Job 12: the SDK's exit dialog goes on with "继续游戏" and ends the game with "退出游戏".
    @Test
    public void exitDialogEndsTheGameOnlyOnConfirm() {
        GameActivity game = startGame().get();
        click(game, "退出");
        Dialog dialog = ShadowDialog.getLatestDialog();
        view(dialog.getWindow().getDecorView(), "hl_core_dialog_right").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        game.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        Integer status = exitStatus(view(again.getWindow().getDecorView(), "hl_core_dialog_left"));
        assertTrue(game.isFinishing());
        assertEquals(Integer.valueOf(0), status);
        System.out.println("game received exit: finishing " + game.isFinishing() + ", System.exit(" + status + ")");
    }

    private static Integer exitStatus(View button) {
        Integer[] status = new Integer[1];
        SecurityManager noExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        };
        try {
            System.setSecurityManager(noExit);
        } catch (UnsupportedOperationException e) {
            throw new AssertionError("this JVM cannot veto System.exit: run on JDK 17, or 18-23 with -Djava.security.manager=allow", e);
        }
        try {
            button.performClick();
        } catch (SecurityException vetoed) {
            assertTrue(vetoed.getMessage().startsWith("exit"));
        } finally {
            System.setSecurityManager(null);
        }
        return status[0];
    }

    // Job 15: lifecycle, activity results and permission results reach the channel (and the platform impl for results).
    @Test
    public void lifecycleReachesTheChannelAndPlatform() {
        ActivityController<GameActivity> game = startGame();
        ShadowLog.clear();
        game.pause().stop().restart().resume().newIntent(new Intent());
        shadowOf(game.get()).callOnActivityResult(7, Activity.RESULT_OK, new Intent());
        game.get().onRequestPermissionsResult(8, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        String[] once = {"onPause", "onStop", "onReStart", "onStart", "onResume"};
        for (String hook : once) {
            assertEquals(hook, 1, logged("evtelix_core", "EvtelixCoreSdk." + hook));
        }
        String[] both = {"onNewIntent", "onActivityResult", "onRequestPermissionsResult"};
        for (String hook : both) {
            assertEquals(hook, 2, logged("evtelix_core", "EvtelixCoreSdk." + hook));
        }
    }

    // Job 16: checkPermission with instead true asks for the caller's list, with false for the SDK's own ungranted ones.
    @Test
    public void checkPermissionAsksForTheRightList() {
        GameActivity game = startGame().get();
        List<String[]> results = new ArrayList<>();
        IPermissionCallback callback = (granted, denied) -> results.add(granted);
        String[] camera = {Manifest.permission.CAMERA};
        EvtelixPlaySdk.getInstance().checkPermission(game, camera, callback, false);
        assertEquals(1, results.size());
        assertNull(results.get(0));
        assertNull(shadowOf(game).getNextStartedActivity());

        EvtelixPlaySdk.getInstance().checkPermission(game, camera, callback, true);
        assertArrayEquals(camera, nextActivity(game, PermissionsGrantActivity.class).getIntent()
                .getStringArrayExtra(PermissionsGrantActivity.EXTRA_PERMISSIONS));

        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        EvtelixPlaySdk.getInstance().checkPermission(game, camera, callback, false);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, nextActivity(game, PermissionsGrantActivity.class)
                .getIntent().getStringArrayExtra(PermissionsGrantActivity.EXTRA_PERMISSIONS));
        assertEquals(1, results.size());
    }

    // Job 3 failure (+ job 16 logHandler): a failed fuse init sends the game no result; its log handler gets the SDK's lines.
    @Test
    public void failedInitSendsNoResultAndTheLogHandlerSaysWhy() {
        List<String> lines = new ArrayList<>();
        EvtelixPlaySdk.getInstance().logHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                lines.add(String.valueOf(msg.obj));
            }
        });
        backend.failInit(true);
        try {
            GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
            String failed = "response : " + backend.url() + "/fuse/v1/sdk/init {\"code\":1011";
            waitFor("fuse init failure", () -> ShadowLog.getLogsForTag("evtelix_core").stream().anyMatch(i -> i.msg.startsWith(failed)));
            assertNull(OnlySDK.getInstance().getResultCode());
            click(game, "登录");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(lines.contains("登录失败，聚合SDK未初始化或初始化失败"));
            assertNull(shadowOf(game).getNextStartedActivity());
        } finally {
            backend.failInit(false);
        }
    }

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

    private static void click(Activity game, String text) {
        ViewGroup buttons = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static int logged(String tag, String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (msg.equals(item.msg)) n++;
        }
        return n;
    }
}
