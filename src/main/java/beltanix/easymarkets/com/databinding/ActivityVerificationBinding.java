/*
 * Collects typed references to the views of the verification layout: four CustomEditText fields
 * plus buttons, text views and nested layouts. inflate builds the hierarchy from the layout
 * resource and passes its root to bind, and bind can also take a root inflated elsewhere. bind
 * resolves nineteen child ids in declaration order and throws on the first missing one, so a
 * constructed instance always has every field set.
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
import beltanix.easymarkets.com.custom.customviews.CustomButtonBold;
import beltanix.easymarkets.com.custom.customviews.CustomEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ActivityVerificationBinding implements ViewBinding {
  /**
   * Root given to bind. No other field refers to it, since every remaining field is found among
   * the root's children by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityVerificationSkipButton;

  @NonNull
  public final CustomButtonBold btnVerify;

  @NonNull
  public final CustomEditText etNum1;

  @NonNull
  public final CustomEditText etNum2;

  @NonNull
  public final CustomEditText etNum3;

  @NonNull
  public final CustomEditText etNum4;

  @NonNull
  public final LinearLayout lin1;

  /**
   * Typed only as View, so any widget class carrying this id satisfies bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relChangeNum;

  @NonNull
  public final RelativeLayout relOptions;

  @NonNull
  public final RelativeLayout relResend;

  /**
   * Looked up among the root's children rather than taken from the root, so it is a different
   * object from rootView even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CustomTextViewBold tv1;

  @NonNull
  public final CustomTextView tvChangeNum;

  @NonNull
  public final CustomTextViewBold tvPhoneNum;

  @NonNull
  public final CustomTextView tvResend;

  @NonNull
  public final CustomTextViewBold tvTo;

  @NonNull
  public final CustomTextView tvType;

  /**
   * Private, called only from bind. etNum1 to etNum4 share CustomEditText, and several text views
   * share CustomTextView or CustomTextViewBold, so swapping arguments in bind would compile yet
   * attach fields to the wrong views.
   */
  private ActivityVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityVerificationSkipButton, @NonNull CustomButtonBold btnVerify,
      @NonNull CustomEditText etNum1, @NonNull CustomEditText etNum2,
      @NonNull CustomEditText etNum3, @NonNull CustomEditText etNum4, @NonNull LinearLayout lin1,
      @NonNull View line1, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relChangeNum,
      @NonNull RelativeLayout relOptions, @NonNull RelativeLayout relResend,
      @NonNull RelativeLayout relativeLayout, @NonNull CustomTextViewBold tv1,
      @NonNull CustomTextView tvChangeNum, @NonNull CustomTextViewBold tvPhoneNum,
      @NonNull CustomTextView tvResend, @NonNull CustomTextViewBold tvTo,
      @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.activityVerificationSkipButton = activityVerificationSkipButton;
    this.btnVerify = btnVerify;
    this.etNum1 = etNum1;
    this.etNum2 = etNum2;
    this.etNum3 = etNum3;
    this.etNum4 = etNum4;
    this.lin1 = lin1;
    this.line1 = line1;
    this.linearLayout = linearLayout;
    this.relChangeNum = relChangeNum;
    this.relOptions = relOptions;
    this.relResend = relResend;
    this.relativeLayout = relativeLayout;
    this.tv1 = tv1;
    this.tvChangeNum = tvChangeNum;
    this.tvPhoneNum = tvPhoneNum;
    this.tvResend = tvResend;
    this.tvTo = tvTo;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root gets no LayoutParams from a container until a caller attaches
   * it.
   */
  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own RelativeLayout. The parent, if any, only shapes its
    // LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    // Needs a non-null parent when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id for the error message.
    int id;
    missingId: {
      // The resource id is snake_case while the field is camelCase, so an error here reports
      // activity_verification_skip_button. Lookups follow field order, so when several views are
      // missing only the first in that order is reported.
      id = R.id.activity_verification_skip_button;
      TextView activityVerificationSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (activityVerificationSkipButton == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      CustomButtonBold btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.etNum1;
      // The lookup is generic, so a view found under etNum1 that is not a CustomEditText fails
      // with ClassCastException at this assignment, not with the missing-view message.
      CustomEditText etNum1 = ViewBindings.findChildViewById(rootView, id);
      if (etNum1 == null) {
        break missingId;
      }

      id = R.id.etNum2;
      CustomEditText etNum2 = ViewBindings.findChildViewById(rootView, id);
      if (etNum2 == null) {
        break missingId;
      }

      id = R.id.etNum3;
      CustomEditText etNum3 = ViewBindings.findChildViewById(rootView, id);
      if (etNum3 == null) {
        break missingId;
      }

      id = R.id.etNum4;
      CustomEditText etNum4 = ViewBindings.findChildViewById(rootView, id);
      if (etNum4 == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.line1;
      // Example: a layout lacking only line1 passes the first seven lookups, then breaks with id
      // equal to R.id.line1.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.relChangeNum;
      RelativeLayout relChangeNum = ViewBindings.findChildViewById(rootView, id);
      if (relChangeNum == null) {
        break missingId;
      }

      id = R.id.relOptions;
      RelativeLayout relOptions = ViewBindings.findChildViewById(rootView, id);
      if (relOptions == null) {
        break missingId;
      }

      id = R.id.relResend;
      RelativeLayout relResend = ViewBindings.findChildViewById(rootView, id);
      if (relResend == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      CustomTextViewBold tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvChangeNum;
      CustomTextView tvChangeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNum == null) {
        break missingId;
      }

      id = R.id.tvPhoneNum;
      CustomTextViewBold tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tvResend;
      CustomTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvTo;
      CustomTextViewBold tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvType;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new ActivityVerificationBinding((RelativeLayout) rootView,
          activityVerificationSkipButton, btnVerify, etNum1, etNum2, etNum3, etNum4, lin1, line1,
          linearLayout, relChangeNum, relOptions, relResend, relativeLayout, tv1, tvChangeNum,
          tvPhoneNum, tvResend, tvTo, tvType);
    }
    // getResourceName gives the full package:id/entry name, which identifies the missing view in
    // the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
