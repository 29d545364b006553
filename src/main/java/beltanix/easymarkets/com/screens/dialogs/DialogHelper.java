/*
 * Builds and shows the app's modal dialogs on top of whichever activity the application singleton
 * reports as current. Most helpers inflate the shared general layout, fill its body text and two
 * buttons, and attach click handlers that dismiss the dialog and then call the caller's listener
 * or start another screen. Helpers that show the dialog wrap show() in a try/catch, so a failure
 * to attach the window is logged rather than thrown. Many first guard against a missing or
 * finishing current activity or a backgrounded app, returning early or returning null. A few
 * return an unshown Dialog that the caller must show itself.
 */
package beltanix.easymarkets.com.screens.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.AppStateManager;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.Interfaces;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.baseclasses.models.PasswordExpiredErrorObject;
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.authentication.changepassword.ui.activities.ChangePasswordActivity;
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity;
import beltanix.easymarkets.com.screens.biometric.BiometricActivity;
import beltanix.easymarkets.com.screens.biometric.BiometricLoginActivity;
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs;
import beltanix.easymarkets.com.screens.deposit.ActivityDeposit;
import beltanix.easymarkets.com.screens.tradingticket.components.CookieRemover;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import timber.log.Timber;

/**
 * Holds only static factory methods and keeps no fields, so each call builds a new Dialog and
 * nothing tracks dialogs already on screen.
 */
public class DialogHelper {

    /**
     * Shows an error with a single localized OK button. It falls back to the literal "OK" when
     * context is null, but showCustomDialog then returns without showing anything because it
     * rejects a null context.
     */
    public static void showCustomOkDialog(Context context, ErrorObject e) {
        String okText = "OK";
        if (context != null) {
            okText = context.getString(R.string.ok);
        }
        showCustomDialog(context, e, okText, null, false, null);
    }

    /**
     * Same as the previous overload but forwards listener, which receives true when OK is tapped;
     * the right button stays hidden unless the error asks for a contact-us button.
     */
    public static void showCustomOkDialog(Context context, ErrorObject e, Interfaces.OnDialogClicked listener) {
        String okText = "OK";
        if (context != null) {
            okText = context.getString(R.string.ok);
        }
        showCustomDialog(context, e, okText, null, false, listener);
    }

    /**
     * Calls context.getString directly, so context must be non-null here. cancelable is passed as
     * false, the same value the other OK overloads pass.
     */
    public static void showCustomOkDialogNotCancelable(Context context, ErrorObject e) {
        showCustomDialog(context, e, context.getString(R.string.ok), null, false, null);
    }

