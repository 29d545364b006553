/*
 * Wraps the fragment_email_verification layout so callers reach its views through typed final
 * fields instead of repeated lookups. Both inflate methods end in bind, as does a caller passing
 * an already inflated root. bind finds each required child by id, binds the two included
 * sub-layouts through their own binding classes, and passes everything to the private constructor.
 * Once built, the object does no further lookups and keeps fixed references into that one view
 * tree.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;
import beltanix.easymarkets.com.custom.customviews.OtpEditText;

public final class FragmentEmailVerificationBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it as a ScrollView because bind
   * casts the root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Binding of the included control-buttons layout, built by that layout's own bind from the view
   * found under control_buttons.
   */
  @NonNull
  public final ModuleOnboardingControlButtonsBinding controlButtons;

  @NonNull
  public final CustomEditText emailEditText;

  @NonNull
  public final TextView emailVerification;

  @NonNull
  public final TextView enterOtp;

  @NonNull
  public final OtpEditText otpEditText;

  @NonNull
  public final RelativeLayout otpLayout;

  @NonNull
  public final LinearLayout sendCodeButton;

  @NonNull
  public final CustomTextViewBold sendCodeText;

  @NonNull
  public final LinearLayout submit;

  @NonNull
  public final CustomTextViewBold submitText;

  @NonNull
  public final CustomTextViewBold tvErrorEmail;

  /**
   * Binding of the included success layout, built the same way as controlButtons from the view
   * found under verification_success.
   */
  @NonNull
  public final ModuleVerificationSuccessBinding verificationSuccess;

  @NonNull
  public final TextView verifyAccount;

  @NonNull
  public final TextView verifyMessage;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned
   * non-null; every field is therefore set.
   */
  private FragmentEmailVerificationBinding(@NonNull ScrollView rootView,
      @NonNull ModuleOnboardingControlButtonsBinding controlButtons,
      @NonNull CustomEditText emailEditText, @NonNull TextView emailVerification,
      @NonNull TextView enterOtp, @NonNull OtpEditText otpEditText,
      @NonNull RelativeLayout otpLayout, @NonNull LinearLayout sendCodeButton,
      @NonNull CustomTextViewBold sendCodeText, @NonNull LinearLayout submit,
      @NonNull CustomTextViewBold submitText, @NonNull CustomTextViewBold tvErrorEmail,
      @NonNull ModuleVerificationSuccessBinding verificationSuccess,
      @NonNull TextView verifyAccount, @NonNull TextView verifyMessage) {
    this.rootView = rootView;
    this.controlButtons = controlButtons;
    this.emailEditText = emailEditText;
    this.emailVerification = emailVerification;
    this.enterOtp = enterOtp;
    this.otpEditText = otpEditText;
    this.otpLayout = otpLayout;
    this.sendCodeButton = sendCodeButton;
    this.sendCodeText = sendCodeText;
    this.submit = submit;
    this.submitText = submitText;
    this.tvErrorEmail = tvErrorEmail;
    this.verificationSuccess = verificationSuccess;
    this.verifyAccount = verifyAccount;
    this.verifyMessage = verifyMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; parent is passed only so the root gets matching layout parameters, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_email_verification, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailVerificationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // The lookups run in a fixed order, so when several views are missing only the first one
    // listed is reported; for example, with both email_edit_text and submit absent, the error
    // names email_edit_text.
    missingId: {
      id = R.id.control_buttons;
      View controlButtons = ViewBindings.findChildViewById(rootView, id);
      if (controlButtons == null) {
        break missingId;
      }
      // Only the container view is checked here; the views inside it are resolved by the included
      // layout's binding class.
      ModuleOnboardingControlButtonsBinding binding_controlButtons = ModuleOnboardingControlButtonsBinding.bind(controlButtons);

      id = R.id.email_edit_text;
      CustomEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_verification;
      TextView emailVerification = ViewBindings.findChildViewById(rootView, id);
      if (emailVerification == null) {
        break missingId;
      }

      id = R.id.enter_otp;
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

      id = R.id.send_code_button;
      LinearLayout sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.send_code_text;
      CustomTextViewBold sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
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

      id = R.id.tv_error_email;
      CustomTextViewBold tvErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmail == null) {
        break missingId;
      }

      id = R.id.verification_success;
      View verificationSuccess = ViewBindings.findChildViewById(rootView, id);
      if (verificationSuccess == null) {
        break missingId;
      }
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

      // The ScrollView cast comes only after all lookups succeed, so a root of another type fails
      // with ClassCastException rather than with the missing-view message.
      return new FragmentEmailVerificationBinding((ScrollView) rootView, binding_controlButtons,
          emailEditText, emailVerification, enterOtp, otpEditText, otpLayout, sendCodeButton,
          sendCodeText, submit, submitText, tvErrorEmail, binding_verificationSuccess, verifyAccount,
          verifyMessage);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, such as one
    // ending in id/submit, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
