package cn.evtelix.example;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.evtelix.backend.BackendStandIn;
import cn.evtelix.core.impl.floating.FloatingCenterService;
import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.ui.EventEditText;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.OnlySDKApplication;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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

    @Before
    public void grantAndBind() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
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

    /**
     * Logs in through the SDK's account screen as a player would; returns the login screen.
     */
    protected LoginActivity loginWithAccount(Activity game, String account, String password) {
        OnlySDK.getInstance().getUser().login();
        LoginActivity login = nextActivity(game, LoginActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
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
