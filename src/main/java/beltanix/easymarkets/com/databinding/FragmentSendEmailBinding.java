/*
 * Gives typed access to three children of the fragment_send_email layout: a CustomTextView, a
 * CustomEditText and a CustomButtonBolder. Callers either inflate the layout through an inflate
 * overload or wrap an existing tree with bind. bind checks each child in order and throws a
 * NullPointerException naming the first absent ID, so a returned binding holds no null fields.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder;
import beltanix.easymarkets.com.custom.customviews.CustomEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class FragmentSendEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView customTextView;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomButtonBolder fragmentSendEmailButton;

  private FragmentSendEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView customTextView, @NonNull CustomEditText etEmail,
      @NonNull CustomButtonBolder fragmentSendEmailButton) {
    this.rootView = rootView;
    this.customTextView = customTextView;
    this.etEmail = etEmail;
    this.fragmentSendEmailButton = fragmentSendEmailButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is added to it on the next lines, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_send_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup leaves this block through break, skipping the return and reaching the
    // throw below.
    missingId: {
      // id is updated before each lookup so that, if etEmail is the first view missing, the
      // message names etEmail rather than customTextView.
      id = R.id.customTextView;
      CustomTextView customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      id = R.id.etEmail;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.fragment_send_email_button;
      CustomButtonBolder fragmentSendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSendEmailButton == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Otherwise it throws ClassCastException even
      // though all three children were found.
      return new FragmentSendEmailBinding((RelativeLayout) rootView, customTextView, etEmail,
          fragmentSendEmailButton);
    }
    // Converts the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
