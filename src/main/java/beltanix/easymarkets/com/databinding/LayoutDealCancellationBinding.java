/*
 * Binds a layout of nine required children under a LinearLayout root. They are two text views, a
 * container, an image, a toggle, a radio group and three radio buttons. bind looks each up by id
 * in a fixed order, throws on the first one missing with its resource name, and otherwise builds
 * the binding through the private constructor. The inflate overloads inflate the layout, add it to
 * a parent when asked, and delegate to bind. Callers read the public fields and place getRoot in
 * their hierarchy.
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

public final class LayoutDealCancellationBinding implements ViewBinding {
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
   * Found by its own id like the other two buttons. bind does not check that onehr, sixhrs or
   * threehrs sits inside the period group.
   */
  @NonNull
  public final EasyRadioButton onehr;

  @NonNull
  public final EasyRadioButton sixhrs;

  @NonNull
  public final EasyRadioButton threehrs;

  /**
   * Arguments follow field order. The three EasyRadioButtons and the two CustomTextViews share
   * types, so swapping two of them compiles but binds the wrong view.
   */
  private LayoutDealCancellationBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static LayoutDealCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params remain unresolved until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDealCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false during inflation. The parent, if given, resolves layout params,
    // and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_deal_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDealCancellationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups follow field order. If, say, the main switch is absent, the first four views are
      // found, id stays at the switch id, and the group and buttons are not looked up.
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
      // A view with this id that is not a ToggleButton fails the cast at this assignment with
      // ClassCastException.
      ToggleButton layoutDealCancellationMainSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutDealCancellationMainSwitch == null) {
        break missingId;
      }

      id = R.id.layout_deal_cancellation_period_group;
      RadioGroup layoutDealCancellationPeriodGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutDealCancellationPeriodGroup == null) {
        break missingId;
      }

      // The buttons are checked after their group, in the order onehr, sixhrs, threehrs. A missing
      // one stops the lookups after it.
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

      // The cast requires the inflated root to be a LinearLayout.
      return new LayoutDealCancellationBinding((LinearLayout) rootView, dealCancellationInfoLabel,
          dealCancellationOnPrompt, layoutDealCancellationExtras, layoutDealCancellationInfo,
          layoutDealCancellationMainSwitch, layoutDealCancellationPeriodGroup, onehr, sixhrs,
          threehrs);
    }
    // The resource name makes the message readable. An id with no name makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
