/*
 * Turns the init response JSON into a bean that holds the parsed "union" section and the raw
 * "evtelix" object. Each optional key under "union" is read as a string and handed to its own
 * parser (notice, update, H5, TF SDK, real-name switch). A key that is absent leaves the matching
 * field unset.
 */
package cn.evtelix.gamesdk.fuse.entity.init;

import android.text.TextUtils;

import cn.evtelix.support.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitBean {

    /**
     * Holds sub-beans only for the keys present in the "union" object; every other sub-field stays
     * unset.
     */
    public InitUnion union;

    /**
     * Kept as the raw JSONObject, not parsed further; stays null when the top level has no
     * "evtelix" key.
     */
    public JSONObject evtelix;

    /**
     * Returns null for empty input or when the top level or "union" fails to parse. Any later
     * parse failure still returns the bean, with union or evtelix left null.
     */
    public static InitBean toInitBean(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        InitBean bean = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Read before the bean is created, so a missing or non-object "union" throws while
            // bean is still null.
            JSONObject unionJson = jsonObject.getJSONObject("union");
            bean = new InitBean();
            // union
            InitUnion union = new InitUnion();
            // 公告信息
            if (JsonUtils.hasJsonKey(unionJson, "init_notice"))
                union.init_notice = InitNotice.toBean(unionJson.getString("init_notice"));
            // 更新信息
            if (JsonUtils.hasJsonKey(unionJson, "init_update"))
                union.init_update = InitUpdate.toBean(unionJson.getString("init_update"));
            // H5
            if (JsonUtils.hasJsonKey(unionJson, "init_h5"))
                union.init_h5 = InitH5.toBean(unionJson.getString("init_h5"));
            // tf-sdk
            if (JsonUtils.hasJsonKey(unionJson, "init_tf_sdk"))
                union.init_tf_sdk = InitTFSdk.toBean(unionJson.getString("init_tf_sdk"));
            // real_name_switch
            if (JsonUtils.hasJsonKey(unionJson, "real_name_switch"))
                union.init_real_name_switch = InitRealNameSwitch.toBean(unionJson.getString("real_name_switch"));
            // Attached only after all five keys are read, so a throw in any of them leaves union
            // unset.
            bean.union = union;
            // 平台数据
            if (JsonUtils.hasJsonKey(jsonObject, "evtelix"))
                bean.evtelix = jsonObject.getJSONObject("evtelix");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public String toString() {
        return "InitBean{" +
                "union=" + union +
                ", evtelix=" + evtelix +
                '}';
    }
}
