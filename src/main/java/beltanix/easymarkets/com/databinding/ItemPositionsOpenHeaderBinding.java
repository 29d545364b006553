/*
 * Binds the item_positions_open_header layout, whose root must be a RelativeLayout, to seven
 * required children: text views, an ImageView and two LinearLayout containers. The inflate
 * overloads create the tree and delegate to bind. bind finds each child by id in a fixed order and
 * throws a NullPointerException naming the first missing one, or builds a holder whose fields are
 * all non-null.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;

public final class ItemPositionsOpenHeaderBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the row bindings' LinearLayout roots, so bind casts the root to
   * RelativeLayout and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextViewBolder itemOpenAndPendingTradeAmountAndCurrencyTextView;

  @NonNull
  public final CustomTextView itemOpenPendingTradeHeaderTextTitle;

  @NonNull
  public final ImageView ivTooltipMarginLevelWarning;

  /**
   * Bound as a LinearLayout, so the element with this id must be a LinearLayout or a subclass; the
   * same holds for llTotalPlPositions.
   */
  @NonNull
  public final LinearLayout llCfdMargin;

  @NonNull
  public final LinearLayout llTotalPlPositions;

  @NonNull
  public final CustomTextView tvMarginLevelTitlePositions;

  @NonNull
  public final CustomTextViewBolder tvMarginsLevelPositions;

  /**
   * Private so holders come only from bind, which has already checked each of the seven views.
   */
  private ItemPositionsOpenHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextViewBolder itemOpenAndPendingTradeAmountAndCurrencyTextView,
      @NonNull CustomTextView itemOpenPendingTradeHeaderTextTitle,
      @NonNull ImageView ivTooltipMarginLevelWarning, @NonNull LinearLayout llCfdMargin,
      @NonNull LinearLayout llTotalPlPositions, @NonNull CustomTextView tvMarginLevelTitlePositions,
      @NonNull CustomTextViewBolder tvMarginsLevelPositions) {
    this.rootView = rootView;
    this.itemOpenAndPendingTradeAmountAndCurrencyTextView = itemOpenAndPendingTradeAmountAndCurrencyTextView;
    this.itemOpenPendingTradeHeaderTextTitle = itemOpenPendingTradeHeaderTextTitle;
    this.ivTooltipMarginLevelWarning = ivTooltipMarginLevelWarning;
    this.llCfdMargin = llCfdMargin;
    this.llTotalPlPositions = llTotalPlPositions;
    this.tvMarginLevelTitlePositions = tvMarginLevelTitlePositions;
    this.tvMarginsLevelPositions = tvMarginsLevelPositions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionsOpenHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionsOpenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToRoot false keeps the returned view
    // as the header root, and attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_positions_open_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionsOpenHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup leaves this block with id set to the failing id, and a full set returns
    // from inside, so control reaches the code after the block only on failure.
    missingId: {
      id = R.id.item_open_and_pending_trade_amount_and_currency_text_view;
      CustomTextViewBolder itemOpenAndPendingTradeAmountAndCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemOpenAndPendingTradeAmountAndCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.item_open_pending_trade_header_text_title;
      CustomTextView itemOpenPendingTradeHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemOpenPendingTradeHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.iv_tooltip_margin_level_warning;
      ImageView ivTooltipMarginLevelWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivTooltipMarginLevelWarning == null) {
        break missingId;
      }

      id = R.id.ll_cfd_margin;
      LinearLayout llCfdMargin = ViewBindings.findChildViewById(rootView, id);
      if (llCfdMargin == null) {
        break missingId;
      }

      id = R.id.ll_total_pl_positions;
      LinearLayout llTotalPlPositions = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPlPositions == null) {
        break missingId;
      }

      id = R.id.tv_margin_level_title_positions;
      CustomTextView tvMarginLevelTitlePositions = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevelTitlePositions == null) {
        break missingId;
      }

      id = R.id.tv_margins_level_positions;
      CustomTextViewBolder tvMarginsLevelPositions = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginsLevelPositions == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven children are found, so a root of another
      // type throws a ClassCastException, not the missing-view exception.
      return new ItemPositionsOpenHeaderBinding((RelativeLayout) rootView,
          itemOpenAndPendingTradeAmountAndCurrencyTextView, itemOpenPendingTradeHeaderTextTitle,
          ivTooltipMarginLevelWarning, llCfdMargin, llTotalPlPositions,
          tvMarginLevelTitlePositions, tvMarginsLevelPositions);
    }
    // The name comes from the last id tried, for example ending in id/tv_margins_level_positions
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
