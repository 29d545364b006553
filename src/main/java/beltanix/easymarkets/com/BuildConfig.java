package beltanix.easymarkets.com;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "beltanix.easymarkets.com";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "directlink";
  public static final int VERSION_CODE = 3147;
  public static final String VERSION_NAME = "3.5.1";
  public static final String ORGANIC_GATEWAY = "https://www.broker-app.example/gtw/6511647.aspx";
  public static final String EMAIL_ENCRYPTION_PUBLIC_KEY = "-----BEGIN PUBLIC KEY-----MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEA6IysgFg1XK79BUbtW9+Roq/Ry7pzXoM+WBd0jxq0K1+iicHj4JRMmeZF6o1jNnKaCEp1lJFFddZHZjJ8SW8sES/XLwmNvW+TgF7rNF9pfPVpZNtwzICUTXOX/DKlA5k2iBWw70bT8fajKWEvY+wht1iu5PxVcxUOsLw9aosVsfIB5qOLkYhPEIor1saJeDcZS1UMXLNFzsWpsrg7Tat2MjHqOxZUyP68KTWDR7e9e7r7buYn79i62mdRs9CqQD2SgIrYrR7HxcYaSxbSPDg+JmohqYKEroJVMUguZbiyxH8XnSXTBZWdEXpE5oq1SBlSb5wrrOTf5mcKFXbJJ7naSxromNYTQ7C4v20ibH86rGZDjxqm1aNGwalL4ap9QuuIa0hVnyrSkteNvzeJL/5g99MTuBpk4JbFU7jSE9HGloyQ5/Bc1UNqM3TUEVnHcSJ2SHpkdzjd56Ukq8LTEq5mbdNN3xYo3Z+m3+fUFI4fNSiWdwdoXetBNzxQ0DJ6g4DdAgMBAAE=-----END PUBLIC KEY-----";
  public static final String ENCRYPTION_KEY_ID = "key-2026-08";
  public static final boolean IS_TEST_WIDGET_VISIBLE = false;
  public static final boolean SIGNALR_CORE_ENABLED = false;
  public static final long PROMO_END_MILLIS = 1638309599000L;
  public static final String ShareUrl = "https://chn.broker-app-net.example/mobile/apk/";
  public static final String SWITCH_ENVIRONMENT_KEY = "RUAkeU1AcmtldCQyMDAx";
  public static final boolean shouldShowLoginShortcut = false;
  public static final boolean isInDebugMode = false;
  public static final String SHUFTI_SECRET_KEY = "";
  public static final String SHUFTI_CLIENT_ID = "";
}
