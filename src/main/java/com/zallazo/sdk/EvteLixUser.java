/*
 * Implements IUser by sending login, logout, role data submission and exit to the EvteLixSDK
 * singleton. Its constructor prepares that singleton. Account centre, switch login, custom login,
 * gift codes, real-name, anti-addiction and product queries are empty or return false.
 */
package com.zallazo.sdk;

import com.zallazo.sdk.utils.Arrays;

public class EvteLixUser implements IUser {

    private String[] supportedMethods = {"login", "submitExtraData", "logout", "exit"};

    public EvteLixUser() {
        // Constructing this runs init, which registers the activity callback that later
        // initialises the Evtelix SDK.
        EvteLixSDK.getInstance().init();
    }

    @Override
    public boolean showAccountCenter() {
        // Returns false and opens nothing.
        return false;
    }

    @Override
    public void login() {
        EvteLixSDK.getInstance().login();
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void loginCustom(String jsonString) {
    }

    @Override
    public void logout() {
        EvteLixSDK.getInstance().logout();
    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        EvteLixSDK.getInstance().submitData(userExtraData);
    }

    @Override
    public void postGiftCode(String code) {
        // 礼品码
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public void queryProducts() {
    }

    @Override
    public void exit() {
        EvteLixSDK.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Checks methodName against supportedMethods, which lists only login, submitExtraData,
        // logout and exit. The stubbed methods are not in that list.
        return Arrays.contain(supportedMethods, methodName);
    }
}
