/*
 * Wraps the one IFuse that PlatCidGenerator picks for a cid and forwards game calls to it. init,
 * login, reLogin, registerSuccess, charge, the exit view, onDestroy and the channel getters call
 * the instance directly. Application, splash, order, role and lifecycle calls go through only when
 * the instance also implements the matching optional interface, and are skipped otherwise. The
 * welcome screen has its own fallback, and extendFunctionExecute forwards a single key through
 * PlatformApiHelper.
 */
package cn.evtelix.gamesdk.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.evtelix.gamesdk.base.entity.GameChargeInfo;
import cn.evtelix.gamesdk.base.entity.GameInitInfo;
import cn.evtelix.gamesdk.base.entity.PlatCIdMap;
import cn.evtelix.gamesdk.base.entity.GameRoleInfo;
import cn.evtelix.gamesdk.base.inter.IActivityCycle;
import cn.evtelix.gamesdk.base.inter.IApplication;
import cn.evtelix.gamesdk.base.inter.IFuse;
import cn.evtelix.gamesdk.base.inter.IOrder;
import cn.evtelix.gamesdk.base.inter.IRequestCallback;
import cn.evtelix.gamesdk.base.inter.IRole;
import cn.evtelix.gamesdk.base.inter.ISplash;
import cn.evtelix.gamesdk.base.inter.IWelcome;
import cn.evtelix.gamesdk.base.inter.ImplCallback;
import cn.evtelix.gamesdk.base.utils.Logger;
import cn.evtelix.gamesdk.base.utils.ParamsUtils;
import cn.evtelix.support.IntegerUtils;

/**
 * @hide
 */
public class PlatCidSdkImpl {
    /**
     * The cid given to the constructor; besides choosing the instance, it also gates
     * extendFunctionExecute.
     */
    private int cid;
    /**
     * Set once in the constructor, and null when PlatCidGenerator does not know the cid; null
     * fails every instanceof check, so the optional methods then do nothing.
     */
    private IFuse iFuse;

    public PlatCidSdkImpl(Context context, int cid) {
        this.cid = cid;
        iFuse = PlatCidGenerator.getPlatformInstance(context, cid);
    }

    public void attachBaseContext(Application app, Context base) {
        if (iFuse instanceof IApplication) {
            ((IApplication) iFuse).attachBaseContext(app, base);
        }
    }

    public void initApplication(Application app, int channelId) {
        if (iFuse instanceof IApplication) {
            ((IApplication) iFuse).initApplication(app, channelId);
        }
    }

