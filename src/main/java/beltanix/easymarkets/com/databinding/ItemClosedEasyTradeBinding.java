/*
 * Wraps the item_closed_easy_trade layout in a holder whose public final fields give typed access
 * to one progress bar and eight custom text views under a LinearLayout root. inflate builds the
 * view tree from that layout and passes its root to bind, and bind can also be called directly on
 * a tree that already exists. bind looks each child up by ID in a fixed order and creates the
 * holder only after all nine lookups succeed. The first lookup that returns null stops it with a
 * NullPointerException naming that view's resource, so a holder that was returned never has a null
 * field.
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

/**
 * Every field is final and is set once in the private constructor, so the only way to get an
 * instance is through bind or the inflate methods that call it.
 */
public final class ItemClosedEasyTradeBinding implements ViewBinding {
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
   * Private so that an instance is only created by bind after it has checked each lookup for null;
   * the arguments are stored exactly as given.
   */
  private ItemClosedEasyTradeBinding(@NonNull LinearLayout rootView,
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
  public static ItemClosedEasyTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached to nothing and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClosedEasyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true. LayoutInflater.inflate returns the
    // parent instead of the new root when it attaches, and bind needs the item root. The parent is
    // still supplied so the root's layout params are made for it.
    View root = inflater.inflate(R.layout.item_closed_easy_trade, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the exception is thrown while the root is
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemClosedEasyTradeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.item_progress_bar;
      // findChildViewById searches the descendants of rootView for the ID and returns null when
      // nothing matches; the check below tests for that null.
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

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException, and only after all nine lookups have succeeded.
      return new ItemClosedEasyTradeBinding((LinearLayout) rootView, itemProgressBar,
          moduleClosedTradeDeal, moduleClosedTradeDealCloseRate, moduleClosedTradeDealTextview,
          modulePayout, modulePayoutCurrencyTextView, moduleTradeAmountAndTypeBuySellTextView,
          moduleTradeAmountAndTypeSymbolTextView, moduleTradeAmountAndTypeTypeOpenRate);
    }
    // Only a break reaches this line, so id is the first ID in lookup order that was not found.
    // For example, if both item_progress_bar and module_payout are absent, the message names
    // item_progress_bar because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
