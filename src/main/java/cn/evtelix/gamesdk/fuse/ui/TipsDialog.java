/*
 * Shows a modal tip dialog whose layout and views are found by name at runtime through ResUtils.
 * The constructor inflates the layout and caches the title, content and button views, so the
 * setters work any time after construction. setTitle writes to the layout's own title view, since
 * the window title bar is turned off. The right button starts hidden and only appears once
 * setRightButton gives it text and a listener.
 */
package cn.evtelix.gamesdk.fuse.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.evtelix.support.ResUtils;

/**
 * 提示框，布局 hl_dialog_tips：hl_dialog_title 标题，hl_dialog_content 内容（html），
 * hl_dialog_btn_right 按钮（设置了才显示）。
 * 不可被返回键或点击外部取消；按钮只回调调用方的监听，由调用方决定是否关闭。
 */
public class TipsDialog extends Dialog {

    private TextView tvTitle, tvContent;
    private Button btnRight;

    public TipsDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(ResUtils.getResId(context, "hl_dialog_tips", "layout"));
        tvTitle = findViewById(ResUtils.getResId(context, "hl_dialog_title", "id"));
        tvContent = findViewById(ResUtils.getResId(context, "hl_dialog_content", "id"));
        btnRight = findViewById(ResUtils.getResId(context, "hl_dialog_btn_right", "id"));
        btnRight.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * @param content html 文本
     */
    public void setContent(String content) {
        tvContent.setText(Html.fromHtml(content == null ? "" : content));
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        btnRight.setText(text);
        btnRight.setOnClickListener(listener);
        btnRight.setVisibility(View.VISIBLE);
    }
}
