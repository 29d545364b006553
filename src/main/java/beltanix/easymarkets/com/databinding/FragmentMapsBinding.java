/*
 * Binds the fragment_maps layout, which needs no child views, so the binding holds only its root
 * and bind does no lookups.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import beltanix.easymarkets.com.R;

public final class FragmentMapsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentMapsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation; a null root is rejected with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMapsBinding(rootView);
  }
}
