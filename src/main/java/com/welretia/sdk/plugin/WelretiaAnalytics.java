package com.welretia.sdk.plugin;

import android.util.Log;

import java.util.Map;

/**
 * Records the game's analytics events with their values in the log.
 */
public class WelretiaAnalytics {
    private static WelretiaAnalytics instance;

    public static WelretiaAnalytics getInstance() {
        if (instance == null) {
            instance = new WelretiaAnalytics();
        }
        return instance;
    }

    public void event(String eventName, Map<String, ?> values) {
        // Values print through Map.toString, so event("e", {k=v}) logs "e {k=v}".
        Log.i("WelretiaAnalytics", eventName + " " + values);
    }
}
