/*
 * Holds typed references to the views of the module_trading_ticket_sell_buy_buttons layout: the
 * sell and buy panels, the bid and ask texts, two Flow helpers, the stop-loss rows and the spread
 * row. Callers get an instance either through one of the two inflate methods, which both end in
 * bind, or by calling bind on a view tree they already have. bind resolves every required id in a
 * fixed order and constructs an instance only once all of them are found, so each public field
 * refers to a view that existed at bind time. The root is a LinearLayout, and it is also exposed
 * as moduleBuySellLayout.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;

public final class ModuleTradingTicketSellBuyButtonsBinding implements ViewBinding {
  /**
   * The view handed to bind. getRoot returns it, and moduleBuySellLayout points to the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buy;

  @NonNull
  public final ImageView buyArrow;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references rather than drawing
   * content of its own, so it is held here only to reach that arrangement.
   */
  @NonNull
  public final Flow flowAsk;

  @NonNull
  public final Flow flowBid;

  @NonNull
  public final ImageView icnItemAccountAppInfo;

  @NonNull
  public final LinearLayout moduleBuySellLayout;

  @NonNull
  public final LinearLayout moduleSellBuyButtons;

  /**
   * Declared as CustomTextViewBolder while the bid text is CustomTextViewBold. Each declared class
   * must match the view in the layout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomTextViewBolder moduleSellBuyButtonsAsk;

  @NonNull
  public final CustomTextViewBold moduleSellBuyButtonsBid;

  @NonNull
  public final ConstraintLayout moduleSellBuyButtonsBuyButton;

  @NonNull
  public final LinearLayout moduleSellBuyButtonsBuyInfoButton;

  @NonNull
  public final LinearLayout moduleSellBuyButtonsInfoButton;

  @NonNull
  public final ConstraintLayout moduleSellBuyButtonsSellButton;

  @NonNull
  public final LinearLayout moduleSellBuyButtonsSellInfoButton;

  @NonNull
  public final TextView moduleSellBuyButtonsSlBuy;

  @NonNull
  public final TextView moduleSellBuyButtonsSlSell;

  @NonNull
  public final LinearLayout sell;

  @NonNull
  public final ImageView sellArrow;

  @NonNull
  public final TextView slBuyTitle;

  @NonNull
  public final TextView slSellTitle;

  @NonNull
  public final TextView spreadChanging;

  @NonNull
  public final TextView spreadLabel;

  @NonNull
  public final LinearLayout spreadLayout;

  @NonNull
  public final LinearLayout tradingTicketStopLossBuyLayout;

  @NonNull
  public final LinearLayout tradingTicketStopLossSellLayout;

  /**
   * Private, so only bind creates instances, and only after it has found every view. The arguments
   * are stored as given, with no further checks.
   */
  private ModuleTradingTicketSellBuyButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buy, @NonNull ImageView buyArrow, @NonNull Flow flowAsk,
      @NonNull Flow flowBid, @NonNull ImageView icnItemAccountAppInfo,
      @NonNull LinearLayout moduleBuySellLayout, @NonNull LinearLayout moduleSellBuyButtons,
      @NonNull CustomTextViewBolder moduleSellBuyButtonsAsk,
      @NonNull CustomTextViewBold moduleSellBuyButtonsBid,
      @NonNull ConstraintLayout moduleSellBuyButtonsBuyButton,
      @NonNull LinearLayout moduleSellBuyButtonsBuyInfoButton,
      @NonNull LinearLayout moduleSellBuyButtonsInfoButton,
      @NonNull ConstraintLayout moduleSellBuyButtonsSellButton,
      @NonNull LinearLayout moduleSellBuyButtonsSellInfoButton,
      @NonNull TextView moduleSellBuyButtonsSlBuy, @NonNull TextView moduleSellBuyButtonsSlSell,
      @NonNull LinearLayout sell, @NonNull ImageView sellArrow, @NonNull TextView slBuyTitle,
      @NonNull TextView slSellTitle, @NonNull TextView spreadChanging, @NonNull TextView spreadLabel,
      @NonNull LinearLayout spreadLayout, @NonNull LinearLayout tradingTicketStopLossBuyLayout,
      @NonNull LinearLayout tradingTicketStopLossSellLayout) {
    this.rootView = rootView;
    this.buy = buy;
    this.buyArrow = buyArrow;
    this.flowAsk = flowAsk;
    this.flowBid = flowBid;
    this.icnItemAccountAppInfo = icnItemAccountAppInfo;
    this.moduleBuySellLayout = moduleBuySellLayout;
    this.moduleSellBuyButtons = moduleSellBuyButtons;
    this.moduleSellBuyButtonsAsk = moduleSellBuyButtonsAsk;
    this.moduleSellBuyButtonsBid = moduleSellBuyButtonsBid;
    this.moduleSellBuyButtonsBuyButton = moduleSellBuyButtonsBuyButton;
    this.moduleSellBuyButtonsBuyInfoButton = moduleSellBuyButtonsBuyInfoButton;
    this.moduleSellBuyButtonsInfoButton = moduleSellBuyButtonsInfoButton;
    this.moduleSellBuyButtonsSellButton = moduleSellBuyButtonsSellButton;
    this.moduleSellBuyButtonsSellInfoButton = moduleSellBuyButtonsSellInfoButton;
    this.moduleSellBuyButtonsSlBuy = moduleSellBuyButtonsSlBuy;
    this.moduleSellBuyButtonsSlSell = moduleSellBuyButtonsSlSell;
    this.sell = sell;
    this.sellArrow = sellArrow;
    this.slBuyTitle = slBuyTitle;
    this.slSellTitle = slSellTitle;
    this.spreadChanging = spreadChanging;
    this.spreadLabel = spreadLabel;
    this.spreadLayout = spreadLayout;
    this.tradingTicketStopLossBuyLayout = tradingTicketStopLossBuyLayout;
    this.tradingTicketStopLossSellLayout = tradingTicketStopLossSellLayout;
  }

  /**
   * Returns the LinearLayout passed to bind. When the instance comes from inflate, that is the top
   * of the inflated layout, not the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere until the caller adds it.
   */
  @NonNull
  public static ModuleTradingTicketSellBuyButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so it returns the layout's own root
   * rather than the parent, which is the view bind needs. The parent is still passed so the
   * inflater can build the root's layout params from it.
   */
  @NonNull
  public static ModuleTradingTicketSellBuyButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_trading_ticket_sell_buy_buttons, parent, false);
    // Attaching is done by hand here. If attachToParent is true and parent is null, addView throws
    // a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id below rootView and returns a binding, or throws
   * NullPointerException naming the first id in this order that is not found. rootView must be a
   * LinearLayout, because it is cast both for the root and for moduleBuySellLayout.
   */
  @NonNull
  public static ModuleTradingTicketSellBuyButtonsBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that failed.
    int id;
    // Labeled block: a missing view breaks out to the error path below and skips the constructor,
    // so reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.buy;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but of another class throws ClassCastException here
      // instead of reaching the null check.
      LinearLayout buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.buy_arrow;
      ImageView buyArrow = ViewBindings.findChildViewById(rootView, id);
      if (buyArrow == null) {
        break missingId;
      }

      id = R.id.flow_ask;
      Flow flowAsk = ViewBindings.findChildViewById(rootView, id);
      if (flowAsk == null) {
        break missingId;
      }

      id = R.id.flow_bid;
      Flow flowBid = ViewBindings.findChildViewById(rootView, id);
      if (flowBid == null) {
        break missingId;
      }

      id = R.id.icn_item_account_app_info;
      ImageView icnItemAccountAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (icnItemAccountAppInfo == null) {
        break missingId;
      }

      // No lookup is needed because the root itself fills this field, so it can never be missing.
      // A root that is not a LinearLayout throws ClassCastException at this line.
      LinearLayout moduleBuySellLayout = (LinearLayout) rootView;

      // This is a separate child LinearLayout found by its own id, distinct from the root cast
      // above.
      id = R.id.module_sell_buy_buttons;
      LinearLayout moduleSellBuyButtons = ViewBindings.findChildViewById(rootView, id);
      if (moduleSellBuyButtons == null) {
        break missingId;
      }

      id = R.id.module_sell_buy_buttons_ask;
      CustomTextViewBolder moduleSellBuyButtonsAsk = ViewBindings.findChildViewById(rootView, id);
      if (moduleSellBuyButtonsAsk == null) {
        break missingId;
      }

      id = R.id.module_sell_buy_buttons_bid;
      CustomTextViewBold moduleSellBuyButtonsBid = ViewBindings.findChildViewById(rootView, id);
      if (moduleSellBuyButtonsBid == null) {
        break missingId;
      }

      id = R.id.module_sell_buy_buttons_buy_button;
      // Both action areas are ConstraintLayouts, which fits the two Flow helpers found earlier.
      // Each must still carry its exact id, or bind stops here.
      ConstraintLayout moduleSellBuyButtonsBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (moduleSellBuyButtonsBuyButton == null) {
        break missingId;
      }

      id = R.id.module_sell_buy_buttons_buy_info_button;
      LinearLayout moduleSellBuyButtonsBuyInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moduleSellBuyButtonsBuyInfoButton == null) {
        break missingId;
      }

      id = R.id.module_sell_buy_buttons_info_button;
      LinearLayout moduleSellBuyButtonsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moduleSellBuyButtonsInfoButton == null) {
        break missingId;
      }

      id = R.id.module_sell_buy_buttons_sell_button;
      ConstraintLayout moduleSellBuyButtonsSellButton = ViewBindings.findChildViewById(rootView, id);
      if (moduleSellBuyButtonsSellButton == null) {
        break missingId;
      }

      id = R.id.module_sell_buy_buttons_sell_info_button;
      LinearLayout moduleSellBuyButtonsSellInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moduleSellBuyButtonsSellInfoButton == null) {
        break missingId;
      }

      // The four stop-loss views and the two stop-loss rows below are all required, so a layout
      // variant without stop-loss views cannot be bound by this class.
      id = R.id.module_sell_buy_buttons_sl_buy;
      TextView moduleSellBuyButtonsSlBuy = ViewBindings.findChildViewById(rootView, id);
      if (moduleSellBuyButtonsSlBuy == null) {
        break missingId;
      }

      id = R.id.module_sell_buy_buttons_sl_sell;
      TextView moduleSellBuyButtonsSlSell = ViewBindings.findChildViewById(rootView, id);
      if (moduleSellBuyButtonsSlSell == null) {
        break missingId;
      }

      id = R.id.sell;
      LinearLayout sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      id = R.id.sell_arrow;
      ImageView sellArrow = ViewBindings.findChildViewById(rootView, id);
      if (sellArrow == null) {
        break missingId;
      }

      id = R.id.sl_buy_title;
      TextView slBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (slBuyTitle == null) {
        break missingId;
      }

      id = R.id.sl_sell_title;
      TextView slSellTitle = ViewBindings.findChildViewById(rootView, id);
      if (slSellTitle == null) {
        break missingId;
      }

      // The spread views come late in the order. If one of them and an earlier view are both
      // missing, the error names only the earlier one.
      id = R.id.spread_changing;
      TextView spreadChanging = ViewBindings.findChildViewById(rootView, id);
      if (spreadChanging == null) {
        break missingId;
      }

      id = R.id.spread_label;
      TextView spreadLabel = ViewBindings.findChildViewById(rootView, id);
      if (spreadLabel == null) {
        break missingId;
      }

      id = R.id.spread_layout;
      LinearLayout spreadLayout = ViewBindings.findChildViewById(rootView, id);
      if (spreadLayout == null) {
        break missingId;
      }

      id = R.id.trading_ticket_stop_loss_buy_layout;
      LinearLayout tradingTicketStopLossBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketStopLossBuyLayout == null) {
        break missingId;
      }

      id = R.id.trading_ticket_stop_loss_sell_layout;
      LinearLayout tradingTicketStopLossSellLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketStopLossSellLayout == null) {
        break missingId;
      }

      // The first argument and moduleBuySellLayout are the same root object cast twice, so the
      // root appears in two constructor slots.
      return new ModuleTradingTicketSellBuyButtonsBinding((LinearLayout) rootView, buy, buyArrow,
          flowAsk, flowBid, icnItemAccountAppInfo, moduleBuySellLayout, moduleSellBuyButtons,
          moduleSellBuyButtonsAsk, moduleSellBuyButtonsBid, moduleSellBuyButtonsBuyButton,
          moduleSellBuyButtonsBuyInfoButton, moduleSellBuyButtonsInfoButton,
          moduleSellBuyButtonsSellButton, moduleSellBuyButtonsSellInfoButton,
          moduleSellBuyButtonsSlBuy, moduleSellBuyButtonsSlSell, sell, sellArrow, slBuyTitle,
          slSellTitle, spreadChanging, spreadLabel, spreadLayout, tradingTicketStopLossBuyLayout,
          tradingTicketStopLossSellLayout);
    }
    // Reached only through a break. It turns the failing numeric id into its resource name, in the
    // form package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at bind time, so a layout that lacks a view
    // fails at once rather than leaving a null field to be hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
