/*
 * Declares typed fields for the fragment_closed_pending_order layout on top of ViewDataBinding.
 * That layout has a symbol text, buy and sell labels, date and limit-rate texts, and four sections
 * (margin, open date, stop loss and take profit), each with a RelativeLayout, a plain View and a
 * bold text view. The class is abstract, so instances come only from ViewDataBinding's
 * inflateInternal or bind, reached through the static methods below. Overloads without a component
 * use DataBindingUtil's default component, while the deprecated overloads take one explicitly.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public abstract class FragmentClosedPendingOrderBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextViewBold closedPendingOrderBuyText;

  @NonNull
  public final CustomTextViewBold closedPendingOrderDateTextview;

  @NonNull
  public final CustomTextViewBold closedPendingOrderLimitRateTextview;

  /**
   * The margin layout, Sp view and text view form one section. The open-date, stop-loss and
   * take-profit sections follow with the same three fields.
   */
  @NonNull
  public final RelativeLayout closedPendingOrderMarginLayout;

  /**
   * Typed only as View, so callers get no widget-specific methods on this field without a cast.
   */
  @NonNull
  public final View closedPendingOrderMarginSp;

  @NonNull
  public final CustomTextViewBold closedPendingOrderMarginTextview;

  @NonNull
  public final RelativeLayout closedPendingOrderOpenDateLayout;

  @NonNull
  public final View closedPendingOrderOpenDateSp;

  @NonNull
  public final CustomTextViewBold closedPendingOrderOpenDateTextview;

  @NonNull
  public final CustomTextViewBold closedPendingOrderSellText;

  @NonNull
  public final RelativeLayout closedPendingOrderStopLossLayout;

  @NonNull
  public final View closedPendingOrderStopLossSp;

  @NonNull
  public final CustomTextViewBold closedPendingOrderStopLossTextview;

  @NonNull
  public final CustomTextView closedPendingOrderSymbol;

  @NonNull
  public final RelativeLayout closedPendingOrderTakeProfitLayout;

  @NonNull
  public final View closedPendingOrderTakeProfitSp;

  @NonNull
  public final CustomTextViewBold closedPendingOrderTakeProfitTextview;

  /**
   * Protected, so only subclasses construct it. The component, root and _localFieldCount go to
   * ViewDataBinding unchanged, and the view arguments are stored without the null checks the
   * ViewBinding classes make in bind.
   */
  protected FragmentClosedPendingOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextViewBold closedPendingOrderBuyText,
      CustomTextViewBold closedPendingOrderDateTextview,
      CustomTextViewBold closedPendingOrderLimitRateTextview,
      RelativeLayout closedPendingOrderMarginLayout, View closedPendingOrderMarginSp,
      CustomTextViewBold closedPendingOrderMarginTextview,
      RelativeLayout closedPendingOrderOpenDateLayout, View closedPendingOrderOpenDateSp,
      CustomTextViewBold closedPendingOrderOpenDateTextview,
      CustomTextViewBold closedPendingOrderSellText,
      RelativeLayout closedPendingOrderStopLossLayout, View closedPendingOrderStopLossSp,
      CustomTextViewBold closedPendingOrderStopLossTextview,
      CustomTextView closedPendingOrderSymbol,
      RelativeLayout closedPendingOrderTakeProfitLayout, View closedPendingOrderTakeProfitSp,
      CustomTextViewBold closedPendingOrderTakeProfitTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closedPendingOrderBuyText = closedPendingOrderBuyText;
    this.closedPendingOrderDateTextview = closedPendingOrderDateTextview;
    this.closedPendingOrderLimitRateTextview = closedPendingOrderLimitRateTextview;
    this.closedPendingOrderMarginLayout = closedPendingOrderMarginLayout;
    this.closedPendingOrderMarginSp = closedPendingOrderMarginSp;
    this.closedPendingOrderMarginTextview = closedPendingOrderMarginTextview;
    this.closedPendingOrderOpenDateLayout = closedPendingOrderOpenDateLayout;
    this.closedPendingOrderOpenDateSp = closedPendingOrderOpenDateSp;
    this.closedPendingOrderOpenDateTextview = closedPendingOrderOpenDateTextview;
    this.closedPendingOrderSellText = closedPendingOrderSellText;
    this.closedPendingOrderStopLossLayout = closedPendingOrderStopLossLayout;
    this.closedPendingOrderStopLossSp = closedPendingOrderStopLossSp;
    this.closedPendingOrderStopLossTextview = closedPendingOrderStopLossTextview;
    this.closedPendingOrderSymbol = closedPendingOrderSymbol;
    this.closedPendingOrderTakeProfitLayout = closedPendingOrderTakeProfitLayout;
    this.closedPendingOrderTakeProfitSp = closedPendingOrderTakeProfitSp;
    this.closedPendingOrderTakeProfitTextview = closedPendingOrderTakeProfitTextview;
  }

  @NonNull
  public static FragmentClosedPendingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up DataBindingUtil's default component at call time. If none has been set, null is
    // passed down.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClosedPendingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes, root and attachToRoot go straight to the inflater through
    // inflateInternal, so attaching happens during inflation rather than by a separate addView.
    return ViewDataBinding.<FragmentClosedPendingOrderBinding>inflateInternal(inflater, R.layout.fragment_closed_pending_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClosedPendingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup, for the overload that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClosedPendingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach give a detached view with no layout params from a parent.
    return ViewDataBinding.<FragmentClosedPendingOrderBinding>inflateInternal(inflater, R.layout.fragment_closed_pending_order, null, false, component);
  }

  public static FragmentClosedPendingOrderBinding bind(@NonNull View view) {
    // Binds a view that already exists, using whatever default component is set when the call is
    // made.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClosedPendingOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind returns the general ViewDataBinding type, and it is cast to this
    // class, keyed by the fragment_closed_pending_order layout ID.
    return (FragmentClosedPendingOrderBinding)bind(component, view, R.layout.fragment_closed_pending_order);
  }
}
