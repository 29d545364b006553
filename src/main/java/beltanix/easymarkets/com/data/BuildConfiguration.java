/*
 * Project-wide settings shared through static fields: server and web-view URLs that start unset,
 * two fixed feature flags and one flag that can change.
 */
package beltanix.easymarkets.com.data;

/**
 * Holds common values for the entire project
 */
public class BuildConfiguration {

    /**
     * Declared with no initial value, so each URL is null until something assigns it.
     */
    public static String SERVER_WEB_VIEW_AUTH_URL;
    public static String SERVER_BASE_URL;
    public static String SERVER_URL_NETWORK_CALLS;
    public static String SERVER_URL_STATIC_DATA_NETWORK_CALLS;
    public static String SERVER_URL_SIGNAL_R;
    public static String SERVER_URL_NETWORK_CALLS_PRIMARY;
    public static String SERVER_URL_ORE_SIGNAL_R;
    public static String SERVER_URL_ORE;
    public static String ERRORS_URL;
    public static String WEBVIEW_URL;

    public static final boolean DEBUG = false;
    public static final boolean GET_TRADING_FROM_CACHE = false;

    /**
     * Not final, so it can be switched at runtime; it starts enabled.
     */
    public static boolean SHOW_LOGIN_SHORT_CUT = true;

}
