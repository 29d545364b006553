/*
 * Binds the views of the module_account_settings_regulatory_info layout to typed public fields, so
 * callers can reach each view without looking it up themselves. Either inflate overload inflates
 * the layout and hands its root to bind, or a caller can call bind directly on a root it already
 * holds. bind looks up twenty-one child views in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names its resource. When all are found it builds
 * the object through the private constructor, and the fields never change after that.
 */
package beltanix.easymarkets.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.custom.customviews.CustomEditTextBold;
import beltanix.easymarkets.com.custom.customviews.CustomTextView;
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold;

/**
 * Holds references only, and every public field is final and non-null once bind returns, so
 * callers may read them without null checks.
 */
public final class ModuleAccountSettingsRegulatoryInfoBinding implements ViewBinding {
  /**
   * The root that bind was given, cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountAgreementImageview;

  @NonNull
  public final LinearLayout accountCheckboxLayout;

  @NonNull
  public final LinearLayout accountCountryTaxResidentLayout;

  @NonNull
  public final CustomTextViewBold accountCountryTaxResidentTv;

  @NonNull
  public final LinearLayout accountNationalityLayout;

  @NonNull
  public final CustomTextView accountNationalityTv;

  @NonNull
  public final CustomTextView accountRegulatoryConsentTv;

  @NonNull
  public final View accountRegulatoryDataInsertionLineIndicator;

  /**
   * Not looked up: bind stores the root itself here, so this field and getRoot() are the same
   * LinearLayout object.
   */
  @NonNull
  public final LinearLayout accountRegulatoryDetailsLayout;

  @NonNull
  public final CustomEditTextBold accountTaxIdCode;

  @NonNull
  public final LinearLayout accountTaxIdCodeLayout;

  @NonNull
  public final CustomEditTextBold accountTaxNumberIdEt;

  @NonNull
  public final LinearLayout accountTaxNumberLayout;

  @NonNull
  public final View accountTaxNumberSeparator;

  @NonNull
  public final View accountTaxRedisentInEuCountrySeparator;

  @NonNull
  public final LinearLayout accountTaxResidentEuCountryAssessmentLayout;

  @NonNull
  public final CustomTextViewBold accountTaxResidentEuCountryAssessmentTv;

  @NonNull
  public final LinearLayout accountUpToDateLayout;

  @NonNull
  public final View countryOfTaxResidentSeparator;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final RelativeLayout regulatoryDetailsRelativeLayout;

  @NonNull
  public final View taxIdCodeSeparator;

