/*
 * Gives typed, non-null access to the views of the fragment_tutorial_markets_first_page layout. A
 * caller either inflates the layout through one of the inflate methods or passes an already
 * inflated root to bind. Both routes end in bind, which looks up twenty-one views by id under the
 * root and only then calls the private constructor. A missing view stops construction with a
 * NullPointerException naming the id, so once an instance exists every public field refers to a
 * view in that hierarchy and getRoot returns the root itself.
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

public final class FragmentTutorialMarketsFirstPageBinding implements ViewBinding {
  /**
   * Typed as the layout's top-level ConstraintLayout; bind casts the view it receives to this
   * type, so binding a root of any other kind fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circleEnd;

  @NonNull
  public final View circleMid;

  @NonNull
  public final View circleStart;

  /**
   * Group is the ConstraintLayout helper that applies visibility and elevation changes to the
   * views it references; this class only holds the group and sets nothing on it.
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

  /**
   * The seven text fields share the CustomTextViewBold type, so if a view with one of their ids
   * has another type, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CustomTextViewBold tvDescriptionEnd;

  @NonNull
  public final CustomTextViewBold tvDescriptionMid;

  @NonNull
  public final CustomTextViewBold tvDescriptionStart;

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
   * Private so that bind is the only path to an instance; it stores its arguments without checks
   * and relies on bind having rejected every null.
   */
  private FragmentTutorialMarketsFirstPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View circleEnd, @NonNull View circleMid, @NonNull View circleStart,
      @NonNull Group groupMono, @NonNull Group groupMulti, @NonNull View lineEnd,
      @NonNull View lineMid, @NonNull View lineStart, @NonNull RelativeLayout rlTarget,
      @NonNull CustomTextViewBold tvDescriptionEnd, @NonNull CustomTextViewBold tvDescriptionMid,
      @NonNull CustomTextViewBold tvDescriptionStart, @NonNull CustomTextViewBold tvSubtitleBottom,
      @NonNull CustomTextViewBold tvSubtitleTop, @NonNull CustomTextViewBold tvTitleBottom,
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
   * Returns the view that was passed to bind, which after inflate is the newly inflated layout and
   * not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so no layout parameters are generated for the root from a
   * container; callers that need them should use the three-argument form.
   */
  @NonNull
  public static FragmentTutorialMarketsFirstPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialMarketsFirstPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout root itself, while passing the
    // parent still lets the inflater build layout parameters from it before the root is optionally
    // added.
    View root = inflater.inflate(R.layout.fragment_tutorial_markets_first_page, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialMarketsFirstPageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its id so it can be reported below.
    int id;
    missingId: {
      id = R.id.circle_end;
      // findChildViewById searches only the views below rootView, so the root's own id is never
      // matched here.
      View circleEnd = ViewBindings.findChildViewById(rootView, id);
      if (circleEnd == null) {
        break missingId;
      }

      // Each id is assigned before its lookup because the labelled break carries no value; the
      // message thrown below reports whatever id holds at the moment of the break.
      id = R.id.circle_mid;
      View circleMid = ViewBindings.findChildViewById(rootView, id);
      // For example, if circle_end is found but circle_mid is not, the break leaves id equal to
      // R.id.circle_mid and the message names the package-qualified resource ending in
      // id/circle_mid.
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

      // Reached only after all twenty-one lookups returned a view; the root is cast last, so a
      // missing child is reported before a wrong root type.
      return new FragmentTutorialMarketsFirstPageBinding((ConstraintLayout) rootView, circleEnd,
          circleMid, circleStart, groupMono, groupMulti, lineEnd, lineMid, lineStart, rlTarget,
          tvDescriptionEnd, tvDescriptionMid, tvDescriptionStart, tvSubtitleBottom, tvSubtitleTop,
          tvTitleBottom, tvTitleTop, viewBottom, viewEnd, viewStart, viewTarget, viewTop);
    }
    // getResourceName gives the package:type/entry form, so the message shows a readable name
    // instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception also escapes from both inflate methods, since they return bind's result
    // directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
