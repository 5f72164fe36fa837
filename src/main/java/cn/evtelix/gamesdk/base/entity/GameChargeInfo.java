/*
 * Plain data holder for one purchase, passed to charge and order requests. It carries the user,
 * order numbers, server and role details, product details, amount, callback data and notify
 * addresses. Every field is private with a getter and setter and no checks. Only amount and rate
 * are ints, which default to 0; the String fields start as null.
 */
package cn.evtelix.gamesdk.base.entity;

/**
 * 游戏充值信息
 */
public class GameChargeInfo {

    // 用户ID
    private String userId;
    // 游戏订单号
    private String cpOrderId;
    // 聚合订单号
    private String orderId;
    // 区服ID
    private String serverId;
    // 区服名
    private String serverName;
    // 角色ID
    private String roleId;
    // 角色名
    private String roleName;
    // 角色等级
    private String roleLevel;
    // 角色VIP等级
    private String roleVipLevel;
    // 商品ID
    private String productId;
    // 商品名称
    private String productName;
    // 商品描述
    private String productDesc;
    // 充值金额（分）
    private int amount;
    // 兑换比例
    private int rate;
    // 价格
    private String price;
    // 游戏透传信息
    private String cpCallbackInfo;
    // 游戏发货通知地址
    private String cpNotifyUrl;
    // 游戏订单签名
    private String cpSign;
    // 透传给渠道的回调信息
    private String sdkCallbackInfo;
    // 渠道通知回调地址
    private String channelNotifyUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * Amount is in the smallest currency unit, so 6.00 is stored as 600.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * The setter stores any int as given; zero and negative values are not rejected.
     */
    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCpCallbackInfo() {
        return cpCallbackInfo;
    }

    public void setCpCallbackInfo(String cpCallbackInfo) {
        this.cpCallbackInfo = cpCallbackInfo;
    }

    public String getCpNotifyUrl() {
        return cpNotifyUrl;
    }

    public void setCpNotifyUrl(String cpNotifyUrl) {
        this.cpNotifyUrl = cpNotifyUrl;
    }

    public String getCpSign() {
        return cpSign;
    }

    public void setCpSign(String cpSign) {
        this.cpSign = cpSign;
    }

    public String getSdkCallbackInfo() {
        return sdkCallbackInfo;
    }

    public void setSdkCallbackInfo(String sdkCallbackInfo) {
        this.sdkCallbackInfo = sdkCallbackInfo;
    }

    public String getChannelNotifyUrl() {
        return channelNotifyUrl;
    }

    public void setChannelNotifyUrl(String channelNotifyUrl) {
        this.channelNotifyUrl = channelNotifyUrl;
    }

    @Override
    public String toString() {
        // Unset String fields appear as the text null, because string concatenation converts null
        // that way.
        return "GameChargeInfo{" + "userId=" + userId + ", " + "cpOrderId=" + cpOrderId + ", " + "orderId=" + orderId + ", " + "serverId=" + serverId + ", " + "serverName=" + serverName + ", " + "roleId=" + roleId + ", " + "roleName=" + roleName + ", " + "roleLevel=" + roleLevel + ", " + "roleVipLevel=" + roleVipLevel + ", " + "productId=" + productId + ", " + "productName=" + productName + ", " + "productDesc=" + productDesc + ", " + "amount=" + amount + ", " + "rate=" + rate + ", " + "price=" + price + ", " + "cpCallbackInfo=" + cpCallbackInfo + ", " + "cpNotifyUrl=" + cpNotifyUrl + ", " + "cpSign=" + cpSign + ", " + "sdkCallbackInfo=" + sdkCallbackInfo + ", " + "channelNotifyUrl=" + channelNotifyUrl + "}";
    }
}
