/*
 * View-binding holder for the password-changed layout. inflate builds the view tree, and bind
 * finds the three required child views by id, throwing if any is absent. The root must be a
 * RelativeLayout because bind casts it. The text view, button and image are exposed as final
 * fields, and getRoot returns the root.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class FragmentSuccessfullyPasswordChangedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView customTextView3;

  @NonNull
  public final CustomButtonBolder fragmentSuccessfullyChangedPasswordButton;

  @NonNull
  public final ImageView imageView4;

  private FragmentSuccessfullyPasswordChangedBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView customTextView3,
      @NonNull CustomButtonBolder fragmentSuccessfullyChangedPasswordButton,
      @NonNull ImageView imageView4) {
    this.rootView = rootView;
    this.customTextView3 = customTextView3;
    this.fragmentSuccessfullyChangedPasswordButton = fragmentSuccessfullyChangedPasswordButton;
    this.imageView4 = imageView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessfullyPasswordChangedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessfullyPasswordChangedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies the root's layout params.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_successfully_password_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessfullyPasswordChangedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. If several views
    // are missing, the first one in this order is reported.
    missingId: {
      id = R.id.customTextView3;
      CustomTextView customTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (customTextView3 == null) {
        break missingId;
      }

      id = R.id.fragment_successfully_changed_password_button;
      CustomButtonBolder fragmentSuccessfullyChangedPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSuccessfullyChangedPasswordButton == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      return new FragmentSuccessfullyPasswordChangedBinding((RelativeLayout) rootView, customTextView3,
          fragmentSuccessfullyChangedPasswordButton, imageView4);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
