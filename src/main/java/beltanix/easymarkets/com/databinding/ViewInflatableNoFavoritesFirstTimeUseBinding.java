/*
 * Binds the view_inflatable_no_favorites_first_time_use layout, whose RelativeLayout root holds
 * one required CustomTextView. Either inflate overload builds the tree and passes it to bind. bind
 * looks up that single child by id and constructs the binding only if it exists.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ViewInflatableNoFavoritesFirstTimeUseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView innerIdNoFavoritesTitle;

  private ViewInflatableNoFavoritesFirstTimeUseBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView innerIdNoFavoritesTitle) {
    this.rootView = rootView;
    this.innerIdNoFavoritesTitle = innerIdNoFavoritesTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInflatableNoFavoritesFirstTimeUseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInflatableNoFavoritesFirstTimeUseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies LayoutParams for the root; attachment happens only through
    // addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_inflatable_no_favorites_first_time_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInflatableNoFavoritesFirstTimeUseBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, reaching the code after this block means inner_id_no_favorites_title
    // was absent below the root.
    missingId: {
      id = R.id.inner_id_no_favorites_title;
      CustomTextView innerIdNoFavoritesTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerIdNoFavoritesTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ViewInflatableNoFavoritesFirstTimeUseBinding((RelativeLayout) rootView,
          innerIdNoFavoritesTitle);
    }
    // The message carries the full resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
