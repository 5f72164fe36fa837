/*
 * Turns the "real_name_switch" JSON text into login and pay integers, returning null for empty
 * input or text that does not parse as a JSON object.
 */
package cn.evtelix.gamesdk.fuse.entity.init;

import android.text.TextUtils;

import cn.evtelix.support.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitRealNameSwitch {

    /**
     * Both flags keep 0 when their key is absent.
     */
    public int login = 0;
    public int pay = 0;

    public static InitRealNameSwitch toBean(String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            return null;
        }
        InitRealNameSwitch bean = null;
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            // Created only after the text parses, so a value getInt cannot convert still returns
            // this bean with the fields read so far.
            bean = new InitRealNameSwitch();
            if (JsonUtils.hasJsonKey(jsonObject, "login"))
                bean.login = jsonObject.getInt("login");
            if (JsonUtils.hasJsonKey(jsonObject, "pay"))
                bean.pay = jsonObject.getInt("pay");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public String toString() {
        return "InitRealNameSwitch{" +
                "login=" + login +
                ", pay=" + pay +
                '}';
    }
}
