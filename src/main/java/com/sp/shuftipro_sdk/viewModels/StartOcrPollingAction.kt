/*
 * Schedules one OCR field fetch on the view model's main handler, 5 seconds later. When it fires,
 * the fetch runs only if statusReceived is still false, and ocrDuration is then set to the time
 * elapsed since startTime.
 */
package com.sp.shuftipro_sdk.viewModels

import org.json.JSONObject

class StartOcrPollingAction(private val viewModel: MainViewModel,private val ocrReference: String,private val ocrResponse: JSONObject,private val ocrToken: String) {
    fun invoke() {
        viewModel.mainHandler.postDelayed({ pollOcrField(viewModel,ocrReference, ocrResponse, ocrToken) }, 5000)
    }
    companion object{
        private fun pollOcrField(
            viewModel: MainViewModel,
            ocrReference: String, ocrResponse: JSONObject, ocrToken: String
        ) {
            if (!viewModel.statusReceived) {
                viewModel.fetchOcrField(ocrReference, ocrResponse, ocrToken)
                // Update OCR duration as long as it's running
                viewModel.ocrDuration = System.currentTimeMillis() - viewModel.startTime
            }
        }
    }
}
