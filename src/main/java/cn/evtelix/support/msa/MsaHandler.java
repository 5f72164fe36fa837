/*
 * A lazily created singleton built with double-checked locking on a volatile field. Its init
 * reports ERROR_NO_PROVIDER synchronously on the caller's thread and never calls success. A null
 * callback makes init do nothing.
 */
package cn.evtelix.support.msa;

import android.content.Context;

/**
 * MSA 设备标识（OAID）服务入口。OAID 由设备厂商的系统服务提供，本库不带厂商 SDK，
 * 因此初始化总是通过回调报告没有可用的提供方。
 */
public class MsaHandler {

    public static final int ERROR_NO_PROVIDER = -1;

    private static volatile MsaHandler sInstance;

    private MsaHandler() {
    }

    public static MsaHandler getInstance() {
        if (sInstance == null) {
            synchronized (MsaHandler.class) {
                if (sInstance == null) {
                    sInstance = new MsaHandler();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, MsaInitCallback callback) {
        if (callback != null) {
            callback.error(ERROR_NO_PROVIDER, "no OAID provider on this device");
        }
    }
}
