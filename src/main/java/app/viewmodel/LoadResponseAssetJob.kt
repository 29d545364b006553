/*
 * Reads the bundled ResponseObject.json asset in full, parses it and maps it to VerificationData
 * with Gson. The result is posted as a ShuftiResult.Success on the view model's
 * verificationDataLive, and postValue lets this run off the main thread.
 */
package app.viewmodel

import android.app.Activity
import com.google.gson.Gson
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

suspend fun loadResponseAssetJob(activity: Activity, viewModel: MainViewModel) {
    var responseJsonObject = JSONObject()
    val jsonText = activity.resources.assets.open("ResponseObject.json").bufferedReader().use { it.readText() }
    try {
        responseJsonObject = JSONObject(jsonText)
    } catch (e: Exception) {
        SPUtils.printLog("MainViewModel", e.message ?: "JSON parsing error")
    }

    // If parsing failed, Gson receives {} here, and the result is still posted as a success.
    val result = Gson().fromJson(responseJsonObject.toString(), VerificationData::class.java)
    viewModel.verificationDataLive.postValue(ShuftiResult.Success(result))
}
