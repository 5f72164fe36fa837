/*
 * Resets the SDK's static singletons, flags and cached objects by reflection. reset first cancels
 * and stops any Volley RequestQueue held in VolleyRequest.requestQueue. It then walks FIELDS row
 * by row and clears each named static field: booleans to false, ints to 0 and every other type to
 * null. Any missing class, missing field or field found non-static ends in an
 * IllegalStateException, so a renamed member fails the test instead of leaking state into the next
 * one.
 */
package cn.evtelix.example;

import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Puts the SDK's process-wide state back to a fresh start, as a new game process would have it.
 * Robolectric keeps static fields between tests; each test starts its own game.
 */
final class SdkStatics {

    /**
     * Each row is a fully qualified class name followed by one or more static field names of that
     * class, so the FuseSdkImpl row clears three fields and the VolleyRequest row clears one.
     * Class.forName loads and initializes each class, so every class listed must be on the test
     * classpath.
     */
    private static final String[][] FIELDS = {
            {"com.zallazo.sdk.OnlySDK", "instance"},
            {"com.zallazo.sdk.EvteLixSDK", "instance"},
            {"cn.evtelix.gamesdk.EvtelixPlaySdk", "mInstance"},
            {"cn.evtelix.gamesdk.FuseManager", "clzFuseManager", "fuseManager"},
            {"cn.evtelix.gamesdk.fuse.FuseSdkImpl", "mInitBean", "realNameDialog", "realNameTipsDialog"},
            {"cn.evtelix.gamesdk.fuse.utils.FuseParamMap", "paramMap", "isDefaultInit", "mActivity"},
            {"cn.evtelix.gamesdk.fuse.utils.ResultNotify", "tipsDialog", "realNameDialog"},
            {"cn.evtelix.gamesdk.fuse.media.PollingUtils", "instance"},
            {"cn.evtelix.gamesdk.base.entity.FuseBackLoginInfo", "mInstance"},
            {"cn.evtelix.gamesdk.base.utils.TagUtils", "hasCheckPermission"},
            {"cn.evtelix.gamesdk.base.utils.ConfigUtils", "mInstance"},
            {"cn.evtelix.gamesdk.base.utils.Logger", "handler"},
            {"cn.evtelix.core.EvtelixCoreSdk", "mInstance"},
            {"cn.evtelix.core.impl.EvtelixSdkImpl", "initBean", "session", "isLoginSuccess"},
            {"cn.evtelix.core.impl.EvtelixSdkImplCallback", "mSdkImpl", "mCallback", "mScheduledWorker",
                    "saveAccountDialog", "tips", "downTimeDialog"},
            {"cn.evtelix.core.impl.login.LoginActivity", "isAutoLogin", "isAccountLogin"},
            {"cn.evtelix.core.impl.floating.FloatingCenterManager", "mInstance"},
            {"cn.evtelix.core.entity.BackLoginInfo", "mInstance"},
            {"cn.evtelix.core.utils.SessionUtils", "mInstance"},
            {"cn.evtelix.core.utils.TimeDownHelper", "mCallback", "mTime", "isRunning"},
            {"cn.evtelix.core.utils.Logcat", "handler"},
            {"cn.evtelix.core.nat.VolleyRequest", "requestQueue"},
            {"cn.evtelix.support.permission.PermissionsGrantActivity", "sListener"},
            {"com.qq.gdt.action.GDTAction", "initialised"},
            {"com.bytedance.applog.AppLog", "initConfig"},
    };

    /**
     * Must run before a test builds its game; any reflection failure comes back as an unchecked
     * IllegalStateException.
     */
    static void reset() {
        try {
            // Answers still on their way to the last game are dropped, as they would be with its process.
            Field queue = Class.forName("cn.evtelix.core.nat.VolleyRequest").getDeclaredField("requestQueue");
            // setAccessible lets the read succeed whatever the field's access modifier; get(null)
            // works only because the field is static.
            queue.setAccessible(true);
            RequestQueue old = (RequestQueue) queue.get(null);
            // The queue is stopped before the FIELDS loop nulls requestQueue, because once the
            // reference is cleared the old queue could no longer be reached.
            if (old != null) {
                // A filter that accepts every request cancels all pending requests whatever their
                // tag; stop then halts the queue's dispatchers.
                old.cancelAll(request -> true);
                old.stop();
            }
            // Rows are cleared in array order, so VolleyRequest.requestQueue is set to null here,
            // after the queue it held has been stopped.
            for (String[] entry : FIELDS) {
                Class<?> clz = Class.forName(entry[0]);
                for (int i = 1; i < entry.length; i++) {
                    Field field = clz.getDeclaredField(entry[i]);
                    // Field.set with a null owner on an instance field would throw without naming
                    // the member, so this check reports it as Class.field instead.
                    if (!Modifier.isStatic(field.getModifiers())) {
                        throw new IllegalStateException(entry[0] + "." + entry[i] + " is not static");
                    }
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    // A primitive field cannot take null, so only boolean and int get explicit
                    // defaults here; every other declared type is set to null.
                    if (type == boolean.class) {
                        field.setBoolean(null, false);
                    } else if (type == int.class) {
                        field.setInt(null, 0);
                    } else {
                        field.set(null, null);
                    }
                }
            }
        } catch (Exception e) {
            // Wraps the checked reflection exceptions, and the IllegalStateException thrown above,
            // so callers need not declare them.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Holds only static members and is never instantiated.
     */
    private SdkStatics() {
    }
}
