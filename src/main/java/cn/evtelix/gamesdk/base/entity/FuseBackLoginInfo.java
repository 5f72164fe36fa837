/*
 * Gathers a channel login's results into one process-wide instance that getInstance creates on
 * first use. Callers write the public fields directly and call reset to clear them between logins.
 * toJsonString outputs only the user ID, timestamp and signature.
 */
package cn.evtelix.gamesdk.base.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 熔断使用的渠道登录接口返回参数汇总
 */
public class FuseBackLoginInfo {

    public String userId = "";
    /**
     * Unlike userId, timeStamp and cpSign start as null. reset later turns them into empty
     * strings.
     */
    public String timeStamp;
    public String cpSign;
    public int isRegUser = 0;
    public int hasRealName = 0;
    public int antiStatus = 0;
    public String realNameTips = "";
    public String antiTips = "";
    public String extChannelResp;

    /**
     * volatile lets other threads see the fully built instance when they skip the lock in
     * getInstance.
     */
    private static volatile FuseBackLoginInfo mInstance;

    private FuseBackLoginInfo() {
    }

    public static FuseBackLoginInfo getInstance() {
        if (mInstance == null) {
            synchronized (FuseBackLoginInfo.class) {
                // This second check inside the lock stops two threads that both passed the outer
                // check from creating two instances.
                if (mInstance == null) {
                    mInstance = new FuseBackLoginInfo();
                }
            }
        }
        return mInstance;
    }

    public void reset() {
        userId = "";
        timeStamp = "";
        cpSign = "";
        isRegUser = 0;
        hasRealName = 0;
        antiStatus = 0;
        realNameTips = "";
        antiTips = "";
        // extChannelResp goes back to null rather than an empty string, matching its initial
        // value.
        extChannelResp = null;
    }

    /**
     * org.json's put with a null value removes the key. A fresh, never-reset instance therefore
     * yields {"user_id":""} with no timestamp or cp_sign.
     */
    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", userId);
            object.put("timestamp", timeStamp);
            object.put("cp_sign", cpSign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public String toString() {
        return "FuseBackLoginInfo{" +
                "userId='" + userId + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", cpSign='" + cpSign + '\'' +
                ", isRegUser=" + isRegUser +
                ", hasRealName=" + hasRealName +
                ", antiStatus=" + antiStatus +
                ", realNameTips='" + realNameTips + '\'' +
                ", antiTips='" + antiTips + '\'' +
                ", extChannelResp='" + extChannelResp + '\'' +
                '}';
    }
}
