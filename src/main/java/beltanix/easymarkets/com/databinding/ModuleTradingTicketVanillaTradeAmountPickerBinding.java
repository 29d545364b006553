/*
 * Binds an amount picker panel under a ConstraintLayout root: a NumberPicker listing trade
 * amounts, a LinearLayout that serves as the apply control, and its bold label. Both inflate
 * methods end in bind, which resolves the three children in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ModuleTradingTicketVanillaTradeAmountPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextViewBold applyText;

  /**
   * Typed as a LinearLayout rather than a Button, so only View-level APIs such as click listeners
   * are available through this field.
   */
  @NonNull
  public final LinearLayout applyTradingAmountButton;

  @NonNull
  public final NumberPicker tradeAmountList;

  private ModuleTradingTicketVanillaTradeAmountPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextViewBold applyText, @NonNull LinearLayout applyTradingAmountButton,
      @NonNull NumberPicker tradeAmountList) {
    this.rootView = rootView;
    this.applyText = applyText;
    this.applyTradingAmountButton = applyTradingAmountButton;
    this.tradeAmountList = tradeAmountList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTradingTicketVanillaTradeAmountPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketVanillaTradeAmountPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attachToRoot is false; the view is added
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_trading_ticket_vanilla_trade_amount_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketVanillaTradeAmountPickerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the error path with id still set to the view that was missing.
    missingId: {
      id = R.id.apply_text;
      // findChildViewById returns null when no view beneath the root has this id.
      CustomTextViewBold applyText = ViewBindings.findChildViewById(rootView, id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.apply_trading_amount_button;
      LinearLayout applyTradingAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (applyTradingAmountButton == null) {
        break missingId;
      }

      id = R.id.trade_amount_list;
      NumberPicker tradeAmountList = ViewBindings.findChildViewById(rootView, id);
      if (tradeAmountList == null) {
        break missingId;
      }

      // Unlike the other sections, the root here must be a ConstraintLayout, or this cast throws a
      // ClassCastException.
      return new ModuleTradingTicketVanillaTradeAmountPickerBinding((ConstraintLayout) rootView,
          applyText, applyTradingAmountButton, tradeAmountList);
    }
    // Example: with apply_text and apply_trading_amount_button present but trade_amount_list
    // absent, the message carries the resource name of trade_amount_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
