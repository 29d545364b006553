/*
 * Binds the item_positions_pending_regular layout, a RelativeLayout root, to twelve typed
 * references: two CustomButtonBolder buttons, three LinearLayouts and seven text views. inflate
 * creates the tree from the layout and hands it to bind, and bind can also be used directly on an
 * existing tree. bind resolves every view in a fixed order inside one labeled block and only calls
 * the private constructor once all twelve are found. The first failed lookup jumps out of the
 * block and is reported by resource name, so an instance never holds a null field.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ItemPositionsPendingRegularBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButtonBolder itemModifyButton;

  @NonNull
  public final CustomButtonBolder itemMyPendingTradeClosePendingTradeButton;

  @NonNull
  public final LinearLayout itemMyPendingTradeLayout;

  @NonNull
  public final LinearLayout itemMyPendingTradeRevealLayout;

  @NonNull
  public final LinearLayout itemMyPendingTradeSwipedLayout;

  @NonNull
  public final CustomTextViewWithAutoResize moduleAtOpenRateTv;

  @NonNull
  public final CustomTextViewWithAutoResize moduleMarginSlTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleMarginTpTextView;

  @NonNull
  public final TextView modulePendingOrderType;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView;

  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeSymbolTextView;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeTypeExpiryDate;

  /**
   * Private, so the only way to get an instance is through bind, after all twelve lookups have
   * succeeded.
   */
  private ItemPositionsPendingRegularBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButtonBolder itemModifyButton,
      @NonNull CustomButtonBolder itemMyPendingTradeClosePendingTradeButton,
      @NonNull LinearLayout itemMyPendingTradeLayout,
      @NonNull LinearLayout itemMyPendingTradeRevealLayout,
      @NonNull LinearLayout itemMyPendingTradeSwipedLayout,
      @NonNull CustomTextViewWithAutoResize moduleAtOpenRateTv,
      @NonNull CustomTextViewWithAutoResize moduleMarginSlTextView,
      @NonNull CustomTextViewWithAutoResize moduleMarginTpTextView,
      @NonNull TextView modulePendingOrderType,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView,
      @NonNull CustomTextView moduleTradeAmountAndTypeSymbolTextView,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeTypeExpiryDate) {
    this.rootView = rootView;
    this.itemModifyButton = itemModifyButton;
    this.itemMyPendingTradeClosePendingTradeButton = itemMyPendingTradeClosePendingTradeButton;
    this.itemMyPendingTradeLayout = itemMyPendingTradeLayout;
    this.itemMyPendingTradeRevealLayout = itemMyPendingTradeRevealLayout;
    this.itemMyPendingTradeSwipedLayout = itemMyPendingTradeSwipedLayout;
    this.moduleAtOpenRateTv = moduleAtOpenRateTv;
    this.moduleMarginSlTextView = moduleMarginSlTextView;
    this.moduleMarginTpTextView = moduleMarginTpTextView;
    this.modulePendingOrderType = modulePendingOrderType;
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
  public static ItemPositionsPendingRegularBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionsPendingRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach and only uses parent for layout params; attaching
    // is done by addView, which throws a NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_positions_pending_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionsPendingRegularBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order and the first null ends the search, so if both the modify
      // button and the close button were missing, only item_modify_button would appear in the
      // message.
      id = R.id.item_modify_button;
      CustomButtonBolder itemModifyButton = ViewBindings.findChildViewById(rootView, id);
      if (itemModifyButton == null) {
        break missingId;
      }

      id = R.id.item_my_pending_trade_close_pending_trade_button;
      CustomButtonBolder itemMyPendingTradeClosePendingTradeButton = ViewBindings.findChildViewById(rootView, id);
      if (itemMyPendingTradeClosePendingTradeButton == null) {
        break missingId;
      }

      id = R.id.item_my_pending_trade_layout;
      LinearLayout itemMyPendingTradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyPendingTradeLayout == null) {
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

      id = R.id.module_margin_sl_text_view;
      CustomTextViewWithAutoResize moduleMarginSlTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleMarginSlTextView == null) {
        break missingId;
      }

      id = R.id.module_margin_tp_text_view;
      CustomTextViewWithAutoResize moduleMarginTpTextView = ViewBindings.findChildViewById(rootView, id);
      if (moduleMarginTpTextView == null) {
        break missingId;
      }

      id = R.id.module_pending_order_type;
      // This field is declared as plain TextView, so any TextView subclass satisfies it, while the
      // other text fields need the custom classes. findChildViewById returns a generic type, so a
      // view of the wrong class fails with ClassCastException on assignment rather than being
      // reported as missing.
      TextView modulePendingOrderType = ViewBindings.findChildViewById(rootView, id);
      if (modulePendingOrderType == null) {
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

      // Arguments must follow the constructor's parameter order. Three LinearLayouts and six
      // CustomTextViewWithAutoResize values share types, so swapping two of them would still
      // compile but bind the wrong views.
      return new ItemPositionsPendingRegularBinding((RelativeLayout) rootView, itemModifyButton,
          itemMyPendingTradeClosePendingTradeButton, itemMyPendingTradeLayout,
          itemMyPendingTradeRevealLayout, itemMyPendingTradeSwipedLayout, moduleAtOpenRateTv,
          moduleMarginSlTextView, moduleMarginTpTextView, modulePendingOrderType,
          moduleTradeAmountAndTypeBuySellTextView, moduleTradeAmountAndTypeSymbolTextView,
          moduleTradeAmountAndTypeTypeExpiryDate);
    }
    // id still holds the resource id whose lookup just failed, because each step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
