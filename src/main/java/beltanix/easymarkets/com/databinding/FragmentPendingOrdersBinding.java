/*
 * Binds the fragment_pending_orders layout, whose root is a LinearLayout holding one RecyclerView
 * found under open_trades_rv. inflate builds the tree and passes it to bind, which throws a
 * NullPointerException naming the ID if that list is absent.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class FragmentPendingOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the ID open_trades_rv, the same ID the open-trades layouts use for their lists.
   */
  @NonNull
  public final RecyclerView openTradesRv;

  private FragmentPendingOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView openTradesRv) {
    this.rootView = rootView;
    this.openTradesRv = openTradesRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens separately below so that the
    // new root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_pending_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches the children of rootView, so the RecyclerView has to sit below the root rather
      // than be the root.
      id = R.id.open_trades_rv;
      RecyclerView openTradesRv = ViewBindings.findChildViewById(rootView, id);
      if (openTradesRv == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is of another type, even
      // when the list was found.
      return new FragmentPendingOrdersBinding((LinearLayout) rootView, openTradesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
