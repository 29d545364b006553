/*
 * Binds the views of the activity_trading_ticket_legacy layout to typed, final fields so callers
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind resolves every required child by its resource id in a fixed sequence. Only when all are
 * found does it call the private constructor, so an instance never exists with a missing view. The
 * first id that resolves to null stops the sequence and is reported by resource name in a
 * NullPointerException, and the root itself must be a RelativeLayout.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.EmWebView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.RotateLayout;
import beltanix.easymarkets.com.custom.customviews.UnswipableViewPager;

/**
 * Holds one reference per required view. All are final and set once in the constructor, so the
 * object reflects the view tree as it was at bind time and never queries it again.
 */
public final class ActivityTradingTicketLegacyBinding implements ViewBinding {
  /**
   * The inflated or supplied root, returned by getRoot. It is the same object as
   * activityTradingTicketRootView, because bind fills both from the one root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityContainer;

  @NonNull
  public final ImageButton activityTradingTicketBalanceWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketBalanceWebviewTitle;

  @NonNull
  public final ImageButton activityTradingTicketCalendarWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketCalendarWebviewTitle;

  @NonNull
  public final ImageButton activityTradingTicketChartsWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketChartsWebviewTitle;

  @NonNull
  public final RotateLayout activityTradingTicketFullscreenChartsLayout;

  @NonNull
  public final ImageButton activityTradingTicketNewsWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketNewsWebviewTitle;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it refers to the same
   * object as rootView and exists as a public handle on the root.
   */
  @NonNull
  public final RelativeLayout activityTradingTicketRootView;

  @NonNull
  public final ImageButton activityTradingTicketTechnicalsWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketTechnicalsWebviewTitle;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageButton bottomBarBalanceStatus;

  @NonNull
  public final ImageButton bottomBarCalendar;

  @NonNull
  public final ImageButton bottomBarGraph;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final ImageButton bottomBarNews;

  @NonNull
  public final ImageButton bottomBarTradingSignals;

  @NonNull
  public final RelativeLayout rlOpenWallet;

  @NonNull
  public final RelativeLayout topbarLayout;

  /**
   * One of four EmWebView fields (calendar, graph, news, technicals), each resolved independently
   * by its own id. A layout lacking any one of them makes bind throw rather than leave the field
   * null.
   */
  @NonNull
  public final EmWebView tradingTicketActivityCalendarWebView;

  /**
   * Typed LinearLayout, so the assignment in bind requires the view at this id to be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout tradingTicketActivityChartWebviewProgressBar;

  @NonNull
  public final EmWebView tradingTicketActivityGraphWebView;

  /**
   * Typed as plain View, so bind accepts any view class at this id; only its presence is required.
   */
  @NonNull
  public final View tradingTicketActivityInsideViewerAndButtonsSeparator;

  @NonNull
  public final EmWebView tradingTicketActivityNewsWebView;

  @NonNull
  public final EmWebView tradingTicketActivityTechnicalsWebView;

  @NonNull
  public final UnswipableViewPager tradingTicketActivityViewPager;

  @NonNull
  public final RelativeLayout tradingTicketBalanceContainer;

  @NonNull
  public final LinearLayout tradingTicketButtonsLayoutContainer;

  @NonNull
  public final RelativeLayout tradingTicketCalendarContainer;

  @NonNull
  public final RelativeLayout tradingTicketChartsContainer;

  @NonNull
  public final LinearLayout tradingTicketContainer;

  @NonNull
  public final RelativeLayout tradingTicketNewsContainer;

  @NonNull
  public final RelativeLayout tradingTicketTechnicalsContainer;

