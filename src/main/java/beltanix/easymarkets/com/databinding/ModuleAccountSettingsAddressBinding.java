/*
 * Wraps the view tree of the account-settings address layout in one object whose final fields hold
 * the child views, each found once by id. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up twenty-three ids in a fixed order and, at the first one that is absent, throws
 * with that resource's name, so a returned instance never holds a null view. The root itself is
 * kept twice, as the private rootView behind getRoot and as the public relParent3.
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

public final class ModuleAccountSettingsAddressBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is the same object as relParent3 and is handed out only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout accountAddressLayout;

  @NonNull
  public final RelativeLayout accountSettingsCityLayout;

  @NonNull
  public final LinearLayout accountSettingsCountryLayout;

  @NonNull
  public final CustomEditTextBold accountSettingsInputCity;

  @NonNull
  public final RelativeLayout accountSettingsPostalCodeLayout;

  @NonNull
  public final CustomTextViewBold accountSettingsSelectCity;

  @NonNull
  public final RelativeLayout accountSettingsStateLayout;

  @NonNull
  public final CustomTextView customTextView11;

  @NonNull
  public final CustomTextView customTextView7;

  @NonNull
  public final CustomTextView customTextView8;

  @NonNull
  public final CustomTextView customTextView9;

  @NonNull
  public final CustomEditTextBold etAddress;

  @NonNull
  public final CustomEditTextBold etPostalCode;

  @NonNull
  public final CustomTextViewBold etState;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final RelativeLayout rel13;

  @NonNull
  public final RelativeLayout rel14;

  @NonNull
  public final RelativeLayout rel15;

  @NonNull
  public final RelativeLayout rel17;

  @NonNull
  public final RelativeLayout relParent3;

  @NonNull
  public final RelativeLayout rlAddressTitle;

  /**
   * Declared as a plain View, so bind accepts whatever view class carries this id; callers must
   * cast before using anything beyond View methods.
   */
  @NonNull
  public final View spCountry;

  @NonNull
  public final CustomTextView tvCountry;

  @NonNull
  public final CustomTextView tvCountryTitle;

  /**
   * Private so instances come only from bind, which has already checked that none of the arguments
   * is null; the constructor only stores them.
   */
  private ModuleAccountSettingsAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountAddressLayout,
      @NonNull RelativeLayout accountSettingsCityLayout,
      @NonNull LinearLayout accountSettingsCountryLayout,
      @NonNull CustomEditTextBold accountSettingsInputCity,
      @NonNull RelativeLayout accountSettingsPostalCodeLayout,
      @NonNull CustomTextViewBold accountSettingsSelectCity,
      @NonNull RelativeLayout accountSettingsStateLayout,
      @NonNull CustomTextView customTextView11,
      @NonNull CustomTextView customTextView7,
      @NonNull CustomTextView customTextView8,
      @NonNull CustomTextView customTextView9,
      @NonNull CustomEditTextBold etAddress,
      @NonNull CustomEditTextBold etPostalCode,
      @NonNull CustomTextViewBold etState,
      @NonNull ImageView imageView15,
      @NonNull RelativeLayout rel13,
      @NonNull RelativeLayout rel14,
      @NonNull RelativeLayout rel15,
      @NonNull RelativeLayout rel17,
      @NonNull RelativeLayout relParent3,
      @NonNull RelativeLayout rlAddressTitle,
      @NonNull View spCountry,
      @NonNull CustomTextView tvCountry,
      @NonNull CustomTextView tvCountryTitle) {
    this.rootView = rootView;
    this.accountAddressLayout = accountAddressLayout;
    this.accountSettingsCityLayout = accountSettingsCityLayout;
    this.accountSettingsCountryLayout = accountSettingsCountryLayout;
    this.accountSettingsInputCity = accountSettingsInputCity;
    this.accountSettingsPostalCodeLayout = accountSettingsPostalCodeLayout;
    this.accountSettingsSelectCity = accountSettingsSelectCity;
    this.accountSettingsStateLayout = accountSettingsStateLayout;
    this.customTextView11 = customTextView11;
    this.customTextView7 = customTextView7;
    this.customTextView8 = customTextView8;
    this.customTextView9 = customTextView9;
    this.etAddress = etAddress;
    this.etPostalCode = etPostalCode;
    this.etState = etState;
    this.imageView15 = imageView15;
    this.rel13 = rel13;
    this.rel14 = rel14;
    this.rel15 = rel15;
    this.rel17 = rel17;
    this.relParent3 = relParent3;
    this.rlAddressTitle = rlAddressTitle;
    this.spCountry = spCountry;
    this.tvCountry = tvCountry;
    this.tvCountryTitle = tvCountryTitle;
  }

  /**
   * Returns the root that was inflated or passed to bind, typed as RelativeLayout to match the
   * cast bind performs on it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent-based layout params and is not
   * attached anywhere; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ModuleAccountSettingsAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleAccountSettingsAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so that inflate returns the layout's own root
    // rather than parent; parent is still used to build the root's layout params from the XML.
    View root = inflater.inflate(R.layout.module_account_settings_address, parent, false);
    // Attaching is done by hand here instead, so true is only valid together with a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps an already inflated tree to the binding, provided rootView is a RelativeLayout that holds
   * every id looked up below.
   */
  @NonNull
  public static ModuleAccountSettingsAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id to id and leaves this labelled block on a miss, so after the
    // block id names the first absent view in this order; only a full run reaches the return
    // inside.
    missingId: {
      id = R.id.account_address_layout;
      // The target type is inferred from the local's declared type, so a view found under this id
      // but of another class fails with ClassCastException here rather than with the missing-view
      // message.
      RelativeLayout accountAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountAddressLayout == null) {
        break missingId;
      }

      id = R.id.account_settings_city_layout;
      RelativeLayout accountSettingsCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsCityLayout == null) {
        break missingId;
      }

      id = R.id.account_settings_country_layout;
      LinearLayout accountSettingsCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsCountryLayout == null) {
        break missingId;
      }

      id = R.id.account_settings_input_city;
      CustomEditTextBold accountSettingsInputCity = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsInputCity == null) {
        break missingId;
      }

      id = R.id.account_settings_postal_code_layout;
      RelativeLayout accountSettingsPostalCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsPostalCodeLayout == null) {
        break missingId;
      }

      id = R.id.account_settings_select_city;
      CustomTextViewBold accountSettingsSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsSelectCity == null) {
        break missingId;
      }

      id = R.id.account_settings_state_layout;
      RelativeLayout accountSettingsStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsStateLayout == null) {
        break missingId;
      }

      id = R.id.customTextView11;
      CustomTextView customTextView11 = ViewBindings.findChildViewById(rootView, id);
      if (customTextView11 == null) {
        break missingId;
      }

      id = R.id.customTextView7;
      CustomTextView customTextView7 = ViewBindings.findChildViewById(rootView, id);
      if (customTextView7 == null) {
        break missingId;
      }

      id = R.id.customTextView8;
      CustomTextView customTextView8 = ViewBindings.findChildViewById(rootView, id);
      if (customTextView8 == null) {
        break missingId;
      }

      id = R.id.customTextView9;
      CustomTextView customTextView9 = ViewBindings.findChildViewById(rootView, id);
      if (customTextView9 == null) {
        break missingId;
      }

      id = R.id.etAddress;
      CustomEditTextBold etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etPostalCode;
      CustomEditTextBold etPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostalCode == null) {
        break missingId;
      }

      id = R.id.etState;
      CustomTextViewBold etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.rel13;
      RelativeLayout rel13 = ViewBindings.findChildViewById(rootView, id);
      if (rel13 == null) {
        break missingId;
      }

      id = R.id.rel14;
      RelativeLayout rel14 = ViewBindings.findChildViewById(rootView, id);
      if (rel14 == null) {
        break missingId;
      }

      id = R.id.rel15;
      RelativeLayout rel15 = ViewBindings.findChildViewById(rootView, id);
      if (rel15 == null) {
        break missingId;
      }

      id = R.id.rel17;
      RelativeLayout rel17 = ViewBindings.findChildViewById(rootView, id);
      if (rel17 == null) {
        break missingId;
      }

      // Not looked up: the root itself is taken, and the cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout. Placing it between rel17 and rl_address_title
      // does not change which missing id gets reported.
      RelativeLayout relParent3 = (RelativeLayout) rootView;

      id = R.id.rl_address_title;
      RelativeLayout rlAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressTitle == null) {
        break missingId;
      }

      id = R.id.spCountry;
      View spCountry = ViewBindings.findChildViewById(rootView, id);
      if (spCountry == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      CustomTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_title;
      CustomTextView tvCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the root is cast again for the
      // private rootView, so rootView and relParent3 are the same reference.
      return new ModuleAccountSettingsAddressBinding((RelativeLayout) rootView,
          accountAddressLayout, accountSettingsCityLayout, accountSettingsCountryLayout,
          accountSettingsInputCity, accountSettingsPostalCodeLayout, accountSettingsSelectCity,
          accountSettingsStateLayout, customTextView11, customTextView7, customTextView8,
          customTextView9, etAddress, etPostalCode, etState, imageView15, rel13, rel14, rel15,
          rel17, relParent3, rlAddressTitle, spCountry, tvCountry, tvCountryTitle);
    }
    // Example: if every view through etPostalCode is found but etState is absent, id still holds
    // R.id.etState here and getResourceName turns it into its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, which keeps the @NonNull contract
    // on bind and on both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
