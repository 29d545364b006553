/*
 * Defines the two sides of the notification settings screen: IView exposes switch states, the
 * system notification status, dialogs and progress display, while IPresenter receives switch, pair
 * and lifecycle events and answers the view's queries about each pair's initial and earlier state.
 */
package beltanix.easymarkets.com.screens.notificationsettings;

import beltanix.easymarkets.com.baseclasses.architecture.IBasePresenter;
import beltanix.easymarkets.com.baseclasses.architecture.IBaseView;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;

interface ViewContract {

    interface IView extends IBaseView {

        /**
         * Whether the operating system lets the app show notifications; the presenter combines it
         * with each registration flag.
         */
        boolean areNotificationsEnabledInSystem();

        void setMarketAlertsNotificationCheckedStatus(boolean checked);

        void setAnnouncementNotificationCheckedStatus(boolean checked);

        void setStopLossNotificationCheckedStatus(boolean checked);

        boolean isMarketAlertsSwitchChecked();

        boolean isAnnouncementSwitchChecked();

        void displayNotificationsAreOffInSystemDialog();

        /**
         * These two act on every currency pair switch at once.
         */
        void enableAllMarketSwitches();

        void disableAllMarketSwitches();

        void close();

        void showProgressBar();

        void hideAllNotificationViews();

        void displayAllNotificationViews();

        void hideProgressBar();

        void initializeViews();

        void displayServerErrorPopup(ErrorObject errorObject);
    }

    interface IPresenter extends IBasePresenter {

        void onViewClose();

        void onMarketAlertsSwitchChecked();

        void onMarketAlertsSwitchUnchecked();

        void onAnnouncementSwitchChecked();

        void onAnnouncementSwitchUnchecked();

        void onStopLossSwitchChecked();

        void onStopLossSwitchUnchecked();

        /**
         * Queried by the view when it builds a pair switch.
         */
        boolean isPairInitialStateChecked(String currencyPairName);

        boolean wasPairCheckedBefore(String currencyPairName);

        /**
         * Called by the view once a bulk disable of pair switches is done, ending the time in
         * which unchecked pairs stay remembered.
         */
        void onFinishDisableAllMarketPairSwitches();

        void onReturnedFromBackground();

        void onPairChecked(String currencyPair, boolean checked);

        void onErrorDialogOKButtonPressed();
    }
}
