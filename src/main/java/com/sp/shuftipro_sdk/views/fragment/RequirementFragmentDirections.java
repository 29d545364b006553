/*
 * Supplies the five argument-free navigation actions out of the requirement screen, each wrapping
 * one R.id action id in a new ActionOnlyNavDirections for a NavController.
 */
package com.sp.shuftipro_sdk.views.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.sp.shuftipro_sdk.R;

public class RequirementFragmentDirections {
  /**
   * The returned object holds only the action id, so any data the next screen needs must travel by
   * some other route, such as a shared view model or bundle.
   */
  public static NavDirections requirementToCountry() {
    return new ActionOnlyNavDirections(R.id.requirement_to_country);
  }

  public static NavDirections requirementToProof() {
    return new ActionOnlyNavDirections(R.id.requirement_to_proof);
  }

  public static NavDirections requirementToUpload() {
    return new ActionOnlyNavDirections(R.id.requirement_to_upload);
  }

  public static NavDirections requirementToAutoCapture() {
    return new ActionOnlyNavDirections(R.id.requirement_to_auto_capture);
  }

  public static NavDirections requirementToSupportedTypes() {
    return new ActionOnlyNavDirections(R.id.requirement_to_supported_types);
  }
}
