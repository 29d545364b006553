/*
 * Binds the views of the layout resource new_activity_trading_ticket to typed, final fields, so
 * callers can reach each view without calling findViewById. Callers start from inflate, which
 * inflates the layout and hands the root to bind; a caller that already has an inflated root can
 * call bind directly. bind looks up each required ID under the root in a fixed order. If every
 * view is found, it passes them all to the private constructor. If one is missing, it throws at
 * once, naming the ID that failed. After construction, the binding only holds references; it keeps
 * no other state and tracks no lifecycle.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.EMReplaceableWebView;
import beltanix.easymarkets.com.custom.EmWebView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.RotateLayout;

/**
 * Instances can only come from the static inflate and bind methods, because the constructor is
 * private. Every field is final and assigned once, so a binding always points to the same view
 * objects it was built with. If the layout is inflated again, a new binding is needed.
 */
public final class NewActivityTradingTicketBinding implements ViewBinding {
  /**
   * Holds the same object as activityTradingTicketRootView, because bind passes the cast root for
   * both. getRoot returns this field to meet the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the other containers here, it is found by ID under the root. bind only builds a binding
   * when this view exists, so it is never null once construction succeeds.
   */
  @NonNull
  public final RelativeLayout activityTradingTicketBalanceContainer;

  @NonNull
  public final ImageButton activityTradingTicketBalanceWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketBalanceWebviewTitle;

  @NonNull
  public final RelativeLayout activityTradingTicketCalendarContainer;

  @NonNull
  public final EmWebView activityTradingTicketCalendarWebview;

  @NonNull
  public final ImageButton activityTradingTicketCalendarWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketCalendarWebviewTitle;

  /**
   * Typed as LinearLayout to match the lookup in bind. If the view under this ID were a different
   * class, the assignment in bind would fail with a ClassCastException rather than return null.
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
   * Not found by any ID lookup. bind sets it by casting the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout activityTradingTicketRootView;

  @NonNull
  public final TabLayout activityTradingTicketTabLayout;

  /**
   * Uses EMReplaceableWebView, while the calendar, charts and news fields use EmWebView. The type
   * here must match the class used in the layout, or bind fails when it assigns the result.
   */
  @NonNull
  public final EMReplaceableWebView activityTradingTicketTechnicalsWebview;

  @NonNull
  public final RelativeLayout activityTradingTicketTechnicalsWebviewContainer;

  @NonNull
  public final ImageButton activityTradingTicketTechnicalsWebviewDownButton;

  @NonNull
  public final CustomTextViewBolder activityTradingTicketTechnicalsWebviewTitle;

  /**
   * Only the reference is bound here. Adapters, tab linking with activityTradingTicketTabLayout
   * and page callbacks have to be set up by whoever uses the binding.
   */
  @NonNull
  public final ViewPager2 activityTradingTicketViewPager;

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
  public final ConstraintLayout constraintTopBarLayout;

  /**
   * Declared as plain View, so bind accepts any view class under this ID. The same holds for
   * topDivider and the separator below.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout generalLoader;

  /**
   * Holds a nested binding, not a View. bind finds the included root under module_general_loader
   * and wraps it with ModuleGeneralLoaderBinding.bind, so the loader's own children are reached
   * through this object.
   */
  @NonNull
  public final ModuleGeneralLoaderBinding moduleGeneralLoader;

  @NonNull
  public final RelativeLayout rlOpenWallet;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View tradingTicketActivityInsideViewerAndButtonsSeparator;

