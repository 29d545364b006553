/*
 * Binds the open-deal summary layout's six views to typed final fields. An inflate overload builds
 * the tree and passes it to bind, which checks the ids one by one in a fixed order. The private
 * constructor is reached only after all six are found, so every field of a returned binding is
 * non-null. A missing view stops the checks and ends in a NullPointerException carrying that
 * view's resource name.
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

public final class FragmentEasyTradeOpenDealBinding implements ViewBinding {
  /**
   * Private; getRoot() returns this same object typed as LinearLayout, so callers can attach it
   * without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextViewBold summaryEasyTradeDateTextview;

  @NonNull
  public final CustomTextViewBold summaryEasyTradeDuration;

  @NonNull
  public final CustomTextView summaryEasyTradeOpenRateTextview;

  @NonNull
  public final CustomTextViewBold summaryEasyTradeRiskTextView;

  @NonNull
  public final CustomTextView summaryEasyTradeSymbolTextview;

  @NonNull
  public final CustomTextViewBold tvAccountWillBeDebited;

  /**
   * Only bind calls this, after every lookup has succeeded, so the constructor itself needs no
   * null checks.
   */
  private FragmentEasyTradeOpenDealBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextViewBold summaryEasyTradeDateTextview,
      @NonNull CustomTextViewBold summaryEasyTradeDuration,
      @NonNull CustomTextView summaryEasyTradeOpenRateTextview,
      @NonNull CustomTextViewBold summaryEasyTradeRiskTextView,
      @NonNull CustomTextView summaryEasyTradeSymbolTextview,
      @NonNull CustomTextViewBold tvAccountWillBeDebited) {
    this.rootView = rootView;
    this.summaryEasyTradeDateTextview = summaryEasyTradeDateTextview;
    this.summaryEasyTradeDuration = summaryEasyTradeDuration;
    this.summaryEasyTradeOpenRateTextview = summaryEasyTradeOpenRateTextview;
    this.summaryEasyTradeRiskTextView = summaryEasyTradeRiskTextView;
    this.summaryEasyTradeSymbolTextview = summaryEasyTradeSymbolTextview;
    this.tvAccountWillBeDebited = tvAccountWillBeDebited;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEasyTradeOpenDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, the root has no container layout params, and the caller adds it to
    // a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEasyTradeOpenDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater shape layout params for it, while the false flag keeps the
    // return value at the layout's root so bind looks at the right tree.
    View root = inflater.inflate(R.layout.fragment_easy_trade_open_deal, parent, false);
    // A null parent combined with attachToParent true fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEasyTradeOpenDealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.summary_easy_trade_date_textview;
      // A view with the expected id but an incompatible class fails the cast with a
      // ClassCastException at this assignment rather than breaking out as missing.
      CustomTextViewBold summaryEasyTradeDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (summaryEasyTradeDateTextview == null) {
        break missingId;
      }

      id = R.id.summary_easy_trade_duration;
      CustomTextViewBold summaryEasyTradeDuration = ViewBindings.findChildViewById(rootView, id);
      if (summaryEasyTradeDuration == null) {
        break missingId;
      }

      id = R.id.summary_easy_trade_open_rate_textview;
      CustomTextView summaryEasyTradeOpenRateTextview = ViewBindings.findChildViewById(rootView, id);
      if (summaryEasyTradeOpenRateTextview == null) {
        break missingId;
      }

      id = R.id.summary_easy_trade_risk_text_view;
      CustomTextViewBold summaryEasyTradeRiskTextView = ViewBindings.findChildViewById(rootView, id);
      // Example: if the risk view, the fourth check, is missing, the block is left with id holding
      // the risk id, and the symbol and debited-account lookups never run.
      if (summaryEasyTradeRiskTextView == null) {
        break missingId;
      }

      id = R.id.summary_easy_trade_symbol_textview;
      CustomTextView summaryEasyTradeSymbolTextview = ViewBindings.findChildViewById(rootView, id);
      if (summaryEasyTradeSymbolTextview == null) {
        break missingId;
      }

      id = R.id.tv_account_will_be_debited;
      CustomTextViewBold tvAccountWillBeDebited = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountWillBeDebited == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the six lookups, so a root of another type is only
      // detected, as a ClassCastException, when no view is missing.
      return new FragmentEasyTradeOpenDealBinding((LinearLayout) rootView,
          summaryEasyTradeDateTextview, summaryEasyTradeDuration, summaryEasyTradeOpenRateTextview,
          summaryEasyTradeRiskTextView, summaryEasyTradeSymbolTextview, tvAccountWillBeDebited);
    }
    // Turns the numeric id into a readable name, e.g.
    // "beltanix.easymarkets.com:id/tv_account_will_be_debited", so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
