/*
 * Builds the floating user-center screen: it shows the logged-in account and user ID from
 * BackLoginInfo, handles close, copy and logout through one onClick keyed on view tags, and fills
 * a grid with three feature entries whose taps open the bind-phone, customer-service or
 * change-password dialogs. onCreateView inflates and binds the view hierarchy once and keeps it,
 * but refreshes the user info and rebuilds the grid data on every call. The grid adapter is a
 * non-static inner class, so its click handlers can use the fragment's getActivity() and the
 * shared tipsDialog field. FeatureInfo is the row model that the adapter renders and that carries
 * each entry's type into the click handler.
 */
package cn.evtelix.core.impl.floating.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evtelix.core.entity.BackLoginInfo;
import cn.evtelix.core.impl.EvtelixSdkImpl;
import cn.evtelix.core.impl.EvtelixSdkImplCallback;
import cn.evtelix.core.impl.floating.FloatingCenterActivity;
import cn.evtelix.core.ui.dialog.BindPhoneDialog;
import cn.evtelix.core.ui.dialog.DialogHelper;
import cn.evtelix.core.ui.dialog.ModifyPasswordDialog;
import cn.evtelix.core.ui.dialog.TipsDialog;
import cn.evtelix.core.utils.SessionUtils;
import cn.evtelix.support.ResUtils;
import cn.evtelix.support.jarvis.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The TYPE_ constants are the feature types stored in FeatureInfo and set as tags on grid rows.
 * The ACTION_ constants are set as tags on the header views and read back by onClick.
 */
public class CenterFragment extends Fragment implements View.OnClickListener {

    /** 手机绑定 **/
    public static final int TYPE_PHONE_PANEL = 100;
    /** 实名认证 **/
    public static final int TYPE_REAL_NAME_PANEL = 200;
    /** 联系GM **/
    public static final int TYPE_CONTACT_GM_PANEL = 300;
    /** 修改密码 **/
    public static final int TYPE_MODIFY_PASSWORD_PANEL = 400;
    /** 关闭操作 **/
    private static final int ACTION_CLOSE = 1000;
    /** 复制操作 **/
    private static final int ACTION_COPY = 2000;
    /** 注销操作 **/
    private static final int ACTION_LOGOUT = 3000;

    private ImageView ivReturn;
    private ImageView ivClose;
    private TextView tvAccount;
    private TextView tvUserId;
    private TextView tvCopy;
    private Button btnLogout;
    private GridView gvFeatureGroup;

    /**
     * Replaced with a fresh list by initData on every onCreateView, so repeated visits never
     * duplicate entries.
     */
    private List<FeatureInfo> infoList;

    /** view **/
    private View view;
    /** activity **/
    private FloatingCenterActivity floatingCenterActivity;
    /** 提示对话框 **/
    private TipsDialog tipsDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        floatingCenterActivity = (FloatingCenterActivity) getActivity();

        // The inflated view is cached in a field, so a later onCreateView reuses the same
        // hierarchy, and initView runs only on the first inflate, which keeps listeners from being
        // bound twice.
        if (view == null) {
            view = inflater.inflate(ResUtils.getResId(getActivity(), "hl_core_floating_center", "layout"), container, false);
            initView(view);
        }

        // These run on every onCreateView, so account changes made elsewhere appear when the
        // fragment's view is created again.
        initUserInfo();
        initData();

