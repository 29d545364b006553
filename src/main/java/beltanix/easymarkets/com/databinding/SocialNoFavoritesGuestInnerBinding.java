/*
 * Binds the inner guest no-favorites layout: a LinearLayout root with one required TextView,
 * tvWelcome. bind looks the text view up by ID and throws NullPointerException carrying the ID's
 * resource name when it is absent.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class SocialNoFavoritesGuestInnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWelcome;

  private SocialNoFavoritesGuestInnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialNoFavoritesGuestInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialNoFavoritesGuestInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it only on request and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.social_no_favorites_guest_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialNoFavoritesGuestInnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID resource is spelled tvWelcome, not with underscores, so the error message shows it
      // in that form.
      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, R.id.tvWelcome);
      if (tvWelcome == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after the child
      // lookup succeeded.
      return new SocialNoFavoritesGuestInnerBinding((LinearLayout) rootView, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
