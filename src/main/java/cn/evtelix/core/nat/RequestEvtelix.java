/*
 * Builds JSON request bodies for the SDK's account and payment calls, sends them through
 * VolleyRequest to endpoints read from Host, and hands replies to the given IRequestCallback.
 * Every body carries a common block obtained by reflection in getCommon. If building a body throws
 * JSONException, the error is only logged and the partly filled object is still posted.
 * getPayPageUrl is the exception: it sends nothing and returns a pay page address. Its parameters
 * are AES-encrypted under a random key, and that key is itself RSA-encrypted.
 */
package cn.evtelix.core.nat;

import android.content.Context;

import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.inter.IRequestCallback;
import cn.evtelix.core.utils.Logcat;
import cn.evtelix.support.ReflectUtils;
import cn.evtelix.support.StrUtils;
import cn.evtelix.support.encryption.aes.AesUtils;
import cn.evtelix.support.encryption.rsa.RsaUtils;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求类
 */
public class RequestEvtelix {

    /**
     * Host.initBasicUrl must have run first; until then the domain URL is still null.
     */
    public static void initHost(Context context, IRequestCallback callback) {
        VolleyRequest.get(context, Host.BASIC_URL_DOMAIN, callback);
    }

    /**
     * All three credential groups are always sent. Only the group matching loginType is filled,
     * and the rest stay empty strings. For TYPE_PHONE_LOGIN, account_login goes out as
     * {"account":"","password":""}. An unknown type sends every field empty.
     */
    public static void verifyUserLogin(Context context, int loginType, HashMap<String, String> params, IRequestCallback callback) {
        JSONObject jsonObject = new JSONObject();

        String account = "";
        String pwd = "";
        String phone = "";
        String verifyCode = "";
        String token = "";

        switch (loginType) {
            case LoginActivity.TYPE_ACCOUNT_LOGIN:
                account = params.get("account");
                pwd = params.get("password");
                break;
            case LoginActivity.TYPE_PHONE_LOGIN:
                phone = params.get("phoneNumber");
                verifyCode = params.get("verifyCode");
                break;
            case LoginActivity.TYPE_TOKEN_LOGIN:
                token = params.get("token");
                break;
        }

        // If params lacks a key, its value here is null, and JSONObject.put with a null value
        // removes that key instead of storing it.
        try {
            jsonObject.put("common", getCommon(context));
            jsonObject.put("type", loginType);
            JSONObject accountTemp = new JSONObject();
            accountTemp.put("account", account);
            accountTemp.put("password", pwd);
            jsonObject.put("account_login", accountTemp);

            JSONObject phoneTemp = new JSONObject();
            phoneTemp.put("phone_number", phone);
            phoneTemp.put("verify_code", verifyCode);
            jsonObject.put("phone_login", phoneTemp);
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyRequest.post(context, Host.BASIC_URL_USER_LOGIN, jsonObject, callback);
    }

    public static void getVerifyCode(Context context, String number, int pos, IRequestCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("common", getCommon(context));
            jsonObject.put("phone_number", number);
            jsonObject.put("pos", pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyRequest.post(context, Host.BASIC_URL_GET_VERIFY_CODE, jsonObject, callback);
    }

    public static void getAccount(Context context, IRequestCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("common", getCommon(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyRequest.post(context, Host.BASIC_URL_GET_ACCOUNT, jsonObject, callback);
    }

    public static void registerByAccount(Context context, String userName, String pwd, IRequestCallback callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("common", getCommon(context));
            jsonObject.put("account", userName);
            jsonObject.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyRequest.post(context, Host.BASIC_URL_REGISTER, jsonObject, callback);
    }

    /**
     * The account argument is sent under the type key, alongside the phone number, code and new
     * password.
     */
    public static void modifyPassword(Context context, String account, String number, String verifyCode, String pwd, IRequestCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("common", getCommon(context));
            jsonObject.put("type", account);
            jsonObject.put("phone_number", number);
            jsonObject.put("verify_code", verifyCode);
            jsonObject.put("new_pwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyRequest.post(context, Host.BASIC_URL_FORGET_PWD, jsonObject, callback);
    }

    public static void bindPhone(Context context, int bindType, String userId, String number, String verifyCode, IRequestCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("common", getCommon(context));
            jsonObject.put("type", bindType);
            jsonObject.put("user_id", userId);
            jsonObject.put("phone_number", number);
            jsonObject.put("verify_code", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyRequest.post(context, Host.BASIC_URL_BIND_PHONE, jsonObject, callback);
    }

    /**
     * Returns an empty string if any step throws, including the encryption.
     */
    public static String getPayPageUrl(Context context, String orderId) {
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // time only labels the log lines; it is not part of the request.
            String time = "" + System.currentTimeMillis();
            jsonObject.put("common", getCommon(context));
            jsonObject.put("order_id", orderId);

            // A fresh 16-character key is made on every call. The parameters are encrypted with
            // it, and the key is encrypted with RsaUtils' public key. p carries the data and ts
            // the wrapped key, and both are URL-encoded before being appended as query parameters.
            String secretKey = StrUtils.getRandomString(16);//AES随机密钥
            String encryptedParams = AesUtils.encrypt(secretKey, jsonObject.toString());
            String encryptedKey = RsaUtils.encryptByPublicKey(secretKey);

            String logTag = "logTag " + time + " : ";
            Logcat.logHandler("请求地址 : " + Host.BASIC_URL_PAY_PAGE + "/charge\n");
            Logcat.logHandler("请求参数 : " + jsonObject.toString() + "\n");
            Logcat.d("请求参数 : " + jsonObject.toString());
            String param = "?p=" + URLEncoder.encode(encryptedParams) + "&ts=" + URLEncoder.encode(encryptedKey);
            Logcat.d(logTag + " pay url : " + Host.BASIC_URL_PAY_PAGE + "/charge");
            url = Host.BASIC_URL_PAY_PAGE + "/charge" + param;
            Logcat.d(logTag + " url = " + url);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Calls the static transCommon(Context) of a class named by a string, through ReflectUtils,
     * and casts the result. The class is looked up at run time rather than at compile time.
     */
    private static JSONObject getCommon(Context context) {
        return (JSONObject) ReflectUtils.callStaticMethod("cn.evtelix.gamesdk.fuse.nat.RequestBase", "transCommon", new Class[]{Context.class}, new Object[]{context});
    }
}
