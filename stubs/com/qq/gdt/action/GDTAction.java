// Stand-in for Tencent GDT user-action tracking (FuseSdkGDT): nothing is sent anywhere; each action
// logged after init is recorded in a list that tests read back.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {

    private static final String TAG = "GDTAction";
    private static final List<JSONObject> sentActions = new ArrayList<>();
    private static boolean initialised;
    private static String userActionSetId;
    private static String channelId;

    /**
     * 之后的行为都带上这组数据源 id 与渠道
     */
    public static synchronized void init(Context context, String actionSetId, String secretKey, String channel) {
        // secretKey is ignored and never stored in this stub, while the real GDT SDK uses the data
        // source's secret key when it reports actions.
        userActionSetId = actionSetId;
        channelId = channel;
        initialised = true;
        Log.i(TAG, "init " + actionSetId + " channel " + channel);
    }

    public static void logAction(String actionType) {
        logAction(actionType, null);
    }

    /**
     * 未初始化时丢弃
     */
    public static synchronized void logAction(String actionType, JSONObject actionParam) {
        if (!initialised) {
            Log.w(TAG, "not initialised, dropped " + actionType);
            return;
        }
        try {
            JSONObject action = new JSONObject();
            action.put("user_action_set_id", userActionSetId);
            action.put("channel", channelId);
            action.put("action_type", actionType);
            action.put("action_param", actionParam == null ? new JSONObject() : new JSONObject(actionParam.toString()));
            action.put("action_time", System.currentTimeMillis());
            sentActions.add(action);
        } catch (JSONException e) {
            Log.w(TAG, "bad action " + actionType + ": " + e);
        }
    }

    /**
     * 已记录的行为：{user_action_set_id, channel, action_type, action_param, action_time}
     */
    public static synchronized List<JSONObject> getSentActions() {
        return new ArrayList<>(sentActions);
    }

    public static synchronized void clearSentActions() {
        sentActions.clear();
    }
}
