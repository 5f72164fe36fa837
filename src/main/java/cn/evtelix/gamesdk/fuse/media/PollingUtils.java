package cn.evtelix.gamesdk.fuse.media;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.evtelix.gamesdk.base.entity.ResultInfo;
import cn.evtelix.gamesdk.base.inter.IRequestCallback;
import cn.evtelix.gamesdk.base.inter.ImplCallback;
import cn.evtelix.gamesdk.base.utils.Logger;
import cn.evtelix.gamesdk.fuse.nat.HostFuse;
import cn.evtelix.gamesdk.fuse.nat.RequestFuse;
import cn.evtelix.support.JsonUtils;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton running one CountDownTimer per cached order. Each timer checks the order
 * status at fixed minute marks and on finish.
 */
public class PollingUtils {

    private static PollingUtils instance;
    private HashMap<String, CountDownTimer> mCountDownTimerMap;

    // 轮询间隔单位，默认的是以 1 分钟为一个单位
    private int unitOfTime = 1 * 60 * 1000;
    // 每次倒计时的间隔
    private int countDownInterval = 1 * unitOfTime;
    // 轮询的总时间 totalTime = unitOfTime * n，此处的轮询总时间是 15 分钟
    private int totalTime = 15 * unitOfTime;

    private PollingUtils() {
        // 因为每次运行轮询的个数是不确定的，所以这里使用 HashMap 存储下来以便全部暂停
        mCountDownTimerMap = new HashMap<>();
    }

    /**
     * Lazily creates the single instance on first use.
     */
    public static PollingUtils getInstance() {
        if (instance == null) {
            synchronized (PollingUtils.class) {
                if (instance == null) {
                    instance = new PollingUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 执行轮询机制（默认从 1 分钟开始，第 1、3、7、15 分钟执行），此轮询机制通过自定义 CountDownTimer 类实现
     */
    public void executePolling(Context context, CacheOrderInfo orderInfo, ImplCallback implCallback, CacheOrderInfo.CacheOrderCallback orderCallback) throws Exception {
        // Both callbacks are checked before any timer is built, so a rejected call stores nothing.
        // orderInfo itself is not checked.
        if (implCallback == null || orderCallback == null) {
            Logger.e("ImplCallback or CacheOrderCallback is null");
            throw new Exception("ImplCallback or CacheOrderCallback is null");
        }
        // 实现倒计时方法 1 分钟执行一次，直至总时长结束
        CountDownTimer countDownTimer = new CountDownTimer(totalTime - orderInfo.getLastQueryTime() * unitOfTime, countDownInterval) {
            /**
             * @param millisUntilFinished 注意这个参数的返回值是一个递减的值
             */
            @Override
            public void onTick(long millisUntilFinished) {
                // Counts the intervals left, rounded up, so the tick at the start gives 15 and the
                // one a minute later 14. For example, 779000 ms gives 13. Only 14, 12 and 8
                // trigger a check, and the other counts pass silently.
                int count = (int) ((millisUntilFinished + countDownInterval - 1) / countDownInterval);
                switch (count) {
                    case 14: // 第 1 分钟执行（15 - 14 = 1）
                        MediaLog.d("第 1 分钟轮询,轮询的订单 : " + orderInfo.getOrderId());
                        // Progress is written to the database before the request. A restarted poll
                        // then resumes from this minute via lastQueryTime.
                        orderInfo.setQueryCount(1);
                        orderInfo.setLastQueryTime(1);
                        OrderDbUtils.updateData(context, orderInfo);
                        checkOrderStatus(context, 1, orderInfo, this, orderCallback);
                        break;
                    case 12: // 第 3 分钟执行（15 - 12 = 3）
                        MediaLog.d("第 3 分钟轮询,轮询的订单 : " + orderInfo.getOrderId());
                        orderInfo.setQueryCount(2);
                        orderInfo.setLastQueryTime(3);
                        OrderDbUtils.updateData(context, orderInfo);
                        checkOrderStatus(context, 3, orderInfo, this, orderCallback);
                        break;
                    case 8: // 第 7 分钟执行（15 - 8 = 7）
                        MediaLog.d("第 7 分钟轮询,轮询的订单 : " + orderInfo.getOrderId());
                        orderInfo.setQueryCount(3);
                        orderInfo.setLastQueryTime(7);
                        OrderDbUtils.updateData(context, orderInfo);
                        checkOrderStatus(context, 7, orderInfo, this, orderCallback);
                        break;
                }
            }

            @Override
            public void onFinish() {
                // 倒计时结束时执行第 15 分钟的轮询
                MediaLog.d("第 15 分钟轮询,轮询的订单 : " + orderInfo.getOrderId());
                orderInfo.setQueryCount(4);
                orderInfo.setLastQueryTime(15);
                OrderDbUtils.updateData(context, orderInfo);
                checkOrderStatus(context, 15, orderInfo, this, orderCallback); // 第 15 分钟执行
            }
        };
        // 开始倒计时（即轮询）
        countDownTimer.start();
        // Keyed by order id. Polling the same id again replaces the entry, and pausePolling only
        // reaches the timer stored last.
        mCountDownTimerMap.put(orderInfo.getOrderId(), countDownTimer);
    }

    /**
     * 暂停轮询机制
     */
    public void pausePolling() {
        // Cancels every stored timer but keeps the entries in the map.
        if (mCountDownTimerMap != null && mCountDownTimerMap.size() > 0) {
            MediaLog.d("暂停 " + mCountDownTimerMap.size() + " 条轮询订单缓存");
            Set<String> keySet = mCountDownTimerMap.keySet();
            for (String key : keySet) {
                CountDownTimer countDownTimer = mCountDownTimerMap.get(key);
                countDownTimer.cancel();
            }
        }
    }

    /**
     * 轮询任务执行到访问服务器获取订单数据的方法
     */
    private void checkOrderStatus(Context context, int minutes, CacheOrderInfo orderInfo, CountDownTimer countDownTimer, CacheOrderInfo.CacheOrderCallback orderCallback) {
        // Only status 2 reports the order as finished; it also stops this order's timer and removes
        // the cached row. Other statuses do nothing, leaving later ticks to ask again. A failed
        // response or unparseable data switches to the default host, and the timer keeps running,
        // so the next check uses that host.
        RequestFuse.fetchOrderStatus(context, orderInfo.getOrderId(), new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo info) {
                if (info.code == 0 && !TextUtils.isEmpty(info.data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(info.data);
                        if (JsonUtils.hasJsonKey(jsonObject, "status")) {
                            int status = jsonObject.getInt("status");
                            if (status == 2) { // 订单处于成功状态
                                // 订单完成：停止该订单的轮询并删除缓存
                                countDownTimer.cancel();
                                mCountDownTimerMap.remove(orderInfo.getOrderId());
                                OrderDbUtils.deleteData(context, orderInfo.getOrderId());
                                orderCallback.onOrderFinish(orderInfo);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // 发送不成功，就切换 URL 并继续轮询
                        HostFuse.setDefaultHostUrl();
                    }
                } else {
                    // 发送不成功，就更换 URL 并继续轮询
                    HostFuse.setDefaultHostUrl();
                }
            }
        });
    }
}
