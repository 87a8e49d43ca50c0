package com.welretia.sdk;

/**
 * The channel's pay plug-in.
 */
public interface IPay extends IPlugin {
    /**
     * If the order server refuses the order or can't be reached, the pay ends before Xiaomi pay is
     * reached.
     */
    void pay(PayParams params);
}
