/*
 * Binds the activity_charts layout's views into one immutable holder. inflate builds the tree and
 * passes its root to bind. bind casts the root to a RelativeLayout, kept as
 * activityTradingTicketRootView. It then looks up fifteen children by id in a fixed order: the web
 * view and its progress layout, profit and loss views, close and modify buttons, title bar,
 * pbCharts, sp1 and the trading ticket container. The first id not found stops binding, and a
 * NullPointerException names it. On success the constructor copies all sixteen views, plus the
 * root, into final fields.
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
import beltanix.easymarkets.com.custom.EmWebView;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize;

public final class ActivityChartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the root cast in bind, not from a lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout activityTradingTicketRootView;

  @NonNull
  public final EmWebView chartsInnerScreenWebview;

  @NonNull
  public final LinearLayout chartsInnerScreenWebviewProgressbar;

  @NonNull
  public final LinearLayout chartsProfitLossBackground;

  @NonNull
  public final ImageView chartsScreenActivityCloseButton;

  @NonNull
  public final CustomTextView chartsScreenActivityIdTextView;

  @NonNull
  public final LinearLayout chartsScreenBottomButtonsLayout;

  @NonNull
  public final CustomButtonBolder chartsScreenCloseDealButton;

  @NonNull
  public final CustomButtonBolder chartsScreenModifyDealButton;

  @NonNull
  public final CustomTextView chartsScreenProfitLossCurrencyTextView;

  @NonNull
  public final CustomTextViewBold chartsScreenProfitLossDealCancellationTimer;

  @NonNull
  public final CustomTextViewWithAutoResize chartsScreenProfitLossPl;

  @NonNull
  public final RelativeLayout chartsScreenTitleBar;

  @NonNull
  public final LinearLayout pbCharts;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View sp1;

  @NonNull
  public final RelativeLayout tradingTicketContainer;

  /**
   * Only bind calls this constructor. Parameters are positional, and several share a type: four
   * LinearLayouts, four RelativeLayouts, two CustomButtonBolder and two CustomTextView. Swapping
   * two of the same type would compile and bind the wrong view.
   */
  private ActivityChartsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityTradingTicketRootView,
      @NonNull EmWebView chartsInnerScreenWebview,
      @NonNull LinearLayout chartsInnerScreenWebviewProgressbar,
      @NonNull LinearLayout chartsProfitLossBackground,
      @NonNull ImageView chartsScreenActivityCloseButton,
      @NonNull CustomTextView chartsScreenActivityIdTextView,
      @NonNull LinearLayout chartsScreenBottomButtonsLayout,
      @NonNull CustomButtonBolder chartsScreenCloseDealButton,
      @NonNull CustomButtonBolder chartsScreenModifyDealButton,
      @NonNull CustomTextView chartsScreenProfitLossCurrencyTextView,
      @NonNull CustomTextViewBold chartsScreenProfitLossDealCancellationTimer,
      @NonNull CustomTextViewWithAutoResize chartsScreenProfitLossPl,
      @NonNull RelativeLayout chartsScreenTitleBar, @NonNull LinearLayout pbCharts,
      @NonNull View sp1, @NonNull RelativeLayout tradingTicketContainer) {
    this.rootView = rootView;
    this.activityTradingTicketRootView = activityTradingTicketRootView;
    this.chartsInnerScreenWebview = chartsInnerScreenWebview;
    this.chartsInnerScreenWebviewProgressbar = chartsInnerScreenWebviewProgressbar;
    this.chartsProfitLossBackground = chartsProfitLossBackground;
    this.chartsScreenActivityCloseButton = chartsScreenActivityCloseButton;
    this.chartsScreenActivityIdTextView = chartsScreenActivityIdTextView;
    this.chartsScreenBottomButtonsLayout = chartsScreenBottomButtonsLayout;
    this.chartsScreenCloseDealButton = chartsScreenCloseDealButton;
    this.chartsScreenModifyDealButton = chartsScreenModifyDealButton;
    this.chartsScreenProfitLossCurrencyTextView = chartsScreenProfitLossCurrencyTextView;
    this.chartsScreenProfitLossDealCancellationTimer = chartsScreenProfitLossDealCancellationTimer;
    this.chartsScreenProfitLossPl = chartsScreenProfitLossPl;
    this.chartsScreenTitleBar = chartsScreenTitleBar;
    this.pbCharts = pbCharts;
    this.sp1 = sp1;
    this.tradingTicketContainer = tradingTicketContainer;
  }

  /**
   * Returns the RelativeLayout type instead of View, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root has no parent until the caller
   * adds it.
   */
  @NonNull
  public static ActivityChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so attaching happens only through addView below. A null
   * parent with attachToParent set to true throws there.
   */
  @NonNull
  public static ActivityChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failed lookup breaks out of the labelled block, skipping every later lookup. Only the first
   * missing id in this order is ever reported.
   */
  @NonNull
  public static ActivityChartsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      // The root's own view, cast and not searched for. A root of any other class fails here with
      // a ClassCastException.
      RelativeLayout activityTradingTicketRootView = (RelativeLayout) rootView;

      id = R.id.charts_inner_screen_webview;
      // The lookup result is assigned as an EmWebView. Any other view class under this id throws a
      // ClassCastException rather than being treated as missing.
      EmWebView chartsInnerScreenWebview = ViewBindings.findChildViewById(rootView, id);
      if (chartsInnerScreenWebview == null) {
        break missingId;
      }

      id = R.id.charts_inner_screen_webview_progressbar;
      LinearLayout chartsInnerScreenWebviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (chartsInnerScreenWebviewProgressbar == null) {
        break missingId;
      }

      id = R.id.charts_profit_loss_background;
      LinearLayout chartsProfitLossBackground = ViewBindings.findChildViewById(rootView, id);
      if (chartsProfitLossBackground == null) {
        break missingId;
      }

      id = R.id.charts_screen_activity_close_button;
      ImageView chartsScreenActivityCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (chartsScreenActivityCloseButton == null) {
        break missingId;
      }

      id = R.id.charts_screen_activity_id_textView;
      CustomTextView chartsScreenActivityIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (chartsScreenActivityIdTextView == null) {
        break missingId;
      }

      id = R.id.charts_screen_bottom_buttons_layout;
      LinearLayout chartsScreenBottomButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartsScreenBottomButtonsLayout == null) {
        break missingId;
      }

      id = R.id.charts_screen_close_deal_button;
      CustomButtonBolder chartsScreenCloseDealButton = ViewBindings.findChildViewById(rootView, id);
      if (chartsScreenCloseDealButton == null) {
        break missingId;
      }

      id = R.id.charts_screen_modify_deal_button;
      CustomButtonBolder chartsScreenModifyDealButton = ViewBindings.findChildViewById(rootView, id);
      if (chartsScreenModifyDealButton == null) {
        break missingId;
      }

      id = R.id.charts_screen_profit_loss_currency_text_view;
      CustomTextView chartsScreenProfitLossCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (chartsScreenProfitLossCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.charts_screen_profit_loss_deal_cancellation_timer;
      CustomTextViewBold chartsScreenProfitLossDealCancellationTimer = ViewBindings.findChildViewById(rootView, id);
      if (chartsScreenProfitLossDealCancellationTimer == null) {
        break missingId;
      }

      id = R.id.charts_screen_profit_loss_pl;
      CustomTextViewWithAutoResize chartsScreenProfitLossPl = ViewBindings.findChildViewById(rootView, id);
      if (chartsScreenProfitLossPl == null) {
        break missingId;
      }

      id = R.id.charts_screen_title_bar;
      RelativeLayout chartsScreenTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chartsScreenTitleBar == null) {
        break missingId;
      }

      id = R.id.pb_charts;
      LinearLayout pbCharts = ViewBindings.findChildViewById(rootView, id);
      if (pbCharts == null) {
        break missingId;
      }

      id = R.id.sp1;
      // Only the null check applies here, since the declared type is View.
      View sp1 = ViewBindings.findChildViewById(rootView, id);
      if (sp1 == null) {
        break missingId;
      }

      id = R.id.trading_ticket_container;
      RelativeLayout tradingTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketContainer == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Types alone do not catch a
      // mix-up between same-typed views such as chartsScreenCloseDealButton and
      // chartsScreenModifyDealButton.
      return new ActivityChartsBinding((RelativeLayout) rootView, activityTradingTicketRootView,
          chartsInnerScreenWebview, chartsInnerScreenWebviewProgressbar, chartsProfitLossBackground,
          chartsScreenActivityCloseButton, chartsScreenActivityIdTextView,
          chartsScreenBottomButtonsLayout, chartsScreenCloseDealButton,
          chartsScreenModifyDealButton, chartsScreenProfitLossCurrencyTextView,
          chartsScreenProfitLossDealCancellationTimer, chartsScreenProfitLossPl,
          chartsScreenTitleBar, pbCharts, sp1, tradingTicketContainer);
    }
    // If all views but trading_ticket_container are found, id holds R.id.trading_ticket_container.
    // The message is the fixed prefix followed by that name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
