/*
 * Supplies the two argument-free navigation actions out of the proof selection screen, each
 * wrapping one R.id action id in a new ActionOnlyNavDirections.
 */
package com.sp.shuftipro_sdk.views.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.sp.shuftipro_sdk.R;

public class ProofSelectionFragmentDirections {
  public static NavDirections proofToAutoCapture() {
    return new ActionOnlyNavDirections(R.id.proof_to_auto_capture);
  }

  public static NavDirections proofToUpload() {
    return new ActionOnlyNavDirections(R.id.proof_to_upload);
  }
}
