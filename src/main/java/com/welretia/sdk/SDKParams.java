package com.welretia.sdk;

import android.os.Bundle;

/**
 * The channel's settings, read from the application's manifest meta-data.
 */
public class SDKParams {
    private final Bundle metaData;

    public SDKParams(Bundle metaData) {
        this.metaData = metaData;
    }

    public String getString(String key) {
        // Values can be non-strings, for example a Boolean put with putBoolean, whose toString
        // gives "true".
        Object value = metaData.get(key);
        return value == null ? null : value.toString();
    }

    /** False when the setting is missing. */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
