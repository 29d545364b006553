/*
 * Binds the item_contract_expiration_header layout, which exposes only its LinearLayout root.
 * inflate creates the view from the layout and passes it to bind. With no child views to look up,
 * bind only checks the root for null and casts it.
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

public final class ItemContractExpirationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemContractExpirationHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractExpirationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractExpirationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the header root; attaching to parent, which
    // must then be non-null, is done below.
    View root = inflater.inflate(R.layout.item_contract_expiration_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractExpirationHeaderBinding bind(@NonNull View rootView) {
    // There are no child lookups that would fail on a null root, so this explicit check is what
    // turns a null argument into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout.
    return new ItemContractExpirationHeaderBinding((LinearLayout) rootView);
  }
}
