/*
 * Binds the wallet tooltip layout: a LinearLayout root with two body text views, a bold title and
 * a bold OK view. bind looks up the four children by ID in order, stops at the first absent one
 * and throws NullPointerException naming it. When all are present it returns a binding holding
 * them with the root. The inflate overloads only produce a view tree and pass its root to bind.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class TooltipWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tooltipWalletBody;

  @NonNull
  public final CustomTextView tooltipWalletBody2;

  @NonNull
  public final CustomTextViewBold tooltipWalletOk;

  @NonNull
  public final CustomTextViewBold tooltipWalletTitle;

  private TooltipWalletBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tooltipWalletBody, @NonNull CustomTextView tooltipWalletBody2,
      @NonNull CustomTextViewBold tooltipWalletOk,
      @NonNull CustomTextViewBold tooltipWalletTitle) {
    this.rootView = rootView;
    this.tooltipWalletBody = tooltipWalletBody;
    this.tooltipWalletBody2 = tooltipWalletBody2;
    this.tooltipWalletOk = tooltipWalletOk;
    this.tooltipWalletTitle = tooltipWalletTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is done by addView below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.tooltip_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipWalletBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the message after the labeled block names the missing view.
    int id;
    missingId: {
      // Order is tooltip_wallet_body, tooltip_wallet_body2, tooltip_wallet_ok,
      // tooltip_wallet_title. With body2 absent, the message names tooltip_wallet_body2 and the
      // last two are never looked up.
      id = R.id.tooltip_wallet_body;
      CustomTextView tooltipWalletBody = ViewBindings.findChildViewById(rootView, R.id.tooltip_wallet_body);
      if (tooltipWalletBody == null) {
        break missingId;
      }

      id = R.id.tooltip_wallet_body2;
      CustomTextView tooltipWalletBody2 = ViewBindings.findChildViewById(rootView, R.id.tooltip_wallet_body2);
      if (tooltipWalletBody2 == null) {
        break missingId;
      }

      id = R.id.tooltip_wallet_ok;
      CustomTextViewBold tooltipWalletOk = ViewBindings.findChildViewById(rootView, R.id.tooltip_wallet_ok);
      if (tooltipWalletOk == null) {
        break missingId;
      }

      id = R.id.tooltip_wallet_title;
      CustomTextViewBold tooltipWalletTitle = ViewBindings.findChildViewById(rootView, R.id.tooltip_wallet_title);
      if (tooltipWalletTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, once all four children
      // were found.
      return new TooltipWalletBinding((LinearLayout) rootView, tooltipWalletBody,
          tooltipWalletBody2, tooltipWalletOk, tooltipWalletTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
