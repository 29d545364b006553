/*
 * Declares the Retrofit endpoints; a factory binds the interface to a base URL, and each suspend
 * call returns the raw Response, so callers check the status and body themselves. Paths come in
 * several kinds: absolute URLs ignore the base, @Url takes the address per call, "." targets the
 * base URL itself, a leading slash resolves from the host root, and other relative paths are
 * appended to the base path. Retrofit leaves out an Authorization header whose value is null.
 */
package app.api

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
import retrofit2.http.Url

/**
 * AppApiFactory and VerificationApiFactory both create this interface against different base URLs,
 * so where a relative path lands depends on which instance is used.
 */
interface VerificationApi {

    /**
     * These three version lookups use absolute URLs on JitPack, the npm registry and pub.dev, so
     * the base URL plays no part, and the JSON comes back untyped.
     */
    @GET("https://jitpack.io/api/builds/com.github.idcheck/android-onsite-sdk/latest")
    suspend fun getJitpackLatestVersion(): Response<JsonObject>

    @GET("https://registry.npmjs.org/idcheck-onsite-mobilesdk/latest")
    suspend fun getLatestNpmVersion(): Response<JsonObject>

    @GET("https://pub.dev/api/packages/idcheck_onsite_sdk")
    suspend fun getPubDevVersion(): Response<JsonObject>

    /**
     * The caller supplies the full address; a relative value would still be resolved against the
     * base URL.
     */
    @POST
    suspend fun postToUrl(
        @Url url: String,
        @Header("Authorization") authorization: String?,
        @Body jsonObject: JsonObject?
    ) : Response<JsonObject>

    /**
     * Same call as postToUrl, but the response body is parsed into EddReponse.
     */
    @POST
    suspend fun postToEddUrl(
        @Url url: String,
        @Header("Authorization") authorization: String?,
        @Body jsonObject: JsonObject?
    ) : Response<EddReponse>

    /**
     * "." resolves to the base URL itself, so with a base ending in /risk-api/ the post goes to
     * that same path.
     */
    @POST(".")
    suspend fun fetchEncryptedId(
        @Header("Authorization") authorization: String?,
        @Body jsonobject: JsonObject?
    ) : Response<EncryptedID>


    /**
     * Takes a prebuilt RequestBody, so a ProgressRequestBody can be passed to report upload
     * progress; the converter is not used for this body.
     */
    @POST(".")
    suspend fun submitRequest(
        @Header("Authorization") authorization: String?,
        @Body jsonobject: RequestBody?
    ) : Response<ServiceRequestResponse>

    /**
     * Absolute URL, so this call always goes to the same host whatever the base URL is.
     */
    @POST("https://api.idcheck.example/sdk/request/status/")
    suspend fun getRequestStatusFromApi(
        @Header("Authorization") authorization: String?,
        @Body jsonobject: JsonObject?
    ) : Response<JsonObject>

    /**
     * The leading slash drops any path in the base URL: with a base ending in /risk-api/, the
     * request goes to /sdk/request/status/ on that host.
     */
    @POST("/sdk/request/status/")
    suspend fun getRequestStatus(
        @Header("Authorization") authorization: String?,
        @Body jsonobject: JsonObject?
    ) : Response<JsonObject>

    /**
     * Path values are percent-encoded, so a slash in verifyType becomes %2F rather than a new
     * segment.
     */
    @POST("verify/{verify_type}")
    suspend fun submitVerify(
        @Path("verify_type") verifyType: String?,
        @Body body: Map<String, String>?
    ) : Response<JsonObject>

    /**
     * Relative, so the path is appended to the base path; Retrofit rejects a null path value with
     * an IllegalArgumentException.
     */
    @POST("api/v2/{otp_type}")
    suspend fun sendOtp(
        @Path("otp_type") otpType: String?,
        @Body body: Map<String, String>?
    ) : Response<ServiceRetryResponse>

    /**
     * Same URL template as sendOtp; only the parameter name differs, so both reach api/v2/
     * followed by the given value.
     */
    @POST("api/v2/{request_type}")
    suspend fun sendRequestType(
        @Path("request_type") requestType: String?,
        @Body body: Map<String, String>?
    ) : Response<ServiceRetryResponse>

