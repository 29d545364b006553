/*
 * Binds the fragment_my_account layout, whose root FrameLayout is itself the container exposed as
 * fragmentMyAccountFragmentContainer; bind does no child lookups and just checks and casts the
 * root.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import beltanix.easymarkets.com.R;

public final class FragmentMyAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root view returned by getRoot.
   */
  @NonNull
  public final FrameLayout fragmentMyAccountFragmentContainer;

  private FragmentMyAccountBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentMyAccountFragmentContainer) {
    this.rootView = rootView;
    this.fragmentMyAccountFragmentContainer = fragmentMyAccountFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountBinding bind(@NonNull View rootView) {
    // Null is rejected here with the message rootView before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException; both fields then hold
    // that one cast object.
    FrameLayout fragmentMyAccountFragmentContainer = (FrameLayout) rootView;

    return new FragmentMyAccountBinding((FrameLayout) rootView, fragmentMyAccountFragmentContainer);
  }
}
