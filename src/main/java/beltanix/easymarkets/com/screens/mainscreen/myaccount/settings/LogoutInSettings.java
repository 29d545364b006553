/*
 * Wires an underlined text button to logout. A tap shows a confirmation dialog. Confirming it
 * records the logout in preferences, updates the push login status, fires the logout observable,
 * shows the progress view, logs an analytics event, disables the confirm button and resets the
 * app. The dialog is held only through a weak reference, so closeLogOutDialogIfOpen can dismiss it
 * without keeping it alive.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.settings;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import beltanix.easymarkets.com.application.AppStateManager;
import beltanix.easymarkets.com.application.NewOneSignalManager;
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager;
import beltanix.easymarkets.com.newarch.observables.LogoutEventObservable;
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;

import java.lang.ref.WeakReference;

public class LogoutInSettings {

    private SocialLoginManager socialLoginManager;

    private View progressBar;

    private WeakReference<Dialog> logOutDialog;

    public LogoutInSettings(TextView button, SocialLoginManager manager, View progressBar) {
        socialLoginManager = manager;
        this.progressBar = progressBar;
        // OR-ing the flag adds the underline and keeps the paint flags already set.
        button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        button.setOnClickListener(view -> logOut());
    }

    private void logOut() {
        Dialog dialog = DialogHelper.showLogOutConfirmationDialog(clickedButton -> {
            SharedPreferencesManager.Companion.getInstance().setBoolean("user_has_logged_out", true);
            NewOneSignalManager.Companion.updateOneSignalLoggedInStatus(false);
            LogoutEventObservable.INSTANCE.send();
            progressBar.setVisibility(View.VISIBLE);
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT,
                    AnalyticsKeys.MyAccount.LOGOUT);
            // Disabling the confirm button stops a second tap from starting the reset again while
            // it runs.
            clickedButton.setEnabled(false);
            SharedPreferencesManager.Companion.getInstance().setInt("last_login_medium", 0);
            AppStateManager.resetAppAndLogoutUser(socialLoginManager, progressBar);
        });
        // When the helper returns null, nothing is stored and any earlier reference stays as it
        // was.
        if (dialog != null) {
            logOutDialog = new WeakReference<>(dialog);
        }
    }

    public void closeLogOutDialogIfOpen() {
        if (logOutDialog != null && logOutDialog.get() != null) {
            logOutDialog.get().dismiss();
        }
    }
}
