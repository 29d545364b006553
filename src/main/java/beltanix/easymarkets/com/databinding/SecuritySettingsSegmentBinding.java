/*
 * Wraps the views of the security settings segment layout so callers reach them through typed
 * fields instead of repeated ID lookups. The inflate overloads build the view tree from the layout
 * resource and hand its root to bind. bind looks up seven required children by ID, stops at the
 * first one that is absent and throws with that ID's resource name. The root is a LinearLayout and
 * also serves as accountRegulatoryDetailsLayout. All fields are final, so a binding points at one
 * view tree for its whole life.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.EMSwitch;

public final class SecuritySettingsSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills this field by casting the root instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout accountRegulatoryDetailsLayout;

  @NonNull
  public final LinearLayout facebookLoginLl;

  @NonNull
  public final EMSwitch facebookSwitch;

  @NonNull
  public final LinearLayout googleLoginLl;

  @NonNull
  public final EMSwitch googleSwitch;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final CustomTextView tvTitleFacebook;

  @NonNull
  public final CustomTextView tvTitleGoogle;

  private SecuritySettingsSegmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountRegulatoryDetailsLayout, @NonNull LinearLayout facebookLoginLl,
      @NonNull EMSwitch facebookSwitch, @NonNull LinearLayout googleLoginLl,
      @NonNull EMSwitch googleSwitch, @NonNull ImageView ivSecurity,
      @NonNull CustomTextView tvTitleFacebook, @NonNull CustomTextView tvTitleGoogle) {
    this.rootView = rootView;
    this.accountRegulatoryDetailsLayout = accountRegulatoryDetailsLayout;
    this.facebookLoginLl = facebookLoginLl;
    this.facebookSwitch = facebookSwitch;
    this.googleLoginLl = googleLoginLl;
    this.googleSwitch = googleSwitch;
    this.ivSecurity = ivSecurity;
    this.tvTitleFacebook = tvTitleFacebook;
    this.tvTitleGoogle = tvTitleGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecuritySettingsSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecuritySettingsSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters; attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.security_settings_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecuritySettingsSegmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when a break leaves the labeled block the
    // exception below can name the view that was missing.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any child
      // lookup runs.
      LinearLayout accountRegulatoryDetailsLayout = (LinearLayout) rootView;

      id = R.id.facebook_login_ll;
      LinearLayout facebookLoginLl = ViewBindings.findChildViewById(rootView, R.id.facebook_login_ll);
      if (facebookLoginLl == null) {
        break missingId;
      }

      id = R.id.facebook_switch;
      EMSwitch facebookSwitch = ViewBindings.findChildViewById(rootView, R.id.facebook_switch);
      if (facebookSwitch == null) {
        break missingId;
      }

      id = R.id.google_login_ll;
      LinearLayout googleLoginLl = ViewBindings.findChildViewById(rootView, R.id.google_login_ll);
      if (googleLoginLl == null) {
        break missingId;
      }

      id = R.id.google_switch;
      EMSwitch googleSwitch = ViewBindings.findChildViewById(rootView, R.id.google_switch);
      if (googleSwitch == null) {
        break missingId;
      }

      id = R.id.iv_security;
      ImageView ivSecurity = ViewBindings.findChildViewById(rootView, R.id.iv_security);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.tv_title_facebook;
      CustomTextView tvTitleFacebook = ViewBindings.findChildViewById(rootView, R.id.tv_title_facebook);
      if (tvTitleFacebook == null) {
        break missingId;
      }

      id = R.id.tv_title_google;
      CustomTextView tvTitleGoogle = ViewBindings.findChildViewById(rootView, R.id.tv_title_google);
      if (tvTitleGoogle == null) {
        break missingId;
      }

      return new SecuritySettingsSegmentBinding((LinearLayout) rootView,
          accountRegulatoryDetailsLayout, facebookLoginLl, facebookSwitch, googleLoginLl,
          googleSwitch, ivSecurity, tvTitleFacebook, tvTitleGoogle);
    }
    // Reached only through a break. If, say, facebook_switch is absent, id is R.id.facebook_switch
    // and the message ends with that resource name in package:id/facebook_switch form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
