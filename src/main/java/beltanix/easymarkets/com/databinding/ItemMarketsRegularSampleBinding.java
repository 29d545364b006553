/*
 * Keeps typed references to the child views of the item_markets_regular_sample layout, whose root
 * is a RelativeLayout. The inflate overloads create the tree and pass its root to bind. bind finds
 * seventeen required children in a fixed order and creates the object only if none is missing. If
 * a child is missing, its resource name goes into a NullPointerException. Unlike the other
 * market-row bindings in this package, this one also holds mainItemFavorites, has no tvCategory
 * field, and types percentage as a plain TextView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

/**
 * An instance is created only inside bind, after every child has been found, so all of its
 * references are usable as soon as it is returned.
 */
public final class ItemMarketsRegularSampleBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to RelativeLayout; a layout whose root is any other
   * class fails with ClassCastException at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and assigned exactly once, and none can be null because bind stops
   * before construction whenever a lookup fails.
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
  public final ImageView mainItemFavorites;

  @NonNull
  public final ImageView nonBaseCurrency;

  /**
   * This field is declared as a plain TextView, so code shared with other bindings can call only
   * TextView methods on it.
   */
  @NonNull
  public final TextView percentage;

  @NonNull
  public final CustomTextViewWithAutoResize percentage2;

  @NonNull
  public final LinearLayout rel3;

  @NonNull
  public final RelativeLayout rel4;

  @NonNull
  public final CustomTextViewWithAutoResize shareName;

  @NonNull
  public final CustomTextViewWithAutoResize viewTicketCurrencyViewPairTitle;

  /**
   * Private so that construction always follows bind's checks; it only stores each argument in the
   * field of the same name.
   */
  private ItemMarketsRegularSampleBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextViewWithAutoResize ask, @NonNull ImageView baseCurrency,
      @NonNull CustomTextViewWithAutoResize bid, @NonNull ImageView commoditiesBaseCurrency,
      @NonNull CustomTextViewWithAutoResize dailyHigh, @NonNull CustomTextViewWithAutoResize dailyLow,
      @NonNull RelativeLayout indicator, @NonNull ImageView itemMarketsShares,
      @NonNull GridLayout itemMiddleContainer, @NonNull ImageView mainItemFavorites,
      @NonNull ImageView nonBaseCurrency, @NonNull TextView percentage,
      @NonNull CustomTextViewWithAutoResize percentage2, @NonNull LinearLayout rel3,
      @NonNull RelativeLayout rel4, @NonNull CustomTextViewWithAutoResize shareName,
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
    this.mainItemFavorites = mainItemFavorites;
    this.nonBaseCurrency = nonBaseCurrency;
    this.percentage = percentage;
    this.percentage2 = percentage2;
    this.rel3 = rel3;
    this.rel4 = rel4;
    this.shareName = shareName;
    this.viewTicketCurrencyViewPairTitle = viewTicketCurrencyViewPairTitle;
  }

  /**
   * Returns the root exactly as it was passed to bind, typed as RelativeLayout so callers can use
   * it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the layout params declared on the root in XML are not applied to any
   * container until the caller attaches the view.
   */
  @NonNull
  public static ItemMarketsRegularSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketsRegularSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; attaching, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.item_markets_regular_sample, parent, false);
    // With attachToParent true and parent null, addView is called on null and throws, so callers
    // asking to attach must pass a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketsRegularSampleBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failed lookup it still holds the ID that failed, and
    // the error message is built from it.
    int id;
    // Each failed lookup breaks out of this block to the exception; the block ends in a return, so
    // success never reaches the code after it.
    missingId: {
      // Lookups follow a fixed order, and only the first absent ID in that order is reported, even
      // if later ones are also missing.
      id = R.id.ask;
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

      id = R.id.main_item_favorites;
      ImageView mainItemFavorites = ViewBindings.findChildViewById(rootView, id);
      if (mainItemFavorites == null) {
        break missingId;
      }

      id = R.id.non_base_currency;
      ImageView nonBaseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (nonBaseCurrency == null) {
        break missingId;
      }

      id = R.id.percentage;
      // The result is assigned to a TextView here, so a subclass placed under this ID is accepted,
      // while an unrelated view class throws ClassCastException.
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_ticket_currency_view_pair_title;
      CustomTextViewWithAutoResize viewTicketCurrencyViewPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketCurrencyViewPairTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found; the arguments are passed in the
      // constructor's parameter order.
      return new ItemMarketsRegularSampleBinding((RelativeLayout) rootView, ask, baseCurrency, bid,
          commoditiesBaseCurrency, dailyHigh, dailyLow, indicator, itemMarketsShares,
          itemMiddleContainer, mainItemFavorites, nonBaseCurrency, percentage, percentage2, rel3,
          rel4, shareName, viewTicketCurrencyViewPairTitle);
    }
    // Converts the numeric ID into a readable package:id/name string, such as a name ending in
    // id/main_item_favorites when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException that carries the missing view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
