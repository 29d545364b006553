/*
 * Binds the views of the trade risk module layout to typed final fields. These include two seek
 * bars of different custom types, plus and minus image buttons, and currency and amount labels.
 * inflate creates the tree from R.layout.fake_module_trading_ticket_trade_risk and hands the root
 * to bind. bind builds the binding only when it finds every child by ID; otherwise it throws with
 * the missing ID's name. The binding keeps no values of its own, so the seek bars and labels hold
 * any state.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.SegmentedSeekBar;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.FakeCustomSeekBar;

/**
 * The public final fields let callers read views directly; they all point into one tree and are
 * fixed once constructed.
 */
public final class FakeModuleTradingTicketTradeRiskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextViewBold accountDebited;

  @NonNull
  public final CustomTextViewBold amounts;

  @NonNull
  public final TextView baseCurrency;

  @NonNull
  public final TextView margins;

  @NonNull
  public final ImageButton moduleTradeRiskMinus;

  @NonNull
  public final ImageButton moduleTradeRiskPlus;

  /**
   * riskSeekBar and tradeSeekBar have different custom types, so each is read through its own
   * class's API.
   */
  @NonNull
  public final SegmentedSeekBar riskSeekBar;

  @NonNull
  public final FakeCustomSeekBar tradeSeekBar;

  @NonNull
  public final TextView userCurrency;

  /**
   * Only bind calls this. Several TextView and ImageButton parameters sit side by side, so any
   * change to their order here must be matched at that call.
   */
  private FakeModuleTradingTicketTradeRiskBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextViewBold accountDebited, @NonNull CustomTextViewBold amounts,
      @NonNull TextView baseCurrency, @NonNull TextView margins,
      @NonNull ImageButton moduleTradeRiskMinus, @NonNull ImageButton moduleTradeRiskPlus,
      @NonNull SegmentedSeekBar riskSeekBar, @NonNull FakeCustomSeekBar tradeSeekBar,
      @NonNull TextView userCurrency) {
    this.rootView = rootView;
    this.accountDebited = accountDebited;
    this.amounts = amounts;
    this.baseCurrency = baseCurrency;
    this.margins = margins;
    this.moduleTradeRiskMinus = moduleTradeRiskMinus;
    this.moduleTradeRiskPlus = moduleTradeRiskPlus;
    this.riskSeekBar = riskSeekBar;
    this.tradeSeekBar = tradeSeekBar;
    this.userCurrency = userCurrency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeModuleTradingTicketTradeRiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeModuleTradingTicketTradeRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, and attachment is done by hand below so bind
    // always receives that root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fake_module_trading_ticket_trade_risk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeModuleTradingTicketTradeRiskBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource ID.
    int id;
    // The nine lookups run in the order the fields are declared. For example, if margins and
    // user_currency are both absent, the break happens at margins and id names it.
    missingId: {
      id = R.id.account_debited;
      CustomTextViewBold accountDebited = ViewBindings.findChildViewById(rootView, id);
      if (accountDebited == null) {
        break missingId;
      }

      id = R.id.amounts;
      CustomTextViewBold amounts = ViewBindings.findChildViewById(rootView, id);
      if (amounts == null) {
        break missingId;
      }

      id = R.id.base_currency;
      TextView baseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (baseCurrency == null) {
        break missingId;
      }

      id = R.id.margins;
      TextView margins = ViewBindings.findChildViewById(rootView, id);
      if (margins == null) {
        break missingId;
      }

      id = R.id.module_trade_risk_minus;
      ImageButton moduleTradeRiskMinus = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeRiskMinus == null) {
        break missingId;
      }

      id = R.id.module_trade_risk_plus;
      ImageButton moduleTradeRiskPlus = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeRiskPlus == null) {
        break missingId;
      }

      id = R.id.risk_seek_bar;
      SegmentedSeekBar riskSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (riskSeekBar == null) {
        break missingId;
      }

      id = R.id.trade_seek_bar;
      FakeCustomSeekBar tradeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tradeSeekBar == null) {
        break missingId;
      }

      id = R.id.user_currency;
      TextView userCurrency = ViewBindings.findChildViewById(rootView, id);
      if (userCurrency == null) {
        break missingId;
      }

      // Every local is non-null here. The root is cast to LinearLayout, which throws
      // ClassCastException for a root of another type.
      return new FakeModuleTradingTicketTradeRiskBinding((LinearLayout) rootView, accountDebited,
          amounts, baseCurrency, margins, moduleTradeRiskMinus, moduleTradeRiskPlus, riskSeekBar,
          tradeSeekBar, userCurrency);
    }
    // Resolves the numeric id to its resource name, so the message reads like ...:id/margins
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
