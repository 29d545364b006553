/*
 * Holds typed references to the views of the module_trading_ticket_day_deal_cancellation layout:
 * an image, a price text view, a static text view, a Switch, a tooltip image and the LinearLayout
 * root. inflate builds the tree, bind resolves five children by ID in a fixed order, and the
 * private constructor stores them in final fields. The root appears twice, as rootView and as
 * moudleDealCancellationLayout, and both are the same object. Construction fails with an exception
 * naming the first child ID that cannot be found.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ModuleTradingTicketDayDealCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moduleDealCancellationImageview;

  @NonNull
  public final CustomTextViewWithAutoResize moduleDealCancellationPriceTextview;

  @NonNull
  public final TextView moduleDealCancellationStaticTextview;

  @NonNull
  public final Switch moduleDealCancellationSwitch;

  @NonNull
  public final ImageView moduleDealCancellationToolTip;

  @NonNull
  public final LinearLayout moudleDealCancellationLayout;

  private ModuleTradingTicketDayDealCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moduleDealCancellationImageview,
      @NonNull CustomTextViewWithAutoResize moduleDealCancellationPriceTextview,
      @NonNull TextView moduleDealCancellationStaticTextview,
      @NonNull Switch moduleDealCancellationSwitch,
      @NonNull ImageView moduleDealCancellationToolTip,
      @NonNull LinearLayout moudleDealCancellationLayout) {
    this.rootView = rootView;
    this.moduleDealCancellationImageview = moduleDealCancellationImageview;
    this.moduleDealCancellationPriceTextview = moduleDealCancellationPriceTextview;
    this.moduleDealCancellationStaticTextview = moduleDealCancellationStaticTextview;
    this.moduleDealCancellationSwitch = moduleDealCancellationSwitch;
    this.moduleDealCancellationToolTip = moduleDealCancellationToolTip;
    this.moudleDealCancellationLayout = moudleDealCancellationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTradingTicketDayDealCancellationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketDayDealCancellationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, which bind needs.
    // A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.module_trading_ticket_day_deal_cancellation, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketDayDealCancellationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the absent view's ID for the error path.
    missingId: {
      id = R.id.module_deal_cancellation_imageview;
      ImageView moduleDealCancellationImageview = ViewBindings.findChildViewById(rootView, id);
      if (moduleDealCancellationImageview == null) {
        break missingId;
      }

      id = R.id.module_deal_cancellation_price_textview;
      CustomTextViewWithAutoResize moduleDealCancellationPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (moduleDealCancellationPriceTextview == null) {
        break missingId;
      }

      id = R.id.module_deal_cancellation_static_textview;
      TextView moduleDealCancellationStaticTextview = ViewBindings.findChildViewById(rootView, id);
      if (moduleDealCancellationStaticTextview == null) {
        break missingId;
      }

      id = R.id.module_deal_cancellation_switch;
      Switch moduleDealCancellationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (moduleDealCancellationSwitch == null) {
        break missingId;
      }

      id = R.id.module_deal_cancellation_tool_tip;
      ImageView moduleDealCancellationToolTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleDealCancellationToolTip == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a root of the wrong type fails only once every
      // child has been found.
      LinearLayout moudleDealCancellationLayout = (LinearLayout) rootView;

      return new ModuleTradingTicketDayDealCancellationBinding((LinearLayout) rootView,
          moduleDealCancellationImageview, moduleDealCancellationPriceTextview,
          moduleDealCancellationStaticTextview, moduleDealCancellationSwitch,
          moduleDealCancellationToolTip, moudleDealCancellationLayout);
    }
    // If module_deal_cancellation_switch is absent, the break leaves id at that ID. Its resource
    // name is appended to the message, and the tooltip lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
