package cn.evtelix.gamesdk.base.utils;

/**
 * 进程内的一次性标记
 */
public class TagUtils {

    /**
     * 初始化时的动态权限申请是否已经执行过
     */
    public static boolean hasCheckPermission = false;
}