  /**
   * Parameters are positional and follow field order. Many of them share a type (ImageButton,
   * RelativeLayout, CustomTextViewBolder), so swapping two of them would still compile but would
   * wire the wrong view to a field. bind is the only caller, and it checks each argument for null
   * first.
   */
  private NewActivityTradingTicketBinding(@NonNull RelativeLayout rootView,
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
      @NonNull RotateLayout activityTradingTicketFullscreenChartsLayout,
      @NonNull RelativeLayout activityTradingTicketNewsContainer,
      @NonNull EmWebView activityTradingTicketNewsWebview,
      @NonNull ImageButton activityTradingTicketNewsWebviewDownButton,
      @NonNull CustomTextViewBolder activityTradingTicketNewsWebviewTitle,
      @NonNull RelativeLayout activityTradingTicketRootView,
      @NonNull TabLayout activityTradingTicketTabLayout,
      @NonNull EMReplaceableWebView activityTradingTicketTechnicalsWebview,
      @NonNull RelativeLayout activityTradingTicketTechnicalsWebviewContainer,
      @NonNull ImageButton activityTradingTicketTechnicalsWebviewDownButton,
      @NonNull CustomTextViewBolder activityTradingTicketTechnicalsWebviewTitle,
      @NonNull ViewPager2 activityTradingTicketViewPager,
      @NonNull RelativeLayout activityTradingTicketWebviewContainer,
      @NonNull ImageButton bottomBarBalanceStatus, @NonNull ImageButton bottomBarCalendar,
      @NonNull ImageButton bottomBarCharts, @NonNull LinearLayout bottomBarLayout,
      @NonNull ImageButton bottomBarNews, @NonNull ImageButton bottomBarTradingSignals,
      @NonNull ConstraintLayout constraintTopBarLayout, @NonNull View divider,
      @NonNull LinearLayout generalLoader, @NonNull ModuleGeneralLoaderBinding moduleGeneralLoader,
      @NonNull RelativeLayout rlOpenWallet, @NonNull View topDivider,
      @NonNull View tradingTicketActivityInsideViewerAndButtonsSeparator) {
    // The assignments do no checks of their own. The non-null promise on the fields holds only
    // because bind stops before it reaches the constructor when any lookup returns null.
    this.rootView = rootView;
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
    this.activityTradingTicketFullscreenChartsLayout = activityTradingTicketFullscreenChartsLayout;
    this.activityTradingTicketNewsContainer = activityTradingTicketNewsContainer;
    this.activityTradingTicketNewsWebview = activityTradingTicketNewsWebview;
    this.activityTradingTicketNewsWebviewDownButton = activityTradingTicketNewsWebviewDownButton;
    this.activityTradingTicketNewsWebviewTitle = activityTradingTicketNewsWebviewTitle;
    this.activityTradingTicketRootView = activityTradingTicketRootView;
    this.activityTradingTicketTabLayout = activityTradingTicketTabLayout;
    this.activityTradingTicketTechnicalsWebview = activityTradingTicketTechnicalsWebview;
    this.activityTradingTicketTechnicalsWebviewContainer = activityTradingTicketTechnicalsWebviewContainer;
    this.activityTradingTicketTechnicalsWebviewDownButton = activityTradingTicketTechnicalsWebviewDownButton;
    this.activityTradingTicketTechnicalsWebviewTitle = activityTradingTicketTechnicalsWebviewTitle;
    this.activityTradingTicketViewPager = activityTradingTicketViewPager;
    this.activityTradingTicketWebviewContainer = activityTradingTicketWebviewContainer;
    this.bottomBarBalanceStatus = bottomBarBalanceStatus;
    this.bottomBarCalendar = bottomBarCalendar;
    this.bottomBarCharts = bottomBarCharts;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomBarNews = bottomBarNews;
    this.bottomBarTradingSignals = bottomBarTradingSignals;
    this.constraintTopBarLayout = constraintTopBarLayout;
    this.divider = divider;
    this.generalLoader = generalLoader;
    this.moduleGeneralLoader = moduleGeneralLoader;
    this.rlOpenWallet = rlOpenWallet;
    this.topDivider = topDivider;
    this.tradingTicketActivityInsideViewerAndButtonsSeparator = tradingTicketActivityInsideViewerAndButtonsSeparator;
  }

