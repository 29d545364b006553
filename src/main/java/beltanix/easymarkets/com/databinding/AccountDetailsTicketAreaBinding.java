/*
 * Wraps an inflated account-summary grid so callers get each of its tooltip icons, labels, value
 * texts and frame containers as a typed field instead of calling findViewById. Views are created
 * only through inflate, which inflates the layout and hands the root to bind; bind can also wrap a
 * root inflated elsewhere. bind casts the root, looks up every required child by id in a fixed
 * order and, if all are found, passes them to the private constructor. A missing view stops the
 * lookup at once and becomes a NullPointerException naming that view's resource. Instances are
 * immutable: every field is final and set once in the constructor.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class AccountDetailsTicketAreaBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same GridLayout object as summaryAccountView, since bind passes
   * the one root to both parameters.
   */
  @NonNull
  private final GridLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is always the root
   * grid rather than a child of it.
   */
  @NonNull
  public final GridLayout summaryAccountView;

  @NonNull
  public final CustomTextView ticketEquityTitle;

  @NonNull
  public final ImageView ticketIvTooltipBalance;

  @NonNull
  public final ImageView ticketIvTooltipEquity;

  @NonNull
  public final ImageView ticketIvTooltipFreeMargin;

  @NonNull
  public final ImageView ticketIvTooltipMargin;

  @NonNull
  public final ImageView ticketIvTooltipMarginLevel;

  @NonNull
  public final ImageView ticketIvTooltipMarginLevelWarning;

  @NonNull
  public final ImageView ticketIvTooltipTotalAmountAtRisk;

  @NonNull
  public final ImageView ticketIvTooltipTotalMarginPl;

  @NonNull
  public final ImageView ticketIvTooltipTotalNonMargin;

  @NonNull
  public final ImageView ticketIvTooltipTotalPl;

  @NonNull
  public final ImageView ticketIvTooltipTotalSwaps;

  @NonNull
  public final CustomTextView ticketTotalMargin;

  @NonNull
  public final CustomTextView ticketTotalMarginPl;

  /**
   * The three FrameLayout fields are looked up and checked like the text and image views, so
   * removing any of these containers from the layout makes bind fail.
   */
  @NonNull
  public final FrameLayout ticketTotalNonMarginView;

  @NonNull
  public final CustomTextView ticketTvMarginLevelTitleSummary;

  @NonNull
  public final CustomTextViewBold ticketTvWalletBalance;

  @NonNull
  public final CustomTextViewBold ticketTvWalletEquity;

  @NonNull
  public final CustomTextViewBold ticketTvWalletFreeMargin;

  @NonNull
  public final CustomTextViewBold ticketTvWalletMargin;

  @NonNull
  public final CustomTextViewBold ticketTvWalletMarginLevel;

  @NonNull
  public final CustomTextViewBold ticketTvWalletTotalAmountAtRisk;

  @NonNull
  public final CustomTextView ticketTvWalletTotalAmountAtRiskTitle;

  @NonNull
  public final CustomTextViewBold ticketTvWalletTotalMarginPl;

  @NonNull
  public final CustomTextViewBold ticketTvWalletTotalNonMargin;

  @NonNull
  public final CustomTextView ticketTvWalletTotalOpenPlTitle;

  @NonNull
  public final CustomTextViewBold ticketTvWalletTotalPl;

  @NonNull
  public final CustomTextViewBold ticketTvWalletTotalSwaps;

  @NonNull
  public final FrameLayout ticketWalletTotalAmountAtRiskView;

  @NonNull
  public final FrameLayout ticketWalletTotalOpenPlView;

  @NonNull
  public final CustomTextView tvTotalNonMarginTitle;

  @NonNull
  public final CustomTextView tvTotalSwapsTitle;

  /**
   * Private so bind is the only way in, which ensures every field is non-null. The parameter order
   * must match the argument order at the call in bind, and adding a view means changing the field,
   * this signature, the assignment and bind together.
   */
  private AccountDetailsTicketAreaBinding(@NonNull GridLayout rootView,
      @NonNull GridLayout summaryAccountView, @NonNull CustomTextView ticketEquityTitle,
      @NonNull ImageView ticketIvTooltipBalance, @NonNull ImageView ticketIvTooltipEquity,
      @NonNull ImageView ticketIvTooltipFreeMargin, @NonNull ImageView ticketIvTooltipMargin,
      @NonNull ImageView ticketIvTooltipMarginLevel,
      @NonNull ImageView ticketIvTooltipMarginLevelWarning,
      @NonNull ImageView ticketIvTooltipTotalAmountAtRisk,
      @NonNull ImageView ticketIvTooltipTotalMarginPl,
      @NonNull ImageView ticketIvTooltipTotalNonMargin, @NonNull ImageView ticketIvTooltipTotalPl,
      @NonNull ImageView ticketIvTooltipTotalSwaps, @NonNull CustomTextView ticketTotalMargin,
      @NonNull CustomTextView ticketTotalMarginPl, @NonNull FrameLayout ticketTotalNonMarginView,
      @NonNull CustomTextView ticketTvMarginLevelTitleSummary,
      @NonNull CustomTextViewBold ticketTvWalletBalance,
      @NonNull CustomTextViewBold ticketTvWalletEquity,
      @NonNull CustomTextViewBold ticketTvWalletFreeMargin,
      @NonNull CustomTextViewBold ticketTvWalletMargin,
      @NonNull CustomTextViewBold ticketTvWalletMarginLevel,
      @NonNull CustomTextViewBold ticketTvWalletTotalAmountAtRisk,
      @NonNull CustomTextView ticketTvWalletTotalAmountAtRiskTitle,
      @NonNull CustomTextViewBold ticketTvWalletTotalMarginPl,
      @NonNull CustomTextViewBold ticketTvWalletTotalNonMargin,
      @NonNull CustomTextView ticketTvWalletTotalOpenPlTitle,
      @NonNull CustomTextViewBold ticketTvWalletTotalPl,
      @NonNull CustomTextViewBold ticketTvWalletTotalSwaps,
      @NonNull FrameLayout ticketWalletTotalAmountAtRiskView,
      @NonNull FrameLayout ticketWalletTotalOpenPlView,
      @NonNull CustomTextView tvTotalNonMarginTitle, @NonNull CustomTextView tvTotalSwapsTitle) {
    this.rootView = rootView;
    this.summaryAccountView = summaryAccountView;
    this.ticketEquityTitle = ticketEquityTitle;
    this.ticketIvTooltipBalance = ticketIvTooltipBalance;
    this.ticketIvTooltipEquity = ticketIvTooltipEquity;
    this.ticketIvTooltipFreeMargin = ticketIvTooltipFreeMargin;
    this.ticketIvTooltipMargin = ticketIvTooltipMargin;
    this.ticketIvTooltipMarginLevel = ticketIvTooltipMarginLevel;
    this.ticketIvTooltipMarginLevelWarning = ticketIvTooltipMarginLevelWarning;
    this.ticketIvTooltipTotalAmountAtRisk = ticketIvTooltipTotalAmountAtRisk;
    this.ticketIvTooltipTotalMarginPl = ticketIvTooltipTotalMarginPl;
    this.ticketIvTooltipTotalNonMargin = ticketIvTooltipTotalNonMargin;
    this.ticketIvTooltipTotalPl = ticketIvTooltipTotalPl;
    this.ticketIvTooltipTotalSwaps = ticketIvTooltipTotalSwaps;
    this.ticketTotalMargin = ticketTotalMargin;
    this.ticketTotalMarginPl = ticketTotalMarginPl;
    this.ticketTotalNonMarginView = ticketTotalNonMarginView;
    this.ticketTvMarginLevelTitleSummary = ticketTvMarginLevelTitleSummary;
    this.ticketTvWalletBalance = ticketTvWalletBalance;
    this.ticketTvWalletEquity = ticketTvWalletEquity;
    this.ticketTvWalletFreeMargin = ticketTvWalletFreeMargin;
    this.ticketTvWalletMargin = ticketTvWalletMargin;
    this.ticketTvWalletMarginLevel = ticketTvWalletMarginLevel;
    this.ticketTvWalletTotalAmountAtRisk = ticketTvWalletTotalAmountAtRisk;
    this.ticketTvWalletTotalAmountAtRiskTitle = ticketTvWalletTotalAmountAtRiskTitle;
    this.ticketTvWalletTotalMarginPl = ticketTvWalletTotalMarginPl;
    this.ticketTvWalletTotalNonMargin = ticketTvWalletTotalNonMargin;
    this.ticketTvWalletTotalOpenPlTitle = ticketTvWalletTotalOpenPlTitle;
    this.ticketTvWalletTotalPl = ticketTvWalletTotalPl;
    this.ticketTvWalletTotalSwaps = ticketTvWalletTotalSwaps;
    this.ticketWalletTotalAmountAtRiskView = ticketWalletTotalAmountAtRiskView;
    this.ticketWalletTotalOpenPlView = ticketWalletTotalOpenPlView;
    this.tvTotalNonMarginTitle = tvTotalNonMarginTitle;
    this.tvTotalSwapsTitle = tvTotalSwapsTitle;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    // Returns the grid that bind received; after inflate(inflater) it has no parent until the
    // caller adds it.
    return rootView;
  }

  @NonNull
  public static AccountDetailsTicketAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes cannot be turned into LayoutParams
    // here; the caller supplies them when it adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailsTicketAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the inflated root and not the
    // parent; the parent is used only to build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.account_details_ticket_area, parent, false);
    // Attaching is done by hand after inflation; a null parent with attachToParent true throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view failure leaves the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static AccountDetailsTicketAreaBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a root of the wrong class fails with
    // ClassCastException, not with the missing-view message.
    GridLayout summaryAccountView = (GridLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The check order decides which id is reported: if ticket_equity_title and
    // tv_total_swaps_title are both missing, only ticket_equity_title is named, because the first
    // failed check leaves the block.
    missingId: {
      id = R.id.ticket_equity_title;
      // The result type is inferred from the variable, so a view that has this id but another
      // class throws ClassCastException on assignment rather than counting as missing.
      CustomTextView ticketEquityTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketEquityTitle == null) {
        break missingId;
      }

      id = R.id.ticket_iv_tooltip_balance;
      ImageView ticketIvTooltipBalance = ViewBindings.findChildViewById(rootView, id);
      if (ticketIvTooltipBalance == null) {
        break missingId;
      }

      id = R.id.ticket_iv_tooltip_equity;
      ImageView ticketIvTooltipEquity = ViewBindings.findChildViewById(rootView, id);
      if (ticketIvTooltipEquity == null) {
        break missingId;
      }

      id = R.id.ticket_iv_tooltip_free_margin;
      ImageView ticketIvTooltipFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (ticketIvTooltipFreeMargin == null) {
        break missingId;
      }

      id = R.id.ticket_iv_tooltip_margin;
      ImageView ticketIvTooltipMargin = ViewBindings.findChildViewById(rootView, id);
      if (ticketIvTooltipMargin == null) {
        break missingId;
      }

      id = R.id.ticket_iv_tooltip_margin_level;
      ImageView ticketIvTooltipMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (ticketIvTooltipMarginLevel == null) {
        break missingId;
      }

      // Each id is assigned just before its lookup, so at any break, id holds the id of the view
      // that was just found to be missing.
      id = R.id.ticket_iv_tooltip_margin_level_warning;
      ImageView ticketIvTooltipMarginLevelWarning = ViewBindings.findChildViewById(rootView, id);
      if (ticketIvTooltipMarginLevelWarning == null) {
        break missingId;
      }

      id = R.id.ticket_iv_tooltip_total_amount_at_risk;
      ImageView ticketIvTooltipTotalAmountAtRisk = ViewBindings.findChildViewById(rootView, id);
      if (ticketIvTooltipTotalAmountAtRisk == null) {
        break missingId;
      }

      id = R.id.ticket_iv_tooltip_total_margin_pl;
      ImageView ticketIvTooltipTotalMarginPl = ViewBindings.findChildViewById(rootView, id);
      if (ticketIvTooltipTotalMarginPl == null) {
        break missingId;
      }

      id = R.id.ticket_iv_tooltip_total_non_margin;
      ImageView ticketIvTooltipTotalNonMargin = ViewBindings.findChildViewById(rootView, id);
      if (ticketIvTooltipTotalNonMargin == null) {
        break missingId;
      }

      id = R.id.ticket_iv_tooltip_total_pl;
      ImageView ticketIvTooltipTotalPl = ViewBindings.findChildViewById(rootView, id);
      if (ticketIvTooltipTotalPl == null) {
        break missingId;
      }

      id = R.id.ticket_iv_tooltip_total_swaps;
      ImageView ticketIvTooltipTotalSwaps = ViewBindings.findChildViewById(rootView, id);
      if (ticketIvTooltipTotalSwaps == null) {
        break missingId;
      }

      id = R.id.ticket_total_margin;
      CustomTextView ticketTotalMargin = ViewBindings.findChildViewById(rootView, id);
      if (ticketTotalMargin == null) {
        break missingId;
      }

      id = R.id.ticket_total_margin_pl;
      CustomTextView ticketTotalMarginPl = ViewBindings.findChildViewById(rootView, id);
      if (ticketTotalMarginPl == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's children, not the root itself, so none
      // of these ids can be satisfied by the grid's own id.
      id = R.id.ticket_total_non_margin_view;
      FrameLayout ticketTotalNonMarginView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTotalNonMarginView == null) {
        break missingId;
      }

      id = R.id.ticket_tv_margin_level_title_summary;
      CustomTextView ticketTvMarginLevelTitleSummary = ViewBindings.findChildViewById(rootView, id);
      if (ticketTvMarginLevelTitleSummary == null) {
        break missingId;
      }

      id = R.id.ticket_tv_wallet_balance;
      CustomTextViewBold ticketTvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (ticketTvWalletBalance == null) {
        break missingId;
      }

      id = R.id.ticket_tv_wallet_equity;
      CustomTextViewBold ticketTvWalletEquity = ViewBindings.findChildViewById(rootView, id);
      if (ticketTvWalletEquity == null) {
        break missingId;
      }

      id = R.id.ticket_tv_wallet_free_margin;
      CustomTextViewBold ticketTvWalletFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (ticketTvWalletFreeMargin == null) {
        break missingId;
      }

      id = R.id.ticket_tv_wallet_margin;
      CustomTextViewBold ticketTvWalletMargin = ViewBindings.findChildViewById(rootView, id);
      if (ticketTvWalletMargin == null) {
        break missingId;
      }

      id = R.id.ticket_tv_wallet_margin_level;
      CustomTextViewBold ticketTvWalletMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (ticketTvWalletMarginLevel == null) {
        break missingId;
      }

      id = R.id.ticket_tv_wallet_total_amount_at_risk;
      CustomTextViewBold ticketTvWalletTotalAmountAtRisk = ViewBindings.findChildViewById(rootView, id);
      if (ticketTvWalletTotalAmountAtRisk == null) {
        break missingId;
      }

      id = R.id.ticket_tv_wallet_total_amount_at_risk_title;
      CustomTextView ticketTvWalletTotalAmountAtRiskTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTvWalletTotalAmountAtRiskTitle == null) {
        break missingId;
      }

      id = R.id.ticket_tv_wallet_total_margin_pl;
      CustomTextViewBold ticketTvWalletTotalMarginPl = ViewBindings.findChildViewById(rootView, id);
      if (ticketTvWalletTotalMarginPl == null) {
        break missingId;
      }

      id = R.id.ticket_tv_wallet_total_non_margin;
      CustomTextViewBold ticketTvWalletTotalNonMargin = ViewBindings.findChildViewById(rootView, id);
      if (ticketTvWalletTotalNonMargin == null) {
        break missingId;
      }

      id = R.id.ticket_tv_wallet_total_open_pl_title;
      CustomTextView ticketTvWalletTotalOpenPlTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTvWalletTotalOpenPlTitle == null) {
        break missingId;
      }

      id = R.id.ticket_tv_wallet_total_pl;
      CustomTextViewBold ticketTvWalletTotalPl = ViewBindings.findChildViewById(rootView, id);
      if (ticketTvWalletTotalPl == null) {
        break missingId;
      }

      id = R.id.ticket_tv_wallet_total_swaps;
      CustomTextViewBold ticketTvWalletTotalSwaps = ViewBindings.findChildViewById(rootView, id);
      if (ticketTvWalletTotalSwaps == null) {
        break missingId;
      }

      id = R.id.ticket_wallet_total_amount_at_risk_view;
      FrameLayout ticketWalletTotalAmountAtRiskView = ViewBindings.findChildViewById(rootView, id);
      if (ticketWalletTotalAmountAtRiskView == null) {
        break missingId;
      }

      id = R.id.ticket_wallet_total_open_pl_view;
      FrameLayout ticketWalletTotalOpenPlView = ViewBindings.findChildViewById(rootView, id);
      if (ticketWalletTotalOpenPlView == null) {
        break missingId;
      }

      id = R.id.tv_total_non_margin_title;
      CustomTextView tvTotalNonMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNonMarginTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_swaps_title;
      CustomTextView tvTotalSwapsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSwapsTitle == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null. The root is cast again for the
      // rootView parameter and also passed as summaryAccountView, so both fields refer to the same
      // grid.
      return new AccountDetailsTicketAreaBinding((GridLayout) rootView, summaryAccountView,
          ticketEquityTitle, ticketIvTooltipBalance, ticketIvTooltipEquity, ticketIvTooltipFreeMargin,
          ticketIvTooltipMargin, ticketIvTooltipMarginLevel, ticketIvTooltipMarginLevelWarning,
          ticketIvTooltipTotalAmountAtRisk, ticketIvTooltipTotalMarginPl, ticketIvTooltipTotalNonMargin,
          ticketIvTooltipTotalPl, ticketIvTooltipTotalSwaps, ticketTotalMargin, ticketTotalMarginPl,
          ticketTotalNonMarginView, ticketTvMarginLevelTitleSummary, ticketTvWalletBalance,
          ticketTvWalletEquity, ticketTvWalletFreeMargin, ticketTvWalletMargin,
          ticketTvWalletMarginLevel, ticketTvWalletTotalAmountAtRisk, ticketTvWalletTotalAmountAtRiskTitle,
          ticketTvWalletTotalMarginPl, ticketTvWalletTotalNonMargin, ticketTvWalletTotalOpenPlTitle,
          ticketTvWalletTotalPl, ticketTvWalletTotalSwaps, ticketWalletTotalAmountAtRiskView,
          ticketWalletTotalOpenPlView, tvTotalNonMarginTitle, tvTotalSwapsTitle);
    }
    // Resources.getResourceName gives the full name in package:type/entry form, so the message
    // says exactly which layout id is absent; it can itself throw if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used rather than a checked exception, so a caller that wants to
    // recover must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
