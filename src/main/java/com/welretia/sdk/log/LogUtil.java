/*
 * Writes a channel module's messages under one log tag. Each line starts with the channel and
 * module in brackets and a kind label. Parameters go at debug level, progress and invocations at
 * info, and exceptions at error with the throwable.
 */
package com.welretia.sdk.log;

import android.util.Log;

/**
 * Writes a channel module's log to Android's log.
 */
public class LogUtil {
    private static final String TAG = "WelretiaSDK";
    private final String prefix;

    private LogUtil(String prefix) {
        this.prefix = prefix;
    }

    public static LogUtil of(String channel, String module) {
        // of("xiaomi", "pay") gives "[xiaomi][pay] ", so progress("start") logs "[xiaomi][pay]
        // progress: start".
        return new LogUtil("[" + channel + "][" + module + "] ");
    }

    public void parameter(String message) {
        Log.d(TAG, prefix + "parameter: " + message);
    }

    public void progress(String message) {
        Log.i(TAG, prefix + "progress: " + message);
    }

    public void invocation(String message) {
        Log.i(TAG, prefix + "invocation: " + message);
    }

    public void exception(String message, Throwable throwable) {
        Log.e(TAG, prefix + message, throwable);
    }
}
