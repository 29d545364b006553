/*
 * Supplies the three argument-free navigation actions out of the supported types screen, each
 * wrapping one R.id action id in a new ActionOnlyNavDirections for a NavController.
 */
package com.sp.shuftipro_sdk.views.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.sp.shuftipro_sdk.R;

public class SupportedTypesFragmentDirections {
  public static NavDirections typesToAutoCapture() {
    return new ActionOnlyNavDirections(R.id.types_to_auto_capture);
  }

  public static NavDirections typesToProof() {
    return new ActionOnlyNavDirections(R.id.types_to_proof);
  }

  public static NavDirections typesToUpload() {
    return new ActionOnlyNavDirections(R.id.types_to_upload);
  }
}
