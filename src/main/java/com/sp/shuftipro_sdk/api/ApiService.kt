/*
 * Declares the Retrofit endpoints the SDK calls as suspend functions returning Response wrappers.
 * A non-2xx status therefore comes back as an unsuccessful Response rather than an exception, and
 * callers must check it. Paths resolve against the base URL of whichever ApiClient instance
 * created the proxy: relative paths append to its path, a leading slash replaces the path, and
 * full URLs ignore it. Request bodies and typed results go through that instance's Gson converter.
 */
package com.sp.shuftipro_sdk.api

import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.OcrRequestResponse
import com.sp.shuftipro_sdk.models.ServiceRequestResponse
import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.ServiceStatusResponse
import com.sp.shuftipro_sdk.models.consentModel.ConsentData
import com.sp.shuftipro_sdk.models.eddModel.EddReponse
import com.sp.shuftipro_sdk.models.persistantModel.PersistantServiceStatusResponse
import com.sp.shuftipro_sdk.models.serviceOCRModel.ServiceOCRData
import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import com.sp.shuftipro_sdk.models.verificationStatusModel.VerificationStatusResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * "." posts to the base URL itself. This one takes a ready-made OkHttp RequestBody, so a body
     * such as ProgressRequestBody is sent unchanged without the Gson converter.
     */
    @POST(".")
    suspend fun submitRequestBody(
        @Header("Authorization") auth: String,
        @Body body: RequestBody
    ): Response<ServiceRequestResponse>

    @POST(".")
    suspend fun submitOcrRequest(@Header("Authorization") auth: String, @Body body: JsonObject?): Response<OcrRequestResponse>

    /**
     * Absolute URLs bypass the base URL, so the registry queries here and for jitpack and pub.dev
     * reach the same public hosts from either instance.
     */
    @GET("https://registry.npmjs.org/shuftipro-onsite-mobilesdk/latest")
    suspend fun getLatestNpmVersion(): Response<JsonObject>

    @POST(".")
    suspend fun getEncryptedId(@Header("Authorization") auth: String, @Body body: JsonObject?): Response<EncryptedID>

    @GET("https://jitpack.io/api/builds/com.github.shuftipro/android-onsite-sdk/latest")
    suspend fun getLatestJitpackVersion(): Response<JsonObject>

    /**
     * Retrofit URL-encodes the path segment, so a verifyType containing "/" does not add a path
     * level. The map is sent as a flat JSON object of string values.
     */
    @POST("verify/{verify_type}")
    suspend fun postVerifyType(@Path("verify_type") verifyType: String, @Body body: Map<String, String>): Response<JsonObject>

    @POST("api/v2/{request_type}")
    suspend fun postRequestType(@Path("request_type") requestType: String, @Body body: Map<String, String>): Response<ServiceRetryResponse>

    @POST("https://app-sdk.verifier.example/api/sdk/get/sdk/url")
    suspend fun getSdkUrl( @Body body: JsonObject): Response<EncryptedID>

    /**
     * A null version drops the query parameter entirely; for example, version "2" gives
     * api/v2/verify/data/{id}?version=2 relative to the base.
     */
    @GET("api/v2/verify/data/{request_ID}")
    suspend fun getVerificationData(
        @Path("request_ID") requestId: String,
        @Query("version") version: String?,
    ): Response<VerificationData>

    @POST("/sdk/request/status/")
    suspend fun getRequestStatus(
        @Header("Authorization") auth: String,
        @Body body: JsonObject?
    ): Response<JsonObject>

    @GET("https://pub.dev/api/packages/shuftipro_onsite_sdk")
    suspend fun getLatestPubVersion(): Response<JsonObject>

    @GET("api/v2/verify/data/{request_ID}/{language}")
    suspend fun getVerificationDataByLanguage(
        @Path("request_ID") requestId: String,
        @Path("language") language: String,
        @Query("version") version: String?,
    ): Response<VerificationData>

    /**
     * Same path as getRequestStatus but pinned to one host, so the result does not depend on the
     * instance's base URL.
     */
    @POST("https://api.verifier.example/sdk/request/status/")
    suspend fun getApiRequestStatus(
        @Header("Authorization") auth: String,
        @Body body: JsonObject?
    ): Response<JsonObject>

    @POST("api/v2/save/user/email")
    suspend fun saveUserEmail(
        @Header("Authorization") auth: String,
        @Body body: JsonObject?
    ): Response<OcrRequestResponse>

    @POST("https://ra.verifier.example/questionnaire-api/get-data")
    suspend fun getEddData(
        @Header("Authorization") auth: String,
        @Body body: JsonObject?
    ): Response<EddReponse>

    @POST("https://ra.verifier.example/questionnaire-api/v3/set-data")
    suspend fun setEddData(
        @Header("Authorization") auth: String,
        @Body body: JsonObject?
    ): Response<JsonObject>

    /**
     * Combines path, header, JSON body and optional query; for example, id abc with a null version
     * gives POST api/v2/service/status/abc with no query string.
     */
    @POST("api/v2/service/status/{request_ID}")
    suspend fun getServiceStatus(
        @Path("request_ID") requestId: String,
        @Header("Authorization") auth: String,
        @Body body: JsonObject?,
        @Query("version") version: String?
    ): Response<ServiceStatusResponse>

    @POST("api/v2/persistent/service/status/{request_ID}")
    suspend fun getPersistentServiceStatus(
        @Path("request_ID") requestId: String,
        @Header("Authorization") auth: String,
        @Body body: JsonObject?,
    ): Response<PersistantServiceStatusResponse>

    @GET("api/v2/verification/status/{request_ID}")
    suspend fun getVerificationStatus(
        @Path("request_ID") requestId: String,
        @Header("Authorization") auth: String,
        @Query("version") version: String?,
    ): Response<VerificationStatusResponse>

    @POST("api/v2/set_persistent_profile")
    suspend fun setPersistentProfile(
        @Header("Authorization") auth: String,
        @Body body: JsonObject?
    ): Response<ServiceRequestResponse>

    @POST("api/v2/set_end_persistent_wait_time")
    suspend fun setEndPersistentWaitTime(
        @Header("Authorization") auth: String,
        @Body body: JsonObject?
    ): Response<ServiceRequestResponse>

    /**
     * Same route pattern as postRequestType: both map to api/v2/{segment} and differ only in the
     * parameter name.
     */
    @POST("api/v2/{otp_type}")
    suspend fun postOtpType(@Path("otp_type") verifyType: String, @Body body: Map<String, String>): Response<ServiceRetryResponse>

    @POST("api/v2/user_consent")
    suspend fun saveUserConsent(@Body body: JsonObject?): Response<ConsentData>

    @POST("verify/save/address/proof")
    suspend fun saveAddressProof(@Header("Authorization") auth: String, @Body body: JsonObject?): Response<JsonObject>

    /**
     * No Authorization header is sent here, as with saveUserConsent, getOcrStatus and
     * saveTimeoutReasons.
     */
    @POST("v3/sdk/save/local/model/data")
    suspend fun saveLocalModelData(@Body body: JsonObject?): Response<OcrRequestResponse>

    @POST("api/v2/service/ocr/status/{request_ID}")
    suspend fun getOcrStatus(
        @Path("request_ID") requestId: String,
        @Body body: JsonObject?,
    ): Response<ServiceOCRData>

    @POST("api/v2/mob/save/timeout/reasons")
    suspend fun saveTimeoutReasons(@Body body: Map<String, String>): Response<ServiceRetryResponse>

    @POST("verify/service_retry")
    suspend fun retryService(@Header("Authorization") auth: String, @Body body: JsonObject?): Response<ServiceRetryResponse>
}
