/*
 * Binds the views of the email registration layout to typed final fields, so callers reach them
 * without their own ID lookups. The two inflate overloads build the view tree from
 * R.layout.email_registration_fragment and pass its root to bind. bind looks up each required
 * child by ID and passes them all to the private constructor. bind can also be called alone on a
 * tree inflated elsewhere. It throws an exception naming the first child it cannot find, so a
 * returned binding has every field set, and the fields are never reassigned after construction.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

/**
 * Every field is final and set once by the constructor, and all of them come from the single root
 * that bind received.
 */
public final class EmailRegistrationFragmentBinding implements ViewBinding {
  /**
   * The root RelativeLayout of the bound tree, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etFirstName;

  @NonNull
  public final CustomEditText etLastName;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final FrameLayout flEye;

  @NonNull
  public final ImageView ivEmailValid;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivFirstNameValid;

  @NonNull
  public final ImageView ivLastNameValid;

  @NonNull
  public final ImageView ivPasswordValid;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlFirstName;

  @NonNull
  public final RelativeLayout rlLastName;

  @NonNull
  public final RelativeLayout rlPassword;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * an ID lookup.
   */
  @NonNull
  public final RelativeLayout rootEmail;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final CustomTextViewBold tvCreatePass;

  @NonNull
  public final CustomTextViewBold tvEmail;

  @NonNull
  public final CustomTextViewBold tvErrorEmail;

  @NonNull
  public final CustomTextViewBold tvErrorFirstName;

  @NonNull
  public final CustomTextViewBold tvErrorLastName;

  @NonNull
  public final CustomTextViewBold tvFirstName;

  @NonNull
  public final CustomTextViewBold tvLastName;

  @NonNull
  public final CustomTextViewBold tvLoginLink;

  @NonNull
  public final CustomTextViewBold tvLoginLinkFirstName;

  @NonNull
  public final CustomTextViewBold tvLoginLinkLastName;

  @NonNull
  public final CustomTextViewBold tvPasswordInstructions;

