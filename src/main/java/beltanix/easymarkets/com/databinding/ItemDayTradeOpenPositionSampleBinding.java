/*
 * Holds typed references to the views of the item_day_trade_open_position_sample layout, with the
 * same inflate, bind and constructor path as the other binding in this package. Its set of sixteen
 * children differs from that binding: it has no checkbox ImageView and adds a LinearLayout under
 * the id _itemDayTradeSwipedLayout1. bind must find every child before it calls the private
 * constructor, so no binding exists with an unset field. The fields are final and point into the
 * single view tree passed to bind.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextViewAutoResizeBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewAutoResizeThin;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ItemDayTradeOpenPositionSampleBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout only after every child lookup succeeded; a root
   * of another type throws ClassCastException at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name keeps the capital first letter from its resource id,
   * _itemDayTradeSwipedLayout1. It is looked up before every other child, so its absence is
   * reported ahead of any other missing view.
   */
  @NonNull
  public final LinearLayout ItemDayTradeSwipedLayout1;

  @NonNull
  public final CustomTextViewWithAutoResize itemDayTradeAmount;

  @NonNull
  public final CustomTextViewBold itemDayTradeCancellationTimer;

  @NonNull
  public final LinearLayout itemDayTradeChartButton;

  @NonNull
  public final CustomButtonBolder itemDayTradeCloseButton;

  @NonNull
  public final CustomTextViewAutoResizeThin itemDayTradeCurrentRate;

  @NonNull
  public final CustomTextView itemDayTradeExpiry;

  @NonNull
  public final CustomButtonBolder itemDayTradeModifyButton;

  @NonNull
  public final CustomTextView itemDayTradePair;

  @NonNull
  public final CustomTextView itemDayTradePairIcon;

  @NonNull
  public final CustomTextViewBold itemDayTradePl;

  @NonNull
  public final LinearLayout itemDayTradePlHolder;

  @NonNull
  public final CustomTextView itemDayTradePlTitle;

  @NonNull
  public final LinearLayout itemDayTradeRevealedLayout;

  @NonNull
  public final CustomTextViewAutoResizeBold itemDayTradeRisk;

  @NonNull
  public final LinearLayout itemDayTradeSwipedLayout;

  /**
   * Private: bind is the only caller, and it passes views already checked for null. It assigns
   * each argument to the field of the same name.
   */
  private ItemDayTradeOpenPositionSampleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ItemDayTradeSwipedLayout1,
      @NonNull CustomTextViewWithAutoResize itemDayTradeAmount,
      @NonNull CustomTextViewBold itemDayTradeCancellationTimer,
      @NonNull LinearLayout itemDayTradeChartButton,
      @NonNull CustomButtonBolder itemDayTradeCloseButton,
      @NonNull CustomTextViewAutoResizeThin itemDayTradeCurrentRate,
      @NonNull CustomTextView itemDayTradeExpiry,
      @NonNull CustomButtonBolder itemDayTradeModifyButton, @NonNull CustomTextView itemDayTradePair,
      @NonNull CustomTextView itemDayTradePairIcon, @NonNull CustomTextViewBold itemDayTradePl,
      @NonNull LinearLayout itemDayTradePlHolder, @NonNull CustomTextView itemDayTradePlTitle,
      @NonNull LinearLayout itemDayTradeRevealedLayout,
      @NonNull CustomTextViewAutoResizeBold itemDayTradeRisk,
      @NonNull LinearLayout itemDayTradeSwipedLayout) {
    this.rootView = rootView;
    this.ItemDayTradeSwipedLayout1 = ItemDayTradeSwipedLayout1;
    this.itemDayTradeAmount = itemDayTradeAmount;
    this.itemDayTradeCancellationTimer = itemDayTradeCancellationTimer;
    this.itemDayTradeChartButton = itemDayTradeChartButton;
    this.itemDayTradeCloseButton = itemDayTradeCloseButton;
    this.itemDayTradeCurrentRate = itemDayTradeCurrentRate;
    this.itemDayTradeExpiry = itemDayTradeExpiry;
    this.itemDayTradeModifyButton = itemDayTradeModifyButton;
    this.itemDayTradePair = itemDayTradePair;
    this.itemDayTradePairIcon = itemDayTradePairIcon;
    this.itemDayTradePl = itemDayTradePl;
    this.itemDayTradePlHolder = itemDayTradePlHolder;
    this.itemDayTradePlTitle = itemDayTradePlTitle;
    this.itemDayTradeRevealedLayout = itemDayTradeRevealedLayout;
    this.itemDayTradeRisk = itemDayTradeRisk;
    this.itemDayTradeSwipedLayout = itemDayTradeSwipedLayout;
  }

  /**
   * Returns the stored root; when inflate was not asked to attach, this is the view the caller
   * must add to a container itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the inflated root carries no container layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemDayTradeOpenPositionSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Without a parent the root's layout attributes have no container to build params from; giving
   * one fixes that while attaching stays optional.
   */
  @NonNull
  public static ItemDayTradeOpenPositionSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the layout root that bind needs rather than the
    // parent group.
    View root = inflater.inflate(R.layout.item_day_trade_open_position_sample, parent, false);
    // Manual attach after inflation; attachToParent true with a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids, such as a recycled row, and checks each
   * one before building the binding.
   */
  @NonNull
  public static ItemDayTradeOpenPositionSampleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Checks run in a fixed order and stop at the first miss. For example, with both
    // _itemDayTradeSwipedLayout1 and item_day_trade_pl absent, id still holds the first, and only
    // that name reaches the message.
    missingId: {
      id = R.id._itemDayTradeSwipedLayout1;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself; it returns null when no view has the id. A match of the wrong class throws
      // ClassCastException here instead of taking the break.
      LinearLayout ItemDayTradeSwipedLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (ItemDayTradeSwipedLayout1 == null) {
        break missingId;
      }

      id = R.id.item_day_trade_amount;
      CustomTextViewWithAutoResize itemDayTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradeAmount == null) {
        break missingId;
      }

      id = R.id.item_day_trade_cancellation_timer;
      CustomTextViewBold itemDayTradeCancellationTimer = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradeCancellationTimer == null) {
        break missingId;
      }

      id = R.id.item_day_trade_chart_button;
      LinearLayout itemDayTradeChartButton = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradeChartButton == null) {
        break missingId;
      }

      id = R.id.item_day_trade_close_button;
      CustomButtonBolder itemDayTradeCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradeCloseButton == null) {
        break missingId;
      }

      id = R.id.item_day_trade_current_rate;
      CustomTextViewAutoResizeThin itemDayTradeCurrentRate = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradeCurrentRate == null) {
        break missingId;
      }

      id = R.id.item_day_trade_expiry;
      CustomTextView itemDayTradeExpiry = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradeExpiry == null) {
        break missingId;
      }

      id = R.id.item_day_trade_modify_button;
      CustomButtonBolder itemDayTradeModifyButton = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradeModifyButton == null) {
        break missingId;
      }

      id = R.id.item_day_trade_pair;
      CustomTextView itemDayTradePair = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradePair == null) {
        break missingId;
      }

      id = R.id.item_day_trade_pair_icon;
      CustomTextView itemDayTradePairIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradePairIcon == null) {
        break missingId;
      }

      id = R.id.item_day_trade_pl;
      CustomTextViewBold itemDayTradePl = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradePl == null) {
        break missingId;
      }

      id = R.id.item_day_trade_pl_holder;
      LinearLayout itemDayTradePlHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradePlHolder == null) {
        break missingId;
      }

      id = R.id.item_day_trade_pl_title;
      CustomTextView itemDayTradePlTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradePlTitle == null) {
        break missingId;
      }

      id = R.id.item_day_trade_revealed_layout;
      LinearLayout itemDayTradeRevealedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradeRevealedLayout == null) {
        break missingId;
      }

      id = R.id.item_day_trade_risk;
      CustomTextViewAutoResizeBold itemDayTradeRisk = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradeRisk == null) {
        break missingId;
      }

      id = R.id.item_day_trade_swiped_layout;
      LinearLayout itemDayTradeSwipedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTradeSwipedLayout == null) {
        break missingId;
      }

      // Runs only if all sixteen lookups found a view; the cast of rootView happens here, after
      // the checks.
      return new ItemDayTradeOpenPositionSampleBinding((RelativeLayout) rootView,
          ItemDayTradeSwipedLayout1, itemDayTradeAmount, itemDayTradeCancellationTimer,
          itemDayTradeChartButton, itemDayTradeCloseButton, itemDayTradeCurrentRate,
          itemDayTradeExpiry, itemDayTradeModifyButton, itemDayTradePair, itemDayTradePairIcon,
          itemDayTradePl, itemDayTradePlHolder, itemDayTradePlTitle, itemDayTradeRevealedLayout,
          itemDayTradeRisk, itemDayTradeSwipedLayout);
    }
    // id still holds the value of the lookup that failed; getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
