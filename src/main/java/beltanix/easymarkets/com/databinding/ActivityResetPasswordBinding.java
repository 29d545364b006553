/*
 * Binds the reset-password screen layout: a LinearLayout root, a toolbar RelativeLayout with a
 * back button and title, and a FrameLayout container. inflate creates the view tree and optionally
 * attaches it. bind resolves each required child by id in a fixed order. It either returns a
 * binding with every field non-null or throws with the resource name of the first id that was not
 * found.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout activityResetPassword;

  @NonNull
  public final FrameLayout activityResetPasswordFragmentContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CustomTextView resetPasswordTitle;

  @NonNull
  public final RelativeLayout resetPasswordToolbar;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityResetPassword,
      @NonNull FrameLayout activityResetPasswordFragmentContainer, @NonNull ImageView backButton,
      @NonNull CustomTextView resetPasswordTitle, @NonNull RelativeLayout resetPasswordToolbar) {
    this.rootView = rootView;
    this.activityResetPassword = activityResetPassword;
    this.activityResetPasswordFragmentContainer = activityResetPasswordFragmentContainer;
    this.backButton = backButton;
    this.resetPasswordTitle = resetPasswordTitle;
    this.resetPasswordToolbar = resetPasswordToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; attachment happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any id is set. It needs no lookup and so can never break out,
      // but the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout activityResetPassword = (LinearLayout) rootView;

      // From here each lookup sets id first, so a null result breaks out with id naming that view.
      // The four checks stop at the first missing one; for example, a layout lacking back_button
      // reports it without checking reset_password_title or reset_password_toolbar.
      id = R.id.activity_reset_password_fragment_container;
      FrameLayout activityResetPasswordFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityResetPasswordFragmentContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.reset_password_title;
      CustomTextView resetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTitle == null) {
        break missingId;
      }

      id = R.id.reset_password_toolbar;
      RelativeLayout resetPasswordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordToolbar == null) {
        break missingId;
      }

      return new ActivityResetPasswordBinding((LinearLayout) rootView, activityResetPassword,
          activityResetPasswordFragmentContainer, backButton, resetPasswordTitle,
          resetPasswordToolbar);
    }
    // id is always assigned when this line is reached, because every break follows an assignment;
    // getResourceName converts it to the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
