/*
 * Adds the string's hashCode to h, then multiplies by mul; int overflow wraps.
 */
package com.sp.shuftipro_sdk.models;

public abstract class StringHashing {
    public static int mixStringHash(String text, int h, int mul) {
        return (h + text.hashCode()) * mul;
    }
}
