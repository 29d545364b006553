/*
 * Binds the module_trading_ticket_spring_trade_completion_buttons layout: a mid-rate text view, up
 * and down trade buttons, and the root LinearLayout. The root is also exposed as
 * tradingTicketSpringTradeCompletionButtons. Callers inflate the layout, or pass an existing tree
 * to bind, which finds the three child views in order and throws if any of them is absent.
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
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ModuleTradingTicketSpringTradeCompletionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextViewBold easyTradeTicketCurrentMidRateTextView;

  @NonNull
  public final CustomButtonBolder easyTradeTicketTradeDownButton;

  @NonNull
  public final CustomButtonBolder easyTradeTicketTradeUpButton;

  /**
   * This field holds the same object as rootView, because bind assigns the root to both and does
   * not look it up as a child.
   */
  @NonNull
  public final LinearLayout tradingTicketSpringTradeCompletionButtons;

  /**
   * Private, so bind is the only caller, and it calls it once all three children are found.
   */
  private ModuleTradingTicketSpringTradeCompletionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextViewBold easyTradeTicketCurrentMidRateTextView,
      @NonNull CustomButtonBolder easyTradeTicketTradeDownButton,
      @NonNull CustomButtonBolder easyTradeTicketTradeUpButton,
      @NonNull LinearLayout tradingTicketSpringTradeCompletionButtons) {
    this.rootView = rootView;
    this.easyTradeTicketCurrentMidRateTextView = easyTradeTicketCurrentMidRateTextView;
    this.easyTradeTicketTradeDownButton = easyTradeTicketTradeDownButton;
    this.easyTradeTicketTradeUpButton = easyTradeTicketTradeUpButton;
    this.tradingTicketSpringTradeCompletionButtons = tradingTicketSpringTradeCompletionButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTradingTicketSpringTradeCompletionButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketSpringTradeCompletionButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. The parent, if
    // given, only supplies layout params until addView runs below.
    View root = inflater.inflate(R.layout.module_trading_ticket_spring_trade_completion_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketSpringTradeCompletionButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing view's id ready for the error
    // message.
    missingId: {
      id = R.id.easy_trade_ticket_current_mid_rate_text_view;
      CustomTextViewBold easyTradeTicketCurrentMidRateTextView = ViewBindings.findChildViewById(rootView, id);
      if (easyTradeTicketCurrentMidRateTextView == null) {
        break missingId;
      }

      id = R.id.easy_trade_ticket_trade_down_button;
      CustomButtonBolder easyTradeTicketTradeDownButton = ViewBindings.findChildViewById(rootView, id);
      if (easyTradeTicketTradeDownButton == null) {
        break missingId;
      }

      id = R.id.easy_trade_ticket_trade_up_button;
      CustomButtonBolder easyTradeTicketTradeUpButton = ViewBindings.findChildViewById(rootView, id);
      if (easyTradeTicketTradeUpButton == null) {
        break missingId;
      }

      // The root itself becomes this field, so it needs no null check. A root of any other class
      // throws ClassCastException here.
      LinearLayout tradingTicketSpringTradeCompletionButtons = (LinearLayout) rootView;

      // rootView fills two constructor slots, as getRoot and as
      // tradingTicketSpringTradeCompletionButtons.
      return new ModuleTradingTicketSpringTradeCompletionButtonsBinding((LinearLayout) rootView,
          easyTradeTicketCurrentMidRateTextView, easyTradeTicketTradeDownButton,
          easyTradeTicketTradeUpButton, tradingTicketSpringTradeCompletionButtons);
    }
    // Converts the failing id into its package:id/entry resource name. Lookups that come after the
    // missing one never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
