/*
 * Binds a verification-success layout whose root is a LinearLayout and which has no child lookups.
 * bind reuses the root itself as the public successfulVerified field, so both fields refer to the
 * same view object.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import beltanix.easymarkets.com.R;

public final class ModuleVerificationSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout successfulVerified;

  private ModuleVerificationSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout successfulVerified) {
    this.rootView = rootView;
    this.successfulVerified = successfulVerified;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_verification_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleVerificationSuccessBinding bind(@NonNull View rootView) {
    // Casting a null reference would succeed silently, so without this check a null root would
    // yield a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root view itself is exposed under this name, and a root that is
    // not a LinearLayout fails here with a ClassCastException.
    LinearLayout successfulVerified = (LinearLayout) rootView;

    return new ModuleVerificationSuccessBinding((LinearLayout) rootView, successfulVerified);
  }
}
