/*
 * Converts an exception into a JSON string using a new default Gson instance on each call.
 */
package com.sp.shuftipro_sdk.views;

import com.google.gson.Gson;

public abstract class ExceptionSerializer {
    public static String serializeException(Exception e) {
        Gson gson = new Gson();
        return gson.toJson(e);
    }
}
