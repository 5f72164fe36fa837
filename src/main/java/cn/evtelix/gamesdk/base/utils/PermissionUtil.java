/*
 * Checks a set of runtime permissions and, when any is missing, asks PermissionsGrantActivity to
 * request them. The outcome goes to IPermissionCallback.checkPermissionResult as a granted array
 * followed by a denied array. Thin wrappers expose the rationale check and the SDK's list of
 * dangerous permissions.
 */
package cn.evtelix.gamesdk.base.utils;

import android.app.Activity;
import android.os.Build;

import cn.evtelix.gamesdk.base.inter.IPermissionCallback;
import cn.evtelix.support.jarvis.Toast;
import cn.evtelix.support.permission.PermissionGrantedListener;
import cn.evtelix.support.permission.PermissionUtils;
import cn.evtelix.support.permission.PermissionsGrantActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Android 6.0 运行权限检测
 */
public class PermissionUtil {

    public static void checkPermission(final Activity activity, String[] permissions, final IPermissionCallback callBack) {
        // For targets below API 23 this only shows a debug toast; execution still continues into
        // the normal check below.
        if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            Toast.toastDebugInfo(activity, "targetSdkVersion < 23 不用进行权限动态申请");
        }
        // A null permissions array returns without calling callBack at all.
        if (permissions == null) {
            Logger.e("PermissionUtil checkPermission permissions is null");
            return;
        }
        Logger.i("PermissionUtil checkPermission...");
        // When everything is already granted, no request is started and callBack receives the full
        // input array with null as the denied array.
        boolean allGranted = PermissionsGrantActivity.checkAllPermissionsGranted(activity, permissions);
        if (!allGranted) {
            PermissionGrantedListener permissionGrantedListener = new PermissionGrantedListener() {
                @Override
                public void onPermissionsResult(String[] deniedPermissions, String[] permanentDeniedPermissions) {
                    if (callBack != null) {
                        // The callback takes the granted ones first, then the denied ones.
                        List<String> granted = new ArrayList<>(Arrays.asList(permissions));
                        // Granted is found by subtraction: requesting A and B with B denied
                        // reports {A} granted and {B} denied; a null denied array leaves every
                        // requested permission in the granted list.
                        if (deniedPermissions != null) {
                            granted.removeAll(Arrays.asList(deniedPermissions));
                        }
                        callBack.checkPermissionResult(granted.toArray(new String[0]), deniedPermissions);
                    }
                }
            };
            try {
                // If starting the request throws, the exception is only printed and callBack is
                // never invoked for this call.
                PermissionsGrantActivity.grantPermissions(activity, permissions, permissionGrantedListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (callBack != null) {
                callBack.checkPermissionResult(permissions, null);
            }
        }
    }

    /**
     * Checks the state of the permission.
     * @param activity The activity.
     * @param permission The permission.
     * @return true if the specified permission is denied. false otherwise.
     */
    public static boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String permission) {
        return PermissionsGrantActivity.shouldShowRequestPermissionRationaleCompat(activity, permission);
    }
    public static String[] getDangerousPermissions() {
        return PermissionUtils.getFuseSdkDangerousPermissions();
    }
}
