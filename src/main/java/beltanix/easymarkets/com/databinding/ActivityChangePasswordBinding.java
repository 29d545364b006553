/*
 * Binds the views of the activity_change_password layout. inflate creates the tree and hands its
 * root to bind. bind casts the root to a LinearLayout and looks up five children by id: the
 * fragment container, back button, logo, title text and toolbar. Each lookup runs only if the one
 * before it succeeded. The first missing id is named in a thrown NullPointerException. On success,
 * all six views and the root are wrapped in one immutable object.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityChangePassword;

  @NonNull
  public final FrameLayout activityChangePasswordFragmentContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CustomTextView resetPasswordTitle;

  @NonNull
  public final RelativeLayout resetPasswordToolbar;

  /**
   * Only bind calls this constructor. It receives the root twice, once as rootView and once as
   * activityChangePassword.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityChangePassword,
      @NonNull FrameLayout activityChangePasswordFragmentContainer, @NonNull ImageView backButton,
      @NonNull ImageView logo, @NonNull CustomTextView resetPasswordTitle,
      @NonNull RelativeLayout resetPasswordToolbar) {
    this.rootView = rootView;
    this.activityChangePassword = activityChangePassword;
    this.activityChangePasswordFragmentContainer = activityChangePasswordFragmentContainer;
    this.backButton = backButton;
    this.logo = logo;
    this.resetPasswordTitle = resetPasswordTitle;
    this.resetPasswordToolbar = resetPasswordToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given the parent only for layout params. Attaching is done by addView
   * afterwards, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      // This view is not searched for: the root is cast and reused, so a root that is not a
      // LinearLayout fails here with a ClassCastException.
      LinearLayout activityChangePassword = (LinearLayout) rootView;

      id = R.id.activity_change_password_fragment_container;
      // The found view is taken as a FrameLayout. A view of another class under this id fails with
      // a ClassCastException instead of reaching the null check.
      FrameLayout activityChangePasswordFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityChangePasswordFragmentContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      // rootView appears twice in the argument list because the root fills both the root field and
      // activityChangePassword.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, activityChangePassword,
          activityChangePasswordFragmentContainer, backButton, logo, resetPasswordTitle,
          resetPasswordToolbar);
    }
    // If back_button is missing, for example, id still holds R.id.back_button, so the message
    // names it, and logo and the later ids are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
