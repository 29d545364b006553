/*
 * Converts the JSONObject to a Gson body and requests OCR fields with encryptedValue, with results
 * going to ocrResultLive.
 */
package com.sp.shuftipro_sdk.viewModels

import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

suspend fun fetchOcrField(
    model: MainViewModel,
    encryptedValue:String,
    jsonObject:JSONObject) {
    val requestBody = SPUtils.jsonToGson(jsonObject)
    model.repository.getOcrFields(model.ocrResultLive,requestBody,encryptedValue)
}
