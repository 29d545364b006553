package com.sp.shuftipro_sdk.repository.base

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.api.ProgressRequestBody

/**
 * Every call returns nothing. A caller gets a result only by observing the LiveData it passes in,
 * and must type-check each value because the LiveData holds Any.
 */
interface IShuftiRepository {
    /**
     * Same as postVerificationRequest, with an added extras string sent alongside the JSON body
     * and token.
     */
    suspend fun postVerificationWithExtras(liveData: MutableLiveData<Any>, json: JsonObject, extras: String, authToken: String)
    suspend fun postVerificationRequest(liveData: MutableLiveData<Any>, json: JsonObject, authToken: String)
    suspend fun fetchStatus(liveData: MutableLiveData<Any>)

    suspend fun uploadJsonPayload(json: JsonObject, liveData: MutableLiveData<Any>)
    suspend fun fetchByToken(authToken: String, liveData: MutableLiveData<Any>)
    suspend fun uploadMediaFile(authToken: String, requestBody: ProgressRequestBody, liveData: MutableLiveData<Any>)
    suspend fun postStringRequest(authToken: String, body: String, liveData: MutableLiveData<Any>)
    suspend fun postFormFields(authToken: String, body: HashMap<String, Any>, liveData: MutableLiveData<Any>)
    /**
     * Unlike its neighbours, this call takes no separate token string; the map parameter named
     * authToken is its only input besides the LiveData.
     */
    suspend fun postFormMap(authToken: HashMap<String, Any>, liveData: MutableLiveData<Any>)

    suspend fun putVerificationWithExtras(liveData: MutableLiveData<Any>, json: JsonObject, extras: String, authToken: String)
    suspend fun putVerificationRequest(liveData: MutableLiveData<Any>, json: JsonObject, authToken: String)
    suspend fun deleteStatus(liveData: MutableLiveData<Any>)
    suspend fun putStringRequest(authToken: String, body: String, liveData: MutableLiveData<Any>)
    suspend fun putFormFields(authToken: String, body: HashMap<String, Any>, liveData: MutableLiveData<Any>)

    suspend fun patchVerificationWithExtras(liveData: MutableLiveData<Any>, json: JsonObject, extras: String, authToken: String)
    suspend fun patchVerificationRequest(liveData: MutableLiveData<Any>, json: JsonObject, authToken: String)
    suspend fun cancelRequest(liveData: MutableLiveData<Any>)
    suspend fun patchFormFields(authToken: String, body: HashMap<String, Any>, liveData: MutableLiveData<Any>)

    /**
     * The request*Check calls share one shape: a JSON body plus a token, with the outcome posted
     * to the LiveData.
     */
    suspend fun requestDocumentCheck(liveData: MutableLiveData<Any>, json: JsonObject, authToken: String)
    suspend fun requestAddressCheck(liveData: MutableLiveData<Any>, json: JsonObject, authToken: String)
    suspend fun requestFaceCheck(liveData: MutableLiveData<Any>, json: JsonObject, authToken: String)
    suspend fun requestConsentCheck(liveData: MutableLiveData<Any>, json: JsonObject, authToken: String)
    suspend fun requestAmlCheck(liveData: MutableLiveData<Any>, json: JsonObject, authToken: String)
    suspend fun requestPhoneCheck(liveData: MutableLiveData<Any>, json: JsonObject, authToken: String)
    suspend fun requestEmailCheck(liveData: MutableLiveData<Any>, json: JsonObject, authToken: String)
}
