/*
 * Lists the SDK's dangerous permissions, handing out a copy so callers cannot change the shared
 * array. It can also filter them down to those not yet granted by checking each one through
 * PermissionsGrantActivity.
 */
package cn.evtelix.support.permission;

import android.Manifest;
import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    // SDK 需要的危险权限
    private static final String[] FUSE_SDK_DANGEROUS_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String[] getFuseSdkDangerousPermissions() {
        return FUSE_SDK_DANGEROUS_PERMISSIONS.clone();
    }

    /**
     * SDK 危险权限中尚未授予的部分，全部已授予时为空数组
     */
    public static String[] getFuseSdkDangerousPermissions(Activity activity) {
        List<String> result = new ArrayList<>();
        for (String permission : FUSE_SDK_DANGEROUS_PERMISSIONS) {
            // Each permission is checked alone, because the helper answers only for a whole array.
            // Below Android 6.0 every one counts as granted, so the result is empty.
            if (!PermissionsGrantActivity.checkAllPermissionsGranted(activity, new String[]{permission})) {
                result.add(permission);
            }
        }
        return result.toArray(new String[0]);
    }
}
