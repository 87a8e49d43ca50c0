/*
 * Starts the Xiaomi game platform when the application is created, before any activity exists,
 * using the app id and key read from the host metadata. Its static flags form a handshake with
 * XiaomiSDK. When platform init finishes, it reports the result at once if the activity-side setup
 * has already run. Otherwise it sets canCallback so that XiaomiSDK's initSDK0 reports the result
 * later.
 */
package com.welretia.sdk.channel.xiaomint;

import android.content.Context;
import android.content.res.Configuration;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IApplicationListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class XiaomiApplication implements IApplicationListener {
    /**
     * Set true by the init callback. XiaomiSDK.initSDK0 reads it to choose between reporting
     * success and reporting failure.
     */
    public static boolean initSuccess;
    /**
     * Set only when platform init finishes before initSDK0 has run, which tells initSDK0 that it
     * owns the report.
     */
    public static boolean canCallback;
    public static String failMessage;

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {

    }

    @Override
    public void onProxyCreate() {
        String xiaomi_appId = getMetaStr("XIAOMI_APP_ID").trim();
        String xiaomi_appKey = getMetaStr("XIAOMI_APP_KEY").trim();
        // The key is masked, so only the app id reaches the log.
        XiaomiSDK.getInstance().logUtil.parameter("Xiaomi_appId: " + xiaomi_appId + ", Xiaomi_appKey: ***");

        XiaomiSDK.getInstance().logUtil.parameter("Application: " +WelretiaSDK.getInstance().getApplication());
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(xiaomi_appId);
        appInfo.setAppKey(xiaomi_appKey);
        MiCommplatform.Init(WelretiaSDK.getInstance().getApplication(), appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                XiaomiSDK.getInstance().logUtil.progress("Xiaomi init success");
                initSuccess = true;
                // Report now if the SDK is already set up, otherwise leave it to initSDK0
                if (XiaomiSDK.getInstance().isInit) {
                    XiaomiSDK.getInstance().onXiaomiInitResult(true, "");

                } else {
                    canCallback = true;
                }

            }

            @Override
            public void onMiSplashEnd() {

            }
        });
    }

    @Override
    public void onTerminate() {

    }


    private String getMetaStr(String key) {
        return WelretiaSDK.getInstance().getMetaData().getString(key);
    }

}
