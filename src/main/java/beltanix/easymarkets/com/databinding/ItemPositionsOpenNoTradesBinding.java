/*
 * Wraps the item_positions_open_no_trades layout, a RelativeLayout root holding one
 * CustomTextView, in a typed holder. The inflate overloads build the view tree and pass it to
 * bind, and bind can also be called on a tree that already exists. bind looks up the text view and
 * throws if it is absent, so every instance holds non-null references.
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

public final class ItemPositionsOpenNoTradesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView itemMyTradesNoTradesTextView;

  private ItemPositionsOpenNoTradesBinding(@NonNull RelativeLayout rootView,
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
  public static ItemPositionsOpenNoTradesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionsOpenNoTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach and only uses parent for layout params; attaching
    // is done by addView below, which throws a NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_positions_open_no_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionsOpenNoTradesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_my_trades_no_trades_text_view;
      CustomTextView itemMyTradesNoTradesTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemMyTradesNoTradesTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a RelativeLayout.
      return new ItemPositionsOpenNoTradesBinding((RelativeLayout) rootView,
          itemMyTradesNoTradesTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
