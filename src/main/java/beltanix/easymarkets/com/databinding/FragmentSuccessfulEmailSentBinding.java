/*
 * Binds the fragment_successful_email_sent layout to four typed child fields plus its
 * RelativeLayout root. Callers go through inflate, which builds the tree and calls bind, or call
 * bind on an existing tree. bind finds each child by ID in declaration order. It stops at the
 * first one missing and throws a NullPointerException with that ID's resource name; otherwise it
 * passes all four to the private constructor.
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
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class FragmentSuccessfulEmailSentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView. If the view under R.id.customTextView is another type, the lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView customTextView;

  @NonNull
  public final TextView etEmail;

  @NonNull
  public final CustomButtonBolder fragmentSuccessfulSentEmailButton;

  /**
   * Checked last in bind, so its absence is reported only when the other three children were all
   * found.
   */
  @NonNull
  public final CustomTextView fragmentSuccessfulSentEmailResendTextview;

  private FragmentSuccessfulEmailSentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customTextView, @NonNull TextView etEmail,
      @NonNull CustomButtonBolder fragmentSuccessfulSentEmailButton,
      @NonNull CustomTextView fragmentSuccessfulSentEmailResendTextview) {
    this.rootView = rootView;
    this.customTextView = customTextView;
    this.etEmail = etEmail;
    this.fragmentSuccessfulSentEmailButton = fragmentSuccessfulSentEmailButton;
    this.fragmentSuccessfulSentEmailResendTextview = fragmentSuccessfulSentEmailResendTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessfulEmailSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessfulEmailSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the false flag defers attachment to the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_successful_email_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessfulEmailSentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and reaching the throw
    // after it.
    missingId: {
      id = R.id.customTextView;
      ImageView customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.fragment_successful_sent_email_button;
      CustomButtonBolder fragmentSuccessfulSentEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSuccessfulSentEmailButton == null) {
        break missingId;
      }

      // The last lookup. If fragment_successful_sent_email_button is also missing, only that
      // earlier ID is reported.
      id = R.id.fragment_successful_sent_email_resend_textview;
      CustomTextView fragmentSuccessfulSentEmailResendTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSuccessfulSentEmailResendTextview == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout uses another
      // root type.
      return new FragmentSuccessfulEmailSentBinding((RelativeLayout) rootView, customTextView,
          etEmail, fragmentSuccessfulSentEmailButton, fragmentSuccessfulSentEmailResendTextview);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
