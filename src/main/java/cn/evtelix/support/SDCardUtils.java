/*
 * Resolves a named folder in app-private storage and creates it on demand. It falls back to the
 * internal files directory when external storage is unavailable, and getFreeSpace measures free
 * space through that same path.
 */
package cn.evtelix.support;

import android.content.Context;

import java.io.File;

/**
 * 应用私有存储目录（外部存储的 Android/data/包名/files 下，没有外部存储时用内部 files 目录）
 */
public class SDCardUtils {

    /**
     * 私有目录 dir 的绝对路径，目录不存在时会创建
     */
    public static String getPrivatePath(Context context, String dir) {
        File file = context.getExternalFilesDir(dir);
        if (file == null) {
            // getExternalFilesDir returns null when shared storage is not available.
            file = new File(context.getFilesDir(), dir);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 私有目录 dir 所在分区的剩余可用字节数
     */
    public static long getFreeSpace(Context context, String dir) {
        return new File(getPrivatePath(context, dir)).getUsableSpace();
    }

    /**
     * 安装包已完整下载：文件存在且不为空（下载中的内容写在临时文件里，完成后才改名为该文件）
     */
    public static boolean isApkFileExists(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }
}
