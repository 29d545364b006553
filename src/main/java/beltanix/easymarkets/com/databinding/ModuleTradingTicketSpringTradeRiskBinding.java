/*
 * Binds a trading-ticket risk entry section to typed references for its six child views: a
 * currency label, two LinearLayout containers, a risk label, a bolder warning text and a clearable
 * entry field. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or call bind on a view tree they already hold. bind looks up each child in a
 * fixed order. It then either builds an immutable holder or throws when any child is absent, so a
 * returned holder never carries a null view.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomClearableEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;

public final class ModuleTradingTicketSpringTradeRiskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView springTradeCurrencyTv;

  @NonNull
  public final LinearLayout springTradeRiskNotSupportedContainer;

  @NonNull
  public final LinearLayout springTradeRiskSupportedContainer;

  @NonNull
  public final CustomTextView springTradeRiskTv;

  @NonNull
  public final CustomTextViewBolder springTradeRiskValueWarningTv;

  @NonNull
  public final CustomClearableEditText userEntryField;

  private ModuleTradingTicketSpringTradeRiskBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView springTradeCurrencyTv,
      @NonNull LinearLayout springTradeRiskNotSupportedContainer,
      @NonNull LinearLayout springTradeRiskSupportedContainer,
      @NonNull CustomTextView springTradeRiskTv,
      @NonNull CustomTextViewBolder springTradeRiskValueWarningTv,
      @NonNull CustomClearableEditText userEntryField) {
    this.rootView = rootView;
    this.springTradeCurrencyTv = springTradeCurrencyTv;
    this.springTradeRiskNotSupportedContainer = springTradeRiskNotSupportedContainer;
    this.springTradeRiskSupportedContainer = springTradeRiskSupportedContainer;
    this.springTradeRiskTv = springTradeRiskTv;
    this.springTradeRiskValueWarningTv = springTradeRiskValueWarningTv;
    this.userEntryField = userEntryField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTradingTicketSpringTradeRiskBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketSpringTradeRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent without adding the view, and attachment then happens below only when asked. When
    // attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.module_trading_ticket_spring_trade_risk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketSpringTradeRiskBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this block to the error path below, and the return inside is
    // reached only when all six lookups succeed.
    missingId: {
      id = R.id.spring_trade_currency_tv;
      // findChildViewById searches beneath the root and yields null when no view carries the id,
      // which the check below turns into a break.
      CustomTextView springTradeCurrencyTv = ViewBindings.findChildViewById(rootView, id);
      if (springTradeCurrencyTv == null) {
        break missingId;
      }

      id = R.id.spring_trade_risk_not_supported_container;
      LinearLayout springTradeRiskNotSupportedContainer = ViewBindings.findChildViewById(rootView, id);
      if (springTradeRiskNotSupportedContainer == null) {
        break missingId;
      }

      id = R.id.spring_trade_risk_supported_container;
      LinearLayout springTradeRiskSupportedContainer = ViewBindings.findChildViewById(rootView, id);
      if (springTradeRiskSupportedContainer == null) {
        break missingId;
      }

      id = R.id.spring_trade_risk_tv;
      CustomTextView springTradeRiskTv = ViewBindings.findChildViewById(rootView, id);
      if (springTradeRiskTv == null) {
        break missingId;
      }

      id = R.id.spring_trade_risk_value_warning_tv;
      CustomTextViewBolder springTradeRiskValueWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (springTradeRiskValueWarningTv == null) {
        break missingId;
      }

      id = R.id.userEntryField;
      CustomClearableEditText userEntryField = ViewBindings.findChildViewById(rootView, id);
      if (userEntryField == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type gives a
      // ClassCastException here rather than a missing-id error.
      return new ModuleTradingTicketSpringTradeRiskBinding((LinearLayout) rootView,
          springTradeCurrencyTv, springTradeRiskNotSupportedContainer,
          springTradeRiskSupportedContainer, springTradeRiskTv, springTradeRiskValueWarningTv,
          userEntryField);
    }
    // Example: if the first three views exist but spring_trade_risk_tv does not, id still holds
    // that resource, and its full resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
