/*
 * Holds the views of the account-settings contact details layout, looked up once so callers can
 * reach them as fields. Both inflate overloads create the tree and pass its root to bind; bind
 * checks fourteen ids in a fixed order and throws on the first one that is missing, so any
 * instance it returns has all sixteen references set. relParent2 is not a lookup but the root
 * itself.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomEditTextBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;

public final class ModuleAccountSettingsContactDetailsBinding implements ViewBinding {
  /**
   * Same object as relParent2; exposed to callers through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout accountSettingsCountryCodeLayout;

  @NonNull
  public final RelativeLayout accountSettingsMobileNumberLayout;

  @NonNull
  public final RelativeLayout contactDetailEmailLayout;

  @NonNull
  public final CustomTextView customTextView5;

  @NonNull
  public final CustomTextView customTextView6;

  @NonNull
  public final CustomTextView emailTextView;

  @NonNull
  public final CustomEditTextBold etCountryCode;

  @NonNull
  public final CustomEditTextBold etMobileNumber;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final RelativeLayout rel10;

  @NonNull
  public final RelativeLayout rel7;

  @NonNull
  public final RelativeLayout rel8;

  @NonNull
  public final RelativeLayout rel9;

  @NonNull
  public final RelativeLayout relParent2;

  @NonNull
  public final CustomTextView tvEmail;

  /**
   * Only bind calls this, after every view has been found, so the arguments are never null here.
   */
  private ModuleAccountSettingsContactDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountSettingsCountryCodeLayout,
      @NonNull RelativeLayout accountSettingsMobileNumberLayout,
      @NonNull RelativeLayout contactDetailEmailLayout,
      @NonNull CustomTextView customTextView5,
      @NonNull CustomTextView customTextView6,
      @NonNull CustomTextView emailTextView,
      @NonNull CustomEditTextBold etCountryCode,
      @NonNull CustomEditTextBold etMobileNumber,
      @NonNull ImageView imageView14,
      @NonNull RelativeLayout rel10,
      @NonNull RelativeLayout rel7,
      @NonNull RelativeLayout rel8,
      @NonNull RelativeLayout rel9,
      @NonNull RelativeLayout relParent2,
      @NonNull CustomTextView tvEmail) {
    this.rootView = rootView;
    this.accountSettingsCountryCodeLayout = accountSettingsCountryCodeLayout;
    this.accountSettingsMobileNumberLayout = accountSettingsMobileNumberLayout;
    this.contactDetailEmailLayout = contactDetailEmailLayout;
    this.customTextView5 = customTextView5;
    this.customTextView6 = customTextView6;
    this.emailTextView = emailTextView;
    this.etCountryCode = etCountryCode;
    this.etMobileNumber = etMobileNumber;
    this.imageView14 = imageView14;
    this.rel10 = rel10;
    this.rel7 = rel7;
    this.rel8 = rel8;
    this.rel9 = rel9;
    this.relParent2 = relParent2;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the XML root's layout_ attributes are not turned into layout params, and
   * nothing is attached; the caller adds getRoot() itself.
   */
  @NonNull
  public static ModuleAccountSettingsContactDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleAccountSettingsContactDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for it; attachToRoot stays false
    // so inflate returns this layout's root, which bind needs, and not parent.
    View root = inflater.inflate(R.layout.module_account_settings_contact_details, parent, false);
    // Adding manually gives the same placement as attaching during inflation; a true flag needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, provided its root is a RelativeLayout holding all the
   * ids below.
   */
  @NonNull
  public static ModuleAccountSettingsContactDetailsBinding bind(@NonNull View rootView) {
    int id;
    // On a miss each check jumps past the return to the code after this block, with id still set
    // to the id just tried.
    missingId: {
      id = R.id.account_settings_country_code_layout;
      // Assigning to a RelativeLayout local fixes the type findChildViewById returns; a different
      // view class under this id throws ClassCastException instead of the missing-view error.
      RelativeLayout accountSettingsCountryCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsCountryCodeLayout == null) {
        break missingId;
      }

      id = R.id.account_settings_mobile_number_layout;
      RelativeLayout accountSettingsMobileNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsMobileNumberLayout == null) {
        break missingId;
      }

      id = R.id.contact_detail_email_layout;
      RelativeLayout contactDetailEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailEmailLayout == null) {
        break missingId;
      }

      id = R.id.customTextView5;
      CustomTextView customTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (customTextView5 == null) {
        break missingId;
      }

      id = R.id.customTextView6;
      CustomTextView customTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (customTextView6 == null) {
        break missingId;
      }

      id = R.id.email_text_view;
      CustomTextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.etCountryCode;
      CustomEditTextBold etCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (etCountryCode == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      CustomEditTextBold etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.rel10;
      RelativeLayout rel10 = ViewBindings.findChildViewById(rootView, id);
      if (rel10 == null) {
        break missingId;
      }

      id = R.id.rel7;
      RelativeLayout rel7 = ViewBindings.findChildViewById(rootView, id);
      if (rel7 == null) {
        break missingId;
      }

      id = R.id.rel8;
      RelativeLayout rel8 = ViewBindings.findChildViewById(rootView, id);
      if (rel8 == null) {
        break missingId;
      }

      id = R.id.rel9;
      RelativeLayout rel9 = ViewBindings.findChildViewById(rootView, id);
      if (rel9 == null) {
        break missingId;
      }

      // Taken from the root directly, so it needs no null check; it fails only if the root is not
      // a RelativeLayout.
      RelativeLayout relParent2 = (RelativeLayout) rootView;

      id = R.id.tvEmail;
      CustomTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so getRoot() and relParent2 return the same
      // instance.
      return new ModuleAccountSettingsContactDetailsBinding((RelativeLayout) rootView,
          accountSettingsCountryCodeLayout, accountSettingsMobileNumberLayout,
          contactDetailEmailLayout, customTextView5, customTextView6, emailTextView,
          etCountryCode, etMobileNumber, imageView14, rel10, rel7, rel8, rel9, relParent2, tvEmail);
    }
    // For instance, if imageView14 is absent while all ids before it are present, id equals
    // R.id.imageView14 and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
