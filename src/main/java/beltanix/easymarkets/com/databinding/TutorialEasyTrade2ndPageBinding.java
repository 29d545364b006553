/*
 * Wraps an inflated tutorial_easy_trade_2nd_page layout and holds its ConstraintLayout root plus
 * the views found under it as final typed fields. inflate builds the view tree from the layout
 * resource, attaches it to a parent only on request and passes it to bind. bind locates each id in
 * order and builds the object only when all of them are present; otherwise it throws and names the
 * first id it could not find. Several field names match those of the other tutorial page bindings,
 * but each class looks them up only in its own tree.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Instances can only be obtained from bind, since the constructor is private.
 */
public final class TutorialEasyTrade2ndPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupMono;

  @NonNull
  public final RelativeLayout rlTarget;

  /**
   * A plain LinearLayout; bind only checks that it exists and leaves any children it holds
   * unbound.
   */
  @NonNull
  public final LinearLayout springTradeDurationButtonLayout;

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

  private TutorialEasyTrade2ndPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupMono, @NonNull RelativeLayout rlTarget,
      @NonNull LinearLayout springTradeDurationButtonLayout,
      @NonNull CustomTextViewBold tvSubtitleBottom, @NonNull CustomTextViewBold tvTitleTop,
      @NonNull View viewBottom, @NonNull View viewEnd, @NonNull View viewStart,
      @NonNull View viewTarget, @NonNull View viewTop) {
    this.rootView = rootView;
    this.groupMono = groupMono;
    this.rlTarget = rlTarget;
    this.springTradeDurationButtonLayout = springTradeDurationButtonLayout;
    this.tvSubtitleBottom = tvSubtitleBottom;
    this.tvTitleTop = tvTitleTop;
    this.viewBottom = viewBottom;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
    this.viewTarget = viewTarget;
    this.viewTop = viewTop;
  }

  /**
   * Hands back the root passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialEasyTrade2ndPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so parent-dependent layout attributes on the root are not applied
    // and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialEasyTrade2ndPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is always the layout
    // root and never the parent.
    View root = inflater.inflate(R.layout.tutorial_easy_trade_2nd_page, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; the view is added before bind, so it stays attached
      // if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialEasyTrade2ndPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The block ends only through a return or a break, and each break leaves the current id in
    // place for the error path below.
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

      // Lookups run in this fixed order; if several views are absent, the first one in this
      // sequence is the one reported.
      id = R.id.spring_trade_duration_button_layout;
      LinearLayout springTradeDurationButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (springTradeDurationButtonLayout == null) {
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

      // The root cast happens only after all children are found, and it fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new TutorialEasyTrade2ndPageBinding((ConstraintLayout) rootView, groupMono, rlTarget,
          springTradeDurationButtonLayout, tvSubtitleBottom, tvTitleTop, viewBottom, viewEnd,
          viewStart, viewTarget, viewTop);
    }
    // Turns the numeric id into its package:id/entry name so the message names the view, for
    // example an entry of viewEnd when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
