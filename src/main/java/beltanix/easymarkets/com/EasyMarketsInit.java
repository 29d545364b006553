/*
 * Opens or renews the server session and, when start() asks for it, hands over to the trading data
 * load, reporting the outcome through Listener. The constructor fills the session flags and
 * third-party token from stored preferences and UserManager, the setters may override them, and
 * start() or handleLogin() then set shouldLoadTradingData and call openSession, which picks
 * exactly one login path. Each successful path writes the session into UserManager and ends in
 * onSessionReady, failures end in onError, and a Chinese redirect resets the app without telling
 * the listener. onSessionReady checks the server's app version, stamps the init time, then either
 * finishes at once or registers tradingDataInitListener with TradingDataManager.
 */
package beltanix.easymarkets.com;

import android.app.Activity;
import android.content.Context;

import beltanix.easymarkets.com.application.AppStateManager;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.application.Storage;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager;
import beltanix.easymarkets.com.network.GetUsvProductsEncapsuled;
import beltanix.easymarkets.com.network.calls_em.GetSessionORE;
import beltanix.easymarkets.com.newarch.models.EasyMarketsApiVersion;
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory;
import beltanix.easymarkets.com.newarch.networkmodules.EMLoginModule;
import beltanix.easymarkets.com.newarch.networkmodules.EMSessionInitModule;
import beltanix.easymarkets.com.newarch.networkmodules.EMThirdPartyLoginModule;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.utilityclasses.AppVersionHandler;
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper;
import beltanix.easymarkets.com.utilityclasses.other.DeviceUtils;
import timber.log.Timber;

/**
 * Opens the server session the app runs on: a guest session, an e-mail login with the stored
 * credentials, a Google (1) or Facebook (2) login with the stored token, or the session kept from a
 * demo/live switch or a quick restart. start() then loads the trading data and finishes when the
 * first live quote arrives; handleLogin() only renews the session and finishes.
 * A server that asks for a newer app version stops the start with the update dialog.
 */
public class EasyMarketsInit {

    /**
     * Outcome callbacks for whoever set the listener; every call on the listener field is
     * null-checked, so running without one is allowed and simply reports nothing.
     */
    public interface Listener {
        void initializationFinished();

        /**
         * The login or the data load failed.
         */
        void error();

        /**
         * The stored Google or Facebook token was refused; the init goes on as a guest.
         */
        void expiredThirdPartyAuth();
    }

    private final Context context;
    private Listener listener;
    /**
     * Checked first in openSession, so a guest flag wins over the third-party flag and the stored
     * password.
     */
    private boolean isGuestSession;
    private boolean isThirdPartyAuth;
    /**
     * Only 1 or 2 are set by the constructor; the value goes unchanged to EMThirdPartyLoginModule.
     */
    private int thirdPartyAuthProvider;
    /**
     * May be null when nothing is stored; requestThirdPartyLogin sends it as an empty string then.
     */
    private String thirdPartyAuthToken;
    /**
     * Written by start() and handleLogin() before each openSession and read later in
     * onSessionReady, once a login callback has come back.
     */
    private boolean shouldLoadTradingData;

    /**
     * Told by TradingDataManager of every quote; only the first one finishes the start.
     */
    private final Listener tradingDataInitListener = new Listener() {
        // Detaches itself before forwarding, so later quotes from TradingDataManager no longer
        // reach the outer listener.
        @Override
        public void initializationFinished() {
            TradingDataManager.getInstance().setEasyMarketsInitListener(null);
            if (listener != null) {
                listener.initializationFinished();
            }
        }

        // Also detaches; onSessionReady calls this directly when the load reports that no data is
        // ready.
        @Override
        public void error() {
            TradingDataManager.getInstance().setEasyMarketsInitListener(null);
            if (listener != null) {
                listener.error();
            }
        }

        // Empty because token expiry is reported by requestThirdPartyLogin straight to the outer
        // listener, never through this one.
        @Override
        public void expiredThirdPartyAuth() {
        }
    };

