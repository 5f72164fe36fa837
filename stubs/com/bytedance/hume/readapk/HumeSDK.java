// Stand-in for ByteDance HumeSDK's channel reader (FuseSdkImpl.initChannel): the channel string is
// the comment of the installed APK (zip archive comment).
package com.bytedance.hume.readapk;

import android.content.Context;

import java.util.zip.ZipFile;

public class HumeSDK {

    /**
     * 安装包的渠道串（zip 注释），没有安装包或没有注释时为 ""
     */
    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null || !new java.io.File(apkPath).isFile()) {
            return "";
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            String comment = zipFile.getComment();
            return comment == null ? "" : comment.trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
