/*
 * Holds typed references to the views of the module_trading_ticket_market_po_switcher layout:
 * limitsSwitchBtn, marketSwitchBtn and stopSwitchBtn, the poButtonsLayout container and the
 * LinearLayout root. inflate always ends in bind. bind finds the four children by ID in a fixed
 * order, assigns the root to linearLayout3 and passes everything to the private constructor. The
 * first child that cannot be found stops binding with an exception naming its ID.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ModuleTradingTicketMarketPoSwitcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextViewBold limitsSwitchBtn;

  /**
   * Not a lookup result: bind stores the root here, so this is the same object as rootView.
   */
  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final CustomTextViewBold marketSwitchBtn;

  @NonNull
  public final LinearLayout poButtonsLayout;

  @NonNull
  public final CustomTextViewBold stopSwitchBtn;

  private ModuleTradingTicketMarketPoSwitcherBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextViewBold limitsSwitchBtn, @NonNull LinearLayout linearLayout3,
      @NonNull CustomTextViewBold marketSwitchBtn, @NonNull LinearLayout poButtonsLayout,
      @NonNull CustomTextViewBold stopSwitchBtn) {
    this.rootView = rootView;
    this.limitsSwitchBtn = limitsSwitchBtn;
    this.linearLayout3 = linearLayout3;
    this.marketSwitchBtn = marketSwitchBtn;
    this.poButtonsLayout = poButtonsLayout;
    this.stopSwitchBtn = stopSwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTradingTicketMarketPoSwitcherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketMarketPoSwitcherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which bind needs. The parent, if
    // any, only supplies layout params before addView.
    View root = inflater.inflate(R.layout.module_trading_ticket_market_po_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketMarketPoSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order limits, market, po layout, stop, and only the first missing ID is
    // ever reported.
    missingId: {
      id = R.id.limits_switch_btn;
      CustomTextViewBold limitsSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (limitsSwitchBtn == null) {
        break missingId;
      }

      // A root of another type fails at this cast, once limits_switch_btn has been found.
      LinearLayout linearLayout3 = (LinearLayout) rootView;

      id = R.id.market_switch_btn;
      CustomTextViewBold marketSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (marketSwitchBtn == null) {
        break missingId;
      }

      id = R.id.po_buttons_layout;
      LinearLayout poButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (poButtonsLayout == null) {
        break missingId;
      }

      id = R.id.stop_switch_btn;
      CustomTextViewBold stopSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopSwitchBtn == null) {
        break missingId;
      }

      return new ModuleTradingTicketMarketPoSwitcherBinding((LinearLayout) rootView,
          limitsSwitchBtn, linearLayout3, marketSwitchBtn, poButtonsLayout, stopSwitchBtn);
    }
    // If po_buttons_layout is absent, id holds it at the break, so the message ends with its
    // resource name and stop_switch_btn is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