  /**
   * Private, so bind is the only way to get an instance; it just stores views that bind has
   * already found and checked against null.
   */
  private ModuleAccountSettingsRegulatoryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountAgreementImageview, @NonNull LinearLayout accountCheckboxLayout,
      @NonNull LinearLayout accountCountryTaxResidentLayout,
      @NonNull CustomTextViewBold accountCountryTaxResidentTv,
      @NonNull LinearLayout accountNationalityLayout, @NonNull CustomTextView accountNationalityTv,
      @NonNull CustomTextView accountRegulatoryConsentTv,
      @NonNull View accountRegulatoryDataInsertionLineIndicator,
      @NonNull LinearLayout accountRegulatoryDetailsLayout,
      @NonNull CustomEditTextBold accountTaxIdCode, @NonNull LinearLayout accountTaxIdCodeLayout,
      @NonNull CustomEditTextBold accountTaxNumberIdEt,
      @NonNull LinearLayout accountTaxNumberLayout, @NonNull View accountTaxNumberSeparator,
      @NonNull View accountTaxRedisentInEuCountrySeparator,
      @NonNull LinearLayout accountTaxResidentEuCountryAssessmentLayout,
      @NonNull CustomTextViewBold accountTaxResidentEuCountryAssessmentTv,
      @NonNull LinearLayout accountUpToDateLayout, @NonNull View countryOfTaxResidentSeparator,
      @NonNull ImageView imageView13, @NonNull RelativeLayout regulatoryDetailsRelativeLayout,
      @NonNull View taxIdCodeSeparator) {
    this.rootView = rootView;
    this.accountAgreementImageview = accountAgreementImageview;
    this.accountCheckboxLayout = accountCheckboxLayout;
    this.accountCountryTaxResidentLayout = accountCountryTaxResidentLayout;
    this.accountCountryTaxResidentTv = accountCountryTaxResidentTv;
    this.accountNationalityLayout = accountNationalityLayout;
    this.accountNationalityTv = accountNationalityTv;
    this.accountRegulatoryConsentTv = accountRegulatoryConsentTv;
    this.accountRegulatoryDataInsertionLineIndicator = accountRegulatoryDataInsertionLineIndicator;
    this.accountRegulatoryDetailsLayout = accountRegulatoryDetailsLayout;
    this.accountTaxIdCode = accountTaxIdCode;
    this.accountTaxIdCodeLayout = accountTaxIdCodeLayout;
    this.accountTaxNumberIdEt = accountTaxNumberIdEt;
    this.accountTaxNumberLayout = accountTaxNumberLayout;
    this.accountTaxNumberSeparator = accountTaxNumberSeparator;
    this.accountTaxRedisentInEuCountrySeparator = accountTaxRedisentInEuCountrySeparator;
    this.accountTaxResidentEuCountryAssessmentLayout = accountTaxResidentEuCountryAssessmentLayout;
    this.accountTaxResidentEuCountryAssessmentTv = accountTaxResidentEuCountryAssessmentTv;
    this.accountUpToDateLayout = accountUpToDateLayout;
    this.countryOfTaxResidentSeparator = countryOfTaxResidentSeparator;
    this.imageView13 = imageView13;
    this.regulatoryDetailsRelativeLayout = regulatoryDetailsRelativeLayout;
    this.taxIdCodeSeparator = taxIdCodeSeparator;
  }

  /**
   * Returns the same root view bind received; when inflate ran without attaching, the caller must
   * add this view to a hierarchy itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached; the caller adds getRoot() wherever it belongs.
   */
  @NonNull
  public static ModuleAccountSettingsRegulatoryInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout parameters from it, even when
   * attachToParent is false.
   */
  @NonNull
  public static ModuleAccountSettingsRegulatoryInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: with true the inflater would return parent instead of the layout's own
    // root, and bind would then search and cast the wrong object.
    View root = inflater.inflate(R.layout.module_account_settings_regulatory_info, parent, false);
    // An attachToParent of true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout, not only one from inflate. The lookups run
   * top to bottom and the first absent view ends the search: if both account_nationality_tv and
   * account_tax_id_code were missing, only account_nationality_tv, checked sixth, would be
   * reported. A root that is not a LinearLayout fails with a ClassCastException at the cast below,
   * once the first eight lookups have passed.
   */
  @NonNull
  public static ModuleAccountSettingsRegulatoryInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Every break from this labeled block skips the return and falls through to the throw below,
    // with id still holding the id of the view that was not found; only the full path to the
    // return leaves the method normally.
    missingId: {
      // findChildViewById searches the views beneath rootView and returns null, rather than
      // throwing, when no view has this id.
      id = R.id.account_agreement_imageview;
      ImageView accountAgreementImageview = ViewBindings.findChildViewById(rootView, id);
      if (accountAgreementImageview == null) {
        break missingId;
      }

      id = R.id.account_checkbox_layout;
      LinearLayout accountCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.account_country_tax_resident_layout;
      LinearLayout accountCountryTaxResidentLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountCountryTaxResidentLayout == null) {
        break missingId;
      }

      id = R.id.account_country_tax_resident_tv;
      CustomTextViewBold accountCountryTaxResidentTv = ViewBindings.findChildViewById(rootView, id);
      if (accountCountryTaxResidentTv == null) {
        break missingId;
      }

      id = R.id.account_nationality_layout;
      LinearLayout accountNationalityLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountNationalityLayout == null) {
        break missingId;
      }

      id = R.id.account_nationality_tv;
      CustomTextView accountNationalityTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNationalityTv == null) {
        break missingId;
      }

      id = R.id.account_regulatory_consent_tv;
      CustomTextView accountRegulatoryConsentTv = ViewBindings.findChildViewById(rootView, id);
      if (accountRegulatoryConsentTv == null) {
        break missingId;
      }

      id = R.id.account_regulatory_data_insertion_line_indicator;
      View accountRegulatoryDataInsertionLineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (accountRegulatoryDataInsertionLineIndicator == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself fills this field, and the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      LinearLayout accountRegulatoryDetailsLayout = (LinearLayout) rootView;

      id = R.id.account_tax_id_code;
      CustomEditTextBold accountTaxIdCode = ViewBindings.findChildViewById(rootView, id);
      if (accountTaxIdCode == null) {
        break missingId;
      }

      id = R.id.account_tax_id_code_layout;
      LinearLayout accountTaxIdCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountTaxIdCodeLayout == null) {
        break missingId;
      }

      id = R.id.account_tax_number_id_et;
      CustomEditTextBold accountTaxNumberIdEt = ViewBindings.findChildViewById(rootView, id);
      if (accountTaxNumberIdEt == null) {
        break missingId;
      }

      id = R.id.account_tax_number_layout;
      LinearLayout accountTaxNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountTaxNumberLayout == null) {
        break missingId;
      }

      id = R.id.account_tax_number_separator;
      View accountTaxNumberSeparator = ViewBindings.findChildViewById(rootView, id);
      if (accountTaxNumberSeparator == null) {
        break missingId;
      }

      id = R.id.account_tax_redisent_in_eu_country_separator;
      View accountTaxRedisentInEuCountrySeparator = ViewBindings.findChildViewById(rootView, id);
      if (accountTaxRedisentInEuCountrySeparator == null) {
        break missingId;
      }

      id = R.id.account_tax_resident_eu_country_assessment_layout;
      LinearLayout accountTaxResidentEuCountryAssessmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountTaxResidentEuCountryAssessmentLayout == null) {
        break missingId;
      }

      id = R.id.account_tax_resident_eu_country_assessment_tv;
      CustomTextViewBold accountTaxResidentEuCountryAssessmentTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTaxResidentEuCountryAssessmentTv == null) {
        break missingId;
      }

      id = R.id.account_up_to_date_layout;
      LinearLayout accountUpToDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountUpToDateLayout == null) {
        break missingId;
      }

      id = R.id.country_of_tax_resident_separator;
      View countryOfTaxResidentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (countryOfTaxResidentSeparator == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.regulatory_details_relative_layout;
      RelativeLayout regulatoryDetailsRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (regulatoryDetailsRelativeLayout == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twenty-one views were found.
      id = R.id.tax_id_code_separator;
      View taxIdCodeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (taxIdCodeSeparator == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so the same LinearLayout reaches the
      // constructor twice, once as root and once as accountRegulatoryDetailsLayout.
      return new ModuleAccountSettingsRegulatoryInfoBinding((LinearLayout) rootView,
          accountAgreementImageview, accountCheckboxLayout, accountCountryTaxResidentLayout,
          accountCountryTaxResidentTv, accountNationalityLayout, accountNationalityTv,
          accountRegulatoryConsentTv, accountRegulatoryDataInsertionLineIndicator,
          accountRegulatoryDetailsLayout, accountTaxIdCode, accountTaxIdCodeLayout,
          accountTaxNumberIdEt, accountTaxNumberLayout, accountTaxNumberSeparator,
          accountTaxRedisentInEuCountrySeparator, accountTaxResidentEuCountryAssessmentLayout,
          accountTaxResidentEuCountryAssessmentTv, accountUpToDateLayout,
          countryOfTaxResidentSeparator, imageView13, regulatoryDetailsRelativeLayout,
          taxIdCodeSeparator);
    }
    // Turns the failing id into its full resource name, e.g. R.id.account_tax_id_code becomes
    // "beltanix.easymarkets.com:id/account_tax_id_code", so the message names the view instead of
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller of bind or inflate never receives a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
