/*
 * Binds the module_account_settings_title layout: a CustomTextView found by account_settings_save
 * and an included toolbar, which is wrapped in its own ModuleGeneralToolbarBinding rather than
 * kept as a bare view. inflate inflates the layout and passes its root to bind. bind finds both
 * children, binds the include through ModuleGeneralToolbarBinding.bind and builds the object, or
 * throws a NullPointerException naming the first id it could not find.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ModuleAccountSettingsTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView accountSettingsSave;

  /**
   * Nested binding for the view with id include, so the toolbar's back image and title are reached
   * as include.moduleToolbarBackImage and include.moduleToolbarTitleTextView.
   */
  @NonNull
  public final ModuleGeneralToolbarBinding include;

  private ModuleAccountSettingsTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView accountSettingsSave, @NonNull ModuleGeneralToolbarBinding include) {
    this.rootView = rootView;
    this.accountSettingsSave = accountSettingsSave;
    this.include = include;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleAccountSettingsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleAccountSettingsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_account_settings_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleAccountSettingsTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.account_settings_save;
      CustomTextView accountSettingsSave = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsSave == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind may throw in its turn, naming a toolbar child id such as
      // module_toolbar_back_image rather than one of this layout's ids, and it also casts include
      // to RelativeLayout.
      ModuleGeneralToolbarBinding binding_include = ModuleGeneralToolbarBinding.bind(include);

      return new ModuleAccountSettingsTitleBinding((RelativeLayout) rootView, accountSettingsSave,
          binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
