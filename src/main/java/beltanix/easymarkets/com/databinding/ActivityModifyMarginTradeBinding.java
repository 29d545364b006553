/*
 * Holds typed, final references to each view of the activity_modify_margin_trade layout that the
 * binding exposes. The views cover a trade summary, stop-loss and take-profit input rows, error
 * rows and an accept button. The static inflate and bind factories go through ViewDataBinding and
 * DataBindingUtil, which inflate or wrap the layout and return an instance of the concrete
 * subclass for that layout id. Only that subclass calls the protected constructor, passing views
 * it has already resolved from the view tree. Since every field is assigned once there, callers
 * read the views straight from the fields after inflate or bind returns.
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
import beltanix.easymarkets.com.custom.customviews.CustomEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.EMSwitch;

/**
 * Abstract because the instance always comes from a subclass chosen by layout id. This class
 * declares no binding variables, only view fields, so the subclass has no data to push into these
 * views.
 */
public abstract class ActivityModifyMarginTradeBinding extends ViewDataBinding {
  @NonNull
  public final CustomButtonBolder acceptButton;

  @NonNull
  public final CustomTextView guaranteedStopLossWarning;

  @NonNull
  public final TextView margin;

  @NonNull
  public final CustomTextViewBolder marginCurrentRateTextView;

  @NonNull
  public final CustomTextView marginCurrentStopLossLabel;

  @NonNull
  public final CustomTextViewBolder marginCurrentStopLossTextView;

  @NonNull
  public final CustomTextViewBolder marginCurrentTakeProfitTextView;

  @NonNull
  public final LinearLayout marginErrorLayout;

  @NonNull
  public final CustomTextViewBolder marginErrorTextValueTextView;

  @NonNull
  public final LinearLayout marginGuaranteedStopLoss;

  @NonNull
  public final CustomTextViewBolder marginGuaranteedStopLossValue;

  @NonNull
  public final LinearLayout marginLlTakeProfit;

  @NonNull
  public final View marginSlDivider;

  @NonNull
  public final View marginSp1;

  @NonNull
  public final View marginSpGuaranteedStopLoss;

  @NonNull
  public final LinearLayout marginStopLoss;

  @NonNull
  public final RelativeLayout marginStopLossSwitchLayout;

  @NonNull
  public final CustomTextView marginSymbolTextView;

  @NonNull
  public final RelativeLayout marginTakeProfitSwitchLayout;

  @NonNull
  public final CustomTextViewBolder marginTradeBuyTextview;

  @NonNull
  public final View marginTradeSeparator;

  @NonNull
  public final CustomTextView modifyActivityCreditCardDebitedAmountTextview;

  @NonNull
  public final ImageView modifyMarginTradeActivityCloseButton;

  @NonNull
  public final CustomTextView modifyMarginTradeActivityIdTextView;

  @NonNull
  public final CustomTextView openRateLabel;

  @NonNull
  public final CustomTextViewBolder openRateTextview;

  @NonNull
  public final TextView profit;

  @NonNull
  public final LinearLayout profitErrorLayout;

  @NonNull
  public final CustomTextViewBolder profitErrorTextValueTextView;

  @NonNull
  public final TextView profitInputType;

  /**
   * LinearLayout that the subclass takes from slot 1 of its bindings array rather than through the
   * id table; its tag is cleared after mapping.
   */
  @NonNull
  public final LinearLayout progress;

  /**
   * Root RelativeLayout of the layout, filled from slot 0 of the subclass's bindings array; the
   * subclass also clears its tag after mapping.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separatorBetweenChargeTextAndProfit;

  @NonNull
  public final View separatorBetweenMarginAndTakeProfit;

  @NonNull
  public final ImageButton stopLossAmountSwitchButton;

  /**
   * Editable stop-loss value; the plus and minus buttons and the state switch beside it are
   * separate fields, so whatever links them is wired up outside this binding.
   */
  @NonNull
  public final CustomEditText stopLossEditText;

