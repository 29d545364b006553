/*
 * Turns taps on the account menu into actions: screen launches, popups, analytics events and the
 * onboarding flow. Most money and document actions pass one gate in a fixed order. A live user in
 * the cooling-off period gets a confirm banner; failing that, a user due for onboarding gets the
 * onboarding flow; only otherwise does the action go ahead. Several actions then clear cookies and
 * send demo users to the proceed popup. The refer-a-friend action depends on a flag that arrives
 * later: a tap made before setIsFriendReferralEnabled is called is remembered, and the setter
 * replays it. setPosition routes by list position through one of two position tables, chosen by
 * the user's leverage status.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.constants.Constants;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.newarch.appinfo.AppInfoActivity;
import beltanix.easymarkets.com.newarch.features.internaltransfers.InternalTransfersActivity;
import beltanix.easymarkets.com.newarch.friendreferral.FriendReferralActivity;
import beltanix.easymarkets.com.newarch.onboarding.data.OnboardingManager;
import beltanix.easymarkets.com.screens.accountsettings.ActivityAccountSettings;
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs;
import beltanix.easymarkets.com.screens.deposit.ActivityDeposit;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.screens.help.HelpActivity;
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.BannerConfirmPopup;
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.BannerProceedPopup;
import beltanix.easymarkets.com.screens.notificationsettings.NotificationsActivity;
import beltanix.easymarkets.com.screens.reports.ActivityReports;
import beltanix.easymarkets.com.screens.securitysettings.SecuritySettingsActivity;
import beltanix.easymarkets.com.screens.tradingticket.components.CookieRemover;
import beltanix.easymarkets.com.screens.tutorials.tutorialentryscreen.TutorialEntryActivity;
import beltanix.easymarkets.com.screens.uploaddocuments.ActivityUploadDocuments;
import beltanix.easymarkets.com.screens.withdraw.ActivityWithdraw;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;

public class SettingsRouter {
    /**
     * Hosting activity; it builds the popups and dialogs and launches the screens whose results it
     * receives through startActivityForResult.
     */
    private Activity context;
    /**
     * Kept so openDemoPopup can tell whether its last popup is still showing and skip creating a
     * second one.
     */
    private Dialog switchDemoPopup;
    /**
     * Passed to the demo popups and shown while the referral flag is pending; this class only
     * toggles its visibility.
     */
    private View progressBar;
    /**
     * Meaningful only once isReferralLoaded is true; until then, false is just the default.
     */
    private boolean isFriendReferralEnabled = false;
    private boolean isReferralLoaded = false;
    /**
     * Set when the referral action is tapped before the flag has loaded, so the setter knows to
     * replay the tap; cleared once the tap is handled.
     */
    private boolean isReferralClicked = false;
    public SettingsRouter(Activity context, View progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    /**
     * The Boolean is unboxed into a primitive field, so passing null throws a
     * NullPointerException. isReferralLoaded is set before the replay so that the nested
     * openReferralScreen call takes the loaded branch instead of recording the tap again.
     */
    public void setIsFriendReferralEnabled(Boolean isFriendReferralEnabled) {
        this.isReferralLoaded = true;
        this.isFriendReferralEnabled = isFriendReferralEnabled;
        if(this.isReferralClicked) {
            openReferralScreen();
        }
    }

    public void setPosition(int position) {
        routeScreen(position);
    }

    /**
     * Both tables map to the same actions; only the position numbers differ. Cases exist for
     * deposit, demo, withdrawal, documents, account settings, notifications, reports, contact us,
     * tutorials and security settings, and a position matching none of them does nothing.
     */
    private void routeScreen(int position) {
        if (UserManager.getInstance().isLeverageUser()) {
            switch (position) {
                case Constants.SettingsListESMA.MAKE_A_DEPOSIT:
                    openDeposit();
                    break;
                case Constants.SettingsListESMA.DEMO:
                    openDemoPopup(false);
                    break;
                case Constants.SettingsListESMA.MAKE_A_WITHDRAWAL:
                    openWithdrawal();
                    break;
                case Constants.SettingsListESMA.UPLOAD_DOCUMENTS:
                    openUploadDocuments();
                    break;
                case Constants.SettingsListESMA.ACCOUNT_SETTINGS:
                    openAccountSettings();
                    break;
                case Constants.SettingsListESMA.NOTIFICATIONS:
                    openNotifications();
                    break;
                case Constants.SettingsListESMA.REPORTS:
                    openReports();
                    break;
                case Constants.SettingsListESMA.CONTACT_US:
                    openContactUsScreen();
                    break;
                case Constants.SettingsListESMA.PLAY_TUTORIALS:
                    playTutorials();
                    break;
                case Constants.SettingsListESMA.SECURITY_SETTINGS:
                    openSecuritySettings();
                    break;
            }
        } else {
            switch (position) {
                case Constants.SettingsListNonLeverage.MAKE_A_DEPOSIT:
                    openDeposit();
                    break;
                case Constants.SettingsListNonLeverage.DEMO:
                    openDemoPopup(false);
                    break;
                case Constants.SettingsListNonLeverage.MAKE_A_WITHDRAWAL:
                    openWithdrawal();
                    break;
                case Constants.SettingsListNonLeverage.UPLOAD_DOCUMENTS:
                    openUploadDocuments();
                    break;
                case Constants.SettingsListNonLeverage.ACCOUNT_SETTINGS:
                    openAccountSettings();
                    break;
                case Constants.SettingsListNonLeverage.NOTIFICATIONS:
                    openNotifications();
                    break;
                case Constants.SettingsListNonLeverage.REPORTS:
                    openReports();
                    break;
                case Constants.SettingsListNonLeverage.CONTACT_US:
                    openContactUsScreen();
                    break;
                case Constants.SettingsListNonLeverage.PLAY_TUTORIALS:
                    playTutorials();
                    break;
                case Constants.SettingsListNonLeverage.SECURITY_SETTINGS:
                    openSecuritySettings();
                    break;
            }
        }
    }

    /**
     * The analytics event is sent before the activity check, so it is recorded even when
     * getCurrentActivity() returns null and nothing opens. Security settings, app info,
     * notifications and both platform-app handlers follow the same order.
     */
    public void openAccountSettings() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.ACCOUNT_SETTINGS);

        // Launches from getCurrentActivity() rather than the stored context; a null result skips
        // the launch.
        if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
            Intent myIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityAccountSettings.class);
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(myIntent);
        }
    }
    public void openSecuritySettings() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.SECURITY_SETTINGS);

        if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
            Intent myIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), SecuritySettingsActivity.class);
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(myIntent);
        }
    }
    public void openAppInfo() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.APP_INFO);

        if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
            Intent myIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), AppInfoActivity.class);
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(myIntent);
        }
    }
    public void openNotifications() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.NOTIFICATIONS);

        if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
            Intent myIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), NotificationsActivity.class);
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(myIntent);
        }
    }
    public void openReferralScreen() {
        // Same cooling-off and onboarding gate as the money actions; neither gated outcome shows
        // the progress bar.
        if (UserManager.getInstance().isCoolingOffPeriod() && !UserManager.getInstance().isDemoUser()) {
            new BannerConfirmPopup(context, true, null, "My_account_menu", true).show();
        } else if (UserManager.getInstance().shouldDisplayOnboardingBanner()) {
            OnboardingManager.Companion.getInstance().openOnboardingFlowScreenIfRequired();
        } else {
            // Shown before the loaded check so that a tap made before the flag arrives gives
            // feedback while it waits.
            progressBar.setVisibility(View.VISIBLE);

            // Not loaded yet: the progress bar stays visible and the tap is recorded;
            // setIsFriendReferralEnabled calls back into this method once the flag arrives.
            if(!isReferralLoaded) {
                isReferralClicked = true;
            } else {
                isReferralClicked = false;
                progressBar.setVisibility(View.GONE);
                if (isFriendReferralEnabled) {
                    // While the handler reports that action 3 still needs handling, a dialog is
                    // shown instead of the screen. Its later button does nothing, and its continue
                    // button passes action 3 to the same handler.
                    if (UserManager.getInstance().getUserActionsHandler().shouldHandleAction(3)) {
                        DialogHelper.showDialog(context.getString(R.string.refer_friend_popup_text),
                                context.getString(R.string.refer_friend_later),
                                context.getString(R.string.refer_friend_continue),
                                v -> {
                                },
                                v -> UserManager.getInstance().getUserActionsHandler().handleActionIfNeededVoid(3)
                        );
                    } else {
                        if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
                            Intent myIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), FriendReferralActivity.class);
                            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(myIntent);
                        }
                    }
                } else {
                    // With referral disabled, the same screen still opens, but with the boolean
                    // extra "key" set to true.
                    if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
                        Intent myIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), FriendReferralActivity.class);
                        myIntent.putExtra("key", true);
                        EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(myIntent);
                    }
                }
            }
        }
    }

    /**
     * The block passed to CookieRemover must return a value, so null is returned after the
     * runnable has run.
     */
    public void deleteCookiesAndRun(Runnable runnable) {
        CookieRemover.Companion.removeCookiesAndRunBlock(() -> {
            runnable.run();
            return null;
        });
    }
    /**
     * Works like deleteCookiesAndRun, but once the cookies are cleared a demo user gets the
     * proceed popup and the runnable never runs.
     */
    public void deleteCookiesAndCheckDemo(Runnable runnable) {
        CookieRemover.Companion.removeCookiesAndRunBlock(() -> {
            checkIsDemoFirst(runnable);
            return null;
        });
    }
    /**
     * Demo users get openDemoPopup(true) instead of the runnable; live users have it run at once.
     */
    public void checkIsDemoFirst(Runnable runnable) {
        if (UserManager.getInstance().isDemoUser()) {
            openDemoPopup(true);
        } else {
            runnable.run();
        }
    }
    public void openUploadDocuments() {
        if (UserManager.getInstance().isCoolingOffPeriod() && !UserManager.getInstance().isDemoUser()) {
            new BannerConfirmPopup(context, true, null, "My_account_menu", true).show();
        } else if (UserManager.getInstance().shouldDisplayOnboardingBanner()) {
            OnboardingManager.Companion.getInstance().openOnboardingFlowScreenIfRequired();
        } else {
            // The suitability check runs before cookies are cleared, and a false result ends the
            // action with nothing shown. Deposit runs the same check only after the cookie and
            // demo steps.
            if (UserManager.getInstance().getUserActionsHandler().checkSuitabilityAU()) {
                deleteCookiesAndCheckDemo(ActivityUploadDocuments::open);
            }
        }
    }
    public void openReports() {
        // Unlike the other gated actions, cookies are cleared first and the gate runs inside the
        // block. Cookies are therefore removed even when a banner or the onboarding flow replaces
        // the reports screen, and demo users are not diverted here.
        deleteCookiesAndRun(()-> {
            if (UserManager.getInstance().isCoolingOffPeriod() && !UserManager.getInstance().isDemoUser()) {
                new BannerConfirmPopup(context, true, null, "My_account_menu", true).show();
            } else if (UserManager.getInstance().shouldDisplayOnboardingBanner()) {
                OnboardingManager.Companion.getInstance().openOnboardingFlowScreenIfRequired();
            } else {
                AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.TRANSACTION_REPORT);

                Intent myIntent = new Intent(context, ActivityReports.class);
                context.startActivity(myIntent);
            }
        });
    }
    public void openWithdrawal() {
        if (UserManager.getInstance().isCoolingOffPeriod() && !UserManager.getInstance().isDemoUser()) {
            new BannerConfirmPopup(context, true, null, "My_account_menu", true).show();
        } else if (UserManager.getInstance().shouldDisplayOnboardingBanner()) {
            OnboardingManager.Companion.getInstance().openOnboardingFlowScreenIfRequired();
        } else {
            // The analytics event is sent only after the demo check passes, so demo users who get
            // the proceed popup are not counted.
            deleteCookiesAndCheckDemo(()-> {
                AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.WITHRAWAL);

                Intent myIntent = new Intent(context, ActivityWithdraw.class);
                // The result returns to the hosting activity under the same request code that
                // deposit uses.
                context.startActivityForResult(myIntent, Constants.RequestCodes.MY_ACCOUNT_WEB_VIEW_ACTIVITY);
            });
        }
    }
    public void openDeposit() {
        if (UserManager.getInstance().isCoolingOffPeriod() && !UserManager.getInstance().isDemoUser()) {
            new BannerConfirmPopup(context, true, null, "My_account_menu", true).show();
        } else if (UserManager.getInstance().shouldDisplayOnboardingBanner()) {
            OnboardingManager.Companion.getInstance().openOnboardingFlowScreenIfRequired();
        } else {
            deleteCookiesAndCheckDemo(()-> {
                // Runs only after cookies are cleared and the demo check passes; a false result
                // opens no screen and sends no event.
                if (UserManager.getInstance().getUserActionsHandler().checkSuitabilityAU()) {
                    AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.DEPOSIT, AnalyticsKeys.MyAccount.MY_ACCOUNT);

                    Intent myIntent = new Intent(context, ActivityDeposit.class);
                    context.startActivityForResult(myIntent, Constants.RequestCodes.MY_ACCOUNT_WEB_VIEW_ACTIVITY);
                }
            });
        }
    }
    public void openInternalTransfers() {
        if (UserManager.getInstance().isCoolingOffPeriod() && !UserManager.getInstance().isDemoUser()) {
            new BannerConfirmPopup(context, true, null, "My_account_menu", true).show();
        } else if (UserManager.getInstance().shouldDisplayOnboardingBanner()) {
            OnboardingManager.Companion.getInstance().openOnboardingFlowScreenIfRequired();
        } else {
            deleteCookiesAndCheckDemo(()-> {
                Intent myIntent = new Intent(context, InternalTransfersActivity.class);
                // Uses its own request code, so the hosting activity can tell a transfers result
                // apart from a deposit or withdrawal result.
                context.startActivityForResult(myIntent, Constants.RequestCodes.INTERNAL_TRANSFERS);
            });
        }
    }
    /**
     * Tutorials and help skip the gate, analytics and cookie steps and launch straight from the
     * stored activity.
     */
    public void playTutorials() {
        Intent myIntent = new Intent(context, TutorialEntryActivity.class);
        context.startActivity(myIntent);
    }
    public void openHelp() {
        Intent myIntent = new Intent(context, HelpActivity.class);
        context.startActivity(myIntent);
    }
    public void handleMt4App() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.GET_MT4);

        if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
            Intent myIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), AppInfoActivity.class);
            // Both platform handlers open the app info screen, and their extras select the MT4 or
            // MT5 variant.
            myIntent.putExtra(AppInfoActivity.IS_MT4, true);
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(myIntent);
        }
    }
    public void handleMt5App() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.GET_MT5);

        if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
            Intent myIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), AppInfoActivity.class);
            // IS_MT4 is set to false explicitly, so this intent carries IS_MT4 false and IS_MT5
            // true rather than relying on any default.
            myIntent.putExtra(AppInfoActivity.IS_MT4, false);
            myIntent.putExtra(AppInfoActivity.IS_MT5, true);
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(myIntent);
        }
    }
    public void openContactUsScreen() {
        // Here the activity check comes first, so no contact-us event is sent when
        // getCurrentActivity() returns null.
        if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.CONTACT_US);

            Intent myIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityContactUs.class);
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(myIntent);
        }
    }
    /**
     * The popup is built afresh whenever none is showing, so isProceed, the demo state and the
     * cooling-off state are read at that time. A popup that is already showing is not shown again.
     */
    public void openDemoPopup(boolean isProceed) {
        if (switchDemoPopup == null || !switchDemoPopup.isShowing()) {
            // The proceed variant comes from checkIsDemoFirst, when a demo user tries a
            // cookie-guarded action; the confirm variant comes from the menu's demo position.
            if(isProceed) {
                switchDemoPopup = new BannerProceedPopup(context, progressBar);
            } else {
                // The gated actions and openReferralScreen build their own confirm banners outside
                // this field, so the is-showing check here does not see those banners.
                switchDemoPopup = new BannerConfirmPopup(context, !UserManager.getInstance().isDemoUser(), progressBar, "My_account_menu", UserManager.getInstance().isCoolingOffPeriod());
            }
            switchDemoPopup.show();
        }
    }
}
