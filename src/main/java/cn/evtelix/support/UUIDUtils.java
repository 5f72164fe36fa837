/*
 * Returns a random UUID kept in private SharedPreferences, creating and saving one when none or an
 * empty one is stored.
 */
package cn.evtelix.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 每次安装生成一次的设备标识，保存在 SharedPreferences 中，卸载重装后才会变化
 */
public class UUIDUtils {

    private static final String SP_NAME = "evtelix_support_uuid";
    private static final String KEY_UUID = "uuid";

    public static synchronized String getUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null || uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            // commit writes synchronously, so with the class-level lock a later caller in this
            // process reads the value just saved.
            sp.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }
}
