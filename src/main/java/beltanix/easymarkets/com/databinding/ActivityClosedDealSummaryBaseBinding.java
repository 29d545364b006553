/*
 * Gives typed access to the views of the activity_closed_deal_summary_base layout: a close
 * ImageView, a bold OK button, an auto-resizing title, a trade ID title and a FrameLayout
 * container. inflate builds the view tree and hands its root to bind, which can also be called on
 * a root that is already inflated. bind looks up five child views by ID and throws a
 * NullPointerException naming the first absent one. Otherwise it returns an instance holding all
 * of them. The root itself serves as both getRoot's value and the activityClosedDealSummary field.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ActivityClosedDealSummaryBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityClosedDealSummary;

  @NonNull
  public final ImageView activityClosedDealSummaryBaseCloseButton;

  @NonNull
  public final CustomButtonBold activityClosedDealSummaryBaseOkButton;

  @NonNull
  public final CustomTextViewWithAutoResize activityClosedDealSummaryBaseTitle;

  @NonNull
  public final CustomTextView activityClosedDealSummaryBaseTradeIdTitle;

  @NonNull
  public final FrameLayout activityDealSummaryBaseFragmentContainer;

  /**
   * Private, so every instance comes from bind with all six views already present.
   */
  private ActivityClosedDealSummaryBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityClosedDealSummary,
      @NonNull ImageView activityClosedDealSummaryBaseCloseButton,
      @NonNull CustomButtonBold activityClosedDealSummaryBaseOkButton,
      @NonNull CustomTextViewWithAutoResize activityClosedDealSummaryBaseTitle,
      @NonNull CustomTextView activityClosedDealSummaryBaseTradeIdTitle,
      @NonNull FrameLayout activityDealSummaryBaseFragmentContainer) {
    this.rootView = rootView;
    this.activityClosedDealSummary = activityClosedDealSummary;
    this.activityClosedDealSummaryBaseCloseButton = activityClosedDealSummaryBaseCloseButton;
    this.activityClosedDealSummaryBaseOkButton = activityClosedDealSummaryBaseOkButton;
    this.activityClosedDealSummaryBaseTitle = activityClosedDealSummaryBaseTitle;
    this.activityClosedDealSummaryBaseTradeIdTitle = activityClosedDealSummaryBaseTradeIdTitle;
    this.activityDealSummaryBaseFragmentContainer = activityDealSummaryBaseFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClosedDealSummaryBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClosedDealSummaryBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so the returned View
    // is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_closed_deal_summary_base, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClosedDealSummaryBaseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any ID lookup. A root that is not a RelativeLayout fails here with
      // ClassCastException, before any missing child view could be reported.
      RelativeLayout activityClosedDealSummary = (RelativeLayout) rootView;

      id = R.id.activity_closed_deal_summary_base_close_button;
      ImageView activityClosedDealSummaryBaseCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (activityClosedDealSummaryBaseCloseButton == null) {
        break missingId;
      }

      id = R.id.activity_closed_deal_summary_base_ok_button;
      CustomButtonBold activityClosedDealSummaryBaseOkButton = ViewBindings.findChildViewById(rootView, id);
      if (activityClosedDealSummaryBaseOkButton == null) {
        break missingId;
      }

      id = R.id.activity_closed_deal_summary_base_title;
      CustomTextViewWithAutoResize activityClosedDealSummaryBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityClosedDealSummaryBaseTitle == null) {
        break missingId;
      }

      id = R.id.activity_closed_deal_summary_base_trade_id_title;
      CustomTextView activityClosedDealSummaryBaseTradeIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityClosedDealSummaryBaseTradeIdTitle == null) {
        break missingId;
      }

      id = R.id.activity_deal_summary_base_fragment_container;
      FrameLayout activityDealSummaryBaseFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityDealSummaryBaseFragmentContainer == null) {
        break missingId;
      }

      // Both of the first two arguments are the same root object, once as the binding root and
      // once as the activityClosedDealSummary field.
      return new ActivityClosedDealSummaryBaseBinding((RelativeLayout) rootView,
          activityClosedDealSummary, activityClosedDealSummaryBaseCloseButton,
          activityClosedDealSummaryBaseOkButton, activityClosedDealSummaryBaseTitle,
          activityClosedDealSummaryBaseTradeIdTitle, activityDealSummaryBaseFragmentContainer);
    }
    // id still holds the last ID assigned. For example, if the title lookup failed, the message
    // names activity_closed_deal_summary_base_title, and the trade ID and container lookups were
    // never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
