/*
 * Receives the outcome of a runtime permission request, split into granted and denied names.
 */
package cn.evtelix.gamesdk.base.inter;

/**
 * 动态权限申请结果
 */
public interface IPermissionCallback {

    void checkPermissionResult(String[] grantedPermissions, String[] deniedPermissions);
}
