/*
 * Robolectric tests of what a logged-in player reaches through the floating ball. They cover the
 * center's copy-ID, GM info, modify-password and logout items, and the ball showing on a new
 * activity after the game activity is destroyed. Each test seeds the backend with an account, logs
 * in, then drives views by resource name. It checks dialogs, toasts, the clipboard, backend
 * records and the saved session.
 */
package cn.evtelix.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.evtelix.core.impl.floating.FloatingCenterActivity;
import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.inter.EvtelixCallback;
import cn.evtelix.core.utils.SessionUtils;
import cn.evtelix.example.GameActivity;
import cn.evtelix.example.GameTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What the core SDK offers a logged-in player: the floating center.
 */
public class CoreLoggedInTest extends CoreTestBase {

    // The floating ball after login opens the center: copy user ID, GM info, modify password (asks to bind a phone first, BindPhoneDialog), logout to the account screen.
    @Test
    public void floatingCenterFeatures() throws Exception {
        backend.setEvtelixConfig(new JSONObject("{\"register_cfg\":{\"auto_account\":0},\"gm_cfg\":{\"gm_info\":\"QQ 800800\"},\"buoy_cfg\":{\"is_show\":1}}"));
        String userId = backend.addAccount("player22", "secret22");
        ActivityController<GameActivity> game = startGame();
        // The config is cleared right after the game starts. The GM text asserted later therefore
        // has to come from the config read at start.
        backend.setEvtelixConfig(null);
        loginWithAccount(game.get(), "player22", "secret22");
        waitLogin();
        game.pause().resume();
        waitFor("floating ball", () -> game.get().getWindow().getDecorView().findViewById(
                app.getResources().getIdentifier("hl_core_floating_ball", "id", app.getPackageName())) != null);
        click(game.get().getWindow().getDecorView(), "hl_core_floating_ball");
        FloatingCenterActivity center = nextActivity(game.get(), FloatingCenterActivity.class);
        View panel = center.getSupportFragmentManager().findFragmentByTag("CenterFragment").getView();

        click(panel, "hl_core_copy_id");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the user ID that addAccount returned.
        assertEquals(userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        GridView features = view(panel, "hl_core_feature_group");
        // Grid items are picked by position: item 1 shows the GM info from the config, and item 2
        // is modify password.
        features.getChildAt(1).performClick();
        assertTrue(dialogText("hl_core_dialog_content").contains("QQ 800800"));
        click(dialog(), "hl_core_dialog_right");

        features.getChildAt(2).performClick();
        // With no phone bound, the modify-password item shows a prompt to bind a phone first
        // instead of the form.
        assertEquals("您的账号还未绑定手机，请绑定后再修改密码", dialogText("hl_core_dialog_content"));
        // A center built anew (as after a recreate) asks again, though the old one's prompt is still open.
        FloatingCenterActivity again = Robolectric.buildActivity(FloatingCenterActivity.class, center.getIntent()).setup().get();
        GridView againFeatures = view(again.getSupportFragmentManager().findFragmentByTag("CenterFragment").getView(), "hl_core_feature_group");
        againFeatures.getChildAt(2).performClick();
        assertEquals("您的账号还未绑定手机，请绑定后再修改密码", dialogText("hl_core_dialog_content"));
        // Confirming the prompt opens the bind dialog, and after a confirmed code the backend
        // record carries the phone. The same item then opens the modify form directly.
        click(dialog(), "hl_core_dialog_right");
        View bind = dialog();
        type(bind, "hl_core_phone_code", smsCode(bind, "13600136000"));
        click(bind, "hl_core_btn_confirm");
        assertToast("绑定手机成功");
        assertEquals("13600136000", backend.getUser(userId).getString("phone_number"));

        features.getChildAt(2).performClick();
        View modify = dialog();
        type(modify, "hl_core_phone_code", sentCode(modify, "13600136000"));
        type(modify, "hl_core_et_newpwd", "newpwd22");
        click(modify, "hl_core_btn_modify");
        assertToast("密码修改成功");
        // A recycled row shows the item it is bound to.
        View row = ((BaseAdapter) features.getAdapter()).getView(0, features.getChildAt(1), features);
        assertEquals(featureText(features.getChildAt(0)), featureText(row));

        click(panel, "hl_core_btn_logout");
        // Logout finishes the center and opens LoginActivity straight on the account screen, with
        // no ChooseFragment. Both the screen and the saved session carry the new password.
        assertTrue(center.isFinishing());
        LoginActivity login = nextActivity(center, LoginActivity.class);
        idle();
        assertNull(login.getSupportFragmentManager().findFragmentByTag("ChooseFragment"));
        View account = screen(login, "AccountFragment");
        assertEquals("player22", typed(account, "hl_core_et_account"));
        assertEquals("newpwd22", typed(account, "hl_core_et_pwd"));
        assertEquals("newpwd22", SessionUtils.getInstance().getLocalLastSession(app).getPassword());
    }

    // After the game's activity is destroyed, the next activity that inits the core gets the floating ball.
    @Test
    public void floatingBallShowsOnTheActivityThatInitsAfterDestroy() throws Exception {
        backend.addAccount("player23", "secret23");
        ActivityController<GameActivity> game = startGame();
        loginWithAccount(game.get(), "player23", "secret23");
        waitLogin();
        // The game activity is taken all the way to destroyed before another activity inits the
        // core.
        game.pause().stop().destroy();
        grantAndBind();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback is a dynamic proxy that answers null to every call, so whatever init
        // reports is ignored.
        EvtelixCoreSdk.getInstance().init(next, EvtelixCoreSdk.getInstance().getSdkInitInfo(), (EvtelixCallback) Proxy.newProxyInstance(
                EvtelixCallback.class.getClassLoader(), new Class<?>[]{EvtelixCallback.class}, (proxy, method, args) -> null), false);
        idle();
        EvtelixCoreSdk.getInstance().onResume(next);
        assertNotNull(next.getWindow().getDecorView().findViewById(
                app.getResources().getIdentifier("hl_core_floating_ball", "id", app.getPackageName())));
    }

    private static String featureText(View row) {
        return GameTestBase.<TextView>view(row, "hl_core_feature_item_desc").getText().toString();
    }

    /**
     * Takes the latest dialog, requires it to be showing, and returns its decor view so views can
     * be found by id.
     */
    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static String dialogText(String id) {
        return GameTestBase.<TextView>view(dialog(), id).getText().toString();
    }
}
