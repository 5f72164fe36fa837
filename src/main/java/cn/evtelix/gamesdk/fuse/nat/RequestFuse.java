/*
 * Sends each fuse API call with a JSON body made of a "common" block from RequestBase plus
 * call-specific fields, using the URLs held in HostFuse. Every call except initHost builds its
 * params with newParams, adds fields through put and posts them to VolleyRequest. initHost issues
 * a GET instead. Callbacks are adapted by trans from the core callback type to the SDK's own.
 * HostFuse's URLs must already be set before any of these methods run.
 */
package cn.evtelix.gamesdk.fuse.nat;

import android.content.Context;

import cn.evtelix.core.nat.VolleyRequest;
import cn.evtelix.gamesdk.base.entity.GameChargeInfo;
import cn.evtelix.gamesdk.base.entity.GameRoleInfo;
import cn.evtelix.gamesdk.base.entity.ResultInfo;
import cn.evtelix.gamesdk.base.inter.IRequestCallback;
import cn.evtelix.gamesdk.fuse.utils.FuseParamMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚合服务器请求：每个请求带上公共参数 common，返回结果在主线程回调
 */
public class RequestFuse {

    public static void init(Context context) {
        // Only an Activity is stored. An application or service context leaves any earlier
        // FuseParamMap.mActivity in place.
        if (context instanceof android.app.Activity) {
            FuseParamMap.mActivity = (android.app.Activity) context;
        }
    }

    public static void initHost(Context context, IRequestCallback callback) {
        VolleyRequest.get(context, HostFuse.URL_DOMAIN, trans(callback));
    }

    public static void initSdk(Context context, JSONObject dataJson, IRequestCallback callback) {
        JSONObject params = newParams(context);
        // A null data argument becomes an empty object, so the server always receives "data" as an
        // object, not the "" that put would substitute.
        put(params, "data", dataJson == null ? new JSONObject() : dataJson);
        VolleyRequest.post(context, HostFuse.URL_INIT, params, trans(callback));
    }

    public static void userLoginVerify(Context context, JSONObject extChannel, IRequestCallback callback) {
        JSONObject params = newParams(context);
        // A JSONObject value is nested as an object; a null extChannel is sent as "".
        put(params, "ext_channel", extChannel);
        VolleyRequest.post(context, HostFuse.URL_LOGIN_VERIFY, params, trans(callback));
    }

    public static void refreshToken(Context context, JSONObject refreshFrom, IRequestCallback callback) {
        JSONObject params = newParams(context);
        put(params, "refresh_from", refreshFrom);
        VolleyRequest.post(context, HostFuse.URL_REFRESH_TOKEN, params, trans(callback));
    }

    public static void createOrder(Context context, GameChargeInfo payInfo, IRequestCallback callback) {
        JSONObject params = newParams(context);
        // Each getter's null result is sent as "" by put, so every order field is always present
        // in the body.
        put(params, "user_id", payInfo.getUserId());
        put(params, "cp_order_id", payInfo.getCpOrderId());
        put(params, "server_id", payInfo.getServerId());
        put(params, "server_name", payInfo.getServerName());
        put(params, "role_id", payInfo.getRoleId());
        put(params, "role_name", payInfo.getRoleName());
        put(params, "role_level", payInfo.getRoleLevel());
        put(params, "role_vip_level", payInfo.getRoleVipLevel());
        put(params, "product_id", payInfo.getProductId());
        put(params, "product_name", payInfo.getProductName());
        put(params, "product_desc", payInfo.getProductDesc());
        put(params, "amount", payInfo.getAmount());
        put(params, "rate", payInfo.getRate());
        put(params, "cp_callback_info", payInfo.getCpCallbackInfo());
        put(params, "cp_notify_url", payInfo.getCpNotifyUrl());
        put(params, "cp_sign", payInfo.getCpSign());
        VolleyRequest.post(context, HostFuse.URL_CREATE_ORDER, params, trans(callback));
    }

    public static void fetchOrderStatus(Context context, String orderId, IRequestCallback callback) {
        JSONObject params = newParams(context);
        put(params, "order_id", orderId);
        VolleyRequest.post(context, HostFuse.URL_ORDER_STATUS, params, trans(callback));
    }

    public static void submitRoleData(Context context, GameRoleInfo roleInfo) {
        JSONObject params = newParams(context);
        put(params, "report_type", roleInfo.getReportType());
        put(params, "user_id", roleInfo.getUserId());
        put(params, "role_id", roleInfo.getRoleId());
        put(params, "role_name", roleInfo.getRoleName());
        put(params, "role_level", roleInfo.getRoleLevel());
        put(params, "server_id", roleInfo.getServerId());
        put(params, "server_name", roleInfo.getServerName());
        put(params, "vip_level", roleInfo.getVipLevel());
        put(params, "balance", roleInfo.getBalance());
        // This is the only call made without a callback, so no result is ever returned to the
        // caller.
        VolleyRequest.post(context, HostFuse.URL_SUBMIT_ROLE, params, null);
    }

    public static void reportUserHeartBeat(Context context, int interval, String userId, IRequestCallback callback) {
        JSONObject params = newParams(context);
        put(params, "user_id", userId);
        // interval is stored as a JSON number, not a string.
        put(params, "interval", interval);
        VolleyRequest.post(context, HostFuse.URL_HEART_BEAT, params, trans(callback));
    }

    public static void doRealName(Context context, String userId, String idName, String idNumber, int pos, IRequestCallback callback) {
        JSONObject params = newParams(context);
        put(params, "user_id", userId);
        put(params, "id_name", idName);
        put(params, "id_number", idNumber);
        put(params, "pos", pos);
        VolleyRequest.post(context, HostFuse.URL_REAL_NAME, params, trans(callback));
    }

    /**
     * Every body starts with a freshly built "common" block, so each call carries the current
     * time.
     */
    private static JSONObject newParams(Context context) {
        JSONObject params = new JSONObject();
        put(params, "common", RequestBase.transCommon(context));
        return params;
    }

    private static void put(JSONObject params, String key, Object value) {
        try {
            // Null becomes "" because Android's org.json would otherwise remove the key; this
            // keeps every field present.
            params.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static cn.evtelix.core.inter.IRequestCallback trans(final IRequestCallback callback) {
        return new cn.evtelix.core.inter.IRequestCallback() {
            @Override
            public void onResponse(cn.evtelix.core.entity.ResultInfo info) {
                ResultInfo result = new ResultInfo();
                result.code = info.code;
                result.msg = info.msg;
                result.data = info.data;
                // A null callback is allowed, and the response is then dropped.
                if (callback != null) {
                    callback.onResponse(result);
                }
            }
        };
    }
}
