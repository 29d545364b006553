/*
 * Typed view references for the account_details_inner layout, whose root is a LinearLayout.
 * inflate builds the view hierarchy and passes it to bind, which looks up every required child by
 * ID. bind either returns a binding with all children set or throws, naming the first ID it could
 * not find. Fields are final and set once in the private constructor, so a binding always holds a
 * complete set of views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class AccountDetailsInnerBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is private so callers reach it only through that
   * method.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the child view with the matching snake_case ID; for example,
   * exIvTooltipMarginLevel comes from R.id.ex_iv_tooltip_margin_level. The declared type must
   * match the view class used in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView exIvTooltipMarginLevel;

  @NonNull
  public final ImageView exIvTooltipMarginLevelWarning;

  @NonNull
  public final CustomTextView exTvMarginLevelTitleSummary;

  @NonNull
  public final CustomTextViewBold exTvWalletMarginLevel;

  @NonNull
  public final FrameLayout expandedMarginLevelView;

  @NonNull
  public final ImageView ivTooltipTotalNonMargin;

  @NonNull
  public final ImageView ivTooltipTotalPl;

  @NonNull
  public final ImageView ivTooltipTotalSwaps;

  /**
   * totalNonMarginView and walletTotalOpenPlView are LinearLayout containers, bound like the other
   * views and just as required.
   */
  @NonNull
  public final LinearLayout totalNonMarginView;

  @NonNull
  public final CustomTextView tvTotalNonMarginTitle;

  @NonNull
  public final CustomTextView tvTotalSwapsTitle;

  @NonNull
  public final CustomTextViewBold tvWalletTotalNonMargin;

  @NonNull
  public final CustomTextView tvWalletTotalOpenPlTitle;

  @NonNull
  public final CustomTextViewBold tvWalletTotalPl;

  @NonNull
  public final CustomTextViewBold tvWalletTotalSwaps;

  @NonNull
  public final LinearLayout walletTotalOpenPlView;

  /**
   * Private, so instances come only from bind, which passes no null arguments.
   */
  private AccountDetailsInnerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exIvTooltipMarginLevel, @NonNull ImageView exIvTooltipMarginLevelWarning,
      @NonNull CustomTextView exTvMarginLevelTitleSummary,
      @NonNull CustomTextViewBold exTvWalletMarginLevel,
      @NonNull FrameLayout expandedMarginLevelView, @NonNull ImageView ivTooltipTotalNonMargin,
      @NonNull ImageView ivTooltipTotalPl, @NonNull ImageView ivTooltipTotalSwaps,
      @NonNull LinearLayout totalNonMarginView, @NonNull CustomTextView tvTotalNonMarginTitle,
      @NonNull CustomTextView tvTotalSwapsTitle,
      @NonNull CustomTextViewBold tvWalletTotalNonMargin,
      @NonNull CustomTextView tvWalletTotalOpenPlTitle,
      @NonNull CustomTextViewBold tvWalletTotalPl, @NonNull CustomTextViewBold tvWalletTotalSwaps,
      @NonNull LinearLayout walletTotalOpenPlView) {
    this.rootView = rootView;
    this.exIvTooltipMarginLevel = exIvTooltipMarginLevel;
    this.exIvTooltipMarginLevelWarning = exIvTooltipMarginLevelWarning;
    this.exTvMarginLevelTitleSummary = exTvMarginLevelTitleSummary;
    this.exTvWalletMarginLevel = exTvWalletMarginLevel;
    this.expandedMarginLevelView = expandedMarginLevelView;
    this.ivTooltipTotalNonMargin = ivTooltipTotalNonMargin;
    this.ivTooltipTotalPl = ivTooltipTotalPl;
    this.ivTooltipTotalSwaps = ivTooltipTotalSwaps;
    this.totalNonMarginView = totalNonMarginView;
    this.tvTotalNonMarginTitle = tvTotalNonMarginTitle;
    this.tvTotalSwapsTitle = tvTotalSwapsTitle;
    this.tvWalletTotalNonMargin = tvWalletTotalNonMargin;
    this.tvWalletTotalOpenPlTitle = tvWalletTotalOpenPlTitle;
    this.tvWalletTotalPl = tvWalletTotalPl;
    this.tvWalletTotalSwaps = tvWalletTotalSwaps;
    this.walletTotalOpenPlView = walletTotalOpenPlView;
  }

  /**
   * Returns the same LinearLayout instance that was inflated or passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailsInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailsInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so that its layout parameters apply to the
    // root, and the view is then added by hand. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.account_details_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the inflated layout lacks a required ID.
    return bind(root);
  }

  @NonNull
  public static AccountDetailsInnerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // The labeled block lets any failed lookup break straight to the error path. id always holds
    // the ID of the latest lookup, which is the missing one when the block is left early.
    missingId: {
      id = R.id.ex_iv_tooltip_margin_level;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no view has the ID. If rootView is not a ViewGroup, every lookup fails and the first
      // ID is reported.
      ImageView exIvTooltipMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (exIvTooltipMarginLevel == null) {
        break missingId;
      }

      id = R.id.ex_iv_tooltip_margin_level_warning;
      ImageView exIvTooltipMarginLevelWarning = ViewBindings.findChildViewById(rootView, id);
      if (exIvTooltipMarginLevelWarning == null) {
        break missingId;
      }

      id = R.id.ex_tv_margin_level_title_summary;
      CustomTextView exTvMarginLevelTitleSummary = ViewBindings.findChildViewById(rootView, id);
      if (exTvMarginLevelTitleSummary == null) {
        break missingId;
      }

      id = R.id.ex_tv_wallet_margin_level;
      CustomTextViewBold exTvWalletMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (exTvWalletMarginLevel == null) {
        break missingId;
      }

      id = R.id.expanded_margin_level_view;
      FrameLayout expandedMarginLevelView = ViewBindings.findChildViewById(rootView, id);
      if (expandedMarginLevelView == null) {
        break missingId;
      }

      id = R.id.iv_tooltip_total_non_margin;
      ImageView ivTooltipTotalNonMargin = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipTotalNonMargin == null) {
        break missingId;
      }

      id = R.id.iv_tooltip_total_pl;
      ImageView ivTooltipTotalPl = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipTotalPl == null) {
        break missingId;
      }

      id = R.id.iv_tooltip_total_swaps;
      ImageView ivTooltipTotalSwaps = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipTotalSwaps == null) {
        break missingId;
      }

      id = R.id.total_non_margin_view;
      LinearLayout totalNonMarginView = ViewBindings.findChildViewById(rootView, id);
      if (totalNonMarginView == null) {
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

      id = R.id.tv_wallet_total_non_margin;
      CustomTextViewBold tvWalletTotalNonMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTotalNonMargin == null) {
        break missingId;
      }

      id = R.id.tv_wallet_total_open_pl_title;
      CustomTextView tvWalletTotalOpenPlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTotalOpenPlTitle == null) {
        break missingId;
      }

      id = R.id.tv_wallet_total_pl;
      CustomTextViewBold tvWalletTotalPl = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTotalPl == null) {
        break missingId;
      }

      id = R.id.tv_wallet_total_swaps;
      CustomTextViewBold tvWalletTotalSwaps = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTotalSwaps == null) {
        break missingId;
      }

      // This is the last lookup. The order of the checks only decides which ID is reported when
      // several are missing.
      id = R.id.wallet_total_open_pl_view;
      LinearLayout walletTotalOpenPlView = ViewBindings.findChildViewById(rootView, id);
      if (walletTotalOpenPlView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new AccountDetailsInnerBinding((LinearLayout) rootView, exIvTooltipMarginLevel,
          exIvTooltipMarginLevelWarning, exTvMarginLevelTitleSummary, exTvWalletMarginLevel,
          expandedMarginLevelView, ivTooltipTotalNonMargin, ivTooltipTotalPl, ivTooltipTotalSwaps,
          totalNonMarginView, tvTotalNonMarginTitle, tvTotalSwapsTitle, tvWalletTotalNonMargin,
          tvWalletTotalOpenPlTitle, tvWalletTotalPl, tvWalletTotalSwaps, walletTotalOpenPlView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // first missing view in lookup order. For example, it names the margin-level tooltip if that
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