  @NonNull
  public final TextView stopLossInputType;

  @NonNull
  public final TextView stopLossLabel;

  @NonNull
  public final ImageButton stopLossMinusButton;

  @NonNull
  public final ImageButton stopLossPlusButton;

  @NonNull
  public final EMSwitch stopLossStateSwitch;

  @NonNull
  public final LinearLayout stopLossView;

  @NonNull
  public final ImageButton takeProfitAmountSwitchButton;

  /**
   * Editable take-profit value, laid out the same way as the stop-loss group with its own plus,
   * minus, amount-switch and state-switch fields.
   */
  @NonNull
  public final CustomEditText takeProfitEditText;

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

  /**
   * Arguments are positional and several share a type, such as the many CustomTextViewBolder
   * views, so the subclass must pass them in exactly this order. Swapping two views of the same
   * type would compile and bind the wrong views silently. _localFieldCount is the number of
   * observable fields the binding tracks; the subclass passes 0.
   */
  protected ActivityModifyMarginTradeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomButtonBolder acceptButton, CustomTextView guaranteedStopLossWarning,
      TextView margin, CustomTextViewBolder marginCurrentRateTextView,
      CustomTextView marginCurrentStopLossLabel, CustomTextViewBolder marginCurrentStopLossTextView,
      CustomTextViewBolder marginCurrentTakeProfitTextView, LinearLayout marginErrorLayout,
      CustomTextViewBolder marginErrorTextValueTextView, LinearLayout marginGuaranteedStopLoss,
      CustomTextViewBolder marginGuaranteedStopLossValue, LinearLayout marginLlTakeProfit,
      View marginSlDivider, View marginSp1, View marginSpGuaranteedStopLoss,
      LinearLayout marginStopLoss, RelativeLayout marginStopLossSwitchLayout,
      CustomTextView marginSymbolTextView, RelativeLayout marginTakeProfitSwitchLayout,
      CustomTextViewBolder marginTradeBuyTextview, View marginTradeSeparator,
      CustomTextView modifyActivityCreditCardDebitedAmountTextview,
      ImageView modifyMarginTradeActivityCloseButton, CustomTextView modifyMarginTradeActivityIdTextView,
      CustomTextView openRateLabel, CustomTextViewBolder openRateTextview, TextView profit,
      LinearLayout profitErrorLayout, CustomTextViewBolder profitErrorTextValueTextView,
      TextView profitInputType, LinearLayout progress, RelativeLayout rootView,
      ScrollView scrollView, View separatorBetweenChargeTextAndProfit,
      View separatorBetweenMarginAndTakeProfit, ImageButton stopLossAmountSwitchButton,
      CustomEditText stopLossEditText, TextView stopLossInputType, TextView stopLossLabel,
      ImageButton stopLossMinusButton, ImageButton stopLossPlusButton, EMSwitch stopLossStateSwitch,
      LinearLayout stopLossView, ImageButton takeProfitAmountSwitchButton,
      CustomEditText takeProfitEditText, TextView takeProfitLabel, ImageButton takeProfitMinusButton,
      ImageButton takeProfitPlusButton, EMSwitch takeProfitStateSwitch,
      LinearLayout takeProfitView) {
    // The superclass must be set up first, since it keeps the binding component and root and sizes
    // its per-field listener slots from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment only stores the reference it receives, so a null slot in the subclass's
    // bindings array would end up here despite the NonNull annotation.
    this.acceptButton = acceptButton;
    this.guaranteedStopLossWarning = guaranteedStopLossWarning;
    this.margin = margin;
    this.marginCurrentRateTextView = marginCurrentRateTextView;
    this.marginCurrentStopLossLabel = marginCurrentStopLossLabel;
    this.marginCurrentStopLossTextView = marginCurrentStopLossTextView;
    this.marginCurrentTakeProfitTextView = marginCurrentTakeProfitTextView;
    this.marginErrorLayout = marginErrorLayout;
    this.marginErrorTextValueTextView = marginErrorTextValueTextView;
    this.marginGuaranteedStopLoss = marginGuaranteedStopLoss;
    this.marginGuaranteedStopLossValue = marginGuaranteedStopLossValue;
    this.marginLlTakeProfit = marginLlTakeProfit;
    this.marginSlDivider = marginSlDivider;
    this.marginSp1 = marginSp1;
    this.marginSpGuaranteedStopLoss = marginSpGuaranteedStopLoss;
    this.marginStopLoss = marginStopLoss;
    this.marginStopLossSwitchLayout = marginStopLossSwitchLayout;
    this.marginSymbolTextView = marginSymbolTextView;
    this.marginTakeProfitSwitchLayout = marginTakeProfitSwitchLayout;
    this.marginTradeBuyTextview = marginTradeBuyTextview;
    this.marginTradeSeparator = marginTradeSeparator;
    this.modifyActivityCreditCardDebitedAmountTextview = modifyActivityCreditCardDebitedAmountTextview;
    this.modifyMarginTradeActivityCloseButton = modifyMarginTradeActivityCloseButton;
    this.modifyMarginTradeActivityIdTextView = modifyMarginTradeActivityIdTextView;
    this.openRateLabel = openRateLabel;
    this.openRateTextview = openRateTextview;
    this.profit = profit;
    this.profitErrorLayout = profitErrorLayout;
    this.profitErrorTextValueTextView = profitErrorTextValueTextView;
    this.profitInputType = profitInputType;
    this.progress = progress;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.separatorBetweenChargeTextAndProfit = separatorBetweenChargeTextAndProfit;
    this.separatorBetweenMarginAndTakeProfit = separatorBetweenMarginAndTakeProfit;
    this.stopLossAmountSwitchButton = stopLossAmountSwitchButton;
    this.stopLossEditText = stopLossEditText;
    this.stopLossInputType = stopLossInputType;
    this.stopLossLabel = stopLossLabel;
    this.stopLossMinusButton = stopLossMinusButton;
    this.stopLossPlusButton = stopLossPlusButton;
    this.stopLossStateSwitch = stopLossStateSwitch;
    this.stopLossView = stopLossView;
    this.takeProfitAmountSwitchButton = takeProfitAmountSwitchButton;
    this.takeProfitEditText = takeProfitEditText;
    this.takeProfitLabel = takeProfitLabel;
    this.takeProfitMinusButton = takeProfitMinusButton;
    this.takeProfitPlusButton = takeProfitPlusButton;
    this.takeProfitStateSwitch = takeProfitStateSwitch;
    this.takeProfitView = takeProfitView;
  }

  /**
   * Uses the app-wide default binding component. With attachToRoot true and a non-null root, the
   * inflated layout is added to root; with false, root only supplies layout parameters for the
   * inflated root view.
   */
  @NonNull
  public static ActivityModifyMarginTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.activity_modify_margin_trade through DataBindingUtil and
   * casts the result to this type. component may be null when no custom binding adapters are
   * needed.
   */
  @Deprecated
  @NonNull
  public static ActivityModifyMarginTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyMarginTradeBinding>inflateInternal(inflater, R.layout.activity_modify_margin_trade, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element have no parent to
   * resolve against until the view is attached elsewhere.
   */
  @NonNull
  public static ActivityModifyMarginTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModifyMarginTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned binding's root is detached and
    // the caller must add it to a view hierarchy or set it as content.
    return ViewDataBinding.<ActivityModifyMarginTradeBinding>inflateInternal(inflater, R.layout.activity_modify_margin_trade, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating again; the view is expected to be
   * the root of an activity_modify_margin_trade layout.
   */
  public static ActivityModifyMarginTradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyMarginTradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the data binding mapper pick the concrete subclass for this layout; the
    // cast only narrows the returned ViewDataBinding.
    return (ActivityModifyMarginTradeBinding)bind(component, view, R.layout.activity_modify_margin_trade);
  }
}
