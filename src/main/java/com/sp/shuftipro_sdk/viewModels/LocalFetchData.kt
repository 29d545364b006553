/*
 * Loads a JSON verification response from the app's assets, maps it with Gson to VerificationData,
 * and posts it to verificationDataLive as a Success result.
 */
package com.sp.shuftipro_sdk.viewModels

import android.app.Activity
import com.google.gson.Gson
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

// Reads the bundled verification response from assets; an unparsable file yields an empty object.
suspend fun MainViewModel.loadLocalData(activity: Activity){
    var jsonObject = JSONObject()
    // Opening and reading the asset happen outside the try, so a missing file throws to the
    // caller.
    val jsonString = activity.resources.assets.open("ResponseObject.json")
        .bufferedReader().use {
            it.readText()
        }
    try{
        jsonObject = JSONObject(jsonString)
    }catch (e:Exception){
        SPUtils.printLog(TAG, e.message ?: "JSON parsing error")
    }
    // Gson receives the JSONObject's re-serialised text.
    val gsonObj = Gson().fromJson(jsonObject.toString(), VerificationData::class.java)
    verificationDataLive.postValue(ShuftiResult.Success(gsonObj))
}
