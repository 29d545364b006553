/*
 * Gives typed access to the stop-loss and take-profit buttons and their two labels in the
 * module_trading_ticket_sl_tp_buttons layout. Both inflate methods end in bind, which checks the
 * four child ids in order and either returns a binding or throws, naming the first id that is
 * missing.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ModuleTradingTicketSlTpButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout slButton;

  @NonNull
  public final LinearLayout tpButton;

  @NonNull
  public final CustomTextView tvStopLoss;

  @NonNull
  public final CustomTextView tvTakeProfit;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ModuleTradingTicketSlTpButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout slButton, @NonNull LinearLayout tpButton,
      @NonNull CustomTextView tvStopLoss, @NonNull CustomTextView tvTakeProfit) {
    this.rootView = rootView;
    this.slButton = slButton;
    this.tpButton = tpButton;
    this.tvStopLoss = tvStopLoss;
    this.tvTakeProfit = tvTakeProfit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTradingTicketSlTpButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketSlTpButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind needs. Attaching,
    // when requested, is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_trading_ticket_sl_tp_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketSlTpButtonsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the error path while id still holds that view's value, so the
    // message names exactly that id.
    missingId: {
      id = R.id.sl_button;
      LinearLayout slButton = ViewBindings.findChildViewById(rootView, id);
      if (slButton == null) {
        break missingId;
      }

      id = R.id.tp_button;
      LinearLayout tpButton = ViewBindings.findChildViewById(rootView, id);
      if (tpButton == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss;
      CustomTextView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLoss == null) {
        break missingId;
      }

      id = R.id.tv_take_profit;
      CustomTextView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfit == null) {
        break missingId;
      }

      // The root has no id lookup of its own. It must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ModuleTradingTicketSlTpButtonsBinding((LinearLayout) rootView, slButton, tpButton,
          tvStopLoss, tvTakeProfit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
