// Stand-in for ByteDance AppLog's game event helper, as FuseSdkTikTok calls it: builds the register
// and purchase events and hands them to AppLog.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Packs the arguments into a params object and passes it to AppLog.onEventV3 as a register or
 * purchase event; a JSONException is only logged.
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        try {
            JSONObject params = new JSONObject();
            params.put("method", method);
            params.put("is_success", isSuccess);
            AppLog.onEventV3("register", params);
        } catch (JSONException e) {
            Log.w("GameReportHelper", "register event: " + e);
        }
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        try {
            JSONObject params = new JSONObject();
            params.put("content_type", contentType);
            params.put("content_name", contentName);
            params.put("content_id", contentId);
            params.put("content_num", contentNumber);
            params.put("payment_channel", paymentChannel);
            params.put("currency", currency);
            params.put("is_success", isSuccess);
            params.put("currency_amount", currencyAmount);
            AppLog.onEventV3("purchase", params);
        } catch (JSONException e) {
            Log.w("GameReportHelper", "purchase event: " + e);
        }
    }
}
