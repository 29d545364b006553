/*
 * Binds the dialog_three layout: a title, an error-number text, three bold text buttons and a body
 * LinearLayout, all inside a ConstraintLayout root. inflate builds the tree and delegates to bind.
 * bind resolves the six ids one at a time below the root and stops at the first one that is
 * absent. The resulting binding holds fixed references to those views, so callers fill in texts
 * and click handlers through its fields without further lookups. Each inflate or bind call yields
 * a separate binding for its own tree.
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
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

/**
 * Instances exist only through bind, so all six public fields refer to views that were present
 * when the binding was made.
 */
public final class DialogThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextViewBold dialogButton1;

  @NonNull
  public final CustomTextViewBold dialogButton2;

  @NonNull
  public final CustomTextViewBold dialogButton3;

  /**
   * Declared as a plain TextView, whereas the title and buttons are CustomTextViewBold. Each
   * lookup's result is cast to the declared type when it is assigned.
   */
  @NonNull
  public final TextView dialogErrornumber;

  @NonNull
  public final CustomTextViewBold dialogTitle;

  /**
   * The only container among the bound children. It is exposed so callers can reach the body area
   * directly.
   */
  @NonNull
  public final LinearLayout llBody;

  /**
   * Private, with arguments in the same order as the lookups in bind. The fields cannot be
   * reassigned after this point.
   */
  private DialogThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextViewBold dialogButton1, @NonNull CustomTextViewBold dialogButton2,
      @NonNull CustomTextViewBold dialogButton3, @NonNull TextView dialogErrornumber,
      @NonNull CustomTextViewBold dialogTitle, @NonNull LinearLayout llBody) {
    this.rootView = rootView;
    this.dialogButton1 = dialogButton1;
    this.dialogButton2 = dialogButton2;
    this.dialogButton3 = dialogButton3;
    this.dialogErrornumber = dialogErrornumber;
    this.dialogTitle = dialogTitle;
    this.llBody = llBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attachment. The caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating unattached, which makes attachToParent true with a null
    // parent fail at addView.
    View root = inflater.inflate(R.layout.dialog_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThreeBinding bind(@NonNull View rootView) {
    // On the first missing required view, leave the block and report its resource name.
    int id;
    missingId: {
      // The three buttons are searched first, in numeric order, so a missing dialog_button1 is
      // reported even if later ids are also missing.
      CustomTextViewBold dialogButton1 = ViewBindings.findChildViewById(rootView, R.id.dialog_button1);
      if (dialogButton1 == null) {
        id = R.id.dialog_button1;
        break missingId;
      }
      CustomTextViewBold dialogButton2 = ViewBindings.findChildViewById(rootView, R.id.dialog_button2);
      if (dialogButton2 == null) {
        id = R.id.dialog_button2;
        break missingId;
      }
      CustomTextViewBold dialogButton3 = ViewBindings.findChildViewById(rootView, R.id.dialog_button3);
      if (dialogButton3 == null) {
        id = R.id.dialog_button3;
        break missingId;
      }
      // findChildViewById searches only the root's descendants. An id placed on the root itself
      // would count as missing here.
      TextView dialogErrornumber = ViewBindings.findChildViewById(rootView, R.id.dialog_errornumber);
      if (dialogErrornumber == null) {
        id = R.id.dialog_errornumber;
        break missingId;
      }
      CustomTextViewBold dialogTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_title);
      if (dialogTitle == null) {
        id = R.id.dialog_title;
        break missingId;
      }
      // Unlike the other ids, this one is in camel case, so the message for a missing body names
      // llBody exactly as written.
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, R.id.llBody);
      if (llBody == null) {
        id = R.id.llBody;
        break missingId;
      }
      // Cast after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this point.
      return new DialogThreeBinding((ConstraintLayout) rootView, dialogButton1, dialogButton2,
          dialogButton3, dialogErrornumber, dialogTitle, llBody);
    }
    // Reached only after a break, with id holding the first unresolved view. It is converted to a
    // package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
