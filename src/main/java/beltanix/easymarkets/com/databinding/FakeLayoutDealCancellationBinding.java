/*
 * Binds the views of the deal cancellation layout to typed final fields. The layout has a
 * LinearLayout root, and its required children include a ToggleButton, a RadioGroup and three
 * EasyRadioButton views. inflate builds the tree from R.layout.fake_layout_deal_cancellation and
 * passes its root to bind. bind looks up each child by ID and either builds the binding or throws,
 * naming the first missing ID.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.EasyRadioButton;
import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

/**
 * Holds only view references set once in the constructor. No listeners or selection state are kept
 * here, so which radio button is checked must be read from the views themselves.
 */
public final class FakeLayoutDealCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView dealCancellationInfoLabel;

  @NonNull
  public final CustomTextView dealCancellationOnPrompt;

  @NonNull
  public final LinearLayout layoutDealCancellationExtras;

  @NonNull
  public final ImageView layoutDealCancellationInfo;

  @NonNull
  public final ToggleButton layoutDealCancellationMainSwitch;

  @NonNull
  public final RadioGroup layoutDealCancellationPeriodGroup;

  /**
   * onehr, sixhrs and threehrs are looked up by their own IDs under the root, not through
   * layoutDealCancellationPeriodGroup, so each is reachable directly.
   */
  @NonNull
  public final EasyRadioButton onehr;

  @NonNull
  public final EasyRadioButton sixhrs;

  @NonNull
  public final EasyRadioButton threehrs;

  /**
   * Private, and bind is its only caller. Two CustomTextView and three EasyRadioButton parameters
   * could be swapped without a compile error, so the argument order in bind must follow this list.
   */
  private FakeLayoutDealCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView dealCancellationInfoLabel,
      @NonNull CustomTextView dealCancellationOnPrompt,
      @NonNull LinearLayout layoutDealCancellationExtras,
      @NonNull ImageView layoutDealCancellationInfo,
      @NonNull ToggleButton layoutDealCancellationMainSwitch,
      @NonNull RadioGroup layoutDealCancellationPeriodGroup, @NonNull EasyRadioButton onehr,
      @NonNull EasyRadioButton sixhrs, @NonNull EasyRadioButton threehrs) {
    this.rootView = rootView;
    this.dealCancellationInfoLabel = dealCancellationInfoLabel;
    this.dealCancellationOnPrompt = dealCancellationOnPrompt;
    this.layoutDealCancellationExtras = layoutDealCancellationExtras;
    this.layoutDealCancellationInfo = layoutDealCancellationInfo;
    this.layoutDealCancellationMainSwitch = layoutDealCancellationMainSwitch;
    this.layoutDealCancellationPeriodGroup = layoutDealCancellationPeriodGroup;
    this.onehr = onehr;
    this.sixhrs = sixhrs;
    this.threehrs = threehrs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is not attached and the layout params in the
   * XML root are not applied until the caller adds it.
   */
  @NonNull
  public static FakeLayoutDealCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeLayoutDealCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the layout's root, not parent, is returned and bound. Passing
    // true for attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fake_layout_deal_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks all nine children in field declaration order. For example, if onehr and threehrs are
   * both missing, the exception names onehr because its lookup runs first.
   */
  @NonNull
  public static FakeLayoutDealCancellationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.deal_cancellation_info_label;
      CustomTextView dealCancellationInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealCancellationInfoLabel == null) {
        break missingId;
      }

      id = R.id.deal_cancellation_on_prompt;
      CustomTextView dealCancellationOnPrompt = ViewBindings.findChildViewById(rootView, id);
      if (dealCancellationOnPrompt == null) {
        break missingId;
      }

      id = R.id.layout_deal_cancellation_extras;
      LinearLayout layoutDealCancellationExtras = ViewBindings.findChildViewById(rootView, id);
      if (layoutDealCancellationExtras == null) {
        break missingId;
      }

      id = R.id.layout_deal_cancellation_info;
      ImageView layoutDealCancellationInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDealCancellationInfo == null) {
        break missingId;
      }

      id = R.id.layout_deal_cancellation_main_switch;
      ToggleButton layoutDealCancellationMainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutDealCancellationMainSwitch == null) {
        break missingId;
      }

      id = R.id.layout_deal_cancellation_period_group;
      RadioGroup layoutDealCancellationPeriodGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutDealCancellationPeriodGroup == null) {
        break missingId;
      }

      id = R.id.onehr;
      EasyRadioButton onehr = ViewBindings.findChildViewById(rootView, id);
      if (onehr == null) {
        break missingId;
      }

      id = R.id.sixhrs;
      EasyRadioButton sixhrs = ViewBindings.findChildViewById(rootView, id);
      if (sixhrs == null) {
        break missingId;
      }

      id = R.id.threehrs;
      EasyRadioButton threehrs = ViewBindings.findChildViewById(rootView, id);
      if (threehrs == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found. A root of another
      // type therefore throws ClassCastException rather than the missing-view exception.
      return new FakeLayoutDealCancellationBinding((LinearLayout) rootView, dealCancellationInfoLabel,
          dealCancellationOnPrompt, layoutDealCancellationExtras, layoutDealCancellationInfo,
          layoutDealCancellationMainSwitch, layoutDealCancellationPeriodGroup, onehr, sixhrs,
          threehrs);
    }
    // Converts id, the lookup that caused the break, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
