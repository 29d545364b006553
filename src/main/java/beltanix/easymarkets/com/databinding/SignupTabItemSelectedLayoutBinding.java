/*
 * Binds the selected-state variant of the sign-up tab item layout; the root is a lone TabItem, so
 * bind needs no child lookups and returns a binding that only exposes that root.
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

public final class SignupTabItemSelectedLayoutBinding implements ViewBinding {
  @NonNull
  private final TabItem rootView;

  private SignupTabItemSelectedLayoutBinding(@NonNull TabItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TabItem getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupTabItemSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupTabItemSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachment happens by hand just after, and
    // calling with attachToParent true but a null parent throws at addView.
    View root = inflater.inflate(R.layout.signup_tab_item_selected_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupTabItemSelectedLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TabItem throws ClassCastException here.
    return new SignupTabItemSelectedLayoutBinding((TabItem) rootView);
  }
}
