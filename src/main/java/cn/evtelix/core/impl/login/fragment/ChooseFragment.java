/*
 * Builds the first login screen shown by LoginActivity. It either greets a returning user and
 * signs in with a stored token after a delay, or shows a phone-number and SMS-code form. Each view
 * with a click listener carries an integer action tag, and the single onClick dispatches on that
 * tag to switch fragments, request a code, start a phone login, cancel, or log out. A Handler
 * receives both the delayed token-login message and the countdown ticks from TimeDownHelper, so
 * the timer callback changes the views only through it. The isCancelLogin flag, set on logout,
 * stops a queued token login from running.
 */
package cn.evtelix.core.impl.login.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evtelix.core.entity.ResultInfo;
import cn.evtelix.core.entity.Session;
import cn.evtelix.core.impl.EvtelixSdkImpl;
import cn.evtelix.core.impl.EvtelixSdkImplCallback;
import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.inter.IRequestCallback;
import cn.evtelix.core.nat.EvtelixWebWithOutX5Activity;
import cn.evtelix.core.nat.RequestEvtelix;
import cn.evtelix.core.ui.EventEditText;
import cn.evtelix.core.utils.Logcat;
import cn.evtelix.core.utils.SessionUtils;
import cn.evtelix.core.utils.TimeDownHelper;
import cn.evtelix.gamesdk.base.entity.FuseBackLoginInfo;
import cn.evtelix.support.EditTextUtils;
import cn.evtelix.support.ResUtils;
import cn.evtelix.support.jarvis.Toast;

import java.util.HashMap;

/**
 * onCreateView casts the host activity to LoginActivity, so attaching this fragment to any other
 * activity fails with a ClassCastException.
 */
@SuppressLint("NewApi")
public class ChooseFragment extends Fragment implements View.OnClickListener {

    /**
     * Tag values for clickable views; onClick casts the tag to int and switches on it, so every
     * tag in use must be distinct.
     */
    private final static int ACTION_ACCOUNT_LOGIN = 1000;
    private final static int ACTION_PHONE_LOGIN = 1002;
    private final static int ACTION_RETURN = 1003;
    private final static int ACTION_CLOSE = 1004;

    private final static int ACTION_REGISTER = 1009;//注册
    private final static int ACTION_FORGET=1010;//忘记密码

    /**
     * Drawables for the checked and unchecked states, loaded in initView; check starts as true
     * there.
     */
    private Drawable imageCheck;
    private Drawable imageUnCheck;
    private boolean check;
    private final static int ACTION_CHECK = 1005;
    private final static int ACTION_LOGOUT = 1008;
    private final static int ACTION_SERVER = 1006;
    private final static int ACTION_PRIVATE = 1007;

    private final static int ACTION_SEND_CODE = 1011;
    /**
     * What-code of the delayed token-login message; DELAY_TIME is in milliseconds, 2 * 1000 = 2000
     * ms.
     */
    private final static int LOGIN_BY_TOKEN = 200;
    private static final int DELAY_TIME = 2 * 1000;
    private LinearLayout autoLoginPanel;

    /**
     * Set only by logout, so a LOGIN_BY_TOKEN message still waiting in mHandler does nothing when
     * delivered; nothing here sets it back to false.
     */
    private boolean isCancelLogin;
    private TextView tvServer;

    /**
     * Cached root view: onCreateView inflates it once and returns the same view on later calls, so
     * initView and the listener setup run only for the first inflation.
     */
    private View view;


    private RelativeLayout loginPanel;
    private ImageView ivReturn;
    private ImageView ivClose;
    private Button btnLogin;

    private EventEditText etPhone;
    private TextView btnGetVerifyCode;
    private EventEditText mVerifyCodeView;

    /**
     * Last phone number read from etPhone, refreshed on send-code and on phone login;
     * getVerificationCode sends whatever value it holds.
     */
    private String phoneNumber="";


    private TextView tvRegister;

    private LoginActivity loginActivity;

    private TextView tvAccount;
    private TextView tvLogout;
    private TextView tvAccountLogin;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reassigned on every onCreateView, even when the cached view is reused, so it follows the
        // current host activity.
        loginActivity = (LoginActivity) getActivity();
        if (view == null) {
            view = inflater.inflate(ResUtils.getResId(getActivity(), "hl_core_login_choose", "layout"), container, false);
            initView(view);
        }

