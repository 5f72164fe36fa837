/*
 * Account-and-password login screen inside LoginActivity. The layout is inflated once and cached
 * in view. initView then finds the widgets, prefills the last saved session, and tags each
 * clickable view with an ACTION_ constant, so that one onClick switch dispatches them all. Login
 * checks the two fields and passes them to LoginActivity.startLogin, and the register,
 * forgot-password and phone-login links switch fragments by name. The saved-account dropdown is
 * toggled by hideAccountList and showAccountList; their only shared state is svAccountList's
 * visibility, and each swaps the arrow icon to match.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.evtelix.core.entity.Session;
import cn.evtelix.core.impl.EvtelixSdkImplCallback;
import cn.evtelix.core.impl.login.LoginActivity;
import cn.evtelix.core.ui.EventEditText;
import cn.evtelix.core.utils.SessionUtils;
import cn.evtelix.support.EditTextUtils;
import cn.evtelix.support.ResUtils;
import cn.evtelix.support.jarvis.Toast;

import java.util.HashMap;
import java.util.List;

/**
 * 账号密码登录。保存过的账号可从下拉列表选择或删除，最近登录的账号预先填好。
 */
public class AccountFragment extends Fragment implements View.OnClickListener {

    /**
     * Tag values for the clickable views. onClick unboxes the tag and switches on these, so each
     * value must stay distinct.
     */
    private final static int ACTION_RETURN = 1000;
    private final static int ACTION_CLOSE = 1001;
    private final static int ACTION_LOGIN = 1002;
    private final static int ACTION_REGISTER = 1003;
    private final static int ACTION_FORGET = 1004;
    private final static int ACTION_PHONE_LOGIN = 1005;
    private final static int ACTION_ACCOUNT_LIST = 1006;

    /**
     * Cast from getActivity, so this fragment must be hosted by LoginActivity or the cast throws
     * ClassCastException.
     */
    private LoginActivity loginActivity;
    private View view;

