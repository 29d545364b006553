/*
 * Gives a WebView page two JavaScript-callable methods. Both the suitability-test and KYC
 * completion signals end in the same view-model success call.
 */
package beltanix.easymarkets.com.newarch.onboarding.presentation.steps

import android.webkit.JavascriptInterface
import beltanix.easymarkets.com.newarch.onboarding.presentation.OnboardingViewModel

class OnboardingJsInterface(private val viewModel: OnboardingViewModel) {
    @JavascriptInterface
    fun suitabilityTestSuccessfullyCompleted() {
        viewModel.onWebViewStepSuccess()
    }

    @JavascriptInterface
    fun kycCompleted() {
        viewModel.onWebViewStepSuccess()
    }
}
