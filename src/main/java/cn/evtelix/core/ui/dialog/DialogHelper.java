/*
 * Builds preconfigured TipsDialog instances sharing one title, none showing the close icon;
 * callers still call show. A listener given for a button replaces TipsDialog's default dismiss, so
 * it must dismiss the dialog itself when it should close.
 */
package cn.evtelix.core.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 创建 SDK 的提示框
 */
public class DialogHelper {

    /**
     * 退出提示框：左边“退出游戏”（exitListener），右边“继续游戏”（continueListener）
     */
    public static TipsDialog newExitDialog(Activity activity, View.OnClickListener exitListener, View.OnClickListener continueListener) {
        // Both buttons run the caller's listeners, so neither closes the dialog unless those
        // listeners do.
        TipsDialog dialog = new TipsDialog(activity, false, true);
        dialog.setTitleText("温馨提示");
        dialog.setContentText("确定要退出游戏吗？");
        dialog.setLeftText("退出游戏");
        dialog.setLeftListener(exitListener);
        dialog.setRightText("继续游戏");
        dialog.setRightListener(continueListener);
        return dialog;
    }

    /**
     * 只有一个按钮的提示框，右边按钮为 rightListener（只能点这个按钮离开）
     */
    public static TipsDialog newTipsDialog(Context context, String content, String rightText, View.OnClickListener rightListener) {
        // Without the left button and close icon, and with back disabled by TipsDialog, the right
        // button is the only way out; a null listener leaves it with none.
        TipsDialog dialog = new TipsDialog(context, false, false);
        dialog.setTitleText("温馨提示");
        dialog.setContentText(content);
        dialog.setRightText(rightText);
        dialog.setRightListener(rightListener);
        return dialog;
    }

    /**
     * 两个按钮的提示框：右边按钮为 rightListener；左边按钮关闭提示框并结束 activity（提示框所在的界面）
     */
    public static TipsDialog newTipsDialog(final Activity activity, String content, String leftText, String rightText, View.OnClickListener rightListener) {
        final TipsDialog dialog = new TipsDialog(activity, false, true);
        dialog.setTitleText("温馨提示");
        dialog.setContentText(content);
        dialog.setLeftText(leftText);
        // The left button dismisses before finishing, so the dialog is closed while its window is
        // still attached to the activity.
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.setRightText(rightText);
        dialog.setRightListener(rightListener);
        return dialog;
    }
}
