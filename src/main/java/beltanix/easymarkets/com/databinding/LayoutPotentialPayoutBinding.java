/*
 * Holds typed references to the twelve text views of the layout_potential_payout layout, so
 * callers do not repeat findViewById lookups. Either inflate overload builds the view tree and
 * hands it to bind, and a caller that already has the tree can call bind directly. bind resolves
 * every field before it builds the object, so a returned instance never holds a null field. A
 * layout lacking one of the twelve ids makes bind throw instead of return, and a root that is not
 * a LinearLayout fails the cast in bind.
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

public final class LayoutPotentialPayoutBinding implements ViewBinding {
  /**
   * Top-level view of the bound layout, kept private and reached through getRoot as the
   * ViewBinding contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextViewBold potentialPayoutDoubleAmountBuy;

  @NonNull
  public final CustomTextViewBold potentialPayoutDoubleAmountSell;

  @NonNull
  public final CustomTextViewBold potentialPayoutDoubleThresholdBuy;

  @NonNull
  public final CustomTextViewBold potentialPayoutDoubleThresholdSell;

  @NonNull
  public final CustomTextViewBold potentialPayoutEvenAmountBuy;

  @NonNull
  public final CustomTextViewBold potentialPayoutEvenAmountSell;

  @NonNull
  public final CustomTextViewBold potentialPayoutEvenThresholdBuy;

  @NonNull
  public final CustomTextViewBold potentialPayoutEvenThresholdSell;

  @NonNull
  public final CustomTextViewBold potentialPayoutPipsBtn;

  @NonNull
  public final CustomTextViewBold potentialPayoutRatesBtn;

  @NonNull
  public final CustomTextViewBold potentialPayoutStartRisk;

  @NonNull
  public final CustomTextViewBold potentialPayoutTitle;

  /**
   * Private, so bind is the only way to build an instance, which ties the non-null promise of the
   * public fields to the checks made there.
   */
  private LayoutPotentialPayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextViewBold potentialPayoutDoubleAmountBuy,
      @NonNull CustomTextViewBold potentialPayoutDoubleAmountSell,
      @NonNull CustomTextViewBold potentialPayoutDoubleThresholdBuy,
      @NonNull CustomTextViewBold potentialPayoutDoubleThresholdSell,
      @NonNull CustomTextViewBold potentialPayoutEvenAmountBuy,
      @NonNull CustomTextViewBold potentialPayoutEvenAmountSell,
      @NonNull CustomTextViewBold potentialPayoutEvenThresholdBuy,
      @NonNull CustomTextViewBold potentialPayoutEvenThresholdSell,
      @NonNull CustomTextViewBold potentialPayoutPipsBtn,
      @NonNull CustomTextViewBold potentialPayoutRatesBtn,
      @NonNull CustomTextViewBold potentialPayoutStartRisk,
      @NonNull CustomTextViewBold potentialPayoutTitle) {
    this.rootView = rootView;
    this.potentialPayoutDoubleAmountBuy = potentialPayoutDoubleAmountBuy;
    this.potentialPayoutDoubleAmountSell = potentialPayoutDoubleAmountSell;
    this.potentialPayoutDoubleThresholdBuy = potentialPayoutDoubleThresholdBuy;
    this.potentialPayoutDoubleThresholdSell = potentialPayoutDoubleThresholdSell;
    this.potentialPayoutEvenAmountBuy = potentialPayoutEvenAmountBuy;
    this.potentialPayoutEvenAmountSell = potentialPayoutEvenAmountSell;
    this.potentialPayoutEvenThresholdBuy = potentialPayoutEvenThresholdBuy;
    this.potentialPayoutEvenThresholdSell = potentialPayoutEvenThresholdSell;
    this.potentialPayoutPipsBtn = potentialPayoutPipsBtn;
    this.potentialPayoutRatesBtn = potentialPayoutRatesBtn;
    this.potentialPayoutStartRisk = potentialPayoutStartRisk;
    this.potentialPayoutTitle = potentialPayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPotentialPayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflater has none to build layout params against, and the
    // returned root is attached nowhere until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPotentialPayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent's type
    // while leaving the attach to the explicit addView below; with attachToParent true, parent
    // must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_potential_payout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failing bind throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPotentialPayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single exit for failures: each lookup stores its id in id before
    // searching, and a null result breaks out, so the code after the block sees the id of the
    // first missing view. Lookups run in the order listed, so if both potential_payout_pips_btn
    // and potential_payout_title were absent, the error would name only potential_payout_pips_btn.
    missingId: {
      id = R.id.potential_payout_double_amount_buy;
      // The generic result is cast to the declared local type, so a view with this id but another
      // class throws a ClassCastException here rather than yielding null.
      CustomTextViewBold potentialPayoutDoubleAmountBuy = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutDoubleAmountBuy == null) {
        break missingId;
      }

      id = R.id.potential_payout_double_amount_sell;
      CustomTextViewBold potentialPayoutDoubleAmountSell = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutDoubleAmountSell == null) {
        break missingId;
      }

      id = R.id.potential_payout_double_threshold_buy;
      CustomTextViewBold potentialPayoutDoubleThresholdBuy = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutDoubleThresholdBuy == null) {
        break missingId;
      }

      id = R.id.potential_payout_double_threshold_sell;
      CustomTextViewBold potentialPayoutDoubleThresholdSell = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutDoubleThresholdSell == null) {
        break missingId;
      }

      id = R.id.potential_payout_even_amount_buy;
      CustomTextViewBold potentialPayoutEvenAmountBuy = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutEvenAmountBuy == null) {
        break missingId;
      }

      id = R.id.potential_payout_even_amount_sell;
      CustomTextViewBold potentialPayoutEvenAmountSell = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutEvenAmountSell == null) {
        break missingId;
      }

      id = R.id.potential_payout_even_threshold_buy;
      CustomTextViewBold potentialPayoutEvenThresholdBuy = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutEvenThresholdBuy == null) {
        break missingId;
      }

      id = R.id.potential_payout_even_threshold_sell;
      CustomTextViewBold potentialPayoutEvenThresholdSell = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutEvenThresholdSell == null) {
        break missingId;
      }

      id = R.id.potential_payout_pips_btn;
      CustomTextViewBold potentialPayoutPipsBtn = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutPipsBtn == null) {
        break missingId;
      }

      id = R.id.potential_payout_rates_btn;
      CustomTextViewBold potentialPayoutRatesBtn = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutRatesBtn == null) {
        break missingId;
      }

      id = R.id.potential_payout_start_risk;
      CustomTextViewBold potentialPayoutStartRisk = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutStartRisk == null) {
        break missingId;
      }

      id = R.id.potential_payout_title;
      CustomTextViewBold potentialPayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast still needs the layout's top
      // element to be a LinearLayout.
      return new LayoutPotentialPayoutBinding((LinearLayout) rootView, potentialPayoutDoubleAmountBuy,
          potentialPayoutDoubleAmountSell, potentialPayoutDoubleThresholdBuy,
          potentialPayoutDoubleThresholdSell, potentialPayoutEvenAmountBuy,
          potentialPayoutEvenAmountSell, potentialPayoutEvenThresholdBuy,
          potentialPayoutEvenThresholdSell, potentialPayoutPipsBtn, potentialPayoutRatesBtn,
          potentialPayoutStartRisk, potentialPayoutTitle);
    }
    // Turns the numeric id into its full resource name, of the form
    // package:id/potential_payout_title, so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the NonNull return honest: bind either returns a complete binding or does not
    // return at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
