/*
 * Binds the sign-up tab item layout, whose root is a single TabItem with no children to look up,
 * so bind only checks for null and casts.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabItem;

import beltanix.easymarkets.com.R;

public final class SignupTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TabItem rootView;

  private SignupTabItemLayoutBinding(@NonNull TabItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TabItem getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; with attachToParent
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.signup_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupTabItemLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with message rootView rather than later; a root of another type fails
    // at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SignupTabItemLayoutBinding((TabItem) rootView);
  }
}
