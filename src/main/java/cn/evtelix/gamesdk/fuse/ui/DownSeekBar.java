/*
 * Update dialog that moves through three states driven by changeViews: asking to download,
 * downloading, and ready to install. The caller sets the texts and listeners, feeds progress and
 * speed while downloading, and records the apk file. In the ready state the confirm button is
 * rewired to showInstall, which opens the system installer for that file. setClick keeps the
 * download listener so that the asking state can restore it after the install state has replaced
 * it.
 */
package cn.evtelix.gamesdk.fuse.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.evtelix.gamesdk.base.utils.Logger;
import cn.evtelix.support.ResUtils;

import java.io.File;
import java.util.Locale;

/**
 * 游戏更新（下载 apk）对话框，布局 hl_down_seekbar：
 * hl_dialog_title 标题，hl_dialog_content 更新内容（html），hl_rl_down 下载区域（hl_seekbar 进度，
 * hl_tv_downspeed 速度/状态），hl_ll_do_to_web + hl_tv_do_to_web 前往网页下载的链接，
 * hl_btn_confirm “立即更新”/“立即安装”，hl_btn_cancel 关闭（强更时为“退出游戏”）。
 * 不可被返回键或点击外部取消。
 */
public class DownSeekBar extends Dialog {

    private Context mContext;
    private TextView tvTitle, tvContent, tvSpeed, tvGoToWeb;
    private View rlDown, llGoToWeb;
    private ProgressBar progressBar;
    private Button btnConfirm, btnCancel;

    private File mApkFile;
    private View.OnClickListener mDownloadListener;

    public DownSeekBar(Context context) {
        super(context);
        mContext = context;
        // The window feature is requested before setContentView, which the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(ResUtils.getResId(context, "hl_down_seekbar", "layout"));
        tvTitle = findViewById(ResUtils.getResId(context, "hl_dialog_title", "id"));
        tvContent = findViewById(ResUtils.getResId(context, "hl_dialog_content", "id"));
        rlDown = findViewById(ResUtils.getResId(context, "hl_rl_down", "id"));
        progressBar = findViewById(ResUtils.getResId(context, "hl_seekbar", "id"));
        tvSpeed = findViewById(ResUtils.getResId(context, "hl_tv_downspeed", "id"));
        llGoToWeb = findViewById(ResUtils.getResId(context, "hl_ll_do_to_web", "id"));
        tvGoToWeb = findViewById(ResUtils.getResId(context, "hl_tv_do_to_web", "id"));
        btnConfirm = findViewById(ResUtils.getResId(context, "hl_btn_confirm", "id"));
        btnCancel = findViewById(ResUtils.getResId(context, "hl_btn_cancel", "id"));
        // With a max of 100, setProgress takes a percentage directly: 57 fills 57% of the bar.
        progressBar.setMax(100);
        // The web link stays hidden until setGoToWeb receives a non-empty URL.
        llGoToWeb.setVisibility(View.GONE);
    }

    /**
     * @param content html 文本
     * @param model   1：强制更新，关闭按钮为“退出游戏”；其他为“以后再说”
     */
    public void setTitleAndContent(String title, String content, int model) {
        tvTitle.setText(TextUtils.isEmpty(title) ? "发现新版本" : title);
        tvContent.setText(Html.fromHtml(content == null ? "" : content));
        // Any model other than 1, including 2 and 0, gets the "以后再说" label.
        btnCancel.setText(model == 1 ? "退出游戏" : "以后再说");
    }

    /**
     * 显示“前往网页下载”的链接，点击后用浏览器打开 url；url 为空时不显示
     */
    public void setGoToWeb(final String url) {
        if (TextUtils.isEmpty(url)) {
            llGoToWeb.setVisibility(View.GONE);
            return;
        }
        tvGoToWeb.setText("更新失败？点击前往网页下载");
        llGoToWeb.setVisibility(View.VISIBLE);
        tvGoToWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Required because mContext may not be an Activity, and starting an activity
                    // from a non-Activity context needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    // For example, when no app can open the URL, the exception is logged and the
                    // dialog stays as it is.
                    Logger.e("打开下载网页失败：" + e.getMessage());
                }
            }
        });
    }

    /**
     * @param downloadListener “立即更新”的点击监听
     * @param closeListener    关闭按钮的点击监听
     */
    public void setClick(View.OnClickListener downloadListener, View.OnClickListener closeListener) {
        // Kept so that changeViews(1) can put the download listener back on the confirm button.
        mDownloadListener = downloadListener;
        btnConfirm.setOnClickListener(downloadListener);
        btnCancel.setOnClickListener(closeListener);
    }

    public void setApkFile(File apkFile) {
        mApkFile = apkFile;
    }

    /**
     * 可在下载线程中调用
     *
     * @param progress 0 - 100
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * @param speed 下载速度，单位 字节/秒
     */
    public void setSpeed(long speed) {
        String text;
        // Uses binary units: 1048576 shows "1.0 MB/s", 1536 shows "1.5 KB/s" and 1023 shows "1023
        // B/s". Locale.US keeps the dot as the decimal separator whatever the device locale is.
        if (speed >= 1024 * 1024) {
            text = String.format(Locale.US, "%.1f MB/s", speed / 1024f / 1024f);
        } else if (speed >= 1024) {
            text = String.format(Locale.US, "%.1f KB/s", speed / 1024f);
        } else {
            text = speed + " B/s";
        }
        tvSpeed.setText(text);
    }

    /**
     * 显示文字状态，如“网络已断开”
     */
    public void setSpeed(String speed) {
        // Overload chosen by argument type: a long is formatted as a speed, while a String is
        // shown exactly as given.
        tvSpeed.setText(speed);
    }

    /**
     * @param type 1：询问是否下载；2：下载中；3：下载完成，安装
     */
    public void changeViews(int type) {
        switch (type) {
            case 1:
                rlDown.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText("立即更新");
                // Puts the download listener back in case state 3 had replaced it with the install
                // action.
                btnConfirm.setOnClickListener(mDownloadListener);
                break;
            case 2:
                rlDown.setVisibility(View.VISIBLE);
                // The confirm button is hidden while downloading, so it cannot be pressed again
                // until state 3 shows it.
                btnConfirm.setVisibility(View.GONE);
                tvSpeed.setText("正在下载...");
                break;
            case 3:
                rlDown.setVisibility(View.VISIBLE);
                // Forced to 100 so the bar looks complete even if the last reported progress was
                // lower.
                progressBar.setProgress(100);
                tvSpeed.setText("下载完成");
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText("立即安装");
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing null makes showInstall use the file from setApkFile or from an
                        // earlier showInstall call.
                        showInstall(null);
                    }
                });
                break;
            // Any other type leaves all views unchanged.
            default:
                break;
        }
    }

    /**
     * 打开系统安装界面安装 apk
     *
     * @param apkFile 要安装的文件，为 null 时安装 setApkFile 设置的文件
     */
    public void showInstall(File apkFile) {
        if (apkFile != null) {
            mApkFile = apkFile;
        }
        // A null or missing file is only logged, so pressing the install button then has no
        // visible effect.
        if (mApkFile == null || !mApkFile.exists()) {
            Logger.e("安装文件不存在：" + mApkFile);
            return;
        }
        Logger.d("install apk : " + mApkFile.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The apk MIME type directs the intent to the system package installer.
        intent.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
        // Same reason as in setGoToWeb: mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            Logger.e("打开安装界面失败：" + e.getMessage());
        }
    }
}
