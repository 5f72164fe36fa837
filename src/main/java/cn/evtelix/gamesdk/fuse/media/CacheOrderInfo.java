/*
 * Carries one pending order between storage and status polling. Order id, price and cache time are
 * fixed at construction, and the two polling counters change through setters. The product name and
 * amount are attached afterwards. CacheOrderCallback hands the whole object back once the order is
 * finished.
 */
package cn.evtelix.gamesdk.fuse.media;

/**
 * 缓存在本地数据库中等待轮询的订单（OrderDbUtils 保存，PollingUtils 轮询）
 */
public class CacheOrderInfo {

    // 订单号
    private String orderId;
    // 价格
    private String price;
    // 缓存时间（毫秒时间戳）
    private String orderCacheTime;
    // 上一次轮询所在的分钟（0、1、3、7、15）
    private int lastQueryTime;
    // 已轮询的次数
    private int queryCount;
    // 以下两项不入库，只用于订单完成时回传
    private String productName;
    /**
     * productName stays null and amount stays 0 until their setters are called, because the
     * constructor does not take them.
     */
    private int amount;

    /**
     * 订单完成（轮询到状态 2）时回调
     */
    public interface CacheOrderCallback {
        void onOrderFinish(CacheOrderInfo cacheOrderInfo);
    }

    /**
     * orderId, price and orderCacheTime have no setters, so an order's identity and cache
     * timestamp cannot change after construction.
     */
    public CacheOrderInfo(String orderId, String price, String orderCacheTime, int lastQueryTime, int queryCount) {
        this.orderId = orderId;
        this.price = price;
        this.orderCacheTime = orderCacheTime;
        this.lastQueryTime = lastQueryTime;
        this.queryCount = queryCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public String getOrderCacheTime() {
        return orderCacheTime;
    }

    /**
     * Holds one of the minute marks listed on the field; queryCount counts polls separately, so
     * the two are updated independently.
     */
    public int getLastQueryTime() {
        return lastQueryTime;
    }

    public void setLastQueryTime(int lastQueryTime) {
        this.lastQueryTime = lastQueryTime;
    }

    public int getQueryCount() {
        return queryCount;
    }

    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "CacheOrderInfo{" +
                "orderId='" + orderId + '\'' +
                ", price='" + price + '\'' +
                ", orderCacheTime='" + orderCacheTime + '\'' +
                ", lastQueryTime=" + lastQueryTime +
                ", queryCount=" + queryCount +
                ", productName='" + productName + '\'' +
                ", amount=" + amount +
                '}';
    }
}
