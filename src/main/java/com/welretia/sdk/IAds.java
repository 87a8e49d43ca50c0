package com.welretia.sdk;

/**
 * The channel's ads plug-in.
 */
public interface IAds {
    void bannerAd();

    void interstitialAd();

    /**
     * The listener hears when a video has loaded and when one was watched through.
     */
    void rewardedVideoAd(IAdsListener listener);
}
