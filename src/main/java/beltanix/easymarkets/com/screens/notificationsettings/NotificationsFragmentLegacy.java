/*
 * Legacy notification settings screen that acts as a passive view for
 * NotificationsPresenterLegacy. The fragment forwards lifecycle events and switch changes to the
 * presenter. The presenter calls back through the ViewContract.IView methods to toggle progress
 * and views, set switch states, show dialogs or close. The instrument switches are built only when
 * the presenter calls initializeViews. Whether notifications are allowed in the system is cached
 * on create and on every resume. A default-instruments list is also fetched, but its result is
 * only logged.
 */
package beltanix.easymarkets.com.screens.notificationsettings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory;
import beltanix.easymarkets.com.newarch.networkmodules.DefaultNotificationInstrumentsModule;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.sdkintegrations.pushnotifications.NotificationsUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is its own change listener for every switch, so any setChecked call that changes a
 * state also reaches onCheckedChanged once listeners are attached.
 */
@Deprecated
public class NotificationsFragmentLegacy extends Fragment implements CompoundButton.OnCheckedChangeListener, ViewContract.IView {

    /**
     * Maps each instrument switch to the lowercase key sent to the presenter. It stays null until
     * initializeViews runs, and the enable and disable methods check for that.
     */
    private HashMap<CompoundButton, String> currencyPairSwitches;
    private CompoundButton marketAlertsSwitch;
    private CompoundButton announcementsSwitch;
    /**
     * Created in onViewCreated and cleared in onDetach, so callbacks that arrive later skip their
     * work when it is null.
     */
    private NotificationsPresenterLegacy mPresenter;
    private View progressBar;
    private View pushNotificationsView;

    private View rootView;
    private CompoundButton stopLossSwitch;
    /**
     * Cached system setting that the presenter reads through areNotificationsEnabledInSystem.
     */
    private boolean arePushNotificationsEnabledInSystem;

