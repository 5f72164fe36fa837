// Stand-in for the OnlySDK host framework's pay plug-in interface (no registry serves it).
package com.zallazo.sdk;

/**
 * 插件的支付功能，游戏通过 OnlySDK.getPay() 调用
 */
public interface IPay {

    void pay(PayParams payParams);

    boolean isSupportMethod(String methodName);
}
