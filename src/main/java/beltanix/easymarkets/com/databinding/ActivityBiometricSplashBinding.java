/*
 * Holds the views of the activity_biometric_splash layout. inflate builds the tree and hands its
 * root to bind. bind looks up two text views by id, the slow-internet message and the version
 * label, and keeps them with the root. The root itself is stored as mainBioLayout. Lookups run in
 * a fixed order and stop at the first missing one, which is then reported by name.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class ActivityBiometricSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainBioLayout;

  @NonNull
  public final TextView splashActivitySlowInternetTv;

  @NonNull
  public final TextView versionName;

  private ActivityBiometricSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainBioLayout, @NonNull TextView splashActivitySlowInternetTv,
      @NonNull TextView versionName) {
    this.rootView = rootView;
    this.mainBioLayout = mainBioLayout;
    this.splashActivitySlowInternetTv = splashActivitySlowInternetTv;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiometricSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that parent layout params still apply, then adds the root only
   * on request. parent must not be null when attachToParent is true.
   */
  @NonNull
  public static ActivityBiometricSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_biometric_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiometricSplashBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      // The root is cast rather than looked up, so mainBioLayout is the same object getRoot
      // returns. The cast fails with a ClassCastException for any view that is not a
      // RelativeLayout.
      RelativeLayout mainBioLayout = (RelativeLayout) rootView;

      id = R.id.splash_activity_slow_internet_tv;
      TextView splashActivitySlowInternetTv = ViewBindings.findChildViewById(rootView, id);
      if (splashActivitySlowInternetTv == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      return new ActivityBiometricSplashBinding((RelativeLayout) rootView, mainBioLayout,
          splashActivitySlowInternetTv, versionName);
    }
    // For example, if version_name is absent but the slow-internet view is present, id holds
    // R.id.version_name. The message then ends in its name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