    private ImageView ivReturn;
    private ImageView ivClose;
    private EventEditText etAccount;
    private EventEditText etPassWord;
    private ImageView ivAccountList;
    private ScrollView svAccountList;
    private LinearLayout llAccountList;
    private Button btnLogin;
    private TextView tvRegister;
    private TextView tvFindPwd;
    private TextView tvPhoneLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        loginActivity = (LoginActivity) getActivity();
        // The view is built once and reused when the fragment is shown again. Typed text and list
        // state survive a return to this screen, and initView runs only once.
        if (view == null) {
            view = inflater.inflate(ResUtils.getResId(getActivity(), "hl_core_login_account", "layout"), container, false);
            initView(view);
        }
        return view;
    }

    private void initView(View view) {
        ivReturn = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_return", "id"));
        ivClose = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_close", "id"));
        etAccount = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_et_account", "id"));
        etPassWord = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_et_pwd", "id"));
        ivAccountList = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_account_list", "id"));
        svAccountList = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_sv_account_list", "id"));
        llAccountList = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_ll_account_list", "id"));
        btnLogin = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_btn_login", "id"));
        tvRegister = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_account_tv_register", "id"));
        tvFindPwd = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_account_tv_find_pwd", "id"));
        tvPhoneLogin = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_tv_switch_other", "id"));

        etAccount.getEditText().setHint("请输入账号");
        etPassWord.getEditText().setHint("请输入密码");
        EditTextUtils.filterSpace(etAccount.getEditText());
        EditTextUtils.filterSpace(etPassWord.getEditText());

        // 作为登录界面的第一屏（切换账号）时没有可返回的界面
        if (LoginActivity.isAccountLogin) {
            ivReturn.setVisibility(View.GONE);
        }

        // The dropdown starts closed, so the first arrow click opens it.
        svAccountList.setVisibility(View.GONE);
        // Prefills both username and password from the most recent saved session, when there is
        // one.
        Session lastSession = SessionUtils.getInstance().getLocalLastSession(getActivity());
        if (lastSession != null) {
            fillSession(lastSession);
        }

        ivReturn.setTag(ACTION_RETURN);
        ivClose.setTag(ACTION_CLOSE);
        btnLogin.setTag(ACTION_LOGIN);
        tvRegister.setTag(ACTION_REGISTER);
        tvFindPwd.setTag(ACTION_FORGET);
        tvPhoneLogin.setTag(ACTION_PHONE_LOGIN);
        ivAccountList.setTag(ACTION_ACCOUNT_LIST);

        ivReturn.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvFindPwd.setOnClickListener(this);
        tvPhoneLogin.setOnClickListener(this);
        ivAccountList.setOnClickListener(this);
    }

    private void fillSession(Session session) {
        etAccount.getEditText().setText(session.getUsername());
        etPassWord.getEditText().setText(session.getPassword());
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored. Any tagged view must carry an Integer, or the cast
        // fails.
        if (v.getTag() == null) return;
        switch ((Integer) v.getTag()) {
            case ACTION_RETURN:
                // Going back uses the activity's own back handling rather than swapping fragments
                // directly.
                getActivity().onBackPressed();
                break;
            case ACTION_CLOSE:
                // Finishes and then reports -1 with a cancel message, so the game learns that
                // login ended without a user.
                getActivity().finish();
                EvtelixSdkImplCallback.onLoginFinish(-1, "取消登录");
                break;
            case ACTION_LOGIN:
                // Any open dropdown is closed first, even if a check below then stops the login.
                hideAccountList();
                String account = etAccount.getEditText().getText().toString();
                String pwd = etPassWord.getEditText().getText().toString();
                // The account is checked before the password, so with both empty only the account
                // toast shows.
                if (TextUtils.isEmpty(account)) {
                    Toast.toastInfo(getActivity(), "账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.toastInfo(getActivity(), "密码不能为空");
                    return;
                }
                // The keys "account" and "password" are what startLogin receives for
                // TYPE_ACCOUNT_LOGIN.
                HashMap<String, String> map = new HashMap<>();
                map.put("account", account);
                map.put("password", pwd);
                loginActivity.startLogin(LoginActivity.TYPE_ACCOUNT_LOGIN, map);
                break;
            case ACTION_REGISTER:
                loginActivity.switchFragment("RegisterFragment");
                break;
            case ACTION_FORGET:
                loginActivity.switchFragment("ForgetFragment");
                break;
            case ACTION_PHONE_LOGIN:
                loginActivity.switchFragment("PhoneFragment");
                break;
            case ACTION_ACCOUNT_LIST:
                // Works as a toggle: if the list was open, hideAccountList closes it and returns
                // true; otherwise the list is built and opened.
                if (!hideAccountList()) {
                    showAccountList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 列出保存的账号：点一项填入账号密码，点删除移除这个账号
     */
    private void showAccountList() {
        // The list is rebuilt from storage on every open, old rows cleared first, so it shows the
        // stored sessions as they are at that moment.
        List<Session> sessions = SessionUtils.getInstance().getLocalSessions(getActivity());
        llAccountList.removeAllViews();
        // With no saved accounts a toast shows and the list stays hidden, leaving the arrow icon
        // as it was.
        if (sessions.isEmpty()) {
            Toast.toastInfo(getActivity(), "暂无保存的账号");
            svAccountList.setVisibility(View.GONE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // session is final so each row's two click handlers keep their own entry.
        for (final Session session : sessions) {
            View item = inflater.inflate(ResUtils.getResId(getActivity(), "hl_core_switch_account_item", "layout"), llAccountList, false);
            TextView tvName = item.findViewById(ResUtils.getResId(getActivity(), "hl_core_tv_account_name", "id"));
            View llItem = item.findViewById(ResUtils.getResId(getActivity(), "hl_core_ll_item", "id"));
            ImageView ivDelete = item.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_account_delete", "id"));
            tvName.setText(session.getUsername());
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fillSession(session);
                    hideAccountList();
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After deleting, the stored list is read again. If it is now empty the
                    // dropdown closes; otherwise showAccountList rebuilds it, so three saved
                    // accounts become an open two-row list.
                    SessionUtils.getInstance().deleteSession(getActivity(), session);
                    // 删除的正是输入框里的账号时清空输入框
                    if (session.getUsername().equals(etAccount.getEditText().getText().toString())) {
                        etAccount.getEditText().setText("");
                        etPassWord.getEditText().setText("");
                    }
                    if (SessionUtils.getInstance().getLocalSessions(getActivity()).isEmpty()) {
                        hideAccountList();
                    } else {
                        showAccountList();
                    }
                }
            });
            llAccountList.addView(item);
        }
        // Reached only with at least one row; the arrow switches to the pack-up image to show the
        // open state.
        svAccountList.setVisibility(View.VISIBLE);
        ivAccountList.setImageResource(ResUtils.getResId(getActivity(), "hl_core_pack_up_img", "drawable"));
    }

    /**
     * 收起账号列表
     *
     * @return 列表原来是展开的为 true
     */
    public boolean hideAccountList() {
        // The null check lets this run before onCreateView has built the views, in which case it
        // returns false.
        if (svAccountList != null && svAccountList.getVisibility() == View.VISIBLE) {
            svAccountList.setVisibility(View.GONE);
            ivAccountList.setImageResource(ResUtils.getResId(getActivity(), "hl_core_pack_down_img", "drawable"));
            return true;
        }
        return false;
    }
}
