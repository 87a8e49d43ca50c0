/*
 * Account entry for the Xiaomi channel. Constructing it starts XiaomiSDK setup on the main thread
 * with the host's SDK parameters, and login and exit are delegated to XiaomiSDK. Only login and
 * exit are listed as supported, the other account operations have empty bodies, and
 * showAccountCenter returns false.
 */
package com.welretia.sdk.channel.xiaomint;

import android.app.Activity;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IUser;
import com.welretia.sdk.UserExtraData;
import com.welretia.sdk.utils.Arrays;

public class XiaomiUser implements IUser {
	/**
	 * The names that isSupportMethod checks. Any other method reports as unsupported.
	 */
	private String[] supportedMethods = new String[] { "login", "exit" };

	public XiaomiUser(final Activity context) {
		WelretiaSDK.getInstance().runOnMainThread(new Runnable() {

			public void run() {
				XiaomiSDK.getInstance().initSDK(context, WelretiaSDK.getInstance().getSDKParams());
			}
		});
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(this.supportedMethods, methodName);
	}

	@Override
	public void logout() {

	}

	@Override
	public void login() {
        XiaomiSDK.getInstance().logUtil.progress("user login...");
        // Login runs on the main thread, like the setup started in the constructor.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                XiaomiSDK.getInstance().login();
            }
        });
	}

    @Override
    public void loginCustom(String tag) {

    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void postGiftCode(String s) {

    }

    @Override
    public void switchLogin() {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
	public void submitExtraData(UserExtraData userExtraData) {
        XiaomiSDK.getInstance().submitExtraData(userExtraData);
    }

	@Override
	public void exit() {
		XiaomiSDK.getInstance().exit();
	}

	@Override
	public boolean showAccountCenter() {
		return false;
	}

}