    /**
     * There are three outcomes: a UC launch brought to the front is finished early, a
     * splash-capable instance takes over, or a fallback reports success to welcome, after a fade
     * when the splash flag is set.
     */
    public void initWelcomeActivity(final Activity activity, final IWelcome welcome) {
        // Reads the cid from the activity through ParamsUtils rather than using the cid field.
        if (ParamsUtils.getCid(activity) == PlatCIdMap.UC) {
            Logger.d("WelcomeActivity onCreate to uc");
            // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity
            // finishes and returns before welcome gets any callback.
            if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                Logger.d("WelcomeActivity uc onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
                activity.finish();
                return;
            }
        }
        // A splash-capable instance owns the whole welcome flow, including when it calls welcome
        // back.
        if (iFuse instanceof ISplash) {
            ((ISplash) iFuse).initWelcomeActivity(activity, welcome);
        } else {
            // With the splash flag set, success waits until the fade ends; without it, success is
            // reported at once.
            if (ParamsUtils.getHasSplashFlag(activity)) {
                // Fades from 30% to full opacity over 1500 ms, so onSuccess fires about 1.5
                // seconds after the animation starts.
                Animation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
                alphaAnimation.setDuration(1500);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        welcome.onSuccess(null);
                    }
                });
                // welcome receives the animation, and onAnimationEnd, and so onSuccess, fires only
                // once the animation has started and run to its end.
                welcome.setAnimation(alphaAnimation);
            } else {
                welcome.onSuccess(null);
            }
        }
    }

    public void init(Activity activity, GameInitInfo info, ImplCallback callback) {
        // Unlike the optional calls, the direct calls from here on need iFuse to be non-null; with
        // an unknown cid they throw NullPointerException.
        iFuse.init(activity, info, callback);
    }

    public void login(Activity activity) {
        iFuse.login(activity);
    }

    public void reLogin(Activity activity) {
        iFuse.reLogin(activity);
    }

    public void registerSuccess(Activity activity) {
        iFuse.registerSuccess(activity);
    }

    public void charge(Activity activity, GameChargeInfo info) {
        iFuse.charge(activity, info);
    }

    /**
     * If the instance does not implement IOrder, requestCallback is never called, so a caller
     * waiting on it gets no reply.
     */
    public void getOrderId(Activity activity, GameChargeInfo chargeInfo, IRequestCallback requestCallback) {
        if (iFuse instanceof IOrder) {
            ((IOrder) iFuse).getOrderId(activity, chargeInfo, requestCallback);
        }
    }

    /**
     * Role events are dropped unless the instance implements IRole; the same holds for roleLogin
     * and roleUpgrade.
     */
    public void roleCreate(Activity activity, GameRoleInfo info) {
        if (iFuse instanceof IRole) {
            ((IRole) iFuse).roleCreate(activity, info);
        }
    }

    public void roleLogin(Activity activity, GameRoleInfo info) {
        if (iFuse instanceof IRole) {
            ((IRole) iFuse).roleLogin(activity, info);
        }
    }

    public void roleUpgrade(Activity activity, GameRoleInfo info) {
        if (iFuse instanceof IRole) {
            ((IRole) iFuse).roleUpgrade(activity, info);
        }
    }

    public boolean hasExitView(Activity activity) {
        return iFuse.hasExitView(activity);
    }

    public void showExitView(Activity activity) {
        iFuse.showExitView(activity);
    }

    public void onDestroy(Activity activity) {
        iFuse.onDestroy(activity);
    }

    /**
     * Lifecycle forwarding here and below runs only for instances that implement IActivityCycle.
     */
    public void onStart(Activity activity) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onStart(activity);
        }
    }

    public void onResume(Activity activity) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onResume(activity);
        }
    }

    public void onReStart(Activity activity) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onReStart(activity);
        }
    }

    public void onPause(Activity activity) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onStop(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onNewIntent(activity, intent);
        }
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (iFuse instanceof IActivityCycle) {
            ((IActivityCycle) iFuse).onConfigurationChanged(activity, newConfig);
        }
    }

    public void onRequestPermissionsResult(Activity activity, Integer requestCode, String[] permissions, Integer[] grantResults) {
        if (iFuse instanceof IActivityCycle) {
            // IActivityCycle receives int[], so the boxed grantResults are converted first; the
            // conversion is skipped when the instance lacks IActivityCycle.
            int[] ints = IntegerUtils.integerArray2Int(grantResults);
            ((IActivityCycle) iFuse).onRequestPermissionsResult(activity, requestCode, permissions, ints);
        }
    }

    public String getChannelVersion() {
        return iFuse.getChannelVersion();
    }

    public String getChannelName() {
        return iFuse.getChannelName();
    }

    public Object extendFunctionExecute(Activity activity, String key, String value) {
        return extendFunctionExecute(activity, key, value, null);
    }

    /**
     * Only the PlatCIdMap.Evtelix cid with the key "sysInitInfo" does anything: value goes to
     * PlatformApiHelper.callPlatformApi as one String argument under that key. The method always
     * returns null.
     */
    public Object extendFunctionExecute(Activity activity, String key, String value, Object extra) {
        if (cid == PlatCIdMap.Evtelix) {
            // key is read only for the Evtelix cid, so a null key throws NullPointerException
            // there and nowhere else.
            if (key.equals("sysInitInfo")) {
                PlatformApiHelper.callPlatformApi(iFuse, key, new Class[]{String.class}, new Object[]{value});
            }
        }
        return null;
    }

}
