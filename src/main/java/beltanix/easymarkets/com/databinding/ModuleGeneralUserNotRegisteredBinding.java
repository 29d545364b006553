/*
 * Binds the views of the module_general_user_not_registered layout to typed, final fields, so
 * callers reach the sign-up button, the login and welcome texts, the image and the two login
 * containers without doing their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up seven views by id and returns a binding holding all of
 * them, or throws naming the first id it could not find. Callers that already hold an inflated
 * tree call bind directly.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ModuleGeneralUserNotRegisteredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButtonBold btnSignUp;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final LinearLayout moduleUserNotRegisteredLoginLayout;

  @NonNull
  public final CustomTextView tvLogin;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final CustomTextView tvaAlreadyClient;

  /**
   * Private, so an instance is built only by bind, after all seven lookups have succeeded.
   */
  private ModuleGeneralUserNotRegisteredBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButtonBold btnSignUp, @NonNull ImageView imageView2,
      @NonNull LinearLayout loginLayout, @NonNull LinearLayout moduleUserNotRegisteredLoginLayout,
      @NonNull CustomTextView tvLogin, @NonNull TextView tvWelcome,
      @NonNull CustomTextView tvaAlreadyClient) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.imageView2 = imageView2;
    this.loginLayout = loginLayout;
    this.moduleUserNotRegisteredLoginLayout = moduleUserNotRegisteredLoginLayout;
    this.tvLogin = tvLogin;
    this.tvWelcome = tvWelcome;
    this.tvaAlreadyClient = tvaAlreadyClient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, and the
   * root stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ModuleGeneralUserNotRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGeneralUserNotRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from its XML attributes, but attaching
    // is left to addView below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_general_user_not_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGeneralUserNotRegisteredBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, so the
    // code after the block runs only when a view is missing.
    missingId: {
      id = R.id.btnSignUp;
      CustomButtonBold btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.module_user_not_registered_login_layout;
      LinearLayout moduleUserNotRegisteredLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleUserNotRegisteredLoginLayout == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      CustomTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if both tvLogin and tvWelcome were absent, the message
      // would name only tvLogin.
      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.tvaAlreadyClient;
      CustomTextView tvaAlreadyClient = ViewBindings.findChildViewById(rootView, id);
      if (tvaAlreadyClient == null) {
        break missingId;
      }

      // The root is cast only after all seven views are found, so a root that is not a
      // RelativeLayout fails here with ClassCastException, not with the missing-view message.
      return new ModuleGeneralUserNotRegisteredBinding((RelativeLayout) rootView, btnSignUp,
          imageView2, loginLayout, moduleUserNotRegisteredLoginLayout, tvLogin, tvWelcome,
          tvaAlreadyClient);
    }
    // getResourceName turns the numeric id into its full "package:id/entry" name, for example one
    // ending in id/tvWelcome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
