/*
 * Password-reset screen inside LoginActivity. The layout is built once, the account field is
 * prefilled from the last saved session, and clickable views are tagged with ACTION_ constants for
 * one onClick switch. Sending a code passes the phone number to VerifyCodeHelper with the password
 * purpose. Reset checks account, phone, code and new password in that order, then hands the values
 * to EvtelixSdkImplCallback.modifyPassWord. A link opens BindPhoneFragment for accounts without a
 * bound phone.
 */
package cn.evtelix.core.impl.login.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evtelix.core.entity.Session;
import cn.evtelix.core.impl.EvtelixSdkImplCallback;
import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.ui.EventEditText;
import cn.evtelix.core.utils.SessionUtils;
import cn.evtelix.core.utils.VerifyCodeHelper;
import cn.evtelix.support.EditTextUtils;
import cn.evtelix.support.ResUtils;
import cn.evtelix.support.jarvis.Toast;

import java.util.HashMap;

/**
 * 忘记密码：账号 + 绑定的手机号 + 短信验证码 + 新密码。账号没有绑定手机时可进入绑定手机界面。
 */
public class ForgetFragment extends Fragment implements View.OnClickListener {

    private final static int ACTION_RETURN = 1000;
    private final static int ACTION_CLOSE = 1001;
    private final static int ACTION_MODIFY = 1002;
    private final static int ACTION_SEND_CODE = 1003;
    private final static int ACTION_BIND_PHONE = 1004;
    /** 短信验证码用途：修改/找回密码（同 ModifyPasswordDialog） */
    private final static int CODE_POS_PASSWORD = 2;

    /**
     * Cast from getActivity, so this fragment must be hosted by LoginActivity for switchFragment
     * to be reachable.
     */
    private LoginActivity loginActivity;
    private View view;

    private ImageView ivReturn;
    private ImageView ivClose;
    private EventEditText etAccount;
    private EventEditText etPhone;
    private EventEditText etCode;
    private EventEditText etNewPwd;
    private TextView btnGetCode;
    private Button btnModify;
    private TextView tvBindPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        loginActivity = (LoginActivity) getActivity();
        // Built once and reused, so fields keep their text when the user comes back from the
        // bind-phone screen.
        if (view == null) {
            view = inflater.inflate(ResUtils.getResId(getActivity(), "hl_core_login_forget_pwd", "layout"), container, false);
            initView(view);
        }
        return view;
    }

    private void initView(View view) {
        ivReturn = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_return", "id"));
        ivClose = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_close", "id"));
        etAccount = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_et_account", "id"));
        etPhone = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_et_phone", "id"));
        etCode = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_phone_code", "id"));
        etNewPwd = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_et_newpwd", "id"));
        btnGetCode = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_btn_get_code", "id"));
        btnModify = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_btn_modify", "id"));
        tvBindPhone = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_bind_phone", "id"));

        etAccount.getEditText().setHint("请输入账号");
        etPhone.getEditText().setHint("请输入绑定的11位手机号");
        etCode.getEditText().setHint("请输入6位验证码");
        etNewPwd.getEditText().setHint("请输入6-20位新密码");
        EditTextUtils.filterSpace(etAccount.getEditText());
        EditTextUtils.filterSpace(etPhone.getEditText());
        EditTextUtils.setPhoneNumberFormat(etPhone.getEditText());
        EditTextUtils.filterSpace(etNewPwd.getEditText());

        // Only the username is prefilled; phone, code and new password are typed by hand.
        Session lastSession = SessionUtils.getInstance().getLocalLastSession(getActivity());
        if (lastSession != null) {
            etAccount.getEditText().setText(lastSession.getUsername());
        }

        ivReturn.setTag(ACTION_RETURN);
        ivClose.setTag(ACTION_CLOSE);
        btnModify.setTag(ACTION_MODIFY);
        btnGetCode.setTag(ACTION_SEND_CODE);
        tvBindPhone.setTag(ACTION_BIND_PHONE);

        ivReturn.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnModify.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        tvBindPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) return;
        // Read on every click but used only by the send-code and reset branches. It is not final
        // because no callback captures it.
        String phoneNumber = etPhone.getEditText().getText().toString();
        switch ((Integer) v.getTag()) {
            case ACTION_RETURN:
                getActivity().onBackPressed();
                break;
            case ACTION_CLOSE:
                getActivity().finish();
                // Finishes and reports -1 with a cancel message, the same as the other login
                // screens.
                EvtelixSdkImplCallback.onLoginFinish(-1, "取消登录");
                break;
            case ACTION_BIND_PHONE:
                loginActivity.switchFragment("BindPhoneFragment");
                break;
            case ACTION_SEND_CODE:
                if (phoneNumber.length() != 11) {
                    Toast.toastInfo(getActivity(), "请输入11位手机号哦！");
                } else {
                    getVerificationCode(phoneNumber);
                }
                break;
            case ACTION_MODIFY:
                String account = etAccount.getEditText().getText().toString();
                String code = etCode.getEditText().getText().toString();
                String pwd = etNewPwd.getEditText().getText().toString();
                // The checks stop at the first failure, so with several bad fields only the first
                // toast shows.
                if (TextUtils.isEmpty(account)) {
                    Toast.toastInfo(getActivity(), "账号不能为空");
                    return;
                }
                if (phoneNumber.length() != 11) {
                    Toast.toastInfo(getActivity(), "请输入11位手机号哦！");
                    return;
                }
                if (code.length() != 6) {
                    Toast.toastInfo(getActivity(), "请输入6位短信验证码哦！");
                    return;
                }
                // Bounds are inclusive: 6 and 20 characters pass, while 5 or 21 are rejected.
                if (pwd.length() < 6 || pwd.length() > 20) {
                    Toast.toastInfo(getActivity(), "请输入6-20个字符的密码");
                    return;
                }
                // Runs after the length check; a true result from specialCharacters rejects the
                // password.
                if (EditTextUtils.specialCharacters(pwd)) {
                    Toast.toastInfo(getActivity(), "密码不能含有特殊字符哦！");
                    return;
                }
                // The keys phoneNumber, verifyCode and newPwd travel in the map, with the account
                // as a separate argument. This screen uses no result from the call.
                HashMap<String, String> map = new HashMap<>();
                map.put("phoneNumber", phoneNumber);
                map.put("verifyCode", code);
                map.put("newPwd", pwd);
                EvtelixSdkImplCallback.modifyPassWord(getActivity(), account, map);
                break;
            default:
                break;
        }
    }

    private void getVerificationCode(String phoneNumber) {
        // Purpose 2 marks the code for password change, separate from purpose 1 used when binding
        // a phone.
        VerifyCodeHelper.send(getActivity(), phoneNumber, CODE_POS_PASSWORD, btnGetCode);
    }
}
