/*
 * Binds one layout whose only required child is a bold custom text view, and keeps a typed
 * reference to it next to its LinearLayout root. Both inflate overloads end in bind, which does
 * one lookup by id. bind either builds the binding through the private constructor or throws with
 * the resource name of the missing view.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;

public final class ItemSummaryTotalPlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextViewBolder itemSummaryClosedDealTotalPl;

  private ItemSummaryTotalPlBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextViewBolder itemSummaryClosedDealTotalPl) {
    this.rootView = rootView;
    this.itemSummaryClosedDealTotalPl = itemSummaryClosedDealTotalPl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryTotalPlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params stay unresolved until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryTotalPlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent only resolves layout params, and a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_summary_total_pl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryTotalPlBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // There is a single lookup. If it fails, id already holds this value, so the thrown message
      // names this view.
      id = R.id.item_summary_closed_deal_total_pl;
      CustomTextViewBolder itemSummaryClosedDealTotalPl = ViewBindings.findChildViewById(rootView, id);
      if (itemSummaryClosedDealTotalPl == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout, or ClassCastException is thrown
      // here.
      return new ItemSummaryTotalPlBinding((LinearLayout) rootView, itemSummaryClosedDealTotalPl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
