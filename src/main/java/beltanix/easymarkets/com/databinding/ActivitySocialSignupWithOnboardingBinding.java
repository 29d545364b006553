/*
 * Binds the social signup onboarding screen: a CoordinatorLayout root with a back button, step
 * texts, a segmented progress bar, a ViewPager2, and two included layouts wrapped in their own
 * bindings for the control buttons and the loader. inflate creates the tree and optionally
 * attaches it. bind then checks every required id in declaration order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find. Included layouts
 * are bound as soon as they are found, so their own checks run in between the outer ones.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.SegmentedProgressBar;

public final class ActivitySocialSignupWithOnboardingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Nested binding for the included control-buttons layout; its children are reached through this
   * object rather than directly from this class.
   */
  @NonNull
  public final ModuleOnboardingControlButtonsBinding controlButtons;

  @NonNull
  public final TextView currentStepTv;

  /**
   * Nested binding over the included loader layout found under module_loader_progress_bar.
   */
  @NonNull
  public final ModuleGeneralLoaderBinding moduleLoaderProgressBar;

  @NonNull
  public final TextView nextStepTv;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final RelativeLayout registrationToolbar;

  @NonNull
  public final SegmentedProgressBar segmentedProgressbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is the only caller and has checked every argument for null first.
   */
  private ActivitySocialSignupWithOnboardingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backButton, @NonNull ModuleOnboardingControlButtonsBinding controlButtons,
      @NonNull TextView currentStepTv, @NonNull ModuleGeneralLoaderBinding moduleLoaderProgressBar,
      @NonNull TextView nextStepTv, @NonNull FrameLayout progressLayout,
      @NonNull RelativeLayout registrationToolbar, @NonNull SegmentedProgressBar segmentedProgressbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.controlButtons = controlButtons;
    this.currentStepTv = currentStepTv;
    this.moduleLoaderProgressBar = moduleLoaderProgressBar;
    this.nextStepTv = nextStepTv;
    this.progressLayout = progressLayout;
    this.registrationToolbar = registrationToolbar;
    this.segmentedProgressbar = segmentedProgressbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialSignupWithOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialSignupWithOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params and never attaches. addView does the
    // attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_social_signup_with_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialSignupWithOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.control_buttons;
      // Held as a plain View because it is the root of an included layout; the nested binding is
      // created from it on the next step.
      View controlButtons = ViewBindings.findChildViewById(rootView, id);
      if (controlButtons == null) {
        break missingId;
      }
      // This runs before current_step_tv is looked up. If the included layout lacks one of its own
      // views, that nested error is thrown even when later outer ids are also missing.
      ModuleOnboardingControlButtonsBinding binding_controlButtons = ModuleOnboardingControlButtonsBinding.bind(controlButtons);

      id = R.id.current_step_tv;
      TextView currentStepTv = ViewBindings.findChildViewById(rootView, id);
      if (currentStepTv == null) {
        break missingId;
      }

      id = R.id.module_loader_progress_bar;
      View moduleLoaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleLoaderProgressBar == null) {
        break missingId;
      }
      // Same pattern as the control buttons: a missing child inside the loader include throws from
      // the nested bind, not from the checks below.
      ModuleGeneralLoaderBinding binding_moduleLoaderProgressBar = ModuleGeneralLoaderBinding.bind(moduleLoaderProgressBar);

      id = R.id.next_step_tv;
      TextView nextStepTv = ViewBindings.findChildViewById(rootView, id);
      if (nextStepTv == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.registration_toolbar;
      RelativeLayout registrationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (registrationToolbar == null) {
        break missingId;
      }

      id = R.id.segmented_progressbar;
      SegmentedProgressBar segmentedProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (segmentedProgressbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout; this happens
      // only after all nine lookups have passed.
      return new ActivitySocialSignupWithOnboardingBinding((CoordinatorLayout) rootView, backButton,
          binding_controlButtons, currentStepTv, binding_moduleLoaderProgressBar, nextStepTv,
          progressLayout, registrationToolbar, segmentedProgressbar, viewPager);
    }
    // The message carries the full resource name of the first id with no match, for example the
    // current_step_tv entry when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
