/*
 * Binds the two required children of the activity_tutorials_location_tutorial layout to final
 * fields through the same inflate-then-bind path. Lookups run in a fixed order, the first null one
 * is reported by resource name in a NullPointerException, and the root must be a RelativeLayout.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ActivityTutorialsLocationTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed CustomTextViewBold, so the view at amount_slider must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomTextViewBold amountSlider;

  @NonNull
  public final CustomButtonBolder tutorialOkButton;

  private ActivityTutorialsLocationTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextViewBold amountSlider,
      @NonNull CustomButtonBolder tutorialOkButton) {
    this.rootView = rootView;
    this.amountSlider = amountSlider;
    this.tutorialOkButton = tutorialOkButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialsLocationTutorialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialsLocationTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated layout, not the parent, is returned. Passing true for
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_tutorials_location_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialsLocationTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // The two lookups run in a fixed order, so if both ids are missing, only amount_slider is
      // reported.
      id = R.id.amount_slider;
      CustomTextViewBold amountSlider = ViewBindings.findChildViewById(rootView, id);
      if (amountSlider == null) {
        break missingId;
      }

      id = R.id.tutorial_ok_button;
      CustomButtonBolder tutorialOkButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialOkButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, and it runs only
      // after both lookups succeed.
      return new ActivityTutorialsLocationTutorialBinding((RelativeLayout) rootView, amountSlider,
          tutorialOkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
