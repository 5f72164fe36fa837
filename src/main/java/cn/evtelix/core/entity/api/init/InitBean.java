/*
 * Parses the server's initialization JSON into one object, filling each of its four fields only
 * when the matching key is present. The register, GM and floating-ball sections are read as
 * strings and handed to their own toBean parsers. Null or empty input returns null without
 * parsing.
 */
package cn.evtelix.core.entity.api.init;

import android.text.TextUtils;

import cn.evtelix.support.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端初始化数据返回数据, 转化成Bean对象, 在程序中能够更比较方便的使用
 */

public class InitBean {

    public InitRegister initRegister; // 注册登录信息
    public String privacyNoticeUrl; // 用户隐私政策协议
    public InitGM initGM; // GM 信息
    public InitBuoy initBuoy; // 悬浮球信息

    public static InitBean toBean(String initJson) {
        if (TextUtils.isEmpty(initJson)) {
            return null;
        }
        InitBean initBean = null;
        // Text that is not a JSON object throws before the bean exists, so null is returned. A
        // later failure returns the bean holding only the fields set so far.
        try {
            JSONObject sysJsonObj = new JSONObject(initJson);

            initBean = new InitBean();

            if (JsonUtils.hasJsonKey(sysJsonObj, "register_cfg")) {
                initBean.initRegister = InitRegister.toBean(sysJsonObj.getString("register_cfg"));
            }

            if (JsonUtils.hasJsonKey(sysJsonObj, "privacy_notice_url")) {
                initBean.privacyNoticeUrl = sysJsonObj.getString("privacy_notice_url");
            }

            if (JsonUtils.hasJsonKey(sysJsonObj, "gm_cfg")) {
                initBean.initGM = InitGM.toBean(sysJsonObj.getString("gm_cfg"));
            }

            if (JsonUtils.hasJsonKey(sysJsonObj, "buoy_cfg")) {
                initBean.initBuoy = InitBuoy.toBean(sysJsonObj.getString("buoy_cfg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return initBean;
    }
}
