/*
 * Wraps the activity_configurable_webview layout so code can reach its back ImageView, EmWebView,
 * progress LinearLayout and toolbar RelativeLayout as typed fields. inflate creates the view tree
 * and passes its root to bind. bind finds the four views by ID and either returns a binding
 * holding them or throws a NullPointerException naming the first one it could not find.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.EmWebView;

public final class ActivityConfigurableWebviewBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; the toolbar field is a separate RelativeLayout found
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EmWebView configurableWebview;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivityConfigurableWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull EmWebView configurableWebview,
      @NonNull LinearLayout progress, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.configurableWebview = configurableWebview;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigurableWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigurableWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_configurable_webview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigurableWebviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.configurable_webview;
      EmWebView configurableWebview = ViewBindings.findChildViewById(rootView, id);
      if (configurableWebview == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. This check comes only after
      // all four lookups have succeeded.
      return new ActivityConfigurableWebviewBinding((RelativeLayout) rootView, back,
          configurableWebview, progress, toolbar);
    }
    // For example, when configurable_webview is absent, id still holds that ID, and progress and
    // toolbar are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
