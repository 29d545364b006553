/*
 * Binds the views of the open-deal summary screen layout to typed fields, so callers can reach
 * them without their own lookups. Both inflate overloads end in bind. bind searches the root for
 * each required id in a fixed order and either builds the binding or throws an error naming the
 * first id it could not find. The resulting object holds final references to the root
 * RelativeLayout, the close and OK controls, the title texts, a FrameLayout container, a separator
 * and the open-trades link views, and none of them change after construction.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ActivityOpenDealSummaryBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityClosedDealSummaryBaseCloseButton;

  @NonNull
  public final CustomButtonBold activityClosedDealSummaryBaseOkButton;

  @NonNull
  public final LinearLayout activityClosedDealSummaryBaseOkButtonLayout;

  @NonNull
  public final CustomTextViewWithAutoResize activityClosedDealSummaryBaseTitle;

  @NonNull
  public final CustomTextView activityClosedDealSummaryBaseTradeIdTitle;

  @NonNull
  public final FrameLayout activityDealSummaryBaseFragmentContainer;

  /**
   * Refers to the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final RelativeLayout activityOpenDeal;

  @NonNull
  public final View activityTicketSummaryOkButtonSeparator;

  @NonNull
  public final LinearLayout ticketSummarySeeMyOpenTradesLayout;

  @NonNull
  public final CustomTextView ticketSummarySeeOpenTrades;

  /**
   * Private, so bind is the only way to get an instance, and bind has checked every argument for
   * null before calling it.
   */
  private ActivityOpenDealSummaryBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityClosedDealSummaryBaseCloseButton,
      @NonNull CustomButtonBold activityClosedDealSummaryBaseOkButton,
      @NonNull LinearLayout activityClosedDealSummaryBaseOkButtonLayout,
      @NonNull CustomTextViewWithAutoResize activityClosedDealSummaryBaseTitle,
      @NonNull CustomTextView activityClosedDealSummaryBaseTradeIdTitle,
      @NonNull FrameLayout activityDealSummaryBaseFragmentContainer,
      @NonNull RelativeLayout activityOpenDeal, @NonNull View activityTicketSummaryOkButtonSeparator,
      @NonNull LinearLayout ticketSummarySeeMyOpenTradesLayout,
      @NonNull CustomTextView ticketSummarySeeOpenTrades) {
    this.rootView = rootView;
    this.activityClosedDealSummaryBaseCloseButton = activityClosedDealSummaryBaseCloseButton;
    this.activityClosedDealSummaryBaseOkButton = activityClosedDealSummaryBaseOkButton;
    this.activityClosedDealSummaryBaseOkButtonLayout = activityClosedDealSummaryBaseOkButtonLayout;
    this.activityClosedDealSummaryBaseTitle = activityClosedDealSummaryBaseTitle;
    this.activityClosedDealSummaryBaseTradeIdTitle = activityClosedDealSummaryBaseTradeIdTitle;
    this.activityDealSummaryBaseFragmentContainer = activityDealSummaryBaseFragmentContainer;
    this.activityOpenDeal = activityOpenDeal;
    this.activityTicketSummaryOkButtonSeparator = activityTicketSummaryOkButtonSeparator;
    this.ticketSummarySeeMyOpenTradesLayout = ticketSummarySeeMyOpenTradesLayout;
    this.ticketSummarySeeOpenTrades = ticketSummarySeeOpenTrades;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenDealSummaryBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenDealSummaryBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params for the
    // root, but attachment is always false here and done by addView below. With attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_open_deal_summary_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root is already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOpenDealSummaryBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.activity_closed_deal_summary_base_ok_button_layout;
      LinearLayout activityClosedDealSummaryBaseOkButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityClosedDealSummaryBaseOkButtonLayout == null) {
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

      // No lookup is made for this field; the root itself is used, so it can never take the
      // missing-id path. The cast throws ClassCastException if the root is not a RelativeLayout,
      // after the first six lookups have passed.
      RelativeLayout activityOpenDeal = (RelativeLayout) rootView;

      id = R.id.activity_ticket_summary_ok_button_separator;
      View activityTicketSummaryOkButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketSummaryOkButtonSeparator == null) {
        break missingId;
      }

      id = R.id.ticket_summary_see_my_open_trades_layout;
      LinearLayout ticketSummarySeeMyOpenTradesLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummarySeeMyOpenTradesLayout == null) {
        break missingId;
      }

      id = R.id.ticket_summary_see_open_trades;
      CustomTextView ticketSummarySeeOpenTrades = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummarySeeOpenTrades == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new ActivityOpenDealSummaryBaseBinding((RelativeLayout) rootView,
          activityClosedDealSummaryBaseCloseButton, activityClosedDealSummaryBaseOkButton,
          activityClosedDealSummaryBaseOkButtonLayout, activityClosedDealSummaryBaseTitle,
          activityClosedDealSummaryBaseTradeIdTitle, activityDealSummaryBaseFragmentContainer,
          activityOpenDeal, activityTicketSummaryOkButtonSeparator,
          ticketSummarySeeMyOpenTradesLayout, ticketSummarySeeOpenTrades);
    }
    // getResourceName turns the failing integer id into its full package:type/entry name for the
    // message. This line is reached only through a break, and every break follows an assignment,
    // so id is always set here.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
