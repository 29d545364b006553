/*
 * Holds typed references to the views of the fragment_phone_verification layout, so callers can
 * reach them without their own lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind finds each required child by ID and wraps the verification_success child in a
 * ModuleVerificationSuccessBinding. Only then does it call the private constructor. A missing
 * child stops bind with a NullPointerException that names its ID, so an instance exists only when
 * all fourteen public references were found.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.OtpEditText;

public final class FragmentPhoneVerificationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind fills it by casting the view it receives
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView enterOtp;

  @NonNull
  public final OtpEditText otpEditText;

  @NonNull
  public final RelativeLayout otpLayout;

  @NonNull
  public final CustomEditText phoneEditText;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final CustomEditText phonePrefixEditText;

  @NonNull
  public final TextView phoneVerification;

  @NonNull
  public final LinearLayout sendVerifyCode;

  @NonNull
  public final CustomTextViewBold sendVerifyText;

  @NonNull
  public final LinearLayout submit;

  @NonNull
  public final CustomTextViewBold submitText;

  /**
   * A nested binding object rather than a raw View. Reach the included module's children through
   * this object.
   */
  @NonNull
  public final ModuleVerificationSuccessBinding verificationSuccess;

  @NonNull
  public final TextView verifyAccount;

  @NonNull
  public final TextView verifyMessage;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument it
   * passes here.
   */
  private FragmentPhoneVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView enterOtp, @NonNull OtpEditText otpEditText,
      @NonNull RelativeLayout otpLayout, @NonNull CustomEditText phoneEditText,
      @NonNull LinearLayout phoneLayout, @NonNull CustomEditText phonePrefixEditText,
      @NonNull TextView phoneVerification, @NonNull LinearLayout sendVerifyCode,
      @NonNull CustomTextViewBold sendVerifyText, @NonNull LinearLayout submit,
      @NonNull CustomTextViewBold submitText,
      @NonNull ModuleVerificationSuccessBinding verificationSuccess,
      @NonNull TextView verifyAccount, @NonNull TextView verifyMessage) {
    this.rootView = rootView;
    this.enterOtp = enterOtp;
    this.otpEditText = otpEditText;
    this.otpLayout = otpLayout;
    this.phoneEditText = phoneEditText;
    this.phoneLayout = phoneLayout;
    this.phonePrefixEditText = phonePrefixEditText;
    this.phoneVerification = phoneVerification;
    this.sendVerifyCode = sendVerifyCode;
    this.sendVerifyText = sendVerifyText;
    this.submit = submit;
    this.submitText = submitText;
    this.verificationSuccess = verificationSuccess;
    this.verifyAccount = verifyAccount;
    this.verifyMessage = verifyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that container. The
    // false flag keeps the inflater from attaching the view, and attaching, when requested,
    // happens on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, while success returns from
    // inside. The code after the block therefore runs only when a view is missing.
    missingId: {
      // Each id is assigned before its lookup, so on a break id still names the view that was not
      // found. For example, if enter_otp is present but otp_edit_text is absent, the exception
      // names otp_edit_text. Lookups run in this fixed order and stop at the first miss, so only
      // one ID is reported even when several are absent.
      id = R.id.enter_otp;
      // ViewBindings.findChildViewById searches the descendants of rootView and casts the result
      // to the declared type. A view of another type under this ID fails with ClassCastException
      // instead.
      TextView enterOtp = ViewBindings.findChildViewById(rootView, id);
      if (enterOtp == null) {
        break missingId;
      }

      id = R.id.otp_edit_text;
      OtpEditText otpEditText = ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.otp_layout;
      RelativeLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      CustomEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_prefix_edit_text;
      CustomEditText phonePrefixEditText = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefixEditText == null) {
        break missingId;
      }

      id = R.id.phone_verification;
      TextView phoneVerification = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerification == null) {
        break missingId;
      }

      id = R.id.send_verify_code;
      LinearLayout sendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (sendVerifyCode == null) {
        break missingId;
      }

      id = R.id.send_verify_text;
      CustomTextViewBold sendVerifyText = ViewBindings.findChildViewById(rootView, id);
      if (sendVerifyText == null) {
        break missingId;
      }

      id = R.id.submit;
      LinearLayout submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submit_text;
      CustomTextViewBold submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.verification_success;
      // Fetched as a plain View because the typed binding for its children is built on the next
      // line.
      View verificationSuccess = ViewBindings.findChildViewById(rootView, id);
      if (verificationSuccess == null) {
        break missingId;
      }
      // Runs before the last two lookups, so any exception from
      // ModuleVerificationSuccessBinding.bind propagates before verify_account and verify_message
      // are checked.
      ModuleVerificationSuccessBinding binding_verificationSuccess = ModuleVerificationSuccessBinding.bind(verificationSuccess);

      id = R.id.verify_account;
      TextView verifyAccount = ViewBindings.findChildViewById(rootView, id);
      if (verifyAccount == null) {
        break missingId;
      }

      id = R.id.verify_message;
      TextView verifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (verifyMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException, after every lookup has already succeeded.
      return new FragmentPhoneVerificationBinding((ConstraintLayout) rootView, enterOtp,
          otpEditText, otpLayout, phoneEditText, phoneLayout, phonePrefixEditText,
          phoneVerification, sendVerifyCode, sendVerifyText, submit, submitText,
          binding_verificationSuccess, verifyAccount, verifyMessage);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
