/*
 * Binds the twelve required child views of the fragment_tutorial_trading_ticket_first_page layout
 * to final, typed fields. Both inflate overloads inflate that layout and then call bind, and bind
 * can also be used on a root that was inflated elsewhere. bind checks each id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. The root is cast to
 * ConstraintLayout only after every child has been found.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * An instance can be obtained only from bind, so each public field is guaranteed non-null and
 * stays the same for the life of the binding.
 */
public final class FragmentTutorialTradingTicketFirstPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A ConstraintLayout Group: its visibility is applied to all of the views it references.
     */
    @NonNull
    public final Group groupMono;
    @NonNull
    public final ImageView ivHand;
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
     * Only assigns the arguments; it relies on bind to have checked that each one is present.
     */
    private FragmentTutorialTradingTicketFirstPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupMono, @NonNull ImageView ivHand, @NonNull RelativeLayout rlTarget,
            @NonNull CustomTextViewBold tvSubtitleBottom, @NonNull CustomTextViewBold tvSubtitleTop,
            @NonNull CustomTextViewBold tvTitleBottom, @NonNull CustomTextViewBold tvTitleTop,
            @NonNull View viewBottom, @NonNull View viewEnd, @NonNull View viewStart,
            @NonNull View viewTarget, @NonNull View viewTop) {
        this.rootView = rootView;
        this.groupMono = groupMono;
        this.ivHand = ivHand;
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
        // Hands back the root that bind cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static FragmentTutorialTradingTicketFirstPageBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTutorialTradingTicketFirstPageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here so that the inflater returns the new root instead of parent;
        // attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_tutorial_trading_ticket_first_page, parent, false);
        if (attachToParent) {
            // This path needs a non-null parent.
            parent.addView(root);
        }
        // The attach happens before bind, so a missing child raises the exception after root is
        // already in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTutorialTradingTicketFirstPageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break jumps past the return straight to the throw, so leaving this block by any route
        // other than the return means one id was not found.
        missingId: {
            // The order of these lookups decides which id is reported. If group_mono and ivHand
            // are both absent, only group_mono appears in the message, because the block ends at
            // the first miss.
            id = R.id.group_mono;
            Group groupMono = ViewBindings.findChildViewById(rootView, id);
            if (groupMono == null) {
                break missingId;
            }

            id = R.id.ivHand;
            ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
            if (ivHand == null) {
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

            // Reached only when all twelve lookups succeed; a root of any other type than
            // ConstraintLayout fails this cast with ClassCastException.
            return new FragmentTutorialTradingTicketFirstPageBinding((ConstraintLayout) rootView,
                    groupMono, ivHand, rlTarget, tvSubtitleBottom, tvSubtitleTop, tvTitleBottom,
                    tvTitleTop, viewBottom, viewEnd, viewStart, viewTarget, viewTop);
        }
        // id still holds the value that failed, and getResourceName converts it into its readable
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
