/*
 * Holds typed references to the views of the module_trading_ticket_inside_viewer layout: a label,
 * a ProgressBar and the LinearLayout root. The inflate overloads hand the inflated tree to bind.
 * bind finds the label and then the progress bar by ID, and reuses the root for
 * moduleInsideViewerRootView. If either child is missing, bind throws with that child's ID instead
 * of returning.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ModuleTradingTicketInsideViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView moduleInsideViewerLabel;

  @NonNull
  public final ProgressBar moduleInsideViewerProgressbar;

  /**
   * Aliases rootView, so getRoot and this field return the same view.
   */
  @NonNull
  public final LinearLayout moduleInsideViewerRootView;

  private ModuleTradingTicketInsideViewerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView moduleInsideViewerLabel,
      @NonNull ProgressBar moduleInsideViewerProgressbar,
      @NonNull LinearLayout moduleInsideViewerRootView) {
    this.rootView = rootView;
    this.moduleInsideViewerLabel = moduleInsideViewerLabel;
    this.moduleInsideViewerProgressbar = moduleInsideViewerProgressbar;
    this.moduleInsideViewerRootView = moduleInsideViewerRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTradingTicketInsideViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketInsideViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that inflate returns the layout root, not the parent, and
    // bind gets the root.
    View root = inflater.inflate(R.layout.module_trading_ticket_inside_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketInsideViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_inside_viewer_label;
      CustomTextView moduleInsideViewerLabel = ViewBindings.findChildViewById(rootView, id);
      if (moduleInsideViewerLabel == null) {
        break missingId;
      }

      id = R.id.module_inside_viewer_progressbar;
      ProgressBar moduleInsideViewerProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (moduleInsideViewerProgressbar == null) {
        break missingId;
      }

      // The cast is last, so the root's type is checked only after both children are found.
      LinearLayout moduleInsideViewerRootView = (LinearLayout) rootView;

      return new ModuleTradingTicketInsideViewerBinding((LinearLayout) rootView,
          moduleInsideViewerLabel, moduleInsideViewerProgressbar, moduleInsideViewerRootView);
    }
    // If the label is missing, the progress bar lookup is skipped and the message names
    // module_inside_viewer_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
