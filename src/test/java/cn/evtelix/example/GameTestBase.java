package cn.evtelix.example;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.evtelix.backend.BackendStandIn;
import cn.evtelix.core.impl.floating.FloatingCenterService;
import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.ui.EventEditText;
import cn.evtelix.gamesdk.EvtelixPlaySdk;
import cn.evtelix.gamesdk.base.entity.GameChargeInfo;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.OnlySDKApplication;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the example game as a device would: the OnlySDK host's Application, the game Activity and
 * the SDK, against the backend stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameTestBase.GameApp.class)
public abstract class GameTestBase {

    protected static BackendStandIn backend;

    /**
     * The host's Application, started like a new process whose saved host is the stand-in.
     */
    public static class GameApp extends OnlySDKApplication {
        @Override
        protected void attachBaseContext(Context base) {
            SdkStatics.reset();
            // A device's external storage has Android/data; Robolectric's starts empty.
            new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
            base.getSharedPreferences("app_init_update_info", Context.MODE_PRIVATE).edit()
                    .putString("sdk_url", backend.url()).putString("pay_url", backend.url()).commit();
            super.attachBaseContext(base);
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn();
        backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    protected Application app;
    private static int requestsBefore;

    @Before
    public void grantAndBind() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requestsBefore = backend.getRequests().size();
        // Robolectric hands bindService a null binder unless the service's own is registered.
        FloatingCenterService service = Robolectric.setupService(FloatingCenterService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FloatingCenterService.class), service.onBind(null));
    }

    /**
     * Starts the game Activity and waits for the SDK's init result.
     */
    protected ActivityController<GameActivity> startGame() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        waitFor("init result", () -> OnlySDK.getInstance().getResultCode() != null);
        return game;
    }

    /**
     * Runs the main looper until the condition holds; network answers arrive on other threads.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Builds the Activity that the given one started last, as Android would.
     */
    protected static <T extends Activity> T nextActivity(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no Activity started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the given wall-clock time pass, such as EvtelixPlaySdk's interval between two pays. */
    protected static void waitOut(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor("the pay interval", () -> System.currentTimeMillis() > end);
    }

    /** A charge with every field the SDK requires, as a game fills it in. */
    protected static GameChargeInfo charge(int amount) {
        GameChargeInfo info = new GameChargeInfo();
        info.setCpOrderId("cp-1");
        info.setServerId("1");
        info.setServerName("一区");
        info.setRoleId("10001");
        info.setRoleName("勇者");
        info.setRoleLevel("5");
        info.setRoleVipLevel("1");
        info.setProductId("gold_60");
        info.setProductName("60元宝");
        info.setAmount(amount);
        info.setRate(10);
        info.setCpNotifyUrl("https://game.example/notify");
        info.setCpSign("sign-" + amount);
        return info;
    }

    /**
     * Opens the SDK's login screen as the game does: through the plug-in when the game runs it,
     * else through EvtelixPlaySdk.
     */
    protected static LoginActivity openLogin(Activity game) {
        if (game == OnlySDK.getInstance().getContext()) {
            OnlySDK.getInstance().getUser().login();
        } else {
            EvtelixPlaySdk.getInstance().login(game);
        }
        LoginActivity login = nextActivity(game, LoginActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * Logs in through the SDK's account screen as a player would; returns the login screen.
     */
    protected LoginActivity loginWithAccount(Activity game, String account, String password) {
        LoginActivity login = openLogin(game);
        view(screen(login, "ChooseFragment"), "hl_core_tv_account_login").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View accountScreen = screen(login, "AccountFragment");
        this.<EventEditText>view(accountScreen, "hl_core_et_account").getEditText().setText(account);
        this.<EventEditText>view(accountScreen, "hl_core_et_pwd").getEditText().setText(password);
        view(accountScreen, "hl_core_btn_login").performClick();
        return login;
    }

    /**
     * The view of the login screen's fragment with this tag.
     */
    protected static View screen(LoginActivity login, String tag) {
        Fragment fragment = login.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getView();
    }

    protected static <T extends View> T view(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        T view = root.findViewById(id);
        assertNotNull(idName, view);
        return view;
    }

    /**
     * Clicks the example game's button with this text.
     */
    protected static void click(Activity game, String text) {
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

    /**
     * The JSON bodies the backend received for this path during this test, oldest first.
     */
    protected static List<JSONObject> sent(String path) {
        return backend.getRequests().stream().skip(requestsBefore).filter(r -> r.path.equals(path)).map(r -> {
            try {
                return r.body.isEmpty() ? new JSONObject() : new JSONObject(r.body);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).collect(Collectors.toList());
    }

    /**
     * How many log lines with this tag read exactly msg.
     */
    protected static int logged(String tag, String msg) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> msg.equals(item.msg)).count();
    }

    /**
     * Runs the action, which must end the game with System.exit(0); the exit is vetoed.
     */
    protected static void expectExit(Runnable action) {
        Integer[] status = new Integer[1];
        SecurityManager old = System.getSecurityManager();
        try {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int code) {
                    status[0] = code;
                    throw new SecurityException("exit " + code);
                }
            });
        } catch (UnsupportedOperationException e) {
            throw new AssertionError("this JVM cannot veto System.exit: run on JDK 17, or 18-23 with -Djava.security.manager=allow", e);
        }
        try {
            action.run();
        } catch (SecurityException vetoed) {
            // the exit, stopped
        } finally {
            System.setSecurityManager(old);
        }
        assertEquals("System.exit status", Integer.valueOf(0), status[0]);
    }

    /**
     * The game's process ends and starts again (saved files stay): fresh statics, then the host's
     * Application hooks run again. startGame() follows.
     */
    protected void restartProcess() throws Exception {
        SdkStatics.reset();
        java.lang.reflect.Method setApplication = OnlySDK.class.getDeclaredMethod("setApplication", Application.class);
        setApplication.setAccessible(true);
        setApplication.invoke(OnlySDK.getInstance(), app);
        com.zallazo.sdk.IApplicationListener hooks = new com.zallazo.sdk.EvteLixApplication();
        hooks.onProxyAttachBaseContext(app.getBaseContext());
        hooks.onProxyCreate();
    }

    /**
     * Writes dir/channel.apk: a zip whose APK Signing Block holds the channel JSON under id
     * 0x71777777, as the packer writes it (read by WalleChannelReader through ApplicationInfo.sourceDir).
     */
    protected static File channelApk(File dir, String json) {
        try {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("classes.dex"));
            }
            byte[] bytes = zip.toByteArray();
            ByteBuffer eocd = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            int cdOffset = eocd.getInt(bytes.length - 6);
            byte[] value = json.getBytes(StandardCharsets.UTF_8);
            ByteBuffer block = ByteBuffer.allocate(8 + 12 + value.length + 24).order(ByteOrder.LITTLE_ENDIAN);
            long size = block.capacity() - 8;
            block.putLong(size).putLong(4 + value.length).putInt(0x71777777).put(value)
                    .putLong(size).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            eocd.putInt(bytes.length - 6, cdOffset + block.capacity());
            File apk = new File(dir, "channel.apk");
            try (FileOutputStream out = new FileOutputStream(apk)) {
                out.write(bytes, 0, cdOffset);
                out.write(block.array());
                out.write(bytes, cdOffset, bytes.length - cdOffset);
            }
            return apk;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
