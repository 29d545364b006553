/*
 * Gives typed access to the views of the fragment_ticket_pending_order_trade layout, including its
 * buy and sell limit-rate texts and five included ticket modules. inflate creates the view tree
 * and hands its root to bind; bind can also be called on a root inflated elsewhere. bind resolves
 * thirteen ids one after another and wraps each included module view in that module's binding. It
 * constructs the object only after every lookup has succeeded. If any id is absent it throws a
 * NullPointerException carrying the resource name, so callers never receive a binding with null
 * fields.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class FragmentTicketPendingOrderTradeBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ScrollView before storing it
   * here.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout actionShowExpirationDates;

  @NonNull
  public final AppCompatImageView actionShowExpirationDatesIv;

  @NonNull
  public final TextView buyLimitRateInfo;

  @NonNull
  public final ModuleTradingTicketInsideViewerBinding insideViewer;

  @NonNull
  public final ImageView mainItemFavorites;

  /**
   * This field and the next three hold bindings of included sub-layouts. Reach their inner views
   * through them, not through findViewById on this root.
   */
  @NonNull
  public final ModuleTradingTicketCreditDebitBinding moduleTradingTicketCreditDebit;

  @NonNull
  public final ModuleTradingTicketPendingLimitRateBinding moduleTradingTicketPendingLimitRate;

  @NonNull
  public final ModuleTradingTicketSellBuyButtonsBinding moduleTradingTicketSellBuyButtons;

  @NonNull
  public final ModuleTradingTicketTradeRiskBinding moduleTradingTicketTradeRisk;

  @NonNull
  public final LinearLayout pendingOrderLimitRateAndCreditCardDebitLayout;

  @NonNull
  public final TextView sellLimitRateInfo;

  @NonNull
  public final LinearLayout tradingTicketCollapseContainer;

  @NonNull
  public final CustomTextView viewTicketCurrencyViewPairTitle;

  private FragmentTicketPendingOrderTradeBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout actionShowExpirationDates,
      @NonNull AppCompatImageView actionShowExpirationDatesIv,
      @NonNull TextView buyLimitRateInfo,
      @NonNull ModuleTradingTicketInsideViewerBinding insideViewer,
      @NonNull ImageView mainItemFavorites,
      @NonNull ModuleTradingTicketCreditDebitBinding moduleTradingTicketCreditDebit,
      @NonNull ModuleTradingTicketPendingLimitRateBinding moduleTradingTicketPendingLimitRate,
      @NonNull ModuleTradingTicketSellBuyButtonsBinding moduleTradingTicketSellBuyButtons,
      @NonNull ModuleTradingTicketTradeRiskBinding moduleTradingTicketTradeRisk,
      @NonNull LinearLayout pendingOrderLimitRateAndCreditCardDebitLayout,
      @NonNull TextView sellLimitRateInfo,
      @NonNull LinearLayout tradingTicketCollapseContainer,
      @NonNull CustomTextView viewTicketCurrencyViewPairTitle) {
    this.rootView = rootView;
    this.actionShowExpirationDates = actionShowExpirationDates;
    this.actionShowExpirationDatesIv = actionShowExpirationDatesIv;
    this.buyLimitRateInfo = buyLimitRateInfo;
    this.insideViewer = insideViewer;
    this.mainItemFavorites = mainItemFavorites;
    this.moduleTradingTicketCreditDebit = moduleTradingTicketCreditDebit;
    this.moduleTradingTicketPendingLimitRate = moduleTradingTicketPendingLimitRate;
    this.moduleTradingTicketSellBuyButtons = moduleTradingTicketSellBuyButtons;
    this.moduleTradingTicketTradeRisk = moduleTradingTicketTradeRisk;
    this.pendingOrderLimitRateAndCreditCardDebitLayout = pendingOrderLimitRateAndCreditCardDebitLayout;
    this.sellLimitRateInfo = sellLimitRateInfo;
    this.tradingTicketCollapseContainer = tradingTicketCollapseContainer;
    this.viewTicketCurrencyViewPairTitle = viewTicketCurrencyViewPairTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the view bind was given, typed as ScrollView. Attach or return this view, not the
    // binding, when wiring it into a screen.
    return rootView;
  }

  @NonNull
  public static FragmentTicketPendingOrderTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no container and nothing attached, so the caller must add getRoot
    // to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketPendingOrderTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is. Inflating with true would return
    // parent, not the layout root, and bind would then look for its ids under the wrong view.
    // Supplying parent still gives the root layout params of the parent's type.
    View root = inflater.inflate(R.layout.fragment_ticket_pending_order_trade, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketPendingOrderTradeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup writes id first and breaks out on null, so after the block id names the view
    // that was not found. The return inside the block is the only way to avoid the throw. Because
    // checks run in this order, if both buy_limit_rate_info and sell_limit_rate_info are missing,
    // the error reports buy_limit_rate_info.
    missingId: {
      id = R.id.action_show_expiration_dates;
      FrameLayout actionShowExpirationDates = ViewBindings.findChildViewById(rootView, id);
      if (actionShowExpirationDates == null) {
        break missingId;
      }

      id = R.id.action_show_expiration_dates_iv;
      AppCompatImageView actionShowExpirationDatesIv = ViewBindings.findChildViewById(rootView, id);
      if (actionShowExpirationDatesIv == null) {
        break missingId;
      }

      id = R.id.buy_limit_rate_info;
      TextView buyLimitRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (buyLimitRateInfo == null) {
        break missingId;
      }

      id = R.id.inside_viewer;
      View insideViewer = ViewBindings.findChildViewById(rootView, id);
      if (insideViewer == null) {
        break missingId;
      }
      // The include's root View is passed to its module binding only after the null check above.
      // The field stores that binding, not the raw View.
      ModuleTradingTicketInsideViewerBinding binding_insideViewer = ModuleTradingTicketInsideViewerBinding.bind(insideViewer);

      id = R.id.main_item_favorites;
      ImageView mainItemFavorites = ViewBindings.findChildViewById(rootView, id);
      if (mainItemFavorites == null) {
        break missingId;
      }

      id = R.id.module_trading_ticket_credit_debit;
      View moduleTradingTicketCreditDebit = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradingTicketCreditDebit == null) {
        break missingId;
      }
      ModuleTradingTicketCreditDebitBinding binding_moduleTradingTicketCreditDebit = ModuleTradingTicketCreditDebitBinding.bind(moduleTradingTicketCreditDebit);

      id = R.id.module_trading_ticket_pending_limit_rate;
      View moduleTradingTicketPendingLimitRate = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradingTicketPendingLimitRate == null) {
        break missingId;
      }
      ModuleTradingTicketPendingLimitRateBinding binding_moduleTradingTicketPendingLimitRate = ModuleTradingTicketPendingLimitRateBinding.bind(moduleTradingTicketPendingLimitRate);

      id = R.id.module_trading_ticket_sell_buy_buttons;
      View moduleTradingTicketSellBuyButtons = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradingTicketSellBuyButtons == null) {
        break missingId;
      }
      ModuleTradingTicketSellBuyButtonsBinding binding_moduleTradingTicketSellBuyButtons = ModuleTradingTicketSellBuyButtonsBinding.bind(moduleTradingTicketSellBuyButtons);

      id = R.id.module_trading_ticket_trade_risk;
      View moduleTradingTicketTradeRisk = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradingTicketTradeRisk == null) {
        break missingId;
      }
      ModuleTradingTicketTradeRiskBinding binding_moduleTradingTicketTradeRisk = ModuleTradingTicketTradeRiskBinding.bind(moduleTradingTicketTradeRisk);

      id = R.id.pending_order_limit_rate_and_credit_card_debit_layout;
      LinearLayout pendingOrderLimitRateAndCreditCardDebitLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingOrderLimitRateAndCreditCardDebitLayout == null) {
        break missingId;
      }

      id = R.id.sell_limit_rate_info;
      TextView sellLimitRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (sellLimitRateInfo == null) {
        break missingId;
      }

      id = R.id.trading_ticket_collapse_container;
      LinearLayout tradingTicketCollapseContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketCollapseContainer == null) {
        break missingId;
      }

      id = R.id.view_ticket_currency_view_pair_title;
      CustomTextView viewTicketCurrencyViewPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketCurrencyViewPairTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. A root that is not a ScrollView
      // makes this cast throw ClassCastException rather than the NullPointerException below.
      return new FragmentTicketPendingOrderTradeBinding((ScrollView) rootView,
          actionShowExpirationDates, actionShowExpirationDatesIv, buyLimitRateInfo,
          binding_insideViewer, mainItemFavorites, binding_moduleTradingTicketCreditDebit,
          binding_moduleTradingTicketPendingLimitRate, binding_moduleTradingTicketSellBuyButtons,
          binding_moduleTradingTicketTradeRisk, pendingOrderLimitRateAndCreditCardDebitLayout,
          sellLimitRateInfo, tradingTicketCollapseContainer, viewTicketCurrencyViewPairTitle);
    }
    // getResourceName gives the qualified package:type/entry name. For example, a missing
    // trading_ticket_collapse_container produces a message ending in
    // id/trading_ticket_collapse_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
