/*
 * Sets up the sign-in prompt shown in the favorites layout. After construction, setup must be
 * called once: it hides the skip link, narrows the legal text, sends email signup and login to
 * their activities, passes the Facebook, Google and chat-icon clicks to the parent, fills in the
 * legal text and hides the social options in a Chinese environment. The parent supplies the
 * Activity used for every navigation.
 */
package beltanix.easymarkets.com.screens.mainscreen.marketsexplorer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EvdeDexManager;
import beltanix.easymarkets.com.constants.AppConstants;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.LegalTermsManager;
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity;
import beltanix.easymarkets.com.screens.authentication.social_registration.SocialSignupActivity;

public class FavoritesScreen {
    /**
     * Implemented by the host: handles the social button clicks and provides the Activity for
     * starting screens.
     */
    public interface FavoritesParent {
        void facebookClick();
        void googleClick();
        Activity getActivity();
    }

    private final View rootView;
    private final FavoritesParent parent;

    public FavoritesScreen(View favoritesLayout, FavoritesParent favoritesParent) {
        rootView = favoritesLayout;
        parent = favoritesParent;
    }

    public void setup() {
        // The skip link is hidden, so this prompt offers no way to skip.
        rootView.findViewById(R.id.tv_skip).setVisibility(View.GONE);

        TextView tvLegal = rootView.findViewById(R.id.tv_legal_social);
        // The cast requires tvLegal's parent to be a LinearLayout; otherwise a ClassCastException
        // is thrown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvLegal.getLayoutParams();
        // setMargins takes pixels, so 30 is not scaled by screen density.
        layoutParams.setMargins(30,0,30,0);
        tvLegal.setLayoutParams(layoutParams);

        ((TextView) rootView.findViewById(R.id.tv_signup_email)).setOnClickListener(v -> signup());
        ((ViewGroup) rootView.findViewById(R.id.ll_login_layout)).setOnClickListener(v -> login());
        View layoutFacebook = rootView.findViewById(R.id.layout_facebook);
        layoutFacebook.setOnClickListener(v -> parent.facebookClick());
        // The chat icon opens the EvdeDex screen from the parent's Activity.
        rootView.findViewById(R.id.iv_background_chat).setOnClickListener(v -> EvdeDexManager.Companion.openEvdeDexActivity(parent.getActivity()));
        View layoutGoogle = rootView.findViewById(R.id.layout_google);
        layoutGoogle.setOnClickListener(v -> parent.googleClick());
        setLegalText(tvLegal);
        RelativeLayout orWithLines = rootView.findViewById(R.id.module_or_with_lines);
        // Runs last so the visibility set here wins over the layout's defaults.
        hideElementsForChina(layoutFacebook, layoutGoogle, orWithLines);
    }

    private void hideElementsForChina(View layoutFacebook, View layoutGoogle, RelativeLayout orWithLines) {
        // When true, the Google and Facebook buttons and the "or" divider are all gone; otherwise
        // all three are forced visible.
        boolean isInChina = AppConstants.INSTANCE.isChineseEnv();

        layoutGoogle.setVisibility(isInChina ? View.GONE : View.VISIBLE);
        layoutFacebook.setVisibility(isInChina ? View.GONE : View.VISIBLE);
        orWithLines.setVisibility(isInChina ? View.GONE : View.VISIBLE);
    }

    private void setLegalText(TextView tvLegal) {
        // No second argument is passed; the terms text depends only on the user's country.
        LegalTermsManager termsManager = new LegalTermsManager(tvLegal, null);
        termsManager.setTermsWelcome(UserManager.getInstance().getCountry());
    }

    /**
     * Starts the signup screen and finishes the host, so Back from signup does not return here.
     */
    private void signup() {
        Intent intentSignup = new Intent(parent.getActivity(), SocialSignupActivity.class);
        parent.getActivity().startActivity(intentSignup);
        parent.getActivity().finish();
    }

    /**
     * Same flow as signup, but opens the login screen.
     */
    private void login() {
        Intent intentLogin = new Intent(parent.getActivity(), SocialLoginActivity.class);
        parent.getActivity().startActivity(intentLogin);
        parent.getActivity().finish();
    }
}
