/*
 * Asks the repository for request status with jsonParam and requestID, targeting otpSentResult.
 */
package app.viewmodel

import com.google.gson.JsonObject

suspend fun otpRequestJob(viewModel: OtpViewModel, requestID: String, jsonParam: JsonObject, method: String?) {
    viewModel.repository.fetchRequestStatus(viewModel.otpSentResult, jsonParam, requestID)
}
