/*
 * Binds the trading-ticket layout's views to typed final fields so callers reach them without
 * repeated ID lookups. The layout is built by either inflate overload, which hands the new root to
 * bind, or an existing tree is passed to bind directly. bind looks up each required ID in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names that
 * resource. The root view must be a RelativeLayout; it fills both the rootView and
 * activityTradingTicketRootView fields. The view found at general_loader_view is wrapped in its
 * own ModuleGeneralLoaderBinding rather than stored as a plain view.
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

/**
 * Holds one reference per bound view, fixed at construction and never reassigned, so a binding
 * always points at the tree it was bound to; a rebuilt or re-inflated tree needs a fresh bind call
 * to get matching references.
 */
public final class NonActivityTradingTicketBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it, and
   * activityTradingTicketRootView holds the very same object because bind does no separate lookup
   * for that field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so when several required IDs are absent it is
   * action_show_expiration_dates that the exception message names.
   */
  @NonNull
  public final FrameLayout actionShowExpirationDates;

  @NonNull
  public final AppCompatImageView actionShowExpirationDatesIv;

  @NonNull
  public final RelativeLayout activityTradingTicketBalanceContainer;

  @NonNull
  public final ImageButton activityTradingTicketBalanceWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketBalanceWebviewTitle;

  @NonNull
  public final RelativeLayout activityTradingTicketCalendarContainer;

  /**
   * Typed as EmWebView, so the view at this ID must be that class or a subclass; the generic
   * lookup result is cast where it is assigned, and a different class shows up as a
   * ClassCastException in bind rather than as the missing-ID exception.
   */
  @NonNull
  public final EmWebView activityTradingTicketCalendarWebview;

  @NonNull
  public final ImageButton activityTradingTicketCalendarWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketCalendarWebviewTitle;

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
   * Uses the custom RotateLayout type, so the layout must declare that exact class (or a subclass)
   * at activity_trading_ticket_fullscreen_charts_layout for bind to succeed.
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
   * Same object as rootView and as getRoot(); any change made through this field, such as a
   * visibility or child change, is a change to the layout root itself.
   */
  @NonNull
  public final RelativeLayout activityTradingTicketRootView;

  /**
   * The only web view typed as EMReplaceableWebView; the calendar, charts and news web views are
   * all EmWebView, so code expecting one kind cannot be handed the other without a cast.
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
  public final LinearLayout activityTradingTicketViewPagerWrapper;

  @NonNull
  public final RelativeLayout activityTradingTicketWebviewContainer;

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

  @NonNull
  public final LinearLayout generalLoader;

  /**
   * A nested binding, not a View: its root is the view found at general_loader_view, and the
   * children of that included layout are reached through this object. It is distinct from
   * generalLoader, which is looked up by the separate ID general_loader.
   */
  @NonNull
  public final ModuleGeneralLoaderBinding generalLoaderView;

  @NonNull
  public final ImageView mainItemFavorites;

  @NonNull
  public final RelativeLayout rlOpenWallet;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final RelativeLayout topbarLayout;

  /**
   * Declared as plain View, so any view class at this ID is accepted and no cast can fail for it.
   */
  @NonNull
  public final View tradingTicketActivityInsideViewerAndButtonsSeparator;

  @NonNull
  public final LinearLayout tradingTicketButtonsLayoutContainer;

  @NonNull
  public final LinearLayout tradingTicketButtonsLayoutContainer2;

  /**
   * The last lookup in bind and the last constructor argument; a missing view here is reported
   * only when every earlier ID was found.
   */
  @NonNull
  public final CustomTextView viewTicketCurrencyViewPairTitle;

  /**
   * Private, so bind is the only caller and every view argument it receives has passed a null
   * check or is the root itself. Several neighbouring parameters share a type (the five bottom-bar
   * ImageButtons, the many RelativeLayouts), so swapping two arguments at the call in bind still
   * compiles and silently binds fields to the wrong views.
   */
  private NonActivityTradingTicketBinding(@NonNull RelativeLayout rootView,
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
      @NonNull LinearLayout activityTradingTicketViewPagerWrapper,
      @NonNull RelativeLayout activityTradingTicketWebviewContainer,
      @NonNull ImageButton bottomBarBalanceStatus, @NonNull ImageButton bottomBarCalendar,
      @NonNull ImageButton bottomBarCharts, @NonNull LinearLayout bottomBarLayout,
      @NonNull ImageButton bottomBarNews, @NonNull ImageButton bottomBarTradingSignals,
      @NonNull LinearLayout generalLoader, @NonNull ModuleGeneralLoaderBinding generalLoaderView,
      @NonNull ImageView mainItemFavorites, @NonNull RelativeLayout rlOpenWallet,
      @NonNull RelativeLayout rlTopView, @NonNull RelativeLayout topbarLayout,
      @NonNull View tradingTicketActivityInsideViewerAndButtonsSeparator,
      @NonNull LinearLayout tradingTicketButtonsLayoutContainer,
      @NonNull LinearLayout tradingTicketButtonsLayoutContainer2,
      @NonNull CustomTextView viewTicketCurrencyViewPairTitle) {
    // Plain reference assignments; the binding shares the live view objects with the tree, it does
    // not copy them.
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
    this.activityTradingTicketViewPagerWrapper = activityTradingTicketViewPagerWrapper;
    this.activityTradingTicketWebviewContainer = activityTradingTicketWebviewContainer;
    this.bottomBarBalanceStatus = bottomBarBalanceStatus;
    this.bottomBarCalendar = bottomBarCalendar;
    this.bottomBarCharts = bottomBarCharts;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomBarNews = bottomBarNews;
    this.bottomBarTradingSignals = bottomBarTradingSignals;
    this.generalLoader = generalLoader;
    this.generalLoaderView = generalLoaderView;
    this.mainItemFavorites = mainItemFavorites;
    this.rlOpenWallet = rlOpenWallet;
    this.rlTopView = rlTopView;
    this.topbarLayout = topbarLayout;
    this.tradingTicketActivityInsideViewerAndButtonsSeparator = tradingTicketActivityInsideViewerAndButtonsSeparator;
    this.tradingTicketButtonsLayoutContainer = tradingTicketButtonsLayoutContainer;
    this.tradingTicketButtonsLayoutContainer2 = tradingTicketButtonsLayoutContainer2;
    this.viewTicketCurrencyViewPairTitle = viewTicketCurrencyViewPairTitle;
  }

  /**
   * Satisfies ViewBinding.getRoot with a covariant RelativeLayout return, so callers get the root
   * type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the result is left detached; whoever adds it to a parent later supplies the
   * layout params.
   */
  @NonNull
  public static NonActivityTradingTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent the inflater uses it to build correct layout params for the root;
   * attachToParent set to true requires a non-null parent, since the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static NonActivityTradingTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, because with true the inflater would return the parent
    // instead of the layout root, and bind would then search under the parent and try to cast it
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.non_activity_trading_ticket, parent, false);
    // Attaching is done by hand with addView, which appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required ID is absent the exception is thrown while
    // the freshly inflated root is already a child of the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every required ID, whether it came from inflate or was
   * inflated elsewhere; the view itself must be a RelativeLayout or a ClassCastException is thrown
   * partway through.
   */
  @NonNull
  public static NonActivityTradingTicketBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed, for use in the message below.
    int id;
    // Labeled block used as a single exit for failures: every break jumps past the block to the
    // error path, and the only way out without an exception is the return at its end.
    missingId: {
      // Each step sets id before its lookup; if a lookup were moved ahead of its id assignment, a
      // failure would be reported under the previous step's resource name.
      id = R.id.action_show_expiration_dates;
      // findChildViewById searches the views below rootView and returns null when no view carries
      // the ID, which is what triggers the break.
      FrameLayout actionShowExpirationDates = ViewBindings.findChildViewById(rootView, id);
      if (actionShowExpirationDates == null) {
        break missingId;
      }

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

      // No lookup is needed because this field is the root itself. The cast runs after the lookups
      // above, so a missing earlier ID is reported first; otherwise a non-RelativeLayout root
      // fails here before the later IDs are checked.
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

      // This resource ID is written in camelCase, unlike most IDs here, so renaming it in the
      // layout means changing this constant as well.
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

      // Found as a plain View because only its root is needed here; the typed children of the
      // included layout are resolved by the nested binding below.
      id = R.id.general_loader_view;
      View generalLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (generalLoaderView == null) {
        break missingId;
      }
      // Delegates to ModuleGeneralLoaderBinding.bind, and the resulting binding object, not the
      // view found above, is what the constructor receives and stores in generalLoaderView.
      ModuleGeneralLoaderBinding binding_generalLoaderView = ModuleGeneralLoaderBinding.bind(generalLoaderView);

      id = R.id.main_item_favorites;
      ImageView mainItemFavorites = ViewBindings.findChildViewById(rootView, id);
      if (mainItemFavorites == null) {
        break missingId;
      }

      id = R.id.rl_open_wallet;
      RelativeLayout rlOpenWallet = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenWallet == null) {
        break missingId;
      }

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

      // Reached only when every lookup succeeded. rootView is cast again here, and the cast cannot
      // fail at this point because the same cast already succeeded above.
      return new NonActivityTradingTicketBinding((RelativeLayout) rootView, actionShowExpirationDates,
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
          activityTradingTicketTechnicalsWebviewTitle, activityTradingTicketViewPagerWrapper,
          activityTradingTicketWebviewContainer, bottomBarBalanceStatus, bottomBarCalendar,
          bottomBarCharts, bottomBarLayout, bottomBarNews, bottomBarTradingSignals, generalLoader,
          binding_generalLoaderView, mainItemFavorites, rlOpenWallet, rlTopView, topbarLayout,
          tradingTicketActivityInsideViewerAndButtonsSeparator, tradingTicketButtonsLayoutContainer,
          tradingTicketButtonsLayoutContainer2, viewTicketCurrencyViewPairTitle);
    }
    // Reached only by a break, so id is the first absent ID. getResourceName returns the
    // package-qualified name with type and entry, for example one ending in
    // id/action_show_expiration_dates_iv when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported even if others are also absent; fixing it and
    // running again may surface the next one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
