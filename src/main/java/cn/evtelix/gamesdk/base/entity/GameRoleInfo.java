/*
 * Plain data holder for the role a game reports on create, login or level-up, with private fields
 * and plain getters and setters. Every field is a String except reportType, whose codes are listed
 * in the field comment. It is passed to the role methods of the channel interfaces.
 */
package cn.evtelix.gamesdk.base.entity;

/**
 * 游戏角色信息
 */
public class GameRoleInfo {

    // 用户ID
    private String userId;
    // 角色ID
    private String roleId;
    // 角色名
    private String roleName;
    // 角色等级
    private String roleLevel;
    // 区服ID
    private String serverId;
    // 区服名
    private String serverName;
    // VIP等级
    private String vipLevel;
    // 余额
    private String balance;
    // 上报类型：0：角色创建，1：角色登录，2：角色升级
    private int reportType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * No check ties this value to the three codes in the field comment; any int set is returned as
     * it is.
     */
    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    @Override
    public String toString() {
        // Unset String fields appear as the text null, because string concatenation converts null
        // that way.
        return "GameRoleInfo{" + "userId=" + userId + ", " + "roleId=" + roleId + ", " + "roleName=" + roleName + ", " + "roleLevel=" + roleLevel + ", " + "serverId=" + serverId + ", " + "serverName=" + serverName + ", " + "vipLevel=" + vipLevel + ", " + "balance=" + balance + ", " + "reportType=" + reportType + "}";
    }
}
