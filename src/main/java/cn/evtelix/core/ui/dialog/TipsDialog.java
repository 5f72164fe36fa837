/*
 * General prompt dialog with an optional title, HTML-capable content, a right button, and an
 * optional left button and close icon. The constructor points every button at a shared dismiss
 * listener, and the setters then overwrite those listeners, so a button set through
 * setLeftListener or setRightListener closes the dialog only if the new listener does.
 */
package cn.evtelix.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evtelix.support.ResUtils;

/**
 * 提示框：标题、内容（可带 html）、左右两个按钮。没有设置监听的按钮点击后关闭提示框。
 * 只能通过按钮关闭（返回键和点外部都不关闭）。
 */
public class TipsDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivClose;
    private Button btnLeft;
    private Button btnRight;
    /**
     * Divider shown and hidden together with the left button, so a lone right button has no stray
     * separator.
     */
    private View actionLine;

    /**
     * @param isShowClose 是否显示右上角关闭
     * @param isShowLeft  是否显示左边按钮（否则只有右边一个按钮）
     */
    public TipsDialog(Context context, boolean isShowClose, boolean isShowLeft) {
        super(context);
        // Window setup comes before setContentView, which requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(ResUtils.getResId(context, "hl_core_dialog_tips", "layout"));

        tvTitle = findViewById(ResUtils.getResId(context, "hl_core_dialog_title", "id"));
        tvContent = findViewById(ResUtils.getResId(context, "hl_core_dialog_content", "id"));
        ivClose = findViewById(ResUtils.getResId(context, "hl_core_dialog_close", "id"));
        btnLeft = findViewById(ResUtils.getResId(context, "hl_core_dialog_left", "id"));
        btnRight = findViewById(ResUtils.getResId(context, "hl_core_dialog_right", "id"));
        actionLine = findViewById(ResUtils.getResId(context, "hl_core_dialog_action_line", "id"));

        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        ivClose.setOnClickListener(dismissListener);
        btnLeft.setOnClickListener(dismissListener);
        btnRight.setOnClickListener(dismissListener);

        // Visibility is fixed at construction; no setter changes it later.
        ivClose.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        btnLeft.setVisibility(isShowLeft ? View.VISIBLE : View.GONE);
        actionLine.setVisibility(isShowLeft ? View.VISIBLE : View.GONE);
    }

    /**
     * 为空时不显示标题
     */
    public void setTitleText(String title) {
        // A null or empty title hides the view and a non-empty one shows it again, so repeated
        // calls can toggle it.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    public void setContentText(String content) {
        // Content is parsed as HTML, so tags such as <br> render and a literal < or & must be
        // escaped; null becomes empty text.
        tvContent.setText(Html.fromHtml(content == null ? "" : content));
    }

    public void setLeftText(String text) {
        btnLeft.setText(text);
    }

    public void setRightText(String text) {
        btnRight.setText(text);
    }

    /**
     * Replaces the dismiss listener; pass one that dismisses if the button should still close the
     * dialog.
     */
    public void setLeftListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    /**
     * Same replacement rule as setLeftListener, for the right button.
     */
    public void setRightListener(View.OnClickListener listener) {
        btnRight.setOnClickListener(listener);
    }
}
