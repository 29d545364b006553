/*
 * Gives typed access to the views of the fragment_tutorial_markets_third_page layout, so callers
 * need not look each one up. The inflate overloads build the view tree from that layout and hand
 * its root to bind. bind finds every required child by ID in a fixed order and passes them all to
 * the private constructor. The result is an immutable holder: every field is final and set once,
 * and getRoot returns the ConstraintLayout the fields were found under. If the layout lacks any
 * required ID, bind throws instead of producing a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances exist only
 * through bind, because the constructor is private.
 */
public final class FragmentTutorialMarketsThirdPageBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which returns the ConstraintLayout type
     * rather than a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public fields mirror view IDs from the layout. Each is non-null because bind refuses to
     * build a binding when any lookup fails.
     */
    @NonNull
    public final RelativeLayout RelTrade;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final View circleEnd;

    @NonNull
    public final View circleMid;

    @NonNull
    public final View circleStart;

    /**
     * A Group is a ConstraintLayout helper whose visibility is applied to every view it
     * references, so code can show or hide a whole set of views through one field.
     */
    @NonNull
    public final Group groupMono;

    @NonNull
    public final Group groupMulti;

    @NonNull
    public final ImageView ivMyAcount;

    @NonNull
    public final ImageView ivPosition;

    @NonNull
    public final ImageView ivTrade;

    @NonNull
    public final View lineEnd;

    @NonNull
    public final View lineMid;

    @NonNull
    public final View lineStart;

    @NonNull
    public final RelativeLayout relMyAccount;

    @NonNull
    public final RelativeLayout relPosition;

    @NonNull
    public final RelativeLayout rlTarget;

    /**
     * Typed as the app's CustomTextViewBold, so callers get that subclass's methods without
     * casting.
     */
    @NonNull
    public final CustomTextViewBold tvDescriptionEnd;

    @NonNull
    public final CustomTextViewBold tvDescriptionMid;

    @NonNull
    public final CustomTextViewBold tvDescriptionStart;

    @NonNull
    public final CustomTextViewBold tvMyAcount;

    @NonNull
    public final CustomTextViewBold tvPosition;

    @NonNull
    public final CustomTextViewBold tvSubtitleBottom;

    @NonNull
    public final CustomTextViewBold tvSubtitleTop;

    @NonNull
    public final CustomTextViewBold tvTitleBottom;

    @NonNull
    public final CustomTextViewBold tvTitleTop;

    @NonNull
    public final CustomTextViewBold tvTrade;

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
     * Only stores references and makes no lookups or checks. The caller must already have verified
     * every argument, as bind does.
     */
    private FragmentTutorialMarketsThirdPageBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull RelativeLayout RelTrade, @NonNull LinearLayout bottomBar,
                                                    @NonNull View circleEnd, @NonNull View circleMid,
                                                    @NonNull View circleStart, @NonNull Group groupMono,
                                                    @NonNull Group groupMulti, @NonNull ImageView ivMyAcount,
                                                    @NonNull ImageView ivPosition, @NonNull ImageView ivTrade,
                                                    @NonNull View lineEnd, @NonNull View lineMid, @NonNull View lineStart,
                                                    @NonNull RelativeLayout relMyAccount,
                                                    @NonNull RelativeLayout relPosition, @NonNull RelativeLayout rlTarget,
                                                    @NonNull CustomTextViewBold tvDescriptionEnd,
                                                    @NonNull CustomTextViewBold tvDescriptionMid,
                                                    @NonNull CustomTextViewBold tvDescriptionStart,
                                                    @NonNull CustomTextViewBold tvMyAcount,
                                                    @NonNull CustomTextViewBold tvPosition,
                                                    @NonNull CustomTextViewBold tvSubtitleBottom,
                                                    @NonNull CustomTextViewBold tvSubtitleTop,
                                                    @NonNull CustomTextViewBold tvTitleBottom,
                                                    @NonNull CustomTextViewBold tvTitleTop,
                                                    @NonNull CustomTextViewBold tvTrade, @NonNull View viewBottom,
                                                    @NonNull View viewEnd, @NonNull View viewStart,
                                                    @NonNull View viewTarget, @NonNull View viewTop) {
        this.rootView = rootView;
        this.RelTrade = RelTrade;
        this.bottomBar = bottomBar;
        this.circleEnd = circleEnd;
        this.circleMid = circleMid;
        this.circleStart = circleStart;
        this.groupMono = groupMono;
        this.groupMulti = groupMulti;
        this.ivMyAcount = ivMyAcount;
        this.ivPosition = ivPosition;
        this.ivTrade = ivTrade;
        this.lineEnd = lineEnd;
        this.lineMid = lineMid;
        this.lineStart = lineStart;
        this.relMyAccount = relMyAccount;
        this.relPosition = relPosition;
        this.rlTarget = rlTarget;
        this.tvDescriptionEnd = tvDescriptionEnd;
        this.tvDescriptionMid = tvDescriptionMid;
        this.tvDescriptionStart = tvDescriptionStart;
        this.tvMyAcount = tvMyAcount;
        this.tvPosition = tvPosition;
        this.tvSubtitleBottom = tvSubtitleBottom;
        this.tvSubtitleTop = tvSubtitleTop;
        this.tvTitleBottom = tvTitleBottom;
        this.tvTitleTop = tvTitleTop;
        this.tvTrade = tvTrade;
        this.viewBottom = viewBottom;
        this.viewEnd = viewEnd;
        this.viewStart = viewStart;
        this.viewTarget = viewTarget;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object bind received as rootView, after the cast, so it is the top of
        // the inflated tree.
        return rootView;
    }

    /**
     * Convenience form with no parent: the layout root's XML layout parameters have no parent to
     * be resolved against, and the view is not attached anywhere, leaving that to the caller.
     */
    @NonNull
    public static FragmentTutorialMarketsThirdPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false on purpose, so the inflater returns the layout's own root
     * rather than the parent, which is what bind needs. The view is then added to parent by hand
     * when requested. Passing parent still lets the inflater build LayoutParams for it. If
     * attachToParent is true, parent must not be null, because addView is called on it.
     */
    @NonNull
    public static FragmentTutorialMarketsThirdPageBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tutorial_markets_third_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw here if the layout file lacks one of the expected IDs, even after
        // the view was added to parent.
        return bind(root);
    }

    /**
     * Accepts a view that was inflated elsewhere. rootView must be a ConstraintLayout, or the
     * final cast fails with ClassCastException after all lookups succeed.
     */
    @NonNull
    public static FragmentTutorialMarketsThirdPageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's ID for the error message.
        int id;
        // The labeled block lets each failed lookup jump straight to the throw below without
        // nested ifs; only reaching the return inside it avoids the exception. Lookups run in the
        // order written, so if both circle_mid and line_end were missing, the message would name
        // circle_mid.
        missingId: {
            id = R.id.RelTrade;
            // findChildViewById searches the descendants of rootView and returns null when nothing
            // matches. That null result is the only failure case each step checks.
            RelativeLayout RelTrade = ViewBindings.findChildViewById(rootView, id);
            if (RelTrade == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            // If the view with this ID exists but is not a LinearLayout, this assignment throws
            // ClassCastException rather than taking the missing-view path. IDs are snake_case in
            // XML and camelCase in fields, while others such as RelTrade keep their XML spelling,
            // so check R.id before renaming a view.
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.circle_end;
            View circleEnd = ViewBindings.findChildViewById(rootView, id);
            if (circleEnd == null) {
                break missingId;
            }

            id = R.id.circle_mid;
            View circleMid = ViewBindings.findChildViewById(rootView, id);
            if (circleMid == null) {
                break missingId;
            }

            id = R.id.circle_start;
            View circleStart = ViewBindings.findChildViewById(rootView, id);
            if (circleStart == null) {
                break missingId;
            }

            id = R.id.group_mono;
            // Group is a View subclass in ConstraintLayout, so it is found by ID like any other
            // child even though it draws nothing itself.
            Group groupMono = ViewBindings.findChildViewById(rootView, id);
            if (groupMono == null) {
                break missingId;
            }

            id = R.id.group_multi;
            Group groupMulti = ViewBindings.findChildViewById(rootView, id);
            if (groupMulti == null) {
                break missingId;
            }

            id = R.id.ivMyAcount;
            ImageView ivMyAcount = ViewBindings.findChildViewById(rootView, id);
            if (ivMyAcount == null) {
                break missingId;
            }

            id = R.id.ivPosition;
            ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
            if (ivPosition == null) {
                break missingId;
            }

            id = R.id.ivTrade;
            ImageView ivTrade = ViewBindings.findChildViewById(rootView, id);
            if (ivTrade == null) {
                break missingId;
            }

            id = R.id.line_end;
            View lineEnd = ViewBindings.findChildViewById(rootView, id);
            if (lineEnd == null) {
                break missingId;
            }

            id = R.id.line_mid;
            View lineMid = ViewBindings.findChildViewById(rootView, id);
            if (lineMid == null) {
                break missingId;
            }

            id = R.id.line_start;
            View lineStart = ViewBindings.findChildViewById(rootView, id);
            if (lineStart == null) {
                break missingId;
            }

            id = R.id.relMyAccount;
            RelativeLayout relMyAccount = ViewBindings.findChildViewById(rootView, id);
            if (relMyAccount == null) {
                break missingId;
            }

            id = R.id.relPosition;
            RelativeLayout relPosition = ViewBindings.findChildViewById(rootView, id);
            if (relPosition == null) {
                break missingId;
            }

            id = R.id.rlTarget;
            RelativeLayout rlTarget = ViewBindings.findChildViewById(rootView, id);
            if (rlTarget == null) {
                break missingId;
            }

            id = R.id.tv_description_end;
            CustomTextViewBold tvDescriptionEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionEnd == null) {
                break missingId;
            }

            id = R.id.tv_description_mid;
            CustomTextViewBold tvDescriptionMid = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionMid == null) {
                break missingId;
            }

            id = R.id.tv_description_start;
            CustomTextViewBold tvDescriptionStart = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionStart == null) {
                break missingId;
            }

            id = R.id.tvMyAcount;
            CustomTextViewBold tvMyAcount = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAcount == null) {
                break missingId;
            }

            id = R.id.tvPosition;
            CustomTextViewBold tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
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

            id = R.id.tvTrade;
            CustomTextViewBold tvTrade = ViewBindings.findChildViewById(rootView, id);
            if (tvTrade == null) {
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

            // All thirty-one lookups have succeeded at this point. The cast assumes the layout's
            // root element is a ConstraintLayout.
            return new FragmentTutorialMarketsThirdPageBinding((ConstraintLayout) rootView, RelTrade, bottomBar,
                    circleEnd, circleMid, circleStart, groupMono, groupMulti, ivMyAcount, ivPosition, ivTrade, lineEnd,
                    lineMid, lineStart, relMyAccount, relPosition, rlTarget, tvDescriptionEnd, tvDescriptionMid,
                    tvDescriptionStart, tvMyAcount, tvPosition, tvSubtitleBottom, tvSubtitleTop, tvTitleBottom,
                    tvTitleTop, tvTrade, viewBottom, viewEnd, viewStart, viewTarget, viewTop);
        }
        // Reached only via break. getResourceName turns the numeric ID into its package:type/name
        // form, so the message identifies the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException signals the absent view; the binding is never returned
        // half-filled.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
