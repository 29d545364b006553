/*
 * Binds the markets explorer tab layout, whose root is itself the auto-resizing text view; the
 * binding exposes it both as the root and as tab, and bind does no child lookup.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class TabMarketsExplorerBinding implements ViewBinding {
  @NonNull
  private final CustomTextViewWithAutoResize rootView;

  @NonNull
  public final CustomTextViewWithAutoResize tab;

  private TabMarketsExplorerBinding(@NonNull CustomTextViewWithAutoResize rootView,
      @NonNull CustomTextViewWithAutoResize tab) {
    this.rootView = rootView;
    this.tab = tab;
  }

  @Override
  @NonNull
  public CustomTextViewWithAutoResize getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMarketsExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMarketsExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters here; addView attaches only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_markets_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMarketsExplorerBinding bind(@NonNull View rootView) {
    // A null root is rejected with message rootView; any other view type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tab and rootView end up as the same object.
    CustomTextViewWithAutoResize tab = (CustomTextViewWithAutoResize) rootView;

    return new TabMarketsExplorerBinding((CustomTextViewWithAutoResize) rootView, tab);
  }
}
