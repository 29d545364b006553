/*
 * Wraps the fragment_main layout, a RelativeLayout root containing a toolbar, banner, tab
 * container, list, fragment container and other views, each exposed as a typed field. Both inflate
 * methods funnel into bind. bind first takes the root itself as activityMainRoot, then finds
 * twelve children by id in a fixed order and builds the binding only if all exist. The root
 * therefore appears twice, as getRoot() and as activityMainRoot, and both refer to one object.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Same object as activityMainRoot; bind assigns both from the one root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up: it is the root view cast to RelativeLayout, so the layout's top-level view
   * plays this role.
   */
  @NonNull
  public final RelativeLayout activityMainRoot;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final ImageButton favorites;

  @NonNull
  public final LinearLayout layoutForViewInflation;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  @NonNull
  public final RelativeLayout mainToolbar;

  @NonNull
  public final LinearLayout pbSocial;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ImageButton search;

  @NonNull
  public final RelativeLayout tradingTabsContainer;

  @NonNull
  public final CustomTextViewBold tvBannerText;

  @NonNull
  public final ImageView xBanner;

  /**
   * Private; bind calls it only after every child lookup has returned non-null.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainRoot, @NonNull RelativeLayout banner,
      @NonNull ImageButton favorites, @NonNull LinearLayout layoutForViewInflation,
      @NonNull ImageView logo, @NonNull FrameLayout mainFragmentContainer,
      @NonNull RelativeLayout mainToolbar, @NonNull LinearLayout pbSocial,
      @NonNull RecyclerView rvMain, @NonNull ImageButton search,
      @NonNull RelativeLayout tradingTabsContainer, @NonNull CustomTextViewBold tvBannerText,
      @NonNull ImageView xBanner) {
    this.rootView = rootView;
    this.activityMainRoot = activityMainRoot;
    this.banner = banner;
    this.favorites = favorites;
    this.layoutForViewInflation = layoutForViewInflation;
    this.logo = logo;
    this.mainFragmentContainer = mainFragmentContainer;
    this.mainToolbar = mainToolbar;
    this.pbSocial = pbSocial;
    this.rvMain = rvMain;
    this.search = search;
    this.tradingTabsContainer = tradingTabsContainer;
    this.tvBannerText = tvBannerText;
    this.xBanner = xBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and returning the parent, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // parent must be non-null when this is true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Lookups run in declaration order, so the thrown message names only the first missing id; for
    // example, with both logo and search absent it reports logo.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout activityMainRoot = (RelativeLayout) rootView;

      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.favorites;
      ImageButton favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.layout_for_view_inflation;
      LinearLayout layoutForViewInflation = ViewBindings.findChildViewById(rootView, id);
      if (layoutForViewInflation == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.main_fragment_container;
      FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      RelativeLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.pb_social;
      LinearLayout pbSocial = ViewBindings.findChildViewById(rootView, id);
      if (pbSocial == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.search;
      ImageButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.trading_tabs_container;
      RelativeLayout tradingTabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingTabsContainer == null) {
        break missingId;
      }

      id = R.id.tv_banner_text;
      CustomTextViewBold tvBannerText = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerText == null) {
        break missingId;
      }

      id = R.id.x_banner;
      ImageView xBanner = ViewBindings.findChildViewById(rootView, id);
      if (xBanner == null) {
        break missingId;
      }

      // This cast is applied to the same object already cast successfully above, so it cannot fail
      // here.
      return new FragmentMainBinding((RelativeLayout) rootView, activityMainRoot, banner, favorites,
          layoutForViewInflation, logo, mainFragmentContainer, mainToolbar, pbSocial, rvMain, search,
          tradingTabsContainer, tvBannerText, xBanner);
    }
    // The id left in id is the one whose lookup failed; getResourceName converts it to a name like
    // package:id/logo for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