    public NotificationsFragmentLegacy() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications_legacy, container, false);
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.MyAccount.NOTIFICATIONS);
        // Read here so the value is ready before the presenter starts in onViewCreated.
        arePushNotificationsEnabledInSystem = NotificationsUtils.areNotificationsEnabled(getContext());
        // Kept so initializeViews can look up the instrument switches later.
        rootView = view;
        return view;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All views are looked up before the presenter starts, because start may call back into
        // view methods that use them.
        pushNotificationsView = view.findViewById(R.id.push_notifications_settings_layout);
        progressBar = view.findViewById(R.id.push_notifications_data_loader_progressbar);
        marketAlertsSwitch = view.findViewById(R.id.push_notifications_market_alerts_switch);
        announcementsSwitch = view.findViewById(R.id.push_notifications_check_box_announcements);
        stopLossSwitch = view.findViewById(R.id.push_notifications_check_box_stoploss);
        mPresenter = new NotificationsPresenterLegacy(this);

        mPresenter.start();

        DefaultNotificationInstrumentsModule defaultNotificationInstrumentsModule = new DefaultNotificationInstrumentsModule();
        defaultNotificationInstrumentsModule.provideApiInterface(EasyMarketsApiFactory.INSTANCE.getApi());
        // Only the size and each entry of the list, or the error message, are logged, and no
        // switch changes.
        defaultNotificationInstrumentsModule.fetchDefaultNotificationInstruments(new DefaultNotificationInstrumentsModule.Listener() {
            @Override
            public void onDefaultNotificationInstrumentsList(@NotNull ArrayList<String> list) {
                Log.d("default_notifications", "on response = " + list.size());
                for (String instrument : list) {
                    Log.d("default_notifications", "-> " + instrument);

                }
            }

            @Override
            public void onDefaultNotificationInstrumentsError(@NotNull String errorMessage) {
                Log.d("default_notifications", "on error = " + errorMessage);
            }
        });
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the presenter makes the guarded switch and lifecycle callbacks do nothing after
        // the fragment is detached.
        mPresenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read because the user may have changed the system setting while away, for example
        // through the settings dialog, before the presenter is told about the return.
        arePushNotificationsEnabledInSystem = NotificationsUtils.areNotificationsEnabled(getContext());
        if (mPresenter != null) {
            mPresenter.onReturnedFromBackground();
        }
    }

    @Override
    public void onPause() {
        if (mPresenter != null) {
            mPresenter.onViewClose();
        }
        super.onPause();
    }


    private void setSwitches(View rootView) {

        // Builds a fresh map of 18 instrument switches each time it is called.
        currencyPairSwitches = new HashMap<>();
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_eurusd), "eurusd");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_gbpusd), "gbpusd");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_usdjpy), "usdjpy");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_audusd), "audusd");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_usdcad), "usdcad");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_usdchf), "usdchf");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_btcusd), "btcusd");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_xrpusd), "xrpusd");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_ethusd), "ethusd");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_xauusd), "xauusd");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_xagusd), "xagusd");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_daxeur), "daxeur");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_ftsgbp), "ftsgbp");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_dowusd), "dowusd");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_ndqusd), "ndqusd");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_spiusd), "spiusd");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_oilusd), "oilusd");
        currencyPairSwitches.put(rootView.findViewById(R.id.push_notifications_check_box_brtusd), "brtusd");

        // Initial states are applied before any listener is attached, so these setChecked calls do
        // not send changes back to the presenter.
        for (Map.Entry<CompoundButton, String> map : currencyPairSwitches.entrySet()) {
            if (mPresenter != null) {
                map.getKey().setChecked(mPresenter.isPairInitialStateChecked(map.getValue()));
            }
        }

        for (Map.Entry<CompoundButton, String> map : currencyPairSwitches.entrySet()) {
            map.getKey().setOnCheckedChangeListener(this);
        }

        marketAlertsSwitch.setOnCheckedChangeListener(this);
        announcementsSwitch.setOnCheckedChangeListener(this);
        stopLossSwitch.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mPresenter != null) {
            // Instrument switches are found through the map lookup. The three main switches are
            // matched by identity, and only the market alerts switch sends an analytics ON or OFF
            // event.
            if (currencyPairSwitches.containsKey(buttonView)) {
                mPresenter.onPairChecked(currencyPairSwitches.get(buttonView), buttonView.isChecked());
            } else if (buttonView == marketAlertsSwitch) {
                if (marketAlertsSwitch.isChecked()) {
                    mPresenter.onMarketAlertsSwitchChecked();
                } else {
                    mPresenter.onMarketAlertsSwitchUnchecked();
                }
                AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.NOTIFICATIONS, isChecked ? AnalyticsKeys.Login.ON : AnalyticsKeys.Login.OFF);
            } else if (buttonView == announcementsSwitch) {
                if (isChecked) {
                    mPresenter.onAnnouncementSwitchChecked();
                } else {
                    mPresenter.onAnnouncementSwitchUnchecked();
                }
            } else if (buttonView == stopLossSwitch) {
                if (isChecked) {
                    mPresenter.onStopLossSwitchChecked();
                } else {
                    mPresenter.onStopLossSwitchUnchecked();
                }
            }
        }
    }


    @Override
    public void disableAllMarketSwitches() {
        if (currencyPairSwitches != null) {
            for (CompoundButton compoundButton : currencyPairSwitches.keySet()) {
                // Once listeners are attached, unchecking a switch that was on also reports it to
                // the presenter as unchecked through onCheckedChanged.
                compoundButton.setChecked(false);
                compoundButton.setEnabled(false);
            }
        }
        if (mPresenter != null) {
            // The presenter is told when every instrument switch has been cleared and disabled.
            mPresenter.onFinishDisableAllMarketPairSwitches();
        }
    }

    @Override
    public void enableAllMarketSwitches() {
        if (currencyPairSwitches != null) {
            for (Map.Entry<CompoundButton, String> map : currencyPairSwitches.entrySet()) {
                // Restores the check only on pairs the presenter remembers, which also reports
                // each of them as checked. Every switch is then enabled.
                if (mPresenter.wasPairCheckedBefore(map.getValue())) {
                    map.getKey().setChecked(true);
                }
                map.getKey().setEnabled(true);
            }
        }
    }

    @Override
    public void setMarketAlertsNotificationCheckedStatus(boolean checked) {
        // If the state changes, the listener forwards the matching checked or unchecked call to
        // the presenter.
        marketAlertsSwitch.setChecked(checked);
    }

    @Override
    public void setAnnouncementNotificationCheckedStatus(boolean checked) {
        announcementsSwitch.setChecked(checked);
    }

    @Override
    public void setStopLossNotificationCheckedStatus(boolean checked) {
        stopLossSwitch.setChecked(checked);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void initializeViews() {
        setSwitches(rootView);
    }

    @Override
    public void displayAllNotificationViews() {
        pushNotificationsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAllNotificationViews() {
        pushNotificationsView.setVisibility(View.GONE);
    }

    @Override
    public boolean areNotificationsEnabledInSystem() {
        return arePushNotificationsEnabledInSystem;
    }

    @Override
    public void displayNotificationsAreOffInSystemDialog() {
        DialogHelper.showDialog(
                EasyMarketsApplication.getInstance().getString(R.string.notifications_off_in_settings_dialog_body),
                EasyMarketsApplication.getInstance().getString(R.string.dialog_cancel),
                EasyMarketsApplication.getInstance().getString(R.string.notifications_off_in_settings_dialog_settings_button),
                v -> turnOffMainSwitches(),
                v -> {
                    try {
                        turnOffMainSwitches();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + EasyMarketsApplication.getInstance().getPackageName()));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                    }
                }
        );
    }

    /**
     * The stop-loss switch is left unchanged, and each switch that is turned off here notifies the
     * presenter through its listener.
     */
    private void turnOffMainSwitches() {
        if (marketAlertsSwitch.isChecked()) {
            marketAlertsSwitch.setChecked(false);
        }
        if (announcementsSwitch.isChecked()) {
            announcementsSwitch.setChecked(false);
        }
    }

    @Override
    public void displayServerErrorPopup(ErrorObject errorObject) {
        // Pressing OK hands control back to the presenter.
        DialogHelper.showCustomDialog(getContext(), errorObject, EasyMarketsApplication.getInstance().getString(R.string.ok),
                null, false, dialogResult -> mPresenter.onErrorDialogOKButtonPressed());
    }


    @Override
    public boolean isMarketAlertsSwitchChecked() {
        return marketAlertsSwitch.isChecked();
    }

    @Override
    public boolean isAnnouncementSwitchChecked() {
        return announcementsSwitch.isChecked();
    }

    @Override
    public void close() {
        // Finishes the host activity at the presenter's request.
        getActivity().finish();
    }
}
