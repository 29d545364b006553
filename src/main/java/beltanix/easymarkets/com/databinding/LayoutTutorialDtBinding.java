/*
 * Holds typed references to the views of an inflated tutorial layout: a background image, a pager,
 * a page indicator, and next, skip and got-it buttons. An instance comes either from inflate,
 * which inflates the layout resource and passes the new root to bind, or from bind called on a
 * view tree the caller already has. bind finds each required child by id and stops at the first
 * one absent. The constructor is private, so every binding that exists has all its fields set.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevan.timdicator.Timdicator;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.directionaladapter.DirectionalViewPager;

public final class LayoutTutorialDtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Not looked up: bind assigns the root view itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout tutorialDt;

  @NonNull
  public final CustomButtonBolder tutorialGotItButton;

  @NonNull
  public final Timdicator tutorialIndicator;

  @NonNull
  public final ImageButton tutorialNextPage;

  @NonNull
  public final Button tutorialSkipButton;

  @NonNull
  public final DirectionalViewPager tutorialViewPager;

  private LayoutTutorialDtBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull ConstraintLayout tutorialDt, @NonNull CustomButtonBolder tutorialGotItButton,
      @NonNull Timdicator tutorialIndicator, @NonNull ImageButton tutorialNextPage,
      @NonNull Button tutorialSkipButton, @NonNull DirectionalViewPager tutorialViewPager) {
    this.rootView = rootView;
    this.background = background;
    this.tutorialDt = tutorialDt;
    this.tutorialGotItButton = tutorialGotItButton;
    this.tutorialIndicator = tutorialIndicator;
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
  public static LayoutTutorialDtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialDtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout parameters. Attaching is
    // done by addView below, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tutorial_dt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialDtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view not found. For example, if background and the got-it button are present but
    // tutorial_indicator is absent, control skips the constructor and the code below reports
    // tutorial_indicator.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, but only after
      // background has been found.
      ConstraintLayout tutorialDt = (ConstraintLayout) rootView;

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

      id = R.id.tutorial_next_page;
      ImageButton tutorialNextPage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialNextPage == null) {
        break missingId;
      }

      id = R.id.tutorial_skip_button;
      Button tutorialSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSkipButton == null) {
        break missingId;
      }

      id = R.id.tutorial_view_pager;
      DirectionalViewPager tutorialViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialViewPager == null) {
        break missingId;
      }

      return new LayoutTutorialDtBinding((ConstraintLayout) rootView, background, tutorialDt,
          tutorialGotItButton, tutorialIndicator, tutorialNextPage, tutorialSkipButton,
          tutorialViewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
