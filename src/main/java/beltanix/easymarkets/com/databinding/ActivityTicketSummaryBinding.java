/*
 * Wraps one inflated activity_ticket_summary view tree in an object whose public final fields hold
 * direct references to its child views, so callers avoid repeated id lookups. Control enters
 * through one of the two inflate methods or through bind: inflate builds the tree from
 * R.layout.activity_ticket_summary and may attach it to a parent, then hands the root to bind.
 * bind looks up every required child by id in a fixed order and stops at the first id it cannot
 * find, throwing with that id's resource name. When all lookups succeed, bind passes the views
 * positionally to the private constructor, which stores them. The root itself must be a
 * LinearLayout, and it is stored both as the value getRoot returns and as summaryLayout.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

/**
 * Implements ViewBinding, so generic code can reach the tree through getRoot without knowing the
 * concrete field set. Instances are immutable holders: every field is final and set once in the
 * constructor, though the views they point to stay mutable and belong to whoever displays the
 * root.
 */
public final class ActivityTicketSummaryBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. bind fills it by casting its argument, so
   * a root that is not a LinearLayout fails there with a ClassCastException before any field
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field below holds the child whose id matches its name in snake case, for example
   * activity_summary_margin here; bind gives no field a null value, which is what the NonNull
   * annotations promise.
   */
  @NonNull
  public final CustomTextView activitySummaryMargin;

  @NonNull
  public final CustomTextView activitySummaryMarginTextView;

  @NonNull
  public final CustomTextView activitySummaryOpenDateTitle;

  @NonNull
  public final CustomTextView activitySummaryRollingUntilDateTitle;

  @NonNull
  public final CustomTextView activitySummaryRollinguntilTextView;

  @NonNull
  public final CustomTextView activitySummaryStoplossTextView;

  @NonNull
  public final CustomTextView activitySummarySwapsTextView;

  @NonNull
  public final CustomTextView activitySummaryTakeProfitTitle;

  /**
   * Typed as RelativeLayout, so the view under activity_ticket_summary_close_pl must be a
   * RelativeLayout or bind fails with a ClassCastException at its assignment; the
   * CustomTextViewBold field ticketSummaryClosePl further down is a separate view with a different
   * id.
   */
  @NonNull
  public final RelativeLayout activityTicketSummaryClosePl;

  @NonNull
  public final RelativeLayout activityTicketSummaryCloseRateLayout;

  @NonNull
  public final RelativeLayout activityTicketSummaryDealCancellationFeeLayout;

  @NonNull
  public final RelativeLayout activityTicketSummaryDealCancellationLayout;

  /**
   * Held as plain View, so callers get only the View API here, such as visibility and layout
   * parameters; any View subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final View activityTicketSummaryOkButtonSeparator;

  @NonNull
  public final RelativeLayout activityTicketSummaryOpenRateLayout;

  @NonNull
  public final View activityTicketSummaryOpenRateSeparator;

  /**
   * Named after its view class because its resource id is customTextViewBold; bind finds it by
   * that exact id.
   */
  @NonNull
  public final CustomTextViewBold customTextViewBold;

  @NonNull
  public final LinearLayout marginDealSummary;

  @NonNull
  public final RelativeLayout marginGuaranteedStopLoss;

  @NonNull
  public final View marginGuaranteedStopLossSp;

  /**
   * The only field typed CustomTextViewBolder, so the view under margin_guaranteed_stop_loss_value
   * must be that class or a subclass of it.
   */
  @NonNull
  public final CustomTextViewBolder marginGuaranteedStopLossValue;

  @NonNull
  public final LinearLayout openRateLayout;

  @NonNull
  public final LinearLayout rlOpenDate;

  @NonNull
  public final LinearLayout rlRequiredMarginSummary;

  @NonNull
  public final LinearLayout rlRiskSummary;

  @NonNull
  public final LinearLayout rlRollingUntilDate;

  @NonNull
  public final LinearLayout rlStopLoss;

  @NonNull
  public final LinearLayout rlSwaps;

  @NonNull
  public final LinearLayout rlTakeProfit;

  @NonNull
  public final LinearLayout rollingUntilLayout;

  /**
   * Found under R.id.scrollView like any other child; bind checks only that the id is present and
   * the cast holds, not where in the tree the view sits.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * sep, and the sp fields after it, are stored as plain View with no further typing, so a change
   * of their class in the layout needs no change here.
   */
  @NonNull
  public final View sep;

  @NonNull
  public final View separatorRequiredMargin;

  @NonNull
  public final View slOpenRate;

  @NonNull
  public final View sp1;

  @NonNull
  public final View sp2;

  @NonNull
  public final View sp3;

  @NonNull
  public final View spMargin;

  @NonNull
  public final View spOpenDate;

  @NonNull
  public final View spRollingUntilDate;

  @NonNull
  public final View spSwap;

  @NonNull
  public final LinearLayout summaryClosePl;

  @NonNull
  public final LinearLayout summaryCloseRate;

  /**
   * The same object as rootView, not a separate child: bind casts the root into this field and
   * makes no id lookup for it, so summaryLayout == getRoot() holds for every instance.
   */
  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final LinearLayout summaryMarginDeal;

  @NonNull
  public final CustomTextView summaryMarginTitle;

  @NonNull
  public final CustomTextViewBold summaryMarginValue;

  @NonNull
  public final View takeProfitSeparator;

  @NonNull
  public final CustomTextViewBold ticketSummaryAmountSaved;

  @NonNull
  public final CustomTextViewBold ticketSummaryBuyText;

  /**
   * ImageView, so any click handling or image setting on it goes through the ImageView and View
   * APIs; nothing here attaches listeners.
   */
  @NonNull
  public final ImageView ticketSummaryCloseButton;

  @NonNull
  public final CustomTextViewBold ticketSummaryClosePl;

  @NonNull
  public final CustomTextViewBold ticketSummaryCloseRate;

  @NonNull
  public final CustomTextView ticketSummaryCurrencyPair;

  @NonNull
  public final CustomTextView ticketSummaryDate;

  @NonNull
  public final LinearLayout ticketSummaryDateLayout;

  @NonNull
  public final CustomTextViewBold ticketSummaryDealCancellationFee;

  @NonNull
  public final LinearLayout ticketSummaryDealCancellationLayout;

  @NonNull
  public final CustomTextViewBold ticketSummaryDealCancellationRate;

  @NonNull
  public final CustomTextView ticketSummaryDealRenewalDateText;

  @NonNull
  public final ImageView ticketSummaryDealcancellationIcon;

  @NonNull
  public final View ticketSummaryDealcancellationSaparator;

  @NonNull
  public final CustomTextViewBold ticketSummaryMargin;

  @NonNull
  public final CustomTextViewBold ticketSummaryMarginValue;

  /**
   * Typed as CustomButtonBold; the binding only exposes the button, and setting its click listener
   * is left to the caller.
   */
  @NonNull
  public final CustomButtonBold ticketSummaryOkButton;

  @NonNull
  public final CustomTextViewBold ticketSummaryOpenDateValue;

  @NonNull
  public final CustomTextViewBold ticketSummaryOpenRate;

  @NonNull
  public final CustomTextViewBold ticketSummaryRollingUntilDateValue;

  @NonNull
  public final CustomTextViewBold ticketSummaryRollinguntil;

  @NonNull
  public final LinearLayout ticketSummarySeeMyOpenTradesLayout;

  @NonNull
  public final CustomTextView ticketSummarySeeOpenTrades;

  @NonNull
  public final CustomTextViewBold ticketSummarySellText;

  @NonNull
  public final CustomTextViewBold ticketSummaryStopLoss;

  @NonNull
  public final CustomTextViewBold ticketSummarySwap;

  @NonNull
  public final CustomTextViewBold ticketSummaryTakeProfit;

  /**
   * The only CustomTextViewWithAutoResize field; bind fails with a ClassCastException if the view
   * under ticket_summary_title is of another class.
   */
  @NonNull
  public final CustomTextViewWithAutoResize ticketSummaryTitle;

  @NonNull
  public final CustomTextView ticketSummaryTradeId;

  @NonNull
  public final ImageView ticketSummaryTradingTicketType;

  @NonNull
  public final CustomTextView tvDealCancellationFeeTitle;

  @NonNull
  public final CustomTextView tvDealCancellationRateTitle;

  @NonNull
  public final CustomTextViewBold tvRequiredMarginSummary;

  /**
   * Last field; its position matches the last constructor parameter and the last lookup in bind,
   * and keeping those three orders aligned makes the positional wiring easy to check.
   */
  @NonNull
  public final CustomTextView tvRequiredMarginSummaryTitle;

  /**
   * Private, so bind is the only caller and every instance comes from a successful bind. All
   * parameters are positional and many share a type, so swapping two arguments of the same type in
   * bind's call would still compile and silently store views under the wrong fields.
   */
  private ActivityTicketSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView activitySummaryMargin,
      @NonNull CustomTextView activitySummaryMarginTextView,
      @NonNull CustomTextView activitySummaryOpenDateTitle,
      @NonNull CustomTextView activitySummaryRollingUntilDateTitle,
      @NonNull CustomTextView activitySummaryRollinguntilTextView,
      @NonNull CustomTextView activitySummaryStoplossTextView,
      @NonNull CustomTextView activitySummarySwapsTextView,
      @NonNull CustomTextView activitySummaryTakeProfitTitle,
      @NonNull RelativeLayout activityTicketSummaryClosePl,
      @NonNull RelativeLayout activityTicketSummaryCloseRateLayout,
      @NonNull RelativeLayout activityTicketSummaryDealCancellationFeeLayout,
      @NonNull RelativeLayout activityTicketSummaryDealCancellationLayout,
      @NonNull View activityTicketSummaryOkButtonSeparator,
      @NonNull RelativeLayout activityTicketSummaryOpenRateLayout,
      @NonNull View activityTicketSummaryOpenRateSeparator,
      @NonNull CustomTextViewBold customTextViewBold, @NonNull LinearLayout marginDealSummary,
      @NonNull RelativeLayout marginGuaranteedStopLoss, @NonNull View marginGuaranteedStopLossSp,
      @NonNull CustomTextViewBolder marginGuaranteedStopLossValue,
      @NonNull LinearLayout openRateLayout, @NonNull LinearLayout rlOpenDate,
      @NonNull LinearLayout rlRequiredMarginSummary, @NonNull LinearLayout rlRiskSummary,
      @NonNull LinearLayout rlRollingUntilDate, @NonNull LinearLayout rlStopLoss,
      @NonNull LinearLayout rlSwaps, @NonNull LinearLayout rlTakeProfit,
      @NonNull LinearLayout rollingUntilLayout, @NonNull ScrollView scrollView, @NonNull View sep,
      @NonNull View separatorRequiredMargin, @NonNull View slOpenRate, @NonNull View sp1,
      @NonNull View sp2, @NonNull View sp3, @NonNull View spMargin, @NonNull View spOpenDate,
      @NonNull View spRollingUntilDate, @NonNull View spSwap, @NonNull LinearLayout summaryClosePl,
      @NonNull LinearLayout summaryCloseRate, @NonNull LinearLayout summaryLayout,
      @NonNull LinearLayout summaryMarginDeal, @NonNull CustomTextView summaryMarginTitle,
      @NonNull CustomTextViewBold summaryMarginValue, @NonNull View takeProfitSeparator,
      @NonNull CustomTextViewBold ticketSummaryAmountSaved,
      @NonNull CustomTextViewBold ticketSummaryBuyText,
      @NonNull ImageView ticketSummaryCloseButton,
      @NonNull CustomTextViewBold ticketSummaryClosePl,
      @NonNull CustomTextViewBold ticketSummaryCloseRate,
      @NonNull CustomTextView ticketSummaryCurrencyPair, @NonNull CustomTextView ticketSummaryDate,
      @NonNull LinearLayout ticketSummaryDateLayout,
      @NonNull CustomTextViewBold ticketSummaryDealCancellationFee,
      @NonNull LinearLayout ticketSummaryDealCancellationLayout,
      @NonNull CustomTextViewBold ticketSummaryDealCancellationRate,
      @NonNull CustomTextView ticketSummaryDealRenewalDateText,
      @NonNull ImageView ticketSummaryDealcancellationIcon,
      @NonNull View ticketSummaryDealcancellationSaparator,
      @NonNull CustomTextViewBold ticketSummaryMargin,
      @NonNull CustomTextViewBold ticketSummaryMarginValue,
      @NonNull CustomButtonBold ticketSummaryOkButton,
      @NonNull CustomTextViewBold ticketSummaryOpenDateValue,
      @NonNull CustomTextViewBold ticketSummaryOpenRate,
      @NonNull CustomTextViewBold ticketSummaryRollingUntilDateValue,
      @NonNull CustomTextViewBold ticketSummaryRollinguntil,
      @NonNull LinearLayout ticketSummarySeeMyOpenTradesLayout,
      @NonNull CustomTextView ticketSummarySeeOpenTrades,
      @NonNull CustomTextViewBold ticketSummarySellText,
      @NonNull CustomTextViewBold ticketSummaryStopLoss,
      @NonNull CustomTextViewBold ticketSummarySwap,
      @NonNull CustomTextViewBold ticketSummaryTakeProfit,
      @NonNull CustomTextViewWithAutoResize ticketSummaryTitle,
      @NonNull CustomTextView ticketSummaryTradeId,
      @NonNull ImageView ticketSummaryTradingTicketType,
      @NonNull CustomTextView tvDealCancellationFeeTitle,
      @NonNull CustomTextView tvDealCancellationRateTitle,
      @NonNull CustomTextViewBold tvRequiredMarginSummary,
      @NonNull CustomTextView tvRequiredMarginSummaryTitle) {
    // Plain assignments in declaration order; no view is checked or copied here, so the non-null
    // guarantee rests entirely on the checks in bind.
    this.rootView = rootView;
    this.activitySummaryMargin = activitySummaryMargin;
    this.activitySummaryMarginTextView = activitySummaryMarginTextView;
    this.activitySummaryOpenDateTitle = activitySummaryOpenDateTitle;
    this.activitySummaryRollingUntilDateTitle = activitySummaryRollingUntilDateTitle;
    this.activitySummaryRollinguntilTextView = activitySummaryRollinguntilTextView;
    this.activitySummaryStoplossTextView = activitySummaryStoplossTextView;
    this.activitySummarySwapsTextView = activitySummarySwapsTextView;
    this.activitySummaryTakeProfitTitle = activitySummaryTakeProfitTitle;
    this.activityTicketSummaryClosePl = activityTicketSummaryClosePl;
    this.activityTicketSummaryCloseRateLayout = activityTicketSummaryCloseRateLayout;
    // A wrapped single assignment, not two statements; the field name is long enough to push the
    // value onto the next line.
    this.activityTicketSummaryDealCancellationFeeLayout =
        activityTicketSummaryDealCancellationFeeLayout;
    this.activityTicketSummaryDealCancellationLayout = activityTicketSummaryDealCancellationLayout;
    this.activityTicketSummaryOkButtonSeparator = activityTicketSummaryOkButtonSeparator;
    this.activityTicketSummaryOpenRateLayout = activityTicketSummaryOpenRateLayout;
    this.activityTicketSummaryOpenRateSeparator = activityTicketSummaryOpenRateSeparator;
    // Stores the view found under R.id.customTextViewBold, not a new view of that class.
    this.customTextViewBold = customTextViewBold;
    this.marginDealSummary = marginDealSummary;
    this.marginGuaranteedStopLoss = marginGuaranteedStopLoss;
    this.marginGuaranteedStopLossSp = marginGuaranteedStopLossSp;
    this.marginGuaranteedStopLossValue = marginGuaranteedStopLossValue;
    this.openRateLayout = openRateLayout;
    this.rlOpenDate = rlOpenDate;
    this.rlRequiredMarginSummary = rlRequiredMarginSummary;
    this.rlRiskSummary = rlRiskSummary;
    this.rlRollingUntilDate = rlRollingUntilDate;
    this.rlStopLoss = rlStopLoss;
    this.rlSwaps = rlSwaps;
    this.rlTakeProfit = rlTakeProfit;
    this.rollingUntilLayout = rollingUntilLayout;
    this.scrollView = scrollView;
    this.sep = sep;
    this.separatorRequiredMargin = separatorRequiredMargin;
    this.slOpenRate = slOpenRate;
    this.sp1 = sp1;
    this.sp2 = sp2;
    this.sp3 = sp3;
    this.spMargin = spMargin;
    this.spOpenDate = spOpenDate;
    this.spRollingUntilDate = spRollingUntilDate;
    this.spSwap = spSwap;
    this.summaryClosePl = summaryClosePl;
    this.summaryCloseRate = summaryCloseRate;
    // Receives the same reference as rootView, because bind passes the cast root for both
    // parameters.
    this.summaryLayout = summaryLayout;
    this.summaryMarginDeal = summaryMarginDeal;
    this.summaryMarginTitle = summaryMarginTitle;
    this.summaryMarginValue = summaryMarginValue;
    this.takeProfitSeparator = takeProfitSeparator;
    this.ticketSummaryAmountSaved = ticketSummaryAmountSaved;
    this.ticketSummaryBuyText = ticketSummaryBuyText;
    this.ticketSummaryCloseButton = ticketSummaryCloseButton;
    this.ticketSummaryClosePl = ticketSummaryClosePl;
    this.ticketSummaryCloseRate = ticketSummaryCloseRate;
    this.ticketSummaryCurrencyPair = ticketSummaryCurrencyPair;
    this.ticketSummaryDate = ticketSummaryDate;
    this.ticketSummaryDateLayout = ticketSummaryDateLayout;
    this.ticketSummaryDealCancellationFee = ticketSummaryDealCancellationFee;
    this.ticketSummaryDealCancellationLayout = ticketSummaryDealCancellationLayout;
    this.ticketSummaryDealCancellationRate = ticketSummaryDealCancellationRate;
    this.ticketSummaryDealRenewalDateText = ticketSummaryDealRenewalDateText;
    this.ticketSummaryDealcancellationIcon = ticketSummaryDealcancellationIcon;
    this.ticketSummaryDealcancellationSaparator = ticketSummaryDealcancellationSaparator;
    this.ticketSummaryMargin = ticketSummaryMargin;
    this.ticketSummaryMarginValue = ticketSummaryMarginValue;
    this.ticketSummaryOkButton = ticketSummaryOkButton;
    this.ticketSummaryOpenDateValue = ticketSummaryOpenDateValue;
    this.ticketSummaryOpenRate = ticketSummaryOpenRate;
    this.ticketSummaryRollingUntilDateValue = ticketSummaryRollingUntilDateValue;
    this.ticketSummaryRollinguntil = ticketSummaryRollinguntil;
    this.ticketSummarySeeMyOpenTradesLayout = ticketSummarySeeMyOpenTradesLayout;
    this.ticketSummarySeeOpenTrades = ticketSummarySeeOpenTrades;
    this.ticketSummarySellText = ticketSummarySellText;
    this.ticketSummaryStopLoss = ticketSummaryStopLoss;
    this.ticketSummarySwap = ticketSummarySwap;
    this.ticketSummaryTakeProfit = ticketSummaryTakeProfit;
    this.ticketSummaryTitle = ticketSummaryTitle;
    this.ticketSummaryTradeId = ticketSummaryTradeId;
    this.ticketSummaryTradingTicketType = ticketSummaryTradingTicketType;
    this.tvDealCancellationFeeTitle = tvDealCancellationFeeTitle;
    this.tvDealCancellationRateTitle = tvDealCancellationRateTitle;
    this.tvRequiredMarginSummary = tvRequiredMarginSummary;
    // After this last assignment every field is set; the object has no other state and no further
    // setup step.
    this.tvRequiredMarginSummaryTitle = tvRequiredMarginSummaryTitle;
  }

  /**
   * Satisfies ViewBinding and narrows the return type to LinearLayout, which is safe because the
   * constructor accepts only a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For a tree with no parent, such as an activity's content view: with no parent the inflater has
   * no container to derive the root's layout parameters from.
   */
  @NonNull
  public static ActivityTicketSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Worked case: inflate(inflater) becomes inflate(inflater, null, false), so the tree is built
    // without a parent, the addView branch is skipped, and bind receives the bare root.
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree and binds it in one call. When attachToParent is true the parent must be
   * non-null, because parent.addView is then called on it; with attachToParent false the parent
   * may be null.
   */
  @NonNull
  public static ActivityTicketSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so the inflater returns the layout's own root rather than the
    // parent; when parent is non-null the inflater still uses it to create the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_ticket_summary, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's root whichever way the
    // flag is set, so bind always receives the LinearLayout it casts.
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout parameters set during
      // inflation.
      parent.addView(root);
    }
    // Any missing or mistyped child surfaces here as an exception from bind, after the root has
    // already been added to parent if attachment was requested.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a LinearLayout holding every
   * required id among its descendants. Lookups run in field order and use
   * ViewBindings.findChildViewById, which searches the children of rootView, not rootView itself,
   * so the root's own id is never a lookup target.
   */
  @NonNull
  public static ActivityTicketSummaryBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A labeled block used as a forward jump: break missingId skips straight to the error code
    // after the block, while the normal path leaves only through the return inside it.
    missingId: {
      // id is reassigned before each lookup, so when a break happens it still holds the id that
      // just failed.
      id = R.id.activity_summary_margin;
      // findChildViewById is generic and its return type is inferred from the variable, so a view
      // of the wrong class under this id throws ClassCastException on assignment instead of taking
      // the missing-view path.
      CustomTextView activitySummaryMargin = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant has this id; breaking here leaves every later lookup
      // undone.
      if (activitySummaryMargin == null) {
        break missingId;
      }

      id = R.id.activity_summary_margin_text_view;
      CustomTextView activitySummaryMarginTextView = ViewBindings.findChildViewById(rootView, id);
      if (activitySummaryMarginTextView == null) {
        break missingId;
      }

      id = R.id.activity_summary_open_date_title;
      CustomTextView activitySummaryOpenDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySummaryOpenDateTitle == null) {
        break missingId;
      }

      id = R.id.activity_summary_rolling_until_date_title;
      CustomTextView activitySummaryRollingUntilDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySummaryRollingUntilDateTitle == null) {
        break missingId;
      }

      id = R.id.activity_summary_rollinguntil_text_view;
      CustomTextView activitySummaryRollinguntilTextView = ViewBindings.findChildViewById(rootView, id);
      if (activitySummaryRollinguntilTextView == null) {
        break missingId;
      }

      id = R.id.activity_summary_stoploss_text_view;
      CustomTextView activitySummaryStoplossTextView = ViewBindings.findChildViewById(rootView, id);
      if (activitySummaryStoplossTextView == null) {
        break missingId;
      }

      id = R.id.activity_summary_swaps_text_view;
      CustomTextView activitySummarySwapsTextView = ViewBindings.findChildViewById(rootView, id);
      if (activitySummarySwapsTextView == null) {
        break missingId;
      }

      id = R.id.activity_summary_take_profit_title;
      CustomTextView activitySummaryTakeProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySummaryTakeProfitTitle == null) {
        break missingId;
      }

      // From here some ids resolve to RelativeLayout; the layout must use that class, or a
      // subclass, for these ids.
      id = R.id.activity_ticket_summary_close_pl;
      RelativeLayout activityTicketSummaryClosePl = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketSummaryClosePl == null) {
        break missingId;
      }

      id = R.id.activity_ticket_summary_close_rate_layout;
      RelativeLayout activityTicketSummaryCloseRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketSummaryCloseRateLayout == null) {
        break missingId;
      }

      id = R.id.activity_ticket_summary_deal_cancellation_fee_layout;
      RelativeLayout activityTicketSummaryDealCancellationFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketSummaryDealCancellationFeeLayout == null) {
        break missingId;
      }

      id = R.id.activity_ticket_summary_deal_cancellation_layout;
      RelativeLayout activityTicketSummaryDealCancellationLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketSummaryDealCancellationLayout == null) {
        break missingId;
      }

      // A plain View target accepts any view class, so only absence of this id can fail the check.
      id = R.id.activity_ticket_summary_ok_button_separator;
      View activityTicketSummaryOkButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketSummaryOkButtonSeparator == null) {
        break missingId;
      }

      id = R.id.activity_ticket_summary_open_rate_layout;
      RelativeLayout activityTicketSummaryOpenRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketSummaryOpenRateLayout == null) {
        break missingId;
      }

      id = R.id.activity_ticket_summary_open_rate_separator;
      View activityTicketSummaryOpenRateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketSummaryOpenRateSeparator == null) {
        break missingId;
      }

      // The id text matches the class name, but the lookup goes by resource id like every other
      // step.
      id = R.id.customTextViewBold;
      CustomTextViewBold customTextViewBold = ViewBindings.findChildViewById(rootView, id);
      if (customTextViewBold == null) {
        break missingId;
      }

      id = R.id.margin_deal_summary;
      LinearLayout marginDealSummary = ViewBindings.findChildViewById(rootView, id);
      if (marginDealSummary == null) {
        break missingId;
      }

      id = R.id.margin_guaranteed_stop_loss;
      RelativeLayout marginGuaranteedStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (marginGuaranteedStopLoss == null) {
        break missingId;
      }

      id = R.id.margin_guaranteed_stop_loss_sp;
      View marginGuaranteedStopLossSp = ViewBindings.findChildViewById(rootView, id);
      if (marginGuaranteedStopLossSp == null) {
        break missingId;
      }

      // Expects a CustomTextViewBolder here, unlike most text fields, which are CustomTextView or
      // CustomTextViewBold.
      id = R.id.margin_guaranteed_stop_loss_value;
      CustomTextViewBolder marginGuaranteedStopLossValue = ViewBindings.findChildViewById(rootView, id);
      if (marginGuaranteedStopLossValue == null) {
        break missingId;
      }

      id = R.id.open_rate_layout;
      LinearLayout openRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (openRateLayout == null) {
        break missingId;
      }

      id = R.id.rl_open_date;
      LinearLayout rlOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenDate == null) {
        break missingId;
      }

      id = R.id.rl_required_margin_summary;
      LinearLayout rlRequiredMarginSummary = ViewBindings.findChildViewById(rootView, id);
      if (rlRequiredMarginSummary == null) {
        break missingId;
      }

      id = R.id.rl_risk_summary;
      LinearLayout rlRiskSummary = ViewBindings.findChildViewById(rootView, id);
      if (rlRiskSummary == null) {
        break missingId;
      }

      id = R.id.rl_rolling_until_date;
      LinearLayout rlRollingUntilDate = ViewBindings.findChildViewById(rootView, id);
      if (rlRollingUntilDate == null) {
        break missingId;
      }

      id = R.id.rl_stop_loss;
      LinearLayout rlStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (rlStopLoss == null) {
        break missingId;
      }

      id = R.id.rl_swaps;
      LinearLayout rlSwaps = ViewBindings.findChildViewById(rootView, id);
      if (rlSwaps == null) {
        break missingId;
      }

      id = R.id.rl_take_profit;
      LinearLayout rlTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (rlTakeProfit == null) {
        break missingId;
      }

      id = R.id.rolling_until_layout;
      LinearLayout rollingUntilLayout = ViewBindings.findChildViewById(rootView, id);
      if (rollingUntilLayout == null) {
        break missingId;
      }

      // The scroll container is looked up like any leaf view, so the views after it are found
      // wherever they sit below rootView.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.separator_required_margin;
      View separatorRequiredMargin = ViewBindings.findChildViewById(rootView, id);
      if (separatorRequiredMargin == null) {
        break missingId;
      }

      id = R.id.sl_open_rate;
      View slOpenRate = ViewBindings.findChildViewById(rootView, id);
      if (slOpenRate == null) {
        break missingId;
      }

      // Worked case: if every id before sp2 resolves but the layout has no sp2, this lookup
      // succeeds, the next sets id to R.id.sp2, gets null and breaks, and the thrown message names
      // sp2; sp3 and all later ids go unchecked.
      id = R.id.sp1;
      View sp1 = ViewBindings.findChildViewById(rootView, id);
      if (sp1 == null) {
        break missingId;
      }

      id = R.id.sp2;
      View sp2 = ViewBindings.findChildViewById(rootView, id);
      if (sp2 == null) {
        break missingId;
      }

      id = R.id.sp3;
      View sp3 = ViewBindings.findChildViewById(rootView, id);
      if (sp3 == null) {
        break missingId;
      }

      id = R.id.sp_margin;
      View spMargin = ViewBindings.findChildViewById(rootView, id);
      if (spMargin == null) {
        break missingId;
      }

      id = R.id.sp_open_date;
      View spOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (spOpenDate == null) {
        break missingId;
      }

      id = R.id.sp_rolling_until_date;
      View spRollingUntilDate = ViewBindings.findChildViewById(rootView, id);
      if (spRollingUntilDate == null) {
        break missingId;
      }

      id = R.id.sp_swap;
      View spSwap = ViewBindings.findChildViewById(rootView, id);
      if (spSwap == null) {
        break missingId;
      }

      id = R.id.summary_close_pl;
      LinearLayout summaryClosePl = ViewBindings.findChildViewById(rootView, id);
      if (summaryClosePl == null) {
        break missingId;
      }

      id = R.id.summary_close_rate;
      LinearLayout summaryCloseRate = ViewBindings.findChildViewById(rootView, id);
      if (summaryCloseRate == null) {
        break missingId;
      }

      // Taken from the root, not by id. This cast can fail only with ClassCastException, never
      // through the break path, and id still holds R.id.summary_close_rate from the step before.
      LinearLayout summaryLayout = (LinearLayout) rootView;

      // Lookups go on after the root cast; a failure from here names the id set on this line or a
      // later one.
      id = R.id.summary_margin_deal;
      LinearLayout summaryMarginDeal = ViewBindings.findChildViewById(rootView, id);
      if (summaryMarginDeal == null) {
        break missingId;
      }

      id = R.id.summary_margin_title;
      CustomTextView summaryMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryMarginTitle == null) {
        break missingId;
      }

      id = R.id.summary_margin_value;
      CustomTextViewBold summaryMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (summaryMarginValue == null) {
        break missingId;
      }

      id = R.id.take_profit_separator;
      View takeProfitSeparator = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitSeparator == null) {
        break missingId;
      }

      id = R.id.ticket_summary_amount_saved;
      CustomTextViewBold ticketSummaryAmountSaved = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryAmountSaved == null) {
        break missingId;
      }

      id = R.id.ticket_summary_buy_text;
      CustomTextViewBold ticketSummaryBuyText = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryBuyText == null) {
        break missingId;
      }

      // The close control is an ImageView, so a layout change to a button class would fail this
      // cast.
      id = R.id.ticket_summary_close_button;
      ImageView ticketSummaryCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryCloseButton == null) {
        break missingId;
      }

      id = R.id.ticket_summary_close_pl;
      CustomTextViewBold ticketSummaryClosePl = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryClosePl == null) {
        break missingId;
      }

      id = R.id.ticket_summary_close_rate;
      CustomTextViewBold ticketSummaryCloseRate = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryCloseRate == null) {
        break missingId;
      }

      id = R.id.ticket_summary_currency_pair;
      CustomTextView ticketSummaryCurrencyPair = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryCurrencyPair == null) {
        break missingId;
      }

      id = R.id.ticket_summary_date;
      CustomTextView ticketSummaryDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryDate == null) {
        break missingId;
      }

      id = R.id.ticket_summary_date_layout;
      LinearLayout ticketSummaryDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryDateLayout == null) {
        break missingId;
      }

      id = R.id.ticket_summary_deal_cancellation_fee;
      CustomTextViewBold ticketSummaryDealCancellationFee = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryDealCancellationFee == null) {
        break missingId;
      }

      id = R.id.ticket_summary_deal_cancellation_layout;
      LinearLayout ticketSummaryDealCancellationLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryDealCancellationLayout == null) {
        break missingId;
      }

      id = R.id.ticket_summary_deal_cancellation_rate;
      CustomTextViewBold ticketSummaryDealCancellationRate = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryDealCancellationRate == null) {
        break missingId;
      }

      id = R.id.ticket_summary_deal_renewal_date_text;
      CustomTextView ticketSummaryDealRenewalDateText = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryDealRenewalDateText == null) {
        break missingId;
      }

      id = R.id.ticket_summary_dealcancellation_icon;
      ImageView ticketSummaryDealcancellationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryDealcancellationIcon == null) {
        break missingId;
      }

      id = R.id.ticket_summary_dealcancellation_saparator;
      View ticketSummaryDealcancellationSaparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryDealcancellationSaparator == null) {
        break missingId;
      }

      id = R.id.ticket_summary_margin;
      CustomTextViewBold ticketSummaryMargin = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryMargin == null) {
        break missingId;
      }

      id = R.id.ticket_summary_margin_value;
      CustomTextViewBold ticketSummaryMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryMarginValue == null) {
        break missingId;
      }

      // Must be a CustomButtonBold or a subclass; a plain Button in the layout would fail with
      // ClassCastException here.
      id = R.id.ticket_summary_ok_button;
      CustomButtonBold ticketSummaryOkButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryOkButton == null) {
        break missingId;
      }

      id = R.id.ticket_summary_open_date_value;
      CustomTextViewBold ticketSummaryOpenDateValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryOpenDateValue == null) {
        break missingId;
      }

      id = R.id.ticket_summary_open_rate;
      CustomTextViewBold ticketSummaryOpenRate = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryOpenRate == null) {
        break missingId;
      }

      id = R.id.ticket_summary_rolling_until_date_value;
      CustomTextViewBold ticketSummaryRollingUntilDateValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryRollingUntilDateValue == null) {
        break missingId;
      }

      id = R.id.ticket_summary_rollinguntil;
      CustomTextViewBold ticketSummaryRollinguntil = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryRollinguntil == null) {
        break missingId;
      }

      id = R.id.ticket_summary_see_my_open_trades_layout;
      LinearLayout ticketSummarySeeMyOpenTradesLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummarySeeMyOpenTradesLayout == null) {
        break missingId;
      }

      id = R.id.ticket_summary_see_open_trades;
      CustomTextView ticketSummarySeeOpenTrades = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummarySeeOpenTrades == null) {
        break missingId;
      }

      id = R.id.ticket_summary_sell_text;
      CustomTextViewBold ticketSummarySellText = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummarySellText == null) {
        break missingId;
      }

      id = R.id.ticket_summary_stop_loss;
      CustomTextViewBold ticketSummaryStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryStopLoss == null) {
        break missingId;
      }

      id = R.id.ticket_summary_swap;
      CustomTextViewBold ticketSummarySwap = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummarySwap == null) {
        break missingId;
      }

      id = R.id.ticket_summary_take_profit;
      CustomTextViewBold ticketSummaryTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryTakeProfit == null) {
        break missingId;
      }

      // The title needs the auto-resizing custom text view class; any other TextView type fails
      // the cast.
      id = R.id.ticket_summary_title;
      CustomTextViewWithAutoResize ticketSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryTitle == null) {
        break missingId;
      }

      id = R.id.ticket_summary_trade_id;
      CustomTextView ticketSummaryTradeId = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryTradeId == null) {
        break missingId;
      }

      id = R.id.ticket_summary_trading_ticket_type;
      ImageView ticketSummaryTradingTicketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryTradingTicketType == null) {
        break missingId;
      }

      id = R.id.tv_deal_cancellation_fee_title;
      CustomTextView tvDealCancellationFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealCancellationFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_deal_cancellation_rate_title;
      CustomTextView tvDealCancellationRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealCancellationRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_required_margin_summary;
      CustomTextViewBold tvRequiredMarginSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredMarginSummary == null) {
        break missingId;
      }

      // The last required lookup; getting past it means all ids checked above were found with
      // matching classes.
      id = R.id.tv_required_margin_summary_title;
      CustomTextView tvRequiredMarginSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredMarginSummaryTitle == null) {
        break missingId;
      }

      // Reached only when no break happened, so every argument is non-null. rootView is cast to
      // LinearLayout here for the root field, while summaryLayout carries the same reference cast
      // earlier.
      return new ActivityTicketSummaryBinding((LinearLayout) rootView, activitySummaryMargin,
          activitySummaryMarginTextView, activitySummaryOpenDateTitle,
          activitySummaryRollingUntilDateTitle, activitySummaryRollinguntilTextView,
          activitySummaryStoplossTextView, activitySummarySwapsTextView,
          activitySummaryTakeProfitTitle, activityTicketSummaryClosePl,
          activityTicketSummaryCloseRateLayout, activityTicketSummaryDealCancellationFeeLayout,
          activityTicketSummaryDealCancellationLayout, activityTicketSummaryOkButtonSeparator,
          activityTicketSummaryOpenRateLayout, activityTicketSummaryOpenRateSeparator,
          customTextViewBold, marginDealSummary, marginGuaranteedStopLoss,
          marginGuaranteedStopLossSp, marginGuaranteedStopLossValue, openRateLayout, rlOpenDate,
          rlRequiredMarginSummary, rlRiskSummary, rlRollingUntilDate, rlStopLoss, rlSwaps,
          rlTakeProfit, rollingUntilLayout, scrollView, sep, separatorRequiredMargin, slOpenRate,
          sp1, sp2, sp3, spMargin, spOpenDate, spRollingUntilDate, spSwap, summaryClosePl,
          summaryCloseRate, summaryLayout, summaryMarginDeal, summaryMarginTitle,
          summaryMarginValue, takeProfitSeparator, ticketSummaryAmountSaved, ticketSummaryBuyText,
          ticketSummaryCloseButton, ticketSummaryClosePl, ticketSummaryCloseRate,
          ticketSummaryCurrencyPair, ticketSummaryDate, ticketSummaryDateLayout,
          ticketSummaryDealCancellationFee, ticketSummaryDealCancellationLayout,
          ticketSummaryDealCancellationRate, ticketSummaryDealRenewalDateText,
          ticketSummaryDealcancellationIcon, ticketSummaryDealcancellationSaparator,
          ticketSummaryMargin, ticketSummaryMarginValue, ticketSummaryOkButton,
          ticketSummaryOpenDateValue, ticketSummaryOpenRate, ticketSummaryRollingUntilDateValue,
          ticketSummaryRollinguntil, ticketSummarySeeMyOpenTradesLayout, ticketSummarySeeOpenTrades,
          ticketSummarySellText, ticketSummaryStopLoss, ticketSummarySwap, ticketSummaryTakeProfit,
          ticketSummaryTitle, ticketSummaryTradeId, ticketSummaryTradingTicketType,
          tvDealCancellationFeeTitle, tvDealCancellationRateTitle, tvRequiredMarginSummary,
          tvRequiredMarginSummaryTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, such as one
    // ending in id/sp2, so the error names the missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so callers never get a binding with
    // missing views; the message names only the first missing id, even when more are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
