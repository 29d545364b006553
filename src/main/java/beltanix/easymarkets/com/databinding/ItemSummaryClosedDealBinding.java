/*
 * Binds the item_summary_closed_deal layout, a RelativeLayout root with two custom text views and
 * an image view, to typed fields. Both inflate overloads inflate the layout detached, attach it
 * when asked, and then call bind. bind looks up the three children in field order and passes them
 * to the private constructor. The first child not found ends binding with a NullPointerException
 * naming that child's id.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;

public final class ItemSummaryClosedDealBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The typed fields use the app's own text view classes, so the layout must declare these exact
   * types, or the cast after lookup fails.
   */
  @NonNull
  public final CustomTextViewBolder itemClosedDealProfitlossTv;

  @NonNull
  public final CustomTextView itemClosedDealTradeIdTv;

  @NonNull
  public final ImageView itemSummaryClosedDealDealCancellationIcon;

  private ItemSummaryClosedDealBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextViewBolder itemClosedDealProfitlossTv,
      @NonNull CustomTextView itemClosedDealTradeIdTv,
      @NonNull ImageView itemSummaryClosedDealDealCancellationIcon) {
    this.rootView = rootView;
    this.itemClosedDealProfitlossTv = itemClosedDealProfitlossTv;
    this.itemClosedDealTradeIdTv = itemClosedDealTradeIdTv;
    this.itemSummaryClosedDealDealCancellationIcon = itemSummaryClosedDealDealCancellationIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryClosedDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryClosedDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the item view as the value given to bind. It is attached to the
    // parent only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_summary_closed_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryClosedDealBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // All three lookups share one failure path. For example, if the trade id view is missing, the
    // profit and loss view is still found first, and the error names item_closed_deal_trade_id_tv.
    missingId: {
      id = R.id.item_closed_deal_profitloss_tv;
      // Only the root's descendants are searched. A view of a different class under this id throws
      // ClassCastException, not the missing-view error.
      CustomTextViewBolder itemClosedDealProfitlossTv = ViewBindings.findChildViewById(rootView, id);
      if (itemClosedDealProfitlossTv == null) {
        break missingId;
      }

      id = R.id.item_closed_deal_trade_id_tv;
      CustomTextView itemClosedDealTradeIdTv = ViewBindings.findChildViewById(rootView, id);
      if (itemClosedDealTradeIdTv == null) {
        break missingId;
      }

      id = R.id.item_summary_closed_deal_deal_cancellation_icon;
      // This id is also required by ItemSummaryClosedDealWithDealCancellationBinding, so both
      // layouts must contain a child with this ImageView id.
      ImageView itemSummaryClosedDealDealCancellationIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemSummaryClosedDealDealCancellationIcon == null) {
        break missingId;
      }

      // The root is cast straight to RelativeLayout, so a layout with any other root type throws
      // ClassCastException.
      return new ItemSummaryClosedDealBinding((RelativeLayout) rootView, itemClosedDealProfitlossTv,
          itemClosedDealTradeIdTv, itemSummaryClosedDealDealCancellationIcon);
    }
    // id holds the lookup that failed, and getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
