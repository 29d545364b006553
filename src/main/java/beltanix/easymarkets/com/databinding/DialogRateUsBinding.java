/*
 * Binds the dialog_rate_us layout: a close image plus two included sub-layouts, each wrapped in
 * its own binding class. inflate builds the tree and delegates to bind. bind finds each child by
 * id, turns the two include roots into nested bindings by calling their own bind methods, and
 * returns the three results together with the LinearLayout root. As soon as one of the three ids
 * is missing, bind throws and names that id.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class DialogRateUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView dialogRateUsClose;

  /**
   * A nested binding rather than a raw view. Its inner views are reached through this object's own
   * fields.
   */
  @NonNull
  public final LayoutImproveBinding layoutImprove;

  @NonNull
  public final LayoutRateUsBinding layoutRateUs;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the three fields is null.
   */
  private DialogRateUsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView dialogRateUsClose, @NonNull LayoutImproveBinding layoutImprove,
      @NonNull LayoutRateUsBinding layoutRateUs) {
    this.rootView = rootView;
    this.dialogRateUsClose = dialogRateUsClose;
    this.layoutImprove = layoutImprove;
    this.layoutRateUs = layoutRateUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added manually when requested, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // On the first missing required view, leave the block and report its resource name.
    int id;
    missingId: {
      AppCompatImageView dialogRateUsClose = ViewBindings.findChildViewById(rootView, R.id.dialog_rate_us_close);
      if (dialogRateUsClose == null) {
        id = R.id.dialog_rate_us_close;
        break missingId;
      }
      // Found as a plain View because it is only the root of the included layout. Its inner views
      // are resolved by the nested bind call below.
      View layoutImprove = ViewBindings.findChildViewById(rootView, R.id.layout_improve);
      if (layoutImprove == null) {
        id = R.id.layout_improve;
        break missingId;
      }
      // Runs before layout_rate_us is searched for, so this nested bind is already complete when
      // the second lookup happens.
      LayoutImproveBinding binding_layoutImprove = LayoutImproveBinding.bind(layoutImprove);
      View layoutRateUs = ViewBindings.findChildViewById(rootView, R.id.layout_rate_us);
      if (layoutRateUs == null) {
        id = R.id.layout_rate_us;
        break missingId;
      }
      // The same two steps as above for the second include: find its root by id, then wrap it in
      // its own binding.
      LayoutRateUsBinding binding_layoutRateUs = LayoutRateUsBinding.bind(layoutRateUs);
      // Casting to LinearLayout throws ClassCastException if the dialog root has another type.
      return new DialogRateUsBinding((LinearLayout) rootView, dialogRateUsClose,
          binding_layoutImprove, binding_layoutRateUs);
    }
    // Reached only through a break, so id is always set here, and the message names the first of
    // the three ids that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
