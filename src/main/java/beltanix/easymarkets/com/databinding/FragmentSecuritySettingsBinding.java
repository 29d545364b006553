/*
 * Binds the fragment_security_settings layout, whose RelativeLayout root is exposed both by
 * getRoot and by the accountSettingsRootView field. inflate builds the tree and passes its root to
 * bind. bind looks up the three child views by ID, throws a NullPointerException naming the first
 * missing one, and otherwise calls the private constructor.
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

public final class FragmentSecuritySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView accountContainer;

  @NonNull
  public final LinearLayout accountSettingsFragmentProgressBar;

  /**
   * Holds the same object as rootView. bind takes it from the root directly instead of looking it
   * up.
   */
  @NonNull
  public final RelativeLayout accountSettingsRootView;

  @NonNull
  public final LinearLayout fragmentAccountSettingsSettingsLayout;

  private FragmentSecuritySettingsBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. Attachment is done separately on
    // the next lines when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_security_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the return and reaches the throw. That is the only way to get
    // past the block.
    missingId: {
      // Setting id before each lookup keeps it pointing at the view that just failed, which is the
      // one the exception names.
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

      // No lookup and no null check here, since the view bind received is reused as is. A root
      // that is not a RelativeLayout fails with ClassCastException at this line.
      RelativeLayout accountSettingsRootView = (RelativeLayout) rootView;

      id = R.id.fragment_account_settings_settings_layout;
      LinearLayout fragmentAccountSettingsSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountSettingsSettingsLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as accountSettingsRootView, so both
      // fields refer to one view.
      return new FragmentSecuritySettingsBinding((RelativeLayout) rootView, accountContainer,
          accountSettingsFragmentProgressBar, accountSettingsRootView,
          fragmentAccountSettingsSettingsLayout);
    }
    // Reached only after a break, with id holding the ID of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
