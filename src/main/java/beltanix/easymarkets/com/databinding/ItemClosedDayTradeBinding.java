/*
 * Binds the item_closed_day_trade layout, a LinearLayout root with a ProgressBar and nine custom
 * text views, to typed fields. Both inflate overloads inflate the layout and call bind, and bind
 * can also be given an already inflated root. bind resolves the ten children by id in a fixed
 * order, stopping at the first missing one and throwing with its resource name. Any successful
 * instance therefore holds every view. The concrete classes declared for each id must match the
 * field types, or the assignments in bind throw a ClassCastException.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ItemClosedDayTradeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar itemProgressBar;

  /**
   * The field types differ per view (CustomTextViewBolder, CustomTextViewWithAutoResize,
   * CustomTextView). Changing a view's class in the layout requires the matching type here.
   */
  @NonNull
  public final CustomTextViewBolder moduleClosedTradeDeal;

  @NonNull
  public final CustomTextViewWithAutoResize moduleClosedTradeDealCloseRate;

  @NonNull
  public final CustomTextView moduleClosedTradeDealTextview;

  @NonNull
  public final CustomTextView moduleProfitLossCurrencyTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleProfitLossPl;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView;

  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeSymbolTextView;

  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeSymbolTextViewIcon;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeTypeOpenRate;

  /**
   * Private, so bind is the only path to an instance, and it passes only non-null views.
   */
  private ItemClosedDayTradeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar itemProgressBar, @NonNull CustomTextViewBolder moduleClosedTradeDeal,
      @NonNull CustomTextViewWithAutoResize moduleClosedTradeDealCloseRate,
      @NonNull CustomTextView moduleClosedTradeDealTextview,
      @NonNull CustomTextView moduleProfitLossCurrencyTextView,
      @NonNull CustomTextViewWithAutoResize moduleProfitLossPl,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView,
      @NonNull CustomTextView moduleTradeAmountAndTypeSymbolTextView,
      @NonNull CustomTextView moduleTradeAmountAndTypeSymbolTextViewIcon,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeTypeOpenRate) {
    this.rootView = rootView;
    this.itemProgressBar = itemProgressBar;
    this.moduleClosedTradeDeal = moduleClosedTradeDeal;
    this.moduleClosedTradeDealCloseRate = moduleClosedTradeDealCloseRate;
    this.moduleClosedTradeDealTextview = moduleClosedTradeDealTextview;
    this.moduleProfitLossCurrencyTextView = moduleProfitLossCurrencyTextView;
    this.moduleProfitLossPl = moduleProfitLossPl;
    this.moduleTradeAmountAndTypeBuySellTextView = moduleTradeAmountAndTypeBuySellTextView;
    this.moduleTradeAmountAndTypeSymbolTextView = moduleTradeAmountAndTypeSymbolTextView;
    this.moduleTradeAmountAndTypeSymbolTextViewIcon = moduleTradeAmountAndTypeSymbolTextViewIcon;
    this.moduleTradeAmountAndTypeTypeOpenRate = moduleTradeAmountAndTypeTypeOpenRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClosedDayTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClosedDayTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The root is added manually below only when requested, so the
    // layout's root is what bind receives either way. attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_closed_day_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClosedDayTradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each lookup, so a break exits with the id of the first view not found.
    // For example, if the first five views exist but module_profit_loss_pl does not, id is
    // R.id.module_profit_loss_pl and the remaining four lookups are skipped.
    missingId: {
      id = R.id.item_progress_bar;
      // findChildViewById searches the descendants of rootView, so these views need not be direct
      // children of the root.
      ProgressBar itemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressBar == null) {
        break missingId;
      }

      id = R.id.module_closed_trade_deal;
      CustomTextViewBolder moduleClosedTradeDeal = ViewBindings.findChildViewById(rootView, id);
      if (moduleClosedTradeDeal == null) {
        break missingId;
      }

      id = R.id.module_closed_trade_deal_close_rate;
      CustomTextViewWithAutoResize moduleClosedTradeDealCloseRate = ViewBindings.findChildViewById(rootView, id);
      if (moduleClosedTradeDealCloseRate == null) {
        break missingId;
      }

      id = R.id.module_closed_trade_deal_textview;
      CustomTextView moduleClosedTradeDealTextview = ViewBindings.findChildViewById(rootView, id);
      if (moduleClosedTradeDealTextview == null) {
        break missingId;
      }

      id = R.id.module_profit_loss_currency_text_view;
      CustomTextView moduleProfitLossCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleProfitLossCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.module_profit_loss_pl;
      CustomTextViewWithAutoResize moduleProfitLossPl = ViewBindings.findChildViewById(rootView, id);
      if (moduleProfitLossPl == null) {
        break missingId;
      }

      id = R.id.module_trade_amount_and_type_buy_sell_text_view;
      CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeAmountAndTypeBuySellTextView == null) {
        break missingId;
      }

      id = R.id.module_trade_amount_and_type_symbol_text_view;
      CustomTextView moduleTradeAmountAndTypeSymbolTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeAmountAndTypeSymbolTextView == null) {
        break missingId;
      }

      // This id mixes underscores with a camel-case tail. The layout must use exactly this
      // spelling for the lookup to succeed.
      id = R.id.module_trade_amount_and_type_symbol_text_viewIcon;
      CustomTextView moduleTradeAmountAndTypeSymbolTextViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeAmountAndTypeSymbolTextViewIcon == null) {
        break missingId;
      }

      id = R.id.module_trade_amount_and_type_type_open_rate;
      CustomTextViewWithAutoResize moduleTradeAmountAndTypeTypeOpenRate = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeAmountAndTypeTypeOpenRate == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root is cast to LinearLayout, and any
      // other root type throws a ClassCastException.
      return new ItemClosedDayTradeBinding((LinearLayout) rootView, itemProgressBar,
          moduleClosedTradeDeal, moduleClosedTradeDealCloseRate, moduleClosedTradeDealTextview,
          moduleProfitLossCurrencyTextView, moduleProfitLossPl,
          moduleTradeAmountAndTypeBuySellTextView, moduleTradeAmountAndTypeSymbolTextView,
          moduleTradeAmountAndTypeSymbolTextViewIcon, moduleTradeAmountAndTypeTypeOpenRate);
    }
    // Runs only after a break. getResourceName converts the numeric id into its package:type/entry
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
