/*
 * Binds the tutorial_easy_trade_3rd_page layout: inflate produces the view tree and bind pulls the
 * named descendants out of it into final fields alongside the ConstraintLayout root. The object is
 * created only after every lookup has succeeded, so callers can use each field without null
 * checks. A single absent id aborts the whole bind with an exception that names it.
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

public final class TutorialEasyTrade3rdPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group whose visibility applies to the views it references, not to a single
   * child.
   */
  @NonNull
  public final Group groupMono;

  @NonNull
  public final RelativeLayout rlTarget;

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
   * Stores views that bind has already found; no lookups or checks happen here.
   */
  private TutorialEasyTrade3rdPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupMono, @NonNull RelativeLayout rlTarget,
      @NonNull CustomTextViewBold tvSubtitleBottom, @NonNull CustomTextViewBold tvTitleTop,
      @NonNull View viewBottom, @NonNull View viewEnd, @NonNull View viewStart,
      @NonNull View viewTarget, @NonNull View viewTop) {
    this.rootView = rootView;
    this.groupMono = groupMono;
    this.rlTarget = rlTarget;
    this.tvSubtitleBottom = tvSubtitleBottom;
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

  @NonNull
  public static TutorialEasyTrade3rdPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialEasyTrade3rdPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching is left to the next step, so the
    // layout root rather than the parent is what reaches bind.
    View root = inflater.inflate(R.layout.tutorial_easy_trade_3rd_page, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialEasyTrade3rdPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Leaving this block without returning means a lookup failed, and id still holds the id that
    // was being looked up.
    missingId: {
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

      // A view found under this id must be assignable to CustomTextViewBold, or the cast throws
      // ClassCastException instead of a missing-view error.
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

      // Reached only with every local non-null; the cast of rootView still throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new TutorialEasyTrade3rdPageBinding((ConstraintLayout) rootView, groupMono, rlTarget,
          tvSubtitleBottom, tvTitleTop, viewBottom, viewEnd, viewStart, viewTarget, viewTop);
    }
    // Converts the failing id into its full resource name, such as one ending in id/rlTarget when
    // that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
