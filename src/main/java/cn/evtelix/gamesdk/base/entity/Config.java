/*
 * Serializable configuration holder that currently has no fields; toString prints an empty body.
 */
package cn.evtelix.gamesdk.base.entity;

import java.io.Serializable;

/**
 * 游戏初始化时附带的配置信息（GameInitInfo 持有）
 */
public class Config implements Serializable {

    @Override
    public String toString() {
        return "Config{}";
    }
}
