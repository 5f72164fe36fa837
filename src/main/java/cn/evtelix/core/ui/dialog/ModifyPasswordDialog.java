/*
 * Dialog for changing the account password with an SMS code sent to the phone already stored in
 * BackLoginInfo; it has no phone field. Every click first checks that a bound phone exists, then
 * either sends a code through VerifyCodeHelper or validates the code and new password and calls
 * RequestEvtelix.modifyPassword with the account and phone. The optional
 * ModifyPasswordDialogCallback hears every server outcome, success or not, together with the
 * password that was submitted.
 */
package cn.evtelix.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evtelix.core.entity.BackLoginInfo;
import cn.evtelix.core.entity.ResultInfo;
import cn.evtelix.core.inter.IRequestCallback;
import cn.evtelix.core.nat.RequestEvtelix;
import cn.evtelix.core.ui.EventEditText;
import cn.evtelix.core.utils.VerifyCodeHelper;
import cn.evtelix.support.EditTextUtils;
import cn.evtelix.support.ResUtils;
import cn.evtelix.support.jarvis.Toast;

/**
 * 修改密码：向已绑定的手机发短信验证码，填新密码后提交，结果交给 ModifyPasswordDialogCallback
 */
public class ModifyPasswordDialog extends Dialog implements View.OnClickListener {

    /** 短信验证码用途：修改/找回密码 */
    public static final int CODE_POS_PASSWORD = 2;

    /**
     * Set through setModifyPasswordDialogCallback; the dialog works without one.
     */
    public interface ModifyPasswordDialogCallback {
        /**
         * @param code     0 为成功
         * @param password 新密码
         */
        void onModifyFinish(int code, String password);
    }

    private Context mContext;
    private ModifyPasswordDialogCallback mCallback;

    private ImageView ivClose;
    private TextView tvPhone;
    private EventEditText etCode;
    private EventEditText etNewPwd;
    private TextView btnGetCode;
    private Button btnModify;

    public ModifyPasswordDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        setContentView(ResUtils.getResId(mContext, "hl_core_modify_password_dialog_tips", "layout"));

        ivClose = findViewById(ResUtils.getResId(mContext, "hl_core_dialog_close", "id"));
        tvPhone = findViewById(ResUtils.getResId(mContext, "hl_core_tv_phone", "id"));
        etCode = findViewById(ResUtils.getResId(mContext, "hl_core_phone_code", "id"));
        etNewPwd = findViewById(ResUtils.getResId(mContext, "hl_core_et_newpwd", "id"));
        btnGetCode = findViewById(ResUtils.getResId(mContext, "hl_core_btn_get_code", "id"));
        btnModify = findViewById(ResUtils.getResId(mContext, "hl_core_btn_modify", "id"));

        // The label is filled once at construction, but onClick reads BackLoginInfo again on every
        // click, so the number used can differ from the one shown if it changes meanwhile.
        tvPhone.setText("绑定手机：" + BackLoginInfo.getInstance().phoneNumber);
        etCode.getEditText().setHint("请输入6位验证码");
        etNewPwd.getEditText().setHint("请输入6-20位新密码");
        EditTextUtils.filterSpace(etNewPwd.getEditText());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnGetCode.setOnClickListener(this);
        btnModify.setOnClickListener(this);
    }

    public void setModifyPasswordDialogCallback(ModifyPasswordDialogCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Checked before the button is identified, so with no bound phone neither button proceeds.
        String phone = BackLoginInfo.getInstance().phoneNumber;
        if (TextUtils.isEmpty(phone)) {
            Toast.toastInfo(mContext, "您的账号还未绑定手机，请绑定后再修改密码");
            return;
        }
        if (v == btnGetCode) {
            getVerificationCode(phone);
            return;
        }
        String code = etCode.getEditText().getText().toString();
        // pwd is final because the callback hands it to mCallback after the request returns.
        final String pwd = etNewPwd.getEditText().getText().toString();
        if (code.length() != 6) {
            Toast.toastInfo(mContext, "请输入6位短信验证码哦！");
            return;
        }
        // Length bounds are inclusive: 6 and 20 characters pass, 5 and 21 fail.
        if (pwd.length() < 6 || pwd.length() > 20) {
            Toast.toastInfo(mContext, "请输入6-20个字符的密码");
            return;
        }
        // Runs after the length check, so a too-short password with special characters reports the
        // length message.
        if (EditTextUtils.specialCharacters(pwd)) {
            Toast.toastInfo(mContext, "密码不能含有特殊字符哦！");
            return;
        }
        // Disabled until the callback runs, which re-enables it whatever the outcome.
        btnModify.setEnabled(false);
        RequestEvtelix.modifyPassword(mContext, BackLoginInfo.getInstance().account, phone, code, pwd, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                btnModify.setEnabled(true);
                // On success the dialog closes; on failure it stays open with the server's message
                // or a fallback.
                if (resultInfo.code == 0) {
                    Toast.toastInfo(mContext, "密码修改成功");
                    dismiss();
                } else {
                    Toast.toastInfo(mContext, TextUtils.isEmpty(resultInfo.msg) ? "密码修改失败" : resultInfo.msg);
                }
                // Called after the toast and any dismiss, for failures too, with the server code
                // and the submitted password, so callers must check code before using the
                // password.
                if (mCallback != null) {
                    mCallback.onModifyFinish(resultInfo.code, pwd);
                }
            }
        });
    }

    /**
     * Purpose CODE_POS_PASSWORD is sent with the stored phone, never a typed one.
     */
    private void getVerificationCode(String phone) {
        VerifyCodeHelper.send(mContext, phone, CODE_POS_PASSWORD, btnGetCode);
    }
}
