/*
 * Wraps the closed-deal summary layout so callers reach its eight text views through typed final
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and hands it
 * to bind, which can also be called on a tree inflated elsewhere. bind resolves each child id in a
 * fixed order and calls the private constructor only when all eight are found. A returned binding
 * therefore has no null fields, and an incomplete tree ends in a NullPointerException naming the
 * first absent id.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class FragmentEasyTradeClosedDealBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields are public and final, so callers read them directly and each stays tied to the
   * tree passed to bind.
   */
  @NonNull
  public final CustomTextViewBold summaryClosedEasyTradeCloseRateTextview;

  @NonNull
  public final CustomTextViewBold summaryClosedEasyTradeDuration;

  @NonNull
  public final CustomTextView summaryClosedEasyTradePayoutLabel;

  @NonNull
  public final CustomTextViewBold summaryClosedEasyTradePayoutTextview;

  @NonNull
  public final CustomTextViewBold summaryClosedEasyTradeProfitLossTextview;

  @NonNull
  public final CustomTextViewBold summaryClosedEasyTradeRiskTextView;

  @NonNull
  public final CustomTextView summaryClosedEasyTradeSymbolTextview;

  @NonNull
  public final CustomTextViewBold tvSummaryCloseOpenRate;

  /**
   * Private, so bind is the only path to an instance and the rule that every view was found cannot
   * be skipped.
   */
  private FragmentEasyTradeClosedDealBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextViewBold summaryClosedEasyTradeCloseRateTextview,
      @NonNull CustomTextViewBold summaryClosedEasyTradeDuration,
      @NonNull CustomTextView summaryClosedEasyTradePayoutLabel,
      @NonNull CustomTextViewBold summaryClosedEasyTradePayoutTextview,
      @NonNull CustomTextViewBold summaryClosedEasyTradeProfitLossTextview,
      @NonNull CustomTextViewBold summaryClosedEasyTradeRiskTextView,
      @NonNull CustomTextView summaryClosedEasyTradeSymbolTextview,
      @NonNull CustomTextViewBold tvSummaryCloseOpenRate) {
    this.rootView = rootView;
    this.summaryClosedEasyTradeCloseRateTextview = summaryClosedEasyTradeCloseRateTextview;
    this.summaryClosedEasyTradeDuration = summaryClosedEasyTradeDuration;
    this.summaryClosedEasyTradePayoutLabel = summaryClosedEasyTradePayoutLabel;
    this.summaryClosedEasyTradePayoutTextview = summaryClosedEasyTradePayoutTextview;
    this.summaryClosedEasyTradeProfitLossTextview = summaryClosedEasyTradeProfitLossTextview;
    this.summaryClosedEasyTradeRiskTextView = summaryClosedEasyTradeRiskTextView;
    this.summaryClosedEasyTradeSymbolTextview = summaryClosedEasyTradeSymbolTextview;
    this.tvSummaryCloseOpenRate = tvSummaryCloseOpenRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEasyTradeClosedDealBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the caller
    // must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEasyTradeClosedDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params match its type. Attaching is switched off here
    // and done by addView below, so the inflater returns the layout's own root and bind inspects
    // that, not the parent.
    View root = inflater.inflate(R.layout.fragment_easy_trade_closed_deal, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEasyTradeClosedDealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.summary_closed_easy_trade_close_rate_textview;
      // The view type comes from the declared variable, so a view with this id but an unrelated
      // class fails with a ClassCastException here instead of being treated as missing.
      CustomTextViewBold summaryClosedEasyTradeCloseRateTextview = ViewBindings.findChildViewById(rootView, id);
      if (summaryClosedEasyTradeCloseRateTextview == null) {
        break missingId;
      }

      id = R.id.summary_closed_easy_trade_duration;
      CustomTextViewBold summaryClosedEasyTradeDuration = ViewBindings.findChildViewById(rootView, id);
      // Order decides the reported id: with both the duration and the symbol views absent, the
      // block is left at this check with id still holding the duration id, and the six later
      // lookups never run.
      if (summaryClosedEasyTradeDuration == null) {
        break missingId;
      }

      id = R.id.summary_closed_easy_trade_payout_label;
      CustomTextView summaryClosedEasyTradePayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (summaryClosedEasyTradePayoutLabel == null) {
        break missingId;
      }

      id = R.id.summary_closed_easy_trade_payout_textview;
      CustomTextViewBold summaryClosedEasyTradePayoutTextview = ViewBindings.findChildViewById(rootView, id);
      if (summaryClosedEasyTradePayoutTextview == null) {
        break missingId;
      }

      id = R.id.summary_closed_easy_trade_profit_loss_textview;
      CustomTextViewBold summaryClosedEasyTradeProfitLossTextview = ViewBindings.findChildViewById(rootView, id);
      if (summaryClosedEasyTradeProfitLossTextview == null) {
        break missingId;
      }

      id = R.id.summary_closed_easy_trade_risk_text_view;
      CustomTextViewBold summaryClosedEasyTradeRiskTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryClosedEasyTradeRiskTextView == null) {
        break missingId;
      }

      id = R.id.summary_closed_easy_trade_symbol_textview;
      CustomTextView summaryClosedEasyTradeSymbolTextview = ViewBindings.findChildViewById(rootView, id);
      if (summaryClosedEasyTradeSymbolTextview == null) {
        break missingId;
      }

      id = R.id.tv_summary_close_open_rate;
      CustomTextViewBold tvSummaryCloseOpenRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCloseOpenRate == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eight lookups pass, so for a root of another
      // type any missing view is reported first; otherwise the cast fails here with a
      // ClassCastException.
      return new FragmentEasyTradeClosedDealBinding((LinearLayout) rootView,
          summaryClosedEasyTradeCloseRateTextview, summaryClosedEasyTradeDuration,
          summaryClosedEasyTradePayoutLabel, summaryClosedEasyTradePayoutTextview,
          summaryClosedEasyTradeProfitLossTextview, summaryClosedEasyTradeRiskTextView,
          summaryClosedEasyTradeSymbolTextview, tvSummaryCloseOpenRate);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // "beltanix.easymarkets.com:id/summary_closed_easy_trade_duration" when the duration view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Code that wants to recover from an incomplete layout has to catch NullPointerException, the
    // type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
