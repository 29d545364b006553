/*
 * Binds the wallet section of the trading ticket, whose only looked-up child is a bold add-funds
 * button under a LinearLayout root. Inflation and direct binding both go through bind, which
 * returns a holder only when the button is found and otherwise throws a NullPointerException
 * naming its id.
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
import beltanix.easymarkets.com.custom.customviews.CustomButtonBold;

public final class ModuleTradingTicketWalletSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonBold tradingTicketAddFundsButton;

  private ModuleTradingTicketWalletSectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonBold tradingTicketAddFundsButton) {
    this.rootView = rootView;
    this.tradingTicketAddFundsButton = tradingTicketAddFundsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTradingTicketWalletSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketWalletSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the section's own root, and parent is used only for
    // layout params. Attaching on request below needs a non-null parent.
    View root = inflater.inflate(R.layout.module_trading_ticket_wallet_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketWalletSectionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the error path is a missing add-funds button.
    missingId: {
      id = R.id.trading_ticket_add_funds_button;
      // findChildViewById searches beneath the root and yields null when the id is absent.
      CustomButtonBold tradingTicketAddFundsButton = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketAddFundsButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ModuleTradingTicketWalletSectionBinding((LinearLayout) rootView,
          tradingTicketAddFundsButton);
    }
    // getResourceName turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
