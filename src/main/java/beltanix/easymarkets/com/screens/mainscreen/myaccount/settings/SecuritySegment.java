/*
 * Drives the Facebook and Google link switches on the account screen. Profile flags come in
 * through setDataFromUserProfile, and setSecuritySwitchesLogic then installs the listeners and
 * checks the switches to match. A user toggling a switch on starts that provider's login. Toggling
 * it off logs that provider out and sends a null token for it. While an action runs the other
 * switch is disabled, and removeClickBlock enables both again.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.constants.Constants;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.EMSwitch;
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;

import timber.log.Timber;

public class SecuritySegment {

    private EMSwitch facebookSwitch;

    private EMSwitch googleSwitch;

    private ViewGroup googleSwitchLayout;

    private ViewGroup facebookSwitchLayout;

    private CustomTextView tvTitleFacebook;

    private CustomTextView tvTitleGoogle;

    /**
     * Stored by setDataFromUserProfile; when true, setSecuritySwitchesLogic checks the matching
     * switch with its first-check flag set, so the listener ignores that event.
     */
    private boolean onlyFacebook;

    private boolean onlyGmail;

    private final SocialLoginManager socialLoginManager;

    /**
     * Set when the facebook switch is checked from code, so the next checked event is ignored.
     */
    private boolean facebookFirstChecking;

    /**
     * Same as facebookFirstChecking, for the google switch.
     */
    private boolean googleFirstChecking;

    private boolean userProfileFacebook;

    private boolean userProfileGoogle;

    private final Activity activity;

    private final View progressBar;

    public SecuritySegment(View view, SocialLoginManager socialLoginManager,
                           Activity activity, View progressBar) {
        setViews(view);
        this.socialLoginManager = socialLoginManager;
        this.activity = activity;
        this.progressBar = progressBar;
        // For Spanish or Polish, both switch titles are set to text size 14.
        if (StringFormatUtils.getLanguage(activity).equals("es")
                || StringFormatUtils.getLanguage(activity).equals("pl")) {
            tvTitleFacebook.setTextSize(14F);
            tvTitleGoogle.setTextSize(14F);
        }
    }

    private void setViews(View view) {
        facebookSwitch = view.findViewById(R.id.facebook_switch);
        googleSwitch = view.findViewById(R.id.google_switch);
        googleSwitchLayout = view.findViewById(R.id.google_login_ll);
        facebookSwitchLayout = view.findViewById(R.id.facebook_login_ll);
        tvTitleFacebook = view.findViewById(R.id.tv_title_facebook);
        tvTitleGoogle = view.findViewById(R.id.tv_title_google);
    }

    public void setDataFromUserProfile(boolean userProfileFacebook, boolean userProfileGoogle,
                                       boolean onlyFacebook, boolean onlyGmail) {

        this.userProfileFacebook = userProfileFacebook;

        this.userProfileGoogle = userProfileGoogle;

        this.onlyFacebook = onlyFacebook;

        this.onlyGmail = onlyGmail;
    }

    /**
     * The callback enables both switches again, hides the progress view and shows any error in an
     * ok dialog, whether or not the request failed.
     */
    private void updateNullToken(int loginProviderDescriptor) {
        progressBar.setVisibility(View.VISIBLE);
        socialLoginManager.updateTokenInEasyMarkets(null, loginProviderDescriptor, (response, error) -> {
            removeClickBlock();
            //stop showing progress bar
            progressBar.setVisibility(View.GONE);
            //open error dialog if there is error
            if (error != null) {
                DialogHelper.showCustomOkDialog(activity, error);
            }
        });
    }

    private void setListeners() {
        facebookSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                // A checked event seen while the flag is set came from code: the flag is cleared
                // and nothing else runs, so the next user toggle is handled normally.
                if (facebookFirstChecking) {
                    facebookFirstChecking = false;
                } else {
                    AnalyticsManager.getInstance().sendEvent("My account",
                            "Facebook toggle");
                    socialLoginManager.facebookClicked(true);
                    // Google stays disabled until removeClickBlock runs, so the two logins cannot
                    // overlap.
                    googleSwitch.setEnabled(false);
                }
            } else {
                // Off events have no first-check guard. Any uncheck, including one from
                // setFacebookSwitchOff, logs out of Facebook and sends the null token.
                AnalyticsManager.getInstance().sendEvent("My account",
                        "Facebook toggle");
                googleSwitch.setEnabled(false);
                socialLoginManager.logoutFacebook();
                updateNullToken(Constants.SocialLogin.FACEBOOK);
                Timber.e("facebook not checked");
            }
        });

        googleSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                if (googleFirstChecking) {
                    googleFirstChecking = false;
                } else {
                    AnalyticsManager.getInstance().sendEvent("My account",
                            "Google toggle");
                    socialLoginManager.googleClick();
                    facebookSwitch.setEnabled(false);
                }
            } else {
                AnalyticsManager.getInstance().sendEvent("My account",
                        "Google toggle");
                socialLoginManager.logoutGoogle();
                updateNullToken(Constants.SocialLogin.GOOGLE);
                Timber.e("google not checked");
                // Mirrors the Facebook off branch; here the other switch is disabled after the
                // token request has started.
                facebookSwitch.setEnabled(false);
            }
        });
    }

    /**
     * Listeners are set before the switches are checked, so each flag is set just ahead of its
     * setChecked call. For the profile flags it is set only when the switch is not checked yet,
     * since setChecked(true) on a checked switch raises no change event to clear it.
     */
    public void setSecuritySwitchesLogic() {
        setListeners();
        if (onlyFacebook) {
            facebookFirstChecking = true;
            facebookSwitch.setChecked(true);
        }
        if (onlyGmail) {
            googleFirstChecking = true;
            googleSwitch.setChecked(true);
        }
        if (userProfileFacebook) {
            // Example: with onlyFacebook and userProfileFacebook both true, the first block checks
            // the switch and the resulting event clears the flag. Here isChecked is then true, so
            // the flag is set to false, which matches setChecked(true) raising no event.
            facebookFirstChecking = !facebookSwitch.isChecked();
            facebookSwitch.setChecked(true);
        }
        if (userProfileGoogle) {
            googleFirstChecking = !googleSwitch.isChecked();
            googleSwitch.setChecked(true);
        }
    }

    public void hideOnlyCurrentlyLoginSocialAccount(int loginProviderDescriptor) {
        // Any descriptor other than GOOGLE hides the Facebook row.
        if (loginProviderDescriptor == Constants.SocialLogin.GOOGLE) {
            googleSwitchLayout.setVisibility(View.GONE);
        } else {
            facebookSwitchLayout.setVisibility(View.GONE);
        }
    }

    public void setGoogleSwitchOff() {
        // Setting false on a checked switch fires the listener's off branch, which logs out of
        // Google and sends the null token.
        googleSwitch.setChecked(false);
    }

    public void setFacebookSwitchOff() {
        facebookSwitch.setChecked(false);
    }

    public void removeClickBlock() {
        // Called from the token callback and open to outside callers, such as after a login flow
        // ends.
        googleSwitch.setEnabled(true);
        facebookSwitch.setEnabled(true);
    }
}
