// Stand-in for the OnlySDK host framework's user plug-in interface (no registry serves it).
package com.zallazo.sdk;

/**
 * 插件的用户功能，游戏通过 OnlySDK.getUser() 调用
 */
public interface IUser {

    boolean showAccountCenter();

    void login();

    void switchLogin();

    void loginCustom(String jsonString);

    void logout();

    void submitExtraData(UserExtraData userExtraData);

    void postGiftCode(String code);

    void realNameRegister();

    void queryAntiAddiction();

    void queryProducts();

    void exit();

    boolean isSupportMethod(String methodName);
}
