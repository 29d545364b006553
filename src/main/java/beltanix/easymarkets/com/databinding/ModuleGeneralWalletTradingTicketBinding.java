/*
 * Binds the module_general_wallet_trading_ticket layout, a GridLayout root holding three bold
 * value texts for balance, open profit/loss and total risk, to typed fields. inflate creates the
 * tree and passes its root to bind. bind finds the three texts by id in a fixed order and either
 * returns a binding or throws naming the first id it could not find.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

/**
 * The grid is exposed only through getRoot, with no separate field for it.
 */
public final class ModuleGeneralWalletTradingTicketBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final CustomTextViewBold moduleWalletBalanceValue;

  @NonNull
  public final CustomTextViewBold moduleWalletOpenProfitLossValue;

  @NonNull
  public final CustomTextViewBold moduleWalletTotalRiskValue;

  private ModuleGeneralWalletTradingTicketBinding(@NonNull GridLayout rootView,
      @NonNull CustomTextViewBold moduleWalletBalanceValue,
      @NonNull CustomTextViewBold moduleWalletOpenProfitLossValue,
      @NonNull CustomTextViewBold moduleWalletTotalRiskValue) {
    this.rootView = rootView;
    this.moduleWalletBalanceValue = moduleWalletBalanceValue;
    this.moduleWalletOpenProfitLossValue = moduleWalletOpenProfitLossValue;
    this.moduleWalletTotalRiskValue = moduleWalletTotalRiskValue;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGeneralWalletTradingTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGeneralWalletTradingTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attaching is done by addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_general_wallet_trading_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGeneralWalletTradingTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup leaves id holding the id that failed and breaks out of the block to the
    // throw below.
    missingId: {
      // Lookups stop at the first miss. With both the balance and risk views absent, only
      // module_wallet_balance_value is reported.
      id = R.id.module_wallet_balance_value;
      CustomTextViewBold moduleWalletBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (moduleWalletBalanceValue == null) {
        break missingId;
      }

      id = R.id.module_wallet_open_profit_loss_value;
      CustomTextViewBold moduleWalletOpenProfitLossValue = ViewBindings.findChildViewById(rootView, id);
      if (moduleWalletOpenProfitLossValue == null) {
        break missingId;
      }

      id = R.id.module_wallet_total_risk_value;
      CustomTextViewBold moduleWalletTotalRiskValue = ViewBindings.findChildViewById(rootView, id);
      if (moduleWalletTotalRiskValue == null) {
        break missingId;
      }

      // The cast runs after all three views are found, so a root of another class gives
      // ClassCastException, not the missing-view message.
      return new ModuleGeneralWalletTradingTicketBinding((GridLayout) rootView,
          moduleWalletBalanceValue, moduleWalletOpenProfitLossValue, moduleWalletTotalRiskValue);
    }
    // getResourceName gives the full "package:id/entry" name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
