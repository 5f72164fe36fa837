/*
 * Carries game launch settings: a Config, a landscape flag and a floating-widget position. Java
 * serialization of an instance succeeds only if the held Config is null or itself serializable.
 */
package cn.evtelix.gamesdk.base.entity;

import java.io.Serializable;

public class GameInitInfo implements Serializable {
    private Config config;
    private boolean isLandscape;
    /**
     * Meant to hold one of the six FLOAT_POSITION constants, 0 to 5. The setter does not check the
     * range, and the default 0 means left top.
     */
    private int floatPosition;
    public static final int FLOAT_POSITION_LEFT_TOP = 0;
    public static final int FLOAT_POSITION_RIGHT_TOP = 1;
    public static final int FLOAT_POSITION_LEFT_BOTTOM = 2;
    public static final int FLOAT_POSITION_RIGHT_BOTTOM = 3;
    public static final int FLOAT_POSITION_LEFT_CENTER = 4;
    public static final int FLOAT_POSITION_RIGHT_CENTER = 5;

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public int getFloatPosition() {
        return floatPosition;
    }

    public void setFloatPosition(int floatPosition) {
        this.floatPosition = floatPosition;
    }

    @Override
    public String toString() {
        return "GameInitInfo{" +
                "config=" + config +
                ", isLandscape=" + isLandscape +
                ", floatPosition=" + floatPosition +
                '}';
    }
}
