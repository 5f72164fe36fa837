// Stand-in for ByteDance AppLog (FuseSdkTikTok): nothing is sent anywhere; each event after init is
// recorded in a list that tests read back.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each event after init as app_id, channel, event and params in a shared list;
 * getSentEvents returns a copy and clearSentEvents empties it.
 */
public class AppLog {

    private static final String TAG = "AppLog";
    private static final List<JSONObject> sentEvents = new ArrayList<>();
    private static InitConfig initConfig;
    private static boolean enableLog;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static synchronized void init(Context context, InitConfig config) {
        initConfig = config;
        if (enableLog) {
            Log.d(TAG, "init app " + config.getAppId() + " channel " + config.getChannel());
        }
    }

    /**
     * 记录一个事件；未初始化时丢弃
     */
    static synchronized void onEventV3(String event, JSONObject params) {
        if (initConfig == null) {
            Log.w(TAG, "not initialised, dropped " + event);
            return;
        }
        try {
            JSONObject record = new JSONObject();
            record.put("app_id", initConfig.getAppId());
            record.put("channel", initConfig.getChannel());
            record.put("event", event);
            record.put("params", params);
            sentEvents.add(record);
            if (enableLog) {
                Log.d(TAG, record.toString());
            }
        } catch (JSONException e) {
            Log.w(TAG, "bad event " + event + ": " + e);
        }
    }

    /**
     * 已记录的事件：{app_id, channel, event, params}
     */
    public static synchronized List<JSONObject> getSentEvents() {
        return new ArrayList<>(sentEvents);
    }

    public static synchronized void clearSentEvents() {
        sentEvents.clear();
    }
}
