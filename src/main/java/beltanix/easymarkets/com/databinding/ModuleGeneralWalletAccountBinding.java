/*
 * Binds the views of the module_general_wallet_account layout, whose root is a GridLayout holding
 * three auto-resizing value texts for balance, open profit/loss and total risk. Both inflate
 * overloads create the tree and pass its root to bind. bind finds the three texts by id, throws
 * with the name of the first one missing, and otherwise returns a binding.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ModuleGeneralWalletAccountBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleWalletBalanceValue;

  @NonNull
  public final CustomTextViewWithAutoResize moduleWalletOpenProfitLossValue;

  @NonNull
  public final CustomTextViewWithAutoResize moduleWalletTotalRiskValue;

  /**
   * Holds the same object as rootView. bind fills it from the root itself, so it has no lookup and
   * can never be the view reported as missing.
   */
  @NonNull
  public final GridLayout settingMiddleValuesModule;

  private ModuleGeneralWalletAccountBinding(@NonNull GridLayout rootView,
      @NonNull CustomTextViewWithAutoResize moduleWalletBalanceValue,
      @NonNull CustomTextViewWithAutoResize moduleWalletOpenProfitLossValue,
      @NonNull CustomTextViewWithAutoResize moduleWalletTotalRiskValue,
      @NonNull GridLayout settingMiddleValuesModule) {
    this.rootView = rootView;
    this.moduleWalletBalanceValue = moduleWalletBalanceValue;
    this.moduleWalletOpenProfitLossValue = moduleWalletOpenProfitLossValue;
    this.moduleWalletTotalRiskValue = moduleWalletTotalRiskValue;
    this.settingMiddleValuesModule = settingMiddleValuesModule;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ModuleGeneralWalletAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGeneralWalletAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching happens through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_general_wallet_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGeneralWalletAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup leaves id set to the id that failed and exits the block, which reaches the
    // throw below.
    missingId: {
      id = R.id.module_wallet_balance_value;
      CustomTextViewWithAutoResize moduleWalletBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (moduleWalletBalanceValue == null) {
        break missingId;
      }

      id = R.id.module_wallet_open_profit_loss_value;
      CustomTextViewWithAutoResize moduleWalletOpenProfitLossValue = ViewBindings.findChildViewById(rootView, id);
      if (moduleWalletOpenProfitLossValue == null) {
        break missingId;
      }

      id = R.id.module_wallet_total_risk_value;
      CustomTextViewWithAutoResize moduleWalletTotalRiskValue = ViewBindings.findChildViewById(rootView, id);
      if (moduleWalletTotalRiskValue == null) {
        break missingId;
      }

      // This is a cast with no lookup. A root that is not an androidx GridLayout throws
      // ClassCastException here, after the three texts were already found.
      GridLayout settingMiddleValuesModule = (GridLayout) rootView;

      return new ModuleGeneralWalletAccountBinding((GridLayout) rootView, moduleWalletBalanceValue,
          moduleWalletOpenProfitLossValue, moduleWalletTotalRiskValue, settingMiddleValuesModule);
    }
    // For example, if module_wallet_total_risk_value is absent, the message ends with
    // id/module_wallet_total_risk_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
