/*
 * Binds a tutorial layout by keeping typed references to its background image, view pager, page
 * indicator, and next, skip and got-it buttons. inflate creates the view tree from the layout
 * resource and hands its root to bind; bind can also be called on a tree inflated elsewhere. The
 * constructor is private and bind calls it only after every lookup succeeds, so no binding exists
 * with a missing view. The final fields never change afterward.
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

public final class LayoutTutorialEtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout etTutorial;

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

  private LayoutTutorialEtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ConstraintLayout etTutorial,
      @NonNull CustomButtonBolder tutorialGotItButton, @NonNull Timdicator tutorialIndicator,
      @NonNull ImageButton tutorialNextPage, @NonNull Button tutorialSkipButton,
      @NonNull DirectionalViewPager tutorialViewPager) {
    this.rootView = rootView;
    this.background = background;
    // Receives the root view itself rather than a looked-up child, so this field and getRoot refer
    // to the same ConstraintLayout.
    this.etTutorial = etTutorial;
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
  public static LayoutTutorialEtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialEtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is left to addView below. That call goes straight to
    // parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tutorial_et, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialEtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means a break leaves it holding the first missing view's id.
    // If only tutorial_skip_button were absent, the four earlier lookups pass, id becomes that id,
    // and the break jumps past the constructor to the exception.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      ConstraintLayout etTutorial = (ConstraintLayout) rootView;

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

      // Reached only when all six lookups returned non-null views, which is what the @NonNull
      // fields rely on.
      return new LayoutTutorialEtBinding((ConstraintLayout) rootView, background, etTutorial,
          tutorialGotItButton, tutorialIndicator, tutorialNextPage, tutorialSkipButton,
          tutorialViewPager);
    }
    // The resource name, not the raw integer id, goes into the NullPointerException message, so a
    // layout missing a view is easy to identify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
