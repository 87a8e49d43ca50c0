/*
 * Tells whether a string array holds a value equal to the given one.
 */
package com.welretia.sdk.utils;

public class Arrays {
    public static boolean contain(String[] values, String value) {
        for (String each : values) {
            // An empty array gives false; a null element throws.
            if (each.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
