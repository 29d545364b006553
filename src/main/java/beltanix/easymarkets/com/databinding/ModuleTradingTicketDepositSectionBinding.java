/*
 * Holds typed references to the views of the module_trading_ticket_deposit_section layout: the
 * depositAmount text view, the depositSectionDepositButton layout and the root. Inflation ends in
 * bind, which finds the two children by ID, uses the root itself for depositSection and builds the
 * instance. A missing child raises an exception naming its ID.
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

public final class ModuleTradingTicketDepositSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView depositAmount;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout depositSection;

  @NonNull
  public final LinearLayout depositSectionDepositButton;

  private ModuleTradingTicketDepositSectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView depositAmount, @NonNull LinearLayout depositSection,
      @NonNull LinearLayout depositSectionDepositButton) {
    this.rootView = rootView;
    this.depositAmount = depositAmount;
    this.depositSection = depositSection;
    this.depositSectionDepositButton = depositSectionDepositButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTradingTicketDepositSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketDepositSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root. The optional parent only contributes layout
    // params, and the addView below attaches the root.
    View root = inflater.inflate(R.layout.module_trading_ticket_deposit_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketDepositSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deposit_amount;
      CustomTextView depositAmount = ViewBindings.findChildViewById(rootView, id);
      if (depositAmount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after depositAmount is
      // found but before the button is looked up.
      LinearLayout depositSection = (LinearLayout) rootView;

      id = R.id.deposit_section_deposit_button;
      LinearLayout depositSectionDepositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositSectionDepositButton == null) {
        break missingId;
      }

      return new ModuleTradingTicketDepositSectionBinding((LinearLayout) rootView, depositAmount,
          depositSection, depositSectionDepositButton);
    }
    // If deposit_section_deposit_button is absent, id still holds it from the line before the
    // break, so that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