  @NonNull
  public final RelativeLayout webViewContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself performs no checks and only stores the references it is given.
   */
  private ActivityTradingTicketLegacyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityContainer,
      @NonNull ImageButton activityTradingTicketBalanceWebviewDownButton,
      @NonNull CustomTextViewBolder activityTradingTicketBalanceWebviewTitle,
      @NonNull ImageButton activityTradingTicketCalendarWebviewDownButton,
      @NonNull CustomTextViewBolder activityTradingTicketCalendarWebviewTitle,
      @NonNull ImageButton activityTradingTicketChartsWebviewDownButton,
      @NonNull CustomTextViewBolder activityTradingTicketChartsWebviewTitle,
      @NonNull RotateLayout activityTradingTicketFullscreenChartsLayout,
      @NonNull ImageButton activityTradingTicketNewsWebviewDownButton,
      @NonNull CustomTextViewBolder activityTradingTicketNewsWebviewTitle,
      @NonNull RelativeLayout activityTradingTicketRootView,
      @NonNull ImageButton activityTradingTicketTechnicalsWebviewDownButton,
      @NonNull CustomTextViewBolder activityTradingTicketTechnicalsWebviewTitle,
      @NonNull ImageView backButton, @NonNull ImageButton bottomBarBalanceStatus,
      @NonNull ImageButton bottomBarCalendar, @NonNull ImageButton bottomBarGraph,
      @NonNull LinearLayout bottomBarLayout, @NonNull ImageButton bottomBarNews,
      @NonNull ImageButton bottomBarTradingSignals, @NonNull RelativeLayout rlOpenWallet,
      @NonNull RelativeLayout topbarLayout,
      @NonNull EmWebView tradingTicketActivityCalendarWebView,
      @NonNull LinearLayout tradingTicketActivityChartWebviewProgressBar,
      @NonNull EmWebView tradingTicketActivityGraphWebView,
      @NonNull View tradingTicketActivityInsideViewerAndButtonsSeparator,
      @NonNull EmWebView tradingTicketActivityNewsWebView,
      @NonNull EmWebView tradingTicketActivityTechnicalsWebView,
      @NonNull UnswipableViewPager tradingTicketActivityViewPager,
      @NonNull RelativeLayout tradingTicketBalanceContainer,
      @NonNull LinearLayout tradingTicketButtonsLayoutContainer,
      @NonNull RelativeLayout tradingTicketCalendarContainer,
      @NonNull RelativeLayout tradingTicketChartsContainer,
      @NonNull LinearLayout tradingTicketContainer,
      @NonNull RelativeLayout tradingTicketNewsContainer,
      @NonNull RelativeLayout tradingTicketTechnicalsContainer,
      @NonNull RelativeLayout webViewContainer) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.activityTradingTicketBalanceWebviewDownButton = activityTradingTicketBalanceWebviewDownButton;
    this.activityTradingTicketBalanceWebviewTitle = activityTradingTicketBalanceWebviewTitle;
    this.activityTradingTicketCalendarWebviewDownButton = activityTradingTicketCalendarWebviewDownButton;
    this.activityTradingTicketCalendarWebviewTitle = activityTradingTicketCalendarWebviewTitle;
    this.activityTradingTicketChartsWebviewDownButton = activityTradingTicketChartsWebviewDownButton;
    this.activityTradingTicketChartsWebviewTitle = activityTradingTicketChartsWebviewTitle;
    this.activityTradingTicketFullscreenChartsLayout = activityTradingTicketFullscreenChartsLayout;
    this.activityTradingTicketNewsWebviewDownButton = activityTradingTicketNewsWebviewDownButton;
    this.activityTradingTicketNewsWebviewTitle = activityTradingTicketNewsWebviewTitle;
    this.activityTradingTicketRootView = activityTradingTicketRootView;
    this.activityTradingTicketTechnicalsWebviewDownButton = activityTradingTicketTechnicalsWebviewDownButton;
    this.activityTradingTicketTechnicalsWebviewTitle = activityTradingTicketTechnicalsWebviewTitle;
    this.backButton = backButton;
    this.bottomBarBalanceStatus = bottomBarBalanceStatus;
    this.bottomBarCalendar = bottomBarCalendar;
    this.bottomBarGraph = bottomBarGraph;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomBarNews = bottomBarNews;
    this.bottomBarTradingSignals = bottomBarTradingSignals;
    this.rlOpenWallet = rlOpenWallet;
    this.topbarLayout = topbarLayout;
    this.tradingTicketActivityCalendarWebView = tradingTicketActivityCalendarWebView;
    this.tradingTicketActivityChartWebviewProgressBar = tradingTicketActivityChartWebviewProgressBar;
    this.tradingTicketActivityGraphWebView = tradingTicketActivityGraphWebView;
    this.tradingTicketActivityInsideViewerAndButtonsSeparator = tradingTicketActivityInsideViewerAndButtonsSeparator;
    this.tradingTicketActivityNewsWebView = tradingTicketActivityNewsWebView;
    this.tradingTicketActivityTechnicalsWebView = tradingTicketActivityTechnicalsWebView;
    this.tradingTicketActivityViewPager = tradingTicketActivityViewPager;
    this.tradingTicketBalanceContainer = tradingTicketBalanceContainer;
    this.tradingTicketButtonsLayoutContainer = tradingTicketButtonsLayoutContainer;
    this.tradingTicketCalendarContainer = tradingTicketCalendarContainer;
    this.tradingTicketChartsContainer = tradingTicketChartsContainer;
    this.tradingTicketContainer = tradingTicketContainer;
    this.tradingTicketNewsContainer = tradingTicketNewsContainer;
    this.tradingTicketTechnicalsContainer = tradingTicketTechnicalsContainer;
    this.webViewContainer = webViewContainer;
  }

  /**
   * Declares RelativeLayout instead of View as the return type, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityTradingTicketLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradingTicketLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that, when a parent is given, it only supplies layout
    // parameters and inflate returns the inflated root rather than the parent. Attaching is then
    // done explicitly below, which keeps the returned view the same in both cases.
    View root = inflater.inflate(R.layout.activity_trading_ticket_legacy, parent, false);
    // Precondition: attachToParent set to true requires a non-null parent, because parent.addView
    // is called directly. For example, inflate(inflater, null, true) fails here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root has already been added
    // to the parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Entry point for callers that already hold an inflated root. Every lookup searches beneath
   * rootView, so views outside that subtree are never matched.
   */
  @NonNull
  public static ActivityTradingTicketLegacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // The labeled block acts as a single failure exit. Any null lookup breaks out to the shared
    // error code after the block, and the only way to leave the block normally is the return at
    // its end.
    missingId: {
      // id is overwritten before each lookup, so at a break it holds exactly the id that failed.
      // Moving these assignments after the lookups would report the wrong name.
      id = R.id.activity_container;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view at this id of an incompatible class fails with ClassCastException here instead of
      // taking the break.
      LinearLayout activityContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityContainer == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_balance_webview_down_button;
      ImageButton activityTradingTicketBalanceWebviewDownButton = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketBalanceWebviewDownButton == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_balance_webview_title;
      CustomTextViewBolder activityTradingTicketBalanceWebviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketBalanceWebviewTitle == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_calendar_webview_down_button;
      ImageButton activityTradingTicketCalendarWebviewDownButton = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketCalendarWebviewDownButton == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_calendar_webview_title;
      CustomTextViewBolder activityTradingTicketCalendarWebviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketCalendarWebviewTitle == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_charts_webview_down_button;
      ImageButton activityTradingTicketChartsWebviewDownButton = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketChartsWebviewDownButton == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_charts_webview_title;
      CustomTextViewBolder activityTradingTicketChartsWebviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketChartsWebviewTitle == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_fullscreen_charts_layout;
      RotateLayout activityTradingTicketFullscreenChartsLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketFullscreenChartsLayout == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_news_webview_down_button;
      ImageButton activityTradingTicketNewsWebviewDownButton = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketNewsWebviewDownButton == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_news_webview_title;
      CustomTextViewBolder activityTradingTicketNewsWebviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketNewsWebviewTitle == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no null check, and the cast throws
      // ClassCastException if the root is not a RelativeLayout. Because it sits between lookups, a
      // missing view among the ten lookups above is reported before this cast is ever reached.
      RelativeLayout activityTradingTicketRootView = (RelativeLayout) rootView;

      id = R.id.activity_trading_ticket_technicals_webview_down_button;
      ImageButton activityTradingTicketTechnicalsWebviewDownButton = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketTechnicalsWebviewDownButton == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_technicals_webview_title;
      CustomTextViewBolder activityTradingTicketTechnicalsWebviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketTechnicalsWebviewTitle == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_bar_balance_status;
      ImageButton bottomBarBalanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBalanceStatus == null) {
        break missingId;
      }

      id = R.id.bottom_bar_calendar;
      ImageButton bottomBarCalendar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarCalendar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_graph;
      ImageButton bottomBarGraph = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarGraph == null) {
        break missingId;
      }

      id = R.id.bottomBarLayout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar_news;
      ImageButton bottomBarNews = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarNews == null) {
        break missingId;
      }

      id = R.id.bottom_bar_trading_signals;
      ImageButton bottomBarTradingSignals = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarTradingSignals == null) {
        break missingId;
      }

      id = R.id.rl_open_wallet;
      RelativeLayout rlOpenWallet = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenWallet == null) {
        break missingId;
      }

      id = R.id.topbarLayout;
      RelativeLayout topbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topbarLayout == null) {
        break missingId;
      }

      // The four web view ids end in an upper-case WebView suffix, unlike most other ids. Each
      // R.id reference must match the layout's id exactly, so renaming an id there means changing
      // the matching reference here.
      id = R.id.trading_ticket_activity_calendar_WebView;
      EmWebView tradingTicketActivityCalendarWebView = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketActivityCalendarWebView == null) {
        break missingId;
      }

      id = R.id.trading_ticket_activity_chart_webview_progress_bar;
      LinearLayout tradingTicketActivityChartWebviewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketActivityChartWebviewProgressBar == null) {
        break missingId;
      }

      id = R.id.trading_ticket_activity_graph_WebView;
      EmWebView tradingTicketActivityGraphWebView = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketActivityGraphWebView == null) {
        break missingId;
      }

      id = R.id.trading_ticket_activity_inside_viewer_and_buttons_separator;
      View tradingTicketActivityInsideViewerAndButtonsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketActivityInsideViewerAndButtonsSeparator == null) {
        break missingId;
      }

      id = R.id.trading_ticket_activity_news_WebView;
      EmWebView tradingTicketActivityNewsWebView = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketActivityNewsWebView == null) {
        break missingId;
      }

      id = R.id.trading_ticket_activity_technicals_WebView;
      EmWebView tradingTicketActivityTechnicalsWebView = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketActivityTechnicalsWebView == null) {
        break missingId;
      }

      id = R.id.trading_ticket_activity_view_pager;
      UnswipableViewPager tradingTicketActivityViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketActivityViewPager == null) {
        break missingId;
      }

      id = R.id.trading_ticket_balance_container;
      RelativeLayout tradingTicketBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketBalanceContainer == null) {
        break missingId;
      }

      id = R.id.trading_ticket_buttons_layout_container;
      LinearLayout tradingTicketButtonsLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketButtonsLayoutContainer == null) {
        break missingId;
      }

      id = R.id.trading_ticket_calendar_container;
      RelativeLayout tradingTicketCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketCalendarContainer == null) {
        break missingId;
      }

      id = R.id.trading_ticket_charts_container;
      RelativeLayout tradingTicketChartsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketChartsContainer == null) {
        break missingId;
      }

      id = R.id.trading_ticket_container;
      LinearLayout tradingTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketContainer == null) {
        break missingId;
      }

      id = R.id.trading_ticket_news_container;
      RelativeLayout tradingTicketNewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketNewsContainer == null) {
        break missingId;
      }

      id = R.id.trading_ticket_technicals_container;
      RelativeLayout tradingTicketTechnicalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketTechnicalsContainer == null) {
        break missingId;
      }

      // Last of the thirty-six lookups. Reaching the return below means every looked-up view is
      // non-null.
      id = R.id.webViewContainer;
      RelativeLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root is cast again here for the private rootView field; both casts act on the same
      // object. Arguments must follow the constructor's parameter order exactly, because many
      // parameters share a type and a swapped pair would still compile.
      return new ActivityTradingTicketLegacyBinding((RelativeLayout) rootView, activityContainer,
          activityTradingTicketBalanceWebviewDownButton, activityTradingTicketBalanceWebviewTitle,
          activityTradingTicketCalendarWebviewDownButton, activityTradingTicketCalendarWebviewTitle,
          activityTradingTicketChartsWebviewDownButton, activityTradingTicketChartsWebviewTitle,
          activityTradingTicketFullscreenChartsLayout,
          activityTradingTicketNewsWebviewDownButton, activityTradingTicketNewsWebviewTitle,
          activityTradingTicketRootView, activityTradingTicketTechnicalsWebviewDownButton,
          activityTradingTicketTechnicalsWebviewTitle, backButton, bottomBarBalanceStatus,
          bottomBarCalendar, bottomBarGraph, bottomBarLayout, bottomBarNews,
          bottomBarTradingSignals, rlOpenWallet, topbarLayout,
          tradingTicketActivityCalendarWebView, tradingTicketActivityChartWebviewProgressBar,
          tradingTicketActivityGraphWebView, tradingTicketActivityInsideViewerAndButtonsSeparator,
          tradingTicketActivityNewsWebView, tradingTicketActivityTechnicalsWebView,
          tradingTicketActivityViewPager, tradingTicketBalanceContainer,
          tradingTicketButtonsLayoutContainer, tradingTicketCalendarContainer,
          tradingTicketChartsContainer, tradingTicketContainer, tradingTicketNewsContainer,
          tradingTicketTechnicalsContainer, webViewContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name (package, type and entry) for the message, and itself throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, makes a layout that no longer matches these ids fail
    // at bind time instead of later when a field is used. Only the first missing id in the
    // sequence is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
