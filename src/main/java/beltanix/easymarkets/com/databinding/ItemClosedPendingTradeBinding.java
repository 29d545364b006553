/*
 * Gives typed access to the views of the item_closed_pending_trade layout: a LinearLayout root, an
 * inner LinearLayout, a progress bar and six text views of four custom text classes. inflate
 * builds the tree from the layout resource and hands its root to bind, and bind also accepts a
 * tree built elsewhere. The eight lookups run in a fixed order. The first one that returns null
 * ends the work with a NullPointerException carrying that view's resource name, so no partly
 * filled holder is ever returned.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

/**
 * Holds the root and eight child views; all are final and are filled only through the private
 * constructor after bind has found every child.
 */
public final class ItemClosedPendingTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemMyClosedTradeSwipedLayout;

  @NonNull
  public final ProgressBar itemProgressBar;

  @NonNull
  public final CustomTextViewBolder moduleClosedTradeDeal;

  @NonNull
  public final CustomTextView moduleClosedTradeDealTextview;

  @NonNull
  public final CustomTextViewBold moduleMarginCurrencyTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleMarginValueTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView;

  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeSymbolTextView;

  /**
   * Reachable only from bind, which passes values it has already checked for null, in the same
   * order as the lookups.
   */
  private ItemClosedPendingTradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMyClosedTradeSwipedLayout, @NonNull ProgressBar itemProgressBar,
      @NonNull CustomTextViewBolder moduleClosedTradeDeal,
      @NonNull CustomTextView moduleClosedTradeDealTextview,
      @NonNull CustomTextViewBold moduleMarginCurrencyTextView,
      @NonNull CustomTextViewWithAutoResize moduleMarginValueTextView,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView,
      @NonNull CustomTextView moduleTradeAmountAndTypeSymbolTextView) {
    this.rootView = rootView;
    this.itemMyClosedTradeSwipedLayout = itemMyClosedTradeSwipedLayout;
    this.itemProgressBar = itemProgressBar;
    this.moduleClosedTradeDeal = moduleClosedTradeDeal;
    this.moduleClosedTradeDealTextview = moduleClosedTradeDealTextview;
    this.moduleMarginCurrencyTextView = moduleMarginCurrencyTextView;
    this.moduleMarginValueTextView = moduleMarginValueTextView;
    this.moduleTradeAmountAndTypeBuySellTextView = moduleTradeAmountAndTypeBuySellTextView;
    this.moduleTradeAmountAndTypeSymbolTextView = moduleTradeAmountAndTypeSymbolTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClosedPendingTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: there is no parent, so the returned root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClosedPendingTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose. With true, inflate would return the parent, and bind
    // would then look for the children under the parent and cast the parent instead of the item
    // root.
    View root = inflater.inflate(R.layout.item_closed_pending_trade, parent, false);
    // parent is annotated nullable, but this branch calls addView on it, so a caller passing true
    // must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClosedPendingTradeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.item_my_closed_trade_swiped_layout;
      // Each findChildViewById call walks the descendants of rootView and returns null if the ID
      // is absent, which triggers the break below.
      LinearLayout itemMyClosedTradeSwipedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyClosedTradeSwipedLayout == null) {
        break missingId;
      }

      id = R.id.item_progress_bar;
      ProgressBar itemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressBar == null) {
        break missingId;
      }

      id = R.id.module_closed_trade_deal;
      CustomTextViewBolder moduleClosedTradeDeal = ViewBindings.findChildViewById(rootView, id);
      if (moduleClosedTradeDeal == null) {
        break missingId;
      }

      id = R.id.module_closed_trade_deal_textview;
      CustomTextView moduleClosedTradeDealTextview = ViewBindings.findChildViewById(rootView, id);
      if (moduleClosedTradeDealTextview == null) {
        break missingId;
      }

      id = R.id.module_margin_currency_text_view;
      CustomTextViewBold moduleMarginCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleMarginCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.module_margin_value_text_view;
      CustomTextViewWithAutoResize moduleMarginValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleMarginValueTextView == null) {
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

      // Casts rootView to LinearLayout. If a root of another type is passed, this throws
      // ClassCastException instead of the missing-view error, and only after all eight children
      // were found.
      return new ItemClosedPendingTradeBinding((LinearLayout) rootView,
          itemMyClosedTradeSwipedLayout, itemProgressBar, moduleClosedTradeDeal,
          moduleClosedTradeDealTextview, moduleMarginCurrencyTextView, moduleMarginValueTextView,
          moduleTradeAmountAndTypeBuySellTextView, moduleTradeAmountAndTypeSymbolTextView);
    }
    // id still holds the ID whose lookup broke out of the block. For example, if
    // item_my_closed_trade_swiped_layout is absent, that ID is reported even when later views are
    // absent too, because its check runs first. getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
