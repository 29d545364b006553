/*
 * Holds typed references to the views of the deal-limits layout so callers reach them without
 * repeated lookups. Both inflate paths build the view tree from R.layout.layout_deal_limits and
 * hand its root to bind. bind resolves each required child id in a fixed order, wraps the included
 * module_day_trade_gsl view in its own binding, and passes everything to the private constructor.
 * Once built, every field is final and non-null, and getRoot returns the ConstraintLayout the tree
 * hangs from.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextViewAutoResizeThin;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.EMSwitch;

public final class LayoutDealLimitsBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountCurrency;

  @NonNull
  public final AppCompatEditText amountInputField;

  @NonNull
  public final RelativeLayout amountInputLayout;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final LinearLayout applyCancelLimits;

  @NonNull
  public final LinearLayout applyLimitsButton;

  @NonNull
  public final CustomTextViewBold applyLimitsText;

  @NonNull
  public final CustomTextViewAutoResizeThin approxValue;

  @NonNull
  public final AppCompatEditText buyInputField;

  @NonNull
  public final TextView buyLabel;

  @NonNull
  public final LinearLayout buySellInputs;

  @NonNull
  public final LinearLayout cancelLimitsButton;

  @NonNull
  public final TextView deactivateMessage;

  /**
   * Found by id beneath the root, because findChildViewById skips the root view itself. This is
   * therefore a different view from rootView, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout dealLimitsLayout;

  @NonNull
  public final TextView dialogAmountLabel;

  @NonNull
  public final ImageView dialogImageBtn;

  @NonNull
  public final TextView dialogLabel;

  @NonNull
  public final EMSwitch enableDialogSwitch;

  /**
   * A nested binding rather than a bare view; the included module's own child views are reached
   * through this object's fields.
   */
  @NonNull
  public final ModuleDayTradeGslBinding moduleDayTradeGsl;

  @NonNull
  public final CustomTextViewAutoResizeThin potentialValue;

  @NonNull
  public final AppCompatEditText sellInputField;

  @NonNull
  public final TextView sellLabel;

  @NonNull
  public final ConstraintLayout textField1;

  @NonNull
  public final ConstraintLayout textField2;

  @NonNull
  public final CustomTextViewAutoResizeThin tvWarningMessage;

  /**
   * Private, so instances come only from bind, which checks each argument for null before calling
   * this.
   */
  private LayoutDealLimitsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountCurrency,
      @NonNull AppCompatEditText amountInputField, @NonNull RelativeLayout amountInputLayout,
      @NonNull TextView amountLabel, @NonNull LinearLayout applyCancelLimits,
      @NonNull LinearLayout applyLimitsButton, @NonNull CustomTextViewBold applyLimitsText,
      @NonNull CustomTextViewAutoResizeThin approxValue, @NonNull AppCompatEditText buyInputField,
      @NonNull TextView buyLabel, @NonNull LinearLayout buySellInputs,
      @NonNull LinearLayout cancelLimitsButton, @NonNull TextView deactivateMessage,
      @NonNull ConstraintLayout dealLimitsLayout, @NonNull TextView dialogAmountLabel,
      @NonNull ImageView dialogImageBtn, @NonNull TextView dialogLabel,
      @NonNull EMSwitch enableDialogSwitch, @NonNull ModuleDayTradeGslBinding moduleDayTradeGsl,
      @NonNull CustomTextViewAutoResizeThin potentialValue,
      @NonNull AppCompatEditText sellInputField, @NonNull TextView sellLabel,
      @NonNull ConstraintLayout textField1, @NonNull ConstraintLayout textField2,
      @NonNull CustomTextViewAutoResizeThin tvWarningMessage) {
    this.rootView = rootView;
    this.amountCurrency = amountCurrency;
    this.amountInputField = amountInputField;
    this.amountInputLayout = amountInputLayout;
    this.amountLabel = amountLabel;
    this.applyCancelLimits = applyCancelLimits;
    this.applyLimitsButton = applyLimitsButton;
    this.applyLimitsText = applyLimitsText;
    this.approxValue = approxValue;
    this.buyInputField = buyInputField;
    this.buyLabel = buyLabel;
    this.buySellInputs = buySellInputs;
    this.cancelLimitsButton = cancelLimitsButton;
    this.deactivateMessage = deactivateMessage;
    this.dealLimitsLayout = dealLimitsLayout;
    this.dialogAmountLabel = dialogAmountLabel;
    this.dialogImageBtn = dialogImageBtn;
    this.dialogLabel = dialogLabel;
    this.enableDialogSwitch = enableDialogSwitch;
    this.moduleDayTradeGsl = moduleDayTradeGsl;
    this.potentialValue = potentialValue;
    this.sellInputField = sellInputField;
    this.sellLabel = sellLabel;
    this.textField1 = textField1;
    this.textField2 = textField2;
    this.tvWarningMessage = tvWarningMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutDealLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDealLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the inflater returns the layout's own root
    // instead of the parent and the parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_deal_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required id is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDealLimitsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found, and
    // the message below reports it.
    int id;
    // Each lookup leaves this labelled block on the first null and skips the return. Only the
    // first missing id in this order is reported, even when several are absent.
    missingId: {
      id = R.id.amount_currency;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. The result is assigned to the declared type, so a view of the wrong class fails with a
      // ClassCastException rather than a null.
      TextView amountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (amountCurrency == null) {
        break missingId;
      }

      id = R.id.amount_input_field;
      AppCompatEditText amountInputField = ViewBindings.findChildViewById(rootView, id);
      if (amountInputField == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      RelativeLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.apply_cancel_limits;
      LinearLayout applyCancelLimits = ViewBindings.findChildViewById(rootView, id);
      if (applyCancelLimits == null) {
        break missingId;
      }

      id = R.id.apply_limits_button;
      LinearLayout applyLimitsButton = ViewBindings.findChildViewById(rootView, id);
      if (applyLimitsButton == null) {
        break missingId;
      }

      id = R.id.apply_limits_text;
      CustomTextViewBold applyLimitsText = ViewBindings.findChildViewById(rootView, id);
      if (applyLimitsText == null) {
        break missingId;
      }

      id = R.id.approx_value;
      CustomTextViewAutoResizeThin approxValue = ViewBindings.findChildViewById(rootView, id);
      if (approxValue == null) {
        break missingId;
      }

      id = R.id.buy_input_field;
      AppCompatEditText buyInputField = ViewBindings.findChildViewById(rootView, id);
      if (buyInputField == null) {
        break missingId;
      }

      id = R.id.buy_label;
      TextView buyLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyLabel == null) {
        break missingId;
      }

      id = R.id.buy_sell_inputs;
      LinearLayout buySellInputs = ViewBindings.findChildViewById(rootView, id);
      if (buySellInputs == null) {
        break missingId;
      }

      id = R.id.cancel_limits_button;
      LinearLayout cancelLimitsButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelLimitsButton == null) {
        break missingId;
      }

      id = R.id.deactivate_message;
      TextView deactivateMessage = ViewBindings.findChildViewById(rootView, id);
      if (deactivateMessage == null) {
        break missingId;
      }

      id = R.id.deal_limits_layout;
      ConstraintLayout dealLimitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealLimitsLayout == null) {
        break missingId;
      }

      id = R.id.dialog_amount_label;
      TextView dialogAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogAmountLabel == null) {
        break missingId;
      }

      id = R.id.dialog_image_btn;
      ImageView dialogImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageBtn == null) {
        break missingId;
      }

      id = R.id.dialog_label;
      TextView dialogLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogLabel == null) {
        break missingId;
      }

      id = R.id.enable_dialog_switch;
      EMSwitch enableDialogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableDialogSwitch == null) {
        break missingId;
      }

      id = R.id.module_day_trade_gsl;
      // Looked up as a plain View because it is handed to the nested binding's bind. That call
      // checks the module's own children and may throw for an id missing there.
      View moduleDayTradeGsl = ViewBindings.findChildViewById(rootView, id);
      if (moduleDayTradeGsl == null) {
        break missingId;
      }
      // If the nested bind throws, the lookups after this point are never made.
      ModuleDayTradeGslBinding binding_moduleDayTradeGsl = ModuleDayTradeGslBinding.bind(moduleDayTradeGsl);

      id = R.id.potential_value;
      CustomTextViewAutoResizeThin potentialValue = ViewBindings.findChildViewById(rootView, id);
      if (potentialValue == null) {
        break missingId;
      }

      id = R.id.sell_input_field;
      AppCompatEditText sellInputField = ViewBindings.findChildViewById(rootView, id);
      if (sellInputField == null) {
        break missingId;
      }

      id = R.id.sell_label;
      TextView sellLabel = ViewBindings.findChildViewById(rootView, id);
      if (sellLabel == null) {
        break missingId;
      }

      id = R.id.textField1;
      ConstraintLayout textField1 = ViewBindings.findChildViewById(rootView, id);
      if (textField1 == null) {
        break missingId;
      }

      id = R.id.textField2;
      ConstraintLayout textField2 = ViewBindings.findChildViewById(rootView, id);
      if (textField2 == null) {
        break missingId;
      }

      id = R.id.tv_warning_message;
      CustomTextViewAutoResizeThin tvWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMessage == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view, so the new binding has no null fields.
      return new LayoutDealLimitsBinding((ConstraintLayout) rootView, amountCurrency,
          amountInputField, amountInputLayout, amountLabel, applyCancelLimits, applyLimitsButton,
          applyLimitsText, approxValue, buyInputField, buyLabel, buySellInputs, cancelLimitsButton,
          deactivateMessage, dealLimitsLayout, dialogAmountLabel, dialogImageBtn, dialogLabel,
          enableDialogSwitch, binding_moduleDayTradeGsl, potentialValue, sellInputField, sellLabel,
          textField1, textField2, tvWarningMessage);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind builds no partial binding; an absent required view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