    /**
     * Offers a cancel button and an add-funds button for an error, using the general layout. It
     * needs a current activity that is not finishing and a non-null context; otherwise it only
     * logs and returns.
     */
    public static void showAddFundsDialog(Context context, ErrorObject error) {

        // The two activity lookups go through different accessors on the application singleton,
        // and isFinishing() is called on the second, so both must yield an activity.
        if (EasyMarketsApplication.getInstance().getCurrentActivity() == null
                || EasyMarketsApplication.getInstance().getActivityListener().getCurrentActivity().isFinishing() || context == null) {

            Timber.e("not showing dialog");
            return;
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_general);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Not cancelable, so back presses and outside taps cannot close it; only the two buttons
        // dismiss it.
        dialog.setCancelable(false);

        dialog.setTitle(null);

        TextView dialogErrorNumber = dialog.findViewById(R.id.dialog_errornumber);

        String errorMessageWithoutPct = error.getErrorTitle();
        if (error.isOre) {
            errorMessageWithoutPct = errorMessageWithoutPct.replace("#", "");
        }
        // The body shows the error text parsed as HTML. It is filled when Utils.isStringValid
        // accepts either the ID or the text, so an error with an ID but null text gets an empty
        // body instead of the layout's default text.
        if (Utils.isStringValid(error.getErrorID()) || Utils.isStringValid(error.getErrorText())) {
            TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
            dialogTitle.setText(Html.fromHtml(error.getErrorText() != null ? error.getErrorText() : ""));
        }

        TextView dialogButton1 = dialog.findViewById(R.id.dialog_button1);
        // The left button is the cancel action, tinted light green; its label comes from the
        // current activity's resources rather than from context.
        dialogButton1.setTextColor(ContextCompat.getColor(EasyMarketsApplication.getInstance().getApplicationContext(), R.color.light_green));
        dialogButton1.setText(EasyMarketsApplication.getInstance().getCurrentActivity().getString(R.string.dialog_cancel));

        TextView dialogButton2 = dialog.findViewById(R.id.dialog_button2);
        dialogButton2.setText(EasyMarketsApplication.getInstance().getString(R.string.add_funds));

        // One listener serves both buttons. It branches on the view ID, and every path ends in
        // dismiss(), so cancel simply closes the dialog.
        View.OnClickListener onClickListener = v -> {
            if (v.getId() == R.id.dialog_button2) {
                // The deposit screen is opened inside the block handed to
                // CookieRemover.removeCookiesAndRunBlock, and only when the user actions handler's
                // suitability check passes. It is started from whatever activity is current when
                // the block runs, not from the dialog's context.
                CookieRemover.Companion.removeCookiesAndRunBlock(() -> {
                    if (UserManager.getInstance().getUserActionsHandler().checkSuitabilityAU())
                        EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityDeposit.class));
                    return null;
                });
            }
            dialog.dismiss();
        };
        dialogButton1.setOnClickListener(onClickListener);
        dialogButton2.setOnClickListener(onClickListener);

        // show() can fail, for example when the activity's window is no longer valid; the
        // exception is only logged.
        try {
            dialog.show();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * General error dialog. The left label is leftButtonText unless the error requests an update
     * button. The right button appears when rightButtonText is non-empty or the error requests
     * contact-us. listener gets true for the left button and false for the right, before any
     * screen the error requires is started.
     */
    public static void showCustomDialog(final Context context, final ErrorObject errorObject, String leftButtonText, String rightButtonText, boolean cancelable, final Interfaces.OnDialogClicked listener) {
        if (EasyMarketsApplication.getInstance().getCurrentActivity() == null
                || EasyMarketsApplication.getInstance().getActivityListener().getCurrentActivity().isFinishing()
                || context == null) {
            Timber.e("not showing dialog");
            return;
        }

        // The dialog is built on the passed context, not on the current activity checked above, so
        // the caller's context is the window owner.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_general);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(cancelable);

        dialog.setTitle(null);

        TextView dialogErrorNumber = dialog.findViewById(R.id.dialog_errornumber);
        // The ID, title and text are each logged only when non-null, so the log shows which fields
        // the error carried.
        if (errorObject.getErrorID() != null) {
            Timber.d("id: %s", errorObject.getErrorID());
        }
        if (errorObject.getErrorTitle() != null) {
            Timber.d("title: %s", errorObject.getErrorTitle());
        }
        if (errorObject.getErrorText() != null) {
            Timber.d("text: %s", errorObject.getErrorText());
        }

        if (errorObject.showContactUsButton()) {
            String errorMessageWithoutPct = errorObject.getErrorTitle();
            if (errorObject.isOre) {
                errorMessageWithoutPct = errorMessageWithoutPct.replace("#", "");
            }
        }

        // Same rule as showAddFundsDialog: the body is filled when the ID or text is valid, and a
        // null text becomes an empty string before HTML parsing.
        if (Utils.isStringValid(errorObject.getErrorID()) || Utils.isStringValid(errorObject.getErrorText())) {
            TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
            dialogTitle.setText(Html.fromHtml(errorObject.getErrorText() != null ? errorObject.getErrorText() : ""));
        }

        TextView dialogButton1 = dialog.findViewById(R.id.dialog_button1);
        dialogButton1.setTextColor(ContextCompat.getColor(EasyMarketsApplication.getInstance().getApplicationContext(), R.color.light_green));
        // An update-type error replaces the caller's left label with the update label. The same
        // flag later makes that button open the download page through an ACTION_VIEW intent.
        if (errorObject.showUpdateButton()) {
            dialogButton1.setText(R.string.version_update_dialog_screen_ok);
        } else {
            dialogButton1.setText(leftButtonText);
        }

        TextView dialogButton2 = dialog.findViewById(R.id.dialog_button2);

        // Null or empty right text hides both the second button and the divider, leaving only the
        // left button.
        if (rightButtonText != null && rightButtonText.length() > 0) {
            dialogButton2.setText(rightButtonText);
        } else {
            dialogButton2.setVisibility(View.GONE);
            dialog.findViewById(R.id.dialog_buttons_divider).setVisibility(View.GONE);
        }

        // Runs after the visibility choice above, so a contact-us error forces the right button
        // and divider back on and overrides rightButtonText. For example, rightButtonText null
        // plus showContactUsButton() true still yields a visible button labelled with the
        // contact_us string.
        if (errorObject.showContactUsButton()) {
            dialogButton2.setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.dialog_buttons_divider).setVisibility(View.VISIBLE);
            dialogButton2.setText(context.getResources().getString(R.string.contact_us));
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching on view IDs lets both buttons share this one listener, and the
                // dismiss() after the switch runs for either button.
                switch (v.getId()) {
                    case R.id.dialog_button1:
                        if (listener != null) {
                            // The listener is told before any navigation starts, so it sees the
                            // click even when the button also launches another screen.
                            listener.onDialogClicked(true);
                        }
                        if (errorObject.showUpdateButton()) {
                            // The intent carries no new-task flag, so context must be an activity
                            // context for startActivity to succeed.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/mobile/apk/")));
                        }
                        // A password-expired error also sends the user to the change-password
                        // screen when its shouldGoToChangePassword() returns true. That intent is
                        // built from the current activity but launched through context.
                        if (errorObject instanceof PasswordExpiredErrorObject) {
                            if (((PasswordExpiredErrorObject) errorObject).shouldGoToChangePassword()) {
                                context.startActivity(new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ChangePasswordActivity.class));
                            }
                        }
                        break;
                    case R.id.dialog_button2:
                        if (listener != null) {
                            listener.onDialogClicked(false);
                        }
                        // Contact-us navigation is launched from the current activity, not from
                        // context.
                        if (errorObject.showContactUsButton()) {
                            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityContactUs.class));
                        }
                        break;
                }

                dialog.dismiss();
            }
        };
        dialogButton1.setOnClickListener(onClickListener);
        dialogButton2.setOnClickListener(onClickListener);
        try {
            dialog.show();
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    /**
     * Asks the user to confirm logging out. Cancel only dismisses, while OK runs the caller's
     * listener directly with no dismiss around it, so that listener must dismiss the returned
     * dialog if it should close. Returns the shown dialog, or null when there is no current
     * activity or show() throws.
     */
    public static Dialog showLogOutConfirmationDialog(View.OnClickListener onClickListener) {
        if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
            Context context = EasyMarketsApplication.getInstance().getCurrentActivity();
            final Dialog dialog = new Dialog(EasyMarketsApplication.getInstance().getCurrentActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_general);

            TextView logOutDialogMessage = dialog.findViewById(R.id.dialog_title);
            logOutDialogMessage.setText(context.getString(R.string.log_out_confirmation_popup_text));

            TextView dialogButton1 = dialog.findViewById(R.id.dialog_button1);
            dialogButton1.setTextColor(ContextCompat.getColor(EasyMarketsApplication.getInstance().getApplicationContext(), R.color.light_green));
            dialogButton1.setText(context.getString(R.string.dialog_cancel));
            // After dismissing, the button disables itself, so further taps on it do nothing.
            dialogButton1.setOnClickListener(v -> {
                dialog.dismiss();
                dialogButton1.setEnabled(false);
            });

            TextView dialogButton2 = dialog.findViewById(R.id.dialog_button2);
            dialogButton2.setText(context.getString(R.string.ok));
            dialogButton2.setOnClickListener(onClickListener);

            try {
                dialog.show();

                return dialog;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Builds the allow-notifications prompt without showing it, so the caller must call show(). It
     * uses the current activity with no null check, so a current activity must exist. It is not
     * cancelable, so one of the two buttons has to be tapped.
     */
    public static Dialog showNotificationsDialog() {
        final Dialog dialog = new Dialog(EasyMarketsApplication.getInstance().getCurrentActivity());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_allow_notifications);
        dialog.getWindow()
                .setBackgroundDrawable(
                        ContextCompat.getDrawable(EasyMarketsApplication.getInstance(),
                                R.drawable.white_rounded_view));

        View allowButton = dialog.findViewById(R.id.tv_notifs_allow);

        View dontAllowButton = dialog.findViewById(R.id.tv_notifs_dont_allow);

        // Each button disables itself after its first tap, so a quick double tap cannot store the
        // choice twice.
        allowButton.setOnClickListener(v -> {
            setNotificationsPrefs(true, dialog);
            allowButton.setEnabled(false);
        });

        dontAllowButton.setOnClickListener(v -> {
            setNotificationsPrefs(false, dialog);
            dontAllowButton.setEnabled(false);
        });

        return dialog;
    }

    /**
     * Dismisses the prompt and stores the choice under the "notifs" key. The second write replaces
     * the first, so the stored value is setRegistered; for example, tapping don't-allow leaves
     * false.
     */
    private static void setNotificationsPrefs(boolean setRegistered, Dialog dialog) {
        dialog.dismiss();
        SharedPreferencesManager.Companion.getInstance().setBoolean("notifs", true);
        SharedPreferencesManager.Companion.getInstance().setBoolean("notifs", setRegistered);
    }


    /**
     * Builds, but does not show, the no-connection dialog on the current activity. It returns null
     * when there is no current activity, when that activity is finishing, or when the app is in
     * the background, so callers must null-check. It is not cancelable, so only a successful retry
     * closes it.
     */
    public static Dialog createNoInternetConnectionDialog() {
        if (EasyMarketsApplication.getInstance().getCurrentActivity() == null
                || EasyMarketsApplication.getInstance().getActivityListener().getCurrentActivity().isFinishing()
                || EasyMarketsApplication.getInstance().getActivityListener().isAppInBackground()) {
            return null;
        }

        final Dialog dialog = new Dialog(EasyMarketsApplication.getInstance().getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_no_internet_connection);

        dialog.setCancelable(false);

        // The window can be null, so the background and sizing are applied only when it exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow()
                    .setBackgroundDrawable(ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), R.drawable.white_rounded_view));

            // Size the window to the measured content of the root view
            View root = dialog.findViewById(R.id.no_internet_connection_root_view);
            // Measuring with UNSPECIFIED specs on both axes lets the root report the size its
            // content wants with no parent limit. The window is then set to exactly that size
            // instead of the default dialog width.
            root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = root.getMeasuredWidth();
            int height = root.getMeasuredHeight();
            dialog.getWindow().setLayout(width, height);
        }

        View tryAgain = dialog.findViewById(R.id.no_internet_connection_dialog_try_again);
        if (tryAgain != null) {
            // Retry hides the dialog only when the application reports the network as available;
            // otherwise the tap does nothing. hide() keeps the Dialog alive, so the caller can
            // show the same instance again.
            tryAgain.setOnClickListener(v -> {
                if (EasyMarketsApplication.getInstance().isNetworkAvailable()) {
                    dialog.hide();
                }
            });
        }

        return dialog;
    }

    /**
     * Asks whether to leave account settings. Leave reports true and Stay reports false, each
     * after dismissing. listener must be non-null because both handlers call it without a check.
     * Nothing happens when there is no current activity.
     */
    public static void createAccountSettingsDialog(final Interfaces.OnDialogClicked listener) {
        if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
            final Dialog dialog = new Dialog(EasyMarketsApplication.getInstance().getCurrentActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_general);

            TextView logOutDialogMessage = dialog.findViewById(R.id.dialog_title);
            logOutDialogMessage.setText(EasyMarketsApplication.getInstance().getString(R.string.account_settings_leave_popup));

            TextView dialogButton1 = dialog.findViewById(R.id.dialog_button1);
            // Leave is set to normal weight and Stay to bold, so the two choices differ visually.
            dialogButton1.setTypeface(null, Typeface.NORMAL);
            dialogButton1.setText(EasyMarketsApplication.getInstance().getString(R.string.account_settings_leave));
            dialogButton1.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onDialogClicked(true);
            });

            TextView dialogButton2 = dialog.findViewById(R.id.dialog_button2);
            dialogButton2.setTypeface(null, Typeface.BOLD);
            dialogButton2.setText(EasyMarketsApplication.getInstance().getString(R.string.account_settings_stay));
            dialogButton2.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onDialogClicked(false);
            });

            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows DemoUsersDialogFragment through the activity's support fragment manager, using its
     * class name as the tag so the manager can find it later by that tag.
     */
    public static void showSwitchFromDemoUserDialog(FragmentActivity context) {
            DemoUsersDialogFragment dialog = new DemoUsersDialogFragment();
            dialog.show(context.getSupportFragmentManager(), "DemoUsersDialogFragment");
    }


    /**
     * Shows a non-cancelable something-went-wrong message whose only button resets the app through
     * AppStateManager. It skips when the app is in the background or the current activity is
     * finishing. context is not checked, so it must be non-null.
     */
    public static void showSlowInternetDialog(final Context context) {

        if (EasyMarketsApplication.getInstance().getActivityListener().isAppInBackground()
                || EasyMarketsApplication.getInstance().getActivityListener().getCurrentActivity().isFinishing()) {
            return;
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_general);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setTitle(null);
        dialog.setCancelable(false);

        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        dialogTitle.setText(EasyMarketsApplication.getInstance().getString(R.string.something_went_wrong_dialog));

        TextView dialogButton1 = dialog.findViewById(R.id.dialog_button1);
        dialogButton1.setTextColor(ContextCompat.getColor(EasyMarketsApplication.getInstance().getApplicationContext(), R.color.light_green));
        dialogButton1.setText(EasyMarketsApplication.getInstance().getString(R.string.ok));

        TextView dialogButton2 = dialog.findViewById(R.id.dialog_button2);
        dialogButton2.setVisibility(View.GONE);

        // The click clears its own listener first, so a second tap cannot start the reset again;
        // the dialog is not dismissed here.
        dialogButton1.setOnClickListener(v -> {
            dialogButton1.setOnClickListener(null);
            AppStateManager.resetAppAfterInitialFlowFailed();
        });


        try {
            dialog.show();
        } catch (Exception e) {
            Timber.e("Crash caught when trying to activate slow internet dialog_general");
        }
    }

    /**
     * Single-button dialog whose body keeps the spans of messageSpannableString.
     * showDialogWithURls receives a null left title, so the left button is hidden and only
     * buttonTitle runs onClickListener. Returns null under the same background or no-activity
     * conditions.
     */
    public static Dialog showDialogWithBodySpannableString(SpannableString messageSpannableString, String buttonTitle, final View.OnClickListener onClickListener) {
        return showDialogWithURls(messageSpannableString, null, buttonTitle, null, onClickListener);
    }

    /**
     * Two-button message dialog on the current activity; it returns without showing when the app
     * is in the background or there is no current activity. A null buttonLeftTitle hides the left
     * button, while the right button is always shown, even with a null title.
     */
    public static void showDialog(String message, String buttonLeftTitle, String buttonRightTitle, final View.OnClickListener onClickListener1, final View.OnClickListener onClickListener2) {
        if (EasyMarketsApplication.getInstance().getActivityListener().isAppInBackground()
                || EasyMarketsApplication.getInstance().getCurrentActivity() == null) {
            return;
        }

        final Dialog dialog = new Dialog(EasyMarketsApplication.getInstance().getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_general);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);
        dialog.setTitle(null);

        TextView bodyTextView = dialog.findViewById(R.id.dialog_title);
        bodyTextView.setText(message);

        TextView dialogButton1 = dialog.findViewById(R.id.dialog_button1);
        dialogButton1.setTextColor(ContextCompat.getColor(EasyMarketsApplication.getInstance().getApplicationContext(), R.color.light_green));
        if (buttonLeftTitle == null) {
            dialogButton1.setVisibility(View.GONE);
        } else {
            dialogButton1.setText(buttonLeftTitle);
            // Each button dismisses first and then calls its optional listener, so a listener that
            // opens another dialog does so after this one has been dismissed.
            dialogButton1.setOnClickListener(v -> {
                dialog.dismiss();
                if (onClickListener1 != null) {
                    onClickListener1.onClick(v);
                }
            });
        }

        TextView dialogButton2 = dialog.findViewById(R.id.dialog_button2);
        dialogButton2.setText(buttonRightTitle);
        dialogButton2.setOnClickListener(v -> {
            dialog.dismiss();
            if (onClickListener2 != null) {
                onClickListener2.onClick(v);
            }
        });

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showDialog, but the body is a SpannableString and the shown dialog is returned,
     * or null when the guard fails.
     */
    private static Dialog showDialogWithURls(SpannableString message, String buttonLeftTitle, String buttonRightTitle, final View.OnClickListener onClickListener1, final View.OnClickListener onClickListener2) {
        if (EasyMarketsApplication.getInstance().getActivityListener().isAppInBackground()
                || EasyMarketsApplication.getInstance().getCurrentActivity() == null) {
            return null;
        }

        final Dialog dialog = new Dialog(EasyMarketsApplication.getInstance().getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_general);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);
        dialog.setTitle(null);

        TextView bodyTextView = dialog.findViewById(R.id.dialog_title);
        bodyTextView.setText(message);
        // LinkMovementMethod makes clickable spans inside the message respond to taps; without it,
        // links would render but not react.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView dialogButton1 = dialog.findViewById(R.id.dialog_button1);
        dialogButton1.setTextColor(ContextCompat.getColor(EasyMarketsApplication.getInstance().getApplicationContext(), R.color.light_green));
        if (buttonLeftTitle == null) {
            dialogButton1.setVisibility(View.GONE);
        } else {
            dialogButton1.setText(buttonLeftTitle);
            dialogButton1.setOnClickListener(v -> {
                dialog.dismiss();
                if (onClickListener1 != null) {
                    onClickListener1.onClick(v);
                }
            });
        }

        TextView dialogButton2 = dialog.findViewById(R.id.dialog_button2);
        dialogButton2.setText(buttonRightTitle);
        dialogButton2.setOnClickListener(v -> {
            dialog.dismiss();
            if (onClickListener2 != null) {
                onClickListener2.onClick(v);
            }
        });

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * Cancelable dialog with three actions on the dialog_three layout. The first action calls its
     * listener but leaves the dialog open, while the second and third dismiss before calling
     * theirs. Those two are underlined and can carry an icon.
     */
    public static Dialog showThreeActionDialog(SpannableString messageSpannableString,
                                               String buttonTitle1, int drawableRes1, final View.OnClickListener onClickListener1,
                                               String buttonTitle2, int drawableRes2, final View.OnClickListener onClickListener2,
                                               String buttonTitle3, int drawableRes3, final View.OnClickListener onClickListener3) {
        if (EasyMarketsApplication.getInstance().getActivityListener().isAppInBackground()
                || EasyMarketsApplication.getInstance().getCurrentActivity() == null) {
            return null;
        }

        final Dialog dialog = new Dialog(EasyMarketsApplication.getInstance().getCurrentActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_three);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(true);
        dialog.setTitle(null);

        TextView bodyTextView = dialog.findViewById(R.id.dialog_title);
        bodyTextView.setText(messageSpannableString);
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView button1 = dialog.findViewById(R.id.dialog_button1);
        TextView button2 = dialog.findViewById(R.id.dialog_button2);
        TextView button3 = dialog.findViewById(R.id.dialog_button3);

        button1.setText(buttonTitle1);
        button1.setOnClickListener(v -> {
            if (onClickListener1 != null) {
                onClickListener1.onClick(v);
            }
        });

        button2.setText(buttonTitle2);
        button2.setPaintFlags(button2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A resource ID of 0 or below skips the icon; otherwise the drawable is placed to the
        // right of the text at its intrinsic size.
        if (drawableRes2 > 0) {
            button2.setCompoundDrawablesWithIntrinsicBounds(null, null, EasyMarketsApplication.getInstance().getCurrentActivity().getDrawable(drawableRes2), null);
        }
        button2.setOnClickListener(v -> {
            dialog.dismiss();
            if (onClickListener2 != null) {
                onClickListener2.onClick(v);
            }
        });

        button3.setText(buttonTitle3);
        button3.setPaintFlags(button3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (drawableRes3 > 0) {
            button3.setCompoundDrawablesWithIntrinsicBounds(null, null, EasyMarketsApplication.getInstance().getCurrentActivity().getDrawable(drawableRes3), null);
        }
        button3.setOnClickListener(v -> {
            dialog.dismiss();
            if (onClickListener3 != null) {
                onClickListener3.onClick(v);
            }
        });

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * Builds, without showing, a non-cancelable prompt leading to security settings or to adding a
     * phone. When the current activity is the social-login screen or either biometric screen, the
     * returned Dialog has no content set. Each button disables itself and then calls its listener,
     * and neither one dismisses, so listeners must do that.
     */
    public static Dialog showSecuritySettingChangedDialog(final View.OnClickListener securityClickListener, final View.OnClickListener addPhoneClickListener) {

        boolean isActivitySocialLogin = EasyMarketsApplication.getInstance().getCurrentActivity() instanceof SocialLoginActivity;
        boolean isActivityBiometric = EasyMarketsApplication.getInstance().getCurrentActivity() instanceof BiometricActivity;
        boolean isActivityBiometricLogin = EasyMarketsApplication.getInstance().getCurrentActivity() instanceof BiometricLoginActivity;
        final Dialog dialog = new Dialog(EasyMarketsApplication.getInstance().getCurrentActivity());
        if (!isActivitySocialLogin && !isActivityBiometric && !isActivityBiometricLogin) {
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_show_security_setting_change);
            dialog.getWindow()
                    .setBackgroundDrawable(
                            ContextCompat.getDrawable(EasyMarketsApplication.getInstance(),
                                    R.drawable.white_rounded_view));

            // The layout reuses the tv_notifs IDs: the allow view runs addPhoneClickListener and
            // the don't-allow view runs securityClickListener.
            View allowButton = dialog.findViewById(R.id.tv_notifs_allow);

            View dontAllowButton = dialog.findViewById(R.id.tv_notifs_dont_allow);

            allowButton.setOnClickListener(v -> {
                allowButton.setEnabled(false);
                if (addPhoneClickListener != null) {
                    addPhoneClickListener.onClick(v);
                }
            });

            dontAllowButton.setOnClickListener(v -> {
                dontAllowButton.setEnabled(false);
                if (securityClickListener != null) {
                    securityClickListener.onClick(v);
                }
            });
        }

        return dialog;
    }

    /**
     * Plain-text variant of showCustomDialog with the same guards. The body is set from message,
     * listener receives true for the left button and false for the right, and the right button and
     * divider are hidden when rightButtonText is null or empty.
     */
    public static void showCustomMessageDialog(final Context context, final String message, String leftButtonText, String rightButtonText, boolean cancelable, final Interfaces.OnDialogClicked listener) {
        if (EasyMarketsApplication.getInstance().getCurrentActivity() == null
                || EasyMarketsApplication.getInstance().getActivityListener().getCurrentActivity().isFinishing()
                || context == null) {
            return;
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_general);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(cancelable);

        dialog.setTitle(null);

        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        dialogTitle.setVisibility(View.VISIBLE);
        dialogTitle.setText(message);

        TextView dialogButton1 = dialog.findViewById(R.id.dialog_button1);
        dialogButton1.setTextColor(ContextCompat.getColor(EasyMarketsApplication.getInstance().getApplicationContext(), R.color.light_green));
        dialogButton1.setText(leftButtonText);

        TextView dialogButton2 = dialog.findViewById(R.id.dialog_button2);

        if (rightButtonText != null && rightButtonText.length() > 0) {
            dialogButton2.setText(rightButtonText);
        } else {
            dialogButton2.setVisibility(View.GONE);
            dialog.findViewById(R.id.dialog_buttons_divider).setVisibility(View.GONE);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_button1:
                        if (listener != null) {
                            listener.onDialogClicked(true);
                        }
                        break;
                    case R.id.dialog_button2:
                        if (listener != null) {
                            listener.onDialogClicked(false);
                        }
                        break;
                }

                dialog.dismiss();
            }
        };
        dialogButton1.setOnClickListener(onClickListener);
        dialogButton2.setOnClickListener(onClickListener);

        try {
            dialog.show();
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    /**
     * The localized OK text becomes the left button and okText is passed as rightButtonText. For
     * example, okText "Retry" gives OK on the left and Retry on the right, while a null or empty
     * okText leaves only OK.
     */
    public static void showCustomOkDialog(Context context, String message, String okText, final Interfaces.OnDialogClicked listener) {
        String defaultOkText = "OK";
        if (context != null) {
            defaultOkText = context.getString(R.string.ok);
        }

        showCustomMessageDialog(context, message, defaultOkText, okText, false, listener);
    }
}
