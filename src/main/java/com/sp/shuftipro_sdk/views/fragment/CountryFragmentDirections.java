/*
 * Supplies the three argument-free navigation actions out of the country screen, each wrapping one
 * R.id action id in a new ActionOnlyNavDirections for a NavController.
 */
package com.sp.shuftipro_sdk.views.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.sp.shuftipro_sdk.R;

public class CountryFragmentDirections {
  public static NavDirections countryToProof() {
    return new ActionOnlyNavDirections(R.id.country_to_proof);
  }

  public static NavDirections countryToAutoCapture() {
    return new ActionOnlyNavDirections(R.id.country_to_auto_capture);
  }

  public static NavDirections countryToUpload() {
    return new ActionOnlyNavDirections(R.id.country_to_upload);
  }
}
