/*
 * Binds the layout_social_buttons layout to two CardView fields and two TextView fields under a
 * LinearLayout root. bind looks up the two cards first and then the two text views, stops at the
 * first absent id and throws with its resource name. A successful bind therefore leaves all four
 * fields non-null, and since the constructor is private, bind is the only way to get an instance.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class LayoutSocialButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView layoutFacebook;

  @NonNull
  public final CardView layoutGoogle;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvGoogle;

  private LayoutSocialButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView layoutFacebook, @NonNull CardView layoutGoogle, @NonNull TextView tvFacebook,
      @NonNull TextView tvGoogle) {
    this.rootView = rootView;
    this.layoutFacebook = layoutFacebook;
    this.layoutGoogle = layoutGoogle;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached by the inflater;
    // addView then attaches it on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_social_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order decides which id the error names: with layout_google and tv_facebook both absent,
      // the message names layout_google.
      id = R.id.layout_facebook;
      CardView layoutFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.layout_google;
      CardView layoutGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogle == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_google;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      // Reaching here means four non-null lookups; the root must also be a LinearLayout for the
      // cast to succeed.
      return new LayoutSocialButtonsBinding((LinearLayout) rootView, layoutFacebook, layoutGoogle,
          tvFacebook, tvGoogle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
