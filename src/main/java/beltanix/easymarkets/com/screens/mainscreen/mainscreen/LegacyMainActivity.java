/*
 * Hosts the main screen: a three-page ViewPager2 (markets, positions, account) switched only
 * through a custom bottom bar, plus routing of launch extras from shortcuts, widgets and push
 * notifications to the deposit, withdraw, contact or login screens. onCreate sets things up in a
 * fixed order: it starts the risk manager, reads the extras and routes shortcuts, builds the
 * bottom-bar helper and pager, registers observers, fetches the terms, asks for notification
 * permission, and then shows either the security notice or the biometric lock. A websocket error
 * seen through java.util.Observable re-posts this activity as a Runnable one second later, and
 * that Runnable rebuilds the live-update connections only while the activity is resumed. Back
 * presses and push intents change tabs through the goTo methods, which keep mIdOfCurrentTab and
 * the pager page in step. onDestroy removes the observers and stops the risk manager that onCreate
 * and onResume start.
 */
package beltanix.easymarkets.com.screens.mainscreen.mainscreen;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager2.widget.ViewPager2;

import co.infinum.goldfinger.Goldfinger;

import com.github.signalr4j.client.WebsocketErrorObservable;
import com.onesignal.Continue;
import com.onesignal.OneSignal;
import com.onesignal.notifications.IPermissionObserver;
import com.onesignal.user.state.IUserStateObserver;
import com.onesignal.user.state.UserChangedState;
import com.onesignal.user.subscriptions.IPushSubscriptionObserver;
import com.onesignal.user.subscriptions.PushSubscriptionChangedState;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.AppStateManager;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.application.NewOneSignalManager;
import beltanix.easymarkets.com.baseclasses.Interfaces;
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.constants.Constants;
import beltanix.easymarkets.com.custom.KeyboardVisibilityHandler;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.data.UserActionsHandler;
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager;
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity;
import beltanix.easymarkets.com.newarch.friendreferral.FriendReferralActivity;
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiFactory;
import beltanix.easymarkets.com.newarch.terms.ClientAgreementActivity;
import beltanix.easymarkets.com.newarch.terms.TermsValidationModule;
import beltanix.easymarkets.com.newarch.terms.TermsValidationObservable;
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager;
import beltanix.easymarkets.com.screens.biometric.BiometricActivity;
import beltanix.easymarkets.com.screens.biometric.BiometricLoginActivity;
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs;
import beltanix.easymarkets.com.screens.deposit.ActivityDeposit;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.BannerProceedPopup;
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.LegacyMainFragment;
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountFragment;
import beltanix.easymarkets.com.screens.mainscreen.myaccount.settings.SettingsFragment;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.PositionsFragment;
import beltanix.easymarkets.com.screens.securitysettings.SecuritySettingsActivity;
import beltanix.easymarkets.com.screens.tutorials.TutorialsManager;
import beltanix.easymarkets.com.screens.tutorials.intro.IntroActivity;
import beltanix.easymarkets.com.screens.withdraw.ActivityWithdraw;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.sdkintegrations.pushnotifications.PushNotificationsManager;

import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import timber.log.Timber;

