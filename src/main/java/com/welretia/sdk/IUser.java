/*
 * Declares the account actions that a channel's user plug-in offers the game, from login through
 * to exit.
 */
package com.welretia.sdk;

/**
 * The channel's user plug-in.
 */
public interface IUser extends IPlugin {
    void login();

    void loginCustom(String tag);

    void logout();

    void switchLogin();

    void realNameRegister();

    void postGiftCode(String code);

    void queryAntiAddiction();

    void submitExtraData(UserExtraData userExtraData);

    void exit();

    boolean showAccountCenter();
}
