/*
 * Binds an activity layout whose LinearLayout root holds a title text and a FrameLayout used as a
 * fragment container. inflate inflates the layout and calls bind, which finds both children by id
 * and throws a NullPointerException naming the first one that is missing.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ActivityAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountInfo;

  @NonNull
  public final FrameLayout activityBaseFragmentContainer;

  @NonNull
  public final CustomTextViewBold tvTitle;

  private ActivityAccountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountInfo, @NonNull FrameLayout activityBaseFragmentContainer,
      @NonNull CustomTextViewBold tvTitle) {
    this.rootView = rootView;
    this.accountInfo = accountInfo;
    this.activityBaseFragmentContainer = activityBaseFragmentContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // accountInfo is the root itself, cast inside the block; a root that is not a LinearLayout
      // throws ClassCastException before any id check.
      LinearLayout accountInfo = (LinearLayout) rootView;

      id = R.id.activity_base_fragment_container;
      FrameLayout activityBaseFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextViewBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAccountInfoBinding((LinearLayout) rootView, accountInfo,
          activityBaseFragmentContainer, tvTitle);
    }
    // id still holds the last id assigned, which is the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
