/*
 * Robolectric tests of the core login screens as reached from the game: phone-code login,
 * saved-token login at the next start, registration, wrong passwords, binding a phone, password
 * reset and the saved-account list. Input rules are checked by typing values on either side of
 * each limit. For each refusal, the test asserts the toast and that the request count for the
 * endpoint is unchanged.
 */
package cn.evtelix.core;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evtelix.core.entity.Session;
import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.utils.SessionUtils;
import cn.evtelix.gamesdk.EvtelixPlaySdk;

import com.zallazo.sdk.OnlySDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The core login screens as a player meets them from the game.
 */
public class CoreLoginTest extends CoreTestBase {

    // Phone + SMS code on the first screen (short phone/code refused, the 60 s countdown); the next start logs in with the saved token.
    @Test
    public void phoneCodeLoginThenSavedTokenAtNextStart() throws Exception {
        View choose = screen(openLogin(startGame().get()), "ChooseFragment");
        type(choose, "hl_core_et_phone", "1380013800");
        // Counting the requests before the click lets the test prove that the refused 10-digit
        // number sent nothing.
        int codes = sent("/plat/v1/sdk/sendSmsMsg").size();
        click(choose, "hl_core_btn_get_code");
        assertToast("请输入11位手机号哦！");
        assertEquals(codes, sent("/plat/v1/sdk/sendSmsMsg").size());

        String code = smsCode(choose, PHONE);
        TextView getCode = view(choose, "hl_core_btn_get_code");
        // The countdown starts at 60 and drops to 59 after one second. After 60 seconds in all,
        // the button shows the get-code text again and is enabled.
        assertEquals("60秒后重发", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        later(1);
        assertEquals("59秒后重发", getCode.getText().toString());
        later(59);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // Dropping the first character leaves a 5-digit code, which is refused without sending a
        // login request.
        type(choose, "hl_core_phone_code", code.substring(1));
        int logins = sent("/plat/v1/sdk/login").size();
        click(choose, "hl_core_btn_login");
        assertToast("请输入6位短信验证码哦！");
        assertEquals(logins, sent("/plat/v1/sdk/login").size());
        type(choose, "hl_core_phone_code", code);
        click(choose, "hl_core_btn_login");
        waitLogin();
        String userId = EvtelixPlaySdk.getInstance().getCurrentUserId();
        assertEquals(PHONE, last("/plat/v1/sdk/login").getJSONObject("phone_login").getString("phone_number"));

        // After a process restart, the choose screen greets the saved user by ID and logs in by
        // itself after 2 seconds. That login request has type 2 and the same user ID.
        restartProcess();
        LoginActivity again = openLogin(startGame().get());
        TextView hint = view(screen(again, "ChooseFragment"), "hl_core_tv_login_hint");
        assertEquals("欢迎回来，" + userId, hint.getText().toString());
        later(2);
        waitLogin();
        assertEquals(userId, EvtelixPlaySdk.getInstance().getCurrentUserId());
        assertEquals(2, last("/plat/v1/sdk/login").getInt("type"));
    }

    // Register with register_cfg.auto_account 1 (fields filled from getAccount; short or special-character input refused), then the save-to-album prompt.
    @Test
    public void registerWithAutoAccountThenSaveToAlbum() throws Exception {
        LoginActivity login = openLogin(startGame().get());
        click(screen(login, "ChooseFragment"), "hl_core_account_tv_register");
        View register = screen(login, "RegisterFragment");
        int registers = sent("/plat/v1/sdk/registerLogin").size();
        // The generated account is filled in asynchronously, so the test waits until the field is
        // non-empty.
        waitFor("generated account", () -> !typed(register, "hl_core_et_account").isEmpty());
        String account = typed(register, "hl_core_et_account");
        assertFalse(typed(register, "hl_core_et_pwd").isEmpty());
        // "ab123" has 5 characters and breaks the 6 to 20 rule; "ab-1234" is long enough but has a
        // hyphen. Neither sends a register request.
        type(register, "hl_core_et_account", "ab123");
        click(register, "hl_core_btn_register");
        assertToast("请输入6-20个字符的账号");
        type(register, "hl_core_et_account", "ab-1234");
        click(register, "hl_core_btn_register");
        assertToast("账号不能含有特殊字符哦！");
        assertEquals(registers, sent("/plat/v1/sdk/registerLogin").size());

        type(register, "hl_core_et_account", account);
        click(register, "hl_core_btn_register");
        waitLogin();
        assertEquals(account, backend.getUser(EvtelixPlaySdk.getInstance().getCurrentUserId()).getString("account"));
        // After registering, a dialog asks whether to save the account and password to the album.
        // Its right button saves them, shows a toast and closes the login activity.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("是否将账号密码保存到相册？", ((TextView) view(prompt.getWindow().getDecorView(), "hl_core_dialog_content")).getText().toString());
        click(prompt.getWindow().getDecorView(), "hl_core_dialog_right");
        assertToast("账号密码已保存到相册");
        assertTrue(login.isFinishing());
    }

    // A wrong password gives the game no login result and opens the login screen again; from the account screen the phone screen logs in.
    @Test
    public void wrongPasswordRefusedThenPhoneScreenLogin() throws Exception {
        backend.addAccount("player11", "secret11");
        LoginActivity login = loginWithAccount(startGame().get(), "player11", "wrong011");
        // A wrong password closes the login activity and opens a new LoginActivity, with no login
        // result handed to the game.
        waitFor("refusal", login::isFinishing);
        assertNull(OnlySDK.getInstance().getLoginResult());
        LoginActivity again = nextActivity(login, LoginActivity.class);
        idle();
        click(screen(again, "ChooseFragment"), "hl_core_tv_account_login");
        View account = screen(again, "AccountFragment");
        click(account, "hl_core_tv_switch_other");
        View phone = screen(again, "PhoneFragment");
        type(phone, "hl_core_phone_code", smsCode(phone, "13900139000"));
        click(phone, "hl_core_btn_login");
        waitLogin();
        assertEquals("13900139000", last("/plat/v1/sdk/login").getJSONObject("phone_login").getString("phone_number"));
    }

    // At the next start the saved player leaves the auto login (saved token blanked), binds a phone (BindPhoneFragment) and resets the password (ForgetFragment); the new one logs in.
    @Test
    public void bindPhoneThenForgottenPasswordAtNextStart() throws Exception {
        String userId = backend.addAccount("player12", "secret12");
        loginWithAccount(startGame().get(), "player12", "secret12");
        waitLogin();
        restartProcess();
        LoginActivity login = openLogin(startGame().get());
        // The logout link on the choose screen blanks the saved token to an empty string. It then
        // shows the account screen with the saved username filled in.
        click(screen(login, "ChooseFragment"), "hl_core_logout");
        assertEquals("", SessionUtils.getInstance().getLocalLastSession(app).getToken());
        View account = screen(login, "AccountFragment");
        assertEquals("player12", typed(account, "hl_core_et_account"));
        click(account, "hl_core_account_tv_find_pwd");
        View forget = screen(login, "ForgetFragment");
        click(forget, "hl_core_bind_phone");
        View bind = screen(login, "BindPhoneFragment");
        type(bind, "hl_core_phone_code", smsCode(bind, "13700137000"));
        click(bind, "hl_core_btn_confirm");
        assertToast("绑定手机成功");
        assertEquals("13700137000", backend.getUser(userId).getString("phone_number"));
        // After binding, the flow returns to the still-shown forget screen, whose account field
        // keeps the saved username.
        assertTrue(forget.isShown());

        assertEquals("player12", typed(forget, "hl_core_et_account"));
        type(forget, "hl_core_et_newpwd", "newpwd12");
        type(forget, "hl_core_phone_code", smsCode(forget, "13700137000"));
        click(forget, "hl_core_btn_modify");
        assertToast("密码重置成功");
        // The reset request carries the new password. After another restart, that password logs in
        // as the same user ID.
        assertEquals("newpwd12", last("/plat/v1/sdk/retrievePwd").getString("new_pwd"));
        restartProcess();
        loginWithAccount(startGame().get(), "player12", "newpwd12");
        waitLogin();
        assertEquals(userId, EvtelixPlaySdk.getInstance().getCurrentUserId());
    }

    // Rule: saved sessions keep the last login first (a user's new login replaces its row); the account list fills a row in and deletes one; Back closes the list first.
    @Test
    public void savedAccountsLastFirstAndDeleteOne() throws Exception {
        save("1", "alpha01", "pw1");
        save("2", "beta02", "pw2");
        // Saving user 1 again replaces its row and moves it first. The account screen therefore
        // opens with alpha01 and pw3, and the list has 2 rows.
        save("1", "alpha01", "pw3");
        LoginActivity login = openLogin(startGame().get());
        click(screen(login, "ChooseFragment"), "hl_core_tv_account_login");
        View account = screen(login, "AccountFragment");
        assertEquals("alpha01", typed(account, "hl_core_et_account"));
        assertEquals("pw3", typed(account, "hl_core_et_pwd"));
        click(account, "hl_core_account_list");
        ViewGroup rows = view(account, "hl_core_ll_account_list");
        assertEquals(2, rows.getChildCount());
        // The second row is the other saved account, and picking it fills in its password.
        click(rows.getChildAt(1), "hl_core_ll_item");
        assertEquals("pw2", typed(account, "hl_core_et_pwd"));
        click(account, "hl_core_account_list");
        // Deleting the second row clears the account field and leaves one row on screen and one
        // stored session.
        click(rows.getChildAt(1), "hl_core_iv_account_delete");
        assertEquals("", typed(account, "hl_core_et_account"));
        assertEquals(1, rows.getChildCount());
        assertEquals(1, SessionUtils.getInstance().getLocalSessions(app).size());
        // The first Back only hides the account list and stays on the account screen. The second
        // Back returns to the choose screen once the main looper is idle.
        login.onBackPressed();
        assertFalse(view(account, "hl_core_sv_account_list").isShown());
        assertTrue(account.isShown());
        login.onBackPressed();
        idle();
        assertTrue(screen(login, "ChooseFragment").isShown());
    }

    // Rule: the forgotten-password and bind-phone screens refuse a short code, a bad new password and a device with no saved account, sending nothing.
    @Test
    public void forgetAndBindScreensRefuseBadInput() throws Exception {
        LoginActivity login = openLogin(startGame().get());
        click(screen(login, "ChooseFragment"), "hl_core_tv_account_login");
        click(screen(login, "AccountFragment"), "hl_core_account_tv_find_pwd");
        View forget = screen(login, "ForgetFragment");
        // Both endpoints are counted together, so the final check proves that no refusal below
        // reached either one.
        int sent = sent("/plat/v1/sdk/retrievePwd").size() + sent("/plat/v1/sdk/changeMobile").size();
        type(forget, "hl_core_et_account", "player13");
        type(forget, "hl_core_et_phone", PHONE);
        // "12345" is one digit short of the 6-digit code. Later "abc12" breaks the 6 to 20
        // password rule and "abc-1234" has a hyphen.
        type(forget, "hl_core_phone_code", "12345");
        click(forget, "hl_core_btn_modify");
        assertToast("请输入6位短信验证码哦！");
        type(forget, "hl_core_phone_code", "123456");
        type(forget, "hl_core_et_newpwd", "abc12");
        click(forget, "hl_core_btn_modify");
        assertToast("请输入6-20个字符的密码");
        type(forget, "hl_core_et_newpwd", "abc-1234");
        click(forget, "hl_core_btn_modify");
        assertToast("密码不能含有特殊字符哦！");
        click(forget, "hl_core_bind_phone");
        View bind = screen(login, "BindPhoneFragment");
        type(bind, "hl_core_et_phone", PHONE);
        type(bind, "hl_core_phone_code", "123456");
        click(bind, "hl_core_btn_confirm");
        // With no saved account on the device, binding is refused with a toast asking the player
        // to log in first.
        assertToast("请先登录账号再绑定手机");
        assertEquals(sent, sent("/plat/v1/sdk/retrievePwd").size() + sent("/plat/v1/sdk/changeMobile").size());
    }

    /**
     * Builds a session from user ID, name and password and saves it. Saving the same user ID again
     * replaces that user's row, as the list test asserts.
     */
    private void save(String userId, String name, String password) {
        Session session = new Session();
        session.setUserId(userId);
        session.setUsername(name);
        session.setPassword(password);
        SessionUtils.getInstance().saveSession(app, session);
    }
}
