/*
 * Holds typed references to the views of a tutorial layout: its view pager, page indicator, and
 * next, skip and got-it buttons, plus the root itself. inflate creates the tree from the layout
 * resource and passes its root to bind; bind also accepts a tree built elsewhere. bind checks the
 * root's type first, then finds the five children by id and throws on the first missing one. A
 * binding is therefore only built when all of them are present.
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

public final class LayoutTutorialPositionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, assigned in bind by a cast rather than a lookup, so this is the object
   * getRoot also returns.
   */
  @NonNull
  public final ConstraintLayout positionsTutorial;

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

  private LayoutTutorialPositionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout positionsTutorial,
      @NonNull CustomButtonBolder tutorialGotItButton, @NonNull Timdicator tutorialIndicator,
      @NonNull ImageButton tutorialNextPage, @NonNull Button tutorialSkipButton,
      @NonNull DirectionalViewPager tutorialViewPager) {
    this.rootView = rootView;
    this.positionsTutorial = positionsTutorial;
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
  public static LayoutTutorialPositionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialPositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; addView below attaches instead. That call dereferences parent,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_tutorial_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialPositionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its id before searching, so breaking out leaves id on the first view not
    // found. With the got-it button and indicator present but tutorial_next_page absent, the break
    // skips the constructor and that id is reported.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if all the children exist.
      ConstraintLayout positionsTutorial = (ConstraintLayout) rootView;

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

      return new LayoutTutorialPositionsBinding((ConstraintLayout) rootView, positionsTutorial,
          tutorialGotItButton, tutorialIndicator, tutorialNextPage, tutorialSkipButton,
          tutorialViewPager);
    }
    // The full resource name of that id makes the NullPointerException message point to the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
