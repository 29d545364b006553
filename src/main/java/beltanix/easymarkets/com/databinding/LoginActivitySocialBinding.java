/*
 * Holds typed references to the views of the login_activity_social layout and follows the same
 * path as the biometric binding. inflate builds the tree and passes its root to bind. bind
 * resolves each required child by id in a fixed order, throws on the first one missing, and only
 * then calls the private constructor. Unlike that binding, it also binds back_button and
 * imageView6, has no fingerPrintImage, and wraps a single included sub-layout,
 * login_social_buttons, as a nested binding. The root is exposed both through getRoot and as
 * loginRootView.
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

public final class LoginActivitySocialBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind stores the very same object in loginRootView, so changing one
   * reference's view state changes the other.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final FrameLayout flEye;

  @NonNull
  public final ImageView imageView6;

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
   * This is filled by casting the root passed to bind, not by an id lookup, so it is always
   * identical to rootView.
   */
  @NonNull
  public final RelativeLayout loginRootView;

  /**
   * This is a nested binding wrapping the child with id login_social_buttons, built by
   * LayoutSocialButtonsBinding.bind during bind rather than held as a plain view.
   */
  @NonNull
  public final LayoutSocialButtonsBinding loginSocialButtons;

  @NonNull
  public final CustomTextView loginTitle;

  @NonNull
  public final RelativeLayout loginToolbar;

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
   * The constructor is private, so instances exist only through bind, after every argument has
   * been found. No argument is rechecked here.
   */
  private LoginActivitySocialBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull RelativeLayout emailLayout,
      @NonNull CustomEditText etEmail, @NonNull CustomEditText etPassword,
      @NonNull FrameLayout flEye, @NonNull ImageView imageView6, @NonNull ImageView ivEye,
      @NonNull LinearLayout layoutCreateAccount, @NonNull LinearLayout llRememberMe,
      @NonNull LinearLayout llSocialLogin, @NonNull CustomTextView loginForgotPassword,
      @NonNull RelativeLayout loginPasswordLayout, @NonNull RelativeLayout loginRootView,
      @NonNull LayoutSocialButtonsBinding loginSocialButtons, @NonNull CustomTextView loginTitle,
      @NonNull RelativeLayout loginToolbar, @NonNull LinearLayout pbLogin,
      @NonNull RelativeLayout rlLogin, @NonNull ScrollView scrollView,
      @NonNull CustomTextViewBold tvEmail, @NonNull CustomTextView tvLegalLogin,
      @NonNull CustomTextViewBold tvPassword, @NonNull CustomTextViewBolder tvSignup) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailLayout = emailLayout;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.flEye = flEye;
    this.imageView6 = imageView6;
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
  public static LoginActivitySocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The returned root has no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivitySocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent. The parent only supplies layout params, which keeps bind working on the right view.
    View root = inflater.inflate(R.layout.login_activity_social, parent, false);
    // Attaching happens manually after inflation, so requesting it with a null parent ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivitySocialBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    // Because id is set before each lookup, a break leaves behind the id that failed. Lookups run
    // top to bottom, so if back_button and tvSignup are both missing, the exception names
    // back_button.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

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

      id = R.id.fl_eye;
      FrameLayout flEye = ViewBindings.findChildViewById(rootView, id);
      if (flEye == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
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

      // The root is cast instead of searched for. A non-RelativeLayout root raises
      // ClassCastException here, but only once the twelve lookups above have succeeded.
      RelativeLayout loginRootView = (RelativeLayout) rootView;

      id = R.id.login_social_buttons;
      View loginSocialButtons = ViewBindings.findChildViewById(rootView, id);
      if (loginSocialButtons == null) {
        break missingId;
      }
      // The container's null check is done above; the nested binding is then built from it before
      // login_title and the remaining views are looked up.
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

      // Only reachable when no lookup broke out, so every field of the new instance is non-null.
      return new LoginActivitySocialBinding((RelativeLayout) rootView, backButton, emailLayout,
          etEmail, etPassword, flEye, imageView6, ivEye, layoutCreateAccount, llRememberMe,
          llSocialLogin, loginForgotPassword, loginPasswordLayout, loginRootView,
          binding_loginSocialButtons, loginTitle, loginToolbar, pbLogin, rlLogin, scrollView,
          tvEmail, tvLegalLogin, tvPassword, tvSignup);
    }
    // Maps the saved id to its resource name, such as package:id/imageView6 when that image is
    // missing, and reports it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
