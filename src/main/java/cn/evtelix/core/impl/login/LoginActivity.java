/*
 * Hosts the login flow in a centred window: several login fragments are shown one at a time by
 * tag, with a string back stack that onBackPressed walks. The static flags set by start are read
 * in onCreate through initFragment, which picks the account screen or the chooser as the first
 * page. startLogin checks that each login type has its required keys before passing them to
 * EvtelixSdkImplCallback.verifyUserLogin. A Handler message with what 2 starts a token login with
 * the session token, unless an account login has already set isCancelLogin. A touch outside the
 * focused EditText hides the soft keyboard.
 */
package cn.evtelix.core.impl.login;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.evtelix.core.impl.EvtelixSdkImpl;
import cn.evtelix.core.impl.EvtelixSdkImplCallback;
import cn.evtelix.core.impl.login.fragment.AccountFragment;
import cn.evtelix.core.impl.login.fragment.BindPhoneFragment;
import cn.evtelix.core.impl.login.fragment.ChooseFragment;
import cn.evtelix.core.impl.login.fragment.ForgetFragment;
import cn.evtelix.core.impl.login.fragment.PhoneFragment;
import cn.evtelix.core.impl.login.fragment.RegisterFragment;
import cn.evtelix.core.ui.BaseFragmentActivity;
import cn.evtelix.support.DensityUtils;
import cn.evtelix.support.ResUtils;

import java.util.HashMap;
import java.util.LinkedList;

public class LoginActivity extends BaseFragmentActivity {

    /** 用户名登录 */
    public static final int TYPE_ACCOUNT_LOGIN = 0;
    /** 手机登录 */
    public static final int TYPE_PHONE_LOGIN = 1;
    /** Token登录 */
    public static final int TYPE_TOKEN_LOGIN = 2;
    /** 是否是自动登录 */
    public static boolean isAutoLogin;
    /** 展示账号登录 */
    public static boolean isAccountLogin;
    /** 返回上一个 fragment */
    private LinkedList<String> fragmentStack = new LinkedList<>();
    /**
     * Obtained in onCreate; every switchFragment call depends on it, so it must be set before
     * initFragment runs.
     */
    private FragmentManager mFragmentManager;
    /** 默认选择界面 */
    private Fragment chooseFragment;
    /** 账号登录界面 */
    private Fragment accountFragment;
    /** 手机登录界面 */
    private Fragment phoneFragment;
    /** 忘记密码 */
    private Fragment forgetFragment;
    /** 注册界面 */
    private Fragment registerFragment;
    /** 绑定手机 */
    private Fragment bindPhoneFragment;
    /**
     * Tag of the fragment currently shown; the next switch looks it up to hide that fragment.
     */
    private String curTag;
    private String fromPage;
    private String toPage;
    public String showFragment;

    /** 取消登录 */
    private boolean isCancelLogin;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 2:
                    // 取消操作时不再进行 Token 登录
                    if (isCancelLogin) {
                        return;
                    }

