/*
 * Maps the fragment_account_settings layout's views to typed fields. Both inflate overloads end in
 * bind, which either returns a complete binding or throws. The root RelativeLayout is held twice,
 * in rootView (returned by getRoot) and in accountSettingsRootView, and both refer to the same
 * object.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class FragmentAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView accountContainer;

  @NonNull
  public final LinearLayout accountSettingsFragmentProgressBar;

  @NonNull
  public final RelativeLayout accountSettingsRootView;

  @NonNull
  public final LinearLayout fragmentAccountSettingsSettingsLayout;

  /**
   * Private, so the only way in is bind, which has already confirmed that every argument was
   * found.
   */
  private FragmentAccountSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView accountContainer,
      @NonNull LinearLayout accountSettingsFragmentProgressBar,
      @NonNull RelativeLayout accountSettingsRootView,
      @NonNull LinearLayout fragmentAccountSettingsSettingsLayout) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountSettingsFragmentProgressBar = accountSettingsFragmentProgressBar;
    this.accountSettingsRootView = accountSettingsRootView;
    this.fragmentAccountSettingsSettingsLayout = fragmentAccountSettingsSettingsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the caller
    // attaches the root and supplies those params later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. When attachToParent
    // is true, addView does the attaching and the parent must be non-null, or that call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.account_container;
      ScrollView accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.account_settings_fragment_progress_bar;
      LinearLayout accountSettingsFragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsFragmentProgressBar == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a RelativeLayout fails here
      // with ClassCastException after the first two lookups succeed.
      RelativeLayout accountSettingsRootView = (RelativeLayout) rootView;

      id = R.id.fragment_account_settings_settings_layout;
      LinearLayout fragmentAccountSettingsSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountSettingsSettingsLayout == null) {
        break missingId;
      }

      return new FragmentAccountSettingsBinding((RelativeLayout) rootView, accountContainer,
          accountSettingsFragmentProgressBar, accountSettingsRootView,
          fragmentAccountSettingsSettingsLayout);
    }
    // id still holds the last ID tried. For example, with account_container present and the
    // progress bar absent, the message names account_settings_fragment_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
