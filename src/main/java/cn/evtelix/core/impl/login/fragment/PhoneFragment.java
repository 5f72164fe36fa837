/*
 * Phone-number login screen shown inside LoginActivity: it takes an 11-digit phone number and a
 * 6-digit SMS code, asks VerifyCodeHelper to send the code, and hands both values to
 * LoginActivity.startLogin. Each clickable view carries an ACTION_* tag set in initView, and the
 * single onClick switches on that tag, so a new button needs both a tag and a listener. The close
 * button ends the activity and reports a cancelled login with code -1 through
 * EvtelixSdkImplCallback.
 */
package cn.evtelix.core.impl.login.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evtelix.core.impl.EvtelixSdkImplCallback;
import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.ui.EventEditText;
import cn.evtelix.core.utils.VerifyCodeHelper;
import cn.evtelix.support.EditTextUtils;
import cn.evtelix.support.ResUtils;
import cn.evtelix.support.jarvis.Toast;

import java.util.HashMap;

/**
 * 手机号 + 短信验证码登录（从账号登录界面进入）
 */
public class PhoneFragment extends Fragment implements View.OnClickListener {

    /**
     * Tag values the click handler dispatches on; they are stored with setTag and compared after
     * unboxing, so they only need to differ from each other.
     */
    private final static int ACTION_RETURN = 1000;
    private final static int ACTION_CLOSE = 1001;
    private final static int ACTION_LOGIN = 1002;
    private final static int ACTION_SEND_CODE = 1003;
    /** 短信验证码用途：登录（同 ChooseFragment） */
    private final static int CODE_POS_LOGIN = 0;

    /**
     * Set from getActivity() on every onCreateView, so this fragment must be hosted by
     * LoginActivity or the cast fails.
     */
    private LoginActivity loginActivity;
    /**
     * Inflated once and returned again on later onCreateView calls, so the fields and listeners
     * wired in initView stay the same objects and typed text is kept.
     */
    private View view;

    private ImageView ivReturn;
    private ImageView ivClose;
    private EventEditText etPhone;
    private EventEditText etCode;
    private TextView btnGetCode;
    private Button btnLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        loginActivity = (LoginActivity) getActivity();
        if (view == null) {
            view = inflater.inflate(ResUtils.getResId(getActivity(), "hl_core_login_phone", "layout"), container, false);
            initView(view);
        }
        return view;
    }

    /**
     * Looks up views by resource name through ResUtils and must run before any click, since
     * onClick reads etPhone and etCode directly.
     */
    private void initView(View view) {
        ivReturn = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_return", "id"));
        ivClose = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_close", "id"));
        etPhone = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_et_phone", "id"));
        etCode = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_phone_code", "id"));
        btnGetCode = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_btn_get_code", "id"));
        btnLogin = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_btn_login", "id"));

        etPhone.getEditText().setHint("请输入11位手机号");
        etCode.getEditText().setHint("请输入6位验证码");
        // Space filtering and phone formatting are applied to the phone field only; the code field
        // takes input as typed.
        EditTextUtils.filterSpace(etPhone.getEditText());
        EditTextUtils.setPhoneNumberFormat(etPhone.getEditText());

        ivReturn.setTag(ACTION_RETURN);
        ivClose.setTag(ACTION_CLOSE);
        btnLogin.setTag(ACTION_LOGIN);
        btnGetCode.setTag(ACTION_SEND_CODE);

        ivReturn.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views with no tag are ignored; a tag that is not an Integer would fail the cast below.
        if (v.getTag() == null) return;
        // Read once before the switch because both the send-code and login branches validate the
        // same value; only its length is checked, so "12345678901" passes and a 10-digit
        // "1234567890" gets the toast.
        String phoneNumber = etPhone.getEditText().getText().toString();
        switch ((Integer) v.getTag()) {
            case ACTION_RETURN:
                getActivity().onBackPressed();
                break;
            // Finishes the activity first, then reports the cancellation; unlike ACTION_RETURN it
            // does not step back through earlier screens.
            case ACTION_CLOSE:
                getActivity().finish();
                EvtelixSdkImplCallback.onLoginFinish(-1, "取消登录");
                break;
            case ACTION_SEND_CODE:
                if (phoneNumber.length() != 11) {
                    Toast.toastInfo(getActivity(), "请输入11位手机号哦！");
                } else {
                    getVerificationCode(phoneNumber);
                }
                break;
            case ACTION_LOGIN:
                String code = etCode.getEditText().getText().toString();
                if (phoneNumber.length() != 11) {
                    Toast.toastInfo(getActivity(), "请输入11位手机号哦！");
                } else if (code.length() != 6) {
                    Toast.toastInfo(getActivity(), "请输入6位短信验证码哦！");
                } else {
                    // startLogin receives the two values under the keys phoneNumber and verifyCode
                    // together with TYPE_PHONE_LOGIN.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("phoneNumber", phoneNumber);
                    map.put("verifyCode", code);
                    loginActivity.startLogin(LoginActivity.TYPE_PHONE_LOGIN, map);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes CODE_POS_LOGIN as the purpose and hands the get-code button to VerifyCodeHelper as
     * well; the caller has already checked the number's length.
     */
    private void getVerificationCode(String phoneNumber) {
        VerifyCodeHelper.send(getActivity(), phoneNumber, CODE_POS_LOGIN, btnGetCode);
    }
}
