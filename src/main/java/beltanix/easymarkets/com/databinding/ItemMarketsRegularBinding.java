/*
 * Keeps typed references to the child views of the item_markets_regular layout, so callers can
 * reach each child without looking it up again. Both inflate overloads end in bind, and callers
 * can also pass an already inflated root to bind directly. bind checks the required children in a
 * fixed order and builds the object only if every lookup succeeds. The first ID that cannot be
 * found stops the search and is reported by resource name in a NullPointerException. All fields
 * are final, and getRoot returns the ConstraintLayout under which the children were found.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

/**
 * The only way to get an instance is through bind, so holding one means every listed child was
 * present in the view tree.
 */
public final class ItemMarketsRegularBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; a root of another type fails at that
   * cast with a ClassCastException, not with the missing-ID exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once constructed, because bind creates an instance only
   * after each lookup has returned a view, so callers need no null checks.
   */
  @NonNull
  public final CustomTextViewWithAutoResize ask;

  @NonNull
  public final ImageView baseCurrency;

  @NonNull
  public final CustomTextViewWithAutoResize bid;

  @NonNull
  public final ImageView commoditiesBaseCurrency;

  @NonNull
  public final CustomTextViewWithAutoResize dailyHigh;

  @NonNull
  public final CustomTextViewWithAutoResize dailyLow;

  @NonNull
  public final RelativeLayout indicator;

  @NonNull
  public final ImageView itemMarketsShares;

  @NonNull
  public final GridLayout itemMiddleContainer;

  @NonNull
  public final ImageView nonBaseCurrency;

  @NonNull
  public final CustomTextViewWithAutoResize percentage;

  @NonNull
  public final CustomTextViewWithAutoResize percentage2;

  @NonNull
  public final LinearLayout rel3;

  @NonNull
  public final RelativeLayout rel4;

  @NonNull
  public final CustomTextViewWithAutoResize shareName;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final CustomTextViewWithAutoResize viewTicketCurrencyViewPairTitle;

  /**
   * The constructor is private so that bind alone decides when an instance exists; its parameters
   * follow the same order as the fields and are stored unchanged.
   */
  private ItemMarketsRegularBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextViewWithAutoResize ask, @NonNull ImageView baseCurrency,
      @NonNull CustomTextViewWithAutoResize bid, @NonNull ImageView commoditiesBaseCurrency,
      @NonNull CustomTextViewWithAutoResize dailyHigh, @NonNull CustomTextViewWithAutoResize dailyLow,
      @NonNull RelativeLayout indicator, @NonNull ImageView itemMarketsShares,
      @NonNull GridLayout itemMiddleContainer, @NonNull ImageView nonBaseCurrency,
      @NonNull CustomTextViewWithAutoResize percentage, @NonNull CustomTextViewWithAutoResize percentage2,
      @NonNull LinearLayout rel3, @NonNull RelativeLayout rel4,
      @NonNull CustomTextViewWithAutoResize shareName, @NonNull TextView tvCategory,
      @NonNull CustomTextViewWithAutoResize viewTicketCurrencyViewPairTitle) {
    this.rootView = rootView;
    this.ask = ask;
    this.baseCurrency = baseCurrency;
    this.bid = bid;
    this.commoditiesBaseCurrency = commoditiesBaseCurrency;
    this.dailyHigh = dailyHigh;
    this.dailyLow = dailyLow;
    this.indicator = indicator;
    this.itemMarketsShares = itemMarketsShares;
    this.itemMiddleContainer = itemMiddleContainer;
    this.nonBaseCurrency = nonBaseCurrency;
    this.percentage = percentage;
    this.percentage2 = percentage2;
    this.rel3 = rel3;
    this.rel4 = rel4;
    this.shareName = shareName;
    this.tvCategory = tvCategory;
    this.viewTicketCurrencyViewPairTitle = viewTicketCurrencyViewPairTitle;
  }

  /**
   * Returns the same root that bind received; this is the view a parent or list adapter adds to
   * its hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes are not resolved against any
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ItemMarketsRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketsRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout root rather than
    // the parent, while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.item_markets_regular, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketsRegularBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the error names exactly the view
    // that was missing.
    int id;
    // The labeled block serves as a single failure exit: any failed lookup breaks to the exception
    // below, and success always leaves through the return at its end.
    missingId: {
      // The lookups run in this fixed order, so if several views are missing, only the first one
      // in the sequence is named.
      id = R.id.ask;
      // findChildViewById returns null when the ID is absent; a view that exists but has a
      // different class fails at the assignment with a ClassCastException instead.
      CustomTextViewWithAutoResize ask = ViewBindings.findChildViewById(rootView, id);
      if (ask == null) {
        break missingId;
      }

      id = R.id.base_currency;
      ImageView baseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (baseCurrency == null) {
        break missingId;
      }

      id = R.id.bid;
      CustomTextViewWithAutoResize bid = ViewBindings.findChildViewById(rootView, id);
      if (bid == null) {
        break missingId;
      }

      id = R.id.commodities_base_currency;
      ImageView commoditiesBaseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (commoditiesBaseCurrency == null) {
        break missingId;
      }

      id = R.id.dailyHigh;
      CustomTextViewWithAutoResize dailyHigh = ViewBindings.findChildViewById(rootView, id);
      if (dailyHigh == null) {
        break missingId;
      }

      id = R.id.dailyLow;
      CustomTextViewWithAutoResize dailyLow = ViewBindings.findChildViewById(rootView, id);
      if (dailyLow == null) {
        break missingId;
      }

      id = R.id.indicator;
      RelativeLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.item_markets_shares;
      ImageView itemMarketsShares = ViewBindings.findChildViewById(rootView, id);
      if (itemMarketsShares == null) {
        break missingId;
      }

      id = R.id.item_middle_container;
      GridLayout itemMiddleContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMiddleContainer == null) {
        break missingId;
      }

      id = R.id.non_base_currency;
      ImageView nonBaseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (nonBaseCurrency == null) {
        break missingId;
      }

      id = R.id.percentage;
      CustomTextViewWithAutoResize percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.percentage2;
      CustomTextViewWithAutoResize percentage2 = ViewBindings.findChildViewById(rootView, id);
      if (percentage2 == null) {
        break missingId;
      }

      id = R.id.rel3;
      LinearLayout rel3 = ViewBindings.findChildViewById(rootView, id);
      if (rel3 == null) {
        break missingId;
      }

      id = R.id.rel4;
      RelativeLayout rel4 = ViewBindings.findChildViewById(rootView, id);
      if (rel4 == null) {
        break missingId;
      }

      id = R.id.share_name;
      CustomTextViewWithAutoResize shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.view_ticket_currency_view_pair_title;
      CustomTextViewWithAutoResize viewTicketCurrencyViewPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketCurrencyViewPairTitle == null) {
        break missingId;
      }

      // This return is reached only after all seventeen lookups succeed, and the cast of rootView
      // is the last thing that can fail.
      return new ItemMarketsRegularBinding((ConstraintLayout) rootView, ask, baseCurrency, bid,
          commoditiesBaseCurrency, dailyHigh, dailyLow, indicator, itemMarketsShares,
          itemMiddleContainer, nonBaseCurrency, percentage, percentage2, rel3, rel4, shareName,
          tvCategory, viewTicketCurrencyViewPairTitle);
    }
    // getResourceName turns the integer ID into its package:type/name form; for example, a layout
    // without the bid view yields a name ending in id/bid.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException even though nothing null was dereferenced, so
    // callers that guard against a bad layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
