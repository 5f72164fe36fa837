/*
 * Sends JSON requests through one lazily created Volley queue and turns every outcome into a
 * ResultInfo for an IRequestCallback. get and post only pick the method and body; send builds a
 * JsonObjectRequest with caching off, a 10-second timeout and no retries. Server replies are
 * unpacked into code, msg and data, while any Volley error becomes code -1 with a fixed message,
 * so callers branch on code alone.
 */
package cn.evtelix.core.nat;

import android.content.Context;

import cn.evtelix.core.entity.ResultInfo;
import cn.evtelix.core.inter.IRequestCallback;
import cn.evtelix.core.utils.Logcat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * 网络请求：服务器返回 {"code":0,"msg":"","data":{...}}，转换为 ResultInfo 后在主线程回调
 */
public class VolleyRequest {

    /**
     * Shared by all requests and created on first use from the application context, so it holds no
     * activity.
     */
    private static RequestQueue requestQueue;

    /**
     * synchronized so two first calls from different threads cannot build two queues.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static void get(Context context, String url, IRequestCallback callback) {
        send(context, Request.Method.GET, url, null, callback);
    }

    public static void post(Context context, String url, JSONObject params, IRequestCallback callback) {
        send(context, Request.Method.POST, url, params, callback);
    }

    private static void send(Context context, int method, final String url, JSONObject params, final IRequestCallback callback) {
        Logcat.d("request : " + url + (params == null ? "" : " " + params));
        JsonObjectRequest request = new JsonObjectRequest(method, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logcat.d("response : " + url + " " + response);
                ResultInfo resultInfo = new ResultInfo();
                // A reply whose code is missing or not convertible to a number gets -1, the same
                // value used for network errors below, so callers cannot tell these apart by code.
                resultInfo.code = response.optInt("code", -1);
                resultInfo.msg = response.optString("msg");
                Object data = response.opt("data");
                // data is stored as text: an object or array becomes its JSON string, a number 5
                // becomes "5", and a missing or JSON null field becomes the empty string.
                resultInfo.data = data == null || data == JSONObject.NULL ? "" : data.toString();
                // A null callback is allowed; the request still runs and only the log records the
                // result.
                if (callback != null) {
                    callback.onResponse(resultInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logcat.e("request error : " + url + " " + error);
                ResultInfo resultInfo = new ResultInfo();
                // Every failure, whether timeout, no connection or an HTTP error status, is
                // reported as code -1 with the same message; the VolleyError itself only reaches
                // the log.
                resultInfo.code = -1;
                resultInfo.msg = "网络异常，请稍后重试";
                if (callback != null) {
                    callback.onResponse(resultInfo);
                }
            }
        });
        request.setShouldCache(false);
        // 10000 ms timeout, 0 retries, backoff multiplier 1, so a slow server fails after one
        // 10-second attempt instead of being asked again.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        getQueue(context).add(request);
    }
}
