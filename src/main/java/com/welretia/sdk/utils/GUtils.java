/*
 * Reads the device's ANDROID_ID from the secure settings through the given context.
 */
package com.welretia.sdk.utils;

import android.content.Context;
import android.provider.Settings;

public class GUtils {
    /** The device's ANDROID_ID. */
    public static String getDeviceID(Context context) {
        // Needs any context, for its content resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
