/*
 * Binds the item_day_trade_position_deal_cancellation layout to typed fields. It covers the child
 * IDs used by ItemDayTradePositionBinding plus a deal cancellation timer and a symbol icon view.
 * inflate creates the view tree and passes its root to bind, which looks up each child by ID in a
 * fixed order. If a child is missing, bind throws with the name of the first ID it cannot find;
 * otherwise it builds the object through the private constructor. Instances hold only final view
 * references from that single tree, and getRoot exposes its top-level RelativeLayout.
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
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewAutoResizeBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewAutoResizeThin;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

/**
 * Most ID names match ItemDayTradePositionBinding, but module_profit_loss_currency_text_view and
 * module_profit_loss_pl are bound to different view classes here. Code that fills both kinds of
 * row therefore cannot treat those two fields as one type without going through a shared
 * supertype.
 */
public final class ItemDayTradePositionDealCancellationBinding implements ViewBinding {
  /**
   * This is the view given to bind, stored after the cast to RelativeLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is set exactly once from a lookup that bind has already checked for null,
   * so these references are never null once an instance exists.
   */
  @NonNull
  public final LinearLayout itemMyOpenTradeChartsButton;

  @NonNull
  public final CustomButtonBolder itemMyOpenTradeCloseDealButton;

  @NonNull
  public final CustomButtonBolder itemMyOpenTradeModifyDealButton;

  @NonNull
  public final LinearLayout itemMyOpenTradeRevealedLayout;

  @NonNull
  public final LinearLayout itemMyOpenTradeSwipedLayout;

  @NonNull
  public final ImageView itemMyOpenTradesCheckbox;

  @NonNull
  public final CustomTextViewAutoResizeThin itemOpenTradeCurrentRate;

  @NonNull
  public final CustomTextViewAutoResizeBold moduleMarginValueTextView;

  @NonNull
  public final CustomTextView moduleProfitLossCurrencyTextView;

  /**
   * This view exists only in this binding. Like every other field it is required, so the layout
   * must declare module_profit_loss_deal_cancellation_timer or bind throws.
   */
  @NonNull
  public final CustomTextViewBold moduleProfitLossDealCancellationTimer;

  @NonNull
  public final LinearLayout moduleProfitLossMainLayout;

  @NonNull
  public final CustomTextViewBold moduleProfitLossPl;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView;

  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeSymbolTextView;

  /**
   * The ID behind this field, module_trade_amount_and_type_symbol_text_viewIcon, has to match the
   * layout's spelling exactly, case included, because R.id holds one constant per declared ID
   * name.
   */
  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeSymbolTextViewIcon;

  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeTypeExpiryDate;

