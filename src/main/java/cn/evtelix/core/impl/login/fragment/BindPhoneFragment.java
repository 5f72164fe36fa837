/*
 * Phone-binding screen reached from the forgot-password screen. Each time the fragment shows,
 * onResume labels the target account through getBindSession, which prefers the logged-in user in
 * BackLoginInfo and falls back to the last locally saved session. The send-code button passes the
 * phone number to VerifyCodeHelper with the bind purpose. The confirm button checks session, phone
 * and code, then calls RequestEvtelix.bindPhone and keeps the button disabled until the response
 * arrives. On success it updates BackLoginInfo when a user is logged in, then goes back.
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

import cn.evtelix.core.entity.BackLoginInfo;
import cn.evtelix.core.entity.ResultInfo;
import cn.evtelix.core.entity.Session;
import cn.evtelix.core.impl.EvtelixSdkImplCallback;
import cn.evtelix.core.inter.IRequestCallback;
import cn.evtelix.core.nat.RequestEvtelix;
import cn.evtelix.core.ui.EventEditText;
import cn.evtelix.core.utils.SessionUtils;
import cn.evtelix.core.utils.VerifyCodeHelper;
import cn.evtelix.support.EditTextUtils;
import cn.evtelix.support.ResUtils;
import cn.evtelix.support.jarvis.Toast;

/**
 * 绑定手机（从忘记密码界面进入）：为当前登录的用户，未登录时为最近登录的用户绑定手机，成功后返回上一界面
 */
public class BindPhoneFragment extends Fragment implements View.OnClickListener {

    private final static int ACTION_RETURN = 1000;
    private final static int ACTION_CLOSE = 1001;
    private final static int ACTION_BIND = 1002;
    private final static int ACTION_SEND_CODE = 1003;
    /** 短信验证码用途：绑定手机（同 BindPhoneDialog） */
    private final static int CODE_POS_BIND_PHONE = 1;
    /** 绑定（不是更换） */
    private final static int TYPE_BIND = 0;

    /**
     * Inflated once and reused, so a typed phone and code stay when the user returns to this
     * screen.
     */
    private View view;

    private ImageView ivReturn;
    private ImageView ivClose;
    private TextView tvAccount;
    private EventEditText etPhone;
    private EventEditText etCode;
    private TextView btnGetCode;
    private Button btnConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(ResUtils.getResId(getActivity(), "hl_core_login_bind_phone", "layout"), container, false);
            initView(view);
        }
        return view;
    }

    private void initView(View view) {
        ivReturn = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_return", "id"));
        ivClose = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_close", "id"));
        tvAccount = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_tv_account", "id"));
        etPhone = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_et_phone", "id"));
        etCode = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_phone_code", "id"));
        btnGetCode = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_btn_get_code", "id"));
        btnConfirm = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_btn_confirm", "id"));

        etPhone.getEditText().setHint("请输入11位手机号");
        etCode.getEditText().setHint("请输入6位验证码");
        EditTextUtils.filterSpace(etPhone.getEditText());
        EditTextUtils.setPhoneNumberFormat(etPhone.getEditText());

        ivReturn.setTag(ACTION_RETURN);
        ivClose.setTag(ACTION_CLOSE);
        btnConfirm.setTag(ACTION_BIND);
        btnGetCode.setTag(ACTION_SEND_CODE);

        ivReturn.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the label follows a login or a newly saved session. With
        // neither, it shows the prefix with an empty name.
        Session session = getBindSession();
        tvAccount.setText("绑定账号：" + (session == null ? "" : session.getUsername()));
    }

    /**
     * 要绑定的用户：已登录的用户，否则最近登录的用户；都没有时为 null
     */
    private Session getBindSession() {
        // A non-empty userId in BackLoginInfo counts as a logged-in user. Only userId and username
        // are copied into a fresh Session, so password and token stay empty.
        if (!TextUtils.isEmpty(BackLoginInfo.getInstance().userId)) {
            Session session = new Session();
            session.setUserId(BackLoginInfo.getInstance().userId);
            session.setUsername(BackLoginInfo.getInstance().account);
            return session;
        }
        // May return null when nothing is saved; both callers handle that case.
        return SessionUtils.getInstance().getLocalLastSession(getActivity());
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) return;
        // Read before the switch, and final because the bind callback below stores it into
        // BackLoginInfo.
        final String phoneNumber = etPhone.getEditText().getText().toString();
        switch ((Integer) v.getTag()) {
            case ACTION_RETURN:
                getActivity().onBackPressed();
                break;
            case ACTION_CLOSE:
                getActivity().finish();
                EvtelixSdkImplCallback.onLoginFinish(-1, "取消登录");
                break;
            case ACTION_SEND_CODE:
                // Only the length is checked, so any 11-character entry passes and a 10-character
                // one gets the toast before any code is requested.
                if (phoneNumber.length() != 11) {
                    Toast.toastInfo(getActivity(), "请输入11位手机号哦！");
                } else {
                    getVerificationCode(phoneNumber);
                }
                break;
            case ACTION_BIND:
                Session session = getBindSession();
                String code = etCode.getEditText().getText().toString();
                // A fallback session with an empty userId is treated like no session, so it cannot
                // be bound.
                if (session == null || TextUtils.isEmpty(session.getUserId())) {
                    Toast.toastInfo(getActivity(), "请先登录账号再绑定手机");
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
                // Disabled before the request so a second tap cannot send it again. The callback
                // re-enables it before the detached check, so it is restored even if the fragment
                // has left its activity.
                btnConfirm.setEnabled(false);
                RequestEvtelix.bindPhone(getActivity(), TYPE_BIND, session.getUserId(), phoneNumber, code, new IRequestCallback() {
                    @Override
                    public void onResponse(ResultInfo resultInfo) {
                        btnConfirm.setEnabled(true);
                        if (getActivity() == null) return;
                        if (resultInfo.code == 0) {
                            // With nobody logged in, the bind targeted the last saved session, and
                            // BackLoginInfo is left untouched.
                            if (!TextUtils.isEmpty(BackLoginInfo.getInstance().userId)) {
                                BackLoginInfo.getInstance().phoneNumber = phoneNumber;
                                BackLoginInfo.getInstance().isBind = 1;
                            }
                            Toast.toastInfo(getActivity(), "绑定手机成功");
                            // On success, the activity's back handling returns to the previous
                            // screen.
                            getActivity().onBackPressed();
                        } else {
                            // Shows the server's msg when present, otherwise a generic failure
                            // text.
                            Toast.toastInfo(getActivity(), TextUtils.isEmpty(resultInfo.msg) ? "绑定手机失败" : resultInfo.msg);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    private void getVerificationCode(String phoneNumber) {
        // Purpose 1 marks the code as a bind-phone code; the button is passed along with it.
        VerifyCodeHelper.send(getActivity(), phoneNumber, CODE_POS_BIND_PHONE, btnGetCode);
    }
}
