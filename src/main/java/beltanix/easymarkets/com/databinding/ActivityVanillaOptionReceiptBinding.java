/*
 * Gives typed access to the views of the vanilla option receipt layout, obtained in one pass
 * rather than on each use. Callers inflate through either inflate method or bind an existing root,
 * and both paths converge on bind. bind checks twelve child ids in a fixed order and throws at the
 * first absent one. Only a fully resolved set reaches the private constructor, so no field of a
 * live instance is null.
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
import beltanix.easymarkets.com.custom.customviews.CustomButtonBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ActivityVanillaOptionReceiptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final CustomTextView currencyPair;

  @NonNull
  public final CustomButtonBold okBtn;

  @NonNull
  public final CustomTextViewBold optionExpiry;

  @NonNull
  public final CustomTextViewBold optionPremium;

  @NonNull
  public final CustomTextViewBold optionSpec;

  @NonNull
  public final CustomTextViewBold optionStrike;

  /**
   * Same object as rootView: bind fills it from the root itself, not from a child id, so no
   * separate container stands behind this field.
   */
  @NonNull
  public final RelativeLayout scrollView;

  @NonNull
  public final CustomTextView ticketSummarySeeOpenTrades;

  @NonNull
  public final CustomTextViewWithAutoResize titleTv;

  @NonNull
  public final LinearLayout vanillaOptionReceiptSeeOpen;

  @NonNull
  public final CustomTextView vanillaOptionTradeId;

  /**
   * Reachable only from bind. Four CustomTextViewBold, three CustomTextView and two LinearLayout
   * parameters share types, so the argument order in bind is the only thing pairing each field
   * with its view.
   */
  private ActivityVanillaOptionReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull ImageView closeBtn,
      @NonNull CustomTextView currencyPair, @NonNull CustomButtonBold okBtn,
      @NonNull CustomTextViewBold optionExpiry, @NonNull CustomTextViewBold optionPremium,
      @NonNull CustomTextViewBold optionSpec, @NonNull CustomTextViewBold optionStrike,
      @NonNull RelativeLayout scrollView, @NonNull CustomTextView ticketSummarySeeOpenTrades,
      @NonNull CustomTextViewWithAutoResize titleTv,
      @NonNull LinearLayout vanillaOptionReceiptSeeOpen,
      @NonNull CustomTextView vanillaOptionTradeId) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.closeBtn = closeBtn;
    this.currencyPair = currencyPair;
    this.okBtn = okBtn;
    this.optionExpiry = optionExpiry;
    this.optionPremium = optionPremium;
    this.optionSpec = optionSpec;
    this.optionStrike = optionStrike;
    this.scrollView = scrollView;
    this.ticketSummarySeeOpenTrades = ticketSummarySeeOpenTrades;
    this.titleTv = titleTv;
    this.vanillaOptionReceiptSeeOpen = vanillaOptionReceiptSeeOpen;
    this.vanillaOptionTradeId = vanillaOptionTradeId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVanillaOptionReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVanillaOptionReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when parent is given. The parent still supplies LayoutParams,
    // and root stays the layout's own root, which bind needs because it casts root to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_vanilla_option_receipt, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVanillaOptionReceiptBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.bottomLl;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.currencyPair;
      CustomTextView currencyPair = ViewBindings.findChildViewById(rootView, id);
      if (currencyPair == null) {
        break missingId;
      }

      id = R.id.okBtn;
      CustomButtonBold okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.optionExpiry;
      CustomTextViewBold optionExpiry = ViewBindings.findChildViewById(rootView, id);
      if (optionExpiry == null) {
        break missingId;
      }

      id = R.id.optionPremium;
      CustomTextViewBold optionPremium = ViewBindings.findChildViewById(rootView, id);
      if (optionPremium == null) {
        break missingId;
      }

      id = R.id.optionSpec;
      CustomTextViewBold optionSpec = ViewBindings.findChildViewById(rootView, id);
      if (optionSpec == null) {
        break missingId;
      }

      id = R.id.optionStrike;
      CustomTextViewBold optionStrike = ViewBindings.findChildViewById(rootView, id);
      if (optionStrike == null) {
        break missingId;
      }

      // Taken from the root, not found by id, so no null check applies. If the root is not a
      // RelativeLayout, this cast throws ClassCastException.
      RelativeLayout scrollView = (RelativeLayout) rootView;

      // This id uses underscores while the field is camelCase, so a failure here names
      // ticket_summary_see_open_trades in the message, not the field.
      id = R.id.ticket_summary_see_open_trades;
      CustomTextView ticketSummarySeeOpenTrades = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummarySeeOpenTrades == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomTextViewWithAutoResize titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vanillaOptionReceiptSeeOpen;
      LinearLayout vanillaOptionReceiptSeeOpen = ViewBindings.findChildViewById(rootView, id);
      if (vanillaOptionReceiptSeeOpen == null) {
        break missingId;
      }

      // Last check: if only vanillaOptionTradeId is missing, all eleven earlier lookups succeed,
      // the break leaves id at R.id.vanillaOptionTradeId, and the exception reports that name.
      id = R.id.vanillaOptionTradeId;
      CustomTextView vanillaOptionTradeId = ViewBindings.findChildViewById(rootView, id);
      if (vanillaOptionTradeId == null) {
        break missingId;
      }

      return new ActivityVanillaOptionReceiptBinding((RelativeLayout) rootView, bottomLl, closeBtn,
          currencyPair, okBtn, optionExpiry, optionPremium, optionSpec, optionStrike, scrollView,
          ticketSummarySeeOpenTrades, titleTv, vanillaOptionReceiptSeeOpen, vanillaOptionTradeId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here surfaces a layout mismatch at bind time rather than later, when a null field
    // would be dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
