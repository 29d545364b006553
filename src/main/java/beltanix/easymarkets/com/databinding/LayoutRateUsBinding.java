/*
 * Binds the layout_rate_us layout to typed references for its submit view and its rating bar, both
 * required. The inflate overloads build the tree and pass it to bind, which looks up the two ids
 * in order and throws naming the first one it cannot find, so an instance holds only non-null
 * views.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.newarch.features.rateus.ratingbar.EasyMarketsRatingBar;

public final class LayoutRateUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextViewBold layoutRateUsActionSubmit;

  @NonNull
  public final EasyMarketsRatingBar layoutRateUsRatingBar;

  private LayoutRateUsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextViewBold layoutRateUsActionSubmit,
      @NonNull EasyMarketsRatingBar layoutRateUsRatingBar) {
    this.rootView = rootView;
    this.layoutRateUsActionSubmit = layoutRateUsActionSubmit;
    this.layoutRateUsRatingBar = layoutRateUsRatingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here lets the inflater fit the root's layout params to parent while addView below does
    // the attach; attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.layout_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Submit is checked before the rating bar, so a layout missing both reports
      // layout_rate_us_action_submit.
      id = R.id.layout_rate_us_action_submit;
      CustomTextViewBold layoutRateUsActionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateUsActionSubmit == null) {
        break missingId;
      }

      id = R.id.layout_rate_us_rating_bar;
      EasyMarketsRatingBar layoutRateUsRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateUsRatingBar == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; otherwise a
      // ClassCastException escapes instead of the missing-view error.
      return new LayoutRateUsBinding((LinearLayout) rootView, layoutRateUsActionSubmit,
          layoutRateUsRatingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
