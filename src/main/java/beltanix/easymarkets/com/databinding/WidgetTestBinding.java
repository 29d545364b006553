/*
 * Binds the widget_test layout, a LinearLayout root with two TextViews and three LinearLayouts
 * looked up by id. bind checks them in a fixed order, appwidget_text first and ristretto_button
 * last, and throws on the first one absent. The root itself is then reused as widgetLayout without
 * a lookup, so it can never be the reported missing view.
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

public final class WidgetTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appwidgetText;

  @NonNull
  public final TextView coffeeQuote;

  @NonNull
  public final LinearLayout espressoButton;

  @NonNull
  public final LinearLayout longButton;

  @NonNull
  public final LinearLayout ristrettoButton;

  /**
   * Same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final LinearLayout widgetLayout;

  /**
   * Private so instances come only from bind after every lookup succeeded.
   */
  private WidgetTestBinding(@NonNull LinearLayout rootView, @NonNull TextView appwidgetText,
      @NonNull TextView coffeeQuote, @NonNull LinearLayout espressoButton,
      @NonNull LinearLayout longButton, @NonNull LinearLayout ristrettoButton,
      @NonNull LinearLayout widgetLayout) {
    this.rootView = rootView;
    this.appwidgetText = appwidgetText;
    this.coffeeQuote = coffeeQuote;
    this.espressoButton = espressoButton;
    this.longButton = longButton;
    this.ristrettoButton = ristrettoButton;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTestBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves this block with id still set to the missing view's id; for
    // example, if coffee_quote is absent, id stays R.id.coffee_quote and long_button is never
    // searched.
    missingId: {
      id = R.id.appwidget_text;
      TextView appwidgetText = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetText == null) {
        break missingId;
      }

      id = R.id.coffee_quote;
      TextView coffeeQuote = ViewBindings.findChildViewById(rootView, id);
      if (coffeeQuote == null) {
        break missingId;
      }

      id = R.id.espresso_button;
      LinearLayout espressoButton = ViewBindings.findChildViewById(rootView, id);
      if (espressoButton == null) {
        break missingId;
      }

      id = R.id.long_button;
      LinearLayout longButton = ViewBindings.findChildViewById(rootView, id);
      if (longButton == null) {
        break missingId;
      }

      id = R.id.ristretto_button;
      LinearLayout ristrettoButton = ViewBindings.findChildViewById(rootView, id);
      if (ristrettoButton == null) {
        break missingId;
      }

      // Assigned after the lookups, so a root that is not a LinearLayout throws ClassCastException
      // only once all five children have been found.
      LinearLayout widgetLayout = (LinearLayout) rootView;

      return new WidgetTestBinding((LinearLayout) rootView, appwidgetText, coffeeQuote,
          espressoButton, longButton, ristrettoButton, widgetLayout);
    }
    // The full resource name, not the integer id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
