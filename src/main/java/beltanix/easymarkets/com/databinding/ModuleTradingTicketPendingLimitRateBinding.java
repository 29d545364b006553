/*
 * Holds typed references to the views of the module_trading_ticket_pending_limit_rate layout: a
 * bold number text, a CustomSeekBar, minus and plus ImageButtons, and the LinearLayout root. The
 * inflate overloads feed the inflated tree to bind. bind resolves the four children by ID, reuses
 * the root for moduleLimitRateMainLayout and constructs the instance. Any missing child stops
 * binding with an exception naming its ID, and no partial binding is returned.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomSeekBar;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class ModuleTradingTicketPendingLimitRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextViewBold limitRateNumberText;

  @NonNull
  public final CustomSeekBar limitRateSeekBar;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final LinearLayout moduleLimitRateMainLayout;

  @NonNull
  public final ImageButton moduleLimitRateMinusButton;

  @NonNull
  public final ImageButton moduleLimitRatePlusButton;

  private ModuleTradingTicketPendingLimitRateBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextViewBold limitRateNumberText,
      @NonNull CustomSeekBar limitRateSeekBar,
      @NonNull LinearLayout moduleLimitRateMainLayout,
      @NonNull ImageButton moduleLimitRateMinusButton,
      @NonNull ImageButton moduleLimitRatePlusButton) {
    this.rootView = rootView;
    this.limitRateNumberText = limitRateNumberText;
    this.limitRateSeekBar = limitRateSeekBar;
    this.moduleLimitRateMainLayout = moduleLimitRateMainLayout;
    this.moduleLimitRateMinusButton = moduleLimitRateMinusButton;
    this.moduleLimitRatePlusButton = moduleLimitRatePlusButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTradingTicketPendingLimitRateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives no parent, so the root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketPendingLimitRateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root, not the parent. Attachment
    // happens through addView below.
    View root = inflater.inflate(R.layout.module_trading_ticket_pending_limit_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketPendingLimitRateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a null result breaks to the throw with that ID still in
    // id.
    missingId: {
      id = R.id.limit_rate_number_text;
      CustomTextViewBold limitRateNumberText = ViewBindings.findChildViewById(rootView, id);
      if (limitRateNumberText == null) {
        break missingId;
      }

      id = R.id.limit_rate_seek_bar;
      CustomSeekBar limitRateSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (limitRateSeekBar == null) {
        break missingId;
      }

      // The root cast sits after two lookups, so a root that is not a LinearLayout fails only once
      // the text and the seek bar are found.
      LinearLayout moduleLimitRateMainLayout = (LinearLayout) rootView;

      id = R.id.module_limit_rate_minus_button;
      ImageButton moduleLimitRateMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (moduleLimitRateMinusButton == null) {
        break missingId;
      }

      id = R.id.module_limit_rate_plus_button;
      ImageButton moduleLimitRatePlusButton = ViewBindings.findChildViewById(rootView, id);
      if (moduleLimitRatePlusButton == null) {
        break missingId;
      }

      return new ModuleTradingTicketPendingLimitRateBinding((LinearLayout) rootView,
          limitRateNumberText, limitRateSeekBar, moduleLimitRateMainLayout,
          moduleLimitRateMinusButton, moduleLimitRatePlusButton);
    }
    // If module_limit_rate_minus_button is absent, the plus button lookup is skipped, and
    // getResourceName turns the minus button's ID into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
