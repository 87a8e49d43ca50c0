/*
 * Declares the hooks a channel uses to follow the game activity's lifecycle, its results and
 * permission answers, the back key, configuration changes and the base context.
 */
package com.welretia.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The channel's callback for the game activity's lifecycle.
 */
public interface IActivityCallback {
    void onCreate();

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    /**
     * Reached from WelretiaSDK.onDestroy when the game's activity is destroyed.
     */
    void onDestroy();

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void attachBaseContext(Context base);
}