                    HashMap<String, String> info = new HashMap<>();
                    // The token comes from the current EvtelixSdkImpl session and is sent as the
                    // only key that TYPE_TOKEN_LOGIN requires.
                    info.put("token", EvtelixSdkImpl.session.getToken());
                    startLogin(TYPE_TOKEN_LOGIN, info);
                    break;
            }
        }
    };

    /**
     * The flags are static and are read later in onCreate, so they must be set before launching;
     * this overload always resets isAccountLogin, so the chooser is shown first.
     */
    public static void start(Activity context, boolean isAutoLogin) {
        LoginActivity.isAutoLogin = isAutoLogin;
        LoginActivity.isAccountLogin = false;
        start(context, LoginActivity.class);
    }

    public static void start(Activity context, boolean isAutoLogin, boolean isAccountLogin) {
        LoginActivity.isAutoLogin = isAutoLogin;
        LoginActivity.isAccountLogin = isAccountLogin;
        start(context, LoginActivity.class);
    }

    /**
     * Each type needs certain keys: account and password, phoneNumber and verifyCode, or token. If
     * info is null or lacks a key, nothing is sent and no error is raised.
     */
    public void startLogin(int type, HashMap<String, String> info) {
        switch (type) {
            case TYPE_ACCOUNT_LOGIN:
                // 标记为取消登录，不再进行 Token 登录
                isCancelLogin = true;

                if (info != null && info.containsKey("account") && info.containsKey("password")) {
                    EvtelixSdkImplCallback.verifyUserLogin(this, type, info);
                }
                break;
            case TYPE_PHONE_LOGIN:
                if (info != null && info.containsKey("phoneNumber") && info.containsKey("verifyCode")) {
                    EvtelixSdkImplCallback.verifyUserLogin(this, type, info);
                }
                break;
            case TYPE_TOKEN_LOGIN:
                if (info != null && info.containsKey("token")) {
                    EvtelixSdkImplCallback.verifyUserLogin(this, type, info);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set first because fragments are added into its container view.
        initView();

        mFragmentManager = getSupportFragmentManager();
        initFragment();
    }

    private void initView() {
        setContentView(ResUtils.getResId(this, "hl_core_login", "layout"));
        recalculation(this);
    }

    /**
     * In portrait the width is the first value from DensityUtils.getWidthAndHeight. In landscape
     * it is 500 dp converted to pixels, for example 1000 px at density 2.0.
     */
    private void recalculation(Context context) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        //如果是竖屏显示
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            attributes.width = DensityUtils.getWidthAndHeight(context)[0];
        } else {
            // 输入单位为dp
            attributes.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, getResources().getDisplayMetrics());
        }

        // Centres the resized window; setAttributes is needed for the changed width to take
        // effect.
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
    }

    /**
     * isAccountLogin selects AccountFragment as the first page, otherwise ChooseFragment. Either
     * one becomes the bottom entry of fragmentStack.
     */
    private void initFragment() {
        if (isAccountLogin) {
            if (accountFragment == null) {
                accountFragment = new AccountFragment();
            }
            switchFragment(accountFragment, "AccountFragment");
        } else {
            if (chooseFragment == null) {
                chooseFragment = new ChooseFragment();
            }
            switchFragment(chooseFragment, "ChooseFragment");
        }
    }

    /**
     * Maps tag names to lazily created fragment fields and reuses a fragment once it exists. An
     * unknown tag does nothing, and onBackPressed relies on these same strings.
     */
    public void switchFragment(String tag) {
        switch (tag){
            case "ChooseFragment":
                if (chooseFragment == null) {
                    chooseFragment = new ChooseFragment();
                }
                switchFragment(chooseFragment, tag);
                break;
            case "AccountFragment":
                if (accountFragment == null) {
                    accountFragment = new AccountFragment();
                }
                switchFragment(accountFragment, tag);
                break;
            case "PhoneFragment":
                if (phoneFragment == null) {
                    phoneFragment = new PhoneFragment();
                }
                switchFragment(phoneFragment, tag);
                break;
            case "RegisterFragment":
                if (registerFragment == null) {
                    registerFragment = new RegisterFragment();
                }
                switchFragment(registerFragment, tag);
                break;
            case "ForgetFragment":
                if (forgetFragment == null) {
                    forgetFragment = new ForgetFragment();
                }
                switchFragment(forgetFragment, tag);
                break;
            case "BindPhoneFragment":
                if (bindPhoneFragment == null) {
                    bindPhoneFragment = new BindPhoneFragment();
                }
                switchFragment(bindPhoneFragment, tag);
                break;
            default:
                break;
        }
    }



    /**
     * If the tag is new, it is pushed onto the stack. If it is already present but not on top, the
     * entries above it are popped. For example, [Choose, Account, Forget] switching to Choose
     * becomes [Choose].
     */
    private void switchFragment(Fragment targetFragment, String tag) {
        if (fragmentStack == null) {
            return;
        }
        if (fragmentStack.contains(tag)) {
            // The size check keeps at least one entry, so the bottom page is never popped.
            while (fragmentStack.size() > 1 && !fragmentStack.getLast().equals(tag)) {
                fragmentStack.removeLast();
            }
        } else {
            fragmentStack.add(tag);
        }
        // Fragments are hidden and shown rather than replaced, so each keeps its state while it
        // stays in the manager.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(ResUtils.getResId(this, "hl_core_fragment_push_anim", "anim"),
                ResUtils.getResId(this, "hl_core_fragment_popup_anim", "anim"));
        Fragment oldF = mFragmentManager.findFragmentByTag(this.curTag);
        // The current fragment is hidden only when switching to a different tag, so switching to
        // the tag already shown leaves it visible.
        if (oldF != null && !tag.equals(this.curTag)) {
            // onPause and onResume are called directly on the fragments, because hide and show
            // alone do not change the fragment lifecycle.
            oldF.onPause();
            ft.hide(oldF);
        }
        Fragment newF = mFragmentManager.findFragmentByTag(tag);
        // On the first switch to a tag the fragment is added under that tag; later switches find
        // it by tag and show it.
        if (newF == null) {
            ft.add(ResUtils.getResId(this, "hl_core_login_container", "id"), targetFragment, tag);
        } else {
            newF.onResume();
            ft.show(newF);
        }
        this.curTag = tag;
        // Commits even after the activity state has been saved, so this transaction can be lost if
        // the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN goes through the superclass dispatch. Other actions go straight to the
        // window and then onTouchEvent, the same path Activity follows except for
        // onUserInteraction.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            // 如果不是落在EditText区域，则需要关闭输入法
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for an
                    // EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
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
     * window bounds. For an EditText at (100, 200) sized 300 by 50, a touch at (150, 220) returns
     * false and one at (50, 220) returns true. The comparisons are strict, so a touch exactly on
     * the edge x = 100 counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 点击的是输入框区域，保留点击EditText的事件
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // With more than one entry, back pops the top entry and shows the new top; for example,
        // [Choose, Account] becomes [Choose]. With a single entry, default back handling runs.
        if (fragmentStack != null && !fragmentStack.isEmpty()) {
            if (fragmentStack.size() > 1) {
                // When AccountFragment is on top, it first gets a chance to close its account
                // list; if hideAccountList returns true, the back press is consumed. The cast is
                // non-null because the fragment is created before its tag is ever pushed.
                if (fragmentStack.getLast().equals("AccountFragment") && ((AccountFragment) accountFragment).hideAccountList()) {
                    return;
                }
                fragmentStack.removeLast();
                switchFragment(fragmentStack.getLast());
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
