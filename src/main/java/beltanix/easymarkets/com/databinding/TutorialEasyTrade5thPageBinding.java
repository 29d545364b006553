/*
 * Wraps the tutorial_easy_trade_5th_page layout in an object holding typed references to its root
 * ConstraintLayout and sixteen child views, so callers avoid repeated id lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves every required child by id in
 * a fixed order and calls the private constructor only when all of them are found. The first
 * absent child stops binding with a NullPointerException naming that id's resource. All references
 * are final and set once, so they reflect the tree as it was at bind time.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class TutorialEasyTrade5thPageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot so callers can attach or
   * inspect the whole tree through one reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton bottomBarBalanceStatus;

  @NonNull
  public final ImageButton bottomBarCalendar;

  @NonNull
  public final ImageButton bottomBarCharts;

  @NonNull
  public final ImageButton bottomBarNews;

  @NonNull
  public final ImageButton bottomBarTradingSignals;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility and elevation changes to
   * the views it references, so toggling it affects several views at once.
   */
  @NonNull
  public final Group groupMono;

  @NonNull
  public final RelativeLayout rlTarget;

  @NonNull
  public final CustomTextViewBold tvSubtitleBottom;

  @NonNull
  public final CustomTextViewBold tvSubtitleTop;

  @NonNull
  public final CustomTextViewBold tvTitleBottom;

  @NonNull
  public final CustomTextViewBold tvTitleTop;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  @NonNull
  public final View viewTarget;

  @NonNull
  public final View viewTop;

  /**
   * Private so that instances come only from bind, which reaches this call only after every
   * argument was found.
   */
  private TutorialEasyTrade5thPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton bottomBarBalanceStatus, @NonNull ImageButton bottomBarCalendar,
      @NonNull ImageButton bottomBarCharts, @NonNull ImageButton bottomBarNews,
      @NonNull ImageButton bottomBarTradingSignals, @NonNull Group groupMono,
      @NonNull RelativeLayout rlTarget, @NonNull CustomTextViewBold tvSubtitleBottom,
      @NonNull CustomTextViewBold tvSubtitleTop, @NonNull CustomTextViewBold tvTitleBottom,
      @NonNull CustomTextViewBold tvTitleTop, @NonNull View viewBottom, @NonNull View viewEnd,
      @NonNull View viewStart, @NonNull View viewTarget, @NonNull View viewTop) {
    this.rootView = rootView;
    this.bottomBarBalanceStatus = bottomBarBalanceStatus;
    this.bottomBarCalendar = bottomBarCalendar;
    this.bottomBarCharts = bottomBarCharts;
    this.bottomBarNews = bottomBarNews;
    this.bottomBarTradingSignals = bottomBarTradingSignals;
    this.groupMono = groupMono;
    this.rlTarget = rlTarget;
    this.tvSubtitleBottom = tvSubtitleBottom;
    this.tvSubtitleTop = tvSubtitleTop;
    this.tvTitleBottom = tvTitleBottom;
    this.tvTitleTop = tvTitleTop;
    this.viewBottom = viewBottom;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
    this.viewTarget = viewTarget;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into LayoutParams and the view is
   * left unattached for the caller to add.
   */
  @NonNull
  public static TutorialEasyTrade5thPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialEasyTrade5thPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams from the
    // parent while attachment happens only through the addView below; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tutorial_easy_trade_5th_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialEasyTrade5thPageBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the labeled block knows which
    // resource to name when a lookup fails.
    int id;
    // Each failed lookup breaks out of this labeled block instead of returning, so reaching the
    // code after it always means a required view was missing. Views are checked in a fixed order:
    // if both tv_title_top and viewTop are absent, the error names tv_title_top.
    missingId: {
      id = R.id.bottom_bar_balance_status;
      // findChildViewById searches the root's descendants rather than the root itself and yields
      // null when none has this id.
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

      id = R.id.group_mono;
      Group groupMono = ViewBindings.findChildViewById(rootView, id);
      if (groupMono == null) {
        break missingId;
      }

      id = R.id.rlTarget;
      RelativeLayout rlTarget = ViewBindings.findChildViewById(rootView, id);
      if (rlTarget == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_bottom;
      CustomTextViewBold tvSubtitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleBottom == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_top;
      CustomTextViewBold tvSubtitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTop == null) {
        break missingId;
      }

      id = R.id.tv_title_bottom;
      CustomTextViewBold tvTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBottom == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      CustomTextViewBold tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewEnd;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.viewStart;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      id = R.id.viewTarget;
      View viewTarget = ViewBindings.findChildViewById(rootView, id);
      if (viewTarget == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here even after every child was found.
      return new TutorialEasyTrade5thPageBinding((ConstraintLayout) rootView, bottomBarBalanceStatus,
          bottomBarCalendar, bottomBarCharts, bottomBarNews, bottomBarTradingSignals, groupMono,
          rlTarget, tvSubtitleBottom, tvSubtitleTop, tvTitleBottom, tvTitleTop, viewBottom, viewEnd,
          viewStart, viewTarget, viewTop);
    }
    // Turns the numeric id back into its package:type/entry resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
