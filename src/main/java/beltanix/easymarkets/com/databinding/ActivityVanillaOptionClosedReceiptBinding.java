/*
 * Holds typed references to the views of the closed vanilla option receipt layout so that callers
 * reach each one without their own lookups. Both inflate methods end in bind, and a root inflated
 * elsewhere can be handed to bind directly. bind resolves every required child by id and only then
 * calls the private constructor, so every field of an instance is non-null and never reassigned.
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

public final class ActivityVanillaOptionClosedReceiptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final CustomTextView closedVanillaOptionReceiptPair;

  @NonNull
  public final CustomTextViewBold downSummary;

  @NonNull
  public final CustomButtonBold okBtn;

  @NonNull
  public final CustomTextViewBold optionPl;

  @NonNull
  public final CustomTextViewBold optionPremiumClosing;

  @NonNull
  public final CustomTextViewBold optionPremiumOpening;

  /**
   * Not found by id: bind stores the root itself here, so scrollView and rootView are one object,
   * and a change made through either shows on both.
   */
  @NonNull
  public final RelativeLayout scrollView;

  @NonNull
  public final CustomTextViewWithAutoResize titleTv;

  @NonNull
  public final CustomTextViewBold upSummary;

  @NonNull
  public final CustomTextView vanillaOptionTradeId;

  /**
   * Private, so the only way in is bind, after every view is confirmed present. Five parameters
   * share the CustomTextViewBold type, so swapping two in the call inside bind would still compile
   * and attach fields to the wrong views.
   */
  private ActivityVanillaOptionClosedReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull ImageView closeBtn,
      @NonNull CustomTextView closedVanillaOptionReceiptPair,
      @NonNull CustomTextViewBold downSummary, @NonNull CustomButtonBold okBtn,
      @NonNull CustomTextViewBold optionPl, @NonNull CustomTextViewBold optionPremiumClosing,
      @NonNull CustomTextViewBold optionPremiumOpening, @NonNull RelativeLayout scrollView,
      @NonNull CustomTextViewWithAutoResize titleTv, @NonNull CustomTextViewBold upSummary,
      @NonNull CustomTextView vanillaOptionTradeId) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.closeBtn = closeBtn;
    this.closedVanillaOptionReceiptPair = closedVanillaOptionReceiptPair;
    this.downSummary = downSummary;
    this.okBtn = okBtn;
    this.optionPl = optionPl;
    this.optionPremiumClosing = optionPremiumClosing;
    this.optionPremiumOpening = optionPremiumOpening;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
    this.upSummary = upSummary;
    this.vanillaOptionTradeId = vanillaOptionTradeId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no LayoutParams for the root, so its layout_
   * attributes take effect only once a caller adds it to a container.
   */
  @NonNull
  public static ActivityVanillaOptionClosedReceiptBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVanillaOptionClosedReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to the
    // parent without attaching. Attaching by hand afterwards keeps root as the layout's own root,
    // whereas attachToRoot true would return the parent and break bind.
    View root = inflater.inflate(R.layout.activity_vanilla_option_closed_receipt, parent, false);
    // parent may be null only when attachToParent is false, because otherwise addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView. A full pass returns from inside the labeled block, so
   * control reaches the lines after it only through a break.
   */
  @NonNull
  public static ActivityVanillaOptionClosedReceiptBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error message.
    int id;
    missingId: {
      id = R.id.bottomLl;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      // Worked case: if bottomLl is found but closeBtn is not, id is left at R.id.closeBtn when
      // the break fires, and that is the id the exception reports.
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.closedVanillaOptionReceiptPair;
      CustomTextView closedVanillaOptionReceiptPair = ViewBindings.findChildViewById(rootView, id);
      if (closedVanillaOptionReceiptPair == null) {
        break missingId;
      }

      id = R.id.downSummary;
      CustomTextViewBold downSummary = ViewBindings.findChildViewById(rootView, id);
      if (downSummary == null) {
        break missingId;
      }

      id = R.id.okBtn;
      CustomButtonBold okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.optionPl;
      CustomTextViewBold optionPl = ViewBindings.findChildViewById(rootView, id);
      if (optionPl == null) {
        break missingId;
      }

      id = R.id.optionPremiumClosing;
      CustomTextViewBold optionPremiumClosing = ViewBindings.findChildViewById(rootView, id);
      if (optionPremiumClosing == null) {
        break missingId;
      }

      id = R.id.optionPremiumOpening;
      CustomTextViewBold optionPremiumOpening = ViewBindings.findChildViewById(rootView, id);
      if (optionPremiumOpening == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException instead of the missing-view message.
      RelativeLayout scrollView = (RelativeLayout) rootView;

      id = R.id.titleTv;
      CustomTextViewWithAutoResize titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.upSummary;
      CustomTextViewBold upSummary = ViewBindings.findChildViewById(rootView, id);
      if (upSummary == null) {
        break missingId;
      }

      id = R.id.vanillaOptionTradeId;
      CustomTextView vanillaOptionTradeId = ViewBindings.findChildViewById(rootView, id);
      if (vanillaOptionTradeId == null) {
        break missingId;
      }

      return new ActivityVanillaOptionClosedReceiptBinding((RelativeLayout) rootView, bottomLl,
          closeBtn, closedVanillaOptionReceiptPair, downSummary, okBtn, optionPl,
          optionPremiumClosing, optionPremiumOpening, scrollView, titleTv, upSummary,
          vanillaOptionTradeId);
    }
    // getResourceName returns the package:type/entry form, for example ending in id/closeBtn,
    // which names the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
