/*
 * Holds typed references to the views of the item_easy_trade_open_position layout so callers can
 * reach them without looking each one up by id. Both inflate overloads build the view tree and
 * then pass its root to bind. bind looks up sixteen child views in a fixed order and hands them,
 * with the root, to the private constructor. A binding object exists only when every lookup
 * succeeded. Otherwise bind throws a NullPointerException that names the first id it could not
 * find.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Every field is final and is set once in the private constructor, so an instance cannot be
 * rebound to another tree; to bind a different tree, call bind or inflate again.
 */
public final class ItemEasyTradeOpenPositionBinding implements ViewBinding {
  /**
   * Root of the item view, returned by getRoot; bind casts whatever root it is given to
   * RelativeLayout, so a layout whose root has another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextViewWithAutoResize itemEtAmount;

  @NonNull
  public final LinearLayout itemEtChartButton;

  @NonNull
  public final ImageView itemEtCheckbox;

  @NonNull
  public final CustomButtonBolder itemEtCloseButton;

  @NonNull
  public final CustomTextViewAutoResizeThin itemEtCurrentRate;

  @NonNull
  public final CustomTextViewBold itemEtLength;

  @NonNull
  public final CustomButtonBolder itemEtModifyButton;

  @NonNull
  public final CustomTextView itemEtOpenRate;

  @NonNull
  public final CustomTextView itemEtPair;

  @NonNull
  public final CustomTextViewAutoResizeBold itemEtPayout;

  @NonNull
  public final CustomTextViewWithAutoResize itemEtPl;

  @NonNull
  public final LinearLayout itemEtPlHolder;

  @NonNull
  public final CustomTextView itemEtPlTitle;

  @NonNull
  public final LinearLayout itemEtRevealLayout;

  @NonNull
  public final LinearLayout itemEtSwipedLayout;

  @NonNull
  public final CustomTextViewWithAutoResize itemEtTimer;

  private ItemEasyTradeOpenPositionBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextViewWithAutoResize itemEtAmount,
      @NonNull LinearLayout itemEtChartButton, @NonNull ImageView itemEtCheckbox,
      @NonNull CustomButtonBolder itemEtCloseButton,
      @NonNull CustomTextViewAutoResizeThin itemEtCurrentRate, @NonNull CustomTextViewBold itemEtLength,
      @NonNull CustomButtonBolder itemEtModifyButton, @NonNull CustomTextView itemEtOpenRate,
      @NonNull CustomTextView itemEtPair, @NonNull CustomTextViewAutoResizeBold itemEtPayout,
      @NonNull CustomTextViewWithAutoResize itemEtPl, @NonNull LinearLayout itemEtPlHolder,
      @NonNull CustomTextView itemEtPlTitle, @NonNull LinearLayout itemEtRevealLayout,
      @NonNull LinearLayout itemEtSwipedLayout, @NonNull CustomTextViewWithAutoResize itemEtTimer) {
    this.rootView = rootView;
    this.itemEtAmount = itemEtAmount;
    this.itemEtChartButton = itemEtChartButton;
    this.itemEtCheckbox = itemEtCheckbox;
    this.itemEtCloseButton = itemEtCloseButton;
    this.itemEtCurrentRate = itemEtCurrentRate;
    this.itemEtLength = itemEtLength;
    this.itemEtModifyButton = itemEtModifyButton;
    this.itemEtOpenRate = itemEtOpenRate;
    this.itemEtPair = itemEtPair;
    this.itemEtPayout = itemEtPayout;
    this.itemEtPl = itemEtPl;
    this.itemEtPlHolder = itemEtPlHolder;
    this.itemEtPlTitle = itemEtPlTitle;
    this.itemEtRevealLayout = itemEtRevealLayout;
    this.itemEtSwipedLayout = itemEtSwipedLayout;
    this.itemEtTimer = itemEtTimer;
  }

  /**
   * Returns the same root object on every call, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a tree that has no parent and is never attached; the root then gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ItemEasyTradeOpenPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEasyTradeOpenPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose so the inflater itself never attaches the view; a non-null parent
    // here only supplies layout parameters for the root, and attaching is done below.
    View root = inflater.inflate(R.layout.item_easy_trade_open_position, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Ending in bind means a freshly inflated tree goes through the same sixteen null checks as a
    // tree bound later.
    return bind(root);
  }

  /**
   * The lookups run in field order and stop at the first view not found, so if both item_et_pl and
   * item_et_timer are absent, only item_et_pl is reported.
   */
  @NonNull
  public static ItemEasyTradeOpenPositionBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, and that is how the code after the block knows which view was
    // missing; any lookup added here must keep this assign-then-find order.
    missingId: {
      id = R.id.item_et_amount;
      CustomTextViewWithAutoResize itemEtAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemEtAmount == null) {
        break missingId;
      }

