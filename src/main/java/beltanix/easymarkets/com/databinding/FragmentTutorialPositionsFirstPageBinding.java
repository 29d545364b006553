/*
 * Holds typed references to the views of the fragment_tutorial_positions_first_page layout,
 * including three CustomButton fields and a LinearLayout. Both inflate overloads build the tree
 * from that layout and pass its root to bind. bind looks up each required ID in sequence and stops
 * at the first absent one with an exception naming it. Otherwise it hands all the views to the
 * private constructor. Every field is final, so a binding always points at one fixed tree,
 * reachable through getRoot.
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
import beltanix.easymarkets.com.custom.customviews.CustomButton;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

/**
 * Created only through bind; the private constructor means every instance has passed all of bind's
 * lookups.
 */
public final class FragmentTutorialPositionsFirstPageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circleEnd;

  @NonNull
  public final View circleMid;

  @NonNull
  public final View circleStart;

  @NonNull
  public final LinearLayout fragmentDayTradesTabBar;

  /**
   * Group fields let one visibility change apply to every view the Group references.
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

  /**
   * The three CustomButton fields are plain references with no click handling attached here, so
   * listeners must be set by whoever holds the binding.
   */
  @NonNull
  public final CustomButton myTradesClosedButton;

  @NonNull
  public final CustomButton myTradesOpenButton;

  @NonNull
  public final CustomButton myTradesPendingButton;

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
   * Assigns arguments as given without checking them; bind is what guarantees none is null.
   */
  private FragmentTutorialPositionsFirstPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View circleEnd, @NonNull View circleMid, @NonNull View circleStart,
      @NonNull LinearLayout fragmentDayTradesTabBar, @NonNull Group groupMono,
      @NonNull Group groupMulti, @NonNull View lineEnd, @NonNull View lineMid,
      @NonNull View lineStart, @NonNull CustomButton myTradesClosedButton,
      @NonNull CustomButton myTradesOpenButton, @NonNull CustomButton myTradesPendingButton,
      @NonNull RelativeLayout rlTarget, @NonNull CustomTextViewBold tvDescriptionEnd,
      @NonNull CustomTextViewBold tvDescriptionMid, @NonNull CustomTextViewBold tvDescriptionStart,
      @NonNull CustomTextViewBold tvSubtitleBottom, @NonNull CustomTextViewBold tvSubtitleTop,
      @NonNull CustomTextViewBold tvTitleBottom, @NonNull CustomTextViewBold tvTitleTop,
      @NonNull View viewBottom, @NonNull View viewEnd, @NonNull View viewStart,
      @NonNull View viewTarget, @NonNull View viewTop) {
    this.rootView = rootView;
    this.circleEnd = circleEnd;
    this.circleMid = circleMid;
    this.circleStart = circleStart;
    this.fragmentDayTradesTabBar = fragmentDayTradesTabBar;
    this.groupMono = groupMono;
    this.groupMulti = groupMulti;
    this.lineEnd = lineEnd;
    this.lineMid = lineMid;
    this.lineStart = lineStart;
    this.myTradesClosedButton = myTradesClosedButton;
    this.myTradesOpenButton = myTradesOpenButton;
    this.myTradesPendingButton = myTradesPendingButton;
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
  public static FragmentTutorialPositionsFirstPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment. The root's XML
    // layout parameters then have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPositionsFirstPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so it returns the layout root, not parent. Attaching,
    // when asked, is done with addView, and attachToParent true with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tutorial_positions_first_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing ID surfaces from here as an exception, even though the view was already added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must hold the descendants this layout defines, and must itself be a ConstraintLayout
   * for the cast at the end.
   */
  @NonNull
  public static FragmentTutorialPositionsFirstPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    // Breaking out of the labeled block skips the return and falls through to the exception code
    // below. Because checks run top to bottom, a layout lacking both fragment_day_trades_tab_bar
    // and tv_title_top reports only fragment_day_trades_tab_bar.
    missingId: {
      id = R.id.circle_end;
      // Returns null both when no descendant has the ID and when rootView is not a ViewGroup.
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

      id = R.id.fragment_day_trades_tab_bar;
      // A view with this ID that is not a LinearLayout makes this assignment throw
      // ClassCastException instead of reaching the missing-view path.
      LinearLayout fragmentDayTradesTabBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDayTradesTabBar == null) {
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

      id = R.id.my_trades_closed_button;
      // Button IDs use snake_case in XML and camelCase here, so match R.id names, not field names,
      // when editing the layout.
      CustomButton myTradesClosedButton = ViewBindings.findChildViewById(rootView, id);
      if (myTradesClosedButton == null) {
        break missingId;
      }

      id = R.id.my_trades_open_button;
      CustomButton myTradesOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (myTradesOpenButton == null) {
        break missingId;
      }

      id = R.id.my_trades_pending_button;
      CustomButton myTradesPendingButton = ViewBindings.findChildViewById(rootView, id);
      if (myTradesPendingButton == null) {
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

      // Reached only when all twenty-five lookups found a view.
      return new FragmentTutorialPositionsFirstPageBinding((ConstraintLayout) rootView, circleEnd,
          circleMid, circleStart, fragmentDayTradesTabBar, groupMono, groupMulti, lineEnd, lineMid,
          lineStart, myTradesClosedButton, myTradesOpenButton, myTradesPendingButton, rlTarget,
          tvDescriptionEnd, tvDescriptionMid, tvDescriptionStart, tvSubtitleBottom, tvSubtitleTop,
          tvTitleBottom, tvTitleTop, viewBottom, viewEnd, viewStart, viewTarget, viewTop);
    }
    // getResourceName gives the full package:type/name string, which makes the exception message
    // point at the exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
