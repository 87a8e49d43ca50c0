package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the Xiaomi ad mediation SDK (ads are not rebuilt): init succeeds unless a test sets
 * an error code.
 */
public class MiMoNewSdk {
    /** Set by a test to make init fail with this code; 0 succeeds. */
    public static int initErrorCode;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (initErrorCode != 0) {
            listener.onFailed(initErrorCode);
        } else {
            listener.onSuccess();
        }
    }
}