      id = R.id.item_et_chart_button;
      LinearLayout itemEtChartButton = ViewBindings.findChildViewById(rootView, id);
      if (itemEtChartButton == null) {
        break missingId;
      }

      id = R.id.item_et_checkbox;
      ImageView itemEtCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemEtCheckbox == null) {
        break missingId;
      }

      id = R.id.item_et_close_button;
      CustomButtonBolder itemEtCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (itemEtCloseButton == null) {
        break missingId;
      }

      id = R.id.item_et_current_rate;
      CustomTextViewAutoResizeThin itemEtCurrentRate = ViewBindings.findChildViewById(rootView, id);
      if (itemEtCurrentRate == null) {
        break missingId;
      }

      id = R.id.item_et_length;
      CustomTextViewBold itemEtLength = ViewBindings.findChildViewById(rootView, id);
      if (itemEtLength == null) {
        break missingId;
      }

      id = R.id.item_et_modify_button;
      CustomButtonBolder itemEtModifyButton = ViewBindings.findChildViewById(rootView, id);
      if (itemEtModifyButton == null) {
        break missingId;
      }

      id = R.id.item_et_open_rate;
      CustomTextView itemEtOpenRate = ViewBindings.findChildViewById(rootView, id);
      if (itemEtOpenRate == null) {
        break missingId;
      }

      id = R.id.item_et_pair;
      CustomTextView itemEtPair = ViewBindings.findChildViewById(rootView, id);
      if (itemEtPair == null) {
        break missingId;
      }

      id = R.id.item_et_payout;
      CustomTextViewAutoResizeBold itemEtPayout = ViewBindings.findChildViewById(rootView, id);
      if (itemEtPayout == null) {
        break missingId;
      }

      id = R.id.item_et_pl;
      CustomTextViewWithAutoResize itemEtPl = ViewBindings.findChildViewById(rootView, id);
      if (itemEtPl == null) {
        break missingId;
      }

      id = R.id.item_et_pl_holder;
      LinearLayout itemEtPlHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemEtPlHolder == null) {
        break missingId;
      }

      id = R.id.item_et_pl_title;
      CustomTextView itemEtPlTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemEtPlTitle == null) {
        break missingId;
      }

      id = R.id.item_et_reveal_layout;
      LinearLayout itemEtRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemEtRevealLayout == null) {
        break missingId;
      }

      id = R.id.item_et_swiped_layout;
      LinearLayout itemEtSwipedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemEtSwipedLayout == null) {
        break missingId;
      }

      id = R.id.item_et_timer;
      CustomTextViewWithAutoResize itemEtTimer = ViewBindings.findChildViewById(rootView, id);
      if (itemEtTimer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new ItemEasyTradeOpenPositionBinding((RelativeLayout) rootView, itemEtAmount,
          itemEtChartButton, itemEtCheckbox, itemEtCloseButton, itemEtCurrentRate, itemEtLength,
          itemEtModifyButton, itemEtOpenRate, itemEtPair, itemEtPayout, itemEtPl, itemEtPlHolder,
          itemEtPlTitle, itemEtRevealLayout, itemEtSwipedLayout, itemEtTimer);
    }
    // Turns the numeric id into its resource name, in the form package:id/item_et_amount, so the
    // message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
