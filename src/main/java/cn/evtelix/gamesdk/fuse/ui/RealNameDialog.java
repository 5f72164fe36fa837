/*
 * Collects a person's name and ID card number in a modal dialog and submits them for real-name
 * registration. As the user types, the name field is filtered so that only CJK characters remain.
 * The ID number is checked locally before any request goes out: its length, its pattern, a second
 * validity check, and the agreement tick. The request callback stores the returned anti_status and
 * tips on the shared FuseBackLoginInfo singleton and posts a success or failure message to
 * mHandler. That handler restores the submit button and, on success, dismisses the dialog and
 * calls the registered RealNameDialogCallback with code 0.
 */
package cn.evtelix.gamesdk.fuse.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evtelix.gamesdk.base.entity.FuseBackLoginInfo;
import cn.evtelix.gamesdk.base.entity.ResultInfo;
import cn.evtelix.gamesdk.base.inter.IRequestCallback;
import cn.evtelix.gamesdk.fuse.nat.RequestFuse;
import cn.evtelix.gamesdk.fuse.utils.ResultNotify;
import cn.evtelix.support.EditTextUtils;
import cn.evtelix.support.ResUtils;
import cn.evtelix.support.jarvis.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameDialog extends Dialog {
    private Button btnCancel, btnConfirm;
    private EditText etIdName, etIdNumber;
    private TextView tvTipsTop, tvTipsBottom;

    private LinearLayout llContainer;
    private RelativeLayout rlContainer;

    private ImageView ivClose;

    private Context mContext;

    private static final int ACTION_NAME_INPUT = 1000;
    private static final int ACTION_ID_INPUT = 1001;

    private static final int CODE_SUCCESS = 500;
    private static final int CODE_FAIL = 501;


    /**
     * Stored unchanged and passed as the pos argument of RequestFuse.doRealName with every
     * submission.
     */
    private int pos = 0;

    private ImageView ivCheck;
    private Drawable imageCheck, imageUnCheck;

    /**
     * Agreement tick state. It starts ticked, and checkInputText refuses to submit while it is
     * false.
     */
    private boolean check = true;

    /**
     * Handler() with no Looper binds to the thread that builds the dialog, so request results
     * posted here update the button and dismiss on that thread, whatever thread the callback ran
     * on. Both codes restore the submit label and re-enable the button, and only success dismisses
     * and notifies.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_SUCCESS:
                    btnConfirm.setText("提交");
                    btnConfirm.setEnabled(true);
                    RealNameDialog.this.dismiss();
                    if (realNameDialogCallback != null) {
                        // This is the only place onDismiss is called here, so closing through a
                        // caller's close listener never reaches the callback.
                        realNameDialogCallback.onDismiss(0, null);
                    }
                    break;
                case CODE_FAIL:
                    btnConfirm.setText("提交");
                    btnConfirm.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * In the only call made in this class, code is 0 and msg is null, after a successful
     * registration.
     */
    public interface RealNameDialogCallback {
        public void onDismiss(int code, String msg);
    }

    public RealNameDialog(Context context, int pos) {
        super(context);
        this.pos = pos;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // An empty BitmapDrawable draws nothing, so the window's default frame disappears and only
        // the layout's own background shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 外部点击不可取消
        setCanceledOnTouchOutside(false);
        // Together with the line above, neither outside taps nor the back key dismiss the dialog.
        // It closes only on success or through a close listener the caller installs.
        setCancelable(false);
        // This must follow requestWindowFeature, because Android rejects window features requested
        // after content is set. The layout and all IDs are resolved by name at runtime, so
        // resource names must match exactly.
        setContentView(ResUtils.getResId(mContext, "hl_real_name_dialog_tips", "layout"));
        ivCheck = findViewById(ResUtils.getResId(mContext, "hl_iv_check", "id"));
        tvTipsTop = findViewById(ResUtils.getResId(mContext, "hl_tv_tips_top", "id"));
        tvTipsBottom = findViewById(ResUtils.getResId(mContext, "hl_tv_tips_bottom", "id"));
        etIdName = findViewById(ResUtils.getResId(mContext, "hl_et_id_name", "id"));
        etIdNumber = findViewById(ResUtils.getResId(mContext, "hl_et_id_number", "id"));
        btnConfirm = findViewById(ResUtils.getResId(mContext, "hl_btn_confirm", "id"));
        btnCancel = findViewById(ResUtils.getResId(mContext, "hl_btn_cancel", "id"));
        ivClose = findViewById(ResUtils.getResId(mContext, "hl_iv_close", "id"));

        rlContainer = findViewById(ResUtils.getResId(mContext, "hl_real_name_dialog_tips_layout", "id"));

        // The close image and the cancel button start hidden. showClose reveals only the image.
        ivClose.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);

        etIdName.setHint("姓名");
        etIdNumber.setHint("身份证号码");
        EditTextUtils.filterSpace(etIdNumber);
        EditTextUtils.setIdCardFormat(etIdNumber);

        etIdName.addTextChangedListener(mEditTextListener);
        // The tag gates mEditTextListener, which acts only while the tag equals ACTION_NAME_INPUT.
        etIdName.setTag(ACTION_NAME_INPUT);

        // Both tick images are loaded once, so changeCheck only swaps references.
        imageCheck = mContext.getResources().getDrawable(ResUtils.getResId(mContext, "hl_core_button_tick", "drawable"));
        imageUnCheck = mContext.getResources().getDrawable(ResUtils.getResId(mContext, "hl_core_button_untick", "drawable"));

        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCheck();
            }

        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doRealName();
            }

        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window spans the full width, and the 40dp side margins below create the visible
        // inset. For example, at density 3.0 each margin is 120px.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.leftMargin = ResultNotify.dip2Px(context, 40);
        flp.rightMargin = ResultNotify.dip2Px(context, 40);
        rlContainer.setLayoutParams(flp);
    }

    /**
     * Flips check and swaps the image so the shown icon always matches the flag tested by
     * checkInputText.
     */
    private void changeCheck() {
        if (check) {
            check = false;
            ivCheck.setImageDrawable(imageUnCheck);
        } else {
            check = true;
            ivCheck.setImageDrawable(imageCheck);
        }
    }

    /**
     * A validation failure only shows a toast and leaves the button usable. Past validation, the
     * button is disabled with a progress label until mHandler gets a result, which blocks a second
     * submission while a request is pending.
     */
    private void doRealName() {
        if (checkInputText(etIdNumber.getText().toString())) {
            btnConfirm.setText("正在实名登记..");
            btnConfirm.setEnabled(false);
            final String idNumber = etIdNumber.getText().toString();
            String idName = etIdName.getText().toString();
            // This runs after the button is disabled, so the failure path must send CODE_FAIL to
            // re-enable it.
            if (!EditTextUtils.isValidIdNumber(idNumber)) {
                Toast.toastInfo(mContext, "您输入的身份证不合法");
                mHandler.sendEmptyMessage(CODE_FAIL);
                return;
            }
            // userId comes from the singleton, filled by login verification before this dialog is
            // normally shown.
            RequestFuse.doRealName(mContext, FuseBackLoginInfo.getInstance().userId, idName, idNumber, pos, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    // Success needs code 0 and non-empty data. A missing anti_status or tips
                    // throws JSONException and is treated as failure, although anti_status stays
                    // stored if only tips is missing.
                    if (resultInfo.code == 0 && !TextUtils.isEmpty(resultInfo.data)) {
                        try {
                            JSONObject jObj = new JSONObject(resultInfo.data);
                            FuseBackLoginInfo.getInstance().antiStatus = jObj.getInt("anti_status");
                            FuseBackLoginInfo.getInstance().realNameTips = jObj.getString("tips");
                            Toast.toastInfo(mContext, "绑定身份证成功");
                            mHandler.sendEmptyMessage(CODE_SUCCESS);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.toastInfo(mContext, "绑定身份证失败");
                            mHandler.sendEmptyMessage(CODE_FAIL);
                        }
                    } else {
                        Toast.toastInfo(mContext, "绑定身份证失败");
                        mHandler.sendEmptyMessage(CODE_FAIL);
                    }
                }
            });
        }
    }


    /**
     * Checks run in order, and the first failure shows its toast and returns false. For example, a
     * 17-character input fails on length, while a well-formed 18-character number with the tick
     * cleared fails only at the last step.
     */
    private boolean checkInputText(String idNumber) {
        if (TextUtils.isEmpty(idNumber)) {
            Toast.toastInfo(mContext, "身份证号不能为空");
            return false;
        } else if (idNumber.length() != 18 && idNumber.length() != 15) {
            Toast.toastInfo(mContext, "身份证号长度不正确");
            return false;
        } else if (!idCardValid(idNumber)) {
            Toast.toastInfo(mContext, "身份证格式错误");
            return false;
        } else if (!check) {
            Toast.toastInfo(mContext, "请阅读并同意注册服务协议");
            return false;
        }
        return true;
    }

    public void showClose() {
        ivClose.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both close controls, whereas showClose shows only the image.
     */
    public void hideClose() {
        ivClose.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
    }

    /**
     * The text is parsed as HTML, so tags become formatting rather than visible characters.
     */
    public void setTipsTop(String tipsTop) {
        tvTipsTop.setText(Html.fromHtml(tipsTop));
    }

    /**
     * One listener serves both the close image and the cancel button. Neither control dismisses
     * the dialog unless the listener does.
     */
    public void setCloseClickListener(View.OnClickListener clickListener) {
        ivClose.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);
    }


    /**
     * The pattern has two whole-string alternatives. The 18-character form has a nonzero first
     * digit and five more digits, a year starting 18, 19 or 2x/3x plus two digits, month 01–12,
     * day 01–31, three digits, then a digit or X/x. The 15-character form is the same with a
     * two-digit year and no final check character.
     */
    private boolean idCardValid(String idNumber) {
        String regIdNo = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        return idNumber.matches(regIdNo);
    }


    /**
     * When this stays null, a successful submission just dismisses the dialog.
     */
    private RealNameDialogCallback realNameDialogCallback;

    public void setRealNameDialogCallback(RealNameDialogCallback realNameDialogCallback) {
        this.realNameDialogCallback = realNameDialogCallback;
    }

    private TextWatcher mEditTextListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Guards the Integer cast below against an untagged field.
            if (etIdName.getTag() == null) {
                return;
            }
            if ((Integer) (etIdName.getTag()) == ACTION_NAME_INPUT) {
                String origin = s.toString();
                String result = stringFilterName(s.toString());
                if (!origin.equals(result)) {
                    // setText re-enters onTextChanged, but the filtered text then equals itself,
                    // so it stops after one pass. For example, "张a三" becomes "张三" and the cursor
                    // is placed at 2.
                    etIdName.setText(result);
                    etIdName.setSelection(result.length());
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };

    /**
     * 过滤非法汉字字符（只输入汉字）
     *
     * @return 只有汉字集合
     * @throws PatternSyntaxException
     */
    public static String stringFilterName(String hanZi)
            throws PatternSyntaxException {
        // 只允许中文
        String regEx = "[^\u4e00-\u9fa5]";
        // Every character outside U+4E00–U+9FA5 is removed, including digits, spaces and Latin
        // letters. Empty input returns an empty string, and the pattern is compiled again on each
        // call.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(hanZi);
        return m.replaceAll("");
    }

}
