/*
 * Payment entry for the Xiaomi channel. Every purchase is forwarded to the XiaomiSDK singleton,
 * which creates the order and runs the payment.
 */
package com.welretia.sdk.channel.xiaomint;

import android.app.Activity;

import com.welretia.sdk.IPay;
import com.welretia.sdk.PayParams;

public class XiaomiPay implements IPay {
    public XiaomiPay (Activity context) {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void pay(PayParams params) {
        XiaomiSDK.getInstance().pay(params);
    }

}
