/*
 * Wraps the item_easy_trade_position layout, holding typed references to fifteen child views plus
 * its RelativeLayout root. Both inflate overloads build the view tree and then pass its root to
 * bind, which looks up each required view by id in a fixed order. The private constructor is
 * reached only after every lookup has returned a view, so every public field is non-null for the
 * object's lifetime. If any view is absent, bind ends by throwing a NullPointerException that
 * carries the resource name of the first id it failed to find. Callers read views from the public
 * final fields and the root from getRoot.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewAutoResizeBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewAutoResizeThin;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

/**
 * Instances are immutable and are made only by bind, directly or through inflate.
 */
public final class ItemEasyTradePositionBinding implements ViewBinding {
  /**
   * Root view of the item, cast to RelativeLayout in bind; a different root class fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButtonBolder easyTradeCloseDealButton;

  @NonNull
  public final CustomTextViewAutoResizeThin itemEasyTradeCurrentRate;

  @NonNull
  public final CustomTextView itemEasyTradePositionOpen;

  @NonNull
  public final ImageView itemEasytradesCheckbox;

  /**
   * Typed ImageButton here; the lookup result is cast to the declared type at assignment, so a
   * view of another class under this id fails with ClassCastException rather than being treated as
   * missing.
   */
  @NonNull
  public final ImageButton itemMyOpenTradeChartsButton;

  @NonNull
  public final LinearLayout itemMyOpenTradeRevealedLayout;

  /**
   * Looked up by item_my_open_trade_swiped_layout, the same id ItemFragmentSettingsBinding uses;
   * each binding searches only under the root it was given, so the two layouts do not mix.
   */
  @NonNull
  public final LinearLayout itemMyOpenTradeSwipedLayout;

  @NonNull
  public final LinearLayout moduleProfitLossMainLayout;

  @NonNull
  public final CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView;

  @NonNull
  public final CustomTextView moduleTradeAmountAndTypeSymbolTextView;

  @NonNull
  public final CustomTextViewBold moduleTradeAmountAndTypeTypeExpiryDate;

  @NonNull
  public final CustomTextViewAutoResizeBold tvPayoutEasyTrade;

  @NonNull
  public final CustomTextViewWithAutoResize tvPlEasyTrade;

  @NonNull
  public final CustomTextView tvPlTitleEasyTrade;

  @NonNull
  public final CustomTextViewWithAutoResize tvTimerPositionsEasytrade;

