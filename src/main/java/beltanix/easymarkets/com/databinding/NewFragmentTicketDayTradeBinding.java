/*
 * Builds a typed holder for the views of one inflated screen layout. inflate creates the view tree
 * from R.layout.new_fragment_ticket_day_trade and passes its root to bind. bind finds each
 * required child by resource id and wraps each included sub-layout in that sub-layout's own
 * binding. It then passes every result to the private constructor in a fixed order. The holder
 * keeps only final references, so it reflects the tree as it was when bind ran and never looks a
 * view up again. When a child is absent, bind stops at the first one and throws rather than
 * returning a partly filled holder.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every public field is final and set once, so a new view tree needs a new binding object.
 */
public final class NewFragmentTicketDayTradeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It is kept private and exposed through
   * getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountCurrency;

  @NonNull
  public final TextView amountTextView;

  /**
   * Held as a plain View, so only View methods are available without a cast. The same holds for
   * margin and view2.
   */
  @NonNull
  public final View animationTarget;

  @NonNull
  public final TextView buyPriceRangeInfo;

  @NonNull
  public final LinearLayout dayTradeCollapseLayout;

  @NonNull
  public final LinearLayout dayTradeControlButtons;

  /**
   * A nested binding rather than a view. The included layout's children are reached through this
   * object's own fields, not through fields of this class.
   */
  @NonNull
  public final ModuleTradingTicketCurrencyPairBinding dayTradeCurrencyPairLayout;

  @NonNull
  public final ModuleDayTradeGslBinding dealGslLayout;

  @NonNull
  public final ModuleTradingTicketDepositSectionBinding depositSectionLayout;

  @NonNull
  public final TextView errorInLotValue;

  @NonNull
  public final TextView expirationDateEntryField;

  @NonNull
  public final ConstraintLayout expirationDateView;

  @NonNull
  public final TextView expirationEntryFieldHint;

  @NonNull
  public final AppCompatImageView expireDateCalendarImg;

  @NonNull
  public final TextView goodTilCancel;

  @NonNull
  public final ModuleTradingTicketInsideViewerBinding insideViewer;

  /**
   * Typed as AppCompatEditText, so editable-text methods are available without a cast.
   * userEntryField has the same type.
   */
  @NonNull
  public final AppCompatEditText limitPriceEntryField;

  @NonNull
  public final ConstraintLayout limitPriceView;

  @NonNull
  public final TextView limitsEntryFieldHint;

  @NonNull
  public final LinearLayout lotsValueSwitch;

  @NonNull
  public final View margin;

  @NonNull
  public final ConstraintLayout marginContainer;

  @NonNull
  public final ModuleMarginLevelBarBinding marginLevelBar;

  /**
   * The custom auto-resize type is fixed here and in bind. If the layout declares a different
   * class under this id, bind fails with a ClassCastException at the lookup.
   */
  @NonNull
  public final CustomTextViewWithAutoResize marginRequiredChangingField;

  @NonNull
  public final CustomTextViewWithAutoResize marginRequiredLabel;

  @NonNull
  public final LinearLayout marginValueContainer;

  /**
   * Like the other binding-typed fields, this is built by calling that type's bind on the view
   * found for its id. Whatever checks that nested bind makes have already run before this holder
   * exists.
   */
  @NonNull
  public final ModuleTradingTicketMarketPoSwitcherBinding marketPoSwitcher;

  @NonNull
  public final ModuleTradingTicketSellBuyButtonsBinding moduleControlButtons;

  @NonNull
  public final ModuleTradingTicketSlTpButtonsBinding moduleLimitsButtons;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout orderExpirationView;

  @NonNull
  public final LinearLayout poSwitcher;

  @NonNull
  public final CustomTextViewBold potentialLotsBtn;

  @NonNull
  public final CustomTextViewBold potentialValueBtn;

  @NonNull
  public final ConstraintLayout requiredMarginLayout;

  @NonNull
  public final TextView sellPriceRangeInfo;

  @NonNull
  public final CustomTextView sufficientFoundsTv;

  @NonNull
  public final LinearLayout sufficientFunds;

  @NonNull
  public final ModuleTradingHoursSwapChargeBinding tradingHoursSwapCharge;

  @NonNull
  public final AppCompatEditText userEntryField;

  @NonNull
  public final RelativeLayout userEntryFieldLayout;

  @NonNull
  public final CustomTextViewWithAutoResize valueLotChangingField;

  @NonNull
  public final CustomTextViewWithAutoResize valueLotTextView;

  @NonNull
  public final View view2;

  /**
   * Takes the views in exactly the order bind supplies them. Many neighbouring parameters share a
   * type, such as the TextView run at the start. Swapping two arguments here or in bind's call
   * still compiles, but binds a field to the wrong view.
   */
  private NewFragmentTicketDayTradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountCurrency, @NonNull TextView amountTextView,
      @NonNull View animationTarget, @NonNull TextView buyPriceRangeInfo,
      @NonNull LinearLayout dayTradeCollapseLayout, @NonNull LinearLayout dayTradeControlButtons,
      @NonNull ModuleTradingTicketCurrencyPairBinding dayTradeCurrencyPairLayout,
      @NonNull ModuleDayTradeGslBinding dealGslLayout,
      @NonNull ModuleTradingTicketDepositSectionBinding depositSectionLayout,
      @NonNull TextView errorInLotValue, @NonNull TextView expirationDateEntryField,
      @NonNull ConstraintLayout expirationDateView, @NonNull TextView expirationEntryFieldHint,
      @NonNull AppCompatImageView expireDateCalendarImg, @NonNull TextView goodTilCancel,
      @NonNull ModuleTradingTicketInsideViewerBinding insideViewer,
      @NonNull AppCompatEditText limitPriceEntryField, @NonNull ConstraintLayout limitPriceView,
      @NonNull TextView limitsEntryFieldHint, @NonNull LinearLayout lotsValueSwitch,
      @NonNull View margin, @NonNull ConstraintLayout marginContainer,
      @NonNull ModuleMarginLevelBarBinding marginLevelBar,
      @NonNull CustomTextViewWithAutoResize marginRequiredChangingField,
      @NonNull CustomTextViewWithAutoResize marginRequiredLabel,
      @NonNull LinearLayout marginValueContainer,
      @NonNull ModuleTradingTicketMarketPoSwitcherBinding marketPoSwitcher,
      @NonNull ModuleTradingTicketSellBuyButtonsBinding moduleControlButtons,
      @NonNull ModuleTradingTicketSlTpButtonsBinding moduleLimitsButtons,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout orderExpirationView,
      @NonNull LinearLayout poSwitcher, @NonNull CustomTextViewBold potentialLotsBtn,
      @NonNull CustomTextViewBold potentialValueBtn,
      @NonNull ConstraintLayout requiredMarginLayout, @NonNull TextView sellPriceRangeInfo,
      @NonNull CustomTextView sufficientFoundsTv, @NonNull LinearLayout sufficientFunds,
      @NonNull ModuleTradingHoursSwapChargeBinding tradingHoursSwapCharge,
      @NonNull AppCompatEditText userEntryField, @NonNull RelativeLayout userEntryFieldLayout,
      @NonNull CustomTextViewWithAutoResize valueLotChangingField,
      @NonNull CustomTextViewWithAutoResize valueLotTextView, @NonNull View view2) {
    // Plain stores with no checks. The non-null guarantee comes from bind, which reaches this
    // constructor only after every lookup has succeeded.
    this.rootView = rootView;
    this.amountCurrency = amountCurrency;
    this.amountTextView = amountTextView;
    this.animationTarget = animationTarget;
    this.buyPriceRangeInfo = buyPriceRangeInfo;
    this.dayTradeCollapseLayout = dayTradeCollapseLayout;
    this.dayTradeControlButtons = dayTradeControlButtons;
    this.dayTradeCurrencyPairLayout = dayTradeCurrencyPairLayout;
    this.dealGslLayout = dealGslLayout;
    this.depositSectionLayout = depositSectionLayout;
    this.errorInLotValue = errorInLotValue;
    this.expirationDateEntryField = expirationDateEntryField;
    this.expirationDateView = expirationDateView;
    this.expirationEntryFieldHint = expirationEntryFieldHint;
    this.expireDateCalendarImg = expireDateCalendarImg;
    this.goodTilCancel = goodTilCancel;
    this.insideViewer = insideViewer;
    this.limitPriceEntryField = limitPriceEntryField;
    this.limitPriceView = limitPriceView;
    this.limitsEntryFieldHint = limitsEntryFieldHint;
    this.lotsValueSwitch = lotsValueSwitch;
    this.margin = margin;
    this.marginContainer = marginContainer;
    this.marginLevelBar = marginLevelBar;
    this.marginRequiredChangingField = marginRequiredChangingField;
    this.marginRequiredLabel = marginRequiredLabel;
    this.marginValueContainer = marginValueContainer;
    this.marketPoSwitcher = marketPoSwitcher;
    this.moduleControlButtons = moduleControlButtons;
    this.moduleLimitsButtons = moduleLimitsButtons;
    this.nestedScrollView = nestedScrollView;
    this.orderExpirationView = orderExpirationView;
    this.poSwitcher = poSwitcher;
    this.potentialLotsBtn = potentialLotsBtn;
    this.potentialValueBtn = potentialValueBtn;
    this.requiredMarginLayout = requiredMarginLayout;
    this.sellPriceRangeInfo = sellPriceRangeInfo;
    this.sufficientFoundsTv = sufficientFoundsTv;
    this.sufficientFunds = sufficientFunds;
    this.tradingHoursSwapCharge = tradingHoursSwapCharge;
    this.userEntryField = userEntryField;
    this.userEntryFieldLayout = userEntryFieldLayout;
    this.valueLotChangingField = valueLotChangingField;
    this.valueLotTextView = valueLotTextView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call. This is the view to place on screen or in a
    // parent.
    return rootView;
  }

  @NonNull
  public static NewFragmentTicketDayTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment. The returned root has no parent yet, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is called on
   * it without a check.
   */
  @NonNull
  public static NewFragmentTicketDayTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent says, so inflate returns the layout's
    // own root rather than parent. With true, inflate would return parent, and bind would then
    // search from the parent and cast it. parent is still passed so that the root's layout params
    // are generated for that container.
    View root = inflater.inflate(R.layout.new_fragment_ticket_day_trade, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the caller the attachment they asked for. The value handed
      // to bind is still the layout's own root.
      parent.addView(root);
    }
    // Lookups run on the new root, so a missing id throws before the caller gets anything back.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one from inflate. rootView must be a
   * ConstraintLayout that holds every required id, or this method throws.
   */
  @NonNull
  public static NewFragmentTicketDayTradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block is a single exit for failures. Each break skips the final return and
    // lands on the error code after the block, so success means falling through every check.
    missingId: {
      // Lookups run in the same order as the fields. When several ids are missing, only the first
      // one in this order is reported.
      id = R.id.amount_currency;
      // The generic lookup is assigned to a typed local, which inserts a cast. If the view under
      // this id is not a TextView, a ClassCastException is thrown here instead of the missing-view
      // error.
      TextView amountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (amountCurrency == null) {
        break missingId;
      }

      id = R.id.amount_text_view;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.animation_target;
      View animationTarget = ViewBindings.findChildViewById(rootView, id);
      if (animationTarget == null) {
        break missingId;
      }

      id = R.id.buy_price_range_info;
      TextView buyPriceRangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceRangeInfo == null) {
        break missingId;
      }

      id = R.id.day_trade_collapse_layout;
      LinearLayout dayTradeCollapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayTradeCollapseLayout == null) {
        break missingId;
      }

      id = R.id.day_trade_control_buttons;
      LinearLayout dayTradeControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (dayTradeControlButtons == null) {
        break missingId;
      }

      id = R.id.day_trade_currency_pair_layout;
      // Included layouts are first found as a plain View. This null check covers only the
      // include's root; its inner views are left to the nested bind on the next step.
      View dayTradeCurrencyPairLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayTradeCurrencyPairLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found. Any exception from it propagates
      // straight out of this method, before the remaining ids here are checked.
      ModuleTradingTicketCurrencyPairBinding binding_dayTradeCurrencyPairLayout = ModuleTradingTicketCurrencyPairBinding.bind(dayTradeCurrencyPairLayout);

      id = R.id.deal_gsl_layout;
      View dealGslLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealGslLayout == null) {
        break missingId;
      }
      ModuleDayTradeGslBinding binding_dealGslLayout = ModuleDayTradeGslBinding.bind(dealGslLayout);

      id = R.id.deposit_section_layout;
      View depositSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositSectionLayout == null) {
        break missingId;
      }
      ModuleTradingTicketDepositSectionBinding binding_depositSectionLayout = ModuleTradingTicketDepositSectionBinding.bind(depositSectionLayout);

      id = R.id.error_in_lot_value;
      TextView errorInLotValue = ViewBindings.findChildViewById(rootView, id);
      if (errorInLotValue == null) {
        break missingId;
      }

      id = R.id.expiration_date_entry_field;
      TextView expirationDateEntryField = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateEntryField == null) {
        break missingId;
      }

      id = R.id.expiration_date_view;
      ConstraintLayout expirationDateView = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateView == null) {
        break missingId;
      }

      id = R.id.expiration_entry_field_hint;
      TextView expirationEntryFieldHint = ViewBindings.findChildViewById(rootView, id);
      if (expirationEntryFieldHint == null) {
        break missingId;
      }

      id = R.id.expire_date_calendar_img;
      AppCompatImageView expireDateCalendarImg = ViewBindings.findChildViewById(rootView, id);
      if (expireDateCalendarImg == null) {
        break missingId;
      }

      id = R.id.good_til_cancel;
      TextView goodTilCancel = ViewBindings.findChildViewById(rootView, id);
      if (goodTilCancel == null) {
        break missingId;
      }

      id = R.id.inside_viewer;
      View insideViewer = ViewBindings.findChildViewById(rootView, id);
      if (insideViewer == null) {
        break missingId;
      }
      ModuleTradingTicketInsideViewerBinding binding_insideViewer = ModuleTradingTicketInsideViewerBinding.bind(insideViewer);

      id = R.id.limit_price_entry_field;
      AppCompatEditText limitPriceEntryField = ViewBindings.findChildViewById(rootView, id);
      if (limitPriceEntryField == null) {
        break missingId;
      }

      id = R.id.limit_price_view;
      ConstraintLayout limitPriceView = ViewBindings.findChildViewById(rootView, id);
      if (limitPriceView == null) {
        break missingId;
      }

      id = R.id.limits_entry_field_hint;
      TextView limitsEntryFieldHint = ViewBindings.findChildViewById(rootView, id);
      if (limitsEntryFieldHint == null) {
        break missingId;
      }

      id = R.id.lots_value_switch;
      LinearLayout lotsValueSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lotsValueSwitch == null) {
        break missingId;
      }

      // Plain View lookup with no cast beyond View, so any view type under this id is accepted.
      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.margin_container;
      ConstraintLayout marginContainer = ViewBindings.findChildViewById(rootView, id);
      if (marginContainer == null) {
        break missingId;
      }

      id = R.id.margin_level_bar;
      View marginLevelBar = ViewBindings.findChildViewById(rootView, id);
      if (marginLevelBar == null) {
        break missingId;
      }
      ModuleMarginLevelBarBinding binding_marginLevelBar = ModuleMarginLevelBarBinding.bind(marginLevelBar);

      id = R.id.margin_required_changing_field;
      CustomTextViewWithAutoResize marginRequiredChangingField = ViewBindings.findChildViewById(rootView, id);
      if (marginRequiredChangingField == null) {
        break missingId;
      }

      id = R.id.margin_required_label;
      CustomTextViewWithAutoResize marginRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (marginRequiredLabel == null) {
        break missingId;
      }

      id = R.id.margin_value_container;
      LinearLayout marginValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (marginValueContainer == null) {
        break missingId;
      }

      id = R.id.market_po_switcher;
      View marketPoSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (marketPoSwitcher == null) {
        break missingId;
      }
      ModuleTradingTicketMarketPoSwitcherBinding binding_marketPoSwitcher = ModuleTradingTicketMarketPoSwitcherBinding.bind(marketPoSwitcher);

      id = R.id.module_control_buttons;
      View moduleControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (moduleControlButtons == null) {
        break missingId;
      }
      ModuleTradingTicketSellBuyButtonsBinding binding_moduleControlButtons = ModuleTradingTicketSellBuyButtonsBinding.bind(moduleControlButtons);

      id = R.id.module_limits_buttons;
      View moduleLimitsButtons = ViewBindings.findChildViewById(rootView, id);
      if (moduleLimitsButtons == null) {
        break missingId;
      }
      ModuleTradingTicketSlTpButtonsBinding binding_moduleLimitsButtons = ModuleTradingTicketSlTpButtonsBinding.bind(moduleLimitsButtons);

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.order_expiration_view;
      RelativeLayout orderExpirationView = ViewBindings.findChildViewById(rootView, id);
      if (orderExpirationView == null) {
        break missingId;
      }

      id = R.id.po_switcher;
      LinearLayout poSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (poSwitcher == null) {
        break missingId;
      }

      id = R.id.potential_lots_btn;
      CustomTextViewBold potentialLotsBtn = ViewBindings.findChildViewById(rootView, id);
      if (potentialLotsBtn == null) {
        break missingId;
      }

      id = R.id.potential_value_btn;
      CustomTextViewBold potentialValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (potentialValueBtn == null) {
        break missingId;
      }

      id = R.id.required_margin_layout;
      ConstraintLayout requiredMarginLayout = ViewBindings.findChildViewById(rootView, id);
      if (requiredMarginLayout == null) {
        break missingId;
      }

      id = R.id.sell_price_range_info;
      TextView sellPriceRangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (sellPriceRangeInfo == null) {
        break missingId;
      }

      id = R.id.sufficient_founds_tv;
      CustomTextView sufficientFoundsTv = ViewBindings.findChildViewById(rootView, id);
      if (sufficientFoundsTv == null) {
        break missingId;
      }

      id = R.id.sufficient_funds;
      LinearLayout sufficientFunds = ViewBindings.findChildViewById(rootView, id);
      if (sufficientFunds == null) {
        break missingId;
      }

      id = R.id.trading_hours_swap_charge;
      View tradingHoursSwapCharge = ViewBindings.findChildViewById(rootView, id);
      if (tradingHoursSwapCharge == null) {
        break missingId;
      }
      ModuleTradingHoursSwapChargeBinding binding_tradingHoursSwapCharge = ModuleTradingHoursSwapChargeBinding.bind(tradingHoursSwapCharge);

      // This id, and the two valueLot ids below, are camel-case resource names rather than
      // snake-case. The R.id constants must be referred to exactly as declared.
      id = R.id.userEntryField;
      AppCompatEditText userEntryField = ViewBindings.findChildViewById(rootView, id);
      if (userEntryField == null) {
        break missingId;
      }

      id = R.id.user_entry_field_layout;
      RelativeLayout userEntryFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (userEntryFieldLayout == null) {
        break missingId;
      }

      id = R.id.valueLotChangingField;
      CustomTextViewWithAutoResize valueLotChangingField = ViewBindings.findChildViewById(rootView, id);
      if (valueLotChangingField == null) {
        break missingId;
      }

      id = R.id.valueLotTextView;
      CustomTextViewWithAutoResize valueLotTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueLotTextView == null) {
        break missingId;
      }

      // The last lookup. Getting past its check means every required view and include root was
      // found.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, even though every child was found.
      return new NewFragmentTicketDayTradeBinding((ConstraintLayout) rootView, amountCurrency,
          amountTextView, animationTarget, buyPriceRangeInfo, dayTradeCollapseLayout,
          dayTradeControlButtons, binding_dayTradeCurrencyPairLayout, binding_dealGslLayout,
          binding_depositSectionLayout, errorInLotValue, expirationDateEntryField,
          expirationDateView, expirationEntryFieldHint, expireDateCalendarImg, goodTilCancel,
          binding_insideViewer, limitPriceEntryField, limitPriceView, limitsEntryFieldHint,
          lotsValueSwitch, margin, marginContainer, binding_marginLevelBar,
          marginRequiredChangingField, marginRequiredLabel, marginValueContainer,
          binding_marketPoSwitcher, binding_moduleControlButtons, binding_moduleLimitsButtons,
          nestedScrollView, orderExpirationView, poSwitcher, potentialLotsBtn, potentialValueBtn,
          requiredMarginLayout, sellPriceRangeInfo, sufficientFoundsTv, sufficientFunds,
          binding_tradingHoursSwapCharge, userEntryField, userEntryFieldLayout,
          valueLotChangingField, valueLotTextView, view2);
    }
    // Reached only through a break, when id still holds the lookup that failed. For example, if
    // amount_text_view is absent, the second check breaks with id equal to R.id.amount_text_view.
    // getResourceName then turns that id into the full package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception rather than a null return, so a caller never receives a
    // binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
