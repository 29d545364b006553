/*
 * Binds the view_gap layout, keeping its root as a plain View with no child references; inflate
 * builds the tree and bind only checks the root for null before wrapping it.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import beltanix.easymarkets.com.R;

public final class ViewGapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewGapBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGapBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, since with no children to look up nothing else here touches
    // rootView before it is wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewGapBinding(rootView);
  }
}
