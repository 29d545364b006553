/*
 * Passes jsonParam, requestID and method to submitEncryptedOcr, with verifyResult as the target.
 */
package app.viewmodel

import com.google.gson.JsonObject

suspend fun verifyRequestJob(viewModel: OtpViewModel, requestID: String, jsonParam: JsonObject, method: String?) {
    viewModel.repository.submitEncryptedOcr(viewModel.verifyResult, jsonParam, requestID, method)
}
