/*
 * Binds the item_positions_closed_pending_trade layout, a LinearLayout row with eight required
 * children, including an androidx GridLayout and margin views in place of the rate and profit
 * views of the other closed-trade rows. inflate creates the tree and calls bind. bind resolves
 * each child by id and either throws a NullPointerException naming the first missing id or builds
 * the holder, and getRoot returns the root it was given.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ItemPositionsClosedPendingTradeBinding implements ViewBinding {
  /**
   * Held so getRoot can return it; its LinearLayout type fixes what kind of root bind accepts.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the androidx GridLayout, so the matching element in the layout must be that class
   * or a subclass of it.
   */
  @NonNull
  public final GridLayout itemMyClosedTradeSwipedLayout;

  @NonNull
  public final ProgressBar itemProgressBar;

  @NonNull
  public final CustomTextViewBolder moduleClosedTradeDeal;

  @NonNull
  public final CustomTextView moduleClosedTradeDealTextview;

  /**
   * This field uses the CustomTextViewBold type, unlike the CustomTextViewBolder type of
   * moduleClosedTradeDeal. The matching view in the layout must be of that class, or the typed
   * lookup fails.
   */
  @NonNull
  public final CustomTextViewBold moduleMarginCurrencyTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleMarginValueTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView;

  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeSymbolTextView;

  /**
   * Private so that only bind can create a holder, after confirming all eight views exist.
   */
  private ItemPositionsClosedPendingTradeBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout itemMyClosedTradeSwipedLayout, @NonNull ProgressBar itemProgressBar,
      @NonNull CustomTextViewBolder moduleClosedTradeDeal,
      @NonNull CustomTextView moduleClosedTradeDealTextview,
      @NonNull CustomTextViewBold moduleMarginCurrencyTextView,
      @NonNull CustomTextViewWithAutoResize moduleMarginValueTextView,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView,
      @NonNull CustomTextView moduleTradeAmountAndTypeSymbolTextView) {
    this.rootView = rootView;
    this.itemMyClosedTradeSwipedLayout = itemMyClosedTradeSwipedLayout;
    this.itemProgressBar = itemProgressBar;
    this.moduleClosedTradeDeal = moduleClosedTradeDeal;
    this.moduleClosedTradeDealTextview = moduleClosedTradeDealTextview;
    this.moduleMarginCurrencyTextView = moduleMarginCurrencyTextView;
    this.moduleMarginValueTextView = moduleMarginValueTextView;
    this.moduleTradeAmountAndTypeBuySellTextView = moduleTradeAmountAndTypeBuySellTextView;
    this.moduleTradeAmountAndTypeSymbolTextView = moduleTradeAmountAndTypeSymbolTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionsClosedPendingTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionsClosedPendingTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the row itself. Any attachment is done by the
    // addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_positions_closed_pending_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was attached, so a failed lookup happens after any
    // attachment has already taken place.
    return bind(root);
  }

  @NonNull
  public static ItemPositionsClosedPendingTradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The GridLayout is looked up first, so a layout missing it and other views reports
      // item_my_closed_trade_swiped_layout.
      id = R.id.item_my_closed_trade_swiped_layout;
      // The generic lookup casts to the declared type at this assignment. A framework GridLayout
      // under this id would throw a ClassCastException here instead of taking the missing-view
      // path.
      GridLayout itemMyClosedTradeSwipedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyClosedTradeSwipedLayout == null) {
        break missingId;
      }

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

      id = R.id.module_closed_trade_deal_textview;
      CustomTextView moduleClosedTradeDealTextview = ViewBindings.findChildViewById(rootView, id);
      if (moduleClosedTradeDealTextview == null) {
        break missingId;
      }

      id = R.id.module_margin_currency_text_view;
      CustomTextViewBold moduleMarginCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleMarginCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.module_margin_value_text_view;
      CustomTextViewWithAutoResize moduleMarginValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleMarginValueTextView == null) {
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

      // The root is cast to LinearLayout only now, after all eight children are found, so a wrong
      // root type shows up as a ClassCastException rather than the missing-view message.
      return new ItemPositionsClosedPendingTradeBinding((LinearLayout) rootView,
          itemMyClosedTradeSwipedLayout, itemProgressBar, moduleClosedTradeDeal,
          moduleClosedTradeDealTextview, moduleMarginCurrencyTextView, moduleMarginValueTextView,
          moduleTradeAmountAndTypeBuySellTextView, moduleTradeAmountAndTypeSymbolTextView);
    }
    // Turns the last id tried into its full resource name. A missing module_margin_value_text_view
    // gives a message ending in id/module_margin_value_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
