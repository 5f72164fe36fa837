/*
 * Shows a launch screen that asks for the shared dangerous permissions, then lets the fuse
 * implementation drive the welcome animation before the game opens. Once the permissions are
 * answered, a message delayed by 400 ms triggers goInit. goInit's success callback posts the
 * message that starts the game activity and closes this one. Both steps go through mHandler, so
 * goInit and goGameActivity run only from the handler's message loop.
 */
package cn.evtelix.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import cn.evtelix.gamesdk.base.inter.IPermissionCallback;
import cn.evtelix.gamesdk.base.inter.IWelcome;
import cn.evtelix.gamesdk.base.utils.Logger;
import cn.evtelix.support.ResUtils;
import cn.evtelix.support.permission.PermissionUtils;
import cn.evtelix.support.permission.PermissionsGrantActivity;

public class WelcomeActivity extends Activity {
    private static final int CODE_GO_INIT = 1000;
    private static final int CODE_GO_GAME_ACTIVITY = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] needPermissions = PermissionUtils.getFuseSdkDangerousPermissions();
        // instead is true, so exactly the list fetched above is requested, instead of being
        // replaced inside checkPermission.
        EvtelixPlaySdk.getInstance().checkPermission(this, needPermissions, new IPermissionCallback() {
            @Override
            public void checkPermissionResult(String[] grantedPermissions, String[] deniedPermissions) {
                if (deniedPermissions != null) {
                    // Only the first denied permission is passed on.
                    PermissionsGrantActivity.shouldShowRequestPermissionRationaleCompat(WelcomeActivity.this, deniedPermissions[0]);
                }
                // Posted whatever the answer, so startup goes on even when permissions are denied.
                mHandler.sendEmptyMessageDelayed(CODE_GO_INIT, 400);
            }
        }, true);
    }

    private void goInit() {
        // Nothing arrives here if the fuse implementation was not loaded, because
        // initWelcomeActivity then skips the call.
        EvtelixPlaySdk.getInstance().initWelcomeActivity(this, new IWelcome() {
            @Override
            public void setAnimation(Animation animation) {
                WelcomeActivity.this.setView(animation);
            }

            @Override
            public void onLoadImage(Bitmap bitmap) {

            }

            @Override
            public void onSuccess(String data) {
                Logger.i("WelcomeActivity.onSuccess");
                mHandler.sendEmptyMessage(CODE_GO_GAME_ACTIVITY);
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                // A failure is only logged and no message is posted, so the game activity is not
                // started from here.
                Logger.e("WelcomeActivity.onFailure");

            }
        });
    }

    private void goGameActivity() {
        // The game activity is reached by an implicit intent whose action string equals the
        // package name, so the game's manifest has to declare that action or startActivity throws.
        String action = getPackageName();
        Logger.i("goGameActivity -> action = " + action);
        Intent intent = new Intent(action);
        startActivity(intent);
        // finish removes this screen, so pressing Back from the game does not return to it.
        finish();
    }

    /**
     * 设置显示界面
     */
    public void setView(Animation animation) {
        int resId = 0;
        int orientation = getResources().getConfiguration().orientation;
        // Any other orientation leaves resId at 0.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resId = ResUtils.getResId(this, "evtelix_welcome_land", "drawable");
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            resId = ResUtils.getResId(this, "evtelix_welcome", "drawable");
        }

        // A square or undefined orientation, or a missing drawable, leaves 0 here; the animation
        // is then skipped and the game opens directly.
        if (resId == 0) {
            mHandler.sendEmptyMessage(CODE_GO_GAME_ACTIVITY);
            return;
        }
        // The animation is attached to a new layout whose background is the chosen drawable.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundResource(resId);
        linearLayout.setAnimation(animation);
        setContentView(linearLayout);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CODE_GO_INIT) {
                goInit();
            } else if (msg.what == CODE_GO_GAME_ACTIVITY) {
                goGameActivity();
            }
        }
    };

}
