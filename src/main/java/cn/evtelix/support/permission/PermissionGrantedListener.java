package cn.evtelix.support.permission;

/**
 * 权限申请结果
 */
public interface PermissionGrantedListener {

    /**
     * @param deniedPermissions          被拒绝的权限，没有时为 null
     * @param permanentDeniedPermissions 被拒绝且不再询问（系统不再弹框）的权限，没有时为 null
     */
    void onPermissionsResult(String[] deniedPermissions, String[] permanentDeniedPermissions);
}
