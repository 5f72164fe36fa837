/*
 * Factory methods for the fuse layer's dialogs. The three new* methods only build and return a
 * dialog, leaving showing and dismissing to the caller. showCircleProgressLoadingDialog is the
 * only one that shows its dialog before returning it.
 */
package cn.evtelix.gamesdk.fuse.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.evtelix.support.ResUtils;

/**
 * 聚合层用到的对话框。返回的对话框都不可被返回键或点击外部取消，按钮的监听由调用方处理关闭。
 */
public class DialogHelper {

    /**
     * 存储空间不足（不足 300M 无法下载更新包）的提示框，只有一个“确定”按钮（hl_dialog_btn_right）
     *
     * @param listener “确定”按钮的点击监听
     */
    public static Dialog newPhoneStorageDialog(Context context, View.OnClickListener listener) {
        // Built on TipsDialog: only the title, the content and the right-hand button are set here.
        TipsDialog dialog = new TipsDialog(context);
        dialog.setTitle("存储空间不足");
        dialog.setContent("手机剩余存储空间不足300M，无法下载游戏更新包，请清理手机存储空间后重试。");
        dialog.setRightButton("确定", listener);
        return dialog;
    }

    /**
     * 初始化公告，布局 hl_notice_dialog：hl_dialog_title 标题，hl_dialog_content 内容（html），
     * hl_btn_confirm 按钮（有 url 时为“查看详情”，否则为“我知道了”）
     *
     * @param listener 按钮的点击监听
     */
    public static Dialog newInitNoticeDialog(Context context, String title, String content, String url, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context);
        // Requested before setContentView, which the platform requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(ResUtils.getResId(context, "hl_notice_dialog", "layout"));
        TextView tvTitle = dialog.findViewById(ResUtils.getResId(context, "hl_dialog_title", "id"));
        TextView tvContent = dialog.findViewById(ResUtils.getResId(context, "hl_dialog_content", "id"));
        Button btnConfirm = dialog.findViewById(ResUtils.getResId(context, "hl_btn_confirm", "id"));
        // An empty or null title falls back to "公告", and null content is passed to Html.fromHtml
        // as "".
        tvTitle.setText(TextUtils.isEmpty(title) ? "公告" : title);
        tvContent.setText(Html.fromHtml(content == null ? "" : content));
        // The label only reflects whether url is empty; actually opening the link is left to the
        // listener.
        btnConfirm.setText(TextUtils.isEmpty(url) ? "我知道了" : "查看详情");
        btnConfirm.setOnClickListener(listener);
        return dialog;
    }

    /**
     * 实名/防沉迷提示框，只有一个“确定”按钮（hl_dialog_btn_right）
     *
     * @param tips     提示内容（html）
     * @param listener “确定”按钮的点击监听
     */
    public static TipsDialog newRealNameTipsDialog(Context context, String tips, View.OnClickListener listener) {
        // Same construction as the storage dialog; only the title and the caller's html tips
        // differ.
        TipsDialog dialog = new TipsDialog(context);
        dialog.setTitle("温馨提示");
        dialog.setContent(tips);
        dialog.setRightButton("确定", listener);
        return dialog;
    }

    /**
     * 显示一个转圈的加载框（ProgressBar 加上提示文字），由调用方关闭
     */
    public static Dialog showCircleProgressLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Converts 16dp to pixels, truncated by the cast: density 1.5 gives 24 and 2.625 gives 42.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        tvMsg.setPadding(padding, 0, 0, 0);
        layout.addView(tvMsg);
        // The layout is built in code, so this dialog needs no layout resource, unlike the notice
        // dialog.
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
