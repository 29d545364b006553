/*
 * Builds the holder for the activity_base layout's views. Both inflate overloads create the view
 * tree and pass its root to bind. bind looks up the fragment container and the title by id and
 * stores them, together with the root, in one immutable object. The root's own view serves as
 * baseLayout. If either child is missing, binding stops with a NullPointerException that names the
 * missing resource.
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

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityBaseFragmentContainer;

  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final CustomTextViewBold tvTitle;

  private ActivityBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityBaseFragmentContainer, @NonNull LinearLayout baseLayout,
      @NonNull CustomTextViewBold tvTitle) {
    this.rootView = rootView;
    this.activityBaseFragmentContainer = activityBaseFragmentContainer;
    this.baseLayout = baseLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params and is told not to attach; the root is
   * added here instead. A null parent with attachToParent set to true makes addView throw.
   */
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      id = R.id.activity_base_fragment_container;
      FrameLayout activityBaseFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityBaseFragmentContainer == null) {
        break missingId;
      }

      // No lookup is made for this view: the root is cast, so baseLayout and getRoot return one
      // object. A root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout baseLayout = (LinearLayout) rootView;

      id = R.id.tvTitle;
      CustomTextViewBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityBaseBinding((LinearLayout) rootView, activityBaseFragmentContainer,
          baseLayout, tvTitle);
    }
    // id still holds the last id tried. If only tvTitle is absent, the message names R.id.tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
