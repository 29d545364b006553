/*
 * Supplies eight argument-free navigation actions out of the retry screen, each wrapping one R.id
 * action id in a new ActionOnlyNavDirections for a NavController.
 */
package com.sp.shuftipro_sdk.views.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.sp.shuftipro_sdk.R;

public class RetryFragmentDirections {
  /**
   * Method names and ids here use the loader prefix rather than retry; each one works only when
   * the NavController's current destination defines that action, otherwise navigate throws at run
   * time.
   */
  public static NavDirections loaderToConsent() {
    return new ActionOnlyNavDirections(R.id.loader_to_consent);
  }

  public static NavDirections loaderToProof() {
    return new ActionOnlyNavDirections(R.id.loader_to_proof);
  }

  public static NavDirections loaderToCountry() {
    return new ActionOnlyNavDirections(R.id.loader_to_country);
  }

  public static NavDirections loaderToUpload() {
    return new ActionOnlyNavDirections(R.id.loader_to_upload);
  }

  public static NavDirections loaderToAutoCapture() {
    return new ActionOnlyNavDirections(R.id.loader_to_auto_capture);
  }

  public static NavDirections loaderToOcr() {
    return new ActionOnlyNavDirections(R.id.loader_to_ocr);
  }

  public static NavDirections loaderToResult() {
    return new ActionOnlyNavDirections(R.id.loader_to_result);
  }

  public static NavDirections loaderToSupportedTypes() {
    return new ActionOnlyNavDirections(R.id.loader_to_supported_types);
  }
}