  /**
   * Private and free of checks. It just stores what bind has already verified, so it must not be
   * reached by any other path that skips those null tests.
   */
  private ItemDayTradePositionDealCancellationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemMyOpenTradeChartsButton,
      @NonNull CustomButtonBolder itemMyOpenTradeCloseDealButton,
      @NonNull CustomButtonBolder itemMyOpenTradeModifyDealButton,
      @NonNull LinearLayout itemMyOpenTradeRevealedLayout,
      @NonNull LinearLayout itemMyOpenTradeSwipedLayout,
      @NonNull ImageView itemMyOpenTradesCheckbox,
      @NonNull CustomTextViewAutoResizeThin itemOpenTradeCurrentRate,
      @NonNull CustomTextViewAutoResizeBold moduleMarginValueTextView,
      @NonNull CustomTextView moduleProfitLossCurrencyTextView,
      @NonNull CustomTextViewBold moduleProfitLossDealCancellationTimer,
      @NonNull LinearLayout moduleProfitLossMainLayout,
      @NonNull CustomTextViewBold moduleProfitLossPl,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView,
      @NonNull CustomTextView moduleTradeAmountAndTypeSymbolTextView,
      @NonNull CustomTextView moduleTradeAmountAndTypeSymbolTextViewIcon,
      @NonNull CustomTextView moduleTradeAmountAndTypeTypeExpiryDate) {
    this.rootView = rootView;
    this.itemMyOpenTradeChartsButton = itemMyOpenTradeChartsButton;
    this.itemMyOpenTradeCloseDealButton = itemMyOpenTradeCloseDealButton;
    this.itemMyOpenTradeModifyDealButton = itemMyOpenTradeModifyDealButton;
    this.itemMyOpenTradeRevealedLayout = itemMyOpenTradeRevealedLayout;
    this.itemMyOpenTradeSwipedLayout = itemMyOpenTradeSwipedLayout;
    this.itemMyOpenTradesCheckbox = itemMyOpenTradesCheckbox;
    this.itemOpenTradeCurrentRate = itemOpenTradeCurrentRate;
    this.moduleMarginValueTextView = moduleMarginValueTextView;
    this.moduleProfitLossCurrencyTextView = moduleProfitLossCurrencyTextView;
    this.moduleProfitLossDealCancellationTimer = moduleProfitLossDealCancellationTimer;
    this.moduleProfitLossMainLayout = moduleProfitLossMainLayout;
    this.moduleProfitLossPl = moduleProfitLossPl;
    this.moduleTradeAmountAndTypeBuySellTextView = moduleTradeAmountAndTypeBuySellTextView;
    this.moduleTradeAmountAndTypeSymbolTextView = moduleTradeAmountAndTypeSymbolTextView;
    this.moduleTradeAmountAndTypeSymbolTextViewIcon = moduleTradeAmountAndTypeSymbolTextViewIcon;
    this.moduleTradeAmountAndTypeTypeExpiryDate = moduleTradeAmountAndTypeTypeExpiryDate;
  }

  /**
   * Returns the RelativeLayout type rather than View, so callers can use RelativeLayout methods on
   * the row without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout parameters and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemDayTradePositionDealCancellationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayTradePositionDealCancellationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout parameters for the root, with
    // attaching forced off. The addView below attaches explicitly, so attachToParent true with a
    // null parent cannot work.
    View root = inflater.inflate(R.layout.item_day_trade_position_deal_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required child fails here, through the exception raised in bind.
    return bind(root);
  }

  /**
   * Accepts any view inflated from the deal cancellation layout, for example one a list adapter
   * already holds. The lookups run in the listed order, and the search stops at the first null.
   */
  @NonNull
  public static ItemDayTradePositionDealCancellationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Reaching the code after this labelled block means a break fired, because the success path
    // returns from inside it; id then names the view that could not be found.
    missingId: {
      id = R.id.item_my_open_trade_charts_button;
      LinearLayout itemMyOpenTradeChartsButton = ViewBindings.findChildViewById(rootView, id);
      if (itemMyOpenTradeChartsButton == null) {
        break missingId;
      }

      id = R.id.item_my_open_trade_close_deal_button;
      CustomButtonBolder itemMyOpenTradeCloseDealButton = ViewBindings.findChildViewById(rootView, id);
      if (itemMyOpenTradeCloseDealButton == null) {
        break missingId;
      }

      id = R.id.item_my_open_trade_modify_deal_button;
      CustomButtonBolder itemMyOpenTradeModifyDealButton = ViewBindings.findChildViewById(rootView, id);
      if (itemMyOpenTradeModifyDealButton == null) {
        break missingId;
      }

      id = R.id.item_my_open_trade_revealed_layout;
      LinearLayout itemMyOpenTradeRevealedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyOpenTradeRevealedLayout == null) {
        break missingId;
      }

      id = R.id.item_my_open_trade_swiped_layout;
      LinearLayout itemMyOpenTradeSwipedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyOpenTradeSwipedLayout == null) {
        break missingId;
      }

      id = R.id.item_my_open_trades_checkbox;
      ImageView itemMyOpenTradesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemMyOpenTradesCheckbox == null) {
        break missingId;
      }

      id = R.id.item_open_trade_current_rate;
      CustomTextViewAutoResizeThin itemOpenTradeCurrentRate = ViewBindings.findChildViewById(rootView, id);
      if (itemOpenTradeCurrentRate == null) {
        break missingId;
      }

      id = R.id.module_margin_value_text_view;
      CustomTextViewAutoResizeBold moduleMarginValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleMarginValueTextView == null) {
        break missingId;
      }

      id = R.id.module_profit_loss_currency_text_view;
      CustomTextView moduleProfitLossCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleProfitLossCurrencyTextView == null) {
        break missingId;
      }

      // This check comes after the currency view and before the main layout. A layout lacking both
      // this timer and the icon therefore reports this timer's ID, since the search ends at the
      // first gap.
      id = R.id.module_profit_loss_deal_cancellation_timer;
      CustomTextViewBold moduleProfitLossDealCancellationTimer = ViewBindings.findChildViewById(rootView, id);
      if (moduleProfitLossDealCancellationTimer == null) {
        break missingId;
      }

      id = R.id.module_profit_loss_main_layout;
      LinearLayout moduleProfitLossMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleProfitLossMainLayout == null) {
        break missingId;
      }

      id = R.id.module_profit_loss_pl;
      CustomTextViewBold moduleProfitLossPl = ViewBindings.findChildViewById(rootView, id);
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

      // The icon is checked after the symbol text view. A layout missing both reports the symbol
      // text view's ID instead.
      id = R.id.module_trade_amount_and_type_symbol_text_viewIcon;
      CustomTextView moduleTradeAmountAndTypeSymbolTextViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeAmountAndTypeSymbolTextViewIcon == null) {
        break missingId;
      }

      id = R.id.module_trade_amount_and_type_type_expiry_date;
      CustomTextView moduleTradeAmountAndTypeTypeExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeAmountAndTypeTypeExpiryDate == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout; any other root
      // type fails here with ClassCastException even after all the children were found.
      return new ItemDayTradePositionDealCancellationBinding((RelativeLayout) rootView,
          itemMyOpenTradeChartsButton, itemMyOpenTradeCloseDealButton,
          itemMyOpenTradeModifyDealButton, itemMyOpenTradeRevealedLayout,
          itemMyOpenTradeSwipedLayout, itemMyOpenTradesCheckbox, itemOpenTradeCurrentRate,
          moduleMarginValueTextView, moduleProfitLossCurrencyTextView,
          moduleProfitLossDealCancellationTimer, moduleProfitLossMainLayout, moduleProfitLossPl,
          moduleTradeAmountAndTypeBuySellTextView, moduleTradeAmountAndTypeSymbolTextView,
          moduleTradeAmountAndTypeSymbolTextViewIcon, moduleTradeAmountAndTypeTypeExpiryDate);
    }
    // The ID is turned into its package:type/entry resource name, for example ending in
    // id/module_profit_loss_deal_cancellation_timer, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets bind and both inflate overloads promise a
    // @NonNull binding to every caller that receives one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
