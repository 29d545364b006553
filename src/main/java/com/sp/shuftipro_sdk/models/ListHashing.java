/*
 * Adds the list's hashCode to h and multiplies by mul, with int overflow wrapping.
 */
package com.sp.shuftipro_sdk.models;

import java.util.ArrayList;

public abstract class ListHashing {
    public static int mixListHash(ArrayList list, int h, int mul) {
        return (h + list.hashCode()) * mul;
    }
}
