/*
 * Receives the outcome of each SDK operation as a code and result string, one method per
 * operation.
 */
package cn.evtelix.core.inter;

/**
 * EvtelixCoreSdk 的回调：code 0 为成功
 */
public interface EvtelixCallback {

    void initOnFinish(int code, String result);

    void loginOnFinish(int code, String result);

    void reLoginOnFinish(int code, String result);

    void payOnFinish(int code, String result);

    void exitOnFinish(int code, String result);
}
