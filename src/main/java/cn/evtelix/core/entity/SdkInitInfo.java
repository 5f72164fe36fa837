/*
 * Plain holder for two init settings, the orientation flag and the floating-icon position, with
 * getters, setters and a toString for logging.
 */
package cn.evtelix.core.entity;

/**
 * 初始化信息：横竖屏与浮标位置（取值同 GameInitInfo.FLOAT_POSITION_*）
 */
public class SdkInitInfo {

    private boolean landscape;
    /**
     * Defaults to 0 until set; the class does no range check on it.
     */
    private int floatPosition;

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public int getFloatPosition() {
        return floatPosition;
    }

    public void setFloatPosition(int floatPosition) {
        this.floatPosition = floatPosition;
    }

    @Override
    public String toString() {
        return "SdkInitInfo{" +
                "landscape=" + landscape +
                ", floatPosition=" + floatPosition +
                '}';
    }
}
