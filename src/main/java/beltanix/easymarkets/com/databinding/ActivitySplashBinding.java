/*
 * Binds the splash screen layout: a RelativeLayout root with two ImageViews, several text views
 * and a loading ProgressBar with its label. inflate creates the tree, optionally attaches it and
 * hands it to bind. bind looks up eight required children by id in a fixed order and returns a
 * binding only when all are present. On the first missing id it throws a NullPointerException
 * carrying that id's resource name, so a partly filled binding is never returned.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextViewBold atYourService;

  @NonNull
  public final ImageView mainCenterLogo;

  @NonNull
  public final ProgressBar pbAppLoading;

  /**
   * Same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final RelativeLayout splash;

  @NonNull
  public final TextView splashActivitySlowInternetTv;

  @NonNull
  public final ImageView topLogoImageView;

  @NonNull
  public final TextView tvAppLoading;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final CustomTextViewBold years25Tv;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextViewBold atYourService, @NonNull ImageView mainCenterLogo,
      @NonNull ProgressBar pbAppLoading, @NonNull RelativeLayout splash,
      @NonNull TextView splashActivitySlowInternetTv, @NonNull ImageView topLogoImageView,
      @NonNull TextView tvAppLoading, @NonNull TextView versionName,
      @NonNull CustomTextViewBold years25Tv) {
    this.rootView = rootView;
    this.atYourService = atYourService;
    this.mainCenterLogo = mainCenterLogo;
    this.pbAppLoading = pbAppLoading;
    this.splash = splash;
    this.splashActivitySlowInternetTv = splashActivitySlowInternetTv;
    this.topLogoImageView = topLogoImageView;
    this.tvAppLoading = tvAppLoading;
    this.versionName = versionName;
    this.years25Tv = years25Tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it, and addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.at_your_service;
      CustomTextViewBold atYourService = ViewBindings.findChildViewById(rootView, id);
      if (atYourService == null) {
        break missingId;
      }

      id = R.id.main_center_logo;
      ImageView mainCenterLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainCenterLogo == null) {
        break missingId;
      }

      id = R.id.pbAppLoading;
      ProgressBar pbAppLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbAppLoading == null) {
        break missingId;
      }

      // Taken from the root itself without a lookup, so although it sits between pbAppLoading and
      // splash_activity_slow_internet_tv in order, it cannot break out. A root that is not a
      // RelativeLayout throws ClassCastException here, after the first three lookups have
      // succeeded.
      RelativeLayout splash = (RelativeLayout) rootView;

      id = R.id.splash_activity_slow_internet_tv;
      TextView splashActivitySlowInternetTv = ViewBindings.findChildViewById(rootView, id);
      if (splashActivitySlowInternetTv == null) {
        break missingId;
      }

      id = R.id.top_logo_image_view;
      ImageView topLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (topLogoImageView == null) {
        break missingId;
      }

      id = R.id.tvAppLoading;
      TextView tvAppLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLoading == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // This is the last check: if only this view is missing, all seven earlier lookups still run
      // and the exception names years_25_tv.
      id = R.id.years_25_tv;
      CustomTextViewBold years25Tv = ViewBindings.findChildViewById(rootView, id);
      if (years25Tv == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, atYourService, mainCenterLogo,
          pbAppLoading, splash, splashActivitySlowInternetTv, topLogoImageView, tvAppLoading,
          versionName, years25Tv);
    }
    // Every break follows an assignment, so id is always set here, and getResourceName turns it
    // into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
