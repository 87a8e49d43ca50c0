package com.welretia.sdk;

/**
 * The game's listener for what the channel reports.
 */
public interface ISDKListener {
    /**
     * On success the message is always empty.
     */
    void onInitResult(boolean success, String message);

    void onLoginResult(UserInfo userInfo);

    /**
     * The price comes as a double here, while PayParams carries it as a string.
     */
    void onPayResult(PayResult result, double price);
}