  private ItemEasyTradePositionBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButtonBolder easyTradeCloseDealButton,
      @NonNull CustomTextViewAutoResizeThin itemEasyTradeCurrentRate,
      @NonNull CustomTextView itemEasyTradePositionOpen, @NonNull ImageView itemEasytradesCheckbox,
      @NonNull ImageButton itemMyOpenTradeChartsButton,
      @NonNull LinearLayout itemMyOpenTradeRevealedLayout,
      @NonNull LinearLayout itemMyOpenTradeSwipedLayout,
      @NonNull LinearLayout moduleProfitLossMainLayout,
      @NonNull CustomTextViewWithAutoResize moduleTradeAmountAndTypeBuySellTextView,
      @NonNull CustomTextView moduleTradeAmountAndTypeSymbolTextView,
      @NonNull CustomTextViewBold moduleTradeAmountAndTypeTypeExpiryDate,
      @NonNull CustomTextViewAutoResizeBold tvPayoutEasyTrade,
      @NonNull CustomTextViewWithAutoResize tvPlEasyTrade, @NonNull CustomTextView tvPlTitleEasyTrade,
      @NonNull CustomTextViewWithAutoResize tvTimerPositionsEasytrade) {
    this.rootView = rootView;
    this.easyTradeCloseDealButton = easyTradeCloseDealButton;
    this.itemEasyTradeCurrentRate = itemEasyTradeCurrentRate;
    this.itemEasyTradePositionOpen = itemEasyTradePositionOpen;
    this.itemEasytradesCheckbox = itemEasytradesCheckbox;
    this.itemMyOpenTradeChartsButton = itemMyOpenTradeChartsButton;
    this.itemMyOpenTradeRevealedLayout = itemMyOpenTradeRevealedLayout;
    this.itemMyOpenTradeSwipedLayout = itemMyOpenTradeSwipedLayout;
    this.moduleProfitLossMainLayout = moduleProfitLossMainLayout;
    this.moduleTradeAmountAndTypeBuySellTextView = moduleTradeAmountAndTypeBuySellTextView;
    this.moduleTradeAmountAndTypeSymbolTextView = moduleTradeAmountAndTypeSymbolTextView;
    this.moduleTradeAmountAndTypeTypeExpiryDate = moduleTradeAmountAndTypeTypeExpiryDate;
    this.tvPayoutEasyTrade = tvPayoutEasyTrade;
    this.tvPlEasyTrade = tvPlEasyTrade;
    this.tvPlTitleEasyTrade = tvPlTitleEasyTrade;
    this.tvTimerPositionsEasytrade = tvTimerPositionsEasytrade;
  }

  /**
   * Returns the stored root, the same object on every call, already typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root receives no layout
   * parameters from a parent.
   */
  @NonNull
  public static ItemEasyTradePositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEasyTradePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only lends layout parameters for
    // the root, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_easy_trade_position, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so an inflated tree gets the same checks as one bound
    // separately.
    return bind(root);
  }

  /**
   * Runs fifteen lookups in field order and stops at the first miss, so only one missing id is
   * ever reported even when several views are absent.
   */
  @NonNull
  public static ItemEasyTradePositionBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The label lets any failed lookup jump past the constructor call to the error code while id
    // still holds the id that failed.
    missingId: {
      id = R.id.easy_trade_close_deal_button;
      CustomButtonBolder easyTradeCloseDealButton = ViewBindings.findChildViewById(rootView, id);
      if (easyTradeCloseDealButton == null) {
        break missingId;
      }

      id = R.id.item_easy_trade_current_rate;
      CustomTextViewAutoResizeThin itemEasyTradeCurrentRate = ViewBindings.findChildViewById(rootView, id);
      if (itemEasyTradeCurrentRate == null) {
        break missingId;
      }

      id = R.id.item_easy_trade_position_open;
      CustomTextView itemEasyTradePositionOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemEasyTradePositionOpen == null) {
        break missingId;
      }

      id = R.id.item_easytrades_checkbox;
      ImageView itemEasytradesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemEasytradesCheckbox == null) {
        break missingId;
      }

      // The only lookup typed ImageButton; the other clickable views in this binding are custom
      // buttons or layouts.
      id = R.id.item_my_open_trade_charts_button;
      ImageButton itemMyOpenTradeChartsButton = ViewBindings.findChildViewById(rootView, id);
      if (itemMyOpenTradeChartsButton == null) {
        break missingId;
      }

      id = R.id.item_my_open_trade_revealed_layout;
      LinearLayout itemMyOpenTradeRevealedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyOpenTradeRevealedLayout == null) {
        break missingId;
      }

      id = R.id.item_my_open_trade_swiped_layout;
      LinearLayout itemMyOpenTradeSwipedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyOpenTradeSwipedLayout == null) {
        break missingId;
      }

      id = R.id.module_profit_loss_main_layout;
      LinearLayout moduleProfitLossMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleProfitLossMainLayout == null) {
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
      CustomTextViewBold moduleTradeAmountAndTypeTypeExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (moduleTradeAmountAndTypeTypeExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_payout_easy_trade;
      CustomTextViewAutoResizeBold tvPayoutEasyTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvPayoutEasyTrade == null) {
        break missingId;
      }

      id = R.id.tv_pl_easy_trade;
      CustomTextViewWithAutoResize tvPlEasyTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvPlEasyTrade == null) {
        break missingId;
      }

      id = R.id.tv_pl_title_easy_trade;
      CustomTextView tvPlTitleEasyTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvPlTitleEasyTrade == null) {
        break missingId;
      }

      id = R.id.tv_timer_positions_easytrade;
      CustomTextViewWithAutoResize tvTimerPositionsEasytrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerPositionsEasytrade == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the root cast happens here, after
      // the child checks.
      return new ItemEasyTradePositionBinding((RelativeLayout) rootView, easyTradeCloseDealButton,
          itemEasyTradeCurrentRate, itemEasyTradePositionOpen, itemEasytradesCheckbox,
          itemMyOpenTradeChartsButton, itemMyOpenTradeRevealedLayout, itemMyOpenTradeSwipedLayout,
          moduleProfitLossMainLayout, moduleTradeAmountAndTypeBuySellTextView,
          moduleTradeAmountAndTypeSymbolTextView, moduleTradeAmountAndTypeTypeExpiryDate,
          tvPayoutEasyTrade, tvPlEasyTrade, tvPlTitleEasyTrade, tvTimerPositionsEasytrade);
    }
    // Converts the failing numeric id into its package:id/name form so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the rule that a binding object never has a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
