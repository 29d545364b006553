/*
 * Abstract data-binding holder for the R.layout.fragment_successful_modify_trade screen. It keeps
 * one final reference for each view passed to its constructor, 28 in all, and offers static
 * factories that build it. The inflate overloads without a component look up DataBindingUtil's
 * default component and pass it on. As a result, every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The constructor
 * only copies its arguments, so the subclass must find the views and pass them in the order the
 * parameters list them.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;

public abstract class FragmentSuccessfulModifyTradeBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from whatever the subclass passes. Like every view field here it
   * is final, so the binding can never point at a different view later.
   */
  @NonNull
  public final RelativeLayout activitySummaryRollingUntilLayout;

  @NonNull
  public final CustomTextView activitySummaryRollinguntilTextView;

  @NonNull
  public final CustomTextView activitySummaryStoplossTextView;

  @NonNull
  public final RelativeLayout activityTicketSummaryOpenRateLayout;

  @NonNull
  public final RelativeLayout marginGuaranteedStopLoss;

  /**
   * Held as a plain View rather than a text or layout type, so callers get only the base View API,
   * such as visibility, without a cast.
   */
  @NonNull
  public final View marginGuaranteedStopLossSp;

  @NonNull
  public final CustomTextViewBolder marginGuaranteedStopLossValue;

  /**
   * The only LinearLayout among the fields; the rest are RelativeLayout containers, custom text
   * views or plain Views.
   */
  @NonNull
  public final LinearLayout openRateLayout;

  @NonNull
  public final RelativeLayout stopLossLayout;

  @NonNull
  public final CustomTextViewBold successfulModifyBuyText;

  @NonNull
  public final CustomTextView successfulModifyCurrencyPair;

  @NonNull
  public final CustomTextViewBold successfulModifyMargin;

  @NonNull
  public final CustomTextView successfulModifyMarginTextView;

  @NonNull
  public final RelativeLayout successfulModifyRiskLayout;

  @NonNull
  public final View successfulModifyRiskSp;

  @NonNull
  public final CustomTextViewBold successfulModifySellText;

  @NonNull
  public final CustomTextViewBold successfulModifyStopLoss;

  @NonNull
  public final View successfulModifyStopLossSp;

  @NonNull
  public final CustomTextView successfulModifyTakeAmount;

  @NonNull
  public final CustomTextViewBold successfulModifyTakeAmountRate;

  @NonNull
  public final RelativeLayout successfulModifyTakeAmountRateLayout;

  @NonNull
  public final CustomTextViewBold successfulModifyTakeProfitRate;

  @NonNull
  public final RelativeLayout successfulModifyTakeProfitRateLayout;

  @NonNull
  public final View successfulModifyTakeProfitRateLayoutSp;

  @NonNull
  public final View takeProfitRateAmountSeparator;

  @NonNull
  public final View takeProfitRateSeparator;

  @NonNull
  public final CustomTextViewBold ticketSummaryOpenRate;

  @NonNull
  public final CustomTextViewBold ticketSummaryRollinguntil;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the shown
   * subclass passes 0 for _localFieldCount. The other 28 parameters are stored in the matching
   * fields unchanged. If two arguments of the same type are swapped, the names bind to the wrong
   * views with no error.
   */
  protected FragmentSuccessfulModifyTradeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout activitySummaryRollingUntilLayout,
      CustomTextView activitySummaryRollinguntilTextView,
      CustomTextView activitySummaryStoplossTextView,
      RelativeLayout activityTicketSummaryOpenRateLayout, RelativeLayout marginGuaranteedStopLoss,
      View marginGuaranteedStopLossSp, CustomTextViewBolder marginGuaranteedStopLossValue,
      LinearLayout openRateLayout, RelativeLayout stopLossLayout,
      CustomTextViewBold successfulModifyBuyText, CustomTextView successfulModifyCurrencyPair,
      CustomTextViewBold successfulModifyMargin, CustomTextView successfulModifyMarginTextView,
      RelativeLayout successfulModifyRiskLayout, View successfulModifyRiskSp,
      CustomTextViewBold successfulModifySellText, CustomTextViewBold successfulModifyStopLoss,
      View successfulModifyStopLossSp, CustomTextView successfulModifyTakeAmount,
      CustomTextViewBold successfulModifyTakeAmountRate,
      RelativeLayout successfulModifyTakeAmountRateLayout,
      CustomTextViewBold successfulModifyTakeProfitRate,
      RelativeLayout successfulModifyTakeProfitRateLayout,
      View successfulModifyTakeProfitRateLayoutSp, View takeProfitRateAmountSeparator,
      View takeProfitRateSeparator, CustomTextViewBold ticketSummaryOpenRate,
      CustomTextViewBold ticketSummaryRollinguntil) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySummaryRollingUntilLayout = activitySummaryRollingUntilLayout;
    this.activitySummaryRollinguntilTextView = activitySummaryRollinguntilTextView;
    this.activitySummaryStoplossTextView = activitySummaryStoplossTextView;
    this.activityTicketSummaryOpenRateLayout = activityTicketSummaryOpenRateLayout;
    this.marginGuaranteedStopLoss = marginGuaranteedStopLoss;
    this.marginGuaranteedStopLossSp = marginGuaranteedStopLossSp;
    this.marginGuaranteedStopLossValue = marginGuaranteedStopLossValue;
    this.openRateLayout = openRateLayout;
    this.stopLossLayout = stopLossLayout;
    this.successfulModifyBuyText = successfulModifyBuyText;
    this.successfulModifyCurrencyPair = successfulModifyCurrencyPair;
    this.successfulModifyMargin = successfulModifyMargin;
    this.successfulModifyMarginTextView = successfulModifyMarginTextView;
    this.successfulModifyRiskLayout = successfulModifyRiskLayout;
    this.successfulModifyRiskSp = successfulModifyRiskSp;
    this.successfulModifySellText = successfulModifySellText;
    this.successfulModifyStopLoss = successfulModifyStopLoss;
    this.successfulModifyStopLossSp = successfulModifyStopLossSp;
    this.successfulModifyTakeAmount = successfulModifyTakeAmount;
    this.successfulModifyTakeAmountRate = successfulModifyTakeAmountRate;
    this.successfulModifyTakeAmountRateLayout = successfulModifyTakeAmountRateLayout;
    this.successfulModifyTakeProfitRate = successfulModifyTakeProfitRate;
    this.successfulModifyTakeProfitRateLayout = successfulModifyTakeProfitRateLayout;
    this.successfulModifyTakeProfitRateLayoutSp = successfulModifyTakeProfitRateLayoutSp;
    this.takeProfitRateAmountSeparator = takeProfitRateAmountSeparator;
    this.takeProfitRateSeparator = takeProfitRateSeparator;
    this.ticketSummaryOpenRate = ticketSummaryOpenRate;
    this.ticketSummaryRollinguntil = ticketSummaryRollinguntil;
  }

  /**
   * Convenience form: fetches DataBindingUtil's default component and forwards to the
   * four-argument overload, which does the inflation.
   */
  @NonNull
  public static FragmentSuccessfulModifyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation goes through ViewDataBinding.inflateInternal with this class's layout id. It passes
   * root, attachToRoot and component on unchanged, and the explicit type argument gives the result
   * this class's type.
   */
  @Deprecated
  @NonNull
  public static FragmentSuccessfulModifyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuccessfulModifyTradeBinding>inflateInternal(inflater, R.layout.fragment_successful_modify_trade, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: forwards the default component to the two-argument overload, which
   * passes null and false to inflateInternal. The returned root is therefore not attached to any
   * view group.
   */
  @NonNull
  public static FragmentSuccessfulModifyTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSuccessfulModifyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuccessfulModifyTradeBinding>inflateInternal(inflater, R.layout.fragment_successful_modify_trade, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static FragmentSuccessfulModifyTradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuccessfulModifyTradeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this class's layout id. The cast narrows the
    // returned ViewDataBinding, so the view must come from that layout.
    return (FragmentSuccessfulModifyTradeBinding)bind(component, view, R.layout.fragment_successful_modify_trade);
  }
}
