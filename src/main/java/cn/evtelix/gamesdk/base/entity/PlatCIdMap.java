/*
 * Maps channel names to integer IDs. The values are 1 and 3 through 10, so 2 is unassigned.
 */
package cn.evtelix.gamesdk.base.entity;

/**
 * @Description 渠道Id对应渠道名称
 */
public class PlatCIdMap {

    public static final int Evtelix = 1;
    public static final int BiliBili = 3;
    public static final int UC = 4;
    public static final int MI = 5;
    public static final int YYB = 6;
    public static final int M4399 = 7;
    public static final int Vivo = 8;
    public static final int Oppo = 9;
    public static final int Huawei = 10;
}
