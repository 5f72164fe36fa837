/*
 * Builds the path of the user data file on external storage, creating its parent folder and then
 * the empty file if either is missing, and hands the path back. getUserInfoFilePath calls the
 * private helper first, so the folder exists before createNewFile runs.
 */
package cn.evtelix.core.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static final String USER_DAT = "USER.DAT";
    public static final String USER_TEST_DAT = "USER_TEST.DAT";
    public static final String USER_DEV_DAT = "USER_DEV.DAT";

    public static final String USER_INFO_DIR = "/Android/data/evtelix";

    /**
     * 获取用户文件的路径
     */
    public static String getUserInfoFilePath(Context context) {
        String filePath = getUserInfoFileBySDCard();
        File file = new File(filePath);
        // An existing file is left as it is, and a failed creation is only logged, so the same
        // path is returned in every case.
        if (!file.exists()) {
            try {
                boolean ret = file.createNewFile();
                if (!ret) {
                    Logcat.e("创建用户文件失败：" + filePath);
                } else {
                    Logcat.d("创建用户文件成功：" + filePath);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return filePath;
    }

    /**
     * 获取SD卡下文件
     */
    private static String getUserInfoFileBySDCard() {
        String parentDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + USER_INFO_DIR;
        File parentDir = new File(parentDirPath);
        if (!parentDir.exists()) {
            parentDir.mkdir();
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + USER_INFO_DIR + "/" + USER_DEV_DAT;
    }
}
