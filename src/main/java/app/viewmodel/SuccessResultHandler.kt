/*
 * Function object that handles a successful verification result unless the current service is
 * ekyc_view. It marks the status as received and logs the data.
 */
package app.viewmodel

import com.google.gson.Gson
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

class SuccessResultHandler(
    private val viewModel: MainViewModel
) : (ShuftiResult.Success) -> Unit {
    override fun invoke(result: ShuftiResult.Success) {
        if (viewModel.currentService.value != "ekyc_view") {
            viewModel.statusReceived = true
            val json: String = JSONObject(Gson().toJson(result.data)).toString()
            SPUtils.printLog("MainViewModel", json)
            // Skipped once resultShown is set, so a result already on screen is not handled again.
            if (!viewModel.resultShown) {
                viewModel.handleVerificationApiResponse(result)
            }
        }
    }
}
