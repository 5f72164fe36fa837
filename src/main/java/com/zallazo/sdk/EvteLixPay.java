package com.zallazo.sdk;

public class EvteLixPay implements IPay {

    @Override
    public void pay(PayParams payParams) {
        EvteLixSDK.getInstance().pay(payParams);
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Accepts every method name, unlike the fixed list in EvteLixUser.
        return true;
    }

}
