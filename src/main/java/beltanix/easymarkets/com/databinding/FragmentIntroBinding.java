/*
 * Wraps the fragment_intro layout, which holds two Lottie animation views, a scrolling background
 * image, and title and body text, exposing each as a typed field. Both inflate methods end in
 * bind, which looks up the five children in order and calls the private constructor only when all
 * are present; otherwise it throws, naming the first missing id.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBolder;
import beltanix.easymarkets.com.custom.customviews.ScrollingImageView;

public final class FragmentIntroBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; getRoot returns this.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView1;

  @NonNull
  public final LottieAnimationView animationView2;

  @NonNull
  public final TextView introText;

  @NonNull
  public final CustomTextViewBolder introTitle;

  @NonNull
  public final ScrollingImageView scrollingBackground;

  /**
   * Private; reached only from bind once all five lookups have succeeded.
   */
  private FragmentIntroBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView1, @NonNull LottieAnimationView animationView2,
      @NonNull TextView introText, @NonNull CustomTextViewBolder introTitle,
      @NonNull ScrollingImageView scrollingBackground) {
    this.rootView = rootView;
    this.animationView1 = animationView1;
    this.animationView2 = animationView2;
    this.introText = introText;
    this.introTitle = introTitle;
    this.scrollingBackground = scrollingBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is always the layout's own top view and
    // bind searches beneath it.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // The lookups run in field order, so if animationView2 and intro_title were both absent the
    // exception would name animationView2.
    missingId: {
      id = R.id.animationView1;
      LottieAnimationView animationView1 = ViewBindings.findChildViewById(rootView, id);
      if (animationView1 == null) {
        break missingId;
      }

      id = R.id.animationView2;
      LottieAnimationView animationView2 = ViewBindings.findChildViewById(rootView, id);
      if (animationView2 == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.intro_title;
      CustomTextViewBolder introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      id = R.id.scrolling_background;
      ScrollingImageView scrollingBackground = ViewBindings.findChildViewById(rootView, id);
      if (scrollingBackground == null) {
        break missingId;
      }

      // The LinearLayout cast runs last; a root of another type fails with ClassCastException
      // instead of the missing-view message.
      return new FragmentIntroBinding((LinearLayout) rootView, animationView1, animationView2,
          introText, introTitle, scrollingBackground);
    }
    // The resource name gives the message a readable id in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
