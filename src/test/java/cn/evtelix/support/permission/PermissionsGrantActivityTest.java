/*
 * Exercises PermissionsGrantActivity.grantPermissions, with Robolectric shadows deciding which
 * permissions are granted and whether the rationale should be shown. The listener stores its two
 * arrays, denied and permanently denied, in the result field. Each test asserts on them either
 * right after the call or after the grant screen finishes. When a permission is missing, the host
 * is expected to start PermissionsGrantActivity; the test builds that activity from the intent and
 * hands it a denial.
 */
package cn.evtelix.support.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The permission flow: granted permissions report at once, denied ones go through
 * PermissionsGrantActivity and come back as denied / permanently denied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionsGrantActivityTest {

    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Application app;
    private Activity host;
    private String[][] result;

    /**
     * A null array means no permission falls in that group.
     */
    private final PermissionGrantedListener listener = (denied, permanent) -> result = new String[][]{denied, permanent};

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // Granted permissions report at once, without the grant screen.
    @Test
    public void grantedPermissionsReportAtOnce() {
        shadowOf(app).grantPermissions(PHONE, STORAGE);
        assertEquals(0, PermissionUtils.getFuseSdkDangerousPermissions(host).length);
        PermissionsGrantActivity.grantPermissions(host, new String[]{PHONE, STORAGE}, listener);
        // When everything is granted, the listener runs at once with both arrays null, and no
        // activity is started (next line).
        assertArrayEquals(new String[][]{null, null}, result);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    // A refusal comes back permanent without the rationale, only denied with it.
    @Test
    public void refusedIsPermanentOnlyWithoutRationale() {
        shadowOf(app).grantPermissions(PHONE);
        shadowOf(app).denyPermissions(STORAGE);
        assertArrayEquals(new String[]{STORAGE}, PermissionUtils.getFuseSdkDangerousPermissions(host));
        // The same flow runs twice, first with the rationale off and then with it on, so that one
        // difference decides the outcome.
        for (boolean rationale : new boolean[]{false, true}) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, rationale);
            // Clearing result stops the first pass's answer from satisfying the second pass's
            // assertions.
            result = null;
            PermissionsGrantActivity.grantPermissions(host, new String[]{PHONE, STORAGE}, listener);
            // While a permission is missing, the listener does not run until the grant screen
            // reports back.
            assertNull(result);
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(PermissionsGrantActivity.class.getName(), intent.getComponent().getClassName());

            PermissionsGrantActivity screen = Robolectric.buildActivity(PermissionsGrantActivity.class, intent).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            // PHONE is already granted, so only STORAGE is requested.
            assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);
            // Robolectric delivers no permission result on its own, so the test passes the
            // captured request code and a denial by hand.
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertTrue(screen.isFinishing());
            // After a denial, STORAGE is reported as permanently denied only when no rationale is
            // to be shown; with the rationale, it is only denied and the second array is null.
            assertArrayEquals(new String[][]{{STORAGE}, rationale ? null : new String[]{STORAGE}}, result);
        }
    }
}
