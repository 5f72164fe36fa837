package cn.evtelix.gamesdk.base.inter;

/**
 * Results the SDK reports back to the game, each as an error code plus a message.
 */
public interface IGameSdkCallback {
    /**
     * SDK 初始化完成时回调
     *
     * @param errorCode
     * @param message
     */
    void initOnFinish(int errorCode, String message);

    /**
     * 登录完成时回调
     *
     * @param errorCode
     * @param message
     */
    void loginOnFinish(int errorCode, String message);


    /**
     * 退出SDK时回调
     *
     * @param errorCode
     * @param message
     */
    void exitOnFinish(int errorCode, String message);


    /**
     * Reports the outcome of a payment with the same code-and-message pair as the other callbacks.
     */
    void payOnFinish(int errorCode, String message);
}
