/*
 * Wraps one inflated instance of the tutorial_easy_trade_1st_page layout and exposes its
 * ConstraintLayout root and each required descendant view as typed final fields. Callers either
 * use inflate, which builds the view tree, adds it to a parent only on request and then hands the
 * root to bind, or call bind directly on a tree that already exists. bind resolves every id in a
 * fixed order and constructs the object only once all of them are found, so any instance that
 * reaches a caller holds no null field. The fields are final, and the views themselves stay in the
 * hierarchy under the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomClearableEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind because the constructor is private.
 */
public final class TutorialEasyTrade1stPageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the ConstraintLayout type that
   * bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so changing its visibility affects the views it references in the
   * layout rather than a single widget.
   */
  @NonNull
  public final Group groupMono;

  @NonNull
  public final ImageView mainItemFavorites;

  @NonNull
  public final RelativeLayout rlCurrencyPair;

  @NonNull
  public final RelativeLayout rlTarget;

  @NonNull
  public final CustomTextView springTradeCurrencyTv;

  @NonNull
  public final LinearLayout springTradeRiskNotSupportedContainer;

  @NonNull
  public final LinearLayout springTradeRiskSupportedContainer;

  @NonNull
  public final CustomTextView springTradeRiskTv;

  @NonNull
  public final CustomTextViewBolder springTradeRiskValueWarningTv;

  @NonNull
  public final LinearLayout tradingTicketCollapseContainer;

  @NonNull
  public final CustomTextViewBold tvSubtitleBottom;

  @NonNull
  public final CustomTextViewBold tvTitleTop;

  @NonNull
  public final CustomClearableEditText userEntryField;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  @NonNull
  public final View viewTarget;

  @NonNull
  public final CustomTextView viewTicketCurrencyViewPairTitle;

  @NonNull
  public final View viewTop;

  private TutorialEasyTrade1stPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupMono, @NonNull ImageView mainItemFavorites,
      @NonNull RelativeLayout rlCurrencyPair, @NonNull RelativeLayout rlTarget,
      @NonNull CustomTextView springTradeCurrencyTv,
      @NonNull LinearLayout springTradeRiskNotSupportedContainer,
      @NonNull LinearLayout springTradeRiskSupportedContainer,
      @NonNull CustomTextView springTradeRiskTv,
      @NonNull CustomTextViewBolder springTradeRiskValueWarningTv,
      @NonNull LinearLayout tradingTicketCollapseContainer,
      @NonNull CustomTextViewBold tvSubtitleBottom, @NonNull CustomTextViewBold tvTitleTop,
      @NonNull CustomClearableEditText userEntryField, @NonNull View viewBottom,
      @NonNull View viewEnd, @NonNull View viewStart, @NonNull View viewTarget,
      @NonNull CustomTextView viewTicketCurrencyViewPairTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.groupMono = groupMono;
    this.mainItemFavorites = mainItemFavorites;
    this.rlCurrencyPair = rlCurrencyPair;
    this.rlTarget = rlTarget;
    this.springTradeCurrencyTv = springTradeCurrencyTv;
    this.springTradeRiskNotSupportedContainer = springTradeRiskNotSupportedContainer;
    this.springTradeRiskSupportedContainer = springTradeRiskSupportedContainer;
    this.springTradeRiskTv = springTradeRiskTv;
    this.springTradeRiskValueWarningTv = springTradeRiskValueWarningTv;
    this.tradingTicketCollapseContainer = tradingTicketCollapseContainer;
    this.tvSubtitleBottom = tvSubtitleBottom;
    this.tvTitleTop = tvTitleTop;
    this.userEntryField = userEntryField;
    this.viewBottom = viewBottom;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
    this.viewTarget = viewTarget;
    this.viewTicketCurrencyViewPairTitle = viewTicketCurrencyViewPairTitle;
    this.viewTop = viewTop;
  }

  /**
   * Returns the same root view that was passed to bind, not a copy, so attaching or removing it
   * moves the whole bound hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the view is inflated detached, so layout attributes on the
   * root tag that need a parent to build layout params are not applied.
   */
  @NonNull
  public static TutorialEasyTrade1stPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is then
   * called on it directly.
   */
  @NonNull
  public static TutorialEasyTrade1stPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params for the root
    // from the parent, while the returned view stays the layout root; with attach true the
    // inflater would return the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.tutorial_easy_trade_1st_page, parent, false);
    if (attachToParent) {
      // Adding the root here, before bind, means it stays attached even if bind then throws for a
      // missing view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, for example one inflated elsewhere, as long as
   * each required id is present under rootView and the root is a ConstraintLayout.
   */
  @NonNull
  public static TutorialEasyTrade1stPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Success returns from inside this block, so falling out of it can only mean that some lookup
    // failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; for example, if both viewEnd
      // and viewTop were absent, only viewEnd would be reported.
      id = R.id.group_mono;
      // findChildViewById searches beneath rootView and returns null when no view has the id; the
      // result is cast to the declared local type, so a view of an incompatible class under this
      // id throws ClassCastException here instead of being reported missing.
      Group groupMono = ViewBindings.findChildViewById(rootView, id);
      if (groupMono == null) {
        break missingId;
      }

      id = R.id.main_item_favorites;
      ImageView mainItemFavorites = ViewBindings.findChildViewById(rootView, id);
      if (mainItemFavorites == null) {
        break missingId;
      }

      id = R.id.rlCurrencyPair;
      RelativeLayout rlCurrencyPair = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrencyPair == null) {
        break missingId;
      }

      id = R.id.rlTarget;
      RelativeLayout rlTarget = ViewBindings.findChildViewById(rootView, id);
      if (rlTarget == null) {
        break missingId;
      }

      id = R.id.spring_trade_currency_tv;
      CustomTextView springTradeCurrencyTv = ViewBindings.findChildViewById(rootView, id);
      if (springTradeCurrencyTv == null) {
        break missingId;
      }

      id = R.id.spring_trade_risk_not_supported_container;
      LinearLayout springTradeRiskNotSupportedContainer = ViewBindings.findChildViewById(rootView, id);
      if (springTradeRiskNotSupportedContainer == null) {
        break missingId;
      }

      id = R.id.spring_trade_risk_supported_container;
      LinearLayout springTradeRiskSupportedContainer = ViewBindings.findChildViewById(rootView, id);
      if (springTradeRiskSupportedContainer == null) {
        break missingId;
      }

      id = R.id.spring_trade_risk_tv;
      CustomTextView springTradeRiskTv = ViewBindings.findChildViewById(rootView, id);
      if (springTradeRiskTv == null) {
        break missingId;
      }

      id = R.id.spring_trade_risk_value_warning_tv;
      CustomTextViewBolder springTradeRiskValueWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (springTradeRiskValueWarningTv == null) {
        break missingId;
      }

      id = R.id.trading_ticket_collapse_container;
      LinearLayout tradingTicketCollapseContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketCollapseContainer == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_bottom;
      CustomTextViewBold tvSubtitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleBottom == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      CustomTextViewBold tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      id = R.id.userEntryField;
      // Typed as the custom CustomClearableEditText, so the layout must declare this id with that
      // class or a subclass.
      CustomClearableEditText userEntryField = ViewBindings.findChildViewById(rootView, id);
      if (userEntryField == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewEnd;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.viewStart;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      id = R.id.viewTarget;
      View viewTarget = ViewBindings.findChildViewById(rootView, id);
      if (viewTarget == null) {
        break missingId;
      }

      id = R.id.view_ticket_currency_view_pair_title;
      CustomTextView viewTicketCurrencyViewPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketCurrencyViewPairTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout, and that is checked only after all children were found.
      return new TutorialEasyTrade1stPageBinding((ConstraintLayout) rootView, groupMono,
          mainItemFavorites, rlCurrencyPair, rlTarget, springTradeCurrencyTv,
          springTradeRiskNotSupportedContainer, springTradeRiskSupportedContainer,
          springTradeRiskTv, springTradeRiskValueWarningTv, tradingTicketCollapseContainer,
          tvSubtitleBottom, tvTitleTop, userEntryField, viewBottom, viewEnd, viewStart, viewTarget,
          viewTicketCurrencyViewPairTitle, viewTop);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/viewTop when that was the missing view, and throws Resources.NotFoundException for an id
    // it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
