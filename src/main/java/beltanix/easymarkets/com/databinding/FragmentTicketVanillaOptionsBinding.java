/*
 * Binds the fragment_ticket_vanilla_options layout, whose root must be a ScrollView, to typed
 * final fields, so callers reach each control of the options ticket without their own lookups.
 * Both inflate overloads end in bind. bind finds every required child by id, wraps the
 * inside_viewer subtree in its own binding, and only then calls the private constructor, so an
 * instance exists only when every lookup has succeeded. A missing id ends bind with a
 * NullPointerException that names that id's resource, and no fields are reassigned after
 * construction.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomSeekBar;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;

public final class FragmentTicketVanillaOptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout actionShowExpirationDates;

  @NonNull
  public final AppCompatImageView actionShowExpirationDatesIv;

  @NonNull
  public final TextView baseCurrencyTv;

  @NonNull
  public final LinearLayout ccChargeLl;

  @NonNull
  public final CustomTextView currencyBuy;

  @NonNull
  public final CustomTextView currencyPairTitle;

  @NonNull
  public final RelativeLayout currencyPairWrapper;

  @NonNull
  public final CustomTextView currencySell;

  @NonNull
  public final RelativeLayout downBtn;

  @NonNull
  public final CustomTextView downCcCharge;

  @NonNull
  public final CustomTextView downPremiumAbc;

  @NonNull
  public final CustomTextViewBold downSpreadTv;

  @NonNull
  public final LinearLayout expirationDateAction;

  @NonNull
  public final CustomTextView expirationDateTv;

  /**
   * Holds a nested binding rather than a View: the subtree found under the inside_viewer id is
   * passed to ModuleTradingTicketInsideViewerBinding.bind, and that binding's own fields reach the
   * views inside it.
   */
  @NonNull
  public final ModuleTradingTicketInsideViewerBinding insideViewer;

  @NonNull
  public final ImageView mainItemFavorites;

  @NonNull
  public final CustomTextView premiumBuy;

  @NonNull
  public final CustomTextView premiumSell;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final AppCompatImageView resetStrikeBtn;

  @NonNull
  public final FrameLayout scenarioDown;

  @NonNull
  public final FrameLayout scenarioUp;

  @NonNull
  public final ImageButton strikeValueMinus;

  @NonNull
  public final ImageButton strikeValuePlus;

  @NonNull
  public final CustomSeekBar strikeValueSeekbar;

  @NonNull
  public final CustomTextViewBold strikeValueTv;

  @NonNull
  public final LinearLayout tradeActionButtons;

  @NonNull
  public final ImageButton tradeAmountMinus;

  @NonNull
  public final ImageButton tradeAmountPlus;

  @NonNull
  public final CustomSeekBar tradeAmountSeekBar;

  @NonNull
  public final CustomTextViewBold tradeAmountTv;

  @NonNull
  public final RelativeLayout upBtn;

  @NonNull
  public final CustomTextView upCcCharge;

  @NonNull
  public final CustomTextView upPremiumAbc;

  @NonNull
  public final CustomTextViewBolder upSpreadTv;

  @NonNull
  public final LinearLayout vanillaOptionsContainer;

  private FragmentTicketVanillaOptionsBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout actionShowExpirationDates,
      @NonNull AppCompatImageView actionShowExpirationDatesIv, @NonNull TextView baseCurrencyTv,
      @NonNull LinearLayout ccChargeLl, @NonNull CustomTextView currencyBuy,
      @NonNull CustomTextView currencyPairTitle, @NonNull RelativeLayout currencyPairWrapper,
      @NonNull CustomTextView currencySell, @NonNull RelativeLayout downBtn,
      @NonNull CustomTextView downCcCharge, @NonNull CustomTextView downPremiumAbc,
      @NonNull CustomTextViewBold downSpreadTv, @NonNull LinearLayout expirationDateAction,
      @NonNull CustomTextView expirationDateTv,
      @NonNull ModuleTradingTicketInsideViewerBinding insideViewer,
      @NonNull ImageView mainItemFavorites, @NonNull CustomTextView premiumBuy,
      @NonNull CustomTextView premiumSell, @NonNull LinearLayout progress,
      @NonNull AppCompatImageView resetStrikeBtn, @NonNull FrameLayout scenarioDown,
      @NonNull FrameLayout scenarioUp, @NonNull ImageButton strikeValueMinus,
      @NonNull ImageButton strikeValuePlus, @NonNull CustomSeekBar strikeValueSeekbar,
      @NonNull CustomTextViewBold strikeValueTv, @NonNull LinearLayout tradeActionButtons,
      @NonNull ImageButton tradeAmountMinus, @NonNull ImageButton tradeAmountPlus,
      @NonNull CustomSeekBar tradeAmountSeekBar, @NonNull CustomTextViewBold tradeAmountTv,
      @NonNull RelativeLayout upBtn, @NonNull CustomTextView upCcCharge,
      @NonNull CustomTextView upPremiumAbc, @NonNull CustomTextViewBolder upSpreadTv,
      @NonNull LinearLayout vanillaOptionsContainer) {
    this.rootView = rootView;
    this.actionShowExpirationDates = actionShowExpirationDates;
    this.actionShowExpirationDatesIv = actionShowExpirationDatesIv;
    this.baseCurrencyTv = baseCurrencyTv;
    this.ccChargeLl = ccChargeLl;
    this.currencyBuy = currencyBuy;
    this.currencyPairTitle = currencyPairTitle;
    this.currencyPairWrapper = currencyPairWrapper;
    this.currencySell = currencySell;
    this.downBtn = downBtn;
    this.downCcCharge = downCcCharge;
    this.downPremiumAbc = downPremiumAbc;
    this.downSpreadTv = downSpreadTv;
    this.expirationDateAction = expirationDateAction;
    this.expirationDateTv = expirationDateTv;
    this.insideViewer = insideViewer;
    this.mainItemFavorites = mainItemFavorites;
    this.premiumBuy = premiumBuy;
    this.premiumSell = premiumSell;
    this.progress = progress;
    this.resetStrikeBtn = resetStrikeBtn;
    this.scenarioDown = scenarioDown;
    this.scenarioUp = scenarioUp;
    this.strikeValueMinus = strikeValueMinus;
    this.strikeValuePlus = strikeValuePlus;
    this.strikeValueSeekbar = strikeValueSeekbar;
    this.strikeValueTv = strikeValueTv;
    this.tradeActionButtons = tradeActionButtons;
    this.tradeAmountMinus = tradeAmountMinus;
    this.tradeAmountPlus = tradeAmountPlus;
    this.tradeAmountSeekBar = tradeAmountSeekBar;
    this.tradeAmountTv = tradeAmountTv;
    this.upBtn = upBtn;
    this.upCcCharge = upCcCharge;
    this.upPremiumAbc = upPremiumAbc;
    this.upSpreadTv = upSpreadTv;
    this.vanillaOptionsContainer = vanillaOptionsContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root of the inflated or bound layout, not a copy, so a caller adding it to a
    // container or reading its size works on the live view.
    return rootView;
  }

  @NonNull
  public static FragmentTicketVanillaOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater has no parent to build layout params from, so
    // the root keeps only what the layout XML itself yields until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketVanillaOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; passing parent
    // still lets it build layout params for that parent type, and the attach is done by hand just
    // below.
    View root = inflater.inflate(R.layout.fragment_ticket_vanilla_options, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly; with false,
    // parent only serves the layout params above.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when bind throws for a missing view, the root may already be
    // a child of parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries these ids: rootView must be a ScrollView, or the cast
   * at the end throws ClassCastException. Each lookup is assigned to a typed local, so a view of
   * the wrong class under a right id also fails, with ClassCastException at that assignment.
   */
  @NonNull
  public static FragmentTicketVanillaOptionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The labeled block lets each failed check jump straight past the constructor call to the
    // error code below. The only normal exit from the block is the return, so reaching the code
    // after it always means some lookup was null.
    missingId: {
      // id is written before each lookup so that after a break it still holds the id that failed;
      // for example, if downBtn is absent, the message names R.id.downBtn and the lookups after it
      // are never tried.
      id = R.id.action_show_expiration_dates;
      // ViewBindings.findChildViewById searches beneath rootView for the id and returns null when
      // nothing matches, which the check below turns into a break.
      FrameLayout actionShowExpirationDates = ViewBindings.findChildViewById(rootView, id);
      if (actionShowExpirationDates == null) {
        break missingId;
      }

      id = R.id.action_show_expiration_dates_iv;
      AppCompatImageView actionShowExpirationDatesIv = ViewBindings.findChildViewById(rootView, id);
      if (actionShowExpirationDatesIv == null) {
        break missingId;
      }

      id = R.id.baseCurrencyTv;
      TextView baseCurrencyTv = ViewBindings.findChildViewById(rootView, id);
      if (baseCurrencyTv == null) {
        break missingId;
      }

      id = R.id.ccChargeLl;
      LinearLayout ccChargeLl = ViewBindings.findChildViewById(rootView, id);
      if (ccChargeLl == null) {
        break missingId;
      }

      id = R.id.currencyBuy;
      CustomTextView currencyBuy = ViewBindings.findChildViewById(rootView, id);
      if (currencyBuy == null) {
        break missingId;
      }

      id = R.id.currencyPairTitle;
      CustomTextView currencyPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (currencyPairTitle == null) {
        break missingId;
      }

      id = R.id.currencyPairWrapper;
      RelativeLayout currencyPairWrapper = ViewBindings.findChildViewById(rootView, id);
      if (currencyPairWrapper == null) {
        break missingId;
      }

      id = R.id.currencySell;
      CustomTextView currencySell = ViewBindings.findChildViewById(rootView, id);
      if (currencySell == null) {
        break missingId;
      }

      id = R.id.downBtn;
      RelativeLayout downBtn = ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
        break missingId;
      }

      id = R.id.downCcCharge;
      CustomTextView downCcCharge = ViewBindings.findChildViewById(rootView, id);
      if (downCcCharge == null) {
        break missingId;
      }

      id = R.id.downPremiumAbc;
      CustomTextView downPremiumAbc = ViewBindings.findChildViewById(rootView, id);
      if (downPremiumAbc == null) {
        break missingId;
      }

      id = R.id.downSpreadTv;
      CustomTextViewBold downSpreadTv = ViewBindings.findChildViewById(rootView, id);
      if (downSpreadTv == null) {
        break missingId;
      }

      id = R.id.expirationDateAction;
      LinearLayout expirationDateAction = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateAction == null) {
        break missingId;
      }

      id = R.id.expirationDateTv;
      CustomTextView expirationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTv == null) {
        break missingId;
      }

      // The include's root is looked up as a plain View because its concrete class is left to the
      // nested binding.
      id = R.id.inside_viewer;
      View insideViewer = ViewBindings.findChildViewById(rootView, id);
      if (insideViewer == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so a missing include is reported
      // here under the inside_viewer id, while anything missing inside the include is left to the
      // nested binding's own bind.
      ModuleTradingTicketInsideViewerBinding binding_insideViewer = ModuleTradingTicketInsideViewerBinding.bind(insideViewer);

      id = R.id.main_item_favorites;
      ImageView mainItemFavorites = ViewBindings.findChildViewById(rootView, id);
      if (mainItemFavorites == null) {
        break missingId;
      }

      id = R.id.premiumBuy;
      CustomTextView premiumBuy = ViewBindings.findChildViewById(rootView, id);
      if (premiumBuy == null) {
        break missingId;
      }

      id = R.id.premiumSell;
      CustomTextView premiumSell = ViewBindings.findChildViewById(rootView, id);
      if (premiumSell == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.resetStrikeBtn;
      AppCompatImageView resetStrikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetStrikeBtn == null) {
        break missingId;
      }

      id = R.id.scenarioDown;
      FrameLayout scenarioDown = ViewBindings.findChildViewById(rootView, id);
      if (scenarioDown == null) {
        break missingId;
      }

      id = R.id.scenarioUp;
      FrameLayout scenarioUp = ViewBindings.findChildViewById(rootView, id);
      if (scenarioUp == null) {
        break missingId;
      }

      id = R.id.strikeValueMinus;
      ImageButton strikeValueMinus = ViewBindings.findChildViewById(rootView, id);
      if (strikeValueMinus == null) {
        break missingId;
      }

      id = R.id.strikeValuePlus;
      ImageButton strikeValuePlus = ViewBindings.findChildViewById(rootView, id);
      if (strikeValuePlus == null) {
        break missingId;
      }

      id = R.id.strikeValueSeekbar;
      CustomSeekBar strikeValueSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (strikeValueSeekbar == null) {
        break missingId;
      }

      id = R.id.strikeValueTv;
      CustomTextViewBold strikeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (strikeValueTv == null) {
        break missingId;
      }

      id = R.id.tradeActionButtons;
      LinearLayout tradeActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (tradeActionButtons == null) {
        break missingId;
      }

      id = R.id.tradeAmountMinus;
      ImageButton tradeAmountMinus = ViewBindings.findChildViewById(rootView, id);
      if (tradeAmountMinus == null) {
        break missingId;
      }

      id = R.id.tradeAmountPlus;
      ImageButton tradeAmountPlus = ViewBindings.findChildViewById(rootView, id);
      if (tradeAmountPlus == null) {
        break missingId;
      }

      id = R.id.tradeAmountSeekBar;
      CustomSeekBar tradeAmountSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tradeAmountSeekBar == null) {
        break missingId;
      }

      id = R.id.tradeAmountTv;
      CustomTextViewBold tradeAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (tradeAmountTv == null) {
        break missingId;
      }

      id = R.id.upBtn;
      RelativeLayout upBtn = ViewBindings.findChildViewById(rootView, id);
      if (upBtn == null) {
        break missingId;
      }

      id = R.id.upCcCharge;
      CustomTextView upCcCharge = ViewBindings.findChildViewById(rootView, id);
      if (upCcCharge == null) {
        break missingId;
      }

      id = R.id.upPremiumAbc;
      CustomTextView upPremiumAbc = ViewBindings.findChildViewById(rootView, id);
      if (upPremiumAbc == null) {
        break missingId;
      }

      id = R.id.upSpreadTv;
      CustomTextViewBolder upSpreadTv = ViewBindings.findChildViewById(rootView, id);
      if (upSpreadTv == null) {
        break missingId;
      }

      // Last of the 36 lookups; the order sets which id is reported when several are missing,
      // since only the first failure is ever reached.
      id = R.id.vanillaOptionsContainer;
      LinearLayout vanillaOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vanillaOptionsContainer == null) {
        break missingId;
      }

      // Reached only when all 36 lookups have returned non-null; the argument order must match the
      // constructor's parameter list exactly, since several neighbours share a type and a swap
      // would still compile.
      return new FragmentTicketVanillaOptionsBinding((ScrollView) rootView,
          actionShowExpirationDates, actionShowExpirationDatesIv, baseCurrencyTv, ccChargeLl,
          currencyBuy, currencyPairTitle, currencyPairWrapper, currencySell, downBtn, downCcCharge,
          downPremiumAbc, downSpreadTv, expirationDateAction, expirationDateTv,
          binding_insideViewer, mainItemFavorites, premiumBuy, premiumSell, progress,
          resetStrikeBtn, scenarioDown, scenarioUp, strikeValueMinus, strikeValuePlus,
          strikeValueSeekbar, strikeValueTv, tradeActionButtons, tradeAmountMinus, tradeAmountPlus,
          tradeAmountSeekBar, tradeAmountTv, upBtn, upCcCharge, upPremiumAbc, upSpreadTv,
          vanillaOptionsContainer);
    }
    // getResourceName turns the numeric id kept from the failed step into the resource's full
    // name, so the message shows a readable identifier instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with no partial binding returned, so a caller that catches it
    // has no fields to use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
