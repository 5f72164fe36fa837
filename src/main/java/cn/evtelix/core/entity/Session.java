/*
 * Mutable account record whose four string fields start empty and return to empty through reset. A
 * getter returns null only if its setter was given null.
 */
package cn.evtelix.core.entity;

/**
 * 登录会话：保存在本地的账号信息（SessionUtils）
 */
public class Session {

    private String userId = "";
    private String username = "";
    private String password = "";
    /**
     * Saved together with username and password in the local account list that the login screens
     * read.
     */
    private String token = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 恢复初始值
     */
    public void reset() {
        this.userId = "";
        this.username = "";
        this.password = "";
        this.token = "";
    }

    /**
     * Leaves the password out, so logging a Session does not print it.
     */
    @Override
    public String toString() {
        return "Session{" +
                "userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
