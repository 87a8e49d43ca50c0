/*
 * Acts as the game's activity. On create it starts the SDK, passing itself both as the activity
 * and as the listener. Every SDK and ads callback is printed with a "GAME: " prefix and appended
 * to results in the order it arrived.
 */
package com.welretia.example;

import android.app.Activity;
import android.os.Bundle;

import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.ISDKListener;
import com.welretia.sdk.PayResult;
import com.welretia.sdk.UserInfo;
import com.welretia.sdk.WelretiaSDK;

import java.util.ArrayList;
import java.util.List;

/** The example game's activity: starts the SDK on create, prints and keeps what comes back to it. */
public class GameActivity extends Activity implements ISDKListener, IAdsListener {
    /**
     * Tests compare this list in order, for example "init true " followed by "ads complete".
     */
    public final List<String> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelretiaSDK.getInstance().init(this, this);
    }

    @Override
    protected void onDestroy() {
        // WelretiaSDK.onDestroy calls the activity callback, so a plug-in must have set one
        // through setActivityCallback by now.
        WelretiaSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onInitResult(boolean success, String message) {
        // On success the message is empty, so the entry is "init true " with a trailing space.
        result("init " + success + " " + message);
    }

    @Override
    public void onLoginResult(UserInfo userInfo) {
        result("login " + userInfo.getUid() + " " + userInfo.getName() + " " + userInfo.getToken());
    }

    @Override
    public void onPayResult(PayResult result, double price) {
        result("pay " + result.getProductId() + " " + result.getCpOrderId() + " " + result.getProductName() + " " + price);
    }

    @Override
    public void onAdsLoaded() {
        result("ads loaded");
    }

    @Override
    public void onAdsComplete() {
        result("ads complete");
    }

    private void result(String result) {
        System.out.println("GAME: " + result);
        results.add(result);
    }
}
