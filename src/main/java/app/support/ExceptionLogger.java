package app.support;

import com.sp.shuftipro_sdk.utilities.SPUtils;

public abstract class ExceptionLogger {
    /**
     * Mutates the caller's builder. A null exception message is appended as the text "null".
     */
    public static void logException(Exception exception,StringBuilder message, SPUtils sPUtils, String TAG){
        message.append(exception.getMessage());
        sPUtils.printLog(TAG,message.toString());
    }

    /**
     * Logs the exception's message under the tag; a null message is logged as the text "null".
     */
    public static void logException(Exception exception, SPUtils sPUtils, String TAG){
        sPUtils.printLog(TAG, String.valueOf(exception.getMessage()));
    }
}
