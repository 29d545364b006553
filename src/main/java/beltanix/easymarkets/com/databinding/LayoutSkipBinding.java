/*
 * Binds the layout_skip layout to a plain View, a CustomTextView and a CustomButtonBolder, all
 * required. bind resolves them in declared order, skip_border first, and either returns a binding
 * with all three set or throws a NullPointerException naming the first id it could not find. The
 * inflate overloads only build the tree and then defer to bind, the sole caller of the private
 * constructor.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class LayoutSkipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View skipBorder;

  @NonNull
  public final CustomTextView tvLegalSocial;

  @NonNull
  public final CustomButtonBolder tvSkip;

  private LayoutSkipBinding(@NonNull LinearLayout rootView, @NonNull View skipBorder,
      @NonNull CustomTextView tvLegalSocial, @NonNull CustomButtonBolder tvSkip) {
    this.rootView = rootView;
    this.skipBorder = skipBorder;
    this.tvLegalSocial = tvLegalSocial;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation instead of by the inflater, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.skip_border;
      // skipBorder is typed as View, so a view of any class carrying this id is accepted; the
      // other two lookups throw a ClassCastException if the view found has another class.
      View skipBorder = ViewBindings.findChildViewById(rootView, id);
      if (skipBorder == null) {
        break missingId;
      }

      id = R.id.tv_legal_social;
      CustomTextView tvLegalSocial = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalSocial == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      CustomButtonBolder tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new LayoutSkipBinding((LinearLayout) rootView, skipBorder, tvLegalSocial, tvSkip);
    }
    // Reached only after a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
