/*
 * Binds the item_summary_closed_deal_with_deal_cancellation layout, a RelativeLayout root with
 * five required children, to typed fields. Both inflate overloads inflate the layout detached,
 * attach it when asked, and then call bind. bind looks up the five children in field order and
 * passes them to the private constructor. The layout repeats the three child ids that
 * ItemSummaryClosedDealBinding requires and adds a cancellation text view and a LinearLayout
 * container. The first child not found stops binding with a NullPointerException naming its id.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;

public final class ItemSummaryClosedDealWithDealCancellationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextViewBolder itemClosedDealDealCancellationTextview;

  /**
   * Although its id ends in tv, this child is bound as a LinearLayout. The layout must declare it
   * as a LinearLayout, or the cast after lookup throws ClassCastException.
   */
  @NonNull
  public final LinearLayout itemClosedDealProfitlossDealCancellationAndPriceTv;

  @NonNull
  public final CustomTextViewBolder itemClosedDealProfitlossTv;

  @NonNull
  public final CustomTextView itemClosedDealTradeIdTv;

  @NonNull
  public final ImageView itemSummaryClosedDealDealCancellationIcon;

  private ItemSummaryClosedDealWithDealCancellationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextViewBolder itemClosedDealDealCancellationTextview,
      @NonNull LinearLayout itemClosedDealProfitlossDealCancellationAndPriceTv,
      @NonNull CustomTextViewBolder itemClosedDealProfitlossTv,
      @NonNull CustomTextView itemClosedDealTradeIdTv,
      @NonNull ImageView itemSummaryClosedDealDealCancellationIcon) {
    this.rootView = rootView;
    this.itemClosedDealDealCancellationTextview = itemClosedDealDealCancellationTextview;
    this.itemClosedDealProfitlossDealCancellationAndPriceTv = itemClosedDealProfitlossDealCancellationAndPriceTv;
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
  public static ItemSummaryClosedDealWithDealCancellationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryClosedDealWithDealCancellationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets the item view. The manual addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_summary_closed_deal_with_deal_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryClosedDealWithDealCancellationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // The checks run in field order and stop at the first gap, so when several children are
    // missing, only the earliest one in this order is reported.
    missingId: {
      id = R.id.item_closed_deal_deal_cancellation_textview;
      CustomTextViewBolder itemClosedDealDealCancellationTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemClosedDealDealCancellationTextview == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so this container and the views checked after
      // it may sit inside one another. Finding this view says nothing about whether the later ids
      // exist.
      id = R.id.item_closed_deal_profitloss_deal_cancellation_and_price_tv;
      LinearLayout itemClosedDealProfitlossDealCancellationAndPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemClosedDealProfitlossDealCancellationAndPriceTv == null) {
        break missingId;
      }

      // The remaining three ids match those checked by ItemSummaryClosedDealBinding, which lets
      // the same id constants address either layout.
      id = R.id.item_closed_deal_profitloss_tv;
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
      ImageView itemSummaryClosedDealDealCancellationIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemSummaryClosedDealDealCancellationIcon == null) {
        break missingId;
      }

      // Only the root is cast here, and it must be a RelativeLayout. The five children have
      // already been checked as non-null, so the constructor receives no nulls.
      return new ItemSummaryClosedDealWithDealCancellationBinding((RelativeLayout) rootView,
          itemClosedDealDealCancellationTextview, itemClosedDealProfitlossDealCancellationAndPriceTv,
          itemClosedDealProfitlossTv, itemClosedDealTradeIdTv,
          itemSummaryClosedDealDealCancellationIcon);
    }
    // If, for example, the trade id view is absent, id holds item_closed_deal_trade_id_tv when the
    // block is left, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
