/*
 * Binds the module_day_trade_gsl layout, a ConstraintLayout root holding a checkmark image, two
 * labels and an EMSwitch, to typed fields. inflate creates the layout and hands its root to bind,
 * which looks up the four children in field order. The first one absent stops the lookups and
 * becomes a NullPointerException naming its resource; the private constructor runs only when all
 * four are found.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.EMSwitch;

public final class ModuleDayTradeGslBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guaranteedSlCheckmark;

  @NonNull
  public final TextView guaranteedSlLabel;

  @NonNull
  public final EMSwitch guaranteedSlSwitch;

  @NonNull
  public final TextView slSpreadLabel;

  private ModuleDayTradeGslBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guaranteedSlCheckmark, @NonNull TextView guaranteedSlLabel,
      @NonNull EMSwitch guaranteedSlSwitch, @NonNull TextView slSpreadLabel) {
    this.rootView = rootView;
    this.guaranteedSlCheckmark = guaranteedSlCheckmark;
    this.guaranteedSlLabel = guaranteedSlLabel;
    this.guaranteedSlSwitch = guaranteedSlSwitch;
    this.slSpreadLabel = slSpreadLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDayTradeGslBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDayTradeGslBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, so root is the layout's ConstraintLayout and
    // not parent; attaching is done by addView just after, and only when asked.
    View root = inflater.inflate(R.layout.module_day_trade_gsl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rootView is not a ConstraintLayout, bind fails with a ClassCastException, but only after
   * all four lookups succeed, because the cast happens in the return statement.
   */
  @NonNull
  public static ModuleDayTradeGslBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.guaranteed_sl_checkmark;
      ImageView guaranteedSlCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (guaranteedSlCheckmark == null) {
        break missingId;
      }

      id = R.id.guaranteed_sl_label;
      TextView guaranteedSlLabel = ViewBindings.findChildViewById(rootView, id);
      if (guaranteedSlLabel == null) {
        break missingId;
      }

      id = R.id.guaranteed_sl_switch;
      EMSwitch guaranteedSlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (guaranteedSlSwitch == null) {
        break missingId;
      }

      // Last lookup; if guaranteed_sl_switch were also missing, that earlier id would be the one
      // reported.
      id = R.id.sl_spread_label;
      TextView slSpreadLabel = ViewBindings.findChildViewById(rootView, id);
      if (slSpreadLabel == null) {
        break missingId;
      }

      return new ModuleDayTradeGslBinding((ConstraintLayout) rootView, guaranteedSlCheckmark,
          guaranteedSlLabel, guaranteedSlSwitch, slSpreadLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
