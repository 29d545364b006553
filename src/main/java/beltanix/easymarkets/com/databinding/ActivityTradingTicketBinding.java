/*
 * Builds the activity_trading_ticket layout, or takes an already built tree, and exposes its
 * required child views as typed final fields. inflate creates the view tree and hands its root to
 * bind. bind looks up every required id in a fixed order, stores each view in a typed local and
 * passes them all to the private constructor. If any id is absent, bind throws instead of
 * returning an object with null fields, so a built instance has every field set. Nothing is shared
 * between instances; each bind call does fresh lookups and returns a new object.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.EMReplaceableWebView;
import beltanix.easymarkets.com.custom.EmWebView;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.RotateLayout;
import beltanix.easymarkets.com.custom.customviews.UnswipableViewPager;

/**
 * Instances come only from the static inflate and bind methods, because the constructor is
 * private. Every field is final and is assigned once, so a binding always refers to the same views
 * it was built with.
 */
public final class ActivityTradingTicketBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to RelativeLayout. getRoot returns it, and it is the same object
   * as activityTradingTicketRootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout and, in the next field, an AppCompatImageView. bind checks these two ids before
   * all others, so if both were absent the error would name only action_show_expiration_dates.
   */
  @NonNull
  public final FrameLayout actionShowExpirationDates;

  @NonNull
  public final AppCompatImageView actionShowExpirationDatesIv;

  /**
   * The balance group has a container, a down button and a title, but no web view field. The
   * calendar, charts, news and technicals groups below each include a web view.
   */
  @NonNull
  public final RelativeLayout activityTradingTicketBalanceContainer;

  @NonNull
  public final ImageButton activityTradingTicketBalanceWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketBalanceWebviewTitle;

  /**
   * The calendar fields follow a container, EmWebView, down button and title pattern. The charts
   * and news groups repeat the same four types.
   */
  @NonNull
  public final RelativeLayout activityTradingTicketCalendarContainer;

  @NonNull
  public final EmWebView activityTradingTicketCalendarWebview;

  @NonNull
  public final ImageButton activityTradingTicketCalendarWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketCalendarWebviewTitle;

  /**
   * Although the name suggests a progress bar, this field is declared as a LinearLayout. Only
   * LinearLayout and View methods are reachable through it without a cast.
   */
  @NonNull
  public final LinearLayout activityTradingTicketChartWebviewProgressBar;

  @NonNull
  public final RelativeLayout activityTradingTicketChartsContainer;

  @NonNull
  public final EmWebView activityTradingTicketChartsWebview;

  @NonNull
  public final ImageButton activityTradingTicketChartsWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketChartsWebviewTitle;

  @NonNull
  public final ImageView activityTradingTicketClose;

  @NonNull
  public final LinearLayout activityTradingTicketContainer;

  /**
   * bind assigns the found view to a RotateLayout local. If the layout declared this id with
   * another class, bind would fail with ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final RotateLayout activityTradingTicketFullscreenChartsLayout;

  @NonNull
  public final RelativeLayout activityTradingTicketNewsContainer;

  @NonNull
  public final EmWebView activityTradingTicketNewsWebview;

  @NonNull
  public final ImageButton activityTradingTicketNewsWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketNewsWebviewTitle;

  /**
   * This view is not looked up by id. It is the root itself, so it is the same instance as
   * rootView and as the value getRoot returns.
   */
  @NonNull
  public final RelativeLayout activityTradingTicketRootView;

  /**
   * Declared as EMReplaceableWebView, a different class from the EmWebView used by the calendar,
   * charts and news groups. The layout must use a matching class for this id, or the typed
   * assignment in bind fails.
   */
  @NonNull
  public final EMReplaceableWebView activityTradingTicketTechnicalsWebview;

  @NonNull
  public final RelativeLayout activityTradingTicketTechnicalsWebviewContainer;

  @NonNull
  public final ImageButton activityTradingTicketTechnicalsWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketTechnicalsWebviewTitle;

  @NonNull
  public final UnswipableViewPager activityTradingTicketViewPager;

  @NonNull
  public final LinearLayout activityTradingTicketViewPagerWrapper;

  @NonNull
  public final RelativeLayout activityTradingTicketWebviewContainer;

  /**
   * These five ImageButtons are looked up one by one under their own ids. They are not read from
   * bottomBarLayout's children, so their order inside that layout does not matter here.
   */
  @NonNull
  public final ImageButton bottomBarBalanceStatus;

  @NonNull
  public final ImageButton bottomBarCalendar;

  @NonNull
  public final ImageButton bottomBarCharts;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final ImageButton bottomBarNews;

  @NonNull
  public final ImageButton bottomBarTradingSignals;

  /**
   * generalLoader is a LinearLayout found under general_loader. moduleGeneralLoader is a separate
   * lookup under module_general_loader; neither field depends on the other.
   */
  @NonNull
  public final LinearLayout generalLoader;

  @NonNull
  public final ImageView mainItemFavorites;

  /**
   * This field holds a nested binding object built from the view with id module_general_loader,
   * not that view itself.
   */
  @NonNull
  public final ModuleGeneralLoaderBinding moduleGeneralLoader;

  @NonNull
  public final RelativeLayout rlOpenWallet;

  /**
   * rlTopView and topbarLayout, like bottomBarLayout, use camelCase ids in R.id while most other
   * ids are snake_case. An id renamed in the layout must keep the exact spelling used in bind.
   */
  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final RelativeLayout topbarLayout;

  @NonNull
  public final View tradingTicketActivityInsideViewerAndButtonsSeparator;

  /**
   * Two distinct LinearLayouts, found under trading_ticket_buttons_layout_container and
   * trading_ticket_buttons_layout_container2.
   */
  @NonNull
  public final LinearLayout tradingTicketButtonsLayoutContainer;

  @NonNull
  public final LinearLayout tradingTicketButtonsLayoutContainer2;

  /**
   * A CustomTextView, while the panel titles above are CustomTextViewBolder. The two classes are
   * not interchangeable for these fields.
   */
  @NonNull
  public final CustomTextView viewTicketCurrencyViewPairTitle;

  /**
   * Only bind calls this constructor. Many parameters share a type: seven ImageButtons, ten
   * RelativeLayouts and three EmWebViews. Swapping two same-typed arguments at the call in bind
   * would still compile but would silently attach the wrong view to a field. The argument order
   * there must therefore follow this parameter order exactly.
   */
  private ActivityTradingTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionShowExpirationDates,
      @NonNull AppCompatImageView actionShowExpirationDatesIv,
      @NonNull RelativeLayout activityTradingTicketBalanceContainer,
      @NonNull ImageButton activityTradingTicketBalanceWebviewDownButton,
      @NonNull CustomTextViewBolder activityTradingTicketBalanceWebviewTitle,
      @NonNull RelativeLayout activityTradingTicketCalendarContainer,
      @NonNull EmWebView activityTradingTicketCalendarWebview,
      @NonNull ImageButton activityTradingTicketCalendarWebviewDownButton,
      @NonNull CustomTextViewBolder activityTradingTicketCalendarWebviewTitle,
      @NonNull LinearLayout activityTradingTicketChartWebviewProgressBar,
      @NonNull RelativeLayout activityTradingTicketChartsContainer,
      @NonNull EmWebView activityTradingTicketChartsWebview,
      @NonNull ImageButton activityTradingTicketChartsWebviewDownButton,
      @NonNull CustomTextViewBolder activityTradingTicketChartsWebviewTitle,
      @NonNull ImageView activityTradingTicketClose,
      @NonNull LinearLayout activityTradingTicketContainer,
      @NonNull RotateLayout activityTradingTicketFullscreenChartsLayout,
      @NonNull RelativeLayout activityTradingTicketNewsContainer,
      @NonNull EmWebView activityTradingTicketNewsWebview,
      @NonNull ImageButton activityTradingTicketNewsWebviewDownButton,
      @NonNull CustomTextViewBolder activityTradingTicketNewsWebviewTitle,
      @NonNull RelativeLayout activityTradingTicketRootView,
      @NonNull EMReplaceableWebView activityTradingTicketTechnicalsWebview,
      @NonNull RelativeLayout activityTradingTicketTechnicalsWebviewContainer,
      @NonNull ImageButton activityTradingTicketTechnicalsWebviewDownButton,
      @NonNull CustomTextViewBolder activityTradingTicketTechnicalsWebviewTitle,
      @NonNull UnswipableViewPager activityTradingTicketViewPager,
      @NonNull LinearLayout activityTradingTicketViewPagerWrapper,
      @NonNull RelativeLayout activityTradingTicketWebviewContainer,
      @NonNull ImageButton bottomBarBalanceStatus, @NonNull ImageButton bottomBarCalendar,
      @NonNull ImageButton bottomBarCharts, @NonNull LinearLayout bottomBarLayout,
      @NonNull ImageButton bottomBarNews, @NonNull ImageButton bottomBarTradingSignals,
      @NonNull LinearLayout generalLoader, @NonNull ImageView mainItemFavorites,
      @NonNull ModuleGeneralLoaderBinding moduleGeneralLoader,
      @NonNull RelativeLayout rlOpenWallet, @NonNull RelativeLayout rlTopView,
      @NonNull RelativeLayout topbarLayout,
      @NonNull View tradingTicketActivityInsideViewerAndButtonsSeparator,
      @NonNull LinearLayout tradingTicketButtonsLayoutContainer,
      @NonNull LinearLayout tradingTicketButtonsLayoutContainer2,
      @NonNull CustomTextView viewTicketCurrencyViewPairTitle) {
    // The constructor only stores what it receives and does no null checks. androidx @NonNull is
    // not enforced at run time, so the non-null guarantee comes entirely from the checks in bind.
    this.rootView = rootView;
    this.actionShowExpirationDates = actionShowExpirationDates;
    this.actionShowExpirationDatesIv = actionShowExpirationDatesIv;
    this.activityTradingTicketBalanceContainer = activityTradingTicketBalanceContainer;
    this.activityTradingTicketBalanceWebviewDownButton = activityTradingTicketBalanceWebviewDownButton;
    this.activityTradingTicketBalanceWebviewTitle = activityTradingTicketBalanceWebviewTitle;
    this.activityTradingTicketCalendarContainer = activityTradingTicketCalendarContainer;
    this.activityTradingTicketCalendarWebview = activityTradingTicketCalendarWebview;
    this.activityTradingTicketCalendarWebviewDownButton = activityTradingTicketCalendarWebviewDownButton;
    this.activityTradingTicketCalendarWebviewTitle = activityTradingTicketCalendarWebviewTitle;
    this.activityTradingTicketChartWebviewProgressBar = activityTradingTicketChartWebviewProgressBar;
    this.activityTradingTicketChartsContainer = activityTradingTicketChartsContainer;
    this.activityTradingTicketChartsWebview = activityTradingTicketChartsWebview;
    this.activityTradingTicketChartsWebviewDownButton = activityTradingTicketChartsWebviewDownButton;
    this.activityTradingTicketChartsWebviewTitle = activityTradingTicketChartsWebviewTitle;
    this.activityTradingTicketClose = activityTradingTicketClose;
    this.activityTradingTicketContainer = activityTradingTicketContainer;
    this.activityTradingTicketFullscreenChartsLayout = activityTradingTicketFullscreenChartsLayout;
    this.activityTradingTicketNewsContainer = activityTradingTicketNewsContainer;
    this.activityTradingTicketNewsWebview = activityTradingTicketNewsWebview;
    this.activityTradingTicketNewsWebviewDownButton = activityTradingTicketNewsWebviewDownButton;
    this.activityTradingTicketNewsWebviewTitle = activityTradingTicketNewsWebviewTitle;
    this.activityTradingTicketRootView = activityTradingTicketRootView;
    this.activityTradingTicketTechnicalsWebview = activityTradingTicketTechnicalsWebview;
    this.activityTradingTicketTechnicalsWebviewContainer = activityTradingTicketTechnicalsWebviewContainer;
    this.activityTradingTicketTechnicalsWebviewDownButton = activityTradingTicketTechnicalsWebviewDownButton;
    this.activityTradingTicketTechnicalsWebviewTitle = activityTradingTicketTechnicalsWebviewTitle;
    this.activityTradingTicketViewPager = activityTradingTicketViewPager;
    this.activityTradingTicketViewPagerWrapper = activityTradingTicketViewPagerWrapper;
    this.activityTradingTicketWebviewContainer = activityTradingTicketWebviewContainer;
    this.bottomBarBalanceStatus = bottomBarBalanceStatus;
    this.bottomBarCalendar = bottomBarCalendar;
    this.bottomBarCharts = bottomBarCharts;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomBarNews = bottomBarNews;
    this.bottomBarTradingSignals = bottomBarTradingSignals;
    this.generalLoader = generalLoader;
    this.mainItemFavorites = mainItemFavorites;
    // This stores the nested binding produced in bind, not the raw module_general_loader view.
    this.moduleGeneralLoader = moduleGeneralLoader;
    this.rlOpenWallet = rlOpenWallet;
    this.rlTopView = rlTopView;
    this.topbarLayout = topbarLayout;
    this.tradingTicketActivityInsideViewerAndButtonsSeparator = tradingTicketActivityInsideViewerAndButtonsSeparator;
    this.tradingTicketButtonsLayoutContainer = tradingTicketButtonsLayoutContainer;
    this.tradingTicketButtonsLayoutContainer2 = tradingTicketButtonsLayoutContainer2;
    this.viewTicketCurrencyViewPairTitle = viewTicketCurrencyViewPairTitle;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout, so callers get RelativeLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root on every call; no view is created here.
    return rootView;
  }

  /**
   * With no parent, the root is not attached anywhere. The caller must put getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityTradingTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the addView branch in the three-argument inflate is
    // never taken from here.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true with a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static ActivityTradingTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With true it would return the parent rather than
    // the inflated root, and bind would then search the wrong tree. A non-null parent still lets
    // the inflater create matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_trading_ticket, parent, false);
    if (attachToParent) {
      // Attaching manually appends the root as the parent's last child, using the layout params
      // made during inflation.
      parent.addView(root);
    }
    // bind runs after attaching. If it throws because an id is missing, the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout, or the casts below throw ClassCastException.
   * Its children must contain every required id, or this method throws NullPointerException naming
   * the first missing id in lookup order.
   */
  @NonNull
  public static ActivityTradingTicketBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message below.
    int id;
    // The block ends with a return, so the code after it runs only when a break leaves the block.
    // An exception thrown inside the block skips that code and propagates unchanged.
    missingId: {
      id = R.id.action_show_expiration_dates;
      // findChildViewById returns a generic type, so Java inserts a cast at this assignment. A
      // view of an unrelated class under this id fails here with ClassCastException, not through
      // the missing-id path.
      FrameLayout actionShowExpirationDates = ViewBindings.findChildViewById(rootView, id);
      if (actionShowExpirationDates == null) {
        break missingId;
      }

      // Lookup order decides what is reported. For example, if action_show_expiration_dates_iv and
      // bottom_bar_news were both absent, the first break happens here, so the message names
      // action_show_expiration_dates_iv and bottom_bar_news is never checked.
      id = R.id.action_show_expiration_dates_iv;
      AppCompatImageView actionShowExpirationDatesIv = ViewBindings.findChildViewById(rootView, id);
      if (actionShowExpirationDatesIv == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_balance_container;
      RelativeLayout activityTradingTicketBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketBalanceContainer == null) {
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

      id = R.id.activity_trading_ticket_calendar_container;
      RelativeLayout activityTradingTicketCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketCalendarContainer == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_calendar_webview;
      EmWebView activityTradingTicketCalendarWebview = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketCalendarWebview == null) {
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

      id = R.id.activity_trading_ticket_chart_webview_progress_bar;
      LinearLayout activityTradingTicketChartWebviewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketChartWebviewProgressBar == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_charts_container;
      RelativeLayout activityTradingTicketChartsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketChartsContainer == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_charts_webview;
      EmWebView activityTradingTicketChartsWebview = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketChartsWebview == null) {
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

      id = R.id.activity_trading_ticket_close;
      ImageView activityTradingTicketClose = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketClose == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_container;
      LinearLayout activityTradingTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketContainer == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_fullscreen_charts_layout;
      RotateLayout activityTradingTicketFullscreenChartsLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketFullscreenChartsLayout == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_news_container;
      RelativeLayout activityTradingTicketNewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketNewsContainer == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_news_webview;
      EmWebView activityTradingTicketNewsWebview = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketNewsWebview == null) {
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

      // The root is cast directly instead of being looked up by id, and id is left unchanged. A
      // later break therefore still reports the id of the lookup that failed, never the root.
      RelativeLayout activityTradingTicketRootView = (RelativeLayout) rootView;

      id = R.id.activity_trading_ticket_technicals_webview;
      EMReplaceableWebView activityTradingTicketTechnicalsWebview = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketTechnicalsWebview == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_technicals_webview_container;
      RelativeLayout activityTradingTicketTechnicalsWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketTechnicalsWebviewContainer == null) {
        break missingId;
      }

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

      id = R.id.activity_trading_ticket_view_pager;
      UnswipableViewPager activityTradingTicketViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketViewPager == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_view_pager_wrapper;
      LinearLayout activityTradingTicketViewPagerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketViewPagerWrapper == null) {
        break missingId;
      }

      id = R.id.activity_trading_ticket_webview_container;
      RelativeLayout activityTradingTicketWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketWebviewContainer == null) {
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

      id = R.id.bottom_bar_charts;
      ImageButton bottomBarCharts = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarCharts == null) {
        break missingId;
      }

      // This id is spelled R.id.bottomBarLayout, in camelCase, unlike the snake_case bottom_bar_*
      // ids around it.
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

      id = R.id.general_loader;
      LinearLayout generalLoader = ViewBindings.findChildViewById(rootView, id);
      if (generalLoader == null) {
        break missingId;
      }

      id = R.id.main_item_favorites;
      ImageView mainItemFavorites = ViewBindings.findChildViewById(rootView, id);
      if (mainItemFavorites == null) {
        break missingId;
      }

      id = R.id.module_general_loader;
      // The view is found as a plain View, because the nested binding below decides the types of
      // its own children.
      View moduleGeneralLoader = ViewBindings.findChildViewById(rootView, id);
      if (moduleGeneralLoader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Nothing here catches what it throws;
      // such an exception leaves this method directly instead of reaching the missing-id message.
      ModuleGeneralLoaderBinding binding_moduleGeneralLoader = ModuleGeneralLoaderBinding.bind(moduleGeneralLoader);

      id = R.id.rl_open_wallet;
      RelativeLayout rlOpenWallet = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenWallet == null) {
        break missingId;
      }

      // Like bottomBarLayout, rlTopView and topbarLayout are camelCase ids, so they must be
      // spelled exactly as here in the layout.
      id = R.id.rlTopView;
      RelativeLayout rlTopView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView == null) {
        break missingId;
      }

      id = R.id.topbarLayout;
      RelativeLayout topbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topbarLayout == null) {
        break missingId;
      }

      id = R.id.trading_ticket_activity_inside_viewer_and_buttons_separator;
      View tradingTicketActivityInsideViewerAndButtonsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketActivityInsideViewerAndButtonsSeparator == null) {
        break missingId;
      }

      id = R.id.trading_ticket_buttons_layout_container;
      LinearLayout tradingTicketButtonsLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketButtonsLayoutContainer == null) {
        break missingId;
      }

      id = R.id.trading_ticket_buttons_layout_container2;
      LinearLayout tradingTicketButtonsLayoutContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketButtonsLayoutContainer2 == null) {
        break missingId;
      }

      id = R.id.view_ticket_currency_view_pair_title;
      CustomTextView viewTicketCurrencyViewPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketCurrencyViewPairTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again to fill the rootView
      // field, so that field and activityTradingTicketRootView end up as one object.
      return new ActivityTradingTicketBinding((RelativeLayout) rootView, actionShowExpirationDates,
          actionShowExpirationDatesIv, activityTradingTicketBalanceContainer,
          activityTradingTicketBalanceWebviewDownButton, activityTradingTicketBalanceWebviewTitle,
          activityTradingTicketCalendarContainer, activityTradingTicketCalendarWebview,
          activityTradingTicketCalendarWebviewDownButton, activityTradingTicketCalendarWebviewTitle,
          activityTradingTicketChartWebviewProgressBar, activityTradingTicketChartsContainer,
          activityTradingTicketChartsWebview, activityTradingTicketChartsWebviewDownButton,
          activityTradingTicketChartsWebviewTitle, activityTradingTicketClose,
          activityTradingTicketContainer, activityTradingTicketFullscreenChartsLayout,
          activityTradingTicketNewsContainer, activityTradingTicketNewsWebview,
          activityTradingTicketNewsWebviewDownButton, activityTradingTicketNewsWebviewTitle,
          activityTradingTicketRootView, activityTradingTicketTechnicalsWebview,
          activityTradingTicketTechnicalsWebviewContainer, activityTradingTicketTechnicalsWebviewDownButton,
          activityTradingTicketTechnicalsWebviewTitle, activityTradingTicketViewPager,
          activityTradingTicketViewPagerWrapper, activityTradingTicketWebviewContainer,
          bottomBarBalanceStatus, bottomBarCalendar, bottomBarCharts, bottomBarLayout,
          bottomBarNews, bottomBarTradingSignals, generalLoader, mainItemFavorites,
          binding_moduleGeneralLoader, rlOpenWallet, rlTopView, topbarLayout,
          tradingTicketActivityInsideViewerAndButtonsSeparator, tradingTicketButtonsLayoutContainer,
          tradingTicketButtonsLayoutContainer2, viewTicketCurrencyViewPairTitle);
    }
    // By now id holds the last id tried, which is the one that was missing. getResourceName turns
    // it into a readable "package:id/name" form, for example
    // "beltanix.easymarkets.com:id/bottom_bar_news".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so neither bind nor inflate needs a throws
    // clause. The failure shows at the call site with a message like "Missing required view with
    // ID: " followed by the resource name from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
