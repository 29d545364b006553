/*
 * Drives the notification settings screen. On start it hides the settings and asks the push
 * registration manager held by UserManager for the registered pairs, then sets the market alerts,
 * announcement and stop-loss switches from each saved registration flag combined with whether the
 * system allows notifications. Each switch callback writes its new flag into that shared manager,
 * and onViewClose saves the changes unless the user has pressed OK on the error dialog. Boolean
 * fields carry state between the view's callbacks, and lastCheckedPairs keeps pairs that were
 * registered or checked while the screen is open.
 */
package beltanix.easymarkets.com.screens.notificationsettings;

import android.os.Handler;

import beltanix.easymarkets.com.baseclasses.architecture.BasePresenter;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.sdkintegrations.pushnotifications.PushNotificationRegistrationManager;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

class NotificationsPresenterLegacy extends BasePresenter<ViewContract.IView> implements
    ViewContract.IPresenter {

    /**
     * Set just before the presenter checks the market alerts switch itself; the next
     * onMarketAlertsSwitchChecked clears it instead of enabling every pair switch, so one check
     * uses it up.
     */
    private boolean wasMarketAlertsSwitchEnabledFromPresenter;
    /**
     * Becomes true after the pair request succeeds, even if the view had gone by then; until that
     * happens onReturnedFromBackground does nothing.
     */
    private boolean didInitialize;
    /**
     * Set only from the error dialog's OK button and never cleared, so it blocks every later save
     * in onViewClose.
     */
    private boolean didFinishWithError;
    /**
     * True from the moment the market alerts switch is turned off until the view calls
     * onFinishDisableAllMarketPairSwitches; while it is true, unchecking a pair keeps that pair in
     * lastCheckedPairs.
     */
    private boolean didDisableAllMarketSwitchesFromMarketAlertsSwitch;
    /**
     * Filled from the server's registered pairs and from later checks; wasPairCheckedBefore reads
     * it.
     */
    private final Set<String> lastCheckedPairs = new HashSet<>();

    NotificationsPresenterLegacy(ViewContract.IView view) {
        super(view);
    }

    @Override
    public void start() {
        // With no view, nothing is requested and didInitialize stays false.
        if (getView() != null) {
            getView().showProgressBar();
            getView().hideAllNotificationViews();
            UserManager.getInstance().getPushNotificationRegistrationManager()
                .requestPushNotificationRegisteredPairs(new PushNotificationRegistrationManager.PushNotificationRegistrationListener() {
                    @Override
                    public void onReceived(Set<String> pairs) {
                        // If the view is gone when the answer arrives, no UI is touched and the
                        // pairs are not stored, yet didInitialize is still set.
                        if (getView() != null) {
                            getView().hideProgressBar();
                            getView().displayAllNotificationViews();
                            getView().initializeViews();
                            lastCheckedPairs.addAll(pairs);
                            // The flag is raised before the switch is checked so that an
                            // onMarketAlertsSwitchChecked that follows does not enable every pair
                            // switch; when alerts are not allowed, all pair switches are disabled
                            // instead.
                            if (areMarketAlertPushNotificationsAllowed()) {
                                wasMarketAlertsSwitchEnabledFromPresenter = true;
                                getView().setMarketAlertsNotificationCheckedStatus(true);
                            } else {
                                getView().setMarketAlertsNotificationCheckedStatus(false);
                                getView().disableAllMarketSwitches();
                            }
                            getView()
                                .setAnnouncementNotificationCheckedStatus(areAnnouncementPushNotificationsAllowed());
                            getView().setStopLossNotificationCheckedStatus(areStopLossAlertsAllowed());
                        }
                        didInitialize = true;
                    }

                    @Override
                    public void onError(ErrorObject errorObject) {
                        if (getView() != null) {
                            getView().displayServerErrorPopup(errorObject);
                        }
                    }
                });
        }
    }

    private void handleNotifsPrefsChoice() {

        // Half a second later, enables or disables every pair switch from the stored "notifs"
        // boolean, treating a missing key as false.
        new Handler().postDelayed(() -> {
            if (SharedPreferencesManager.Companion.getInstance().getBoolean("notifs", false)) {
                getView().enableAllMarketSwitches();
                Timber.e("enabling switches from popup decision");
            } else {
                getView().disableAllMarketSwitches();
                Timber.e("disabling switches from popup decision");
            }

        }, 500);
    }

    @Override
    public void onViewClose() {
        // Registrations collected by the switch callbacks are saved here, in one step when the
        // screen closes.
        if (!didFinishWithError) {
            UserManager.getInstance().getPushNotificationRegistrationManager().saveNewPushNotificationRegistrations();
        }
    }

    @Override
    public void onMarketAlertsSwitchChecked() {
        // The flag is saved before the system check, so the user stays registered even when the
        // system blocks notifications; the dialog only informs.
        UserManager.getInstance().getPushNotificationRegistrationManager().setRegisteredForMarketAlerts(true);
        if (getView() != null) {
            if (getView().areNotificationsEnabledInSystem()) {
                // A check made by the user enables every pair switch; a check made by the
                // presenter only clears the flag and leaves the pair switches alone.
                if (!wasMarketAlertsSwitchEnabledFromPresenter) {
                    getView().enableAllMarketSwitches();
                } else {
                    wasMarketAlertsSwitchEnabledFromPresenter = false;
                }
            } else {
                getView().displayNotificationsAreOffInSystemDialog();
            }
        }
    }

    @Override
    public void onMarketAlertsSwitchUnchecked() {
        UserManager.getInstance().getPushNotificationRegistrationManager().setRegisteredForMarketAlerts(false);
        // Raised before the bulk disable so that pair unchecks reported during it keep those pairs
        // in lastCheckedPairs.
        didDisableAllMarketSwitchesFromMarketAlertsSwitch = true;
        if (getView() != null) {
            getView().disableAllMarketSwitches();
        }
    }

    @Override
    public void onAnnouncementSwitchChecked() {
        UserManager.getInstance().getPushNotificationRegistrationManager().setRegisteredForAnnouncements(true);
        // The flag is kept either way; the dialog only warns that the system setting still stops
        // delivery.
        if (!getView().areNotificationsEnabledInSystem()) {
            getView().displayNotificationsAreOffInSystemDialog();
        }
    }

    @Override
    public void onAnnouncementSwitchUnchecked() {
        UserManager.getInstance().getPushNotificationRegistrationManager().setRegisteredForAnnouncements(false);
    }

    @Override
    public void onStopLossSwitchChecked() {
        UserManager.getInstance().getPushNotificationRegistrationManager().setRegisteredForStopLossAlerts(true);
        // Same pattern as announcements: save the flag, then warn if system notifications are off.
        if (!getView().areNotificationsEnabledInSystem()) {
            getView().displayNotificationsAreOffInSystemDialog();
        }
    }

    @Override
    public void onStopLossSwitchUnchecked() {
        UserManager.getInstance().getPushNotificationRegistrationManager().setRegisteredForStopLossAlerts(false);
    }

    @Override
    public boolean isPairInitialStateChecked(String currencyPairName) {
        // A pair starts checked only when market alerts as a whole and the pair itself are both
        // registered; a registered pair with market alerts off starts unchecked.
        return UserManager.getInstance().getPushNotificationRegistrationManager().isRegisteredForMarketAlerts()
            && UserManager.getInstance().getPushNotificationRegistrationManager()
            .isPairRegisteredForNotifications(currencyPairName);
    }

    @Override
    public boolean wasPairCheckedBefore(String currencyPairName) {
        // Answers from this screen's memory, not from the manager, so a pair unchecked during a
        // bulk disable still counts as checked before.
        return lastCheckedPairs.contains(currencyPairName);
    }

    @Override
    public void onFinishDisableAllMarketPairSwitches() {
        didDisableAllMarketSwitchesFromMarketAlertsSwitch = false;
    }

    @Override
    public void onReturnedFromBackground() {
        if (didInitialize()) {
            // Resyncs with a system setting that may have changed while away: a switch is turned
            // on only if allowed but unchecked, off only if checked but not allowed, and left
            // alone when it already matches. Only market alerts and announcements are handled
            // here.
            if (areMarketAlertPushNotificationsAllowed() && !getView().isMarketAlertsSwitchChecked()) {
                wasMarketAlertsSwitchEnabledFromPresenter = true;
                getView().setMarketAlertsNotificationCheckedStatus(true);
            } else if (getView().isMarketAlertsSwitchChecked() && !areMarketAlertPushNotificationsAllowed()) {
                getView().setMarketAlertsNotificationCheckedStatus(false);
                getView().disableAllMarketSwitches();
            }
            if (areAnnouncementPushNotificationsAllowed() && !getView().isAnnouncementSwitchChecked()) {
                getView().setAnnouncementNotificationCheckedStatus(true);
            } else if (getView().isAnnouncementSwitchChecked() && !areAnnouncementPushNotificationsAllowed()) {
                getView().setAnnouncementNotificationCheckedStatus(false);
            }
        }
    }

    @Override
    public void onPairChecked(String currencyPair, boolean checked) {
        if (getView() != null) {
            // Checking a pair while market alerts is unregistered turns the master switch on
            // through the presenter flag, so the other pairs are not all enabled by it.
            if (checked) {
                if (!UserManager.getInstance().getPushNotificationRegistrationManager().isRegisteredForMarketAlerts()) {
                    wasMarketAlertsSwitchEnabledFromPresenter = true;
                    getView().setMarketAlertsNotificationCheckedStatus(true);
                }
                UserManager.getInstance().getPushNotificationRegistrationManager().addRegisteredPair(currencyPair);
                lastCheckedPairs.add(currencyPair);
            } else {
                // When the manager reports no registered pairs, every pair switch is disabled and
                // the master switch is unchecked.
                if (UserManager.getInstance().getPushNotificationRegistrationManager()
                    .getNumberOfRegisteredPairs() == 0) {
                    getView().disableAllMarketSwitches();
                    getView().setMarketAlertsNotificationCheckedStatus(false);
                }
                UserManager.getInstance().getPushNotificationRegistrationManager().removeRegisteredPair(currencyPair);
                // During a bulk disable the pair is dropped from the registrations but kept in
                // lastCheckedPairs.
                if (!didDisableAllMarketSwitchesFromMarketAlertsSwitch) {
                    lastCheckedPairs.remove(currencyPair);
                }
            }
        }
    }

    @Override
    public void onErrorDialogOKButtonPressed() {
        // Set before closing so that a later onViewClose skips the save.
        didFinishWithError = true;
        if (getView() != null) {
            getView().close();
        }
    }

    private boolean didInitialize() {
        return didInitialize;
    }

    /**
     * Each of these three checks needs both the system permission reported by the view and the
     * matching registration flag; they call getView() without a null check, so they need a live
     * view.
     */
    private boolean areMarketAlertPushNotificationsAllowed() {
        return getView().areNotificationsEnabledInSystem()
            && UserManager.getInstance().getPushNotificationRegistrationManager().isRegisteredForMarketAlerts();
    }

    private boolean areAnnouncementPushNotificationsAllowed() {
        return getView().areNotificationsEnabledInSystem()
            && UserManager.getInstance().getPushNotificationRegistrationManager().isRegisteredForAnnouncements();
    }

    private boolean areStopLossAlertsAllowed() {
        return getView().areNotificationsEnabledInSystem()
            && UserManager.getInstance().getPushNotificationRegistrationManager().isRegisteredForStopLossAlerts();
    }
}
