/*
 * Helpers for tests of the core SDK's screens: they drive Robolectric's main looper, type into and
 * click views found by resource id name, and read what the backend recorded. click always idles
 * the looper afterwards so that posted work runs, while type does not. sentCode, which smsCode
 * reaches after typing the phone, resets the toast shadow before asking so that its assertToast
 * cannot match an earlier toast. Waits poll through GameTestBase.waitFor and fail after its
 * timeout.
 */
package cn.evtelix.core;

import android.os.Looper;
import android.view.View;

import cn.evtelix.core.ui.EventEditText;
import cn.evtelix.example.GameTestBase;

import com.zallazo.sdk.OnlySDK;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps a player takes on the core SDK's screens, and what the backend stand-in received.
 */
abstract class CoreTestBase extends GameTestBase {

    static final String PHONE = "13800138000";

    /**
     * Runs only the main-looper tasks that are already due; later instead moves the looper clock
     * forward so tasks posted with delays of up to that many seconds run too.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void click(View root, String id) {
        view(root, id).performClick();
        idle();
    }

    /**
     * Sets the text of the EditText inside the EventEditText, without idling the looper as click
     * does.
     */
    static void type(View root, String id, String text) {
        GameTestBase.<EventEditText>view(root, id).getEditText().setText(text);
    }

    static String typed(View root, String id) {
        return GameTestBase.<EventEditText>view(root, id).getEditText().getText().toString();
    }

    static String smsCode(View root, String phone) {
        type(root, "hl_core_et_phone", phone);
        return sentCode(root, phone);
    }

    /** Asks for a code and waits until the screen has its answer, so that no later toast is overtaken. */
    static String sentCode(View root, String phone) {
        // Without this reset, a toast with the same text left by an earlier step would satisfy
        // assertToast at once.
        ShadowToast.reset();
        click(root, "hl_core_btn_get_code");
        // The code reaches the backend on another thread, so this polls until the backend has
        // recorded one for this phone.
        waitFor("sms code", () -> backend.lastSmsCode(phone) != null);
        assertToast("验证码已发送,请留意短信通知");
        return backend.lastSmsCode(phone);
    }

    static void assertToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until the plug-in holds a login result, parses it as JSON and returns its "token"
     * field; a result without that field throws JSONException.
     */
    static String waitLogin() throws Exception {
        waitFor("login result", () -> OnlySDK.getInstance().getLoginResult() != null);
        return new JSONObject(OnlySDK.getInstance().getLoginResult()).getString("token");
    }

    /**
     * Fails with the path as the message when nothing was sent to it during this test; otherwise
     * returns the newest body.
     */
    static JSONObject last(String path) throws Exception {
        List<JSONObject> bodies = sent(path);
        assertFalse(path, bodies.isEmpty());
        return bodies.get(bodies.size() - 1);
    }
}