  /**
   * Private, so instances come only from inflate or bind, which check every view first. The
   * parameter order must match the argument order at the single call in bind, since many
   * parameters share a type and a swap would still compile.
   */
  private EmailRegistrationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText etEmail, @NonNull CustomEditText etFirstName,
      @NonNull CustomEditText etLastName, @NonNull CustomEditText etPassword,
      @NonNull FrameLayout flEye, @NonNull ImageView ivEmailValid, @NonNull ImageView ivEye,
      @NonNull ImageView ivFirstNameValid, @NonNull ImageView ivLastNameValid,
      @NonNull ImageView ivPasswordValid, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlFirstName, @NonNull RelativeLayout rlLastName,
      @NonNull RelativeLayout rlPassword, @NonNull RelativeLayout rootEmail,
      @NonNull TextView tvContinue, @NonNull CustomTextViewBold tvCreatePass,
      @NonNull CustomTextViewBold tvEmail, @NonNull CustomTextViewBold tvErrorEmail,
      @NonNull CustomTextViewBold tvErrorFirstName, @NonNull CustomTextViewBold tvErrorLastName,
      @NonNull CustomTextViewBold tvFirstName, @NonNull CustomTextViewBold tvLastName,
      @NonNull CustomTextViewBold tvLoginLink, @NonNull CustomTextViewBold tvLoginLinkFirstName,
      @NonNull CustomTextViewBold tvLoginLinkLastName,
      @NonNull CustomTextViewBold tvPasswordInstructions) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.flEye = flEye;
    this.ivEmailValid = ivEmailValid;
    this.ivEye = ivEye;
    this.ivFirstNameValid = ivFirstNameValid;
    this.ivLastNameValid = ivLastNameValid;
    this.ivPasswordValid = ivPasswordValid;
    this.rlEmail = rlEmail;
    this.rlFirstName = rlFirstName;
    this.rlLastName = rlLastName;
    this.rlPassword = rlPassword;
    this.rootEmail = rootEmail;
    this.tvContinue = tvContinue;
    this.tvCreatePass = tvCreatePass;
    this.tvEmail = tvEmail;
    this.tvErrorEmail = tvErrorEmail;
    this.tvErrorFirstName = tvErrorFirstName;
    this.tvErrorLastName = tvErrorLastName;
    this.tvFirstName = tvFirstName;
    this.tvLastName = tvLastName;
    this.tvLoginLink = tvLoginLink;
    this.tvLoginLinkFirstName = tvLoginLinkFirstName;
    this.tvLoginLinkLastName = tvLoginLinkLastName;
    this.tvPasswordInstructions = tvPasswordInstructions;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent;
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static EmailRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than
    // parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.email_registration_fragment, parent, false);
    // When attachToParent is true, parent must not be null or addView throws a
    // NullPointerException. The view is already attached when bind runs, so if bind throws, the
    // view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required ID is looked up under rootView in a fixed order, and the first one not found
   * ends the search. For example, if et_email is present and et_first_name is missing, id holds
   * R.id.et_first_name at the break and that name goes into the message.
   */
  @NonNull
  public static EmailRegistrationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource ID.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found
      // rather than the last one found.
      id = R.id.et_email;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      CustomEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      CustomEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_password;
      CustomEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.fl_eye;
      FrameLayout flEye = ViewBindings.findChildViewById(rootView, id);
      if (flEye == null) {
        break missingId;
      }

      id = R.id.iv_email_valid;
      ImageView ivEmailValid = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailValid == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_first_name_valid;
      ImageView ivFirstNameValid = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstNameValid == null) {
        break missingId;
      }

      id = R.id.iv_last_name_valid;
      ImageView ivLastNameValid = ViewBindings.findChildViewById(rootView, id);
      if (ivLastNameValid == null) {
        break missingId;
      }

      id = R.id.iv_password_valid;
      ImageView ivPasswordValid = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordValid == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_first_name;
      RelativeLayout rlFirstName = ViewBindings.findChildViewById(rootView, id);
      if (rlFirstName == null) {
        break missingId;
      }

      id = R.id.rl_last_name;
      RelativeLayout rlLastName = ViewBindings.findChildViewById(rootView, id);
      if (rlLastName == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      // The root itself is not looked up but cast to RelativeLayout. If rootView is some other
      // type, this throws ClassCastException once the fourteen lookups above have passed.
      RelativeLayout rootEmail = (RelativeLayout) rootView;

      // Lookups resume after the root cast; their order only decides which ID is reported when
      // several views are missing.
      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvCreatePass;
      CustomTextViewBold tvCreatePass = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePass == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomTextViewBold tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_error_email;
      CustomTextViewBold tvErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmail == null) {
        break missingId;
      }

      id = R.id.tv_error_first_name;
      CustomTextViewBold tvErrorFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorFirstName == null) {
        break missingId;
      }

      id = R.id.tv_error_last_name;
      CustomTextViewBold tvErrorLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLastName == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      CustomTextViewBold tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_last_name;
      CustomTextViewBold tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tv_login_link;
      CustomTextViewBold tvLoginLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLink == null) {
        break missingId;
      }

      id = R.id.tv_login_link_first_name;
      CustomTextViewBold tvLoginLinkFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLinkFirstName == null) {
        break missingId;
      }

      id = R.id.tv_login_link_last_name;
      CustomTextViewBold tvLoginLinkLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLinkLastName == null) {
        break missingId;
      }

      id = R.id.tv_password_instructions;
      CustomTextViewBold tvPasswordInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordInstructions == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every field of the new binding is non-null.
      // rootView is cast again for the rootView field, giving the same object as rootEmail.
      return new EmailRegistrationFragmentBinding((RelativeLayout) rootView, etEmail, etFirstName,
          etLastName, etPassword, flEye, ivEmailValid, ivEye, ivFirstNameValid, ivLastNameValid,
          ivPasswordValid, rlEmail, rlFirstName, rlLastName, rlPassword, rootEmail, tvContinue,
          tvCreatePass, tvEmail, tvErrorEmail, tvErrorFirstName, tvErrorLastName, tvFirstName,
          tvLastName, tvLoginLink, tvLoginLinkFirstName, tvLoginLinkLastName,
          tvPasswordInstructions);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // an entry such as id/et_email rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