  /**
   * The return type is narrowed to RelativeLayout from the View that ViewBinding declares. This
   * works because bind casts the root before it constructs the binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater only applies the layout params of
   * the XML root when it has a parent, so the root here gets no params from the layout. Callers
   * that add it to a container later must supply their own params.
   */
  @NonNull
  public static NewActivityTradingTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. If attachToParent is true and the
   * parent is null, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static NewActivityTradingTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag so that this method decides about attaching itself.
    // When parent is non-null, the inflater still uses it to create layout params for the root,
    // even though it does not attach the root.
    View root = inflater.inflate(R.layout.new_activity_trading_ticket, parent, false);
    // Attaches only after inflation, by a plain addView. This gives the same end result as letting
    // the inflater attach, but the method still keeps hold of the inflated root rather than the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. A missing-view exception from bind is therefore thrown only
    // after the root has already been added to the parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the casts further down throw a ClassCastException. Those
   * casts run only after the first seventeen lookups succeed, so a view missing earlier surfaces
   * as the NullPointerException instead.
   */
  @NonNull
  public static NewActivityTradingTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // The labeled block turns each failed lookup into a single jump past the return statement.
    // After the jump, id still holds the ID whose lookup returned null, and the error path below
    // uses it.
    missingId: {
      // findChildViewById returns null when no matching view is found, and that null sends control
      // out of the block. The generic return type is cast to the local variable's type, so a view
      // of the wrong class fails at this assignment instead of returning null.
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

      // Each lookup follows the same pattern: set id, look up the view, stop on null. Because the
      // lookups run in this order, the exception always reports the first missing view, even if
      // later ones are missing too. For example, if the calendar webview and the news title were
      // both missing, only the calendar webview's ID would be reported.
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

      // No lookup is made for this value. The root is cast directly, since it is the view this
      // field stands for. id still holds the news title ID here, but that does not matter, because
      // this step cannot break out of the block.
      RelativeLayout activityTradingTicketRootView = (RelativeLayout) rootView;

      // The lookups start again after the cast. From here on, a failed lookup means every earlier
      // view, including the root cast, has already succeeded.
      id = R.id.activity_trading_ticket_tab_layout;
      TabLayout activityTradingTicketTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketTabLayout == null) {
        break missingId;
      }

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
      ViewPager2 activityTradingTicketViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityTradingTicketViewPager == null) {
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

      // The resource ID is written in camelCase, unlike most of its neighbours. The field name and
      // the lookup stay the same either way; only the R.id constant differs.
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

      id = R.id.constraintTopBarLayout;
      ConstraintLayout constraintTopBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintTopBarLayout == null) {
        break missingId;
      }

      // Uses the plain View type, so this lookup fails only when the ID is absent, never because
      // of the view's class.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.general_loader;
      LinearLayout generalLoader = ViewBindings.findChildViewById(rootView, id);
      if (generalLoader == null) {
        break missingId;
      }

      // The included root is found as a plain View first, so that the missing-ID path covers it
      // like any other view. It is only wrapped in its own binding after that.
      id = R.id.module_general_loader;
      View moduleGeneralLoader = ViewBindings.findChildViewById(rootView, id);
      if (moduleGeneralLoader == null) {
        break missingId;
      }
      // This nested bind sits outside the missingId handling. Any exception it throws passes
      // straight to the caller and does not pass through the message built at the end of this
      // method.
      ModuleGeneralLoaderBinding binding_moduleGeneralLoader = ModuleGeneralLoaderBinding.bind(moduleGeneralLoader);

      id = R.id.rl_open_wallet;
      RelativeLayout rlOpenWallet = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenWallet == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all thirty-nine views
      // and the nested binding have been found.
      id = R.id.trading_ticket_activity_inside_viewer_and_buttons_separator;
      View tradingTicketActivityInsideViewerAndButtonsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tradingTicketActivityInsideViewerAndButtonsSeparator == null) {
        break missingId;
      }

      // The root is passed twice in effect: once as the cast root for getRoot, and once more
      // through activityTradingTicketRootView. The argument order must match the constructor's
      // parameter list exactly.
      return new NewActivityTradingTicketBinding((RelativeLayout) rootView,
          activityTradingTicketBalanceContainer, activityTradingTicketBalanceWebviewDownButton,
          activityTradingTicketBalanceWebviewTitle, activityTradingTicketCalendarContainer,
          activityTradingTicketCalendarWebview, activityTradingTicketCalendarWebviewDownButton,
          activityTradingTicketCalendarWebviewTitle, activityTradingTicketChartWebviewProgressBar,
          activityTradingTicketChartsContainer, activityTradingTicketChartsWebview,
          activityTradingTicketChartsWebviewDownButton, activityTradingTicketChartsWebviewTitle,
          activityTradingTicketClose, activityTradingTicketFullscreenChartsLayout,
          activityTradingTicketNewsContainer, activityTradingTicketNewsWebview,
          activityTradingTicketNewsWebviewDownButton, activityTradingTicketNewsWebviewTitle,
          activityTradingTicketRootView, activityTradingTicketTabLayout,
          activityTradingTicketTechnicalsWebview, activityTradingTicketTechnicalsWebviewContainer,
          activityTradingTicketTechnicalsWebviewDownButton,
          activityTradingTicketTechnicalsWebviewTitle, activityTradingTicketViewPager,
          activityTradingTicketWebviewContainer, bottomBarBalanceStatus, bottomBarCalendar,
          bottomBarCharts, bottomBarLayout, bottomBarNews, bottomBarTradingSignals,
          constraintTopBarLayout, divider, generalLoader, binding_moduleGeneralLoader, rlOpenWallet,
          topDivider, tradingTicketActivityInsideViewerAndButtonsSeparator);
    }
    // Reached only through a break, so id is the last ID that was tried. getResourceName gives the
    // full package:type/entry form. For example, a missing calendar webview would produce a
    // message ending in id/activity_trading_ticket_calendar_webview.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to signal that a view is missing. Callers that want to tell
    // this apart from other null errors can only do so by reading the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
