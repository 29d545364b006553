/*
 * Holds typed references to the views of the activity_client_agreement layout, so callers can
 * reach them without repeated ID lookups. A caller either calls inflate, which inflates the layout
 * and hands the new root to bind, or calls bind directly on a root that was inflated elsewhere.
 * bind finds eight required child views by ID and throws a NullPointerException naming the first
 * one that is absent. Otherwise it builds an instance whose final fields never change afterwards.
 * The root must be a RelativeLayout, because bind casts it.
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
import beltanix.easymarkets.com.custom.customviews.CustomButton;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ActivityClientAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout Bottom;

  @NonNull
  public final CustomButton actionContinue;

  @NonNull
  public final LinearLayout termsAcceptProgress;

  @NonNull
  public final CustomTextView textView1;

  @NonNull
  public final CustomTextView textView2;

  @NonNull
  public final CustomTextView textView3;

  @NonNull
  public final CustomTextView textView4;

  @NonNull
  public final CustomTextView textView5;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments
   * reaches it as null.
   */
  private ActivityClientAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout Bottom, @NonNull CustomButton actionContinue,
      @NonNull LinearLayout termsAcceptProgress, @NonNull CustomTextView textView1,
      @NonNull CustomTextView textView2, @NonNull CustomTextView textView3,
      @NonNull CustomTextView textView4, @NonNull CustomTextView textView5) {
    this.rootView = rootView;
    this.Bottom = Bottom;
    this.actionContinue = actionContinue;
    this.termsAcceptProgress = termsAcceptProgress;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the next step, so the returned View is always the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_client_agreement, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientAgreementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id._bottom;
      LinearLayout Bottom = ViewBindings.findChildViewById(rootView, id);
      if (Bottom == null) {
        break missingId;
      }

      id = R.id.actionContinue;
      CustomButton actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.termsAcceptProgress;
      LinearLayout termsAcceptProgress = ViewBindings.findChildViewById(rootView, id);
      if (termsAcceptProgress == null) {
        break missingId;
      }

      id = R.id.textView1;
      CustomTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      CustomTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      CustomTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      CustomTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      CustomTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityClientAgreementBinding((RelativeLayout) rootView, Bottom, actionContinue,
          termsAcceptProgress, textView1, textView2, textView3, textView4, textView5);
    }
    // This is reached only through a break, so id holds the ID whose lookup returned null.
    // getResourceName turns it into a readable name, such as <package>:id/textView3 when textView3
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
