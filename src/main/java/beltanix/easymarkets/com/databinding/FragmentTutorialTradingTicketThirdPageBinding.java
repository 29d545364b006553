/*
 * Gives typed, non-null access to the twelve child views of the
 * fragment_tutorial_trading_ticket_third_page layout. It adds a FakeDealCancellationLayout, and
 * here rlTarget is a RelativeLayout. Both inflate overloads inflate the layout and hand the root
 * to bind. bind resolves each child by id in a fixed order and throws, naming the first id it
 * cannot find, so no partly filled instance is ever returned. The root must be a ConstraintLayout
 * because of the cast in bind.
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
import beltanix.easymarkets.com.newarch.dealcancellation.FakeDealCancellationLayout;

public final class FragmentTutorialTradingTicketThirdPageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FakeDealCancellationLayout, so the layout's element with this id must be that class
   * or a subclass. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FakeDealCancellationLayout dealCancellationLayout;

  @NonNull
  public final Group groupMono;

  /**
   * Unlike the second page's binding, this id resolves to a RelativeLayout, and the layout must
   * declare it as one.
   */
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
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentTutorialTradingTicketThirdPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeDealCancellationLayout dealCancellationLayout, @NonNull Group groupMono,
      @NonNull RelativeLayout rlTarget, @NonNull CustomTextViewBold tvSubtitleBottom,
      @NonNull CustomTextViewBold tvSubtitleTop, @NonNull CustomTextViewBold tvTitleBottom,
      @NonNull CustomTextViewBold tvTitleTop, @NonNull View viewBottom, @NonNull View viewEnd,
      @NonNull View viewStart, @NonNull View viewTarget, @NonNull View viewTop) {
    this.rootView = rootView;
    this.dealCancellationLayout = dealCancellationLayout;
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
  public static FragmentTutorialTradingTicketThirdPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialTradingTicketThirdPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here and done manually below, so the returned root is the layout's
    // root in both cases. A true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tutorial_trading_ticket_third_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialTradingTicketThirdPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is written before its lookup, so when a lookup returns null the break carries that
    // id out of the block. deal_cancellation_layout is checked first, so if it and group_mono were
    // both absent, only deal_cancellation_layout would be reported.
    missingId: {
      id = R.id.deal_cancellation_layout;
      // findChildViewById walks the descendants of rootView, and its generic return is cast to the
      // declared variable type.
      FakeDealCancellationLayout dealCancellationLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealCancellationLayout == null) {
        break missingId;
      }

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

      // Reached only when all twelve lookups succeed. A root that is not a ConstraintLayout makes
      // this cast throw a ClassCastException.
      return new FragmentTutorialTradingTicketThirdPageBinding((ConstraintLayout) rootView,
          dealCancellationLayout, groupMono, rlTarget, tvSubtitleBottom, tvSubtitleTop,
          tvTitleBottom, tvTitleTop, viewBottom, viewEnd, viewStart, viewTarget, viewTop);
    }
    // Runs only after a break. The numeric id is turned into its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