    /**
     * version is a non-null query parameter, added to the URL as ?version=... on every call.
     */
    @POST("api/v2/service/status/{request_ID}")
    suspend fun getServiceStatus(
        @Path("request_ID") requestID: String?,
        @Header("Authorization") authorization: String?,
        @Body jsonObject: JsonObject?,
        @Query("version") version: String
    ): Response<ServiceStatusResponse>

    @POST("api/v2/persistent/service/status/{request_ID}")
    suspend fun getPersistentServiceStatus(
        @Path("request_ID") requestID: String?,
        @Header("Authorization") authorization: String?,
        @Body jsonObject: JsonObject?
    ): Response<PersistantServiceStatusResponse>


    @POST("api/v2/service/ocr/status/{request_ID}")
    suspend fun getOcrStatus(
        @Path("request_ID") requestID: String?,
        @Body jsonObject: JsonObject?
    ): Response<ServiceOCRData>

    @POST("v3/sdk/save/local/model/data")
    suspend fun saveLocalModelData(
        @Body jsonObject: JsonObject?
    ): Response<OcrRequestResponse>

    @POST("api/v2/save/user/email")
    suspend fun saveUserEmail(
        @Header("Authorization") authorization: String?,
        @Body jsonObject: JsonObject?
    ): Response<OcrRequestResponse>

    /**
     * Posts to the base URL like fetchEncryptedId and submitRequest, but parses the reply as
     * OcrRequestResponse.
     */
    @POST(".")
    suspend fun postToUrlForJson(
        @Header("Authorization") authorization: String?,
        @Body jsonObject: JsonObject?
    ): Response<OcrRequestResponse>

    /**
     * Has no api/v2 prefix, so it sits directly under the base path, like submitVerify.
     */
    @POST("verify/service_retry")
    suspend fun retryServiceVerify(
        @Header("Authorization") authorization: String?,
        @Body jsonObject: JsonObject?
    ): Response<ServiceRetryResponse>

    /**
     * Both the ID and the language fill their own path segments and are percent-encoded.
     */
    @GET("api/v2/verify/data/{request_ID}/{language}")
    suspend fun getVerificationDataWithLanguage(
        @Path("request_ID") requestID: String?,
        @Path("language") language: String?,
        @Query("version") version: String
    ): Response<VerificationData>

    /**
     * Same endpoint without the language segment.
     */
    @GET("api/v2/verify/data/{request_ID}")
    suspend fun getVerificationData(
        @Path("request_ID") requestID: String?,
        @Query("version") version: String
    ): Response<VerificationData>


    /**
     * A GET with only a header and a query, so nothing is sent in the body.
     */
    @GET("api/v2/verification/status/{request_ID}")
    suspend fun getVerificationStatus(
        @Path("request_ID") requestID: String?,
        @Header("Authorization") authorization: String?,
        @Query("version") version: String
    ): Response<VerificationStatusResponse>

    @POST("api/v2/set_persistent_profile")
    suspend fun setPersistentProfile(
        @Header("Authorization") authorization: String?,
        @Body jsonObject: JsonObject?
    ): Response<ServiceRequestResponse>

    @POST("api/v2/set_end_persistent_wait_time")
    suspend fun setEndPersistentWaitTime(
        @Header("Authorization") authorization: String?,
        @Body jsonObject: JsonObject?
    ): Response<ServiceRequestResponse>

    /**
     * The converter serialises the map as a flat JSON object of string fields.
     */
    @POST("api/v2/mob/save/timeout/reasons")
    suspend fun saveTimeoutReasons(
        @Body body: Map<String, String>?
    ) : Response<ServiceRetryResponse>

    /**
     * Absolute URL on a separate host; the reply reuses the EncryptedID model.
     */
    @POST("https://app-sdk.idcheck.example/api/sdk/get/sdk/url")
    suspend fun getSdkUrl(
        @Body jsonObject: JsonObject?
    ): Response<EncryptedID>

    @POST("api/v2/user_consent")
    suspend fun postUserConsent(
        @Body jsonObject: JsonObject?
    ): Response<ConsentData>

    @POST("verify/save/address/proof")
    suspend fun saveAddressProof(
        @Header("Authorization") authorization: String?,
        @Body jsonObject: JsonObject?
    ): Response<JsonObject>
}
