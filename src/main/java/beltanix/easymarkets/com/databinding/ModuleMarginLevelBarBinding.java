/*
 * Binds the module_margin_level_bar layout, a ConstraintLayout root holding the margin level bar
 * with its dividers, percentage texts, separators and warning message, to 32 typed public fields.
 * inflate creates the tree and passes its root to bind. bind fills 31 fields by id lookups in a
 * fixed order and one field from the root itself. It stops at the first lookup that fails and
 * throws naming that id; otherwise it builds the binding. Callers can then position and fill the
 * bar's views through the fields without searching the tree again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

/**
 * Every field is final and non-null once built, because bind creates no instance unless all 31
 * lookups succeed.
 */
public final class ModuleMarginLevelBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout firstFreeMarginDivider;

  @NonNull
  public final TextView firstFreeMarginDividerValue;

  /**
   * freeMargin, like marginCallLevel, marginCallSp, newRequiredMarginSeparator,
   * requiredMarginLevel, stopOutMargin, stopOutSeparator and zeroSeparator, is typed as plain
   * View. bind accepts a view of any class under these ids, and callers get only View methods
   * without a cast.
   */
  @NonNull
  public final View freeMargin;

  @NonNull
  public final RelativeLayout linear;

  @NonNull
  public final View marginCallLevel;

  @NonNull
  public final TextView marginCallPercentage;

  @NonNull
  public final View marginCallSp;

  @NonNull
  public final LinearLayout marginCallView;

  /**
   * This ConstraintLayout is found by id under the root and is held beside marginLevelRoot, which
   * is the root itself.
   */
  @NonNull
  public final ConstraintLayout marginLevelBar;

  @NonNull
  public final LinearLayout marginLevelDivider;

  @NonNull
  public final TextView marginLevelLabel;

  @NonNull
  public final LinearLayout marginLevelLayout;

  /**
   * Holds the same object as rootView. bind takes it from the root without a lookup, so getRoot()
   * and this field can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout marginLevelRoot;

  @NonNull
  public final TextView marginLevelTv;

  @NonNull
  public final TextView marginLevelValue;

  @NonNull
  public final TextView marginLevelWarningMessage;

  @NonNull
  public final View newRequiredMarginSeparator;

  @NonNull
  public final TextView newRequiredMarginValue;

  @NonNull
  public final RelativeLayout percentageBar;

  @NonNull
  public final TextView requiredMargin;

  @NonNull
  public final View requiredMarginLevel;

  @NonNull
  public final TextView requiredMarginLevelTv;

  @NonNull
  public final RelativeLayout requiredMarginLinearBar;

  @NonNull
  public final LinearLayout secondFreeMarginDivider;

  @NonNull
  public final TextView secondFreeMarginDividerValue;

  @NonNull
  public final LinearLayout stopOutGradation;

  @NonNull
  public final View stopOutMargin;

  @NonNull
  public final TextView stopOutPercentage;

  @NonNull
  public final View stopOutSeparator;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout zero;

  @NonNull
  public final View zeroSeparator;

  /**
   * The parameters follow the field names in alphabetical order. Many neighbours share a type,
   * such as TextView or View, so two swapped arguments would still compile and bind the wrong
   * views.
   */
  private ModuleMarginLevelBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout firstFreeMarginDivider,
      @NonNull TextView firstFreeMarginDividerValue, @NonNull View freeMargin,
      @NonNull RelativeLayout linear, @NonNull View marginCallLevel,
      @NonNull TextView marginCallPercentage, @NonNull View marginCallSp,
      @NonNull LinearLayout marginCallView, @NonNull ConstraintLayout marginLevelBar,
      @NonNull LinearLayout marginLevelDivider, @NonNull TextView marginLevelLabel,
      @NonNull LinearLayout marginLevelLayout, @NonNull ConstraintLayout marginLevelRoot,
      @NonNull TextView marginLevelTv, @NonNull TextView marginLevelValue,
      @NonNull TextView marginLevelWarningMessage, @NonNull View newRequiredMarginSeparator,
      @NonNull TextView newRequiredMarginValue, @NonNull RelativeLayout percentageBar,
      @NonNull TextView requiredMargin, @NonNull View requiredMarginLevel,
      @NonNull TextView requiredMarginLevelTv, @NonNull RelativeLayout requiredMarginLinearBar,
      @NonNull LinearLayout secondFreeMarginDivider,
      @NonNull TextView secondFreeMarginDividerValue, @NonNull LinearLayout stopOutGradation,
      @NonNull View stopOutMargin, @NonNull TextView stopOutPercentage,
      @NonNull View stopOutSeparator, @NonNull TextView textView2, @NonNull LinearLayout zero,
      @NonNull View zeroSeparator) {
    this.rootView = rootView;
    this.firstFreeMarginDivider = firstFreeMarginDivider;
    this.firstFreeMarginDividerValue = firstFreeMarginDividerValue;
    this.freeMargin = freeMargin;
    this.linear = linear;
    this.marginCallLevel = marginCallLevel;
    this.marginCallPercentage = marginCallPercentage;
    this.marginCallSp = marginCallSp;
    this.marginCallView = marginCallView;
    this.marginLevelBar = marginLevelBar;
    this.marginLevelDivider = marginLevelDivider;
    this.marginLevelLabel = marginLevelLabel;
    this.marginLevelLayout = marginLevelLayout;
    this.marginLevelRoot = marginLevelRoot;
    this.marginLevelTv = marginLevelTv;
    this.marginLevelValue = marginLevelValue;
    this.marginLevelWarningMessage = marginLevelWarningMessage;
    this.newRequiredMarginSeparator = newRequiredMarginSeparator;
    this.newRequiredMarginValue = newRequiredMarginValue;
    this.percentageBar = percentageBar;
    this.requiredMargin = requiredMargin;
    this.requiredMarginLevel = requiredMarginLevel;
    this.requiredMarginLevelTv = requiredMarginLevelTv;
    this.requiredMarginLinearBar = requiredMarginLinearBar;
    this.secondFreeMarginDivider = secondFreeMarginDivider;
    this.secondFreeMarginDividerValue = secondFreeMarginDividerValue;
    this.stopOutGradation = stopOutGradation;
    this.stopOutMargin = stopOutMargin;
    this.stopOutPercentage = stopOutPercentage;
    this.stopOutSeparator = stopOutSeparator;
    this.textView2 = textView2;
    this.zero = zero;
    this.zeroSeparator = zeroSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and stays detached until the caller
   * adds getRoot().
   */
  @NonNull
  public static ModuleMarginLevelBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMarginLevelBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_margin_level_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMarginLevelBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // id always holds the id of the lookup in progress. A miss breaks out of the block with that
    // value, so the throw below names the view that failed.
    missingId: {
      // Lookups run in field order and stop at the first miss. If both first_free_margin_divider
      // and zero were absent, only first_free_margin_divider would be reported.
      id = R.id.first_free_margin_divider;
      LinearLayout firstFreeMarginDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstFreeMarginDivider == null) {
        break missingId;
      }

      id = R.id.first_free_margin_divider_value;
      TextView firstFreeMarginDividerValue = ViewBindings.findChildViewById(rootView, id);
      if (firstFreeMarginDividerValue == null) {
        break missingId;
      }

      id = R.id.free_margin;
      // Assigned to a View, so any view class with this id passes. Only its absence fails.
      View freeMargin = ViewBindings.findChildViewById(rootView, id);
      if (freeMargin == null) {
        break missingId;
      }

      id = R.id.linear;
      // The lookup is generic, so the local's declared type becomes the cast. A view with this id
      // that is not a RelativeLayout throws ClassCastException here, not the missing-view
      // exception.
      RelativeLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.margin_call_level;
      View marginCallLevel = ViewBindings.findChildViewById(rootView, id);
      if (marginCallLevel == null) {
        break missingId;
      }

      id = R.id.margin_call_percentage;
      TextView marginCallPercentage = ViewBindings.findChildViewById(rootView, id);
      if (marginCallPercentage == null) {
        break missingId;
      }

      id = R.id.margin_call_sp;
      View marginCallSp = ViewBindings.findChildViewById(rootView, id);
      if (marginCallSp == null) {
        break missingId;
      }

      id = R.id.margin_call_view;
      LinearLayout marginCallView = ViewBindings.findChildViewById(rootView, id);
      if (marginCallView == null) {
        break missingId;
      }

      id = R.id.margin_level_bar;
      // This ConstraintLayout lookup is checked by presence and, through its local type, by class.
      ConstraintLayout marginLevelBar = ViewBindings.findChildViewById(rootView, id);
      if (marginLevelBar == null) {
        break missingId;
      }

      id = R.id.margin_level_divider;
      LinearLayout marginLevelDivider = ViewBindings.findChildViewById(rootView, id);
      if (marginLevelDivider == null) {
        break missingId;
      }

      id = R.id.margin_level_label;
      TextView marginLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (marginLevelLabel == null) {
        break missingId;
      }

      id = R.id.margin_level_layout;
      LinearLayout marginLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (marginLevelLayout == null) {
        break missingId;
      }

      // The root is cast midway through the chain. If the twelve lookups before it succeed and the
      // root is not a ConstraintLayout, ClassCastException is thrown here. If one of those twelve
      // fails first, the missing-view exception is thrown instead.
      ConstraintLayout marginLevelRoot = (ConstraintLayout) rootView;

      id = R.id.margin_level_tv;
      // Lookups carry on after the root cast in the same order. Any miss from here on is reported
      // only after the root was known to be a ConstraintLayout.
      TextView marginLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (marginLevelTv == null) {
        break missingId;
      }

      id = R.id.margin_level_value;
      TextView marginLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (marginLevelValue == null) {
        break missingId;
      }

      id = R.id.margin_level_warning_message;
      TextView marginLevelWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (marginLevelWarningMessage == null) {
        break missingId;
      }

      id = R.id.new_required_margin_separator;
      View newRequiredMarginSeparator = ViewBindings.findChildViewById(rootView, id);
      if (newRequiredMarginSeparator == null) {
        break missingId;
      }

      // The value text and its separator just above are checked separately, so either one alone
      // being absent is enough to fail bind.
      id = R.id.new_required_margin_value;
      TextView newRequiredMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (newRequiredMarginValue == null) {
        break missingId;
      }

      id = R.id.percentage_bar;
      RelativeLayout percentageBar = ViewBindings.findChildViewById(rootView, id);
      if (percentageBar == null) {
        break missingId;
      }

      id = R.id.required_margin;
      TextView requiredMargin = ViewBindings.findChildViewById(rootView, id);
      if (requiredMargin == null) {
        break missingId;
      }

      id = R.id.required_margin_level;
      View requiredMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (requiredMarginLevel == null) {
        break missingId;
      }

      id = R.id.required_margin_level_tv;
      TextView requiredMarginLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (requiredMarginLevelTv == null) {
        break missingId;
      }

      // Like linear and percentage_bar, this must be a RelativeLayout, or the assignment throws
      // ClassCastException.
      id = R.id.required_margin_linear_bar;
      RelativeLayout requiredMarginLinearBar = ViewBindings.findChildViewById(rootView, id);
      if (requiredMarginLinearBar == null) {
        break missingId;
      }

      id = R.id.second_free_margin_divider;
      LinearLayout secondFreeMarginDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondFreeMarginDivider == null) {
        break missingId;
      }

      id = R.id.second_free_margin_divider_value;
      TextView secondFreeMarginDividerValue = ViewBindings.findChildViewById(rootView, id);
      if (secondFreeMarginDividerValue == null) {
        break missingId;
      }

      id = R.id.stop_out_gradation;
      LinearLayout stopOutGradation = ViewBindings.findChildViewById(rootView, id);
      if (stopOutGradation == null) {
        break missingId;
      }

      id = R.id.stop_out_margin;
      View stopOutMargin = ViewBindings.findChildViewById(rootView, id);
      if (stopOutMargin == null) {
        break missingId;
      }

      id = R.id.stop_out_percentage;
      TextView stopOutPercentage = ViewBindings.findChildViewById(rootView, id);
      if (stopOutPercentage == null) {
        break missingId;
      }

      id = R.id.stop_out_separator;
      View stopOutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (stopOutSeparator == null) {
        break missingId;
      }

      // The id is used as it stands, and the missing-view message for it would end with
      // id/textView2.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.zero;
      LinearLayout zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // This is the last of the 31 lookups. The binding is built only if it also succeeds.
      id = R.id.zeroSeparator;
      View zeroSeparator = ViewBindings.findChildViewById(rootView, id);
      if (zeroSeparator == null) {
        break missingId;
      }

      // marginLevelRoot is passed twice, as rootView and as the marginLevelRoot field, so both
      // hold the same view.
      return new ModuleMarginLevelBarBinding(marginLevelRoot, firstFreeMarginDivider,
          firstFreeMarginDividerValue, freeMargin, linear, marginCallLevel, marginCallPercentage,
          marginCallSp, marginCallView, marginLevelBar, marginLevelDivider, marginLevelLabel,
          marginLevelLayout, marginLevelRoot, marginLevelTv, marginLevelValue,
          marginLevelWarningMessage, newRequiredMarginSeparator, newRequiredMarginValue,
          percentageBar, requiredMargin, requiredMarginLevel, requiredMarginLevelTv,
          requiredMarginLinearBar, secondFreeMarginDivider, secondFreeMarginDividerValue,
          stopOutGradation, stopOutMargin, stopOutPercentage, stopOutSeparator, textView2, zero,
          zeroSeparator);
    }
    // getResourceName gives the full "package:id/entry" name. For example, a missing
    // stop_out_percentage gives a message ending in id/stop_out_percentage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
