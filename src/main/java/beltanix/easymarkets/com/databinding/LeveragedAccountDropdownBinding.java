/*
 * Wires the views of the leveraged-account dropdown layout into typed, final fields so callers
 * reach each label, tooltip icon and container without their own lookups. The path is inflate,
 * then bind, then the private constructor: inflate builds the view tree, bind resolves 29 child
 * IDs in a fixed order plus the root, and only when all are found does it construct the object.
 * The nested account-details section is exposed as its own binding rather than as a view. If any
 * required view is absent, bind throws a NullPointerException naming the first missing ID, so a
 * binding is never handed out partly filled.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class LeveragedAccountDropdownBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts it to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout collapsedMarginLevelView;

  /**
   * Holds the same object as rootView, because bind assigns it by casting the root rather than by
   * an ID lookup.
   */
  @NonNull
  public final LinearLayout dropdownMenuView;

  @NonNull
  public final LinearLayout expandableItems;

  /**
   * A nested binding rather than a view: its inner views are reached through this object, and its
   * root is the view with ID expandable_items_layout.
   */
  @NonNull
  public final AccountDetailsInnerBinding expandableItemsLayout;

  @NonNull
  public final ConstraintLayout frameNavIcon;

  @NonNull
  public final ImageView itemFragmentSettingsIcon;

  @NonNull
  public final CustomTextViewBold itemFragmentSettingsTitle;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final ImageView ivTooltipBalance;

  @NonNull
  public final ImageView ivTooltipEquity;

  @NonNull
  public final ImageView ivTooltipFreeMargin;

  @NonNull
  public final ImageView ivTooltipMargin;

  @NonNull
  public final ImageView ivTooltipMarginLevel;

  @NonNull
  public final ImageView ivTooltipTotalAmountAtRisk;

  @NonNull
  public final ImageView ivTooltipTotalMarginPl;

  @NonNull
  public final LinearLayout llContainerAccountSettings;

  @NonNull
  public final CustomTextView marginTotalPlTitle;

  @NonNull
  public final CustomTextView tvEquityTitle;

  @NonNull
  public final CustomTextView tvMarginLevelTitleSummary;

  @NonNull
  public final CustomTextView tvTotalMarginTitle;

  @NonNull
  public final CustomTextViewBold tvWalletBalance;

  @NonNull
  public final CustomTextViewBold tvWalletEquity;

  @NonNull
  public final CustomTextViewBold tvWalletFreeMargin;

  @NonNull
  public final CustomTextViewBold tvWalletMargin;

  @NonNull
  public final CustomTextViewBold tvWalletMarginLevel;

  @NonNull
  public final CustomTextViewBold tvWalletTotalAmountAtRisk;

  @NonNull
  public final CustomTextView tvWalletTotalAmountAtRiskTitle;

  @NonNull
  public final CustomTextViewBold tvWalletTotalMarginPl;

  @NonNull
  public final FrameLayout walletFreeMarginView;

  @NonNull
  public final FrameLayout walletTotalAmountAtRiskView;

  /**
   * Private, so bind is the only way to build one, and each argument has already passed its null
   * check there. Arguments are positional, so many neighbours share a type and a swapped pair
   * would still compile but wire the wrong view.
   */
  private LeveragedAccountDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout collapsedMarginLevelView, @NonNull LinearLayout dropdownMenuView,
      @NonNull LinearLayout expandableItems, @NonNull AccountDetailsInnerBinding expandableItemsLayout,
      @NonNull ConstraintLayout frameNavIcon, @NonNull ImageView itemFragmentSettingsIcon,
      @NonNull CustomTextViewBold itemFragmentSettingsTitle, @NonNull ImageView ivDropdown,
      @NonNull ImageView ivTooltipBalance, @NonNull ImageView ivTooltipEquity,
      @NonNull ImageView ivTooltipFreeMargin, @NonNull ImageView ivTooltipMargin,
      @NonNull ImageView ivTooltipMarginLevel, @NonNull ImageView ivTooltipTotalAmountAtRisk,
      @NonNull ImageView ivTooltipTotalMarginPl, @NonNull LinearLayout llContainerAccountSettings,
      @NonNull CustomTextView marginTotalPlTitle, @NonNull CustomTextView tvEquityTitle,
      @NonNull CustomTextView tvMarginLevelTitleSummary, @NonNull CustomTextView tvTotalMarginTitle,
      @NonNull CustomTextViewBold tvWalletBalance, @NonNull CustomTextViewBold tvWalletEquity,
      @NonNull CustomTextViewBold tvWalletFreeMargin, @NonNull CustomTextViewBold tvWalletMargin,
      @NonNull CustomTextViewBold tvWalletMarginLevel,
      @NonNull CustomTextViewBold tvWalletTotalAmountAtRisk,
      @NonNull CustomTextView tvWalletTotalAmountAtRiskTitle,
      @NonNull CustomTextViewBold tvWalletTotalMarginPl, @NonNull FrameLayout walletFreeMarginView,
      @NonNull FrameLayout walletTotalAmountAtRiskView) {
    this.rootView = rootView;
    this.collapsedMarginLevelView = collapsedMarginLevelView;
    this.dropdownMenuView = dropdownMenuView;
    this.expandableItems = expandableItems;
    this.expandableItemsLayout = expandableItemsLayout;
    this.frameNavIcon = frameNavIcon;
    this.itemFragmentSettingsIcon = itemFragmentSettingsIcon;
    this.itemFragmentSettingsTitle = itemFragmentSettingsTitle;
    this.ivDropdown = ivDropdown;
    this.ivTooltipBalance = ivTooltipBalance;
    this.ivTooltipEquity = ivTooltipEquity;
    this.ivTooltipFreeMargin = ivTooltipFreeMargin;
    this.ivTooltipMargin = ivTooltipMargin;
    this.ivTooltipMarginLevel = ivTooltipMarginLevel;
    this.ivTooltipTotalAmountAtRisk = ivTooltipTotalAmountAtRisk;
    this.ivTooltipTotalMarginPl = ivTooltipTotalMarginPl;
    this.llContainerAccountSettings = llContainerAccountSettings;
    this.marginTotalPlTitle = marginTotalPlTitle;
    this.tvEquityTitle = tvEquityTitle;
    this.tvMarginLevelTitleSummary = tvMarginLevelTitleSummary;
    this.tvTotalMarginTitle = tvTotalMarginTitle;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWalletEquity = tvWalletEquity;
    this.tvWalletFreeMargin = tvWalletFreeMargin;
    this.tvWalletMargin = tvWalletMargin;
    this.tvWalletMarginLevel = tvWalletMarginLevel;
    this.tvWalletTotalAmountAtRisk = tvWalletTotalAmountAtRisk;
    this.tvWalletTotalAmountAtRiskTitle = tvWalletTotalAmountAtRiskTitle;
    this.tvWalletTotalMarginPl = tvWalletTotalMarginPl;
    this.walletFreeMarginView = walletFreeMarginView;
    this.walletTotalAmountAtRiskView = walletTotalAmountAtRiskView;
  }

  /**
   * Returns the same LinearLayout that dropdownMenuView refers to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned tree is detached and the caller must add it to a
   * container itself.
   */
  @NonNull
  public static LeveragedAccountDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeveragedAccountDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. Passing parent still lets it build layout params for the root from that parent.
    View root = inflater.inflate(R.layout.leveraged_account_dropdown, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the root whether or not it was attached, so both inflate paths yield the
    // same result.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout, a LinearLayout containing every
   * required ID. It is cast to LinearLayout only after the first lookup succeeds, so a wrong root
   * type may show up as a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public static LeveragedAccountDropdownBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // The labelled block ends in a return, so control leaves it early only through break. Each
    // break skips straight to the error path with id still holding the ID that failed.
    missingId: {
      id = R.id.collapsed_margin_level_view;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. Its generic result is cast to the declared type, so a view with the
      // right ID but the wrong class fails with a ClassCastException here.
      FrameLayout collapsedMarginLevelView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedMarginLevelView == null) {
        break missingId;
      }

      // No ID lookup is done here: the root doubles as the dropdown menu container.
      LinearLayout dropdownMenuView = (LinearLayout) rootView;

      id = R.id.expandable_items;
      LinearLayout expandableItems = ViewBindings.findChildViewById(rootView, id);
      if (expandableItems == null) {
        break missingId;
      }

      id = R.id.expandable_items_layout;
      // Looked up as a plain View because only its existence is checked here; the typed work is
      // done by the nested binding.
      View expandableItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableItemsLayout == null) {
        break missingId;
      }
      // Whatever checks AccountDetailsInnerBinding.bind performs run at this point, before any of
      // the lookups below. A failure inside it therefore surfaces before a later missing ID of
      // this layout is reached.
      AccountDetailsInnerBinding binding_expandableItemsLayout = AccountDetailsInnerBinding.bind(expandableItemsLayout);

      id = R.id.frame_nav_icon;
      ConstraintLayout frameNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameNavIcon == null) {
        break missingId;
      }

      id = R.id.item_fragment_settings_icon;
      ImageView itemFragmentSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentSettingsIcon == null) {
        break missingId;
      }

      id = R.id.item_fragment_settings_title;
      CustomTextViewBold itemFragmentSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFragmentSettingsTitle == null) {
        break missingId;
      }

      id = R.id.iv_dropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      // The seven tooltip icons are checked one after another, and the order decides which name is
      // reported. For example, if iv_tooltip_equity and tv_wallet_margin were both missing, only
      // iv_tooltip_equity would be named, because its check runs first and breaks out.
      id = R.id.iv_tooltip_balance;
      ImageView ivTooltipBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipBalance == null) {
        break missingId;
      }

      id = R.id.iv_tooltip_equity;
      ImageView ivTooltipEquity = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipEquity == null) {
        break missingId;
      }

      id = R.id.iv_tooltip_free_margin;
      ImageView ivTooltipFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipFreeMargin == null) {
        break missingId;
      }

      id = R.id.iv_tooltip_margin;
      ImageView ivTooltipMargin = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipMargin == null) {
        break missingId;
      }

      id = R.id.iv_tooltip_margin_level;
      ImageView ivTooltipMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipMarginLevel == null) {
        break missingId;
      }

      id = R.id.iv_tooltip_total_amount_at_risk;
      ImageView ivTooltipTotalAmountAtRisk = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipTotalAmountAtRisk == null) {
        break missingId;
      }

      id = R.id.iv_tooltip_total_margin_pl;
      ImageView ivTooltipTotalMarginPl = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipTotalMarginPl == null) {
        break missingId;
      }

      id = R.id.ll_container_account_settings;
      LinearLayout llContainerAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (llContainerAccountSettings == null) {
        break missingId;
      }

      // From here the title labels use CustomTextView, while the value fields further down use
      // CustomTextViewBold. The XML must declare matching classes or the cast fails.
      id = R.id.margin_total_pl_title;
      CustomTextView marginTotalPlTitle = ViewBindings.findChildViewById(rootView, id);
      if (marginTotalPlTitle == null) {
        break missingId;
      }

      id = R.id.tv_equity_title;
      CustomTextView tvEquityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTitle == null) {
        break missingId;
      }

      id = R.id.tv_margin_level_title_summary;
      CustomTextView tvMarginLevelTitleSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevelTitleSummary == null) {
        break missingId;
      }

      id = R.id.tv_total_margin_title;
      CustomTextView tvTotalMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMarginTitle == null) {
        break missingId;
      }

      // Value fields for the wallet figures; each must exist even when the screen hides its row.
      id = R.id.tv_wallet_balance;
      CustomTextViewBold tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.tv_wallet_equity;
      CustomTextViewBold tvWalletEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletEquity == null) {
        break missingId;
      }

      id = R.id.tv_wallet_free_margin;
      CustomTextViewBold tvWalletFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletFreeMargin == null) {
        break missingId;
      }

      id = R.id.tv_wallet_margin;
      CustomTextViewBold tvWalletMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletMargin == null) {
        break missingId;
      }

      id = R.id.tv_wallet_margin_level;
      CustomTextViewBold tvWalletMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletMarginLevel == null) {
        break missingId;
      }

      id = R.id.tv_wallet_total_amount_at_risk;
      CustomTextViewBold tvWalletTotalAmountAtRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTotalAmountAtRisk == null) {
        break missingId;
      }

      id = R.id.tv_wallet_total_amount_at_risk_title;
      CustomTextView tvWalletTotalAmountAtRiskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTotalAmountAtRiskTitle == null) {
        break missingId;
      }

      id = R.id.tv_wallet_total_margin_pl;
      CustomTextViewBold tvWalletTotalMarginPl = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTotalMarginPl == null) {
        break missingId;
      }

      // Both wallet_*_view containers are FrameLayouts, like collapsed_margin_level_view at the
      // top.
      id = R.id.wallet_free_margin_view;
      FrameLayout walletFreeMarginView = ViewBindings.findChildViewById(rootView, id);
      if (walletFreeMarginView == null) {
        break missingId;
      }

      // Last of the 29 ID lookups. Reaching the return below means every one of them found a view
      // of the expected type.
      id = R.id.wallet_total_amount_at_risk_view;
      FrameLayout walletTotalAmountAtRiskView = ViewBindings.findChildViewById(rootView, id);
      if (walletTotalAmountAtRiskView == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and again, through dropdownMenuView, as the
      // same object under its own field name.
      return new LeveragedAccountDropdownBinding((LinearLayout) rootView, collapsedMarginLevelView,
          dropdownMenuView, expandableItems, binding_expandableItemsLayout, frameNavIcon,
          itemFragmentSettingsIcon, itemFragmentSettingsTitle, ivDropdown, ivTooltipBalance,
          ivTooltipEquity, ivTooltipFreeMargin, ivTooltipMargin, ivTooltipMarginLevel,
          ivTooltipTotalAmountAtRisk, ivTooltipTotalMarginPl, llContainerAccountSettings,
          marginTotalPlTitle, tvEquityTitle, tvMarginLevelTitleSummary, tvTotalMarginTitle,
          tvWalletBalance, tvWalletEquity, tvWalletFreeMargin, tvWalletMargin, tvWalletMarginLevel,
          tvWalletTotalAmountAtRisk, tvWalletTotalAmountAtRiskTitle, tvWalletTotalMarginPl,
          walletFreeMarginView, walletTotalAmountAtRiskView);
    }
    // Reached only through a break, so id is the one that failed. getResourceName turns it into
    // the full "package:id/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every @NonNull field honest, since callers never
    // receive a binding with a view left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
