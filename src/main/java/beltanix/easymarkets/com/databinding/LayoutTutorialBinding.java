/*
 * Binds the layout_tutorial layout, rooted in a ConstraintLayout, to five required child views
 * plus tutorialLayout. bind resolves the children in field order and throws a NullPointerException
 * naming the first missing id. tutorialLayout is not searched for but set to the root, so it and
 * getRoot() return the same object. The inflate overloads build the tree and defer to bind, which
 * is also the only path to the private constructor.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevan.timdicator.Timdicator;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.directionaladapter.DirectionalViewPager;

public final class LayoutTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButtonBolder tutorialGotItButton;

  @NonNull
  public final Timdicator tutorialIndicator;

  /**
   * Set from rootView in bind rather than by id lookup, so it cannot be missing, though it can
   * fail the ConstraintLayout cast.
   */
  @NonNull
  public final ConstraintLayout tutorialLayout;

  @NonNull
  public final ImageButton tutorialNextPage;

  @NonNull
  public final Button tutorialSkipButton;

  @NonNull
  public final DirectionalViewPager tutorialViewPager;

  private LayoutTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButtonBolder tutorialGotItButton, @NonNull Timdicator tutorialIndicator,
      @NonNull ConstraintLayout tutorialLayout, @NonNull ImageButton tutorialNextPage,
      @NonNull Button tutorialSkipButton, @NonNull DirectionalViewPager tutorialViewPager) {
    this.rootView = rootView;
    this.tutorialGotItButton = tutorialGotItButton;
    this.tutorialIndicator = tutorialIndicator;
    this.tutorialLayout = tutorialLayout;
    this.tutorialNextPage = tutorialNextPage;
    this.tutorialSkipButton = tutorialSkipButton;
    this.tutorialViewPager = tutorialViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but false for attaching; addView below does the
    // attach and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tutorial_got_it_button;
      CustomButtonBolder tutorialGotItButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialGotItButton == null) {
        break missingId;
      }

      id = R.id.tutorial_indicator;
      Timdicator tutorialIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tutorialIndicator == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException here only if the first two lookups succeed; otherwise the missing-view
      // error comes first.
      ConstraintLayout tutorialLayout = (ConstraintLayout) rootView;

      id = R.id.tutorial_next_page;
      ImageButton tutorialNextPage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialNextPage == null) {
        break missingId;
      }

      id = R.id.tutorial_skip_button;
      // Declared as Button while tutorialGotItButton is a CustomButtonBolder, so the view with
      // this id must be a Button or a subclass, or the assignment throws a ClassCastException.
      Button tutorialSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSkipButton == null) {
        break missingId;
      }

      id = R.id.tutorial_view_pager;
      DirectionalViewPager tutorialViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialViewPager == null) {
        break missingId;
      }

      return new LayoutTutorialBinding((ConstraintLayout) rootView, tutorialGotItButton,
          tutorialIndicator, tutorialLayout, tutorialNextPage, tutorialSkipButton,
          tutorialViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
