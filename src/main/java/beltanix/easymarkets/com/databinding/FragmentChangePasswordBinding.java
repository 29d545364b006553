/*
 * Gives typed access to the fragment_change_password layout: three password edit texts, an error
 * label and image view for both the new and the confirm password, a forgot-password text, a save
 * button, a progress bar and a few unnamed labels and containers. Callers use an inflate overload
 * or call bind on an existing view, and every path returns only after all thirteen child views
 * have been found. The root is the RelativeLayout returned by getRoot, and the fields are final,
 * so the binding keeps pointing at the views it found when it was built.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextViewBold customTextViewBold2;

  @NonNull
  public final CustomTextViewBold customTextViewBold3;

  @NonNull
  public final CustomEditText fragmentChangePasswordConfirmPasswordEditText;

  @NonNull
  public final CustomTextViewBold fragmentChangePasswordConfirmPasswordError;

  @NonNull
  public final ImageView fragmentChangePasswordConfirmPasswordImageView;

  @NonNull
  public final CustomEditText fragmentChangePasswordCurrentPasswordEditText;

  @NonNull
  public final CustomTextView fragmentChangePasswordForgotPassword;

  @NonNull
  public final CustomEditText fragmentChangePasswordNewPasswordEditText;

  @NonNull
  public final CustomTextViewBold fragmentChangePasswordNewPasswordError;

  @NonNull
  public final ImageView fragmentChangePasswordNewPasswordImageView;

  @NonNull
  public final CustomButtonBolder fragmentChangePasswordSaveChangesButton;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so callers can't pass nulls. Every argument comes from a bind that has checked it.
   */
  private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextViewBold customTextViewBold2,
      @NonNull CustomTextViewBold customTextViewBold3,
      @NonNull CustomEditText fragmentChangePasswordConfirmPasswordEditText,
      @NonNull CustomTextViewBold fragmentChangePasswordConfirmPasswordError,
      @NonNull ImageView fragmentChangePasswordConfirmPasswordImageView,
      @NonNull CustomEditText fragmentChangePasswordCurrentPasswordEditText,
      @NonNull CustomTextView fragmentChangePasswordForgotPassword,
      @NonNull CustomEditText fragmentChangePasswordNewPasswordEditText,
      @NonNull CustomTextViewBold fragmentChangePasswordNewPasswordError,
      @NonNull ImageView fragmentChangePasswordNewPasswordImageView,
      @NonNull CustomButtonBolder fragmentChangePasswordSaveChangesButton,
      @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.customTextViewBold2 = customTextViewBold2;
    this.customTextViewBold3 = customTextViewBold3;
    this.fragmentChangePasswordConfirmPasswordEditText = fragmentChangePasswordConfirmPasswordEditText;
    this.fragmentChangePasswordConfirmPasswordError = fragmentChangePasswordConfirmPasswordError;
    this.fragmentChangePasswordConfirmPasswordImageView = fragmentChangePasswordConfirmPasswordImageView;
    this.fragmentChangePasswordCurrentPasswordEditText = fragmentChangePasswordCurrentPasswordEditText;
    this.fragmentChangePasswordForgotPassword = fragmentChangePasswordForgotPassword;
    this.fragmentChangePasswordNewPasswordEditText = fragmentChangePasswordNewPasswordEditText;
    this.fragmentChangePasswordNewPasswordError = fragmentChangePasswordNewPasswordError;
    this.fragmentChangePasswordNewPasswordImageView = fragmentChangePasswordNewPasswordImageView;
    this.fragmentChangePasswordSaveChangesButton = fragmentChangePasswordSaveChangesButton;
    this.linearLayout2 = linearLayout2;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root: the null parent gives no layout params, and nothing is attached
    // until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, whatever the flag says. Attaching is left to addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups run in a fixed order that matches the field order, and it decides which ID is
      // reported when several views are absent: only the earliest missing one is named, and the
      // checks after it never run.
      id = R.id.customTextViewBold2;
      CustomTextViewBold customTextViewBold2 = ViewBindings.findChildViewById(rootView, id);
      if (customTextViewBold2 == null) {
        break missingId;
      }

      id = R.id.customTextViewBold3;
      CustomTextViewBold customTextViewBold3 = ViewBindings.findChildViewById(rootView, id);
      if (customTextViewBold3 == null) {
        break missingId;
      }

      id = R.id.fragment_change_password_confirm_password_edit_text;
      // findChildViewById is generic, so the type of the variable decides the cast. A view with
      // this ID but of another class throws ClassCastException here rather than reaching the null
      // check.
      CustomEditText fragmentChangePasswordConfirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChangePasswordConfirmPasswordEditText == null) {
        break missingId;
      }

      // The confirm-password error label, image view and edit text are separate lookups. Removing
      // any one of them from the layout makes bind fail, even if the other two are present.
      id = R.id.fragment_change_password_confirm_password_error;
      CustomTextViewBold fragmentChangePasswordConfirmPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChangePasswordConfirmPasswordError == null) {
        break missingId;
      }

      id = R.id.fragment_change_password_confirm_password_image_view;
      ImageView fragmentChangePasswordConfirmPasswordImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChangePasswordConfirmPasswordImageView == null) {
        break missingId;
      }

      id = R.id.fragment_change_password_current_password_edit_text;
      CustomEditText fragmentChangePasswordCurrentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChangePasswordCurrentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.fragment_change_password_forgot_password;
      CustomTextView fragmentChangePasswordForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChangePasswordForgotPassword == null) {
        break missingId;
      }

      // The new-password group has the same three views as the confirm group, each required on its
      // own.
      id = R.id.fragment_change_password_new_password_edit_text;
      CustomEditText fragmentChangePasswordNewPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChangePasswordNewPasswordEditText == null) {
        break missingId;
      }

      id = R.id.fragment_change_password_new_password_error;
      CustomTextViewBold fragmentChangePasswordNewPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChangePasswordNewPasswordError == null) {
        break missingId;
      }

      id = R.id.fragment_change_password_new_password_image_view;
      ImageView fragmentChangePasswordNewPasswordImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChangePasswordNewPasswordImageView == null) {
        break missingId;
      }

      // The save button is the eleventh lookup. If it alone is absent, the ten before it pass and
      // the two after it are never checked.
      id = R.id.fragment_change_password_save_changes_button;
      CustomButtonBolder fragmentChangePasswordSaveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChangePasswordSaveChangesButton == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups pass. A root that is not a RelativeLayout
      // but has every child present fails here with ClassCastException, while one missing a child
      // reports that ID first.
      return new FragmentChangePasswordBinding((RelativeLayout) rootView, customTextViewBold2,
          customTextViewBold3, fragmentChangePasswordConfirmPasswordEditText,
          fragmentChangePasswordConfirmPasswordError, fragmentChangePasswordConfirmPasswordImageView,
          fragmentChangePasswordCurrentPasswordEditText, fragmentChangePasswordForgotPassword,
          fragmentChangePasswordNewPasswordEditText, fragmentChangePasswordNewPasswordError,
          fragmentChangePasswordNewPasswordImageView, fragmentChangePasswordSaveChangesButton,
          linearLayout2, progressBar);
    }
    // Turns the numeric ID held in id back into its resource name. For the save-button case above,
    // the message names fragment_change_password_save_changes_button.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause. The failure shows up at
    // inflate or bind time, not when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
