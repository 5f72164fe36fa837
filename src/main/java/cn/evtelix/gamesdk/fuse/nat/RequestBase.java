/*
 * Builds the "common" JSON block attached to fuse requests: the 26 device and game keys from
 * FuseParamMap, plus the current time in seconds.
 */
package cn.evtelix.gamesdk.fuse.nat;

import android.content.Context;

import cn.evtelix.gamesdk.fuse.utils.FuseParamMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求公共参数（RequestEvtelix 通过反射调用 transCommon）
 */
public class RequestBase {

    private static final String[] COMMON_KEYS = {"gid", "game_site", "cid", "form_id", "aid",
            "channel_version", "channel_alias", "server_version", "client_version",
            "game_version_code", "game_version_name", "operators", "screen", "simulator", "imei",
            "imsi", "device_id", "serial_number", "mac", "uuid", "nat", "os", "os_version", "model",
            "mfrs", "mobile_brand"};

    public static JSONObject transCommon(Context context) {
        FuseParamMap.init(context);
        JSONObject common = new JSONObject();
        try {
            for (String key : COMMON_KEYS) {
                // Android's org.json removes a key when it is put with a null value, so parameters
                // that FuseParamMap returns as null are left out.
                common.put(key, FuseParamMap.get(key));
            }
            // Seconds, not milliseconds: 1700000000123 ms becomes 1700000000.
            common.put("time", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return common;
    }
}
