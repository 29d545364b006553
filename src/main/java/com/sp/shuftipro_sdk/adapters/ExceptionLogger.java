package com.sp.shuftipro_sdk.adapters;

import com.sp.shuftipro_sdk.utilities.SPUtils;

/**
 * Logs an exception's message under the given tag using SPUtils.
 */

public abstract class ExceptionLogger {
    /**
     * String.valueOf turns a null message into the text "null".
     */
    public static void logException(Exception e, SPUtils spUtils, String tag) {
        spUtils.printLog(tag, String.valueOf(e.getMessage()));
    }
}
