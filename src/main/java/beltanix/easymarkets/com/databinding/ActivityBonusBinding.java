/*
 * Binds the activity_bonus layout's views into one immutable holder. inflate creates the tree and
 * passes its root to bind. bind casts the root to a RelativeLayout, stored as bonusActivity. It
 * then looks up two images, an inner RelativeLayout, the start-trading button and the top text
 * view by id, in that order. The first id not found ends binding with a NullPointerException
 * naming it, and the views after it are never searched.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;

public final class ActivityBonusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bonusActivity;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CustomButtonBolder startTradingButton;

  @NonNull
  public final TextView topTexrView;

  /**
   * Private, so bind is the only way to get an instance, and every field it fills has already
   * passed a null check.
   */
  private ActivityBonusBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bonusActivity, @NonNull ImageView imageView12,
      @NonNull ImageView logo, @NonNull RelativeLayout relativeLayout,
      @NonNull CustomButtonBolder startTradingButton, @NonNull TextView topTexrView) {
    this.rootView = rootView;
    this.bonusActivity = bonusActivity;
    this.imageView12 = imageView12;
    this.logo = logo;
    this.relativeLayout = relativeLayout;
    this.startTradingButton = startTradingButton;
    this.topTexrView = topTexrView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own; the root is added to parent only when attachToParent is
   * true, and then parent must be non-null.
   */
  @NonNull
  public static ActivityBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonusBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      // bonusActivity is the root itself, not a child found by id, so it equals getRoot.
      RelativeLayout bonusActivity = (RelativeLayout) rootView;

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.startTradingButton;
      // The lookup result is taken as the declared type. A view of another class under this id
      // therefore fails with a ClassCastException rather than being reported as missing.
      CustomButtonBolder startTradingButton = ViewBindings.findChildViewById(rootView, id);
      if (startTradingButton == null) {
        break missingId;
      }

      id = R.id.topTexrView;
      TextView topTexrView = ViewBindings.findChildViewById(rootView, id);
      if (topTexrView == null) {
        break missingId;
      }

      return new ActivityBonusBinding((RelativeLayout) rootView, bonusActivity, imageView12, logo,
          relativeLayout, startTradingButton, topTexrView);
    }
    // If imageView12 is found but logo is not, id holds R.id.logo here, and relativeLayout and the
    // later ids were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
