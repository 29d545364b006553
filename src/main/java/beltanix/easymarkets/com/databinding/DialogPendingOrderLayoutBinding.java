/*
 * Gives typed access to the 23 child views of the dialog_pending_order_layout tree, whose root is
 * a ConstraintLayout. Callers either inflate, which builds the tree and then hands its root to
 * bind, or call bind directly on a tree they already have. bind looks up each required id under
 * the root in a fixed sequence and stops at the first one that is absent. If every view is found,
 * one immutable binding holds them all; otherwise a NullPointerException names the missing id.
 * Nothing else is shared between calls, and each call produces a new, independent binding.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.EMSwitch;

/**
 * Each instance is a snapshot of one inflated tree. The fields keep pointing at those views even
 * after the tree is detached, so a caller must not reuse a binding for a tree inflated later.
 */
public final class DialogPendingOrderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the object passed to bind, cast to ConstraintLayout, and is not
   * looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout applyCancelPendingOrderButtons;

  @NonNull
  public final LinearLayout applyPendingOrderButton;

  @NonNull
  public final CustomTextViewBold applyText;

  @NonNull
  public final LinearLayout cancelPendingOrderButton;

  @NonNull
  public final TextView dialogLabel;

  /**
   * Declared as EMSwitch. findChildViewById returns an unchecked generic type, so if the layout
   * held a view of another class here, the ClassCastException would surface at the assignment in
   * bind.
   */
  @NonNull
  public final EMSwitch enableDialogSwitch;

  @NonNull
  public final TextView expirationDateEntryField;

  @NonNull
  public final ConstraintLayout expirationDateView;

  @NonNull
  public final TextView expirationEntryFieldHint;

  @NonNull
  public final ImageView expireDateCalendarImg;

  @NonNull
  public final TextView gtcTextButton;

  @NonNull
  public final TextView lastPriceInfo;

  /**
   * This is the only field typed as an editable text view. The other text fields are plain
   * TextView or CustomTextViewBold, as declared.
   */
  @NonNull
  public final AppCompatEditText limitPriceEntryField;

  @NonNull
  public final ConstraintLayout limitPriceView;

  @NonNull
  public final TextView limitsEntryFieldHint;

  @NonNull
  public final LinearLayout limitsRateSwitch;

  @NonNull
  public final LinearLayout limitsSwitch;

  @NonNull
  public final RelativeLayout orderExpirationView;

  @NonNull
  public final CustomTextViewBold potentialLimitBtn;

  @NonNull
  public final CustomTextViewBold potentialRateBtn;

  @NonNull
  public final TextView priceRangeInfo;

  @NonNull
  public final TextView tradeAmount;

  @NonNull
  public final TextView warningMessage;

  /**
   * Private, so bind is the only way in, and every argument it passes has already passed a null
   * check. Argument order matches the field order, which follows the lookup order in bind.
   */
  private DialogPendingOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout applyCancelPendingOrderButtons,
      @NonNull LinearLayout applyPendingOrderButton, @NonNull CustomTextViewBold applyText,
      @NonNull LinearLayout cancelPendingOrderButton, @NonNull TextView dialogLabel,
      @NonNull EMSwitch enableDialogSwitch, @NonNull TextView expirationDateEntryField,
      @NonNull ConstraintLayout expirationDateView, @NonNull TextView expirationEntryFieldHint,
      @NonNull ImageView expireDateCalendarImg, @NonNull TextView gtcTextButton,
      @NonNull TextView lastPriceInfo, @NonNull AppCompatEditText limitPriceEntryField,
      @NonNull ConstraintLayout limitPriceView, @NonNull TextView limitsEntryFieldHint,
      @NonNull LinearLayout limitsRateSwitch, @NonNull LinearLayout limitsSwitch,
      @NonNull RelativeLayout orderExpirationView, @NonNull CustomTextViewBold potentialLimitBtn,
      @NonNull CustomTextViewBold potentialRateBtn, @NonNull TextView priceRangeInfo,
      @NonNull TextView tradeAmount, @NonNull TextView warningMessage) {
    this.rootView = rootView;
    this.applyCancelPendingOrderButtons = applyCancelPendingOrderButtons;
    this.applyPendingOrderButton = applyPendingOrderButton;
    this.applyText = applyText;
    this.cancelPendingOrderButton = cancelPendingOrderButton;
    this.dialogLabel = dialogLabel;
    this.enableDialogSwitch = enableDialogSwitch;
    this.expirationDateEntryField = expirationDateEntryField;
    this.expirationDateView = expirationDateView;
    this.expirationEntryFieldHint = expirationEntryFieldHint;
    this.expireDateCalendarImg = expireDateCalendarImg;
    this.gtcTextButton = gtcTextButton;
    this.lastPriceInfo = lastPriceInfo;
    this.limitPriceEntryField = limitPriceEntryField;
    this.limitPriceView = limitPriceView;
    this.limitsEntryFieldHint = limitsEntryFieldHint;
    this.limitsRateSwitch = limitsRateSwitch;
    this.limitsSwitch = limitsSwitch;
    this.orderExpirationView = orderExpirationView;
    this.potentialLimitBtn = potentialLimitBtn;
    this.potentialRateBtn = potentialRateBtn;
    this.priceRangeInfo = priceRangeInfo;
    this.tradeAmount = tradeAmount;
    this.warningMessage = warningMessage;
  }

  /**
   * Returns the same root the binding was created from. This is the view to hand to a dialog or
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPendingOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The caller must attach the returned root itself if
    // it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPendingOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching, when asked for, happens by hand below, so
    // inflate returns the layout root rather than the parent; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_pending_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root that is a ConstraintLayout containing all 23 ids below it. A root of another type
   * fails the cast at the end, but only after every lookup has succeeded.
   */
  @NonNull
  public static DialogPendingOrderLayoutBinding bind(@NonNull View rootView) {
    // On the first missing required view, leave the block and report its resource name.
    int id;
    missingId: {
      // Each block assigns id before breaking out, so the code after the labelled block always
      // sees id set. The label and the later String share the name missingId, which Java allows
      // because labels and variables live in separate namespaces.
      LinearLayout applyCancelPendingOrderButtons = ViewBindings.findChildViewById(rootView, R.id.apply_cancel_pending_order_buttons);
      if (applyCancelPendingOrderButtons == null) {
        id = R.id.apply_cancel_pending_order_buttons;
        break missingId;
      }
      // Lookups run in this fixed order. If several ids are missing, only the first one in this
      // sequence is reported; for example, if both apply_text and warning_message are absent, the
      // message names apply_text.
      LinearLayout applyPendingOrderButton = ViewBindings.findChildViewById(rootView, R.id.apply_pending_order_button);
      if (applyPendingOrderButton == null) {
        id = R.id.apply_pending_order_button;
        break missingId;
      }
      CustomTextViewBold applyText = ViewBindings.findChildViewById(rootView, R.id.apply_text);
      if (applyText == null) {
        id = R.id.apply_text;
        break missingId;
      }
      LinearLayout cancelPendingOrderButton = ViewBindings.findChildViewById(rootView, R.id.cancel_pending_order_button);
      if (cancelPendingOrderButton == null) {
        id = R.id.cancel_pending_order_button;
        break missingId;
      }
      TextView dialogLabel = ViewBindings.findChildViewById(rootView, R.id.dialog_label);
      if (dialogLabel == null) {
        id = R.id.dialog_label;
        break missingId;
      }
      EMSwitch enableDialogSwitch = ViewBindings.findChildViewById(rootView, R.id.enable_dialog_switch);
      if (enableDialogSwitch == null) {
        id = R.id.enable_dialog_switch;
        break missingId;
      }
      TextView expirationDateEntryField = ViewBindings.findChildViewById(rootView, R.id.expiration_date_entry_field);
      if (expirationDateEntryField == null) {
        id = R.id.expiration_date_entry_field;
        break missingId;
      }
      ConstraintLayout expirationDateView = ViewBindings.findChildViewById(rootView, R.id.expiration_date_view);
      if (expirationDateView == null) {
        id = R.id.expiration_date_view;
        break missingId;
      }
      TextView expirationEntryFieldHint = ViewBindings.findChildViewById(rootView, R.id.expiration_entry_field_hint);
      if (expirationEntryFieldHint == null) {
        id = R.id.expiration_entry_field_hint;
        break missingId;
      }
      ImageView expireDateCalendarImg = ViewBindings.findChildViewById(rootView, R.id.expire_date_calendar_img);
      if (expireDateCalendarImg == null) {
        id = R.id.expire_date_calendar_img;
        break missingId;
      }
      TextView gtcTextButton = ViewBindings.findChildViewById(rootView, R.id.gtc_text_button);
      if (gtcTextButton == null) {
        id = R.id.gtc_text_button;
        break missingId;
      }
      TextView lastPriceInfo = ViewBindings.findChildViewById(rootView, R.id.last_price_info);
      if (lastPriceInfo == null) {
        id = R.id.last_price_info;
        break missingId;
      }
      // If the layout's view with this id is a plain EditText rather than an AppCompatEditText,
      // this assignment throws ClassCastException, not the missing-view exception.
      AppCompatEditText limitPriceEntryField = ViewBindings.findChildViewById(rootView, R.id.limit_price_entry_field);
      if (limitPriceEntryField == null) {
        id = R.id.limit_price_entry_field;
        break missingId;
      }
      ConstraintLayout limitPriceView = ViewBindings.findChildViewById(rootView, R.id.limit_price_view);
      if (limitPriceView == null) {
        id = R.id.limit_price_view;
        break missingId;
      }
      TextView limitsEntryFieldHint = ViewBindings.findChildViewById(rootView, R.id.limits_entry_field_hint);
      if (limitsEntryFieldHint == null) {
        id = R.id.limits_entry_field_hint;
        break missingId;
      }
      LinearLayout limitsRateSwitch = ViewBindings.findChildViewById(rootView, R.id.limits_rate_switch);
      if (limitsRateSwitch == null) {
        id = R.id.limits_rate_switch;
        break missingId;
      }
      LinearLayout limitsSwitch = ViewBindings.findChildViewById(rootView, R.id.limits_switch);
      if (limitsSwitch == null) {
        id = R.id.limits_switch;
        break missingId;
      }
      RelativeLayout orderExpirationView = ViewBindings.findChildViewById(rootView, R.id.order_expiration_view);
      if (orderExpirationView == null) {
        id = R.id.order_expiration_view;
        break missingId;
      }
      CustomTextViewBold potentialLimitBtn = ViewBindings.findChildViewById(rootView, R.id.potential_limit_btn);
      if (potentialLimitBtn == null) {
        id = R.id.potential_limit_btn;
        break missingId;
      }
      CustomTextViewBold potentialRateBtn = ViewBindings.findChildViewById(rootView, R.id.potential_rate_btn);
      if (potentialRateBtn == null) {
        id = R.id.potential_rate_btn;
        break missingId;
      }
      TextView priceRangeInfo = ViewBindings.findChildViewById(rootView, R.id.price_range_info);
      if (priceRangeInfo == null) {
        id = R.id.price_range_info;
        break missingId;
      }
      TextView tradeAmount = ViewBindings.findChildViewById(rootView, R.id.trade_amount);
      if (tradeAmount == null) {
        id = R.id.trade_amount;
        break missingId;
      }
      // Last check. Reaching the constructor below means all 23 lookups returned non-null views.
      TextView warningMessage = ViewBindings.findChildViewById(rootView, R.id.warning_message);
      if (warningMessage == null) {
        id = R.id.warning_message;
        break missingId;
      }
      // The cast of rootView happens only here, after all lookups. The whole block runs only once
      // every lookup has returned a view, so the constructor never receives null.
      return new DialogPendingOrderLayoutBinding((ConstraintLayout) rootView,
          applyCancelPendingOrderButtons, applyPendingOrderButton, applyText,
          cancelPendingOrderButton, dialogLabel, enableDialogSwitch, expirationDateEntryField,
          expirationDateView, expirationEntryFieldHint, expireDateCalendarImg, gtcTextButton,
          lastPriceInfo, limitPriceEntryField, limitPriceView, limitsEntryFieldHint,
          limitsRateSwitch, limitsSwitch, orderExpirationView, potentialLimitBtn, potentialRateBtn,
          priceRangeInfo, tradeAmount, warningMessage);
    }
    // Control arrives here only through a break, with id holding the first missing resource.
    // getResourceName gives the full package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
