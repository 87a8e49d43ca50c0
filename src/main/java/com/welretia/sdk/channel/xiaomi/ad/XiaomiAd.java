/*
 * Adapts the framework's ad interface to the shared XiaomiADSDK singleton: banner and interstitial
 * requests are posted to the main thread, while rewarded-video requests pass the listener straight
 * through on the caller's thread.
 */
package com.welretia.sdk.channel.xiaomi.ad;

import android.app.Activity;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAds;
import com.welretia.sdk.IAdsListener;

/**
 * ad
 */
public class XiaomiAd implements IAds {
    /**
     * Each construction reruns initSDK on the same singleton, replacing its activity and
     * parameters.
     */
    public XiaomiAd(Activity context) {
        XiaomiADSDK.getInstance().initSDK(context, WelretiaSDK.getInstance().getSDKParams());
    }

    @Override
    public void bannerAd() {
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                XiaomiADSDK.getInstance().showBanner();
            }
        });
    }

    @Override
    public void interstitialAd() {
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                XiaomiADSDK.getInstance().showInterstitial();
            }
        });
    }

    @Override
    public void rewardedVideoAd(IAdsListener listener) {
        XiaomiADSDK.getInstance().showVideo(listener);
    }
}
