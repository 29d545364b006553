/*
 * Holds typed references to the views of the activity_modify_trade layout, and offers static
 * factories that either inflate that layout or attach to a view tree already built from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with the same layout id. Both bind
 * overloads end in the library's bind with that id. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() instead. The class is abstract, so what the factories
 * return is always a concrete subclass, and that subclass fills every field once through the
 * protected constructor.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomClearableEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;
import beltanix.easymarkets.com.custom.customviews.EMSwitch;

/**
 * Callers get instances only through the static inflate and bind methods, because the class is
 * abstract and its constructor protected.
 */
public abstract class ActivityModifyTradeBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned only in the constructor, so a binding keeps pointing at the
   * same view objects for its whole life. If a view is later removed or replaced in the hierarchy,
   * these references do not follow.
   */
  @NonNull
  public final CustomButtonBolder acceptButton;

  @NonNull
  public final TextView column;

  @NonNull
  public final CustomTextViewBolder currentRateTextView;

  @NonNull
  public final CustomTextViewBolder currentStoplossTextView;

  @NonNull
  public final CustomTextViewBolder currentTakeProfitTextView;

  @NonNull
  public final LinearLayout guaranteedStopLoss;

  @NonNull
  public final CustomTextViewBolder guaranteedStopLossValue;

  @NonNull
  public final CustomTextView guaranteedStopLossWarning;

  @NonNull
  public final LinearLayout llTakeProfit;

  @NonNull
  public final TextView margin;

  @NonNull
  public final LinearLayout marginErrorLayout;

  @NonNull
  public final CustomTextViewBolder marginErrorTextValueTextView;

  @NonNull
  public final RelativeLayout marginLayout;

  @NonNull
  public final RelativeLayout marginStopLossSwitchLayout;

  @NonNull
  public final RelativeLayout marginTakeProfitSwitchLayout;

  @NonNull
  public final CustomTextViewBolder marginTextView;

  @NonNull
  public final CustomTextView modifyActivityAcountDebitedAmountTextview;

  @NonNull
  public final CustomTextView modifyActivityCreditCardDebitedAmountTextview;

  @NonNull
  public final ImageView modifyTradeActivityCloseButton;

  @NonNull
  public final CustomTextView modifyTradeActivityIdTextView;

  @NonNull
  public final CustomTextViewBolder openRateTextview;

  @NonNull
  public final TextView profit;

  @NonNull
  public final TextView profitColumn;

  @NonNull
  public final LinearLayout profitErrorLayout;

  @NonNull
  public final CustomTextViewBolder profitErrorTextValueTextView;

  @NonNull
  public final TextView profitInputType;

  @NonNull
  public final RelativeLayout profitLayout;

  /**
   * Typed as the custom subclass, so callers can use its own methods without a cast; the same
   * holds for the other fields declared with a customviews type.
   */
  @NonNull
  public final CustomTextViewWithAutoResize profitTextView;

  @NonNull
  public final LinearLayout progress;

  /**
   * This field is separate from ViewDataBinding.getRoot(), which returns the View passed to the
   * constructor as _root; this one is whatever view the subclass supplies for this parameter.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Declared as plain View, so only base View methods such as setVisibility are available on this
   * and the other separator fields without a cast.
   */
  @NonNull
  public final View separatorBetweenChargeTextAndProfit;

  @NonNull
  public final View separatorBetweenMarginAndTakeProfit;

  @NonNull
  public final View slDivider;

  @NonNull
  public final View sp1;

  @NonNull
  public final View spGuaranteedStopLoss;

  @NonNull
  public final LinearLayout stopLoss;

  @NonNull
  public final ImageButton stopLossAmountSwitchButton;

  /**
   * Typed as CustomClearableEditText rather than a platform EditText, so its added API is
   * reachable directly, as for takeProfitEditText.
   */
  @NonNull
  public final CustomClearableEditText stopLossEditText;

  @NonNull
  public final TextView stopLossInputType;

  @NonNull
  public final TextView stopLossLabel;

  @NonNull
  public final ImageButton stopLossMinusButton;

  @NonNull
  public final ImageButton stopLossPlusButton;

  /**
   * EMSwitch is a custom type, so state changes go through whatever API it exposes, not a platform
   * Switch.
   */
  @NonNull
  public final EMSwitch stopLossStateSwitch;

  @NonNull
  public final LinearLayout stopLossView;

  @NonNull
  public final CustomTextView symbolTextView;

  @NonNull
  public final ImageButton takeProfitAmountSwitchButton;

  @NonNull
  public final CustomClearableEditText takeProfitEditText;

  @NonNull
  public final TextView takeProfitLabel;

  @NonNull
  public final ImageButton takeProfitMinusButton;

  @NonNull
  public final ImageButton takeProfitPlusButton;

  @NonNull
  public final EMSwitch takeProfitStateSwitch;

  @NonNull
  public final LinearLayout takeProfitView;

  @NonNull
  public final CustomTextViewBolder tradeBuyTextview;

  @NonNull
  public final View tradeSeparator;

  /**
   * Receives every view by position, in the same order as the fields. A caller that passes two
   * arguments of the same type in swapped order still compiles. For example, swapping column and
   * margin, both TextView, would silently wire each field to the other view. Keep the argument
   * order in step with the caller.
   */
  protected ActivityModifyTradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButtonBolder acceptButton, TextView column, CustomTextViewBolder currentRateTextView,
      CustomTextViewBolder currentStoplossTextView, CustomTextViewBolder currentTakeProfitTextView,
      LinearLayout guaranteedStopLoss, CustomTextViewBolder guaranteedStopLossValue,
      CustomTextView guaranteedStopLossWarning, LinearLayout llTakeProfit, TextView margin,
      LinearLayout marginErrorLayout, CustomTextViewBolder marginErrorTextValueTextView,
      RelativeLayout marginLayout, RelativeLayout marginStopLossSwitchLayout,
      RelativeLayout marginTakeProfitSwitchLayout, CustomTextViewBolder marginTextView,
      CustomTextView modifyActivityAcountDebitedAmountTextview,
      CustomTextView modifyActivityCreditCardDebitedAmountTextview,
      ImageView modifyTradeActivityCloseButton, CustomTextView modifyTradeActivityIdTextView,
      CustomTextViewBolder openRateTextview, TextView profit, TextView profitColumn,
      LinearLayout profitErrorLayout, CustomTextViewBolder profitErrorTextValueTextView,
      TextView profitInputType, RelativeLayout profitLayout, CustomTextViewWithAutoResize profitTextView,
      LinearLayout progress, RelativeLayout rootView, ScrollView scrollView,
      View separatorBetweenChargeTextAndProfit, View separatorBetweenMarginAndTakeProfit,
      View slDivider, View sp1, View spGuaranteedStopLoss, LinearLayout stopLoss,
      ImageButton stopLossAmountSwitchButton, CustomClearableEditText stopLossEditText,
      TextView stopLossInputType, TextView stopLossLabel, ImageButton stopLossMinusButton,
      ImageButton stopLossPlusButton, EMSwitch stopLossStateSwitch, LinearLayout stopLossView,
      CustomTextView symbolTextView, ImageButton takeProfitAmountSwitchButton,
      CustomClearableEditText takeProfitEditText, TextView takeProfitLabel,
      ImageButton takeProfitMinusButton, ImageButton takeProfitPlusButton,
      EMSwitch takeProfitStateSwitch, LinearLayout takeProfitView,
      CustomTextViewBolder tradeBuyTextview, View tradeSeparator) {
    // Hands the binding component, the root view and the count of observable local fields to
    // ViewDataBinding before any field is set; the subclass in this document passes 0 for the
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks, so @NonNull on the fields is a promise kept by the
    // caller, not enforced here.
    this.acceptButton = acceptButton;
    this.column = column;
    this.currentRateTextView = currentRateTextView;
    this.currentStoplossTextView = currentStoplossTextView;
    this.currentTakeProfitTextView = currentTakeProfitTextView;
    this.guaranteedStopLoss = guaranteedStopLoss;
    this.guaranteedStopLossValue = guaranteedStopLossValue;
    this.guaranteedStopLossWarning = guaranteedStopLossWarning;
    this.llTakeProfit = llTakeProfit;
    this.margin = margin;
    this.marginErrorLayout = marginErrorLayout;
    this.marginErrorTextValueTextView = marginErrorTextValueTextView;
    this.marginLayout = marginLayout;
    this.marginStopLossSwitchLayout = marginStopLossSwitchLayout;
    this.marginTakeProfitSwitchLayout = marginTakeProfitSwitchLayout;
    this.marginTextView = marginTextView;
    this.modifyActivityAcountDebitedAmountTextview = modifyActivityAcountDebitedAmountTextview;
    this.modifyActivityCreditCardDebitedAmountTextview = modifyActivityCreditCardDebitedAmountTextview;
    this.modifyTradeActivityCloseButton = modifyTradeActivityCloseButton;
    this.modifyTradeActivityIdTextView = modifyTradeActivityIdTextView;
    this.openRateTextview = openRateTextview;
    this.profit = profit;
    this.profitColumn = profitColumn;
    this.profitErrorLayout = profitErrorLayout;
    this.profitErrorTextValueTextView = profitErrorTextValueTextView;
    this.profitInputType = profitInputType;
    this.profitLayout = profitLayout;
    this.profitTextView = profitTextView;
    this.progress = progress;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.separatorBetweenChargeTextAndProfit = separatorBetweenChargeTextAndProfit;
    this.separatorBetweenMarginAndTakeProfit = separatorBetweenMarginAndTakeProfit;
    this.slDivider = slDivider;
    this.sp1 = sp1;
    this.spGuaranteedStopLoss = spGuaranteedStopLoss;
    this.stopLoss = stopLoss;
    this.stopLossAmountSwitchButton = stopLossAmountSwitchButton;
    this.stopLossEditText = stopLossEditText;
    this.stopLossInputType = stopLossInputType;
    this.stopLossLabel = stopLossLabel;
    this.stopLossMinusButton = stopLossMinusButton;
    this.stopLossPlusButton = stopLossPlusButton;
    this.stopLossStateSwitch = stopLossStateSwitch;
    this.stopLossView = stopLossView;
    this.symbolTextView = symbolTextView;
    this.takeProfitAmountSwitchButton = takeProfitAmountSwitchButton;
    this.takeProfitEditText = takeProfitEditText;
    this.takeProfitLabel = takeProfitLabel;
    this.takeProfitMinusButton = takeProfitMinusButton;
    this.takeProfitPlusButton = takeProfitPlusButton;
    this.takeProfitStateSwitch = takeProfitStateSwitch;
    this.takeProfitView = takeProfitView;
    this.tradeBuyTextview = tradeBuyTextview;
    this.tradeSeparator = tradeSeparator;
  }

  /**
   * Uses the default component, which is whatever DataBindingUtil.setDefaultComponent stored and
   * may be null. When attachToRoot is true the inflated layout is added to root. Otherwise root
   * only supplies layout parameters, as with LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityModifyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_modify_trade and builds the binding for the
    // resulting tree. The type argument only fixes the static return type; it does not check
    // anything at run time.
    return ViewDataBinding.<ActivityModifyTradeBinding>inflateInternal(inflater, R.layout.activity_modify_trade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_* attributes on the layout's root have no container to resolve
    // against until the caller adds the returned view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<ActivityModifyTradeBinding>inflateInternal(inflater, R.layout.activity_modify_trade, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_modify_trade, for example by setContentView.
   * The layout id passed below decides which binding class is built, so the view must come from
   * that layout.
   */
  public static ActivityModifyTradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyTradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for
    // R.layout.activity_modify_trade.
    return (ActivityModifyTradeBinding)bind(component, view, R.layout.activity_modify_trade);
  }
}
