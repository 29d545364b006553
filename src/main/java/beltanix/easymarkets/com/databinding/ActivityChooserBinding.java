/*
 * Binds the views of the activity_chooser layout. inflate builds the tree and hands its root to
 * bind. bind casts the root to a RelativeLayout, kept as activityChooser. It then looks up the
 * title, back button, an inner RelativeLayout and the RecyclerView by id, stopping at the first
 * one not found. A missing view ends in a NullPointerException naming its resource; otherwise all
 * views go into one immutable holder.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ActivityChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityChooser;

  @NonNull
  public final CustomTextViewBold activityChooserTitle;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView rvChooser;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private ActivityChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityChooser,
      @NonNull CustomTextViewBold activityChooserTitle, @NonNull ImageView backButton,
      @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView rvChooser) {
    this.rootView = rootView;
    this.activityChooser = activityChooser;
    this.activityChooserTitle = activityChooserTitle;
    this.backButton = backButton;
    this.relativeLayout = relativeLayout;
    this.rvChooser = rvChooser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching; the caller adds the returned root wherever it belongs.
   */
  @NonNull
  public static ActivityChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only for layout params and adds the root itself when asked, which requires a
   * non-null parent in that case.
   */
  @NonNull
  public static ActivityChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooserBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      // The root is reused as activityChooser instead of being looked up, so this field equals
      // getRoot.
      RelativeLayout activityChooser = (RelativeLayout) rootView;

      id = R.id.activity_chooser_title;
      CustomTextViewBold activityChooserTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityChooserTitle == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rvChooser;
      // The result is taken as a RecyclerView. A view of another class with this id fails with a
      // ClassCastException before the null check.
      RecyclerView rvChooser = ViewBindings.findChildViewById(rootView, id);
      if (rvChooser == null) {
        break missingId;
      }

      return new ActivityChooserBinding((RelativeLayout) rootView, activityChooser,
          activityChooserTitle, backButton, relativeLayout, rvChooser);
    }
    // If only rvChooser is absent, id still holds R.id.rvChooser. The message ends in that
    // resource's name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
