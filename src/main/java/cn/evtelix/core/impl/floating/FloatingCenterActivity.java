/*
 * Shows the floating-ball center screen as one activity that swaps fragments in a single
 * container. onCreate fixes the orientation, loads the layout by resource name and shows
 * CenterFragment first. A list of fragment tags records navigation. Switching updates that list,
 * hides the shown fragment and either adds the target or shows it again by tag. A touch that lands
 * outside the focused text field hides the soft keyboard.
 */
package cn.evtelix.core.impl.floating;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.evtelix.core.EvtelixCoreSdk;
import cn.evtelix.core.impl.floating.fragment.CenterFragment;
import cn.evtelix.core.ui.BaseFragmentActivity;
import cn.evtelix.core.utils.Logcat;
import cn.evtelix.support.ResUtils;

import java.util.LinkedList;

/**
 * 厚朗浮标中心窗口
 *
 */

public class FloatingCenterActivity extends BaseFragmentActivity {
    public String showFragment;

    private String toPage;
    private String fromPage;
    /**
     * Tags in navigation order; the last element is the fragment on top, and onBackPressed removes
     * from this end.
     */
    private LinkedList<String> fragmentStack = new LinkedList<>();

    private RelativeLayout containerLayout;

    private FragmentManager mFragmentManager;
    private Fragment centerFragment;
    /**
     * Tag of the fragment on screen, used to find the one to hide on the next switch; it is null
     * before the first switch, so nothing is hidden then.
     */
    private String curTag;

    public static void start(Activity activity) {
        start(activity, FloatingCenterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android 8.0 (API 26), when the app targets 27 or higher, the activity follows the
        // orientation of the activity behind it instead of fixing one.
        if (Build.VERSION.SDK_INT == 26 && getApplicationInfo().targetSdkVersion >= 27) {
            //解决Android 8.0系统方向BUG
            Logcat.d("fix android 8.0 orientation bug");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        } else {
            //是横屏或者竖屏
            if (EvtelixCoreSdk.getInstance().getSdkInitInfo().isLandscape()) {
                // Sensor landscape allows either landscape rotation; otherwise portrait is fixed.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        setContentView(ResUtils.getResId(this,"hl_core_floating","layout"));

        initView();
        // Must be assigned before initFragment, because switchFragment uses the manager right
        // away.
        mFragmentManager = getSupportFragmentManager();
        initFragment();
    }

    private void initView() {
        containerLayout = findViewById(ResUtils.getResId(this,"hl_core_floating_center_container","id"));
    }

    private void initFragment() {
        centerFragment = new CenterFragment();
        switchFragment(centerFragment, "CenterFragment");
    }

    public void switchFragment(String targetTag) {
        targetTag.equals("CenterFragment");
    }

    /**
     * A tag that is already in the list is not added again. If it is present and not on top, only
     * the top entry is removed: for example, [CenterFragment, A] switched to CenterFragment
     * becomes [CenterFragment].
     */
    private void switchFragment(Fragment fragment, String targetTag) {
        if (fragmentStack == null) {
            return;
        }

        if (fragmentStack.contains(targetTag)) {
            //已在栈中且不在栈顶时，移除栈顶
            if (fragmentStack.size() > 1) {
                if (!fragmentStack.getLast().equals(targetTag)) {
                    fragmentStack.removeLast();
                }
            }
        } else {
            fragmentStack.add(targetTag);
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(ResUtils.getResId(this, "hl_core_fragment_push_anim", "anim"),
                ResUtils.getResId(this, "hl_core_fragment_popup_anim", "anim"));
        Fragment oldFragment = mFragmentManager.findFragmentByTag(curTag);
        if (oldFragment != null && !targetTag.equals(curTag)) {
            // onPause is called by hand along with hide, because hiding alone does not pause the
            // fragment.
            oldFragment.onPause();
            fragmentTransaction.hide(oldFragment);
        }

        Fragment targetFragment = mFragmentManager.findFragmentByTag(targetTag);
        // The passed fragment is used only when none with this tag exists yet; otherwise the
        // existing instance is shown again and receives a manual onResume.
        if (targetFragment == null) {
            fragmentTransaction.add(ResUtils.getResId(this, "hl_core_floating_center_container", "id"),
                    fragment, targetTag);
        } else {
            targetFragment.onResume();
            fragmentTransaction.show(targetFragment);
        }
        curTag = targetTag;
        // Allows a commit after the state has been saved, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press (ACTION_DOWN) checks the keyboard and goes through the normal activity
        // dispatch. Other events go straight to the window, then to onTouchEvent if the window
        // does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds in the window. For example, a field at (100, 200) that is 300 by 80 keeps the
     * keyboard for 100 < x < 400 and 200 < y < 280; points on the edges count as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Removes an entry only while more than one remains, so the root fragment stays; otherwise
        // the default back action closes the activity.
        if (fragmentStack != null && !fragmentStack.isEmpty() && fragmentStack.size() > 1) {
            fragmentStack.removeLast();
            switchFragment(fragmentStack.getLast());
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
