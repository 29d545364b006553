/*
 * Binds the module_trading_ticket_spring_trade_duration_button layout, whose root is a
 * RelativeLayout holding a DurationButton, a bold number text, a plain text and a LinearLayout
 * named llOthers. Both inflate methods end in bind. bind requires all four children, checked in a
 * fixed order, and throws NullPointerException naming the first one it cannot find. Unlike the
 * LinearLayout-rooted bindings beside it, the root here is exposed only through getRoot.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.DurationButton;

public final class ModuleTradingTicketSpringTradeDurationButtonBinding implements ViewBinding {
  /**
   * Unlike the other bindings, this root is a RelativeLayout and no public field points to it, so
   * getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llOthers;

  @NonNull
  public final DurationButton springTradeDurationButton;

  @NonNull
  public final CustomTextViewBold springTradeDurationNumber;

  @NonNull
  public final CustomTextView springTradeDurationText;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private ModuleTradingTicketSpringTradeDurationButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llOthers, @NonNull DurationButton springTradeDurationButton,
      @NonNull CustomTextViewBold springTradeDurationNumber,
      @NonNull CustomTextView springTradeDurationText) {
    this.rootView = rootView;
    this.llOthers = llOthers;
    this.springTradeDurationButton = springTradeDurationButton;
    this.springTradeDurationNumber = springTradeDurationNumber;
    this.springTradeDurationText = springTradeDurationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTradingTicketSpringTradeDurationButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTradingTicketSpringTradeDurationButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's RelativeLayout root and not the
    // parent, which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.module_trading_ticket_spring_trade_duration_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTradingTicketSpringTradeDurationButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llOthers;
      // The id resource is named llOthers, in camel case, unlike the snake-case ids below, and the
      // field name follows it unchanged.
      LinearLayout llOthers = ViewBindings.findChildViewById(rootView, id);
      if (llOthers == null) {
        break missingId;
      }

      id = R.id.spring_trade_duration_button;
      // Typed as the custom DurationButton class. A view with this id but of another class throws
      // ClassCastException at this assignment.
      DurationButton springTradeDurationButton = ViewBindings.findChildViewById(rootView, id);
      if (springTradeDurationButton == null) {
        break missingId;
      }

      id = R.id.spring_trade_duration_number;
      CustomTextViewBold springTradeDurationNumber = ViewBindings.findChildViewById(rootView, id);
      if (springTradeDurationNumber == null) {
        break missingId;
      }

      id = R.id.spring_trade_duration_text;
      CustomTextView springTradeDurationText = ViewBindings.findChildViewById(rootView, id);
      if (springTradeDurationText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here. A root of another class throws
      // ClassCastException even though all children were found.
      return new ModuleTradingTicketSpringTradeDurationButtonBinding((RelativeLayout) rootView,
          llOthers, springTradeDurationButton, springTradeDurationNumber, springTradeDurationText);
    }
    // Reached only when a child is missing, with id still holding that child's value from the last
    // assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
