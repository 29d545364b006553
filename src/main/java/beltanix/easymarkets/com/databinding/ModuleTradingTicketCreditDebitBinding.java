/*
 * Holds typed references to the views of the module_trading_ticket_credit_debit layout. Both
 * inflate overloads build the view tree and pass it to bind, which resolves each required child by
 * ID and hands the results to the private constructor. bind also works on a tree inflated
 * elsewhere. A missing child stops construction with an exception naming its ID.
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

public final class ModuleTradingTicketCreditDebitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final LinearLayout dayTradingFragmentDebitedCreditCardLayout;

  @NonNull
  public final LinearLayout totalRequiredMarginLayout;

  @NonNull
  public final CustomTextView totalRequiredMarginTextView;

  @NonNull
  public final CustomTextView tradingTicketCreditCarddebitedAmountTextView;

  private ModuleTradingTicketCreditDebitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dayTradingFragmentDebitedCreditCardLayout,
      @NonNull LinearLayout totalRequiredMarginLayout,
      @NonNull CustomTextView totalRequiredMarginTextView,
      @NonNull CustomTextView tradingTicketCreditCarddebitedAmountTextView) {
    this.rootView = rootView;
    this.dayTradingFragmentDebitedCreditCardLayout = dayTradingFragmentDebitedCreditCardLayout;
    this.totalRequiredMarginLayout = totalRequiredMarginLayout;
    this.totalRequiredMarginTextView = totalRequiredMarginTextView;
    this.tradingTicketCreditCarddebitedAmountTextView = tradingTicketCreditCarddebitedAmountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTradingTicketCreditDebitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketCreditDebitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, and bind needs
    // the root. A non-null parent still supplies layout params, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.module_trading_ticket_credit_debit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketCreditDebitBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor and reaches the
    // throw with id still holding the ID that was not found.
    missingId: {
      // The root must be a LinearLayout, or this cast throws ClassCastException before any lookup
      // runs.
      LinearLayout dayTradingFragmentDebitedCreditCardLayout = (LinearLayout) rootView;

      id = R.id.total_required_margin_layout;
      LinearLayout totalRequiredMarginLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalRequiredMarginLayout == null) {
        break missingId;
      }

      id = R.id.total_required_margin_text_view;
      CustomTextView totalRequiredMarginTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalRequiredMarginTextView == null) {
        break missingId;
      }

      id = R.id.trading_ticket_credit_carddebited_amount_text_view;
      CustomTextView tradingTicketCreditCarddebitedAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketCreditCarddebitedAmountTextView == null) {
        break missingId;
      }

      return new ModuleTradingTicketCreditDebitBinding((LinearLayout) rootView,
          dayTradingFragmentDebitedCreditCardLayout, totalRequiredMarginLayout,
          totalRequiredMarginTextView, tradingTicketCreditCarddebitedAmountTextView);
    }
    // If total_required_margin_text_view is absent, id holds that ID here, so its resource name
    // ends the message and the amount text view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
