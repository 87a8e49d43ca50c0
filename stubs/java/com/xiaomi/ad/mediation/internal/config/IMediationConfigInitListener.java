package com.xiaomi.ad.mediation.internal.config;

/** Stand-in for the Xiaomi ad mediation SDK (ads are not rebuilt): answer to init. */
public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
