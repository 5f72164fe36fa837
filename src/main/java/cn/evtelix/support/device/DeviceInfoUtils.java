/*
 * Collects device, SIM and network details for the app. Methods that query system services catch
 * exceptions and map null to an empty string through nonNull. Telephony getters go through
 * getTelephonyManager, and getNet classifies the active connection, passing mobile subtypes to
 * getMobileNet. isEmulator only matches strings on Build fields and does not use its context.
 */
package cn.evtelix.support.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 设备信息。读不到（无权限、无 SIM 卡、无此硬件等）时返回 ""，不抛异常。
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceInfoUtils {

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null manager and a missing active network both count as not connected.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * SIM 卡运营商代码（MCC+MNC，如 46000）
     */
    public static String getSimOperator(Context context) {
        try {
            // A null TelephonyManager throws NullPointerException on the call, and the catch turns
            // that into an empty string.
            return nonNull(getTelephonyManager(context).getSimOperator());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 是否运行在模拟器上（按系统构建信息判断）
     */
    public static boolean isEmulator(Context context) {
        String fingerprint = nonNull(Build.FINGERPRINT);
        String model = nonNull(Build.MODEL);
        String product = nonNull(Build.PRODUCT);
        String hardware = nonNull(Build.HARDWARE);
        // A single match is enough: fingerprint, model, manufacturer, brand with device, product
        // and hardware are compared with values typical of emulator images.
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || nonNull(Build.MANUFACTURER).contains("Genymotion")
                || (nonNull(Build.BRAND).startsWith("generic") && nonNull(Build.DEVICE).startsWith("generic"))
                || product.startsWith("sdk") || product.contains("emulator") || product.contains("simulator")
                || hardware.contains("goldfish") || hardware.contains("ranchu");
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = getTelephonyManager(context);
            // getImei exists from API 26 and older releases use getDeviceId; both need phone-state
            // permission, and a SecurityException when it is missing ends as an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return nonNull(tm.getImei());
            }
            return nonNull(tm.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            // getSubscriberId also needs phone-state permission; a denial is caught and becomes an
            // empty string.
            return nonNull(getTelephonyManager(context).getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidDeviceId(Context context) {
        try {
            // ANDROID_ID needs no permission; from API 26 its value differs per app signing key
            // and user.
            return nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSerialNumber() {
        try {
            // Build.getSerial replaces the deprecated Build.SERIAL field from API 26 and requires
            // phone-state permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return nonNull(Build.getSerial());
            }
            return nonNull(Build.SERIAL);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * wlan0 网卡的 MAC 地址，如 "aa:bb:cc:dd:ee:ff"
     */
    public static String getMacAddress(Context context) {
        try {
            // Only the interface named wlan0 is used; if there is none, the loop ends and an empty
            // string is returned.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    // An interface without a readable hardware address yields an empty string
                    // rather than a partial one.
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Masking with 0xff keeps bytes above 0x7f from printing as negative values,
                    // e.g. byte -1 becomes ff.
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // 无网卡信息
        }
        return "";
    }

    /**
     * 当前网络类型：wifi、2g、3g、4g、5g、mobile（其他移动网络）、ethernet；无网络时为 ""
     */
    public static String getNet(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            // Mobile connections go by subtype; any other type, such as bluetooth, falls back to
            // its lower-cased type name.
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "wifi";
                case ConnectivityManager.TYPE_ETHERNET:
                    return "ethernet";
                case ConnectivityManager.TYPE_MOBILE:
                    return getMobileNet(info.getSubtype());
                default:
                    return nonNull(info.getTypeName()).toLowerCase();
            }
        } catch (Exception e) {
            return "";
        }
    }

    // Maps a mobile network subtype to a generation label, e.g. NETWORK_TYPE_HSPA gives 3g;
    // unknown or unlisted subtypes return mobile.
    private static String getMobileNet(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }

    public static String getModel() {
        return nonNull(Build.MODEL);
    }

    public static String getManufacturer() {
        return nonNull(Build.MANUFACTURER);
    }

    public static String getDeviceBrand() {
        return nonNull(Build.BRAND);
    }

    // getSystemService may return null; callers rely on their catch blocks for that case.
    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // Maps null to empty so that checks such as startsWith and contains never receive null.
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
