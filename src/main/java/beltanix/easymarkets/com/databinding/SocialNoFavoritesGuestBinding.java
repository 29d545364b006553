/*
 * Binds the guest no-favorites layout, a ScrollView root holding one required TextView. inflate
 * builds the tree and passes it to bind, which looks up inner_id_no_favorites_title and either
 * returns a binding holding both views or throws naming the missing ID.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class SocialNoFavoritesGuestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView innerIdNoFavoritesTitle;

  private SocialNoFavoritesGuestBinding(@NonNull ScrollView rootView,
      @NonNull TextView innerIdNoFavoritesTitle) {
    this.rootView = rootView;
    this.innerIdNoFavoritesTitle = innerIdNoFavoritesTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialNoFavoritesGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to resolve the root's XML layout parameters against,
    // so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialNoFavoritesGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_no_favorites_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialNoFavoritesGuestBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, after the break, getResourceName reports exactly the ID that
    // was not found.
    int id;
    missingId: {
      id = R.id.inner_id_no_favorites_title;
      TextView innerIdNoFavoritesTitle = ViewBindings.findChildViewById(rootView, R.id.inner_id_no_favorites_title);
      if (innerIdNoFavoritesTitle == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before a
      // wrong root type would be.
      return new SocialNoFavoritesGuestBinding((ScrollView) rootView, innerIdNoFavoritesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
