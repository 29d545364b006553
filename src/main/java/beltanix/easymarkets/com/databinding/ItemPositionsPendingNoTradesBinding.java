/*
 * Wraps the item_positions_pending_no_trades layout, a RelativeLayout root with a single
 * CustomTextView, in a typed holder. Either inflate overload creates the views and then delegates
 * to bind, and bind also works on an already inflated tree. A missing text view makes bind throw
 * instead of returning a partial binding, so both fields are always set.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ItemPositionsPendingNoTradesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView itemMyTradesNoTradesTextView;

  private ItemPositionsPendingNoTradesBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView itemMyTradesNoTradesTextView) {
    this.rootView = rootView;
    this.itemMyTradesNoTradesTextView = itemMyTradesNoTradesTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionsPendingNoTradesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionsPendingNoTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given to the inflater, which then only reads parent for layout params;
    // attaching happens through addView, and a true flag with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_positions_pending_no_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionsPendingNoTradesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_my_trades_no_trades_text_view;
      CustomTextView itemMyTradesNoTradesTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemMyTradesNoTradesTextView == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout fails this cast with ClassCastException.
      return new ItemPositionsPendingNoTradesBinding((RelativeLayout) rootView,
          itemMyTradesNoTradesTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
