package com.welretia.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The channel's application-level listener, created by the framework on application create.
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Context base);

    /**
     * Of these, the framework calls only onProxyCreate, on application create.
     */
    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration config);

    void onTerminate();
}
