/*
 * Keeps typed references to every view of one tutorial page layout: eleven plain Views, two
 * constraint Groups, a RelativeLayout and seven bold text views. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up all twenty-one children by id in
 * a fixed order and stops at the first absent one. It calls the private constructor only after
 * every lookup succeeds, so the resulting binding has every field set, and getRoot returns the
 * ConstraintLayout root.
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

public final class LayoutTutorialPageBinding implements ViewBinding {
  /**
   * The page root is not found by id; it comes from the view handed to bind, and getRoot returns
   * it.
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
   * A ConstraintLayout Group has no content of its own; it applies its visibility to the views
   * whose ids it references in the layout.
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
   * Arguments are positional and eleven of them share the type View. Swapping two of them in the
   * call from bind still compiles but binds the wrong views to those fields.
   */
  private LayoutTutorialPageBinding(@NonNull ConstraintLayout rootView, @NonNull View circleEnd,
      @NonNull View circleMid, @NonNull View circleStart, @NonNull Group groupMono,
      @NonNull Group groupMulti, @NonNull View lineEnd, @NonNull View lineMid,
      @NonNull View lineStart, @NonNull RelativeLayout rlTarget,
      @NonNull CustomTextViewBold tvDescriptionEnd, @NonNull CustomTextViewBold tvDescriptionMid,
      @NonNull CustomTextViewBold tvDescriptionStart,
      @NonNull CustomTextViewBold tvSubtitleBottom, @NonNull CustomTextViewBold tvSubtitleTop,
      @NonNull CustomTextViewBold tvTitleBottom, @NonNull CustomTextViewBold tvTitleTop,
      @NonNull View viewBottom, @NonNull View viewEnd, @NonNull View viewStart,
      @NonNull View viewTarget, @NonNull View viewTop) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout parameters unresolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, if given, only shapes the root's layout
    // parameters. Attaching is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_tutorial_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for a missing view: every lookup writes its id first,
    // so a break leaves id naming the first absent view in lookup order. If both line_mid and
    // viewTop are absent, the search stops at line_mid, the later lookups never run, and only
    // line_mid is reported.
    missingId: {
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
      // findChildViewById is generic, so the type comes from this declaration. A view of an
      // unrelated class under this id fails with ClassCastException at this assignment rather than
      // returning null.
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

      // The ids here mix snake_case and camelCase names. Each must match its layout id exactly,
      // since R.id only has fields for the names the layout declares.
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

      // The root is cast to ConstraintLayout only here, after all twenty-one children were found.
      // A root of another type therefore fails with ClassCastException at this point instead of
      // the missing-view exception.
      return new LayoutTutorialPageBinding((ConstraintLayout) rootView, circleEnd, circleMid,
          circleStart, groupMono, groupMulti, lineEnd, lineMid, lineStart, rlTarget,
          tvDescriptionEnd, tvDescriptionMid, tvDescriptionStart, tvSubtitleBottom, tvSubtitleTop,
          tvTitleBottom, tvTitleTop, viewBottom, viewEnd, viewStart, viewTarget, viewTop);
    }
    // id still holds the value set by the failing lookup; getResourceName expands it to the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