        return view;
    }

    private void initUserInfo() {
        // Plain string concatenation, so a null account or userId is shown as the text "null".
        tvAccount.setText("账号：" + BackLoginInfo.getInstance().account);
        tvUserId.setText("用户ID：" + BackLoginInfo.getInstance().userId);
        // Html.fromHtml turns the u tag into an underline span, so the label looks like a link.
        tvCopy.setText(Html.fromHtml("<u>复制</u>"));
    }

    private void initView(View view) {
        ivReturn = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_return", "id"));
        ivClose = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_iv_close", "id"));
        // Only the close icon is wired; the return arrow is hidden and gets no tag or listener.
        ivReturn.setVisibility(View.GONE);

        tvAccount = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_tv_account", "id"));
        tvUserId = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_tv_user_id", "id"));
        tvCopy = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_copy_id", "id"));
        btnLogout = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_btn_logout", "id"));

        gvFeatureGroup = view.findViewById(ResUtils.getResId(getActivity(), "hl_core_feature_group", "id"));

        // onClick dispatches on these tags and ignores views without a tag, so each wired view
        // needs both its tag and its listener.
        initViewAction();
        initViewListener();
    }

    private void initData() {
        infoList = new ArrayList<>();
        infoList.add(new FeatureInfo(TYPE_PHONE_PANEL, ResUtils.getResId(getActivity(), "hl_core_fw_phone", "drawable"), "绑定手机"));
        infoList.add(new FeatureInfo(TYPE_CONTACT_GM_PANEL, ResUtils.getResId(getActivity(), "hl_core_fw_gm_img", "drawable"), "联系客服"));
        infoList.add(new FeatureInfo(TYPE_MODIFY_PASSWORD_PANEL, ResUtils.getResId(getActivity(), "hl_core_fw_pwd_img", "drawable"), "修改密码"));

        // A new adapter is set each time, bound to the freshly built list.
        gvFeatureGroup.setAdapter(new CenterFeatureAdapter(getActivity(), infoList));
    }

    private void initViewAction() {
        ivClose.setTag(ACTION_CLOSE);
        tvCopy.setTag(ACTION_COPY);
        btnLogout.setTag(ACTION_LOGOUT);
    }

    private void initViewListener() {
        ivClose.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Guard for any view that has a listener but no tag, so the int cast below never sees
        // null.
        if (v.getTag() == null) {
            return;
        }
        // setTag received an autoboxed Integer; the cast unboxes it for the switch.
        int tag = (int) v.getTag();

        switch (tag) {
            case ACTION_CLOSE:
                // Finishing the host activity closes the whole floating center, not only this
                // fragment.
                getActivity().finish();
                break;
            case ACTION_COPY:
                // The clipboard service is null-checked, but the success toast is shown even when
                // the copy was skipped.
                ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clip != null) {
                    clip.setPrimaryClip(ClipData.newPlainText("", BackLoginInfo.getInstance().userId));
                }
                Toast.toastInfo(getActivity(), "复制用户ID成功");
                break;
            case ACTION_LOGOUT:
                // 注销操作
                EvtelixSdkImplCallback.logout(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Renders each FeatureInfo as an icon and a label, and gives each row a click listener that
     * reads the row's tag to pick which dialog to open.
     */
    public class CenterFeatureAdapter extends BaseAdapter {
        Context context;
        List<FeatureInfo> infoList;
        /**
         * Reassigned on each getView call, so these only ever hold the views of the row bound
         * last.
         */
        ImageView iconView;
        TextView descView;

        public CenterFeatureAdapter(Context context, List<FeatureInfo> infoList) {
            this.context = context;
            this.infoList = infoList;
        }

        @Override
        public int getCount() {
            return infoList.size();
        }

        @Override
        public Object getItem(int position) {
            return infoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FeatureInfo featureInfo = infoList.get(position);

            // A recycled row is reused as is; views are looked up again on each call because no
            // holder is stored.
            if (convertView == null) {
                convertView = View.inflate(context, ResUtils.getResId(context, "hl_core_floating_center_feature_item", "layout"), null);
            }
            iconView = convertView.findViewById(ResUtils.getResId(context, "hl_core_feature_item_icon", "id"));
            descView = convertView.findViewById(ResUtils.getResId(context, "hl_core_feature_item_desc", "id"));

            iconView.setImageResource(featureInfo.getIcon());
            descView.setText(featureInfo.getDesc());

            // The row tag carries the feature type to the listener below; rebinding a recycled row
            // overwrites it with the new type.
            convertView.setTag(featureInfo.type);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the tag rather than the captured featureInfo, so the listener always
                    // acts on what the row was last bound to.
                    int type = (int) v.getTag();

                    switch (type) {
                        case TYPE_PHONE_PANEL:
                            // A null or empty phone number opens the plain bind dialog. Otherwise
                            // the dialog is built as TYPE_CHANGE.
                            if (TextUtils.isEmpty(BackLoginInfo.getInstance().phoneNumber)) {
                                // Each close listener only dismisses its own dialog.
                                BindPhoneDialog phoneDialog = new BindPhoneDialog(context);
                                phoneDialog.setCloseClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        phoneDialog.dismiss();
                                    }
                                });
                                phoneDialog.show();
                            } else {
                                // With a phone number already on record, the dialog is built in
                                // change mode.
                                BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(context, BindPhoneDialog.TYPE_CHANGE);
                                bindPhoneDialog.setCloseClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        bindPhoneDialog.dismiss();
                                    }
                                });

                                bindPhoneDialog.show();
                            }
                            break;
                        case TYPE_CONTACT_GM_PANEL:
                            // A null or empty gm_info shows an error toast instead of the dialog.
                            if (!TextUtils.isEmpty(EvtelixSdkImpl.initBean.initGM.gm_info)) {
                                // The contact value is wrapped in a font tag that colours it red.
                                String qq = "客服QQ : <font color='#FF0000'>" + EvtelixSdkImpl.initBean.initGM.gm_info + "</font>";
                                TipsDialog gmDialog = new TipsDialog(context, false, true);
                                // The title is cleared, so the dialog shows only the content line
                                // and its two buttons.
                                gmDialog.setTitleText(null);
                                gmDialog.setContentText(qq);
                                gmDialog.setRightText("我知道了");
                                gmDialog.setRightListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        gmDialog.dismiss();
                                    }
                                });

                                gmDialog.setLeftText("复制客服QQ");
                                gmDialog.setLeftListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Copies the same gm_info shown in the dialog; the toast
                                        // is shown and the dialog dismissed whether or not the
                                        // clipboard was available.
                                        ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        if (clip != null) {
                                            clip.setPrimaryClip(ClipData.newPlainText("", EvtelixSdkImpl.initBean.initGM.gm_info));
                                        }
                                        Toast.toastInfo(getActivity(), "复制客服QQ成功");
                                        gmDialog.dismiss();
                                    }
                                });

                                gmDialog.show();
                            } else {
                                Toast.toastInfo(context, "客服信息异常，请稍后再试");
                            }
                            break;
                        case TYPE_MODIFY_PASSWORD_PANEL:
                            // 修改密码
                            if (TextUtils.isEmpty(BackLoginInfo.getInstance().phoneNumber) && tipsDialog == null) {
                                // The prompt is kept in tipsDialog and is only created while that
                                // field is null. However the prompt is dismissed, the field is
                                // cleared, so a later tap asks again.
                                tipsDialog = DialogHelper.newTipsDialog(context,
                                        "您的账号还未绑定手机，请绑定后再修改密码", "绑定手机",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // From the prompt's confirm button, a fresh plain
                                                // bind dialog is opened.
                                                BindPhoneDialog phoneDialog = new BindPhoneDialog(context);
                                                phoneDialog.setCloseClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        phoneDialog.dismiss();
                                                    }
                                                });

                                                // Dismissing also fires the onDismiss listener
                                                // below, which clears the field; the explicit null
                                                // keeps it cleared either way before the bind dialog
                                                // appears.
                                                tipsDialog.dismiss();
                                                tipsDialog = null;
                                                phoneDialog.show();
                                            }
                                        });
                                tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        tipsDialog = null;
                                    }
                                });
                                tipsDialog.show();
                            } else {
                                // This branch opens the change-password dialog; the callback only
                                // updates the session.
                                ModifyPasswordDialog modifyPasswordDialog = new ModifyPasswordDialog(context);
                                modifyPasswordDialog.setModifyPasswordDialogCallback(new ModifyPasswordDialog.ModifyPasswordDialogCallback() {
                                    @Override
                                    public void onModifyFinish(int code, String password) {
                                        // Code 0 is success: the new password is written into the
                                        // in-memory session and saved through SessionUtils. Any
                                        // other code leaves the stored session unchanged.
                                        if (code == 0) {
                                            EvtelixSdkImpl.session.setPassword(password);
                                            SessionUtils.getInstance().saveSession(context, EvtelixSdkImpl.session);
                                        }
                                    }
                                });
                                modifyPasswordDialog.show();
                            }

                            break;
                        default:
                            break;
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Immutable row model. The adapter reads the icon and label through getters but the type
     * through the field directly, which the enclosing class is allowed to do; toString prints all
     * three fields.
     */
    private class FeatureInfo {
        /** 功能类型 **/
        private int type;
        /** 功能Icon **/
        private int icon;
        /** 功能说明 **/
        private String desc;

        public FeatureInfo(int type, int icon, String desc) {
            this.type = type;
            this.icon = icon;
            this.desc = desc;
        }

        public int getType() {
            return type;
        }

        public int getIcon() {
            return icon;
        }

        public String getDesc() {
            return desc;
        }

        @Override
        public String toString() {
            return "FeatureInfo{" +
                    "type=" + type +
                    ", icon=" + icon +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }
}
