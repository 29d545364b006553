/*
 * Gives typed access to every view of the activity_modify_easy_trade layout, so screen code reads
 * fields such as etPayout or acceptButton instead of searching the view tree by id. The abstract
 * class holds the references, and ActivityModifyEasyTradeBindingImpl supplies them by passing
 * views it has located into the protected constructor. Callers get an instance only through the
 * static inflate or bind methods. The inflate methods build the layout and then bind it. The bind
 * methods attach to a view hierarchy that already exists. Every entry point ends in the
 * ViewDataBinding helpers with the same layout id, so they all yield the same kind of object.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBold;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomClearableEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

/**
 * Each public final field is assigned once in the constructor and never reassigned, so a reference
 * taken from a binding stays valid for that binding's lifetime.
 */
public abstract class ActivityModifyEasyTradeBinding extends ViewDataBinding {
  /**
   * The capitalised name does not follow the pattern of the other fields; the implementation fills
   * it from the view whose id is _bottomLl.
   */
  @NonNull
  public final LinearLayout BottomLl;

  @NonNull
  public final CustomButtonBolder acceptButton;

  @NonNull
  public final CustomTextViewWithAutoResize activityModifyDealSummaryBaseTitle;

  @NonNull
  public final CustomButtonBold btnOk;

  @NonNull
  public final LinearLayout btnSeeOpen;

  /**
   * This is the payout input, placed between payoutMinusButton and payoutPlusButton; any stepping
   * of its value happens in code outside this class.
   */
  @NonNull
  public final CustomClearableEditText etPayout;

  @NonNull
  public final ImageView ivEasyTradeIcon;

  @NonNull
  public final LinearLayout llCurrentRate;

  @NonNull
  public final LinearLayout marginErrorLayout;

  @NonNull
  public final CustomTextViewBolder marginErrorTextValueTextView;

  @NonNull
  public final RelativeLayout marginLayout;

  @NonNull
  public final CustomTextView modifyActivityAcountDebitedAmountTextview;

  @NonNull
  public final CustomTextView modifyActivityCreditCardDebitedAmountTextview;

  @NonNull
  public final ImageView modifyTradeActivityCloseButton;

  @NonNull
  public final CustomTextView modifyTradeActivityIdTextView;

  @NonNull
  public final ImageButton payoutMinusButton;

  @NonNull
  public final ImageButton payoutPlusButton;

  /**
   * The implementation fills this from slot 1 of its bindings array and clears the view's tag; the
   * loader view it wraps is bound separately from slot 2.
   */
  @NonNull
  public final LinearLayout progress;

  /**
   * This is the layout's outermost RelativeLayout, taken from slot 0 of the implementation's
   * bindings array.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separatorBetweenMarginAndTakeProfit;

  @NonNull
  public final RelativeLayout sl1;

  @NonNull
  public final LinearLayout sl2;

  @NonNull
  public final LinearLayout sl3;

  @NonNull
  public final LinearLayout sl4;

  @NonNull
  public final View spCurrentRate;

  @NonNull
  public final View spNewRates;

  @NonNull
  public final CustomTextView symbolTextView;

  @NonNull
  public final CustomTextView ticketSummarySeeOpenTrades;

  @NonNull
  public final CustomTextViewBolder tradeBuyTextview;

  @NonNull
  public final CustomTextViewBold tradeBuyTextview2;

  @NonNull
  public final View tradeBuyTextview2Sp1;

  @NonNull
  public final View tradeBuyTextview2Sp2;

  @NonNull
  public final View tradeSeparator;

  @NonNull
  public final CustomTextView tvCurrentRateLabel;

  @NonNull
  public final CustomTextViewBolder tvCurrentRateValue;

  @NonNull
  public final CustomTextViewBolder tvDurationValue;

  @NonNull
  public final CustomTextViewBolder tvExpiresInExpired;

  @NonNull
  public final CustomTextView tvExpiresInLabel;

  @NonNull
  public final CustomTextViewBolder tvExpiresInValue;

  @NonNull
  public final CustomTextViewBolder tvMoneyBackRateValue;

  @NonNull
  public final CustomTextViewBolder tvOpenRateValue;

  @NonNull
  public final CustomTextViewBolder tvPayoutAmount;

  /**
   * This and tvPayoutLabel2 are declared as plain TextView, unlike the custom text views around
   * them, so only the standard TextView API is available on them here.
   */
  @NonNull
  public final TextView tvPayoutLabel;

  @NonNull
  public final TextView tvPayoutLabel2;

  @NonNull
  public final CustomTextViewBolder tvPayoutRate;

  @NonNull
  public final CustomTextViewBolder tvPayoutValue;

