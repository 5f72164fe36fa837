/*
 * Shows an account registration screen. On first view creation it inflates a layout found by name,
 * builds the terms line with two tappable spans, and may pre-fill a server-generated account and
 * password. Each button gets a tag, so one click handler can dispatch on it. Register checks both
 * fields locally before passing them to EvtelixSdkImplCallback.registerUserByAccount. Close
 * finishes the host activity and reports a cancelled login with code -1. The host activity must be
 * a LoginActivity, because onCreateView casts it to that type.
 */
package cn.evtelix.core.impl.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evtelix.core.entity.ResultInfo;
import cn.evtelix.core.impl.EvtelixSdkImpl;
import cn.evtelix.core.impl.EvtelixSdkImplCallback;
import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.inter.IRequestCallback;
import cn.evtelix.core.nat.RequestEvtelix;
import cn.evtelix.core.ui.EventEditText;
import cn.evtelix.core.utils.Logcat;
import cn.evtelix.support.EditTextUtils;
import cn.evtelix.support.ResUtils;
import cn.evtelix.support.jarvis.Toast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends Fragment implements View.OnClickListener {

    private LoginActivity loginActivity;
    private View view;
    private ImageView ivReturn;
    private ImageView ivClose;
    private EventEditText etAccount;
    private EventEditText etPassWord;
    private Button btnRegister;
    private TextView tvServerText;

    //点击事件
    private final static int ACTION_RETURN = 1000;
    private final static int ACTION_CLOSE = 1001;
    private final static int ACTION_REGISTER = 1002;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        loginActivity = (LoginActivity) getActivity();
        // The inflated view is kept in a field, so a recreated fragment view returns the same
        // view. initView, including autoRegister, therefore runs only once per fragment instance.
        if (view == null) {
            // Layout and view ids are resolved by name through ResUtils rather than through
            // generated R constants.
            view = inflater.inflate(ResUtils.getResId(getActivity(), "hl_core_login_register", "layout"), container, false);
            initView(view);
        }
        return view;
    }

    /**
     * 初始化控件、服务条款文字，并设置点击标识与监听
     */
    private void initView(View view) {
        ivReturn = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_return", "id"));
        ivClose = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_close", "id"));
        etAccount = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_et_account", "id"));
        etPassWord = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_et_pwd", "id"));
        btnRegister = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_btn_register", "id"));
        etAccount.getEditText().setHint("请输入账号");
        etPassWord.getEditText().setHint("请输入密码");

        tvServerText = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_tv_server_text", "id"));

        // Worked offsets: the first 《 is at index 10, so the first span covers 10 to 16, exactly
        // 《服务条款》. The last 《 is at 17, giving 17 to 23, which is also the string's length of 23.
        // Any change to this text means rechecking the fixed length of 6.
        String serverString = "登录/注册即视为同意《服务条款》与《隐私政策》";
        SpannableStringBuilder builder = new SpannableStringBuilder(serverString);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#7fbdd2"));
        int startPos = serverString.indexOf("《");
        int endPos = startPos + 6;//长度为6
        builder.setSpan(blueSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan leftClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Toast.toastInfo(getContext(), "服务条款");
            }
        };
        builder.setSpan(leftClickableSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        startPos = serverString.lastIndexOf("《");
        endPos = startPos + 6;//长度为6
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#7fbdd2")), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan rightClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Toast.toastInfo(getContext(), "隐私政策");
            }
        };
        builder.setSpan(rightClickableSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would still be coloured, but taps on them
        // would never reach their onClick.
        tvServerText.setMovementMethod(LinkMovementMethod.getInstance());
        tvServerText.setText(builder);

        //初始化-注册自动生成账号密码
        if (EvtelixSdkImpl.initBean.initRegister.auto_account == 1) {
            autoRegister();
        }
        initViewAction();
        initViewListener();
    }

    private void initViewAction() {
        ivReturn.setTag(ACTION_RETURN);
        ivClose.setTag(ACTION_CLOSE);
        btnRegister.setTag(ACTION_REGISTER);
    }

    private void initViewListener() {
        ivReturn.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    /**
     * Asks the server for a generated account. On code 0 with non-empty data, the JSON's account
     * and password fill the two fields; otherwise a toast asks for manual entry. A JSONException
     * is only logged. getString throws on a missing key, so a reply with an account but no
     * password leaves the account filled and the password empty.
     */
    private void autoRegister() {
        RequestEvtelix.getAccount(getActivity(), new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                Logcat.d(resultInfo.toString());
                if (resultInfo.code == 0 && !TextUtils.isEmpty(resultInfo.data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultInfo.data);
                        etAccount.getEditText().setText(jsonObject.getString("account"));
                        etPassWord.getEditText().setText(jsonObject.getString("password"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.toastInfo(getActivity(), "账号生成异常，请手动填写");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored; any other tag must be an Integer, or the cast throws.
        if (v.getTag() == null) return;
        switch ((Integer) v.getTag()) {
            case ACTION_RETURN:
                getActivity().onBackPressed();
                break;
            case ACTION_CLOSE:
                // Finishing the activity does not by itself tell the SDK caller anything, so the
                // cancel result is reported explicitly with code -1.
                getActivity().finish();
                EvtelixSdkImplCallback.onLoginFinish(-1,"取消登录");
                break;
            case ACTION_REGISTER:
                // Checks run in a fixed order and stop at the first failure: empty account, empty
                // password, account length, password length, then special characters in each. For
                // example, "abc12" with a valid password fails the length check (5 < 6), and
                // nothing is sent.
                String account = etAccount.getEditText().getText().toString();
                String pwd = etPassWord.getEditText().getText().toString();
                Logcat.d("account : " + account);
                if (TextUtils.isEmpty(account)) {
                    Toast.toastInfo(getActivity(), "账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.toastInfo(getActivity(), "密码不能为空");
                    return;
                }
                if (account.length() < 6 || account.length() > 20) {
                    Toast.toastInfo(getActivity(), "请输入6-20个字符的账号");
                    return;
                }
                if (pwd.length() < 6 || pwd.length() > 20) {
                    Toast.toastInfo(getActivity(), "请输入6-20个字符的密码");
                    return;
                }
                if(EditTextUtils.specialCharacters(account)){
                    Toast.toastInfo(getActivity(), "账号不能含有特殊字符哦！");
                    return;
                }
                if(EditTextUtils.specialCharacters(pwd)){
                    Toast.toastInfo(getActivity(), "密码不能含有特殊字符哦！");
                    return;
                }
                // Only input that passed every check above reaches registerUserByAccount.
                HashMap<String, String> params = new HashMap<>();
                params.put("account", account);
                params.put("password", pwd);
                EvtelixSdkImplCallback.registerUserByAccount(getActivity(), params);
                break;
        }
    }
}
