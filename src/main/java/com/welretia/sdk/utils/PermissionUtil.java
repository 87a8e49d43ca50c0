package com.welretia.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.welretia.sdk.WelretiaSDK;

public class PermissionUtil {
    private static final int REQUEST_CODE = 1;

    /** True when granted; else asks the current activity for it and answers false. */
    public static boolean requestPermission(String permission) {
        // This uses the activity handed to init, so init must have run first.
        Activity activity = WelretiaSDK.getInstance().getContext();
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // false only means not granted yet; the answer comes later to the activity, with request
        // code 1.
        activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
        return false;
    }
}
