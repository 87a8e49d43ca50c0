package com.welretia.sdk;

/**
 * A channel's plug-in.
 */
public interface IPlugin {
    /**
     * Tells whether this plug-in implements the method with this name.
     */
    boolean isSupportMethod(String methodName);
}
