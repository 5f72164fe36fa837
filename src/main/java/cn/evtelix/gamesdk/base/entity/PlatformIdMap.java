/*
 * Platform IDs. TYPE and GDT both equal 1, so 1 cannot tell them apart.
 */
package cn.evtelix.gamesdk.base.entity;

/**
 * @Description 平台Id对应名称
 */
public class PlatformIdMap {

    public static final int TYPE = 1;
    public static final int GDT = 1;
    public static final int TikTok = 2;
}