    /**
     * Example: with both "fb" and "goog" stored as true, the provider is 2 and the token comes
     * from keyFbToken; with neither, isThirdPartyAuth is false and the Google token is read but
     * unused unless a setter turns third-party auth on.
     */
    public EasyMarketsInit(Context context) {
        this.context = context;
        // By default the running session is renewed the way it was opened.
        boolean isFacebookLogin = SharedPreferencesManager.getInstance().getBoolean("fb", false);
        // Read once here, so an instance built before a login stays a guest session unless
        // setGuestSession(false) is called.
        isGuestSession = !UserManager.getInstance().isLoggedIn();
        isThirdPartyAuth = isFacebookLogin || SharedPreferencesManager.getInstance().getBoolean("goog", false);
        thirdPartyAuthProvider = isFacebookLogin ? 2 : 1;
        thirdPartyAuthToken = beltanix.easymarkets.com.newarch.util.Storage.INSTANCE.retrieveStringValue(
                isFacebookLogin ? "keyFbToken" : "keyGoogleToken", context);
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * These setters only take effect if called before start() or handleLogin(), since openSession
     * reads the fields at that point.
     */
    public void setGuestSession(boolean isGuestSession) {
        this.isGuestSession = isGuestSession;
    }

    public void setIsThirdPartyAuth(boolean isThirdPartyAuth) {
        this.isThirdPartyAuth = isThirdPartyAuth;
    }

    public void setThirdPartyAuthProvider(int thirdPartyAuthProvider) {
        this.thirdPartyAuthProvider = thirdPartyAuthProvider;
    }

    public void setThirdPartyAuthToken(String thirdPartyAuthToken) {
        this.thirdPartyAuthToken = thirdPartyAuthToken;
    }

    /**
     * Session, trading data and live quotes.
     */
    public void start() {
        shouldLoadTradingData = true;
        openSession();
    }

    /**
     * Session only.
     */
    public void handleLogin() {
        shouldLoadTradingData = false;
        openSession();
    }

    /**
     * Precedence: guest, then third-party token, then the stored e-mail login, which needs both
     * the auto-login preference and a non-empty password, and otherwise the session already held.
     * Example: auto-login on with a saved password but isGuestSession true still opens a guest
     * session.
     */
    private void openSession() {
        if (isGuestSession) {
            requestGuestSession();
        } else if (isThirdPartyAuth) {
            requestThirdPartyLogin();
        } else if (SharedPreferencesManager.getInstance().getBoolean("is_auto_login_key", false)
                && !SharedPreferencesManager.getInstance().getPassword().isEmpty()) {
            requestLogin();
        } else {
            continueSavedSession();
        }
    }

    private void requestGuestSession() {
        EMSessionInitModule.Companion.requestSession(new EMSessionInitModule.Listener() {
            @Override
            public void onSessionAcquired(String sessionId, EasyMarketsApiVersion easyMarketsApiVersion) {
                // A null id counts as a failed request rather than a session.
                if (sessionId == null) {
                    onError();
                    return;
                }
                UserManager.getInstance().setSessionId(sessionId);
                // Marking the user as logged out also makes onSessionReady skip the ORE session
                // once the trading data is ready.
                UserManager.getInstance().setLoggedIn(false);
                onSessionReady(easyMarketsApiVersion);
            }

            @Override
            public void onSessionAcquiredFromChina() {
                switchToChineseEnvironment();
            }

            @Override
            public void onErrorAcquiringSession() {
                onError();
            }
        });
    }

    private void requestLogin() {
        EMLoginModule module = new EMLoginModule();
        module.provideApiInterface(EasyMarketsApiFactory.INSTANCE.getApi());
        module.post(new EMLoginModule.Listener() {
            @Override
            public void onSuccessfulLogin(EasyMarketsApiVersion apiVersion, String sessionId, boolean usvEnabled, boolean integratedOreEnabled, boolean isDemo) {
                // UserManager is updated before onSessionReady so the isLoggedIn check after the
                // data load sees this login.
                onLoggedIn(sessionId, usvEnabled, integratedOreEnabled);
                onSessionReady(apiVersion);
            }

            @Override
            public void onFailedLogin(ErrorObject errorObject) {
                onError();
            }

            @Override
            public void onChineseEnvironmentDetected() {
                switchToChineseEnvironment();
            }
        }, SharedPreferencesManager.getInstance().getUserEmail(), SharedPreferencesManager.getInstance().getPassword());
    }

    private void requestThirdPartyLogin() {
        EMThirdPartyLoginModule module = new EMThirdPartyLoginModule();
        module.provideBaseApiInterface(EasyMarketsApiFactory.INSTANCE.getApi());
        module.post(new EMThirdPartyLoginModule.Listener() {
            @Override
            public void onSuccessfulSocialLogin(EasyMarketsApiVersion apiVersion, String sessionId, boolean usvEnabled, boolean integratedOreEnabled, boolean isDemo, String socialMediaToken, int socialMediaType, String email) {
                // The e-mail returned by the server replaces the stored one, which the next
                // third-party login sends again.
                SharedPreferencesManager.getInstance().saveUserEmail(email);
                onLoggedIn(sessionId, usvEnabled, integratedOreEnabled);
                onSessionReady(apiVersion);
            }

            @Override
            public void onExpiredSocialToken(String socialMediaToken, int socialMediaType, String email) {
                if (listener != null) {
                    listener.expiredThirdPartyAuth();
                }
                // Flags are switched so a later openSession on this instance also goes the guest
                // way; the guest request then ends in onSessionReady with shouldLoadTradingData
                // unchanged.
                isThirdPartyAuth = false;
                isGuestSession = true;
                requestGuestSession();
            }

            @Override
            public void onFailedSocialLogin(ErrorObject errorObject, String socialMediaToken, int socialMediaType, String email) {
                onError();
            }

            @Override
            public void onChineseEnvironmentDetected() {
                switchToChineseEnvironment();
            }
        }, thirdPartyAuthToken == null ? "" : thirdPartyAuthToken, thirdPartyAuthProvider, SharedPreferencesManager.getInstance().getUserEmail());
    }

    /**
     * The session of a demo/live switch is already in UserManager; after a quick restart the one
     * stored by the last login is used. With remember-me on, the saved login is the password (none
     * after a log-out), and the stored id, which guest sessions write too, is no login to resume.
     */
    private void continueSavedSession() {
        String sessionId = UserManager.getInstance().getSessionId();
        if ((sessionId == null || sessionId.isEmpty())
                && !SharedPreferencesManager.getInstance().getBoolean("is_auto_login_key", false)) {
            // The stored id is read only while remember-me is off. Example: no id in UserManager
            // and auto-login on gives an empty id and onError.
            sessionId = SharedPreferencesHelper.INSTANCE.retrieveStringValueForKey(context, SharedPreferencesHelper.INSTANCE.getKEY_SID());
        }
        if (sessionId == null || sessionId.isEmpty()) {
            onError();
            return;
        }
        // Reuses the USV and ORE flags already held by UserManager, since no login response
        // supplies new ones.
        onLoggedIn(sessionId, UserManager.getInstance().isUsvEnabled(), UserManager.getInstance().isIntegratedOreEnabled);
        // A null version skips the update check in onSessionReady.
        onSessionReady(null);
    }

    private void onLoggedIn(String sessionId, boolean usvEnabled, boolean integratedOreEnabled) {
        UserManager.getInstance().setSessionId(sessionId);
        UserManager.getInstance().setLoggedIn(true);
        UserManager.getInstance().setUsvEnabled(usvEnabled);
        UserManager.getInstance().isIntegratedOreEnabled = integratedOreEnabled;
    }

    /**
     * An outdated app only gets the dialog: the listener hears neither outcome and the init time
     * is not stored.
     */
    private void onSessionReady(EasyMarketsApiVersion apiVersion) {
        if (apiVersion != null && !AppVersionHandler.isAppUpToDate(apiVersion.isForceUpdateEnabled(),
                apiVersion.getGenerationNum(), apiVersion.getMajorNum(), apiVersion.getMinorNum())) {
            // Error 12000 is the forced update: its only button opens the download page.
            Activity activity = EasyMarketsApplication.getInstance().getCurrentActivity();
            // With no live screen the dialog is not shown, and the start still stops here.
            if (activity != null) {
                DialogHelper.showCustomOkDialogNotCancelable(activity, new ErrorObject("12000", false));
            }
            return;
        }
        Storage.setLastInitialized(context, System.currentTimeMillis());
        if (!shouldLoadTradingData) {
            if (listener != null) {
                listener.initializationFinished();
            }
            return;
        }
        // The listener is in place before the load begins; it removes itself on its first call,
        // whether that is a quote or an error.
        TradingDataManager.getInstance().setEasyMarketsInitListener(tradingDataInitListener);
        TradingDataManager.getInstance().startGettingTradingData(isDataReady -> {
            if (!isDataReady) {
                tradingDataInitListener.error();
            } else if (UserManager.getInstance().isLoggedIn()) {
                // Options and ORE positions need their own session and connection.
                GetSessionORE.Companion.session((oreSession, errorObject) -> {
                    GetUsvProductsEncapsuled.Companion.getUsvProducts(null);
                    LiveUpdatesManager.getInstance().initializeOREConnection(null);
                });
            }
        }, context);
    }

    private void onError() {
        if (listener != null) {
            listener.error();
        }
    }

    /**
     * The server redirected to its Chinese host: the app restarts in the Chinese environment.
     */
    private void switchToChineseEnvironment() {
        Timber.d("Chinese environment detected");
        // The flag and country are stored before the reset so the restarted app starts in the
        // Chinese environment.
        SharedPreferencesManager.getInstance().setBoolean("easymarkets_chinese_environment_detected", true);
        DeviceUtils.persistLastKnownCountryFromIPIso(context, "CN");
        AppStateManager.resetAppForChineseEnvironment();
    }
}
