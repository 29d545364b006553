/*
 * Gives typed access to the nine child views of the item_positions_closed_day_trade layout, whose
 * root must be a LinearLayout. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up every child by id and stops with a NullPointerException naming the first id it
 * cannot find. When all nine are found, it builds the holder through the private constructor, and
 * every field stays fixed for the holder's lifetime. Code that already holds an inflated view can
 * call bind directly; getRoot returns the view that was passed to bind.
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

public final class ItemPositionsClosedDayTradeBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned unchanged by getRoot; its declared type is why bind
   * casts the root to LinearLayout.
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
  public final CustomTextView moduleProfitLossCurrencyTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleProfitLossPl;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView;

  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeSymbolTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeTypeOpenRate;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private ItemPositionsClosedDayTradeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar itemProgressBar, @NonNull CustomTextViewBolder moduleClosedTradeDeal,
      @NonNull CustomTextViewWithAutoResize moduleClosedTradeDealCloseRate,
      @NonNull CustomTextView moduleClosedTradeDealTextview,
      @NonNull CustomTextView moduleProfitLossCurrencyTextView,
      @NonNull CustomTextViewWithAutoResize moduleProfitLossPl,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView,
      @NonNull CustomTextView moduleTradeAmountAndTypeSymbolTextView,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeTypeOpenRate) {
    this.rootView = rootView;
    this.itemProgressBar = itemProgressBar;
    this.moduleClosedTradeDeal = moduleClosedTradeDeal;
    this.moduleClosedTradeDealCloseRate = moduleClosedTradeDealCloseRate;
    this.moduleClosedTradeDealTextview = moduleClosedTradeDealTextview;
    this.moduleProfitLossCurrencyTextView = moduleProfitLossCurrencyTextView;
    this.moduleProfitLossPl = moduleProfitLossPl;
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
  public static ItemPositionsClosedDayTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and the row starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionsClosedDayTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is still passed so the
    // root gets layout parameters that suit it, and attaching separately keeps the returned view
    // as the row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_positions_closed_day_trade, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the row is added, so a layout missing a required id still leaves the row
    // inside the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemPositionsClosedDayTradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, while a
    // complete set returns from inside the block.
    missingId: {
      id = R.id.item_progress_bar;
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // the order is reported.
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

      id = R.id.module_profit_loss_currency_text_view;
      CustomTextView moduleProfitLossCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleProfitLossCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.module_profit_loss_pl;
      CustomTextViewWithAutoResize moduleProfitLossPl = ViewBindings.findChildViewById(rootView, id);
      if (moduleProfitLossPl == null) {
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

      // The root is cast only after all nine children are found. A root that is not a LinearLayout
      // therefore fails here with a ClassCastException instead of the missing-view message.
      return new ItemPositionsClosedDayTradeBinding((LinearLayout) rootView, itemProgressBar,
          moduleClosedTradeDeal, moduleClosedTradeDealCloseRate, moduleClosedTradeDealTextview,
          moduleProfitLossCurrencyTextView, moduleProfitLossPl,
          moduleTradeAmountAndTypeBuySellTextView, moduleTradeAmountAndTypeSymbolTextView,
          moduleTradeAmountAndTypeTypeOpenRate);
    }
    // getResourceName returns the full package:type/entry name, so a missing module_profit_loss_pl
    // gives a message ending in id/module_profit_loss_pl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
