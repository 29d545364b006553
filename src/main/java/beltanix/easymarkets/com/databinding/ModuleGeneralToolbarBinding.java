/*
 * Binds the module_general_toolbar layout, a RelativeLayout root holding a back ImageView and a
 * CustomTextView title. Besides its own inflate, its bind is called from
 * ModuleAccountSettingsTitleBinding on an included view, so an exception thrown here can surface
 * while that outer layout is being bound. bind looks up the two children in order and throws a
 * NullPointerException naming the first missing one.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ModuleGeneralToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moduleToolbarBackImage;

  @NonNull
  public final CustomTextView moduleToolbarTitleTextView;

  private ModuleGeneralToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView moduleToolbarBackImage,
      @NonNull CustomTextView moduleToolbarTitleTextView) {
    this.rootView = rootView;
    this.moduleToolbarBackImage = moduleToolbarBackImage;
    this.moduleToolbarTitleTextView = moduleToolbarTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGeneralToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGeneralToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_general_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from ModuleAccountSettingsTitleBinding, rootView is the included view, not the
   * outer layout, so only that view's subtree is searched and it must be a RelativeLayout for the
   * cast in the return.
   */
  @NonNull
  public static ModuleGeneralToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.module_toolbar_back_image;
      ImageView moduleToolbarBackImage = ViewBindings.findChildViewById(rootView, id);
      if (moduleToolbarBackImage == null) {
        break missingId;
      }

      id = R.id.module_toolbar_title_text_view;
      CustomTextView moduleToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleToolbarTitleTextView == null) {
        break missingId;
      }

      return new ModuleGeneralToolbarBinding((RelativeLayout) rootView, moduleToolbarBackImage,
          moduleToolbarTitleTextView);
    }
    // Reached only after a break, so id here is module_toolbar_back_image or
    // module_toolbar_title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
