/*
 * Binds the email sign-up screen layout: a RelativeLayout root holding a back button, a toolbar
 * with a title, and a FrameLayout. bind checks four required children in order and throws naming
 * the first absent one. signupLayout is not looked up but is the root itself, so getRoot and
 * signupLayout return the same view.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class SocialSignupWithEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout fragmentFrame;

  @NonNull
  public final CustomTextView registrationTitle;

  @NonNull
  public final RelativeLayout registrationToolbar;

  /**
   * Same view as rootView; bind fills it by casting the root, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout signupLayout;

  private SocialSignupWithEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout fragmentFrame,
      @NonNull CustomTextView registrationTitle, @NonNull RelativeLayout registrationToolbar,
      @NonNull RelativeLayout signupLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fragmentFrame = fragmentFrame;
    this.registrationTitle = registrationTitle;
    this.registrationToolbar = registrationToolbar;
    this.signupLayout = signupLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialSignupWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialSignupWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters; a true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.social_signup_with_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialSignupWithEmailBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the code after the labeled block can name it. Lookups run
    // back_button, fragment_frame, registration_title, registration_toolbar, and the first null
    // one ends the search.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fragment_frame;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, R.id.fragment_frame);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.registration_title;
      CustomTextView registrationTitle = ViewBindings.findChildViewById(rootView, R.id.registration_title);
      if (registrationTitle == null) {
        break missingId;
      }

      id = R.id.registration_toolbar;
      RelativeLayout registrationToolbar = ViewBindings.findChildViewById(rootView, R.id.registration_toolbar);
      if (registrationToolbar == null) {
        break missingId;
      }

      // Cast only after all four lookups pass, so a missing child is reported before a root of the
      // wrong type.
      RelativeLayout signupLayout = (RelativeLayout) rootView;

      return new SocialSignupWithEmailBinding((RelativeLayout) rootView, backButton, fragmentFrame,
          registrationTitle, registrationToolbar, signupLayout);
    }
    // For example, with registration_title absent, registration_toolbar is never checked and the
    // message names registration_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
