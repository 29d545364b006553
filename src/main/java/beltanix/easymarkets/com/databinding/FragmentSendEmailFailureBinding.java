/*
 * Binds the fragment_send_email_failure layout to three typed fields. The field customTextView
 * holds an ImageView, etEmail holds a plain TextView, and fragmentFailedSentEmailButton holds a
 * CustomTextView. These match the types bind requests for those IDs. bind looks each one up in
 * order and throws a NullPointerException naming the first ID it cannot find.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class FragmentSendEmailFailureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView. If the view under R.id.customTextView in this layout is not one, bind
   * fails with ClassCastException rather than the NullPointerException below.
   */
  @NonNull
  public final ImageView customTextView;

  @NonNull
  public final TextView etEmail;

  @NonNull
  public final CustomTextView fragmentFailedSentEmailButton;

  private FragmentSendEmailFailureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customTextView, @NonNull TextView etEmail,
      @NonNull CustomTextView fragmentFailedSentEmailButton) {
    this.rootView = rootView;
    this.customTextView = customTextView;
    this.etEmail = etEmail;
    this.fragmentFailedSentEmailButton = fragmentFailedSentEmailButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendEmailFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendEmailFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attachment happens on the next lines, so the root
    // is never added twice.
    View root = inflater.inflate(R.layout.fragment_send_email_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendEmailFailureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block ends in a return on success, so only a break reaches the throw that
    // follows it.
    missingId: {
      id = R.id.customTextView;
      ImageView customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      // Set before the lookup so that, on a miss, id still identifies etEmail for the error
      // message.
      id = R.id.etEmail;
      TextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.fragment_failed_sent_email_button;
      CustomTextView fragmentFailedSentEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFailedSentEmailButton == null) {
        break missingId;
      }

      // Casting the received view to RelativeLayout fails with ClassCastException if the layout
      // root is another type.
      return new FragmentSendEmailFailureBinding((RelativeLayout) rootView, customTextView, etEmail,
          fragmentFailedSentEmailButton);
    }
    // Turns the failing id into its resource name, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
