/*
 * Holds one process-wide map of request parameters describing the game, channel and device, filled
 * once by init and read through get. For the five identity keys gid, game_site, cid, form_id and
 * aid, values stored earlier with put win over ParamsUtils. Every other key that init writes
 * replaces any earlier value. mActivity must be assigned before init for the real screen
 * resolution to be recorded.
 */
package cn.evtelix.gamesdk.fuse.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.evtelix.gamesdk.base.utils.Logger;
import cn.evtelix.gamesdk.base.utils.ParamsUtils;
import cn.evtelix.support.AppUtils;
import cn.evtelix.support.DensityUtils;
import cn.evtelix.support.UUIDUtils;
import cn.evtelix.support.device.DeviceInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class FuseParamMap {

    /**
     * Created lazily by init or put. get and containsKey treat a null map as empty.
     */
    private static Map<String, Object> paramMap;
    private static boolean isDefaultInit = false;
    public static Activity mActivity;

    public static synchronized void init(Context context) {
        if (isDefaultInit) {
            return;
        }
        Logger.d("FuseParamMap init ...");
        // The flag is set under the class lock, so later or concurrent calls return at once, even
        // with a different context.
        isDefaultInit = true;
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        // get returns "" for absent keys, so an empty or missing value triggers the ParamsUtils
        // lookup and a non-empty earlier value is kept.
        paramMap.put("gid", TextUtils.isEmpty(get("gid")) ? ParamsUtils.getGid(context) : get("gid"));
        paramMap.put("game_site", TextUtils.isEmpty(get("game_site")) ? ParamsUtils.getGameSite(context) : get("game_site"));
        paramMap.put("cid", TextUtils.isEmpty(get("cid")) ? ParamsUtils.getCid(context) : get("cid"));
        paramMap.put("form_id", TextUtils.isEmpty(get("form_id")) ? ParamsUtils.getFromId(context) : get("form_id"));
        paramMap.put("aid", TextUtils.isEmpty(get("aid")) ? ParamsUtils.getAid(context) : get("aid"));
        paramMap.put("server_version", "1.0.0");
        paramMap.put("client_version", "1.0.0");
        paramMap.put("game_version_code", AppUtils.getVersionCode(context));
        paramMap.put("game_version_name", AppUtils.getVersionName(context));
        paramMap.put("operators", DeviceInfoUtils.getSimOperator(context));
        // Without an Activity, screen is recorded as "0x0".
        if (mActivity != null) {
            paramMap.put("screen", DensityUtils.getResolutionByFullScreen(mActivity));
        } else {
            paramMap.put("screen", "0x0");
        }
        if (DeviceInfoUtils.isEmulator(context)) {
            paramMap.put("simulator", "1");
        } else {
            paramMap.put("simulator", "0");
        }
        paramMap.put("imei", DeviceInfoUtils.getImei(context));
        paramMap.put("imsi", DeviceInfoUtils.getImsi(context));
        paramMap.put("device_id", DeviceInfoUtils.getAndroidDeviceId(context));
        paramMap.put("serial_number", DeviceInfoUtils.getSerialNumber());
        // An empty MAC or model is stored as "none" rather than an empty string.
        paramMap.put("mac", noneIfEmpty(DeviceInfoUtils.getMacAddress(context)));
        paramMap.put("uuid", UUIDUtils.getUUID(context));
        paramMap.put("nat", DeviceInfoUtils.getNet(context));
        paramMap.put("os", "android");
        paramMap.put("os_version", Build.VERSION.RELEASE);
        paramMap.put("model", noneIfEmpty(DeviceInfoUtils.getModel()));
        paramMap.put("mfrs", DeviceInfoUtils.getManufacturer());
        paramMap.put("mobile_brand", DeviceInfoUtils.getDeviceBrand());
    }

    /**
     * A missing key or an absent map gives "". Stored values are converted with toString, so the
     * numeric version code comes back as text.
     */
    public static String get(String key) {
        if (paramMap == null) {
            return "";
        }
        if (paramMap.containsKey(key)) {
            return paramMap.get(key).toString();
        } else {
            return "";
        }
    }

    public static boolean containsKey(String key) {
        if (paramMap == null) {
            return false;
        }
        return paramMap.containsKey(key);
    }

    /**
     * Calling this before init creates the map, letting a caller preset the five identity keys
     * that init then keeps.
     */
    public static void put(String key, Object value) {
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        paramMap.put(key, value);
    }

    private static String noneIfEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return "none";
        } else {
            return str;
        }
    }

}
