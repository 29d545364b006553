/*
 * Maps the sixteen required child views of the fragment_tutorial_trading_ticket_fourth_page layout
 * onto final fields of their concrete types, so callers need neither casts nor lookups. The two
 * inflate overloads inflate the layout and then delegate to bind, and bind also works on a root
 * inflated elsewhere. bind looks up the ids one at a time in a fixed order, starting with the five
 * bottom-bar image buttons, and throws a NullPointerException naming the first id it cannot find.
 * It builds an instance only when every view is present, and only if the root is a
 * ConstraintLayout.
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

/**
 * The private constructor is called only from bind, so callers can rely on each public field being
 * set and non-null.
 */
public final class FragmentTutorialTradingTicketFourthPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Bound as ImageButton: findChildViewById returns whatever view carries this id, cast to the
     * declared type, so a view of another type under this id would fail with ClassCastException
     * instead of the missing-view error.
     */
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
     * Group is a ConstraintLayout helper, so a visibility change on it carries over to each view
     * it references.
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
     * Plain assignment of the seventeen arguments with no checks; bind is what ensures none is
     * null.
     */
    private FragmentTutorialTradingTicketFourthPageBinding(@NonNull ConstraintLayout rootView,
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

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root as the ConstraintLayout that bind cast it to.
        return rootView;
    }

    @NonNull
    public static FragmentTutorialTradingTicketFourthPageBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses a null parent, so no parent layout params are applied and the root is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTutorialTradingTicketFourthPageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so it returns the inflated root that bind
        // expects rather than parent, while a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_tutorial_trading_ticket_fourth_page, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        // Runs after addView, so a lookup failure throws with root already attached to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTutorialTradingTicketFourthPageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every miss breaks out of this labeled block to the throw below it; only after all
        // sixteen lookups succeed is the return reached.
        missingId: {
            // The five bottom-bar buttons are checked first, so a missing button is reported ahead
            // of any missing text or marker view. For example, if bottom_bar_news is absent, id
            // holds R.id.bottom_bar_news when the block breaks, and the lookups after it never
            // run.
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

            // The cast happens last, after every child lookup has succeeded, and throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new FragmentTutorialTradingTicketFourthPageBinding((ConstraintLayout) rootView,
                    bottomBarBalanceStatus, bottomBarCalendar, bottomBarCharts, bottomBarNews,
                    bottomBarTradingSignals, groupMono, rlTarget, tvSubtitleBottom, tvSubtitleTop,
                    tvTitleBottom, tvTitleTop, viewBottom, viewEnd, viewStart, viewTarget, viewTop);
        }
        // Resolves the failing id into its package:type/entry resource name, so the message names
        // the view rather than showing an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
