/*
 * Supplies the navigation actions that leave the consent screen, each wrapping one
 * navigation-graph action id in a new ActionOnlyNavDirections that carries no arguments, for
 * passing to a NavController.
 */
package com.sp.shuftipro_sdk.views.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.sp.shuftipro_sdk.R;

public class ConsentFragmentDirections {
  /**
   * Each call builds a new object; the id must be an action reachable from the current destination
   * in the navigation graph, or NavController.navigate throws at run time.
   */
  public static NavDirections consentToAutoCapture() {
    return new ActionOnlyNavDirections(R.id.consent_to_auto_capture);
  }

  public static NavDirections consentToSupportedTypes() {
    return new ActionOnlyNavDirections(R.id.consent_to_supported_types);
  }

  public static NavDirections consentToConsentFragment() {
    return new ActionOnlyNavDirections(R.id.consent_to_consent_fragment);
  }

  public static NavDirections consentToRequirementFragment() {
    return new ActionOnlyNavDirections(R.id.consent_to_requirement_fragment);
  }

  public static NavDirections consentToCountry() {
    return new ActionOnlyNavDirections(R.id.consent_to_country);
  }

  public static NavDirections consentToProof() {
    return new ActionOnlyNavDirections(R.id.consent_to_proof);
  }

  public static NavDirections consentToUpload() {
    return new ActionOnlyNavDirections(R.id.consent_to_upload);
  }
}
