/*
 * Binds the tutorial_easy_trade_4th_page layout and gives typed final access to its
 * ConstraintLayout root and the views under it, including a PotentialPayoutWidget and title and
 * subtitle text views at the top and bottom. Calls pass from inflate to bind to the private
 * constructor: inflate creates the tree and attaches it if asked, bind finds each id in a fixed
 * order, and the constructor stores the results. If any id is absent, bind throws a
 * NullPointerException naming that id and no instance is created.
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
import beltanix.easymarkets.com.newarch.widgets.PotentialPayoutWidget;

public final class TutorialEasyTrade4thPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupMono;

  /**
   * Typed as PotentialPayoutWidget, so the view declared under this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final PotentialPayoutWidget potentialPayoutWidget;

  @NonNull
  public final RelativeLayout rlTarget;

  @NonNull
  public final CustomTextViewBold tvSubtitleBottom;

  /**
   * Each of the four title and subtitle text views has its own required id; the layout must
   * contain all four, or bind fails.
   */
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

  private TutorialEasyTrade4thPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupMono, @NonNull PotentialPayoutWidget potentialPayoutWidget,
      @NonNull RelativeLayout rlTarget, @NonNull CustomTextViewBold tvSubtitleBottom,
      @NonNull CustomTextViewBold tvSubtitleTop, @NonNull CustomTextViewBold tvTitleBottom,
      @NonNull CustomTextViewBold tvTitleTop, @NonNull View viewBottom, @NonNull View viewEnd,
      @NonNull View viewStart, @NonNull View viewTarget, @NonNull View viewTop) {
    this.rootView = rootView;
    this.groupMono = groupMono;
    this.potentialPayoutWidget = potentialPayoutWidget;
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

  /**
   * Returns the very root passed to bind; adding it to a container or removing it moves every
   * bound view with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialEasyTrade4thPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach getRoot itself, and layout
    // params that depend on a parent are not created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialEasyTrade4thPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root, while passing parent
    // still gives the root layout params suited to it.
    View root = inflater.inflate(R.layout.tutorial_easy_trade_4th_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the view is attached before bind
      // runs, so a failure in bind leaves it added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialEasyTrade4thPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // On a failed lookup, control leaves this block, skips the constructor and reaches the throw
    // below with id unchanged.
    missingId: {
      id = R.id.group_mono;
      Group groupMono = ViewBindings.findChildViewById(rootView, id);
      if (groupMono == null) {
        break missingId;
      }

      // Lookups follow this fixed order and stop at the first miss; if potential_payout_widget and
      // viewTop were both absent, only potential_payout_widget would be reported.
      id = R.id.potential_payout_widget;
      PotentialPayoutWidget potentialPayoutWidget = ViewBindings.findChildViewById(rootView, id);
      if (potentialPayoutWidget == null) {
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

      // Runs only after every lookup above succeeded; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new TutorialEasyTrade4thPageBinding((ConstraintLayout) rootView, groupMono,
          potentialPayoutWidget, rlTarget, tvSubtitleBottom, tvSubtitleTop, tvTitleBottom,
          tvTitleTop, viewBottom, viewEnd, viewStart, viewTarget, viewTop);
    }
    // getResourceName maps the id to package:id/entry form, for example one ending in
    // id/tv_title_bottom when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate and bind never return a partial binding; callers that need to
    // cope with a missing view must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
