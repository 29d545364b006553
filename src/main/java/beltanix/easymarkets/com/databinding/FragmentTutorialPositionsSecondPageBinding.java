/*
 * Holds typed references to the views of the fragment_tutorial_positions_second_page layout, so
 * callers reach them through fields instead of repeated id lookups. A caller either inflates the
 * layout through one of the two inflate methods, both of which end in bind, or passes an already
 * inflated root to bind directly. bind looks up the nineteen required children in a fixed order
 * and throws a NullPointerException naming the first id it cannot find, so a built instance never
 * holds a null field. The root must be a ConstraintLayout, because bind casts it before
 * construction.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Every field is final and set only by the private constructor, and only bind calls that
 * constructor, so an instance cannot change or be partly filled after it is built.
 */
public final class FragmentTutorialPositionsSecondPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View circleEnd;
    @NonNull
    public final View circleMid;
    @NonNull
    public final View circleStart;
    /**
     * Group is a ConstraintLayout helper: setting its visibility applies to every view it
     * references, so this field and groupMulti switch whole sets of the page's views at once.
     */
    @NonNull
    public final Group groupMono;
    @NonNull
    public final Group groupMulti;
    @NonNull
    public final View lineEnd;
    @NonNull
    public final View lineMid;
    @NonNull
    public final View lineStart;
    @NonNull
    public final RelativeLayout rlTarget;
    @NonNull
    public final CustomTextViewBold tvDescriptionEnd;
    @NonNull
    public final CustomTextViewBold tvDescriptionMid;
    @NonNull
    public final CustomTextViewBold tvDescriptionStart;
    @NonNull
    public final CustomTextViewBold tvSubtitleBottom;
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
     * Stores the views exactly as bind found them and checks nothing itself, so the non-null
     * guarantee on each field rests entirely on bind.
     */
    private FragmentTutorialPositionsSecondPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull View circleEnd, @NonNull View circleMid, @NonNull View circleStart,
            @NonNull Group groupMono, @NonNull Group groupMulti, @NonNull View lineEnd,
            @NonNull View lineMid, @NonNull View lineStart, @NonNull RelativeLayout rlTarget,
            @NonNull CustomTextViewBold tvDescriptionEnd, @NonNull CustomTextViewBold tvDescriptionMid,
            @NonNull CustomTextViewBold tvDescriptionStart, @NonNull CustomTextViewBold tvSubtitleBottom,
            @NonNull CustomTextViewBold tvTitleTop, @NonNull View viewBottom, @NonNull View viewEnd,
            @NonNull View viewStart, @NonNull View viewTarget, @NonNull View viewTop) {
        this.rootView = rootView;
        this.circleEnd = circleEnd;
        this.circleMid = circleMid;
        this.circleStart = circleStart;
        this.groupMono = groupMono;
        this.groupMulti = groupMulti;
        this.lineEnd = lineEnd;
        this.lineMid = lineMid;
        this.lineStart = lineStart;
        this.rlTarget = rlTarget;
        this.tvDescriptionEnd = tvDescriptionEnd;
        this.tvDescriptionMid = tvDescriptionMid;
        this.tvDescriptionStart = tvDescriptionStart;
        this.tvSubtitleBottom = tvSubtitleBottom;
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
        return rootView;
    }

    @NonNull
    public static FragmentTutorialPositionsSecondPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build layout params, and
        // nothing gets attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTutorialPositionsSecondPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater create layout params from parent without
        // attaching, and it returns the inflated root rather than parent, which is the view bind
        // needs.
        View root = inflater.inflate(R.layout.fragment_tutorial_positions_second_page, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        // bind runs after the attach, so if a lookup fails the exception is thrown with root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTutorialPositionsSecondPageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup leaves the labeled block with break, skipping the return and falling
        // through to the throw; only a run that finds all nineteen views reaches the constructor.
        missingId: {
            // Lookups run in declaration order and stop at the first absent id, so only that id is
            // reported. For example, if circle_end exists but circle_mid does not, id still holds
            // R.id.circle_mid when the block breaks, even if later ids are missing too.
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
            Group groupMono = ViewBindings.findChildViewById(rootView, id);
            if (groupMono == null) {
                break missingId;
            }

            id = R.id.group_multi;
            Group groupMulti = ViewBindings.findChildViewById(rootView, id);
            if (groupMulti == null) {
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

            id = R.id.tv_subtitle_bottom;
            CustomTextViewBold tvSubtitleBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleBottom == null) {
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

            // This cast throws ClassCastException if the layout's root is not a ConstraintLayout,
            // and it runs only after every child lookup has passed.
            return new FragmentTutorialPositionsSecondPageBinding((ConstraintLayout) rootView,
                    circleEnd, circleMid, circleStart, groupMono, groupMulti, lineEnd, lineMid,
                    lineStart, rlTarget, tvDescriptionEnd, tvDescriptionMid, tvDescriptionStart,
                    tvSubtitleBottom, tvTitleTop, viewBottom, viewEnd, viewStart, viewTarget, viewTop);
        }
        // getResourceName turns the id that failed into its package:type/entry name, for example
        // one ending in id/circle_mid, so the message names the view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
