/*
 * Binds the item_positions_closed_easy_trade layout, a LinearLayout row with nine required
 * children. It has the same shape as the day-trade row binding, but payout views take the place of
 * the profit and loss views. The inflate overloads create the tree and delegate to bind, which
 * checks each id in order. bind either throws a NullPointerException naming the first missing id
 * or returns a holder whose public fields are all non-null and final.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ItemPositionsClosedEasyTradeBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot, and typed LinearLayout, so this binding only works on layouts whose
   * top element is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar itemProgressBar;

  @NonNull
  public final CustomTextViewBolder moduleClosedTradeDeal;

  @NonNull
  public final CustomTextViewWithAutoResize moduleClosedTradeDealCloseRate;

  @NonNull
  public final CustomTextView moduleClosedTradeDealTextview;

  @NonNull
  public final CustomTextViewWithAutoResize modulePayout;

  @NonNull
  public final CustomTextView modulePayoutCurrencyTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView;

  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeSymbolTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeTypeOpenRate;

  /**
   * Reachable only through bind, which rules out null arguments before calling it.
   */
  private ItemPositionsClosedEasyTradeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar itemProgressBar, @NonNull CustomTextViewBolder moduleClosedTradeDeal,
      @NonNull CustomTextViewWithAutoResize moduleClosedTradeDealCloseRate,
      @NonNull CustomTextView moduleClosedTradeDealTextview,
      @NonNull CustomTextViewWithAutoResize modulePayout,
      @NonNull CustomTextView modulePayoutCurrencyTextView,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView,
      @NonNull CustomTextView moduleTradeAmountAndTypeSymbolTextView,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeTypeOpenRate) {
    this.rootView = rootView;
    this.itemProgressBar = itemProgressBar;
    this.moduleClosedTradeDeal = moduleClosedTradeDeal;
    this.moduleClosedTradeDealCloseRate = moduleClosedTradeDealCloseRate;
    this.moduleClosedTradeDealTextview = moduleClosedTradeDealTextview;
    this.modulePayout = modulePayout;
    this.modulePayoutCurrencyTextView = modulePayoutCurrencyTextView;
    this.moduleTradeAmountAndTypeBuySellTextView = moduleTradeAmountAndTypeBuySellTextView;
    this.moduleTradeAmountAndTypeSymbolTextView = moduleTradeAmountAndTypeSymbolTextView;
    this.moduleTradeAmountAndTypeTypeOpenRate = moduleTradeAmountAndTypeTypeOpenRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionsClosedEasyTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionsClosedEasyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for that
    // parent type while still returning the inflated row, not the parent.
    View root = inflater.inflate(R.layout.item_positions_closed_easy_trade, parent, false);
    // addView is called on parent without a null check, so attachToParent set to true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root is handed to bind whether or not it was attached, so getRoot always gives the
    // inflated row.
    return bind(root);
  }

  @NonNull
  public static ItemPositionsClosedEasyTradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps past the return statement to the exception code below, carrying the
    // failing id in id.
    missingId: {
      id = R.id.item_progress_bar;
      ProgressBar itemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressBar == null) {
        break missingId;
      }

      id = R.id.module_closed_trade_deal;
      CustomTextViewBolder moduleClosedTradeDeal = ViewBindings.findChildViewById(rootView, id);
      if (moduleClosedTradeDeal == null) {
        break missingId;
      }

      id = R.id.module_closed_trade_deal_close_rate;
      CustomTextViewWithAutoResize moduleClosedTradeDealCloseRate = ViewBindings.findChildViewById(rootView, id);
      if (moduleClosedTradeDealCloseRate == null) {
        break missingId;
      }

      id = R.id.module_closed_trade_deal_textview;
      CustomTextView moduleClosedTradeDealTextview = ViewBindings.findChildViewById(rootView, id);
      if (moduleClosedTradeDealTextview == null) {
        break missingId;
      }

      // The two payout lookups sit in the middle of the order, so a row missing both reports only
      // module_payout.
      id = R.id.module_payout;
      CustomTextViewWithAutoResize modulePayout = ViewBindings.findChildViewById(rootView, id);
      if (modulePayout == null) {
        break missingId;
      }

      id = R.id.module_payout_currency_text_view;
      CustomTextView modulePayoutCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (modulePayoutCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.module_trade_amount_and_type_buy_sell_text_view;
      CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeAmountAndTypeBuySellTextView == null) {
        break missingId;
      }

      id = R.id.module_trade_amount_and_type_symbol_text_view;
      CustomTextView moduleTradeAmountAndTypeSymbolTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeAmountAndTypeSymbolTextView == null) {
        break missingId;
      }

      id = R.id.module_trade_amount_and_type_type_open_rate;
      CustomTextViewWithAutoResize moduleTradeAmountAndTypeTypeOpenRate = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeAmountAndTypeTypeOpenRate == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every lookup succeeds. A root of another type
      // therefore causes a ClassCastException rather than a missing-view error.
      return new ItemPositionsClosedEasyTradeBinding((LinearLayout) rootView, itemProgressBar,
          moduleClosedTradeDeal, moduleClosedTradeDealCloseRate, moduleClosedTradeDealTextview,
          modulePayout, modulePayoutCurrencyTextView, moduleTradeAmountAndTypeBuySellTextView,
          moduleTradeAmountAndTypeSymbolTextView, moduleTradeAmountAndTypeTypeOpenRate);
    }
    // id here is always the last id assigned before the break, turned into its resource name, for
    // example ending in id/module_payout_currency_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
