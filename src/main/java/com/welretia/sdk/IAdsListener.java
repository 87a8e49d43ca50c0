package com.welretia.sdk;

/**
 * The game's listener for a rewarded video.
 */
public interface IAdsListener {
    /**
     * This can come right after a completed video, once the next one has loaded.
     */
    void onAdsLoaded();

    void onAdsComplete();
}
