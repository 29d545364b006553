/*
 * Binds the layout_test_widget layout, whose root is a ConstraintLayout, to two LinearLayout
 * fields, four TextView fields and widgetTest. bind looks up six ids in order and throws a
 * NullPointerException naming the first missing one. widgetTest is not looked up but taken from
 * the root itself, so widgetTest and getRoot() return the same object.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class LayoutTestWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * A second reference to rootView, set in bind from the root itself rather than found by id, so
   * it can never be missing.
   */
  @NonNull
  public final ConstraintLayout widgetTest;

  private LayoutTestWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout l1,
      @NonNull LinearLayout l2, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull ConstraintLayout widgetTest) {
    this.rootView = rootView;
    this.l1 = l1;
    this.l2 = l2;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.widgetTest = widgetTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since the attach is done here
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_test_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTestWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run l1, l2, then the content views before the title views; the first null ends the
      // block with id naming that view.
      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // No lookup is made here because findChildViewById searches only rootView's descendants and
      // would not return the root; the cast instead needs the root to be a ConstraintLayout.
      ConstraintLayout widgetTest = (ConstraintLayout) rootView;

      // rootView is cast a second time here, to the same ConstraintLayout that widgetTest already
      // holds.
      return new LayoutTestWidgetBinding((ConstraintLayout) rootView, l1, l2, tvContent1, tvContent2,
          tvTitle1, tvTitle2, widgetTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
