package beltanix.easymarkets.com.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import beltanix.easymarkets.com.custom.cachedlogger.CachedLogger;
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.newarch.enums.UserCulture;
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory;
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter;
import beltanix.easymarkets.com.receivers.NetworkStateReceiver;
import beltanix.easymarkets.com.screens.biometric.EasyMarketAppLifeCycleObserver;
import beltanix.easymarkets.com.sdkintegrations.appsflyer.AppsFlyerKey;
import timber.log.Timber;

/**
 * The application: sets up preferences, the server environment, screen tracking, the network
 * receiver, push, attribution and logging before the first screen starts.
 */
public class EasyMarketsApplication extends Application implements Configuration.Provider {

    /**
     * Set in onCreate; every screen and manager reaches the app through it.
     */
    public static EasyMarketsApplication instance;

    /**
     * The domain the last server URL was built from, sent with each request's statistics.
     */
    private static String currentBaseUrl = "";

    private LifeCycleListener activityListener;
    private final AppExecutors appExecutors = new AppExecutors();
    private final CachedLogger cachedLogger = new CachedLogger();

    public static EasyMarketsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Timber.plant(new Timber.DebugTree());

        // Preferences first: the environment and everything after it read them.
        SharedPreferencesManager.initialize(this);
        EnvironmentManager.setEnvironment();
        // The user's language, which push set-up below and the first screen read.
        Localizer.INSTANCE.setLocaleAccordingToSettingsAndGetContext(this);

        activityListener = new LifeCycleListener();
        registerActivityLifecycleCallbacks(activityListener);
        // Locks the app behind the biometric screen, or logs out, after time in the background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new EasyMarketAppLifeCycleObserver(this));
        // Connectivity changes reach only receivers registered at run time.
        ContextCompat.registerReceiver(this, new NetworkStateReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);

        NewOneSignalManager.Companion.initOneSignal();
        SeldeVelManager.INSTANCE.getInstance(this);
        SeldeVelManager.INSTANCE.trackAllScreen();
        initAppsFlyer();
    }

    private void initAppsFlyer() {
        AppsFlyerLib.getInstance().init(AppsFlyerKey.API_KEY, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                UserManager.getInstance().initializeAppsFlyerHandler(conversionData);
            }

            @Override
            public void onConversionDataFail(String error) {
                Timber.e("AppsFlyer conversion data failed: %s", error);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
            }

            @Override
            public void onAttributionFailure(String error) {
                Timber.e("AppsFlyer attribution failed: %s", error);
            }
        }, this);
        AppsFlyerLib.getInstance().start(this);
    }

    /**
     * WorkManager starts on first use (the error-table refresh of the splash), with its defaults.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public LifeCycleListener getActivityListener() {
        return activityListener;
    }

    /**
     * The screen in front, or null when none is alive.
     */
    public Activity getCurrentActivity() {
        return activityListener != null ? activityListener.getCurrentActivity() : null;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public AppExecutors getAppExecutors() {
        return appExecutors;
    }

    public CachedLogger getCachedLogger() {
        return cachedLogger;
    }

    /**
     * The logged-in user's culture (jurisdiction), or null for a guest.
     */
    public UserCulture currentCulture() {
        return UserManager.getInstance().getUserCulture();
    }

    public void updateAppsFlyerCustomerId(String userId) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId);
    }

    public static void setCurrentBaseUrl(String baseUrl) {
        currentBaseUrl = baseUrl;
    }

    public static String getCurrentBaseUrl() {
        return currentBaseUrl;
    }

    /**
     * Blocking; run off the main thread. When the primary server answers again, the failed domains
     * are forgotten and the next start goes back to the primary domain.
     */
    public static void testAndSetPrimaryBaseURL() {
        try {
            String getSessionRequest = new EasyMarketsRequestParameter.Builder()
                    .setAction("GetSession")
                    .addActionArgument("applicationId", "YOUR_APPLICATION_ID")
                    .build();
            if (EasyMarketsApiFactory.INSTANCE.getApiPrimary().requestEasyMarketsSessionId(getSessionRequest).execute().isSuccessful()) {
                SharedPreferencesManager.getInstance().resetFailedDomains();
                SharedPreferencesManager.getInstance().setBoolean(SharedPreferencesManager.SHOULD_LOAD_PRIMARY_BASE_URL, true);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
