/*
 * Binds the item_positions_pending_regular_kit_kat layout, a RelativeLayout root, to nine typed
 * child views. Next to ItemPositionsPendingRegularBinding it has no modify button, no
 * item_my_pending_trade_layout and no order type view, and it has margin currency and value text
 * views where that class has stop-loss and take-profit ones. Both inflate overloads create the
 * views and then call bind, which resolves each child in a fixed order. If any lookup fails, bind
 * throws and names the missing id, so every field of a returned instance is non-null.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ItemPositionsPendingRegularKitKatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButtonBolder itemMyPendingTradeClosePendingTradeButton;

  @NonNull
  public final LinearLayout itemMyPendingTradeRevealLayout;

  @NonNull
  public final LinearLayout itemMyPendingTradeSwipedLayout;

  @NonNull
  public final CustomTextViewWithAutoResize moduleAtOpenRateTv;

  @NonNull
  public final CustomTextView moduleMarginCurrencyTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleMarginValueTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView;

  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeSymbolTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeTypeExpiryDate;

  /**
   * Reached only from bind, after all nine children have been found.
   */
  private ItemPositionsPendingRegularKitKatBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButtonBolder itemMyPendingTradeClosePendingTradeButton,
      @NonNull LinearLayout itemMyPendingTradeRevealLayout,
      @NonNull LinearLayout itemMyPendingTradeSwipedLayout,
      @NonNull CustomTextViewWithAutoResize moduleAtOpenRateTv,
      @NonNull CustomTextView moduleMarginCurrencyTextView,
      @NonNull CustomTextViewWithAutoResize moduleMarginValueTextView,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView,
      @NonNull CustomTextView moduleTradeAmountAndTypeSymbolTextView,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeTypeExpiryDate) {
    this.rootView = rootView;
    this.itemMyPendingTradeClosePendingTradeButton = itemMyPendingTradeClosePendingTradeButton;
    this.itemMyPendingTradeRevealLayout = itemMyPendingTradeRevealLayout;
    this.itemMyPendingTradeSwipedLayout = itemMyPendingTradeSwipedLayout;
    this.moduleAtOpenRateTv = moduleAtOpenRateTv;
    this.moduleMarginCurrencyTextView = moduleMarginCurrencyTextView;
    this.moduleMarginValueTextView = moduleMarginValueTextView;
    this.moduleTradeAmountAndTypeBuySellTextView = moduleTradeAmountAndTypeBuySellTextView;
    this.moduleTradeAmountAndTypeSymbolTextView = moduleTradeAmountAndTypeSymbolTextView;
    this.moduleTradeAmountAndTypeTypeExpiryDate = moduleTradeAmountAndTypeTypeExpiryDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionsPendingRegularKitKatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given layout params by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionsPendingRegularKitKatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and only uses parent for layout params; a true attachToParent
    // leads to addView, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_positions_pending_regular_kit_kat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionsPendingRegularKitKatBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: the first view that cannot be
      // found ends the block, even if later ones are also missing.
      id = R.id.item_my_pending_trade_close_pending_trade_button;
      CustomButtonBolder itemMyPendingTradeClosePendingTradeButton = ViewBindings.findChildViewById(rootView, id);
      if (itemMyPendingTradeClosePendingTradeButton == null) {
        break missingId;
      }

      id = R.id.item_my_pending_trade_reveal_layout;
      LinearLayout itemMyPendingTradeRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyPendingTradeRevealLayout == null) {
        break missingId;
      }

      id = R.id.item_my_pending_trade_swiped_layout;
      LinearLayout itemMyPendingTradeSwipedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyPendingTradeSwipedLayout == null) {
        break missingId;
      }

      id = R.id.module_at_open_rate_tv;
      CustomTextViewWithAutoResize moduleAtOpenRateTv = ViewBindings.findChildViewById(rootView, id);
      if (moduleAtOpenRateTv == null) {
        break missingId;
      }

      id = R.id.module_margin_currency_text_view;
      // The margin is split over two views of different classes: the currency is a CustomTextView
      // and the value a CustomTextViewWithAutoResize. A view of the wrong class in the layout
      // fails on assignment with ClassCastException and is not reported as missing.
      CustomTextView moduleMarginCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.module_trade_amount_and_type_type_expiry_date;
      CustomTextViewWithAutoResize moduleTradeAmountAndTypeTypeExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeAmountAndTypeTypeExpiryDate == null) {
        break missingId;
      }

      // Argument order must match the constructor; the two LinearLayouts and the four
      // CustomTextViewWithAutoResize values share types, so a swap would compile but wire the
      // wrong views. A root that is not a RelativeLayout fails this cast.
      return new ItemPositionsPendingRegularKitKatBinding((RelativeLayout) rootView,
          itemMyPendingTradeClosePendingTradeButton, itemMyPendingTradeRevealLayout,
          itemMyPendingTradeSwipedLayout, moduleAtOpenRateTv, moduleMarginCurrencyTextView,
          moduleMarginValueTextView, moduleTradeAmountAndTypeBuySellTextView,
          moduleTradeAmountAndTypeSymbolTextView, moduleTradeAmountAndTypeTypeExpiryDate);
    }
    // id holds the last id assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
