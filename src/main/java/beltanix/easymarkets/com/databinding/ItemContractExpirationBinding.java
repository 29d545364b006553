/*
 * Binds the item_contract_expiration layout, exposing its LinearLayout root and two custom text
 * views as final fields. inflate builds the tree and passes its root to bind. bind looks up date
 * and then period, and throws a NullPointerException naming the first one not found, so an
 * instance is never returned with a null field.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ItemContractExpirationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView date;

  @NonNull
  public final CustomTextView period;

  private ItemContractExpirationBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView date,
      @NonNull CustomTextView period) {
    this.rootView = rootView;
    this.date = date;
    this.period = period;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractExpirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractExpirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root is returned; when attachToParent is true, the root
    // is added to parent below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_contract_expiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractExpirationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.date;
      // findChildViewById returns null when no descendant of rootView has this ID, and the check
      // below tests for that null.
      CustomTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.period;
      CustomTextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with a ClassCastException if the root of the passed tree is
      // another type.
      return new ItemContractExpirationBinding((LinearLayout) rootView, date, period);
    }
    // If date is missing, its ID is the one reported even when period is missing too, because date
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
