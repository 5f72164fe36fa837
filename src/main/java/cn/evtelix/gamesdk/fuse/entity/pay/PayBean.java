/*
 * Parses a payment response JSON string into the channel response, the channel notify URL and the
 * order id. Empty input, or text that is not a JSON object, gives null. Any key that is absent
 * keeps its field default.
 */
package cn.evtelix.gamesdk.fuse.entity.pay;

import android.text.TextUtils;

import cn.evtelix.support.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBean {
    // 支付渠道响应字段
    public String extChannelResp = null;
    // 支付渠道回调地址
    public String channelNotifyUrl = "";
    // 订单Id
    public String orderId = "";

    public static PayBean toBean(String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            return null;
        }
        PayBean bean = null;
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            // Created only after the text parses, so a malformed string returns null rather than
            // an empty bean.
            bean = new PayBean();
            if (JsonUtils.hasJsonKey(jsonObject, "ext_channel_resp"))
                bean.extChannelResp = jsonObject.getString("ext_channel_resp");
            if (JsonUtils.hasJsonKey(jsonObject, "channel_notify_url"))
                bean.channelNotifyUrl = jsonObject.getString("channel_notify_url");
            if (JsonUtils.hasJsonKey(jsonObject, "order_id"))
                bean.orderId = jsonObject.getString("order_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public String toString() {
        return "PayBean{" +
                "extChannelResp=" + extChannelResp +
                ", channelNotifyUrl='" + channelNotifyUrl + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