        return view;
    }

    private void initView(View view) {
        //设置状态栏的颜色为透明色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lays content out under the status bar and makes the bar transparent; only on
            // Lollipop and later, where setStatusBarColor exists.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        autoLoginPanel = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_auto_panel", "id"));
        tvAccount = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_tv_login_hint", "id"));
        tvLogout = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_logout", "id"));

        //The view of mobile number login
        loginPanel = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_choose_panel", "id"));
        ivReturn = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_return", "id"));
        ivClose = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_close", "id"));
        btnLogin = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_btn_login", "id"));
        tvServer = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_tv_game_server", "id"));
        etPhone = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_et_phone", "id"));
        mVerifyCodeView = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_phone_code", "id"));

        btnGetVerifyCode = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_btn_get_code", "id"));
        tvRegister = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_account_tv_register", "id"));

        tvAccountLogin = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_tv_account_login", "id"));

        etPhone.getEditText().setHint("请输入11位手机号");

        // onClick compares the raw text length with 11, so any characters this formatting adds to
        // the text count toward that length.
        EditTextUtils.filterSpace(etPhone.getEditText());
        EditTextUtils.setPhoneNumberFormat(etPhone.getEditText());

        // Reassigns tvServer to the terms text view; from here on the field refers to this view,
        // not to the one found above.
        tvServer = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_tv_server_text", "id"));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("登录/注册即视为同意《服务条款》与《隐私政策》");

        // Offsets index the sentence by character: 《 is at 10 and 》 at 15, so 10–16 (end
        // exclusive) covers 《服务条款》, and 17–23 covers 《隐私政策》 after 与 at 16. Any change to the
        // sentence means recounting these offsets.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#7fbdd2"));
        spannableStringBuilder.setSpan(colorSpan, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Both clickable spans only show a toast with the document's title.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Toast.toastInfo(getContext(), "服务条款");
            }
        }, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#7fbdd2")), 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Toast.toastInfo(getContext(), "隐私政策");

            }
        }, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the spans
        // are drawn but do not respond.
        tvServer.setMovementMethod(LinkMovementMethod.getInstance());
        tvServer.setText(spannableStringBuilder);

        imageCheck = getResources().getDrawable(ResUtils.getResId(getActivity(), "hl_core_checked_img", "drawable"));
        imageUnCheck = getResources().getDrawable(ResUtils.getResId(getActivity(), "hl_core_check_img", "drawable"));
        check = true;

        // Hidden at first; showAutoLoginView then decides which of the two panels is visible.
        loginPanel.setVisibility(View.GONE);

        // Tags are set before listeners, and showAutoLoginView runs last because it needs
        // tvAccount and both panels already assigned.
        initViewAction();
        initViewListener();
        showAutoLoginView();
    }

    private void initViewAction() {
        tvAccountLogin.setTag(ACTION_ACCOUNT_LOGIN);
        btnLogin.setTag(ACTION_PHONE_LOGIN);
        ivReturn.setTag(ACTION_RETURN);
        ivClose.setTag(ACTION_CLOSE);
        btnGetVerifyCode.setTag(ACTION_SEND_CODE);//获取验证码
        tvLogout.setTag(ACTION_LOGOUT);
        tvRegister.setTag(ACTION_REGISTER);

    }

    private void initViewListener() {
        tvAccountLogin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        btnGetVerifyCode.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    /**
     * Receives the remaining seconds from mHandler. At 0 or below, the button resets and is
     * enabled. Otherwise, for example, 45 shows "45秒后重发" and the button stays disabled, so no
     * second request starts mid-countdown. Returns early if the button is not yet assigned.
     */
    private void changeTimeView(int time) {

        if (null == btnGetVerifyCode) return;
        if (time <= 0) {
            btnGetVerifyCode.setText("获取验证码");
            btnGetVerifyCode.setEnabled(true);
        } else {
            btnGetVerifyCode.setText(time + "秒后重发");
            btnGetVerifyCode.setEnabled(false);
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        // Views without a tag are ignored; the cast unboxes the Integer set in initViewAction.
        if (v.getTag() == null) return;
        switch ((int) v.getTag()) {
            case ACTION_ACCOUNT_LOGIN:
                loginActivity.switchFragment("AccountFragment");
                break;
            case ACTION_PHONE_LOGIN:
                // Only the code length is checked here: exactly 6 characters. The phone number is
                // sent as typed, with no length check on this path.
                if (mVerifyCodeView.getEditText().getText().length() != 6) {
                    Toast.toastInfo(getActivity(), "请输入6位短信验证码哦！");
                } else {
                    phoneNumber = etPhone.getEditText().getText().toString();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("phoneNumber", phoneNumber);
                    map.put("verifyCode", mVerifyCodeView.getEditText().getText().toString());
                    loginActivity.startLogin(LoginActivity.TYPE_PHONE_LOGIN, map);
                }

                break;
            case ACTION_SEND_CODE:
               phoneNumber = etPhone.getEditText().getText().toString();
                // Length must be exactly 11; for example, a 10-character entry only shows the
                // toast, and no code is requested.
                if (phoneNumber.length() != 11) {
                    Toast.toastInfo(getActivity(), "请输入11位手机号哦！");
                } else {
                    getVerificationCode();
                }
                break;

            case ACTION_RETURN:
                // Both return and close report a cancelled login with code -1 after leaving the
                // screen.
                getActivity().onBackPressed();
                EvtelixSdkImplCallback.onLoginFinish(-1, "取消登录");
                break;
            case ACTION_CLOSE:
                getActivity().finish();
                EvtelixSdkImplCallback.onLoginFinish(-1, "取消登录");
                break;
            case ACTION_REGISTER:
                loginActivity.switchFragment("RegisterFragment");
                break;

            case ACTION_LOGOUT:
                // Logout order: flag the pending auto-login as cancelled, clear the saved token,
                // reset the shared login info and session, then switch to AccountFragment and show
                // the phone panel in place of the welcome panel.
                isCancelLogin = true;
                Session lastSession = SessionUtils.getInstance().getLocalLastSession(getActivity());
                FuseBackLoginInfo.getInstance().reset();
                if (lastSession != null) {
                    // The stored session is kept but its token is emptied, so a later
                    // showAutoLoginView fails the non-empty-token test and skips auto-login.
                    lastSession.setToken("");
                    SessionUtils.getInstance().saveSession(getActivity(), lastSession);
                }
                if (EvtelixSdkImpl.session != null) {
                    EvtelixSdkImpl.session.reset();
                }

                loginActivity.switchFragment("AccountFragment");
                loginPanel.setVisibility(View.VISIBLE);
                autoLoginPanel.setVisibility(View.GONE);
                break;

            case ACTION_SERVER:
            case ACTION_PRIVATE:
                // Both server and privacy actions open the same privacyNoticeUrl when the init
                // data provides one; otherwise only an error is logged.
                String privacyNoticeUrl = "";
                if (EvtelixSdkImpl.initBean != null) {
                    privacyNoticeUrl = EvtelixSdkImpl.initBean.privacyNoticeUrl;
                }
                if (!TextUtils.isEmpty(privacyNoticeUrl)) {
                    EvtelixWebWithOutX5Activity.start(getActivity(), privacyNoticeUrl);
                } else {
                    Logcat.e("跳转失败，游戏服务隐私链接为空");
                }
                break;
            case ACTION_FORGET:
                loginActivity.switchFragment("ForgetFragment");
                break;
        }
    }


    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment, so
     * countdown ticks posted from the TimeDownHelper callback reach changeTimeView on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_BY_TOKEN:
                    // Skips the login if logout was tapped during the delay.
                    if (isCancelLogin) return;
                    HashMap<String, String> map = new HashMap<>();
                    // EvtelixSdkImpl.session was set to the stored session before this message was
                    // posted.
                    map.put("token", EvtelixSdkImpl.session.getToken());
                    loginActivity.startLogin(LoginActivity.TYPE_TOKEN_LOGIN, map);
                    break;
                //倒计时
                case 101:                         //更新按钮显示时间
                    // obj is the Integer second count boxed by the callback in
                    // getVerificationCode.
                    changeTimeView((int) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Auto-login needs all three of a stored session, a non-empty token and
     * LoginActivity.isAutoLogin; otherwise only the phone panel shows. On success the session is
     * published as EvtelixSdkImpl.session, and the token login fires 2000 ms later.
     */
    public void showAutoLoginView() {
        Session lastSession = SessionUtils.getInstance().getLocalLastSession(getActivity());
        if (lastSession != null && !TextUtils.isEmpty(lastSession.getToken()) &&LoginActivity.isAutoLogin) {
            String username = lastSession.getUsername();
            tvAccount.setText("欢迎回来，" + username);
            autoLoginPanel.setVisibility(View.VISIBLE);
            loginPanel.setVisibility(View.GONE);

            EvtelixSdkImpl.session = lastSession;
            Logcat.d("延迟2秒发起登录请求");
            mHandler.sendEmptyMessageDelayed(LOGIN_BY_TOKEN, DELAY_TIME);
        } else {
            loginPanel.setVisibility(View.VISIBLE);
            autoLoginPanel.setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private void changeCheck() {
    }

    /**
     * Starts the shared countdown, or, if one is already running, only replaces its callback, so
     * the remaining time carries over instead of restarting. The code request below is sent in
     * both cases.
     */
    private void getVerificationCode() {

        if (!TimeDownHelper.isRunning()) {
            TimeDownHelper.start(new TimeDownHelper.TimeCallback() {
                @Override
                public void onTime(int time) {
                    Message message = new Message();
                    message.what = 101;
                    message.obj = time;
                    mHandler.sendMessage(message);
                }
            });
        } else {
            TimeDownHelper.resetCallback(new TimeDownHelper.TimeCallback() {
                @Override
                public void onTime(int time) {
                    Message message = new Message();
                    message.what = 101;
                    message.obj = time;
                    mHandler.sendMessage(message);
                }
            });
        }

        RequestEvtelix.getVerifyCode(getActivity(), phoneNumber,0, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                // Code 2000 means sent; any other result shows why it failed.
                if (resultInfo.code == 2000) {
                    Toast.toastInfo(getActivity(), "验证码已发送,请留意短信通知");
                } else {
                    // Falls back to a generic failure text when the server message is empty.
                    Toast.toastInfo(getActivity(), TextUtils.isEmpty(resultInfo.msg) ? "验证码发送失败" : resultInfo.msg);
                }
            }
        });
    }

}