public class LegacyMainActivity extends BaseActivity implements Runnable, IPermissionObserver, IPushSubscriptionObserver, IUserStateObserver, TermsValidationModule.Listener, View.OnClickListener,
        KeyboardVisibilityHandler.KeyboardListener, Observer {
    /**
     * Static, so the favourites flag outlives this instance and other classes can read it; it is
     * overwritten only by a launch that carries extras.
     */
    public static boolean isFavorite;
    SettingsFragment fragment;
    /**
     * Created in onCreate before the observers are registered, so update() finds it set when a
     * websocket error arrives.
     */
    private Handler mainThreadHandler;
    /**
     * Owns the bottom-bar highlight; every tab change calls one of its click methods together with
     * the matching pager move, so the highlight and the page stay in agreement.
     */
    private MainActivityBottomBarUiHelper mMainActivityBottomBarUiHelper;
    /** Variable that helps keep track of which tab we are currently in the bottom tabs bar. */
    private int mCurrentFragmentPosition;

    /** Floating Bottom Bar */
    private View mBottomBar;

    /** True once the notifications popup has been scheduled to show */
    private boolean showingNotifsPopup;
    /**
     * Registered as a field initializer because AndroidX requires activity-result launchers to be
     * registered before the activity is started; it is launched from
     * enablePostNotificationForAndroidThirteenAndAbove.
     */
    private final ActivityResultLauncher<String> notificationPermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> isGranted.booleanValue()
    );

    /**
     * Created once by createAdapter; later calls from onNewIntent hit the null check and keep the
     * same pager and its fragments.
     */
    private LegacyMainActivityFragmentPager fragmentPager;
    private ViewPager2 mViewPager;
    private Dialog securityDialog;
    /**
     * True when favourites, deposit, withdraw or contact-us was requested; a widget launch alone
     * does not count, so a logged-out widget launch is not sent to the login screen.
     */
    private boolean isShortcutAction = false;
    private boolean isDeposit = false;
    private boolean isWithdraw = false;
    private boolean isContactUs = false;
    private boolean isWidget = false;
    /**
     * Widget instrument symbol from the extras; getWidgetInstrument strips its slashes and returns
     * it only for widget launches.
     */
    private String instrument = "";
    /**
     * Reports back through the Listener methods onTermsChanged, onTermsNotChanged and onError;
     * provideApiInterface must be called before fetch, as onCreate does.
     */
    private TermsValidationModule termsValidationModule = new TermsValidationModule();
    /** Variable that will contain the Id of the view last selected */
    private int mIdOfCurrentTab = R.id.RelTrade;

    private boolean allowingClicksThrough = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Started here and again in onResume, stopped only in onDestroy.
        UserManager.getInstance().getTotalRiskManager().start();
        // For users outside the qualifying countries, the positions tab is removed from the bar
        // and the trade tab is relabelled "Markets".
        if( UserManager.getInstance().isUserNotFormQualifyingCountry()){
            findViewById(R.id.relPosition).setVisibility(View.GONE);
            ((CustomTextViewBold) findViewById(R.id.tvTrade)).setText("Markets");
        }

        // With no extras every flag keeps its false default and instrument stays empty, so
        // navigateToAction does nothing.
        Bundle mainEx = getIntent().getExtras();
        if(mainEx!=null) {
            isFavorite = mainEx.getBoolean("is_favorites", false);
            isDeposit = mainEx.getBoolean("is_deposit", false);
            isWithdraw = mainEx.getBoolean("is_withdraw", false);
            isContactUs = mainEx.getBoolean("is_contact_us", false);
            isWidget = mainEx.getBoolean("is_widget", false);
            instrument = mainEx.getString("instrument", "");
            isShortcutAction = isFavorite||isDeposit||isWithdraw||isContactUs;
        }

        // Contact-us wins and opens whether or not the user is logged in. Any other shortcut from
        // a logged-out user goes to the welcome screen for a result, and onActivityResult then
        // either runs navigateToAction or closes the task.
        if (isContactUs){
            startActivity(new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityContactUs.class));
        } else  if (isShortcutAction && !UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.putExtra("key_from_main", true);
            startActivityForResult(intent, WelcomeActivity.requestCodeLogin);
        }else{
            navigateToAction();
        }

        // The no-argument Handler binds to the calling thread's looper, which in onCreate is the
        // main thread.
        mainThreadHandler = new Handler();

        // Reference Container
        View containerActivity = findViewById(R.id.activity_main_root);

        // Reference Bottom bar buttons
        mBottomBar = findViewById(R.id.bottom_bar);

        // Debug environment indicator
        boolean DEBUG_KEY = SharedPreferencesManager.getInstance().getBoolean("is_app_in_debug_environment", false);
        // The indicator shows only in the debug environment and only when the stored colour has
        // more than five characters; the default "174044" becomes "#174044". parseColor throws
        // IllegalArgumentException on a malformed value, and the catch below turns that into a log
        // entry.
        String colorString = SharedPreferencesManager.getInstance().getString("footer_color", "174044");
        try {
            if(DEBUG_KEY) {
                if (colorString.length() > 5) {
                    findViewById(R.id.ivEnvironment).setVisibility(View.VISIBLE);
                    ((ImageView)findViewById(R.id.ivEnvironment)).setColorFilter(Color.parseColor("#" + colorString));
                }
            }else{
                findViewById(R.id.ivEnvironment).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        // Must exist before clickTrade below and before any goTo method, because they all call
        // into it.
        mMainActivityBottomBarUiHelper = new MainActivityBottomBarUiHelper(this, containerActivity);

        // Initialize the Current fragment view
        mMainActivityBottomBarUiHelper.clickTrade();
        // The trade tab is the starting tab, matching the pager's default item 0.
        mIdOfCurrentTab = R.id.RelTrade;

        initializeAdapter();

        // Keyboard visibility handler
        KeyboardVisibilityHandler.handle(containerActivity, this);

        // Registered after mainThreadHandler exists, since update() posts to it.
        TermsValidationObservable.INSTANCE.addObserver(this);
        WebsocketErrorObservable.get().addObserver(this);

        termsValidationModule.provideApiInterface(EasyMarketsBaseApiFactory.INSTANCE.getApi());
        // The terms check runs only when culture, locale and terms version are all known; if any
        // is null, no check happens in this launch.
        if (UserManager.getInstance().getUserCulture() != null && UserManager.getInstance().getLocale() != null && UserManager.getInstance().termsVersion != null) {
            termsValidationModule.fetch(LegacyMainActivity.this, UserManager.getInstance().getUserCulture().name().toLowerCase(), UserManager.getInstance().getLocale().getLanguage().toLowerCase(),
                    UserManager.getInstance().termsVersion);
        }

        // Base-URL testing runs on a separate thread so it does not block onCreate; nothing waits
        // for it to finish.
        new Thread(() -> {
           EasyMarketsApplication.testAndSetPrimaryBaseURL();
        }).start();

        enablePostNotificationForAndroidThirteenAndAbove();

        // A logged-in user who has not yet seen the security-settings notice gets that notice;
        // otherwise the biometric lock check runs. The two never run in the same onCreate.
        if (!SharedPreferencesManager.getInstance().getBoolean("change_security_setting_dialog_appeared", false) && UserManager.getInstance().isLoggedIn()) {
            showSecurityChangedBox();
        } else {
            showBioMetricOnAppRestartIfEnabled();
        }

        // After a splash launch by a logged-in user, the quick-restart flag is cleared.
        boolean comingFromSplash = getIntent().getBooleanExtra("coming_from_splash", false);
        if (comingFromSplash) {
            if (comingFromSplash && UserManager.getInstance().isLoggedIn()) {
                SharedPreferencesManager.getInstance().setBoolean("is_quick_restart", false);
            }
        }

        // Marks OneSignal as logged in on every create; onStop sets it back to false once the
        // logged-out preference is set.
        NewOneSignalManager.Companion.updateOneSignalLoggedInStatus(true);

    }

    /**
     * Locks the app only on a splash launch by a logged-in user with biometrics enabled. With an
     * enrolled fingerprint, canAuthenticate picks BiometricActivity (true) or
     * BiometricLoginActivity (false), and both get lockAppState. With nothing enrolled, the stored
     * biometric and auto-login preferences are reset and the user is logged out.
     */
    private void showBioMetricOnAppRestartIfEnabled() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean comingFromSplash = extras.getBoolean("coming_from_splash", false);
            boolean isBioMetricEnabled = SharedPreferencesManager.getInstance().getBoolean("is_biometric_enabled", false);
            if (comingFromSplash) {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (isBioMetricEnabled) {
                        // The Goldfinger library is used only to query the fingerprint state here;
                        // no authentication is started from this activity.
                        Goldfinger goldfinger = new Goldfinger.Builder(this).build();
                        if (goldfinger.hasEnrolledFingerprint()) {
                            if (goldfinger.canAuthenticate()) {
                                Intent intentToBiometricScreen = new Intent(EasyMarketsApplication.getInstance().getApplicationContext(), BiometricActivity.class);
                                intentToBiometricScreen.putExtra("lockAppState", true);
                                intentToBiometricScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intentToBiometricScreen);
                            } else {
                                Intent intentToBiometricScreen = new Intent(EasyMarketsApplication.getInstance().getApplicationContext(), BiometricLoginActivity.class);
                                intentToBiometricScreen.putExtra("lockAppState", true);
                                intentToBiometricScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intentToBiometricScreen);
                            }
                        } else {
                            /*reset BioMetric State*/
                            SharedPreferencesManager.getInstance().setInt("last_login_medium", 0);
                            SharedPreferencesManager.getInstance().setBoolean("is_biometric_enabled", false);
                            SharedPreferencesManager.getInstance().setBoolean("is_auto_login_key", false);
                            // onCreateSetup is called before the manager is passed to
                            // resetAppAndLogoutUser.
                            SocialLoginManager authentication = new SocialLoginManager(LegacyMainActivity.this, null);
                            authentication.onCreateSetup();
                            AppStateManager.resetAppAndLogoutUser(authentication, null);
                        }
                    }
                }

            }
        }
    }

    /**
     * The notice appears after 4000 ms. The "already shown" preference is written inside the
     * delayed runnable, so if the activity goes away before then the flag stays false and the
     * notice returns on the next launch. The dialog is kept in securityDialog so the two click
     * listeners can hide it.
     */
    private void showSecurityChangedBox() {
        Handler h = new Handler();
        h.postDelayed(() -> {
            SharedPreferencesManager.getInstance().setBoolean("change_security_setting_dialog_appeared", true);
            securityDialog = DialogHelper.showSecuritySettingChangedDialog(onClickListener, onSettingClickListener);
            securityDialog.show();
        }, 4000);
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
     * skip the request. Newer devices are asked only while notifications are currently disabled.
     */
    void enablePostNotificationForAndroidThirteenAndAbove() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
                notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }
    /**
     * The favourites flag blocks both money actions. For deposit or withdraw, demo users get a
     * BannerProceedPopup and the method returns. Otherwise the matching screen opens from the
     * application's current activity, and an analytics event is sent.
     */
    private void navigateToAction(){

        if(!isFavorite) {
            if (isDeposit) {
                if (UserManager.getInstance().isDemoUser()) {
                    BannerProceedPopup bannerProceedPopup = new BannerProceedPopup(LegacyMainActivity.this, null);
                    return;
                } else if (!UserManager.getInstance().getUserActionsHandler().handleActionIfNeeded(UserManager.getInstance().getUserActionsHandler().getDepositActionNumber()) && UserManager.getInstance().getUserActionsHandler().checkSuitabilityAU()) {
                    Intent intent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityDeposit.class);
                    startActivity(intent);
                    AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.DEPOSIT, AnalyticsKeys.MyAccount.TRADING_TICKET);

                }
            } else if (isWithdraw) {
                if (UserManager.getInstance().isDemoUser()) {
                    BannerProceedPopup bannerProceedPopup = new BannerProceedPopup(LegacyMainActivity.this, null);
                    return;
                } else if (!UserManager.getInstance().getUserActionsHandler().handleActionIfNeeded(6)) {
                    Intent intent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityWithdraw.class);
                    startActivity(intent);
                    AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.WITHRAWAL, AnalyticsKeys.MyAccount.TRADING_TICKET);
                }
            }
        }
    }

    /**
     * Both observables deliver here, so the branches are chosen by type. A websocket error clears
     * pending posts and re-posts run for 1000 ms later, so a burst of errors ends in one restart
     * one second after the last error.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof WebsocketErrorObservable) {
            mainThreadHandler.removeCallbacksAndMessages(null);
            mainThreadHandler.postDelayed(this, 1_000);
        }

        // This path opens the agreement screen without the terms extras that onTermsChanged adds.
        if (observable instanceof TermsValidationObservable) {
            startActivity(new Intent(this, ClientAgreementActivity.class));
        }
    }

    /**
     * If the activity is paused when the delay ends, no restart happens, and nothing here
     * schedules another one for onResume.
     */
    @Override
    public void run() {
        if (activityResumed) {
            restartSignalR();
        }
    }

    // Restarts the signalR connections from the current screen.
    private void restartSignalR() {
        // The old connections are cleaned before both connections are re-initialized; the
        // OnReceived callback passed for the second connection does nothing with its result.
        LiveUpdatesManager.getInstance().clean();
        LiveUpdatesManager.getInstance().initializeEasyMarketsConnection();
        LiveUpdatesManager.getInstance().initializeOREConnection(new Interfaces.OnReceived<Boolean>() {
            @Override public void onReceived(Boolean obj, ErrorObject error) {
            }
        });
    }

    /**
     * Set true in onResume and false in onPause (before super), and read by run() to decide
     * whether to restart.
     */
    private boolean activityResumed = false;

    @Override
    protected void onResume() {
        super.onResume();

        activityResumed = true;
        UserManager.getInstance().getTotalRiskManager().start();

        // On resume, the fragment on the current pager page is marked visible again through
        // setUserVisibleHint.
        if (fragmentPager != null && mViewPager != null && fragmentPager.getCurrentFragment(mViewPager.getCurrentItem()) != null) {
            fragmentPager.getCurrentFragment(mViewPager.getCurrentItem()).setUserVisibleHint(true);
        }

        if (!TutorialsManager.isEligibleToWatchTutorial("easymarkets_did_watch_first_time_markets_tutorial")) {
            return;
        }

        UserManager.getInstance().isLoggedIn();

    }

    @Override
    public void onPause() {
        activityResumed = false;
        super.onPause();
    }
    @Override
    public void onStop() {
            // The logged-out preference is checked before super.onStop, so OneSignal is marked
            // logged out as the screen stops after a logout.
            if(SharedPreferencesManager.getInstance().getBoolean("user_has_logged_out",false))
                NewOneSignalManager.Companion.updateOneSignalLoggedInStatus(false);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same two observers that onCreate added, so a destroyed activity receives no
        // more updates or delayed restarts.
        WebsocketErrorObservable.get().deleteObserver(this);
        TermsValidationObservable.INSTANCE.deleteObserver(this);
        UserManager.getInstance().getTotalRiskManager().stop();
    }


    /**
     * A login result resumes the shortcut action, or closes the task if the login did not return
     * RESULT_OK. A user-actions result can open the friend-referral screen. Any other code is
     * handled here only when the pager reports no visible fragment. super is called after every
     * branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == WelcomeActivity.requestCodeLogin) {
            if (resultCode == RESULT_OK) {
                navigateToAction();
            }else{
                // finishAffinity closes this activity and those below it in the task, so
                // cancelling the shortcut login leaves the app.
                finishAffinity();
            }
        }else if(requestCode == UserActionsHandler.USER_ACTIONS_REQUEST_CODE){
            // Requires RESULT_OK, non-null data and the extra equal to 3; the default of -1 covers
            // a missing extra and never matches.
            if(resultCode == RESULT_OK && data!=null && data.hasExtra("missing_fields_webview_url_action") && data.getIntExtra("missing_fields_webview_url_action",-1) == 3){

                if (null != EasyMarketsApplication.getInstance().getCurrentActivity()) {
                    final Intent friendReferralActivity = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), FriendReferralActivity.class);
                    EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(friendReferralActivity);
                }

            }
        }else if (fragmentPager.getVisibleFragment() == null) {
            otherOnActivityResultLogic(requestCode, resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The account web view opens the markets tab only for its go-to-main result code; a tutorial
     * result re-enables clicks through allowClicks(true).
     */
    private void otherOnActivityResultLogic(int requestCode, int resultCode) {
        switch (requestCode) {
            case Constants.RequestCodes.MY_ACCOUNT_WEB_VIEW_ACTIVITY:
                if (resultCode == Constants.ResultCodes.MY_ACCOUNT_WEB_VIEW_ACTIVITY_GO_TO_MAIN){
                    goToMarketsExplorer();
                }
                break;
            case Constants.RequestCodes.MARKET_TUTORIAL:
                /*allowClicks*/
                allowClicks(true);
                break;
        }
    }

    /**
     * Shows the notifications popup if it wasn't shown before.
     */
    private void showNotificationsPopupIfFirstTime() {
        // The "notifs" preference decides whether the popup is due. The 500 ms delayed dialog is
        // skipped if the activity is destroyed or finishing by then, so it never attaches to a
        // dead window.
        if (!SharedPreferencesManager.getInstance().getBoolean("notifs", false)) {
            showingNotifsPopup = true;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!isDestroyed() && !isFinishing()) {
                    Dialog notifsDialog = DialogHelper.showNotificationsDialog();
                    notifsDialog.show();
                }
            }, 500);
        }
    }

    private void initializeAdapter() {
        mViewPager = findViewById(R.id.main_fragment_viewpager);
        // An offscreen limit of 3 keeps the neighbouring pages' fragments alive, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setEnabled(false);
        createAdapter();
    }

    private void createAdapter() {
        if (fragmentPager == null) {
            fragmentPager = new LegacyMainActivityFragmentPager(this);
            //Set the ViewPager adapter
            mViewPager.setAdapter(fragmentPager);
            mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            // Swiping is turned off, so pages change only through setCurrentItem calls from the
            // bottom bar, back handling and the goTo methods.
            mViewPager.setUserInputEnabled(false);

            mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // Runs only when the pager has more than two pages; selecting page 1 then
                    // casts it to PositionsFragment and calls triggerActivated.
                    if (fragmentPager != null && fragmentPager.getCount() > 2) {
                        if (position == 1) {
                            PositionsFragment positionsFragment = (PositionsFragment) fragmentPager.getFragmentByPosition(1);
                            positionsFragment.triggerActivated();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // Push-notification tab codes: 3 opens the account tab, 4 opens positions sub-tab 0, 5
            // opens positions sub-tab 1, and 1 or any other value opens markets. Without the tab
            // extra, no tab changes. setIntent is not called here, so getIntent() still returns
            // the launching intent, and onBackButtonPressed reads that one.
            if (intent.getBooleanExtra("did_open_screen_from_push_notification", false)) {
                if (intent.hasExtra("open_main_activity_in_what_tab")) {
                    int tabIndex = intent.getIntExtra("open_main_activity_in_what_tab", 0);
                    switch (tabIndex) {
                        case 3:
                            // MainActivity 3rd Tab
                            goToMyAccount();
                            break;
                        case 4:
                            // MainActivity 2nd Tab
                            goToPositions(0);
                            break;
                        case 5:
                            // MainActivity 2nd Tab
                            goToPositions(1);
                            break;
                        default:
                        case 1:
                            goToMarketsExplorer();
                    }
                }
            }
        }

        /*Handle Close all popups*/
        closePopupsIfOpen();

        // A no-op when the pager already exists, which it does after onCreate.
        createAdapter();
    }

    /**
     * Needed to go to a specific tab in the Position Screen - Example: Orders
     */
    private void goToTabInIndexInPositionsScreen(int indexToSelect) {
        // The sub-tab is selected only when page 1 exists and is a PositionsFragment; otherwise
        // the request is ignored.
        if (fragmentPager.getFragmentByPosition(1) != null) {
            if (fragmentPager.getFragmentByPosition(1) instanceof PositionsFragment) {
                ((PositionsFragment) (fragmentPager.getFragmentByPosition(1))).goToTabInIndex(indexToSelect);
            }
        }
    }

    /**
     * Needed to close all popups currently open if any is open in any of the tabs.
     */
    private void closePopupsIfOpen() {
        // Only the account page at position 2 has its popups closed by this method.
        if (null != fragmentPager.getFragmentByPosition(0)) {
            if (fragmentPager.getFragmentByPosition(0) instanceof LegacyMainFragment) {
            }
        }

        if (null != fragmentPager.getFragmentByPosition(2)) {
            if (fragmentPager.getFragmentByPosition(2) instanceof MyAccountFragment) {
                ((MyAccountFragment) (fragmentPager.getFragmentByPosition(2))).closePopupsIfOpen();
            }
        }
    }


    /**
     * This click method is attached to Bottom Tab Bar.
     * To open the relevant tab, and set the index of the selected tab.
     */
    @Override
    public void onClick(View v) {
        // The tab id is recorded first, so onBackPressed follows the tapped tab. Each branch logs
        // analytics, moves the highlight and jumps the pager without animation.
        // mCurrentFragmentPosition is set here to 0, 1 or 3 and read through
        // getCurrentFragmentPosition; the goTo methods leave it unchanged.
        mIdOfCurrentTab = v.getId();

        int id = v.getId();
        if (id == R.id.RelTrade) {
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER, AnalyticsKeys.MarketExplorer.BOTTOM_TABS, AnalyticsKeys.MarketExplorer.TRADE);
            mMainActivityBottomBarUiHelper.clickTrade();
            mViewPager.setCurrentItem(0, false);
            mCurrentFragmentPosition = 0;
        } else if (id == R.id.relPosition) {
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER, AnalyticsKeys.MarketExplorer.BOTTOM_TABS, AnalyticsKeys.MarketExplorer.POSITIONS);
            mMainActivityBottomBarUiHelper.clickPosition();
            mViewPager.setCurrentItem(1, false);
            mCurrentFragmentPosition = 1;
        } else if (id == R.id.relMyAccount) {
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER, AnalyticsKeys.MarketExplorer.BOTTOM_TABS, AnalyticsKeys.MarketExplorer.MY_ACCOUNT);
            mMainActivityBottomBarUiHelper.clickMyAccount();
            mViewPager.setCurrentItem(2, false);
            mCurrentFragmentPosition = 3;
        }
    }

    @Override
    public void onBackPressed() {
        // Back from markets runs the exit logic, back from positions returns to markets, and back
        // from the account lets the account fragment handle it before returning to markets.
        if (mIdOfCurrentTab == R.id.RelTrade) {
            onBackButtonPressed();
        } else if (mIdOfCurrentTab == R.id.relPosition) {
            goToMarketsExplorer();
        } else if (mIdOfCurrentTab == R.id.relMyAccount) {
            myAccountOnBackPressed();
        }
    }

    private void myAccountOnBackPressed() {
            // If the fragment on page 2 is not available, the back press does nothing.
            MyAccountFragment myAccountFragment = (MyAccountFragment) fragmentPager.getCurrentFragment(2);
            if (myAccountFragment != null) {
                myAccountFragment.onClickBack();
                goToMarketsExplorer();
            }
    }

    private void onBackButtonPressed() {

        // A logged-in user leaves the whole task, and the activity listener is told back was
        // pressed. A logged-out user opened from a push just finishes; one who came from the intro
        // returns to IntroActivity with the previous-screen extra (-1 if absent); anyone else goes
        // to the welcome screen.
        if (UserManager.getInstance().isLoggedIn()) {

            finishAffinity();
            EasyMarketsApplication.getInstance().getActivityListener().setDidOnBackPressedClicked(true);

        } else {
            if (getIntent() != null && getIntent().getBooleanExtra("did_open_screen_from_push_notification", false)) {
                finish();
            } else {
                if (getIntent() != null && getIntent().getBooleanExtra("did_open_this_screen_from_intro", false)) {
                    Intent introActivityIntent = new Intent(this, IntroActivity.class);
                    introActivityIntent.putExtra("intro_previous_screen_when_closed", getIntent().getIntExtra("intro_previous_screen_when_closed", -1));
                    finish();
                    startActivity(introActivityIntent);
                } else {
                    Intent welcomeScreenIntent = new Intent(this, WelcomeActivity.class);
                    finish();
                    startActivity(welcomeScreenIntent);
                }
            }
        }
    }

    public int getIdOfCurrentTab() {
        return mIdOfCurrentTab;
    }

    public int getCurrentFragmentPosition() {
        return mCurrentFragmentPosition;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onKeyboardHidden() {
        // The bottom bar reappears 200 ms after the keyboard hides; onKeyboardShown does not hide
        // it here.
        new Handler(Looper.getMainLooper()).postDelayed(() ->{
            mBottomBar.setVisibility(View.VISIBLE);
        },200);

    }

    @Override
    public void onKeyboardShown() {
    }

    /**
     * Like the other goTo methods, this closes popups first, then moves the highlight and the
     * pager, and updates mIdOfCurrentTab so the next back press takes the right branch.
     */
    public void goToMarketsExplorer() {
        /*Handle Close all popups*/
        closePopupsIfOpen();
        mMainActivityBottomBarUiHelper.clickTrade();
        mViewPager.setCurrentItem(0, false);
        mIdOfCurrentTab = R.id.RelTrade;
    }

    public void goToMyAccount() {
        /*Handle Close all popups*/
        closePopupsIfOpen();

        mMainActivityBottomBarUiHelper.clickMyAccount();
        mViewPager.setCurrentItem(2, false);
        mIdOfCurrentTab = R.id.relMyAccount;
    }

    public void goToPositions(int tabIndex) {
        /*Handle Close all popups*/
        closePopupsIfOpen();

        mMainActivityBottomBarUiHelper.clickPosition();
        mViewPager.setCurrentItem(1, false);
        mIdOfCurrentTab = R.id.relPosition;
        // The sub-tab is chosen after the pager switch, so page 1's fragment is looked up only
        // once it has been selected.
        goToTabInIndexInPositionsScreen(tabIndex);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to the push notifications manager after super has dispatched it.
        PushNotificationsManager.getInstance().onPushyPermissionsRequestResult(requestCode, grantResults, getApplicationContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onTermsChanged(String culture, String newestVersion, String clientTermsUrl, String privacyPolicyUrl, String riskDisclaimerUrl, String productDisclosureStatementUrl, String financialServicesGuideUrl) {
        // Opens the agreement screen with the culture, newest version and every document link as
        // extras.
        Intent i = new Intent(this, ClientAgreementActivity.class);
        i.putExtra("key_culture", culture);
        i.putExtra("key_terms_version", newestVersion);
        i.putExtra("key_terms_link", clientTermsUrl);
        i.putExtra("key_prod_disc_stat_link", productDisclosureStatementUrl);
        i.putExtra("key_fin_serv_guid_link", financialServicesGuideUrl);
        i.putExtra("key_privacy_link", privacyPolicyUrl);
        i.putExtra("key_risk_link", riskDisclaimerUrl);
        startActivity(i);
    }

    @Override
    public void onTermsNotChanged() {

    }

    /**
     * These listeners are attached only when showSecurityChangedBox builds the dialog, so
     * securityDialog has been set by the time they run.
     */
    private View.OnClickListener onClickListener = view -> {
        securityDialog.hide();
    };

    private View.OnClickListener onSettingClickListener = view -> {
        securityDialog.hide();

        // Settings opens only while the application has a current activity, although the intent is
        // built from this one.
        if (null != EasyMarketsApplication.getInstance().getCurrentActivity()) {
            Intent intent = new Intent(this, SecuritySettingsActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Allow clicks to be processed
     *
     * @param allowClicks
     */
    public void allowClicks(boolean allowClicks) {
        allowingClicksThrough = allowClicks;
    }

    public String getWidgetInstrument(){

        // Every slash is removed, so "EUR/USD" becomes "EURUSD"; a non-widget launch always gets
        // an empty string.
        return isWidget?instrument.replace("/",""):"";
    }



    /**
     * Adds this activity as a permission observer, then asks for permission only if OneSignal says
     * it can still ask. On success with a true result, the subscription status is read; a false or
     * null result shows a rejection toast. A failed request logs the throwable and shows an
     * exception toast.
     */
    private void registerOneSignalPushNotification(){
        OneSignal.getNotifications().addPermissionObserver(LegacyMainActivity.this);
        if (OneSignal.getNotifications().getCanRequestPermission()) {
            OneSignal.getNotifications().requestPermission(true, Continue.with(result -> {
                if (result.isSuccess()) {
                    boolean accepted = Boolean.TRUE.equals(result.getData());
                    if (accepted) {
                        oneSignalDataStatus();
                    }else{
                        Toast.makeText(this, "One Signal permission rejected...",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Timber.e("EEE getThrowable...."+result.getThrowable().toString());
                    Toast.makeText(this, "One Signal exception...",Toast.LENGTH_SHORT).show();
                }
            }));
        }
    }

    @Override
    public void onNotificationPermissionChange(boolean permission) {
        Timber.e("EEE permission = "+permission);
        // Only a grant leads to reading the subscription status; a revoke is just logged.
        if (permission) {
            oneSignalDataStatus();
        }
    }

    @Override
    public void onPushSubscriptionChange(PushSubscriptionChangedState state) {
        Timber.e("EEE pushToken = "+state.getCurrent().getToken());
        oneSignalDataStatus();
        boolean optedIn = state.getCurrent().getOptedIn();
        String newId = state.getCurrent().getId();
        String subscriptionId = state.getCurrent().getId();

        // A non-empty subscription id is stored as "onesignal_player_id", and each new id replaces
        // the stored one.
        if (!newId.isEmpty()) {
            SharedPreferencesManager.getInstance().setString("onesignal_player_id",newId);
            Objects.requireNonNull(subscriptionId);
        }
    }

    @Override
    public void onUserStateChange(UserChangedState userChangedState) {
        Timber.e("EEE state = "+userChangedState.getCurrent().getExternalId()+"  "+userChangedState.getCurrent().getOnesignalId());
    }

    private void oneSignalDataStatus() {
        // Reads the push token, subscription id, opted-in state and notification permission into
        // locals.
        String onesignalId = OneSignal.getUser().getPushSubscription().getToken();
        String externalId = OneSignal.getUser().getPushSubscription().getId();

        boolean optedIn = OneSignal.getUser().getPushSubscription().getOptedIn();

        boolean hasPermission = OneSignal.getNotifications().getPermission();
    }


    private void removeOneSignalObservers() {
    }

}
