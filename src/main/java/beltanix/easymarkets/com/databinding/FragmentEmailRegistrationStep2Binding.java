/*
 * Binds the second registration step layout, whose root is a ClickableRelativeLayout, to eighteen
 * typed final fields. Either inflate overload builds the tree and passes it to bind, which can
 * also take a tree inflated elsewhere. bind looks up seventeen child ids in a fixed order and
 * stops at the first one not found. The root itself is never looked up by id but cast and stored,
 * so fragmentEmailRegistration2ParentView and getRoot() refer to one object. The private
 * constructor runs only after every lookup succeeds, so a returned binding has no null fields.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.ClickableRelativeLayout;
import beltanix.easymarkets.com.custom.customviews.CustomEditText;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

public final class FragmentEmailRegistrationStep2Binding implements ViewBinding {
  /**
   * Private root; getRoot() returns it typed as ClickableRelativeLayout, and the public
   * parent-view field holds the very same reference, so changes made through either affect one
   * view.
   */
  @NonNull
  private final ClickableRelativeLayout rootView;

  /**
   * The view fields are public and final, assigned once in the constructor, so each stays tied to
   * the tree that bind was given and cannot be swapped later.
   */
  @NonNull
  public final TextView fragmentEmailRegistration2ActionCancel;

  @NonNull
  public final TextView fragmentEmailRegistration2ActionRegister;

  @NonNull
  public final CustomEditText fragmentEmailRegistration2CountryEditText;

  @NonNull
  public final CustomTextViewBold fragmentEmailRegistration2CountryLabel;

  @NonNull
  public final LinearLayout fragmentEmailRegistration2CountryWrapper;

  @NonNull
  public final CustomEditText fragmentEmailRegistration2CurrencyEditText;

  @NonNull
  public final CustomTextViewBold fragmentEmailRegistration2CurrencyLabel;

  @NonNull
  public final LinearLayout fragmentEmailRegistration2CurrencyWrapper;

  /**
   * Unlike the other fields, this one is not found by id. bind fills it with the cast root, so it
   * is never a descendant of the root and always equals getRoot().
   */
  @NonNull
  public final ClickableRelativeLayout fragmentEmailRegistration2ParentView;

  @NonNull
  public final CustomEditText fragmentEmailRegistration2PhoneEditText;

  @NonNull
  public final CustomTextViewBold fragmentEmailRegistration2PhoneLabel;

  @NonNull
  public final LinearLayout fragmentEmailRegistration2PhoneLl;

  @NonNull
  public final CustomEditText fragmentEmailRegistration2PhonePrefixEditText;

  @NonNull
  public final ImageView fragmentEmailRegistration2PhoneValidationImageView;

  @NonNull
  public final CustomTextViewBold fragmentEmailRegistration2PhoneValidationTextView;

  @NonNull
  public final RelativeLayout fragmentEmailRegistration2PhoneWrapper;

  @NonNull
  public final LinearLayout fragmentEmailRegistration2Progress;

  @NonNull
  public final CustomTextViewBold fragmentEmailRegistration2RegulatoryTextView;

  /**
   * Only bind calls this, and only after all seventeen lookups return views. Of its eighteen view
   * parameters, the parent-view one is the root cast a second time, so the constructor stores the
   * root twice.
   */
  private FragmentEmailRegistrationStep2Binding(@NonNull ClickableRelativeLayout rootView,
      @NonNull TextView fragmentEmailRegistration2ActionCancel,
      @NonNull TextView fragmentEmailRegistration2ActionRegister,
      @NonNull CustomEditText fragmentEmailRegistration2CountryEditText,
      @NonNull CustomTextViewBold fragmentEmailRegistration2CountryLabel,
      @NonNull LinearLayout fragmentEmailRegistration2CountryWrapper,
      @NonNull CustomEditText fragmentEmailRegistration2CurrencyEditText,
      @NonNull CustomTextViewBold fragmentEmailRegistration2CurrencyLabel,
      @NonNull LinearLayout fragmentEmailRegistration2CurrencyWrapper,
      @NonNull ClickableRelativeLayout fragmentEmailRegistration2ParentView,
      @NonNull CustomEditText fragmentEmailRegistration2PhoneEditText,
      @NonNull CustomTextViewBold fragmentEmailRegistration2PhoneLabel,
      @NonNull LinearLayout fragmentEmailRegistration2PhoneLl,
      @NonNull CustomEditText fragmentEmailRegistration2PhonePrefixEditText,
      @NonNull ImageView fragmentEmailRegistration2PhoneValidationImageView,
      @NonNull CustomTextViewBold fragmentEmailRegistration2PhoneValidationTextView,
      @NonNull RelativeLayout fragmentEmailRegistration2PhoneWrapper,
      @NonNull LinearLayout fragmentEmailRegistration2Progress,
      @NonNull CustomTextViewBold fragmentEmailRegistration2RegulatoryTextView) {
    this.rootView = rootView;
    this.fragmentEmailRegistration2ActionCancel = fragmentEmailRegistration2ActionCancel;
    this.fragmentEmailRegistration2ActionRegister = fragmentEmailRegistration2ActionRegister;
    this.fragmentEmailRegistration2CountryEditText = fragmentEmailRegistration2CountryEditText;
    this.fragmentEmailRegistration2CountryLabel = fragmentEmailRegistration2CountryLabel;
    this.fragmentEmailRegistration2CountryWrapper = fragmentEmailRegistration2CountryWrapper;
    this.fragmentEmailRegistration2CurrencyEditText = fragmentEmailRegistration2CurrencyEditText;
    this.fragmentEmailRegistration2CurrencyLabel = fragmentEmailRegistration2CurrencyLabel;
    this.fragmentEmailRegistration2CurrencyWrapper = fragmentEmailRegistration2CurrencyWrapper;
    this.fragmentEmailRegistration2ParentView = fragmentEmailRegistration2ParentView;
    this.fragmentEmailRegistration2PhoneEditText = fragmentEmailRegistration2PhoneEditText;
    this.fragmentEmailRegistration2PhoneLabel = fragmentEmailRegistration2PhoneLabel;
    this.fragmentEmailRegistration2PhoneLl = fragmentEmailRegistration2PhoneLl;
    this.fragmentEmailRegistration2PhonePrefixEditText = fragmentEmailRegistration2PhonePrefixEditText;
    this.fragmentEmailRegistration2PhoneValidationImageView = fragmentEmailRegistration2PhoneValidationImageView;
    this.fragmentEmailRegistration2PhoneValidationTextView = fragmentEmailRegistration2PhoneValidationTextView;
    this.fragmentEmailRegistration2PhoneWrapper = fragmentEmailRegistration2PhoneWrapper;
    this.fragmentEmailRegistration2Progress = fragmentEmailRegistration2Progress;
    this.fragmentEmailRegistration2RegulatoryTextView = fragmentEmailRegistration2RegulatoryTextView;
  }

  @Override
  @NonNull
  public ClickableRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailRegistrationStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout params and is not
    // attached, so the caller places it in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailRegistrationStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater so layout params suit it, but attaching is turned off here
    // and done with addView below. This keeps the returned view at the layout root that bind
    // expects to cast.
    View root = inflater.inflate(R.layout.fragment_email_registration_step2, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailRegistrationStep2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks follow field order, so when several views are absent the earliest is reported. With
      // both the country label and the progress view missing, the block is left at the fourth
      // check, and the remaining thirteen lookups and the root cast never run.
      id = R.id.fragment_email_registration2_action_cancel;
      // findChildViewById searches below the root, so views nested inside the wrappers are found
      // by the same call. The result is cast to the declared type, and a class mismatch throws a
      // ClassCastException rather than breaking out.
      TextView fragmentEmailRegistration2ActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2ActionCancel == null) {
        break missingId;
      }

      id = R.id.fragment_email_registration2_action_register;
      TextView fragmentEmailRegistration2ActionRegister = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2ActionRegister == null) {
        break missingId;
      }

      id = R.id.fragment_email_registration2_country_edit_text;
      CustomEditText fragmentEmailRegistration2CountryEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2CountryEditText == null) {
        break missingId;
      }

      id = R.id.fragment_email_registration2_country_label;
      CustomTextViewBold fragmentEmailRegistration2CountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2CountryLabel == null) {
        break missingId;
      }

      id = R.id.fragment_email_registration2_country_wrapper;
      LinearLayout fragmentEmailRegistration2CountryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2CountryWrapper == null) {
        break missingId;
      }

      id = R.id.fragment_email_registration2_currency_edit_text;
      CustomEditText fragmentEmailRegistration2CurrencyEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2CurrencyEditText == null) {
        break missingId;
      }

      id = R.id.fragment_email_registration2_currency_label;
      CustomTextViewBold fragmentEmailRegistration2CurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2CurrencyLabel == null) {
        break missingId;
      }

      id = R.id.fragment_email_registration2_currency_wrapper;
      LinearLayout fragmentEmailRegistration2CurrencyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2CurrencyWrapper == null) {
        break missingId;
      }

      // The root is cast here, after eight lookups, instead of being searched for by id. If the
      // root is not a ClickableRelativeLayout, this throws a ClassCastException, but only when the
      // first eight views were all found. A missing one among them leaves the block earlier and
      // produces the NullPointerException instead.
      ClickableRelativeLayout fragmentEmailRegistration2ParentView = (ClickableRelativeLayout) rootView;

      id = R.id.fragment_email_registration2_phone_edit_text;
      CustomEditText fragmentEmailRegistration2PhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2PhoneEditText == null) {
        break missingId;
      }

      id = R.id.fragment_email_registration2_phone_label;
      CustomTextViewBold fragmentEmailRegistration2PhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2PhoneLabel == null) {
        break missingId;
      }

      id = R.id.fragment_email_registration2_phone_ll;
      LinearLayout fragmentEmailRegistration2PhoneLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2PhoneLl == null) {
        break missingId;
      }

      id = R.id.fragment_email_registration2_phone_prefix_edit_text;
      CustomEditText fragmentEmailRegistration2PhonePrefixEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2PhonePrefixEditText == null) {
        break missingId;
      }

      // Both phone validation views, image and text, are required, so a layout that drops either
      // one fails bind even when the phone input itself is present.
      id = R.id.fragment_email_registration2_phone_validation_image_view;
      ImageView fragmentEmailRegistration2PhoneValidationImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2PhoneValidationImageView == null) {
        break missingId;
      }

      id = R.id.fragment_email_registration2_phone_validation_text_view;
      CustomTextViewBold fragmentEmailRegistration2PhoneValidationTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2PhoneValidationTextView == null) {
        break missingId;
      }

      id = R.id.fragment_email_registration2_phone_wrapper;
      RelativeLayout fragmentEmailRegistration2PhoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2PhoneWrapper == null) {
        break missingId;
      }

      // The progress container is the sixteenth lookup. If it alone is missing, fifteen views were
      // already found, but no binding is built and the regulatory lookup is skipped.
      id = R.id.fragment_email_registration2_progress;
      LinearLayout fragmentEmailRegistration2Progress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2Progress == null) {
        break missingId;
      }

      id = R.id.fragment_email_registration2_regulatory_text_view;
      CustomTextViewBold fragmentEmailRegistration2RegulatoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmailRegistration2RegulatoryTextView == null) {
        break missingId;
      }

      // The root is cast again for the first argument. It is the same object as
      // fragmentEmailRegistration2ParentView, which the constructor stores as the public
      // parent-view field.
      return new FragmentEmailRegistrationStep2Binding((ClickableRelativeLayout) rootView,
          fragmentEmailRegistration2ActionCancel, fragmentEmailRegistration2ActionRegister,
          fragmentEmailRegistration2CountryEditText, fragmentEmailRegistration2CountryLabel,
          fragmentEmailRegistration2CountryWrapper, fragmentEmailRegistration2CurrencyEditText,
          fragmentEmailRegistration2CurrencyLabel, fragmentEmailRegistration2CurrencyWrapper,
          fragmentEmailRegistration2ParentView, fragmentEmailRegistration2PhoneEditText,
          fragmentEmailRegistration2PhoneLabel, fragmentEmailRegistration2PhoneLl,
          fragmentEmailRegistration2PhonePrefixEditText,
          fragmentEmailRegistration2PhoneValidationImageView,
          fragmentEmailRegistration2PhoneValidationTextView,
          fragmentEmailRegistration2PhoneWrapper, fragmentEmailRegistration2Progress,
          fragmentEmailRegistration2RegulatoryTextView);
    }
    // The name is resolved only on this failure path, e.g.
    // "beltanix.easymarkets.com:id/fragment_email_registration2_progress" when the progress view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from an incomplete layout must catch NullPointerException, the
    // type thrown here with the resolved name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
