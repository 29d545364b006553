/*
 * Binds the module_general_loader layout: a RelativeLayout root holding a CardView, a ProgressBar
 * and a Button, reached through three final fields. inflate creates the layout, leaves it detached
 * unless asked to attach it, then calls bind. bind looks up the three children in order and either
 * builds the object or throws a NullPointerException naming the first id not found.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class ModuleGeneralLoaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite the id name, this field is a CardView; the ProgressBar is the separate
   * moduleLoaderProgressBar11 field.
   */
  @NonNull
  public final CardView moduleLoaderProgressBar1;

  @NonNull
  public final ProgressBar moduleLoaderProgressBar11;

  @NonNull
  public final Button moduleLoaderProgressBarOverlay;

  private ModuleGeneralLoaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView moduleLoaderProgressBar1,
      @NonNull ProgressBar moduleLoaderProgressBar11,
      @NonNull Button moduleLoaderProgressBarOverlay) {
    this.rootView = rootView;
    this.moduleLoaderProgressBar1 = moduleLoaderProgressBar1;
    this.moduleLoaderProgressBar11 = moduleLoaderProgressBar11;
    this.moduleLoaderProgressBarOverlay = moduleLoaderProgressBarOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGeneralLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGeneralLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps root as the layout's own RelativeLayout rather than parent, which the cast
    // in bind relies on; attaching happens separately below.
    View root = inflater.inflate(R.layout.module_general_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGeneralLoaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A break leaves id set to the failing lookup; with all three views present the block returns
    // and the throw below never runs.
    missingId: {
      id = R.id.module_loader_progress_bar1;
      CardView moduleLoaderProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (moduleLoaderProgressBar1 == null) {
        break missingId;
      }

      id = R.id.module_loader_progress_bar11;
      ProgressBar moduleLoaderProgressBar11 = ViewBindings.findChildViewById(rootView, id);
      if (moduleLoaderProgressBar11 == null) {
        break missingId;
      }

      id = R.id.module_loader_progress_bar_overlay;
      Button moduleLoaderProgressBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleLoaderProgressBarOverlay == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout passes all three
      // lookups and then fails with a ClassCastException.
      return new ModuleGeneralLoaderBinding((RelativeLayout) rootView, moduleLoaderProgressBar1,
          moduleLoaderProgressBar11, moduleLoaderProgressBarOverlay);
    }
    // Gives the full name, e.g. R.id.module_loader_progress_bar11 becomes
    // "beltanix.easymarkets.com:id/module_loader_progress_bar11".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
