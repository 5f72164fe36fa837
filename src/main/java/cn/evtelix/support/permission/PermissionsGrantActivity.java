/*
 * Requests runtime permissions through an activity. grantPermissions stores the listener in a
 * static field and starts the activity with the permissions as an extra. onCreate requests only
 * those still missing, and the result handler sorts them into denied and permanently denied before
 * report clears the listener, finishes and calls it. The listener lives in a static field, so a
 * second grantPermissions before the first reports replaces the first listener. Empty lists reach
 * the listener as null.
 */
package cn.evtelix.support.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 透明页面，代为申请运行时权限，结果交给 grantPermissions 传入的监听后关闭自己
 */
public class PermissionsGrantActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "cn.evtelix.support.permission.EXTRA_PERMISSIONS";
    private static final int REQUEST_CODE = 0x4e0f;

    private static PermissionGrantedListener sListener;
    private String[] mRequested;

    /**
     * permissions 是否已全部授予（6.0 以下安装时即授予）
     */
    public static boolean checkAllPermissionsGranted(Context context, String[] permissions) {
        // A null array counts as granted, and so does an empty one, because the loop finds
        // nothing. Below API 23 the answer is always true, since permissions are granted at
        // install.
        if (permissions == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请 permissions，结果回调 listener。全部已授予时立即回调 (null, null)。
     */
    public static void grantPermissions(Activity activity, String[] permissions, PermissionGrantedListener listener) {
        // When nothing is missing, the listener is called right away on the caller's thread and no
        // activity starts.
        if (checkAllPermissionsGranted(activity, permissions)) {
            if (listener != null) {
                listener.onPermissionsResult(null, null);
            }
            return;
        }
        sListener = listener;
        Intent intent = new Intent(activity, PermissionsGrantActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivity(intent);
    }

    /**
     * 是否应向用户说明申请该权限的原因（被拒过且未勾选不再询问时为 true）
     */
    public static boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        List<String> toRequest = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (!checkAllPermissionsGranted(this, new String[]{permission})) {
                    toRequest.add(permission);
                }
            }
        }
        // Everything may have been granted between grantPermissions and onCreate; then (null,
        // null) is reported and the activity closes without asking.
        if (toRequest.isEmpty()) {
            report(null, null);
            return;
        }
        mRequested = toRequest.toArray(new String[0]);
        // Requests only on first creation, so a recreate while the system prompt is open does not
        // raise a second request. mRequested is rebuilt above either way.
        if (savedInstanceState == null) {
            requestPermissions(mRequested, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // 申请被中断时 permissions 与 grantResults 都为空，按全部拒绝处理
        if (permissions.length == 0) {
            permissions = mRequested;
        }
        List<String> denied = new ArrayList<>();
        List<String> permanentDenied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Guards against grantResults being shorter than permissions. With two permissions and
            // an empty grantResults, both count as denied.
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                denied.add(permissions[i]);
                // After a denial, no rationale means the system will not ask again, so the
                // permission goes into both lists.
                if (!shouldShowRequestPermissionRationale(permissions[i])) {
                    permanentDenied.add(permissions[i]);
                }
            }
        }
        report(toArray(denied), toArray(permanentDenied));
    }

    /**
     * The static listener is read and cleared before the callback runs. If the listener starts a
     * new request, that request's listener is not wiped by this one.
     */
    private void report(String[] denied, String[] permanentDenied) {
        PermissionGrantedListener listener = sListener;
        sListener = null;
        finish();
        if (listener != null) {
            listener.onPermissionsResult(denied, permanentDenied);
        }
    }

    private static String[] toArray(List<String> list) {
        // An empty list becomes null to match the listener's contract.
        return list.isEmpty() ? null : list.toArray(new String[0]);
    }
}
