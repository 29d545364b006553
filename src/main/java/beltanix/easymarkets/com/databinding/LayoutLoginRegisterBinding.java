/*
 * Binds the layout_login_register resource, which holds an image, a login container, two custom
 * text views and one plain TextView under a LinearLayout root. inflate produces the tree and hands
 * it to bind. bind resolves the five children by id in declaration order. It returns a binding
 * only when all five are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class LayoutLoginRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's root to be a LinearLayout, or
   * ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final LinearLayout llLoginLayout;

  @NonNull
  public final CustomTextView tvLogin;

  @NonNull
  public final TextView tvSignupEmail;

  @NonNull
  public final CustomTextView tvaAlreadyClient;

  /**
   * Private, so every instance comes from bind with all five views non-null.
   */
  private LayoutLoginRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView2, @NonNull LinearLayout llLoginLayout,
      @NonNull CustomTextView tvLogin, @NonNull TextView tvSignupEmail,
      @NonNull CustomTextView tvaAlreadyClient) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.llLoginLayout = llLoginLayout;
    this.tvLogin = tvLogin;
    this.tvSignupEmail = tvSignupEmail;
    this.tvaAlreadyClient = tvaAlreadyClient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build the root's layout params. Attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each lookup overwrites id before searching. For example, if tv_login is missing, imageView2
    // and ll_login_layout are found, the third lookup breaks, and id is left as R.id.tv_login.
    missingId: {
      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ll_login_layout;
      LinearLayout llLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLoginLayout == null) {
        break missingId;
      }

      id = R.id.tv_login;
      CustomTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_signup_email;
      TextView tvSignupEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSignupEmail == null) {
        break missingId;
      }

      // The id names use mixed styles (imageView2, tvaAlreadyClient and snake_case names), and
      // each must match the layout's id exactly for the lookup to succeed.
      id = R.id.tvaAlreadyClient;
      CustomTextView tvaAlreadyClient = ViewBindings.findChildViewById(rootView, id);
      if (tvaAlreadyClient == null) {
        break missingId;
      }

      return new LayoutLoginRegisterBinding((LinearLayout) rootView, imageView2, llLoginLayout,
          tvLogin, tvSignupEmail, tvaAlreadyClient);
    }
    // Only the first missing id is reported, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
