/*
 * Binds the item_day_trade_position layout to typed fields so callers can reach its child views
 * without repeating lookups. inflate builds the view tree from the layout resource and passes its
 * root to bind. bind finds each child by ID, stops at the first one it cannot find and throws with
 * that ID's resource name; otherwise it hands every view to the private constructor. The resulting
 * object holds only final references, so each instance stays tied to the one view tree it was
 * built from, and getRoot exposes that tree's top-level RelativeLayout.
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
 * The constructor is private, so instances come only from bind, which both inflate overloads call.
 */
public final class ItemDayTradePositionBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, kept under its RelativeLayout type after the
   * cast there; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is non-null by construction: the constructor is reached only after
   * every lookup in bind has returned a view, so callers need no null checks.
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
  public final CustomTextViewBold moduleProfitLossCurrencyTextView;

  @NonNull
  public final LinearLayout moduleProfitLossMainLayout;

  @NonNull
  public final CustomTextView moduleProfitLossPl;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView;

  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeSymbolTextView;

  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeTypeExpiryDate;

  private ItemDayTradePositionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemMyOpenTradeChartsButton,
      @NonNull CustomButtonBolder itemMyOpenTradeCloseDealButton,
      @NonNull CustomButtonBolder itemMyOpenTradeModifyDealButton,
      @NonNull LinearLayout itemMyOpenTradeRevealedLayout,
      @NonNull LinearLayout itemMyOpenTradeSwipedLayout,
      @NonNull ImageView itemMyOpenTradesCheckbox,
      @NonNull CustomTextViewAutoResizeThin itemOpenTradeCurrentRate,
      @NonNull CustomTextViewAutoResizeBold moduleMarginValueTextView,
      @NonNull CustomTextViewBold moduleProfitLossCurrencyTextView,
      @NonNull LinearLayout moduleProfitLossMainLayout, @NonNull CustomTextView moduleProfitLossPl,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView,
      @NonNull CustomTextView moduleTradeAmountAndTypeSymbolTextView,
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
    this.moduleProfitLossMainLayout = moduleProfitLossMainLayout;
    this.moduleProfitLossPl = moduleProfitLossPl;
    this.moduleTradeAmountAndTypeBuySellTextView = moduleTradeAmountAndTypeBuySellTextView;
    this.moduleTradeAmountAndTypeSymbolTextView = moduleTradeAmountAndTypeSymbolTextView;
    this.moduleTradeAmountAndTypeTypeExpiryDate = moduleTradeAmountAndTypeTypeExpiryDate;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater applies no container layout parameters to the root and attaches
   * it nowhere; the caller has to add the returned root to a view itself.
   */
  @NonNull
  public static ItemDayTradePositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayTradePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater give the root layout parameters
    // suited to parent without adding it. The addView below then does the attaching, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_day_trade_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes through the same checks as a direct bind call, so a layout missing any required ID
    // fails here with the exception thrown by bind.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example a row that a list adapter
   * inflated earlier. The lookups run in field order, and the first null ends the search.
   */
  @NonNull
  public static ItemDayTradePositionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A successful pass returns from inside this labelled block, so the code after the block runs
    // only after a break; id then still holds the ID of the view that was not found.
    missingId: {
      // Order decides the message: if both this view and the checkbox below are missing, only this
      // ID is reported, because the search stops at the first gap.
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
      CustomTextViewBold moduleProfitLossCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleProfitLossCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.module_profit_loss_main_layout;
      LinearLayout moduleProfitLossMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleProfitLossMainLayout == null) {
        break missingId;
      }

      id = R.id.module_profit_loss_pl;
      CustomTextView moduleProfitLossPl = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.module_trade_amount_and_type_type_expiry_date;
      CustomTextView moduleTradeAmountAndTypeTypeExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeAmountAndTypeTypeExpiryDate == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new ItemDayTradePositionBinding((RelativeLayout) rootView,
          itemMyOpenTradeChartsButton, itemMyOpenTradeCloseDealButton,
          itemMyOpenTradeModifyDealButton, itemMyOpenTradeRevealedLayout,
          itemMyOpenTradeSwipedLayout, itemMyOpenTradesCheckbox, itemOpenTradeCurrentRate,
          moduleMarginValueTextView, moduleProfitLossCurrencyTextView, moduleProfitLossMainLayout,
          moduleProfitLossPl, moduleTradeAmountAndTypeBuySellTextView,
          moduleTradeAmountAndTypeSymbolTextView, moduleTradeAmountAndTypeTypeExpiryDate);
    }
    // getResourceName yields the package:type/entry form, for example ending in
    // id/module_profit_loss_pl when that view is absent, and that name is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull result of bind and of both inflate
    // overloads true for every caller that gets a value back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
