/*
 * Dialog that binds a phone number to the logged-in account, or replaces the bound one, after SMS
 * verification. The phone field is checked before either button acts; the get-code button then
 * goes to VerifyCodeHelper, while the confirm button also checks the code and calls
 * RequestEvtelix.bindPhone with mType and the current userId. On success the new number and a
 * bound flag are written into the BackLoginInfo singleton before the dialog closes.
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
 * 绑定手机（type 0）或更换绑定的手机（type 1）：新手机号 + 短信验证码，成功后记入 BackLoginInfo
 */
public class BindPhoneDialog extends Dialog implements View.OnClickListener {

    /**
     * mType is passed to bindPhone unchanged; only TYPE_CHANGE alters the title and hint, so any
     * other value looks like TYPE_BIND.
     */
    public static final int TYPE_BIND = 0;
    public static final int TYPE_CHANGE = 1;
    /** 短信验证码用途：绑定手机 */
    public static final int CODE_POS_BIND_PHONE = 1;

    private Context mContext;
    private int mType;

    private ImageView ivClose;
    private TextView tvTitle;
    private EventEditText etPhone;
    private EventEditText etCode;
    private TextView btnGetCode;
    private Button btnConfirm;

    public BindPhoneDialog(Context context) {
        this(context, TYPE_BIND);
    }

    /**
     * init runs here, so the views exist before show() and setCloseClickListener can be called
     * right after construction.
     */
    public BindPhoneDialog(Context context, int type) {
        super(context);
        mContext = context;
        mType = type;
        init();
    }

    private void init() {
        // requestWindowFeature must come before setContentView, which is why the window setup
        // precedes the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        setContentView(ResUtils.getResId(mContext, "hl_core_bind_phone_dialog_tips", "layout"));

        ivClose = findViewById(ResUtils.getResId(mContext, "hl_core_dialog_close", "id"));
        tvTitle = findViewById(ResUtils.getResId(mContext, "hl_core_dialog_title", "id"));
        etPhone = findViewById(ResUtils.getResId(mContext, "hl_core_et_phone", "id"));
        etCode = findViewById(ResUtils.getResId(mContext, "hl_core_phone_code", "id"));
        btnGetCode = findViewById(ResUtils.getResId(mContext, "hl_core_btn_get_code", "id"));
        btnConfirm = findViewById(ResUtils.getResId(mContext, "hl_core_btn_confirm", "id"));

        if (mType == TYPE_CHANGE) {
            tvTitle.setText("更换手机（当前：" + BackLoginInfo.getInstance().phoneNumber + "）");
            etPhone.getEditText().setHint("请输入新的11位手机号");
        } else {
            tvTitle.setText("绑定手机");
            etPhone.getEditText().setHint("请输入11位手机号");
        }
        etCode.getEditText().setHint("请输入6位验证码");
        EditTextUtils.filterSpace(etPhone.getEditText());
        EditTextUtils.setPhoneNumberFormat(etPhone.getEditText());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnGetCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Replaces the dismiss listener set in init, so the given listener must call dismiss itself if
     * the dialog should close.
     */
    public void setCloseClickListener(View.OnClickListener clickListener) {
        ivClose.setOnClickListener(clickListener);
    }

    @Override
    public void onClick(View v) {
        // Only the length is checked, and before the button is identified, so even the get-code
        // button does nothing with a 10-digit number.
        final String phone = etPhone.getEditText().getText().toString();
        if (phone.length() != 11) {
            Toast.toastInfo(mContext, "请输入11位手机号哦！");
            return;
        }
        // Buttons are told apart by identity; any view other than btnGetCode that reaches here is
        // treated as confirm.
        if (v == btnGetCode) {
            getVerificationCode(phone);
            return;
        }
        String code = etCode.getEditText().getText().toString();
        if (code.length() != 6) {
            Toast.toastInfo(mContext, "请输入6位短信验证码哦！");
            return;
        }
        // Disabled while the request is in flight so repeated taps cannot send it twice; the
        // callback re-enables it on both success and failure.
        btnConfirm.setEnabled(false);
        RequestEvtelix.bindPhone(mContext, mType, BackLoginInfo.getInstance().userId, phone, code, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                btnConfirm.setEnabled(true);
                if (resultInfo.code == 0) {
                    // phone is final so the callback stores exactly the number that was submitted,
                    // even if the field changed meanwhile.
                    BackLoginInfo.getInstance().phoneNumber = phone;
                    BackLoginInfo.getInstance().isBind = 1;
                    Toast.toastInfo(mContext, mType == TYPE_CHANGE ? "更换手机成功" : "绑定手机成功");
                    dismiss();
                } else {
                    // Server message when present, otherwise a fixed failure text; the dialog
                    // stays open for another try.
                    Toast.toastInfo(mContext, TextUtils.isEmpty(resultInfo.msg) ? "绑定手机失败" : resultInfo.msg);
                }
            }
        });
    }

    private void getVerificationCode(String phone) {
        VerifyCodeHelper.send(mContext, phone, CODE_POS_BIND_PHONE, btnGetCode);
    }
}
