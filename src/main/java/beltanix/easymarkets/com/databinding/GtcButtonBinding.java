/*
 * Binds the gtc_button layout, whose root is itself a Button, so no child lookup is needed. The
 * two inflate overloads inflate the layout and pass the root to bind, which wraps it after a null
 * check.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import beltanix.easymarkets.com.R;

public final class GtcButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Refers to the same Button object as the root. Both fields point at one view.
   */
  @NonNull
  public final Button clear;

  private GtcButtonBinding(@NonNull Button rootView, @NonNull Button clear) {
    this.rootView = rootView;
    this.clear = clear;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static GtcButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GtcButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens manually below. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.gtc_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GtcButtonBinding bind(@NonNull View rootView) {
    // Throws explicitly instead of failing later in the cast. The message names the parameter, not
    // a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so clear is the root cast to Button. A root of another type
    // throws a ClassCastException here.
    Button clear = (Button) rootView;

    return new GtcButtonBinding((Button) rootView, clear);
  }
}
