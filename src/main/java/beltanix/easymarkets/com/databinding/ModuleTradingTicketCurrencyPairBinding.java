/*
 * Holds typed references to the views of the module_trading_ticket_currency_pair layout, whose
 * root is a RelativeLayout. The inflate overloads produce the tree and pass it to bind. bind looks
 * up five children by ID, reuses the root for the currencyPair field and passes everything to the
 * private constructor. Lookups run in a fixed order and stop at the first absent child, whose ID
 * is reported in the thrown exception.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ModuleTradingTicketCurrencyPairBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionShowExpirationDates;

  @NonNull
  public final AppCompatImageView actionShowExpirationDatesIv;

  /**
   * Not looked up: bind assigns the root itself here, so this field and rootView name one view.
   */
  @NonNull
  public final RelativeLayout currencyPair;

  @NonNull
  public final CustomTextView currencyViewPairMidrate;

  @NonNull
  public final ImageView itemFavorites;

  @NonNull
  public final CustomTextView viewTicketCurrencyViewPairTitle;

  private ModuleTradingTicketCurrencyPairBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionShowExpirationDates,
      @NonNull AppCompatImageView actionShowExpirationDatesIv,
      @NonNull RelativeLayout currencyPair, @NonNull CustomTextView currencyViewPairMidrate,
      @NonNull ImageView itemFavorites, @NonNull CustomTextView viewTicketCurrencyViewPairTitle) {
    this.rootView = rootView;
    this.actionShowExpirationDates = actionShowExpirationDates;
    this.actionShowExpirationDatesIv = actionShowExpirationDatesIv;
    this.currencyPair = currencyPair;
    this.currencyViewPairMidrate = currencyViewPairMidrate;
    this.itemFavorites = itemFavorites;
    this.viewTicketCurrencyViewPairTitle = viewTicketCurrencyViewPairTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTradingTicketCurrencyPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root without a parent and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketCurrencyPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root instead of the parent, which is what bind
    // must receive. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.module_trading_ticket_currency_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketCurrencyPairBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the shared throw. id is updated before each lookup, so the message
    // names the right view.
    missingId: {
      id = R.id.action_show_expiration_dates;
      FrameLayout actionShowExpirationDates = ViewBindings.findChildViewById(rootView, id);
      if (actionShowExpirationDates == null) {
        break missingId;
      }

      id = R.id.action_show_expiration_dates_iv;
      AppCompatImageView actionShowExpirationDatesIv = ViewBindings.findChildViewById(rootView, id);
      if (actionShowExpirationDatesIv == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout fails only after
      // both expiration-date views are found.
      RelativeLayout currencyPair = (RelativeLayout) rootView;

      id = R.id.currency_view_pair_midrate;
      CustomTextView currencyViewPairMidrate = ViewBindings.findChildViewById(rootView, id);
      if (currencyViewPairMidrate == null) {
        break missingId;
      }

      id = R.id.item_favorites;
      ImageView itemFavorites = ViewBindings.findChildViewById(rootView, id);
      if (itemFavorites == null) {
        break missingId;
      }

      id = R.id.view_ticket_currency_view_pair_title;
      CustomTextView viewTicketCurrencyViewPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketCurrencyViewPairTitle == null) {
        break missingId;
      }

      return new ModuleTradingTicketCurrencyPairBinding((RelativeLayout) rootView,
          actionShowExpirationDates, actionShowExpirationDatesIv, currencyPair,
          currencyViewPairMidrate, itemFavorites, viewTicketCurrencyViewPairTitle);
    }
    // If item_favorites is missing, id equals R.id.item_favorites at the break. getResourceName
    // turns it into the full resource name for the message, and the title lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
