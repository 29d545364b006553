/*
 * Binds the trade risk section of the trading ticket: two bold amount texts, base and user
 * currency labels, a margins label, minus and plus image buttons, a segmented risk seek bar and a
 * custom trade seek bar. Both inflate methods inflate the layout and hand the root to bind, and
 * bind can also be called directly on an existing tree. bind resolves nine children in a fixed
 * order. The first missing child ends binding with a NullPointerException naming it, so a
 * constructed holder has every field non-null.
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
import beltanix.easymarkets.com.custom.customviews.CustomSeekBar;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ModuleTradingTicketTradeRiskBinding implements ViewBinding {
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
   * Two separate seek bars are bound here: this one is a SegmentedSeekBar and tradeSeekBar is a
   * CustomSeekBar, so code that drives one must use the matching field and type.
   */
  @NonNull
  public final SegmentedSeekBar riskSeekBar;

  @NonNull
  public final CustomSeekBar tradeSeekBar;

  @NonNull
  public final TextView userCurrency;

  private ModuleTradingTicketTradeRiskBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextViewBold accountDebited, @NonNull CustomTextViewBold amounts,
      @NonNull TextView baseCurrency, @NonNull TextView margins,
      @NonNull ImageButton moduleTradeRiskMinus, @NonNull ImageButton moduleTradeRiskPlus,
      @NonNull SegmentedSeekBar riskSeekBar, @NonNull CustomSeekBar tradeSeekBar,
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
  public static ModuleTradingTicketTradeRiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no layout params are taken from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketTradeRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root and only uses
    // parent for layout params. Attachment is done by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.module_trading_ticket_trade_risk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketTradeRiskBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved; after a break it is the id reported in the error.
    int id;
    // Lookups run in declaration order, and a null result from any of them jumps past the return
    // to the throw below.
    missingId: {
      id = R.id.account_debited;
      // findChildViewById searches beneath rootView and returns null when no view has this id.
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
      CustomSeekBar tradeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tradeSeekBar == null) {
        break missingId;
      }

      id = R.id.user_currency;
      TextView userCurrency = ViewBindings.findChildViewById(rootView, id);
      if (userCurrency == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast means a root that is not a
      // LinearLayout fails with a ClassCastException instead.
      return new ModuleTradingTicketTradeRiskBinding((LinearLayout) rootView, accountDebited,
          amounts, baseCurrency, margins, moduleTradeRiskMinus, moduleTradeRiskPlus, riskSeekBar,
          tradeSeekBar, userCurrency);
    }
    // Example: if account_debited through risk_seek_bar are found but trade_seek_bar is not, id is
    // still trade_seek_bar and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
