package com.welretia.sdk;

import android.app.Application;

/**
 * The application the manifest names: hands itself over to the framework.
 */
public class WelretiaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before the activity's init, which reads the settings loaded here.
        WelretiaSDK.getInstance().onAppCreate(this);
    }
}
