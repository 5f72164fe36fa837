/*
 * Renders the Activity's window into a bitmap and writes it as a timestamped PNG in the public
 * Pictures directory. It then broadcasts a media scan so galleries list the file. It returns the
 * file, or null for a null activity or a write failure, and shows a toast on each outcome except
 * the null activity.
 */
package cn.evtelix.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.evtelix.support.jarvis.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏保存到相册
 */
public class ScreenshotUtil {

    /**
     * 把当前界面画成图片，保存到 Pictures 目录并通知相册扫描
     *
     * @return 保存的文件，失败时为 null
     */
    public static File saveScreenshotFromActivity(Activity activity) {
        if (activity == null) {
            return null;
        }
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        // A window that has not been laid out reports zero size. In that case it is measured and
        // laid out at the full display size so draw has something to render.
        if (width <= 0 || height <= 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
            height = activity.getResources().getDisplayMetrics().heightPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 window needs about 8.3 MB until it is
        // recycled.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps successive screenshots from overwriting each other.
        File file = new File(dir, "evtelix_account_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            Logcat.e("保存截图失败：" + e.getMessage());
            Toast.toastInfo(activity, "保存到相册失败");
            // The finally block still runs after this return, closing the stream and recycling the
            // bitmap.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The bitmap is recycled on both paths once compress has finished, so it must not be
            // used past this point.
            bitmap.recycle();
        }

        // 通知相册刷新
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Logcat.d("截图已保存：" + file.getAbsolutePath());
        Toast.toastInfo(activity, "账号密码已保存到相册");
        return file;
    }
}
