/*
 * Binds the widget_favorites layout, a RelativeLayout root holding a toolbar, a ListView, text and
 * image views, and the LinearLayouts sp1, sp2 and sp3. Both inflate overloads create the tree and
 * delegate to bind. bind checks fifteen children by id in a fixed order and builds the binding
 * only when all are present, otherwise throwing with the first missing id's name. The root itself
 * also fills activityMainRoot, so that field and getRoot return the same view.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class WidgetFavoritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout activityMainRoot;

  @NonNull
  public final Button ibRefresh;

  @NonNull
  public final ImageView ibSettings;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout mainToolbar;

  @NonNull
  public final LinearLayout pbSocial;

  @NonNull
  public final ListView rvMain;

  @NonNull
  public final LinearLayout sp1;

  @NonNull
  public final LinearLayout sp2;

  @NonNull
  public final LinearLayout sp3;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvLastUpdate;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvTitleFavorites;

  @NonNull
  public final TextView viewNoData;

  @NonNull
  public final RelativeLayout viewTitles;

  /**
   * Private; every argument comes from bind's successful lookups, with the root passed twice, as
   * rootView and as activityMainRoot.
   */
  private WidgetFavoritesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainRoot, @NonNull Button ibRefresh,
      @NonNull ImageView ibSettings, @NonNull ImageView logo, @NonNull RelativeLayout mainToolbar,
      @NonNull LinearLayout pbSocial, @NonNull ListView rvMain, @NonNull LinearLayout sp1,
      @NonNull LinearLayout sp2, @NonNull LinearLayout sp3, @NonNull TextView tvBuy,
      @NonNull TextView tvLastUpdate, @NonNull TextView tvSell, @NonNull TextView tvTitleFavorites,
      @NonNull TextView viewNoData, @NonNull RelativeLayout viewTitles) {
    this.rootView = rootView;
    this.activityMainRoot = activityMainRoot;
    this.ibRefresh = ibRefresh;
    this.ibSettings = ibSettings;
    this.logo = logo;
    this.mainToolbar = mainToolbar;
    this.pbSocial = pbSocial;
    this.rvMain = rvMain;
    this.sp1 = sp1;
    this.sp2 = sp2;
    this.sp3 = sp3;
    this.tvBuy = tvBuy;
    this.tvLastUpdate = tvLastUpdate;
    this.tvSell = tvSell;
    this.tvTitleFavorites = tvTitleFavorites;
    this.viewNoData = viewNoData;
    this.viewTitles = viewTitles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFavoritesBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the message after the labeled block can name the view that
    // was missing.
    int id;
    // Lookups run in the order below, so if both tvBuy and viewTitles are absent the exception
    // names tvBuy.
    missingId: {
      // Taken straight from the root before any lookup; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout, and because no id is assigned yet it never reaches
      // the missing-id handler.
      RelativeLayout activityMainRoot = (RelativeLayout) rootView;

      id = R.id.ibRefresh;
      // The generic result is cast to the declared variable type, so a view with this id but
      // another class throws ClassCastException here instead of yielding null.
      Button ibRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ibRefresh == null) {
        break missingId;
      }

      id = R.id.ibSettings;
      ImageView ibSettings = ViewBindings.findChildViewById(rootView, id);
      if (ibSettings == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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
      ListView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.sp1;
      LinearLayout sp1 = ViewBindings.findChildViewById(rootView, id);
      if (sp1 == null) {
        break missingId;
      }

      id = R.id.sp2;
      LinearLayout sp2 = ViewBindings.findChildViewById(rootView, id);
      if (sp2 == null) {
        break missingId;
      }

      id = R.id.sp3;
      LinearLayout sp3 = ViewBindings.findChildViewById(rootView, id);
      if (sp3 == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvLastUpdate;
      TextView tvLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      id = R.id.tvSell;
      TextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tvTitleFavorites;
      TextView tvTitleFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFavorites == null) {
        break missingId;
      }

      id = R.id.viewNoData;
      TextView viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }

      id = R.id.viewTitles;
      RelativeLayout viewTitles = ViewBindings.findChildViewById(rootView, id);
      if (viewTitles == null) {
        break missingId;
      }

      return new WidgetFavoritesBinding((RelativeLayout) rootView, activityMainRoot, ibRefresh,
          ibSettings, logo, mainToolbar, pbSocial, rvMain, sp1, sp2, sp3, tvBuy, tvLastUpdate,
          tvSell, tvTitleFavorites, viewNoData, viewTitles);
    }
    // getResourceName gives the failing id in package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
