/*
 * Binds the intro screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_intro and passes it to bind. bind looks up each required child by id, stops at
 * the first one that is absent, and otherwise hands them all to the private constructor. The
 * result holds the root plus direct references to the view pager, page indicator, next-page button
 * and the skip, login and signup buttons, so callers reach them without repeated lookups. The root
 * itself doubles as introTutorial, so both fields refer to the same RelativeLayout.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevan.timdicator.Timdicator;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.directionaladapter.DirectionalViewPager;

/**
 * Instances come only from bind, because the constructor is private, and every public field is
 * non-null once construction succeeds.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout introAccountInteractionLayout;

  @NonNull
  public final Timdicator introIndicator;

  @NonNull
  public final CustomButtonBolder introLoginButton;

  @NonNull
  public final ImageButton introNextPage;

  @NonNull
  public final CustomButtonBolder introSignupButton;

  @NonNull
  public final CustomButtonBolder introSkipButton;

  /**
   * Same object as rootView: it is taken from the root itself rather than found among its
   * children.
   */
  @NonNull
  public final RelativeLayout introTutorial;

  @NonNull
  public final DirectionalViewPager introViewPager;

  private ActivityIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout introAccountInteractionLayout, @NonNull Timdicator introIndicator,
      @NonNull CustomButtonBolder introLoginButton, @NonNull ImageButton introNextPage,
      @NonNull CustomButtonBolder introSignupButton, @NonNull CustomButtonBolder introSkipButton,
      @NonNull RelativeLayout introTutorial, @NonNull DirectionalViewPager introViewPager) {
    this.rootView = rootView;
    this.introAccountInteractionLayout = introAccountInteractionLayout;
    this.introIndicator = introIndicator;
    this.introLoginButton = introLoginButton;
    this.introNextPage = introNextPage;
    this.introSignupButton = introSignupButton;
    this.introSkipButton = introSkipButton;
    this.introTutorial = introTutorial;
    this.introViewPager = introViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no parent type to resolve LayoutParams
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root gets
    // LayoutParams matching that parent, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in field order, so when several ids are absent only the first one checked is
    // reported; if all are absent, that is intro_account_interaction_layout.
    missingId: {
      id = R.id.intro_account_interaction_layout;
      LinearLayout introAccountInteractionLayout = ViewBindings.findChildViewById(rootView, id);
      if (introAccountInteractionLayout == null) {
        break missingId;
      }

      id = R.id.intro_indicator;
      Timdicator introIndicator = ViewBindings.findChildViewById(rootView, id);
      if (introIndicator == null) {
        break missingId;
      }

      id = R.id.intro_login_button;
      CustomButtonBolder introLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (introLoginButton == null) {
        break missingId;
      }

      id = R.id.intro_next_page;
      ImageButton introNextPage = ViewBindings.findChildViewById(rootView, id);
      if (introNextPage == null) {
        break missingId;
      }

      id = R.id.intro_signup_button;
      CustomButtonBolder introSignupButton = ViewBindings.findChildViewById(rootView, id);
      if (introSignupButton == null) {
        break missingId;
      }

      id = R.id.intro_skip_button;
      CustomButtonBolder introSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (introSkipButton == null) {
        break missingId;
      }

      // The root serves as introTutorial and is cast rather than searched for; a root that is not
      // a RelativeLayout throws ClassCastException here.
      RelativeLayout introTutorial = (RelativeLayout) rootView;

      id = R.id.intro_view_pager;
      // The generic result is inferred as DirectionalViewPager, so a view of another type under
      // this id fails with ClassCastException at this assignment instead of returning null.
      DirectionalViewPager introViewPager = ViewBindings.findChildViewById(rootView, id);
      if (introViewPager == null) {
        break missingId;
      }

      return new ActivityIntroBinding((RelativeLayout) rootView, introAccountInteractionLayout,
          introIndicator, introLoginButton, introNextPage, introSignupButton, introSkipButton,
          introTutorial, introViewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
