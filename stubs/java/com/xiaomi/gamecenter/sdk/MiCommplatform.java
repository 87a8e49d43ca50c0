package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;

/**
 * Stand-in for the Xiaomi game center SDK's platform: sign-in and billing are not rebuilt.
 * Init answers finished on the main thread. Login answers the code and account set on it (until
 * one is set, the user cancels: -12). Pay answers unpaid (-18003) unless a test's own call sets
 * another code. Exit answers the code set on it (10001, the user confirmed, until one is set).
 * It keeps what it was handed, so that tests can read it.
 */
public class MiCommplatform {
    private static MiCommplatform instance;
    private MiAppInfo appInfo;
    private MiBuyInfo buyInfo;
    private boolean userAgreed;
    private boolean mainActivityDestroyed;
    private boolean exitShown;
    private int loginCode = -12;
    private MiAccountInfo account;
    private int payCode = -18003;
    private int exitCode = 10001;

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, final OnInitProcessListener listener) {
        getInstance().appInfo = appInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.finishInitProcess(new ArrayList<String>(), 0);
            }
        });
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        this.buyInfo = buyInfo;
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        exitShown = true;
        listener.onExit(exitCode);
    }

    public void onMainActivityDestory() {
        mainActivityDestroyed = true;
    }

    public void setLoginResult(int code, MiAccountInfo account) {
        this.loginCode = code;
        this.account = account;
    }

    public void setPayCode(int code) {
        this.payCode = code;
    }

    public void setExitCode(int code) {
        this.exitCode = code;
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }

    public MiBuyInfo getBuyInfo() {
        return buyInfo;
    }

    public boolean isUserAgreed() {
        return userAgreed;
    }

    public boolean isMainActivityDestroyed() {
        return mainActivityDestroyed;
    }

    public boolean isExitShown() {
        return exitShown;
    }
}
