/*
 * Defines the contract for the suspend calls that send and fetch verification data: OCR fields,
 * EDD data, consent, verification data and status, OTP, feedback, persistent profiles, encrypted
 * IDs and latest SDK versions. Each method takes a caller-owned MutableLiveData typed as a
 * ShuftiResult of one response model. Its other inputs are a JSON body, a HashMap of string
 * fields, a ProgressRequestBody, or plain strings. Every method is suspend, so it must be called
 * from a coroutine. An implementation posts the outcome to the LiveData instead of returning it.
 */
package com.sp.shuftipro_sdk.repository.base

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.consentModel.ConsentData
import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.OcrRequestResponse
import com.sp.shuftipro_sdk.models.serviceOCRModel.ServiceOCRData
import com.sp.shuftipro_sdk.models.eddModel.EddReponse
import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.api.ProgressRequestBody
import com.sp.shuftipro_sdk.models.ServiceRequestResponse
import com.sp.shuftipro_sdk.models.ServiceStatusResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.VerifyOtpResponse
import com.sp.shuftipro_sdk.models.persistantModel.PersistantServiceStatusResponse
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import com.sp.shuftipro_sdk.models.verificationStatusModel.VerificationStatusResponse

/**
 * Every call returns nothing. A caller gets a result only by observing the LiveData it passes in,
 * which receives Loading and then one Success or Error.
 */
interface IShuftiRepository {
    /**
     * rsaPublicKey is nullable, while the matching read call getOcrFields takes no key at all, so
     * an implementation must accept a missing key here.
     */
    suspend fun postOcrFields(response: MutableLiveData<ShuftiResult<OcrRequestResponse>>, data: JsonObject, requestId: String, rsaPublicKey: String?)
    suspend fun setEddData(response: MutableLiveData<ShuftiResult<JsonObject>>, data: JsonObject, auth: String)
    /**
     * The three latest-version calls (React here, Android and Flutter below) take nothing but the
     * LiveData and deliver a raw JsonObject, so the caller parses any version fields itself.
     */
    suspend fun getReactSdkLatestVersion(response: MutableLiveData<ShuftiResult<JsonObject>>)

    /**
     * From here the LiveData comes last, while postOcrFields, getServiceStatus and others take it
     * first; check the parameter order when adding or implementing a method.
     */
    suspend fun updateConsent(data: JsonObject, response: MutableLiveData<ShuftiResult<ConsentData>>)
    suspend fun getVerificationData(token: String, response: MutableLiveData<ShuftiResult<VerificationData>>)
    /**
     * Takes a prebuilt ProgressRequestBody rather than a JsonObject, so the caller builds the
     * upload body before this call.
     */
    suspend fun submitRequestBody(auth: String, body: ProgressRequestBody, response: MutableLiveData<ShuftiResult<ServiceRequestResponse>>)
    suspend fun getVerificationDataByLanguage(requestId: String, language: String, response: MutableLiveData<ShuftiResult<VerificationData>>)
    /**
     * sendOtp, declineRequest and verifyOtp share a shape: a leading type string, then a HashMap
     * of string fields that holds the rest of the input.
     */
    suspend fun sendOtp(otpType: String, map: HashMap<String, String>, response: MutableLiveData<ShuftiResult<ServiceRetryResponse>>)
    /**
     * Unlike its neighbours, this call takes no separate token string; the map is its only input
     * besides the LiveData.
     */
    suspend fun sendHelpFeedback(map: HashMap<String, String>, response: MutableLiveData<ShuftiResult<ServiceRetryResponse>>)

    suspend fun getServiceStatus(response: MutableLiveData<ShuftiResult<ServiceStatusResponse>>, data: JsonObject, requestId: String, auth: String)
    suspend fun getRequestStatus(response: MutableLiveData<ShuftiResult<JsonObject>>, data: JsonObject, auth: String)
    suspend fun getAndroidSdkLatestVersion(response: MutableLiveData<ShuftiResult<JsonObject>>)
    /**
     * getVerificationStatus needs only a requestId and an auth string, while getServiceStatus and
     * getPersistentServiceStatus also need a JSON body.
     */
    suspend fun getVerificationStatus(requestId: String, auth: String, response: MutableLiveData<ShuftiResult<VerificationStatusResponse>>)
    suspend fun declineRequest(requestType: String, map: HashMap<String, String>, response: MutableLiveData<ShuftiResult<ServiceRetryResponse>>)

    suspend fun getPersistentServiceStatus(response: MutableLiveData<ShuftiResult<PersistantServiceStatusResponse>>, data: JsonObject, requestId: String, auth: String)
    suspend fun getEddData(response: MutableLiveData<ShuftiResult<EddReponse>>, data: JsonObject, auth: String)
    suspend fun getFlutterSdkLatestVersion(response: MutableLiveData<ShuftiResult<JsonObject>>)
    suspend fun verifyOtp(verifyType: String, map: HashMap<String, String>, response: MutableLiveData<ShuftiResult<VerifyOtpResponse>>)

    /**
     * The calls below share one shape: a JSON body plus a token, with the outcome posted
     * to the LiveData.
     */
    suspend fun getEncryptedId(response: MutableLiveData<ShuftiResult<EncryptedID>>, data: JsonObject, auth: String)
    /**
     * The string here is a nullable requestId, not an auth token, so this call does not follow the
     * body-plus-token shape noted above.
     */
    suspend fun sendLocalModelLogs(response: MutableLiveData<ShuftiResult<OcrRequestResponse>>, data: JsonObject, requestId: String?)
    suspend fun saveEmail(response: MutableLiveData<ShuftiResult<OcrRequestResponse>>, data: JsonObject, auth: String)
    suspend fun getOcrFields(response: MutableLiveData<ShuftiResult<ServiceOCRData>>, data: JsonObject, requestId: String)
    suspend fun setPersistentProfile(response: MutableLiveData<ShuftiResult<ServiceRequestResponse>>, data: JsonObject, auth: String)
    suspend fun setEndPersistentWaitTime(response: MutableLiveData<ShuftiResult<ServiceRequestResponse>>, data: JsonObject, auth: String)
    suspend fun serviceRetry(response: MutableLiveData<ShuftiResult<ServiceRetryResponse>>, data: JsonObject, auth: String)
}
