/*
 * Binds a layout of thirteen required child views under a RelativeLayout root. The children are
 * containers, an image, a button and several custom text views. Each inflate overload delegates to
 * bind. bind looks the children up in a fixed order and stops at the first one missing, throwing
 * an exception that carries that view's resource name. When all are present, they go to the
 * private constructor, which is the only way an instance is made. Callers then read the public
 * final fields and take the root from getRoot.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ItemVanillaOptionPositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemVanillaOptionChartsButton;

  @NonNull
  public final ImageView itemVanillaOptionCheckbox;

  @NonNull
  public final CustomButtonBolder itemVanillaOptionCloseButton;

  @NonNull
  public final CustomTextView itemVanillaOptionCurrency;

  @NonNull
  public final CustomTextViewAutoResizeThin itemVanillaOptionExpiry;

  @NonNull
  public final CustomTextViewAutoResizeBold itemVanillaOptionPayout;

  @NonNull
  public final CustomTextViewWithAutoResize itemVanillaOptionPl;

  @NonNull
  public final CustomTextView itemVanillaOptionPlLabel;

  @NonNull
  public final LinearLayout itemVanillaOptionPlLl;

  @NonNull
  public final LinearLayout itemVanillaOptionRevealedLayout;

  @NonNull
  public final CustomTextViewAutoResizeBold itemVanillaOptionSpecification;

  @NonNull
  public final CustomTextViewAutoResizeThin itemVanillaOptionStrike;

  @NonNull
  public final LinearLayout itemVanillaOptionSwipedLayout;

  /**
   * Arguments arrive in field order. Several share a type: four LinearLayouts, two bold and two
   * thin auto-resize texts, and two CustomTextViews. A swapped argument would still compile but
   * point a field at the wrong view.
   */
  private ItemVanillaOptionPositionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemVanillaOptionChartsButton,
      @NonNull ImageView itemVanillaOptionCheckbox,
      @NonNull CustomButtonBolder itemVanillaOptionCloseButton,
      @NonNull CustomTextView itemVanillaOptionCurrency,
      @NonNull CustomTextViewAutoResizeThin itemVanillaOptionExpiry,
      @NonNull CustomTextViewAutoResizeBold itemVanillaOptionPayout,
      @NonNull CustomTextViewWithAutoResize itemVanillaOptionPl,
      @NonNull CustomTextView itemVanillaOptionPlLabel, @NonNull LinearLayout itemVanillaOptionPlLl,
      @NonNull LinearLayout itemVanillaOptionRevealedLayout,
      @NonNull CustomTextViewAutoResizeBold itemVanillaOptionSpecification,
      @NonNull CustomTextViewAutoResizeThin itemVanillaOptionStrike,
      @NonNull LinearLayout itemVanillaOptionSwipedLayout) {
    this.rootView = rootView;
    this.itemVanillaOptionChartsButton = itemVanillaOptionChartsButton;
    this.itemVanillaOptionCheckbox = itemVanillaOptionCheckbox;
    this.itemVanillaOptionCloseButton = itemVanillaOptionCloseButton;
    this.itemVanillaOptionCurrency = itemVanillaOptionCurrency;
    this.itemVanillaOptionExpiry = itemVanillaOptionExpiry;
    this.itemVanillaOptionPayout = itemVanillaOptionPayout;
    this.itemVanillaOptionPl = itemVanillaOptionPl;
    this.itemVanillaOptionPlLabel = itemVanillaOptionPlLabel;
    this.itemVanillaOptionPlLl = itemVanillaOptionPlLl;
    this.itemVanillaOptionRevealedLayout = itemVanillaOptionRevealedLayout;
    this.itemVanillaOptionSpecification = itemVanillaOptionSpecification;
    this.itemVanillaOptionStrike = itemVanillaOptionStrike;
    this.itemVanillaOptionSwipedLayout = itemVanillaOptionSwipedLayout;
  }

  /**
   * Returns the same view bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVanillaOptionPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params are not resolved from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVanillaOptionPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, and the parent is used only for layout
    // params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_vanilla_option_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVanillaOptionPositionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. Suppose the expiry view is absent:
      // the four views before it are found, id is left at the expiry id, and the eight after it
      // are never looked up.
      id = R.id.item_vanilla_option_charts_button;
      LinearLayout itemVanillaOptionChartsButton = ViewBindings.findChildViewById(rootView, id);
      if (itemVanillaOptionChartsButton == null) {
        break missingId;
      }

      id = R.id.item_vanilla_option_checkbox;
      ImageView itemVanillaOptionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemVanillaOptionCheckbox == null) {
        break missingId;
      }

      id = R.id.item_vanilla_option_close_button;
      // The found view is cast to the declared type at this assignment. A view with this id but
      // another class throws ClassCastException, not the missing-view error.
      CustomButtonBolder itemVanillaOptionCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (itemVanillaOptionCloseButton == null) {
        break missingId;
      }

      id = R.id.item_vanilla_option_currency;
      CustomTextView itemVanillaOptionCurrency = ViewBindings.findChildViewById(rootView, id);
      if (itemVanillaOptionCurrency == null) {
        break missingId;
      }

      id = R.id.item_vanilla_option_expiry;
      CustomTextViewAutoResizeThin itemVanillaOptionExpiry = ViewBindings.findChildViewById(rootView, id);
      if (itemVanillaOptionExpiry == null) {
        break missingId;
      }

      id = R.id.item_vanilla_option_payout;
      CustomTextViewAutoResizeBold itemVanillaOptionPayout = ViewBindings.findChildViewById(rootView, id);
      if (itemVanillaOptionPayout == null) {
        break missingId;
      }

      id = R.id.item_vanilla_option_pl;
      CustomTextViewWithAutoResize itemVanillaOptionPl = ViewBindings.findChildViewById(rootView, id);
      if (itemVanillaOptionPl == null) {
        break missingId;
      }

      id = R.id.item_vanilla_option_pl_label;
      CustomTextView itemVanillaOptionPlLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemVanillaOptionPlLabel == null) {
        break missingId;
      }

      id = R.id.item_vanilla_option_pl_ll;
      LinearLayout itemVanillaOptionPlLl = ViewBindings.findChildViewById(rootView, id);
      if (itemVanillaOptionPlLl == null) {
        break missingId;
      }

      id = R.id.item_vanilla_option_revealed_layout;
      LinearLayout itemVanillaOptionRevealedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemVanillaOptionRevealedLayout == null) {
        break missingId;
      }

      id = R.id.item_vanilla_option_specification;
      CustomTextViewAutoResizeBold itemVanillaOptionSpecification = ViewBindings.findChildViewById(rootView, id);
      if (itemVanillaOptionSpecification == null) {
        break missingId;
      }

      id = R.id.item_vanilla_option_strike;
      CustomTextViewAutoResizeThin itemVanillaOptionStrike = ViewBindings.findChildViewById(rootView, id);
      if (itemVanillaOptionStrike == null) {
        break missingId;
      }

      id = R.id.item_vanilla_option_swiped_layout;
      LinearLayout itemVanillaOptionSwipedLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemVanillaOptionSwipedLayout == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new ItemVanillaOptionPositionBinding((RelativeLayout) rootView,
          itemVanillaOptionChartsButton, itemVanillaOptionCheckbox, itemVanillaOptionCloseButton,
          itemVanillaOptionCurrency, itemVanillaOptionExpiry, itemVanillaOptionPayout,
          itemVanillaOptionPl, itemVanillaOptionPlLabel, itemVanillaOptionPlLl,
          itemVanillaOptionRevealedLayout, itemVanillaOptionSpecification, itemVanillaOptionStrike,
          itemVanillaOptionSwipedLayout);
    }
    // getResourceName turns the int id into its full resource name for the message. An id with no
    // name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
