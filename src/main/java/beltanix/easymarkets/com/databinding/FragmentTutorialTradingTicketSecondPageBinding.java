/*
 * Gives typed, non-null access to the eleven child views of the
 * fragment_tutorial_trading_ticket_second_page layout, so callers need no repeated lookups.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind searches for each child by id in a
 * fixed order and throws on the first one it cannot find, so an instance exists only when every
 * child is present. The root must be a ConstraintLayout, because bind casts it to one, and getRoot
 * returns that same object.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class FragmentTutorialTradingTicketSecondPageBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group does not lay out children itself; it applies visibility and similar
   * changes to all the views it references at once.
   */
  @NonNull
  public final Group groupMono;

  @NonNull
  public final ConstraintLayout rlTarget;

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
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null.
   */
  private FragmentTutorialTradingTicketSecondPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupMono, @NonNull ConstraintLayout rlTarget,
      @NonNull CustomTextViewBold tvSubtitleBottom, @NonNull CustomTextViewBold tvSubtitleTop,
      @NonNull CustomTextViewBold tvTitleBottom, @NonNull CustomTextViewBold tvTitleTop,
      @NonNull View viewBottom, @NonNull View viewEnd, @NonNull View viewStart,
      @NonNull View viewTarget, @NonNull View viewTop) {
    this.rootView = rootView;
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

  @NonNull
  public static FragmentTutorialTradingTicketSecondPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout params for the root from a parent, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialTradingTicketSecondPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off and adds the view by hand below, so the root returned
    // here is the layout's own root and not the parent. A non-null parent still supplies layout
    // params. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tutorial_trading_ticket_second_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialTradingTicketSecondPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores id before its lookup, so a break leaves id holding the missing view's id.
    // For example, if group_mono and rlTarget are found but tv_subtitle_bottom is not, the block
    // exits with id set to R.id.tv_subtitle_bottom, and the later ids are never searched.
    missingId: {
      id = R.id.group_mono;
      // findChildViewById searches the descendants of rootView by id and returns null when none
      // matches.
      Group groupMono = ViewBindings.findChildViewById(rootView, id);
      if (groupMono == null) {
        break missingId;
      }

      id = R.id.rlTarget;
      ConstraintLayout rlTarget = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all eleven lookups succeed. The cast throws a ClassCastException if the
      // root view is not a ConstraintLayout.
      return new FragmentTutorialTradingTicketSecondPageBinding((ConstraintLayout) rootView,
          groupMono, rlTarget, tvSubtitleBottom, tvSubtitleTop, tvTitleBottom, tvTitleTop,
          viewBottom, viewEnd, viewStart, viewTarget, viewTop);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the error names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
