/*
 * Turns a verification result into a map, together with a fast ID flag, and hands it to the view
 * model to finish verification.
 */
package com.sp.shuftipro_sdk.views

import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils

class FinalVerificationResultHandler(
    private val activity: ShuftiProMainActivity,
    private val result: ShuftiResult<JsonObject>
) {
    fun run() {
        val allowFastID = DataClass.merchantRequestObject.has("allow_fast_id")
        val faceId = activity.viewModel.fastIdItems
        // The fast ID flag is only passed when the merchant request contains it
        val isFastId = if (allowFastID) !faceId.isNullOrEmpty() else null
        activity.viewModel.finishVerification(
            SPUtils.jsonToHashMapDemo(
                (result as ShuftiResult.Success).data.toString(),
                isFastId
            )
        )
    }

}
