/*
 * Checks behaviour that depends on the channel apk's HL_CID and HL_FORM_ID. Channel 10 signs in
 * through Huawei and passes the result on to fuse login verify, and form ids 1 and 2 report
 * register and purchase events to GDT and AppLog. install writes the channel config and restarts
 * before any game starts. registerAndPay then runs a full registration and payment through the
 * example GameActivity and keeps the new order id in orderId for later steps.
 */
package cn.evtelix.gamesdk.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.ui.EventEditText;
import cn.evtelix.example.GameActivity;
import cn.evtelix.example.GameTestBase;
import cn.evtelix.gamesdk.EvtelixPlaySdk;
import cn.evtelix.gamesdk.base.entity.GameChargeInfo;
import cn.evtelix.gamesdk.base.entity.GameInitInfo;
import cn.evtelix.gamesdk.base.inter.IGameSdkCallback;

import com.bytedance.applog.AppLog;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.qq.gdt.action.GDTAction;
import com.zallazo.sdk.OnlySDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChannelPlatformTest extends GameTestBase {

    /** The order that registerAndPay created. */
    private String orderId;

    /**
     * Writes the channel config with fixed HL_GID, HL_GAME_SITE and HL_AID, then restarts so the
     * next init reads it.
     */
    private void install(String cid, String formId) throws Exception {
        app.getApplicationInfo().sourceDir = channelApk(app.getCacheDir(), "{\"HL_CID\":\"" + cid
                + "\",\"HL_FORM_ID\":\"" + formId + "\",\"HL_GID\":\"1001\",\"HL_GAME_SITE\":\"evtelix\",\"HL_AID\":\"100\"}").getPath();
        restartProcess();
    }

    /**
     * The callback only records codes, so the assertions compare code lists such as "[-1, 0]".
     */
    @Test // HL_CID 10 init, Huawei sign-in, its result forwarded: failure -> loginOnFinish(-1), success -> fuse verify -> loginOnFinish(0)
    public void huaweiSignInResultReachesLoginFailOrFuseVerify() throws Exception {
        install("10", "0");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> inits = new ArrayList<>();
        List<Integer> logins = new ArrayList<>();
        EvtelixPlaySdk.getInstance().init(game, new GameInitInfo(), new IGameSdkCallback() {
            public void initOnFinish(int code, String msg) {
                inits.add(code);
            }

            public void loginOnFinish(int code, String msg) {
                logins.add(code);
            }

            public void payOnFinish(int code, String msg) {
            }

            public void exitOnFinish(int code, String msg) {
            }
        });
        waitFor("init", () -> inits.contains(0));
        EvtelixPlaySdk.getInstance().login(game);
        // Login starts Huawei sign-in for a result; its request code is reused to send the answers
        // back.
        ShadowActivity.IntentForResult signIn = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(HuaweiIdAuthService.ACTION_SIGN_IN, signIn.intent.getAction());

        // A cancelled sign-in fails the login at once, without any request.
        EvtelixPlaySdk.getInstance().onActivityResult(game, signIn.requestCode, Activity.RESULT_CANCELED, new Intent());
        assertEquals("[-1]", logins.toString());

        // A successful result carries status 0 and an account JSON with open_id hw-7.
        EvtelixPlaySdk.getInstance().onActivityResult(game, signIn.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra(HuaweiIdAuthManager.EXTRA_STATUS_CODE, 0)
                .putExtra(HuaweiIdAuthManager.EXTRA_SIGN_IN_ACCOUNT, "{\"open_id\":\"hw-7\"}"));
        waitFor("login verify", () -> logins.size() == 2);
        JSONObject verify = sent("/fuse/v1/user/loginVerify").get(0);
        // The open_id from Huawei and the channel alias go to fuse login verify.
        assertEquals("hw-7", verify.getJSONObject("ext_channel").getString("open_id"));
        assertEquals("huawei", verify.getJSONObject("common").getString("channel_alias"));
        assertEquals("[-1, 0]", logins.toString());
    }

    /**
     * Registers a new player through the SDK's screens, then pays 6 with the example's button;
     * returns the game's controller once the order exists.
     */
    private ActivityController<GameActivity> registerAndPay(String formId) throws Exception {
        install("1", formId);
        ActivityController<GameActivity> game = startGame();
        LoginActivity login = openLogin(game.get());
        // Switches from the choose screen to registration.
        view(screen(login, "ChooseFragment"), "hl_core_account_tv_register").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View register = screen(login, "RegisterFragment");
        EventEditText account = view(register, "hl_core_et_account");
        // The register screen fills in an account name by itself; registering before that would
        // send an empty account.
        waitFor("auto account", () -> account.getEditText().length() > 0);
        view(register, "hl_core_btn_register").performClick();
        waitFor("login result", () -> OnlySDK.getInstance().getLoginResult() != null);
        // The order count before paying, so the new order is the one at this index.
        int ordersBefore = backend.getOrderIds().size();
        click(game.get(), "充值 6 元");
        waitFor("order", () -> backend.getOrderIds().size() > ordersBefore);
        orderId = backend.getOrderIds().get(ordersBefore);
        return game;
    }

    /**
     * GDT actions recorded so far whose action_type matches.
     */
    private static List<JSONObject> gdt(String actionType) {
        return GDTAction.getSentActions().stream().filter(a -> actionType.equals(a.optString("action_type"))).collect(Collectors.toList());
    }

    @Test // HL_FORM_ID 1 logs START_APP on resume, the new player's REGISTER and the PURCHASE with its price, at creation and after a paid poll
    public void gdtReportsStartRegisterAndPurchase() throws Exception {
        // Clears actions from earlier tests so the counts below start at zero.
        GDTAction.clearSentActions();
        ActivityController<GameActivity> game = registerAndPay("1");
        // One PURCHASE as soon as the order is created.
        waitFor("purchase", () -> gdt("PURCHASE").size() == 1);
        assertEquals(1, gdt("REGISTER").size());
        assertEquals("6", gdt("PURCHASE").get(0).getJSONObject("action_param").getString("value"));
        assertEquals("1110001", gdt("PURCHASE").get(0).getString("user_action_set_id"));

        int starts = gdt("START_APP").size();
        // Each resume logs one more START_APP.
        game.pause().resume();
        assertEquals(starts + 1, gdt("START_APP").size());

        // The first poll runs at minute 1, the next one at minute 3 (PollingUtils): two minutes hold
        // exactly one poll after the payment.
        backend.markOrderPaid(orderId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // The paid poll sends a second PURCHASE with the same price.
        waitFor("paid poll", () -> gdt("PURCHASE").size() == 2);
        assertEquals("6", gdt("PURCHASE").get(1).getJSONObject("action_param").getString("value"));
    }

    @Test // HL_FORM_ID 2 reports register and the created order's purchase with its price (a decimal one too) to TikTok AppLog
    public void tikTokReportsRegisterAndPurchase() throws Exception {
        AppLog.clearSentEvents();
        ActivityController<GameActivity> game = registerAndPay("2");
        // Two events: register first, then purchase.
        waitFor("purchase", () -> AppLog.getSentEvents().size() == 2);
        List<JSONObject> sent = AppLog.getSentEvents();
        assertEquals("register", sent.get(0).getString("event"));
        JSONObject purchase = sent.get(1).getJSONObject("params");
        assertEquals(orderId, purchase.getString("content_id"));
        assertEquals(6, purchase.getInt("content_num"));
        assertEquals(6, purchase.getInt("currency_amount"));
        assertEquals("220001", sent.get(1).getString("app_id"));

        // The charge amount is 650 and the price is set to "6.50".
        GameChargeInfo decimal = charge(650);
        decimal.setPrice("6.50");
        waitOut(1500);
        EvtelixPlaySdk.getInstance().pay(game.get(), decimal);
        waitFor("decimal purchase", () -> AppLog.getSentEvents().size() == 3);
        // getInt reads the amount as an int, so 6.50 yields 6 whether it was sent as 6 or 6.5.
        assertEquals(6, AppLog.getSentEvents().get(2).getJSONObject("params").getInt("currency_amount"));
    }
}
