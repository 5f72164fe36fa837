package cn.evtelix.example;

import com.zallazo.sdk.OnlySDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * The jobs a game runs through the OnlySDK plug-in, each from its start to what the game receives.
 */
public class GameFlowTest extends GameTestBase {

    @Test
    public void initThenAccountLoginReachesTheGame() throws Exception {
        ActivityController<GameActivity> game = startGame();
        assertEquals(Integer.valueOf(1), OnlySDK.getInstance().getResultCode());
        System.out.println("game received init: " + OnlySDK.getInstance().getResultCode() + " " + OnlySDK.getInstance().getResultMsg());

        backend.addAccount("player01", "secret01");
        loginWithAccount(game.get(), "player01", "secret01");
        waitFor("login result", () -> OnlySDK.getInstance().getLoginResult() != null);
        String token = new JSONObject(OnlySDK.getInstance().getLoginResult()).getString("token");
        System.out.println("game received login: " + OnlySDK.getInstance().getLoginResult());
        String userId = com.zallazo.sdk.OnlySDK.getInstance().getContext() == null ? null : cn.evtelix.gamesdk.EvtelixPlaySdk.getInstance().getCurrentUserId();
        System.out.println("user " + userId + " " + token);
    }
}
