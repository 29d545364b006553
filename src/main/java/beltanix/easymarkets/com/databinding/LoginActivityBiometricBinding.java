/*
 * Holds typed references to the views of the login_activity_biometric layout, so callers can reach
 * each child without findViewById or casts. An instance can only come from inflate or bind,
 * because the constructor is private. inflate builds the view tree and passes its root to bind.
 * bind resolves every required child by id and throws at the first one it cannot find. Two
 * included sub-layouts are held as nested binding objects rather than raw views, and the root is
 * exposed both through getRoot and through the loginRootView field.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;

public final class LoginActivityBiometricBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind stores the same object in loginRootView, so
   * both references always point to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final ImageView fingerPrintImage;

  @NonNull
  public final FrameLayout flEye;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final LinearLayout layoutCreateAccount;

  @NonNull
  public final LinearLayout llRememberMe;

  @NonNull
  public final LinearLayout llSocialLogin;

  @NonNull
  public final CustomTextView loginForgotPassword;

  @NonNull
  public final RelativeLayout loginPasswordLayout;

  /**
   * This is not looked up by id: bind casts the root view itself and stores it here, so it is
   * identical to rootView.
   */
  @NonNull
  public final RelativeLayout loginRootView;

  /**
   * This is a nested binding, not a View. bind finds the child with id login_social_buttons and
   * wraps it through LayoutSocialButtonsBinding.bind.
   */
  @NonNull
  public final LayoutSocialButtonsBinding loginSocialButtons;

  @NonNull
  public final CustomTextView loginTitle;

  @NonNull
  public final RelativeLayout loginToolbar;

  /**
   * This is a nested binding for the child with id module_or_with_lines, wrapped through
   * ModuleOrWithLinesBinding.bind during bind rather than held as a raw view.
   */
  @NonNull
  public final ModuleOrWithLinesBinding moduleOrWithLines;

  @NonNull
  public final LinearLayout pbLogin;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextViewBold tvEmail;

  @NonNull
  public final CustomTextView tvLegalLogin;

  @NonNull
  public final CustomTextViewBold tvPassword;

  @NonNull
  public final CustomTextViewBolder tvSignup;

  /**
   * The constructor is private so that every instance passes through bind, which has already
   * checked each argument for null. The constructor itself only copies references and validates
   * nothing.
   */
  private LoginActivityBiometricBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emailLayout, @NonNull CustomEditText etEmail,
      @NonNull CustomEditText etPassword, @NonNull ImageView fingerPrintImage,
      @NonNull FrameLayout flEye, @NonNull ImageView ivEye,
      @NonNull LinearLayout layoutCreateAccount, @NonNull LinearLayout llRememberMe,
      @NonNull LinearLayout llSocialLogin, @NonNull CustomTextView loginForgotPassword,
      @NonNull RelativeLayout loginPasswordLayout, @NonNull RelativeLayout loginRootView,
      @NonNull LayoutSocialButtonsBinding loginSocialButtons, @NonNull CustomTextView loginTitle,
      @NonNull RelativeLayout loginToolbar, @NonNull ModuleOrWithLinesBinding moduleOrWithLines,
      @NonNull LinearLayout pbLogin, @NonNull RelativeLayout rlLogin, @NonNull ScrollView scrollView,
      @NonNull CustomTextViewBold tvEmail, @NonNull CustomTextView tvLegalLogin,
      @NonNull CustomTextViewBold tvPassword, @NonNull CustomTextViewBolder tvSignup) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.fingerPrintImage = fingerPrintImage;
    this.flEye = flEye;
    this.ivEye = ivEye;
    this.layoutCreateAccount = layoutCreateAccount;
    this.llRememberMe = llRememberMe;
    this.llSocialLogin = llSocialLogin;
    this.loginForgotPassword = loginForgotPassword;
    this.loginPasswordLayout = loginPasswordLayout;
    this.loginRootView = loginRootView;
    this.loginSocialButtons = loginSocialButtons;
    this.loginTitle = loginTitle;
    this.loginToolbar = loginToolbar;
    this.moduleOrWithLines = moduleOrWithLines;
    this.pbLogin = pbLogin;
    this.rlLogin = rlLogin;
    this.scrollView = scrollView;
    this.tvEmail = tvEmail;
    this.tvLegalLogin = tvLegalLogin;
    this.tvPassword = tvPassword;
    this.tvSignup = tvSignup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere. The caller must place getRoot() into a window or view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot stays false. With true, inflate would return the parent instead of the layout
    // root, and bind would then receive the wrong view. Attaching is therefore done by hand below.
    View root = inflater.inflate(R.layout.login_activity_biometric, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException, so a
    // parent must be supplied whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBiometricBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // of the view that was absent. The lookup order decides which view gets reported: with both
    // et_email and tv_email missing, only et_email is named.
    missingId: {
      id = R.id.email_layout;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.et_email;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      CustomEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.fingerPrintImage;
      ImageView fingerPrintImage = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintImage == null) {
        break missingId;
      }

      id = R.id.fl_eye;
      FrameLayout flEye = ViewBindings.findChildViewById(rootView, id);
      if (flEye == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.layout_create_account;
      LinearLayout layoutCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateAccount == null) {
        break missingId;
      }

      id = R.id.ll_remember_me;
      LinearLayout llRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (llRememberMe == null) {
        break missingId;
      }

      id = R.id.ll_social_login;
      LinearLayout llSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (llSocialLogin == null) {
        break missingId;
      }

      id = R.id.login_forgot_password;
      CustomTextView loginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPassword == null) {
        break missingId;
      }

      id = R.id.login_password_layout;
      RelativeLayout loginPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordLayout == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for. A root that is not a RelativeLayout
      // throws ClassCastException here, but only after the eleven lookups above have all
      // succeeded; a missing view among them is reported first.
      RelativeLayout loginRootView = (RelativeLayout) rootView;

      id = R.id.login_social_buttons;
      View loginSocialButtons = ViewBindings.findChildViewById(rootView, id);
      if (loginSocialButtons == null) {
        break missingId;
      }
      // Only the container view is checked for null at this point; wrapping it runs
      // LayoutSocialButtonsBinding.bind before any of the lookups that follow.
      LayoutSocialButtonsBinding binding_loginSocialButtons = LayoutSocialButtonsBinding.bind(loginSocialButtons);

      id = R.id.login_title;
      CustomTextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_toolbar;
      RelativeLayout loginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginToolbar == null) {
        break missingId;
      }

      id = R.id.module_or_with_lines;
      View moduleOrWithLines = ViewBindings.findChildViewById(rootView, id);
      if (moduleOrWithLines == null) {
        break missingId;
      }
      // Wrapped the same way as the social buttons, and before pb_login and the later views are
      // looked up.
      ModuleOrWithLinesBinding binding_moduleOrWithLines = ModuleOrWithLinesBinding.bind(moduleOrWithLines);

      id = R.id.pb_login;
      LinearLayout pbLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLogin == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomTextViewBold tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_legal_login;
      CustomTextView tvLegalLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalLogin == null) {
        break missingId;
      }

      id = R.id.tv_password;
      CustomTextViewBold tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvSignup;
      CustomTextViewBolder tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so each final field holds a non-null
      // reference, as its annotation states.
      return new LoginActivityBiometricBinding((RelativeLayout) rootView, emailLayout, etEmail,
          etPassword, fingerPrintImage, flEye, ivEye, layoutCreateAccount, llRememberMe,
          llSocialLogin, loginForgotPassword, loginPasswordLayout, loginRootView,
          binding_loginSocialButtons, loginTitle, loginToolbar, binding_moduleOrWithLines, pbLogin,
          rlLogin, scrollView, tvEmail, tvLegalLogin, tvPassword, tvSignup);
    }
    // Converts the numeric id left over from the failed lookup into its resource name, of the form
    // package:id/entry. For example, a missing tv_password yields a message ending in
    // id/tv_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
