/*
 * Binds the wallet_section_new_design layout, whose ScrollView root contains an included account
 * details area and an add-funds button. bind locates the included area by id and delegates it to
 * AccountDetailsTicketAreaBinding.bind, so that nested binding runs before the button is looked
 * up. The root view itself serves as scrollViewWallet.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBold;

public final class WalletSectionNewDesignBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding for the included layout; its views are reached through that binding's own
   * fields rather than through this class.
   */
  @NonNull
  public final AccountDetailsTicketAreaBinding accountDetailsTicketArea;

  /**
   * Same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ScrollView scrollViewWallet;

  @NonNull
  public final CustomButtonBold walletAddFundsButton;

  private WalletSectionNewDesignBinding(@NonNull ScrollView rootView,
      @NonNull AccountDetailsTicketAreaBinding accountDetailsTicketArea,
      @NonNull ScrollView scrollViewWallet, @NonNull CustomButtonBold walletAddFundsButton) {
    this.rootView = rootView;
    this.accountDetailsTicketArea = accountDetailsTicketArea;
    this.scrollViewWallet = scrollViewWallet;
    this.walletAddFundsButton = walletAddFundsButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletSectionNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletSectionNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_section_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletSectionNewDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_details_ticket_area;
      View accountDetailsTicketArea = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsTicketArea == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method, skipping the
      // missing-id handler at the end.
      AccountDetailsTicketAreaBinding binding_accountDetailsTicketArea = AccountDetailsTicketAreaBinding.bind(accountDetailsTicketArea);

      // Taken from the root without a lookup, so no missing-id check applies; the cast throws
      // ClassCastException if the root is not a ScrollView.
      ScrollView scrollViewWallet = (ScrollView) rootView;

      id = R.id.wallet_add_funds_button;
      CustomButtonBold walletAddFundsButton = ViewBindings.findChildViewById(rootView, id);
      if (walletAddFundsButton == null) {
        break missingId;
      }

      return new WalletSectionNewDesignBinding((ScrollView) rootView,
          binding_accountDetailsTicketArea, scrollViewWallet, walletAddFundsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