  /**
   * The parameters are positional and the implementation passes them in exactly this order,
   * casting each slot of its bindings array to the declared type. Adding, removing or reordering a
   * view means changing this list and that call together, or a view lands in the wrong field or
   * fails its cast. _localFieldCount tells the superclass how many observable fields to track; the
   * implementation passes 0.
   */
  protected ActivityModifyEasyTradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout BottomLl, CustomButtonBolder acceptButton,
      CustomTextViewWithAutoResize activityModifyDealSummaryBaseTitle, CustomButtonBold btnOk,
      LinearLayout btnSeeOpen, CustomClearableEditText etPayout, ImageView ivEasyTradeIcon,
      LinearLayout llCurrentRate, LinearLayout marginErrorLayout,
      CustomTextViewBolder marginErrorTextValueTextView, RelativeLayout marginLayout,
      CustomTextView modifyActivityAcountDebitedAmountTextview,
      CustomTextView modifyActivityCreditCardDebitedAmountTextview,
      ImageView modifyTradeActivityCloseButton, CustomTextView modifyTradeActivityIdTextView,
      ImageButton payoutMinusButton, ImageButton payoutPlusButton, LinearLayout progress,
      RelativeLayout rootView, ScrollView scrollView, View separatorBetweenMarginAndTakeProfit,
      RelativeLayout sl1, LinearLayout sl2, LinearLayout sl3, LinearLayout sl4, View spCurrentRate,
      View spNewRates, CustomTextView symbolTextView, CustomTextView ticketSummarySeeOpenTrades,
      CustomTextViewBolder tradeBuyTextview, CustomTextViewBold tradeBuyTextview2,
      View tradeBuyTextview2Sp1, View tradeBuyTextview2Sp2, View tradeSeparator,
      CustomTextView tvCurrentRateLabel, CustomTextViewBolder tvCurrentRateValue,
      CustomTextViewBolder tvDurationValue, CustomTextViewBolder tvExpiresInExpired,
      CustomTextView tvExpiresInLabel, CustomTextViewBolder tvExpiresInValue,
      CustomTextViewBolder tvMoneyBackRateValue, CustomTextViewBolder tvOpenRateValue,
      CustomTextViewBolder tvPayoutAmount, TextView tvPayoutLabel, TextView tvPayoutLabel2,
      CustomTextViewBolder tvPayoutRate, CustomTextViewBolder tvPayoutValue) {
    // The superclass must be set up before the fields are assigned because the constructor chain
    // runs it first; it keeps the root and the binding component.
    super(_bindingComponent, _root, _localFieldCount);
    this.BottomLl = BottomLl;
    this.acceptButton = acceptButton;
    this.activityModifyDealSummaryBaseTitle = activityModifyDealSummaryBaseTitle;
    this.btnOk = btnOk;
    this.btnSeeOpen = btnSeeOpen;
    this.etPayout = etPayout;
    this.ivEasyTradeIcon = ivEasyTradeIcon;
    this.llCurrentRate = llCurrentRate;
    this.marginErrorLayout = marginErrorLayout;
    this.marginErrorTextValueTextView = marginErrorTextValueTextView;
    this.marginLayout = marginLayout;
    this.modifyActivityAcountDebitedAmountTextview = modifyActivityAcountDebitedAmountTextview;
    this.modifyActivityCreditCardDebitedAmountTextview = modifyActivityCreditCardDebitedAmountTextview;
    this.modifyTradeActivityCloseButton = modifyTradeActivityCloseButton;
    this.modifyTradeActivityIdTextView = modifyTradeActivityIdTextView;
    this.payoutMinusButton = payoutMinusButton;
    this.payoutPlusButton = payoutPlusButton;
    this.progress = progress;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.separatorBetweenMarginAndTakeProfit = separatorBetweenMarginAndTakeProfit;
    this.sl1 = sl1;
    this.sl2 = sl2;
    this.sl3 = sl3;
    this.sl4 = sl4;
    this.spCurrentRate = spCurrentRate;
    this.spNewRates = spNewRates;
    this.symbolTextView = symbolTextView;
    this.ticketSummarySeeOpenTrades = ticketSummarySeeOpenTrades;
    this.tradeBuyTextview = tradeBuyTextview;
    this.tradeBuyTextview2 = tradeBuyTextview2;
    this.tradeBuyTextview2Sp1 = tradeBuyTextview2Sp1;
    this.tradeBuyTextview2Sp2 = tradeBuyTextview2Sp2;
    this.tradeSeparator = tradeSeparator;
    this.tvCurrentRateLabel = tvCurrentRateLabel;
    this.tvCurrentRateValue = tvCurrentRateValue;
    this.tvDurationValue = tvDurationValue;
    this.tvExpiresInExpired = tvExpiresInExpired;
    this.tvExpiresInLabel = tvExpiresInLabel;
    this.tvExpiresInValue = tvExpiresInValue;
    this.tvMoneyBackRateValue = tvMoneyBackRateValue;
    this.tvOpenRateValue = tvOpenRateValue;
    this.tvPayoutAmount = tvPayoutAmount;
    this.tvPayoutLabel = tvPayoutLabel;
    this.tvPayoutLabel2 = tvPayoutLabel2;
    this.tvPayoutRate = tvPayoutRate;
    this.tvPayoutValue = tvPayoutValue;
  }

  /**
   * Uses the process-wide default binding component. With attachToRoot true the new hierarchy is
   * added to root; with it false, root only supplies layout parameters and the view stays
   * detached.
   */
  @NonNull
  public static ActivityModifyEasyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is handed on to the binding, and inflateInternal builds the layout by
   * its resource id and returns the matching binding subclass.
   */
  @Deprecated
  @NonNull
  public static ActivityModifyEasyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyEasyTradeBinding>inflateInternal(inflater, R.layout.activity_modify_easy_trade, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is a detached hierarchy whose layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityModifyEasyTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false for parent and attach, which gives the same detached result as the
   * one-argument overload but with the caller's component.
   */
  @Deprecated
  @NonNull
  public static ActivityModifyEasyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyEasyTradeBinding>inflateInternal(inflater, R.layout.activity_modify_easy_trade, null, false, component);
  }

  /**
   * Used when the view already exists, for example one set by setContentView, so no new hierarchy
   * is inflated.
   */
  public static ActivityModifyEasyTradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the superclass bind returning a binding made for the
   * activity_modify_easy_trade layout id passed here.
   */
  @Deprecated
  public static ActivityModifyEasyTradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModifyEasyTradeBinding)bind(component, view, R.layout.activity_modify_easy_trade);
  }
}
