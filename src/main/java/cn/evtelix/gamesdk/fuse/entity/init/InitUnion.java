/*
 * Plain holder that groups the five parsed init beans; it does no parsing itself, so its builder
 * decides which fields are filled.
 */
package cn.evtelix.gamesdk.fuse.entity.init;

/**
 * 聚合初始化返回的 union 部分，各项缺失时为 null
 */
public class InitUnion {

    // 公告信息
    public InitNotice init_notice;
    // 更新信息
    public InitUpdate init_update;
    // H5
    public InitH5 init_h5;
    // tf-sdk
    public InitTFSdk init_tf_sdk;
    // 实名开关
    public InitRealNameSwitch init_real_name_switch;

    /**
     * Each nested bean prints through its own toString, and a null one prints as "null".
     */
    @Override
    public String toString() {
        return "InitUnion{" +
                "init_notice=" + init_notice +
                ", init_update=" + init_update +
                ", init_h5=" + init_h5 +
                ", init_tf_sdk=" + init_tf_sdk +
                ", init_real_name_switch=" + init_real_name_switch +
                '}';
    }
}
