/*
 * Binds the fragment_shufti_k_y_c_verification layout, whose ConstraintLayout root contains one
 * required Button. inflate creates the tree and passes it to bind. bind looks up that button and
 * either builds the binding or throws a NullPointerException naming its ID.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;

public final class FragmentShuftiKYCVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID among the descendants of the root, and guaranteed non-null once construction
   * succeeds.
   */
  @NonNull
  public final Button kycVerificationButton;

  private FragmentShuftiKYCVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button kycVerificationButton) {
    this.rootView = rootView;
    this.kycVerificationButton = kycVerificationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShuftiKYCVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShuftiKYCVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the addView call below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.fragment_shufti_k_y_c_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShuftiKYCVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only break leads to an exception naming kyc_verification_button.
    missingId: {
      id = R.id.kyc_verification_button;
      Button kycVerificationButton = ViewBindings.findChildViewById(rootView, id);
      if (kycVerificationButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Another root type throws ClassCastException here.
      return new FragmentShuftiKYCVerificationBinding((ConstraintLayout) rootView,
          kycVerificationButton);
    }
    // Reached only when the button was not found, so id always holds kyc_verification_button at
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
