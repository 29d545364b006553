/*
 * Binds the fragment_web_view layout, a RelativeLayout root holding a LinearLayout and an
 * EmWebView, to typed fields. Both inflate overloads inflate the layout and pass the root to bind.
 * bind checks the two children in order and throws, naming the first missing id, so an instance
 * always carries both views.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.EmWebView;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its name, this is a LinearLayout container, not a ProgressBar. Callers get only the
   * container.
   */
  @NonNull
  public final LinearLayout fragmentWebViewProgressBar;

  @NonNull
  public final EmWebView fragmentWebViewWebView;

  /**
   * Private, so callers can obtain instances only from bind.
   */
  private FragmentWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentWebViewProgressBar,
      @NonNull EmWebView fragmentWebViewWebView) {
    this.rootView = rootView;
    this.fragmentWebViewProgressBar = fragmentWebViewProgressBar;
    this.fragmentWebViewWebView = fragmentWebViewWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the manual addView below does when asked. With attachToParent
    // true and parent null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, a
    // layout without fragment_web_view_web_view exits with that id.
    missingId: {
      id = R.id.fragment_web_view_progress_bar;
      LinearLayout fragmentWebViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWebViewProgressBar == null) {
        break missingId;
      }

      id = R.id.fragment_web_view_web_view;
      EmWebView fragmentWebViewWebView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWebViewWebView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or a ClassCastException is thrown.
      return new FragmentWebViewBinding((RelativeLayout) rootView, fragmentWebViewProgressBar,
          fragmentWebViewWebView);
    }
    // Only reached via break. The id's resource name makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
