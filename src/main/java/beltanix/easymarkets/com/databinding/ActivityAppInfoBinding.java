/*
 * Binds the app-info screen: a RelativeLayout root with version texts, an update-check TextView,
 * an unavailability message and an included toolbar. bind looks up each required view by id in
 * order, wraps the toolbar's view in its own ModuleGeneralToolbarBinding, and builds the binding
 * only if every view was found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ActivityAppInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkUpdatesButton;

  @NonNull
  public final CustomTextView rafUnavailableTv;

  /**
   * Holds the nested binding of the included toolbar, not the toolbar View; reach the toolbar's
   * own views through this object.
   */
  @NonNull
  public final ModuleGeneralToolbarBinding toolbar;

  @NonNull
  public final CustomTextView versionName;

  @NonNull
  public final CustomTextView versionTitle;

  private ActivityAppInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkUpdatesButton, @NonNull CustomTextView rafUnavailableTv,
      @NonNull ModuleGeneralToolbarBinding toolbar, @NonNull CustomTextView versionName,
      @NonNull CustomTextView versionTitle) {
    this.rootView = rootView;
    this.checkUpdatesButton = checkUpdatesButton;
    this.rafUnavailableTv = rafUnavailableTv;
    this.toolbar = toolbar;
    this.versionName = versionName;
    this.versionTitle = versionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper LayoutParams while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.activity_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_updates_button;
      TextView checkUpdatesButton = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdatesButton == null) {
        break missingId;
      }

      id = R.id.raf_unavailable_tv;
      CustomTextView rafUnavailableTv = ViewBindings.findChildViewById(rootView, id);
      if (rafUnavailableTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its existence is checked here; the toolbar's layout
      // is left for the nested binding to validate.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This nested bind runs before version_name and version_title are checked, so a failure
      // inside the toolbar's binding surfaces before any later missing view in this layout is
      // reported.
      ModuleGeneralToolbarBinding binding_toolbar = ModuleGeneralToolbarBinding.bind(toolbar);

      id = R.id.version_name;
      CustomTextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.version_title;
      CustomTextView versionTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups succeed; a root of another
      // class throws ClassCastException at this point.
      return new ActivityAppInfoBinding((RelativeLayout) rootView, checkUpdatesButton,
          rafUnavailableTv, binding_toolbar, versionName, versionTitle);
    }
    // At this point id names the failed lookup, because each id is assigned just before its own
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
