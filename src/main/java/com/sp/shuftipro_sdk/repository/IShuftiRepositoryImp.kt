/*
 * Wraps the SDK's network calls so that each one reports its outcome as a ShuftiResult. Every
 * method that takes a MutableLiveData posts Loading first, then makes one ApiService call. A 2xx
 * response becomes Success with the body. A non-2xx response becomes Error carrying the server's
 * error text or a fixed message. A thrown exception is reported to Sentry and becomes Error whose
 * message is the JSON string built by returnException. The caller owns the LiveData and observes
 * it; the repository keeps no result state. getSingleWebSdk differs: it sends its outcome to a
 * VerificationStatusListener instead.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.consentModel.ConsentData
import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.OcrRequestResponse
import com.sp.shuftipro_sdk.models.serviceOCRModel.ServiceOCRData
import com.sp.shuftipro_sdk.models.eddModel.EddReponse
import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.api.ApiService
import com.sp.shuftipro_sdk.api.ProgressRequestBody
import app.listener.VerificationStatusListener
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ServiceRequestResponse
import com.sp.shuftipro_sdk.models.ServiceStatusResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.VerifyOtpResponse
import com.sp.shuftipro_sdk.models.persistantModel.PersistantServiceStatusResponse
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import com.sp.shuftipro_sdk.models.verificationStatusModel.VerificationStatusResponse
import com.sp.shuftipro_sdk.repository.base.IShuftiRepository
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

/** Log tag of the repository and its helper files. */
internal const val TAG = "IShuftiRepositoryImp"

/**
 * Takes two ApiService instances of the same interface. apiService serves encrypted IDs,
 * local-model logs, retries, address proof, OTP checks, request status, EDD, OCR submission,
 * uploads, SDK version lookups and the web SDK URL. appService serves service and persistent
 * status, email, OCR fields, verification data and status, consent, decline, feedback and OTP
 * sending. Besides these two vals it holds no fields. Global flags are read from DataClass on
 * every call, so one instance can serve overlapping calls as long as each call uses its own
 * LiveData.
 */
class IShuftiRepositoryImp constructor(private val apiService: ApiService, private val appService: ApiService) :
    IShuftiRepository {

    /**
     * Sends requestId, auth, data and the literal "sdk". Every outcome goes through postValue,
     * which LiveData allows from any thread, so the caller may run this on a background dispatcher
     * without switching to main.
     */
    override suspend fun getServiceStatus(
        response: MutableLiveData<ShuftiResult<ServiceStatusResponse>>,
        data: JsonObject,
        requestId: String,
        auth: String
    ) {
        try {
            // Loading is posted before the suspending call so observers can show progress while
            // the request is in flight.
            response.postValue(ShuftiResult.Loading())
            //api call
            val apiResponse = appService.getServiceStatus(requestId, auth, data, "sdk")
            // isSuccessful is Retrofit's 2xx test. For example, a 404 or 500 skips to the else
            // branch and posts the error body text, which can be null if there is none.
            if (apiResponse.isSuccessful) {
                val result = apiResponse.body()
                // A 2xx response with an empty body is checked here rather than with !!. It
                // becomes Error "Api  body null" (two spaces) and is also reported to Sentry.
                if (result != null)
                    response.postValue(ShuftiResult.Success(result))
                else {
                    SPUtils.sendErrorResponceToSentry("Api  body null")
                    response.postValue(ShuftiResult.Error(Exception("Api  body null")))
                }
            } else response.postValue(ShuftiResult.Error(Exception(apiResponse.errorBody()?.string())))

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            // The message is wrapped as JSON. A network failure with message "timeout" posts
            // {"exception":"timeout"}. An exception with no message posts {"exception":"null"},
            // because null.toString() is "null" in Kotlin.
            response.postValue(ShuftiResult.Error(Exception(returnException(ex.message.toString()))))
        }
    }

    /**
     * Works the same way as getServiceStatus: explicit null-body check, postValue throughout, same
     * messages. It calls appService.getPersistentServiceStatus without the "sdk" argument and
     * yields a PersistantServiceStatusResponse.
     */
    override suspend fun getPersistentServiceStatus(
        response: MutableLiveData<ShuftiResult<PersistantServiceStatusResponse>>,
        data: JsonObject,
        requestId: String,
        auth: String
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            //api call
            val apiResponse = appService.getPersistentServiceStatus(requestId, auth, data)
            if (apiResponse.isSuccessful) {
                val result = apiResponse.body()
                if (result != null)
                    response.postValue(ShuftiResult.Success(result))
                else {
                    SPUtils.sendErrorResponceToSentry("Api  body null")
                    response.postValue(ShuftiResult.Error(Exception("Api  body null")))
                }
            } else response.postValue(ShuftiResult.Error(Exception(apiResponse.errorBody()?.string())))

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            response.postValue(ShuftiResult.Error(Exception(returnException(ex.message.toString()))))
        }
    }

    /**
     * A successful response with a null body fails the non-null check and is posted as an Error
     * by the catch below.
     */
    override suspend fun getEncryptedId(
        response: MutableLiveData<ShuftiResult<EncryptedID>>,
        data: JsonObject,
        auth: String
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            SPUtils.printLog(TAG, "loading")
            // Only auth and data are sent. No request id is passed to this endpoint.
            val apiResponse = apiService.getEncryptedId(auth, data)
            if (apiResponse.isSuccessful) {
                // LiveData.setValue must run on the main thread, so the coroutine switches to
                // Dispatchers.Main before assigning value directly. A null body makes !! throw
                // NullPointerException inside this block, which the outer catch turns into a JSON
                // Error.
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                // Sentry gets the ResponseBody object's toString() form. The posted Error gets the
                // body's text from string().
                SPUtils.sendErrorResponceToSentry(apiResponse.errorBody().toString())
                response.postValue(ShuftiResult.Error(Exception(apiResponse.errorBody()?.string())))
            }

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            response.postValue(ShuftiResult.Error(Exception(returnException(ex.message.toString()))))
        }
    }

    /**
     * Unlike most methods here, this takes no auth token. The payload goes to
     * apiService.saveLocalModelData.
     */
    override suspend fun sendLocalModelLogs(
        response: MutableLiveData<ShuftiResult<OcrRequestResponse>>,
        data: JsonObject,
        requestId: String?
    ) {
        try {
            response.postValue(ShuftiResult.Loading())

            // The data is encrypted with requestId, which may be null. If encryptLocalModelData
            // returns null, the unencrypted JsonObject is sent unchanged.
            val jsonPayload = SPUtils.encryptLocalModelData(data.toString(), requestId) ?: data

            val apiResponse = apiService.saveLocalModelData(jsonPayload)
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                response.postValue(ShuftiResult.Error(Exception(apiResponse.errorBody()?.string())))
            }
        } catch (e: Exception) {
            // On failure, the Error is assigned on the main thread, like the success path, instead
            // of through postValue.
            SPUtils.sendExceptionToSentry(e)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(e.message.toString())))
            }
        }
    }


    /**
     * Sends auth and the full data object to appService.saveUserEmail. A 2xx response needs a
     * non-null body, or !! throws and the catch posts a JSON-wrapped Error.
     */
    override suspend fun saveEmail(
        response: MutableLiveData<ShuftiResult<OcrRequestResponse>>,
        data: JsonObject,
        auth: String
    ) {
        try {
            response.postValue(ShuftiResult.Loading())

            val key = data["request_id"]?.asString

            val apiResponse = appService.saveUserEmail(auth, data)
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                response.postValue(ShuftiResult.Error(Exception(apiResponse.errorBody()?.string())))
            }

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {

                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))

            }
        }
    }

    /**
     * A null body fails the non-null check and is posted as an Error.
     */
    override suspend fun getOcrFields(
        response: MutableLiveData<ShuftiResult<ServiceOCRData>>,
        data: JsonObject,
        requestId: String
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            // Only requestId and data reach appService.getOcrStatus. This OCR read path carries no
            // auth header.
            val apiResponse = appService.getOcrStatus(requestId,data)
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                SPUtils.sendErrorResponceToSentry(apiResponse.errorBody().toString())
                response.postValue(ShuftiResult.Error(Exception(apiResponse.errorBody()?.string())))
            }

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    /**
     * Uses postValue on every path, like getServiceStatus, so there is no main-thread switch. Its
     * null-body Error text is "Api body null" with one space, while the status methods use two
     * spaces. Observers that compare messages must allow for both.
     */
    override suspend fun setPersistentProfile(
        response: MutableLiveData<ShuftiResult<ServiceRequestResponse>>,
        data: JsonObject,
        auth: String
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            val apiResponse = appService.setPersistentProfile(auth, data)
            if (apiResponse.isSuccessful) {
                val body = apiResponse.body()
                if (body != null) {
                    response.postValue(ShuftiResult.Success(body))
                } else {
                    SPUtils.sendErrorResponceToSentry("Api  body null")
                    response.postValue(ShuftiResult.Error(Exception("Api body null")))
                }
            } else {
                response.postValue(ShuftiResult.Error(Exception(apiResponse.errorBody()?.string())))
            }

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            response.postValue(ShuftiResult.Error(Exception(returnException(ex.message.toString()))))
        }
    }

    /**
     * Same pattern and messages as setPersistentProfile. It calls
     * appService.setEndPersistentWaitTime instead.
     */
    override suspend fun setEndPersistentWaitTime(
        response: MutableLiveData<ShuftiResult<ServiceRequestResponse>>,
        data: JsonObject,
        auth: String
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            val apiResponse = appService.setEndPersistentWaitTime(auth, data)
            if (apiResponse.isSuccessful) {
                val body = apiResponse.body()
                if (body != null) {
                    response.postValue(ShuftiResult.Success(body))
                } else {
                    SPUtils.sendErrorResponceToSentry("Api  body null")
                    response.postValue(ShuftiResult.Error(Exception("Api body null")))
                }
            } else {
                response.postValue(ShuftiResult.Error(Exception(apiResponse.errorBody()?.string())))
            }
        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            response.postValue(ShuftiResult.Error(Exception(returnException(ex.message.toString()))))
        }
    }

    /**
     * Every outcome, including a non-2xx response, is assigned on the main thread here. No path
     * uses postValue except the initial Loading.
     */
    override suspend fun serviceRetry(
        response: MutableLiveData<ShuftiResult<ServiceRetryResponse>>,
        data: JsonObject,
        auth: String
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            val apiResponse = apiService.retryService(auth, data)
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Error(Exception(apiResponse.errorBody()?.string()))
                }
            }

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    /**
     * This is not an override, so only code holding the concrete class can call it. It posts
     * apiService.saveAddressProof's raw JsonObject body as Success.
     */
    suspend fun skipAddressService(
        response: MutableLiveData<ShuftiResult<JsonObject>>,
        data: JsonObject,
        auth: String
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            val apiResponse = apiService.saveAddressProof(auth, data)
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Error(Exception(apiResponse.errorBody()?.string()))
                }
            }
        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    /**
     * verifyType is nullable here and is passed through as is. The map is sent as the request
     * fields.
     */
    override suspend fun verifyOtp(
        verifyType: String,
        map: HashMap<String, String>,
        response: MutableLiveData<ShuftiResult<VerifyOtpResponse>>
    ) {
        // Starts as an empty VerifyOtpResponse. If a 2xx response has a null body, this default is
        // posted as Success rather than an Error.
        var verifyOtpResponse = VerifyOtpResponse()
        try {
            response.postValue(ShuftiResult.Loading())
            SPUtils.printLog(TAG, "loading")
            val apiResponse = apiService.postVerifyType(verifyType, map)
            SPUtils.printLog(TAG, apiResponse.toString())
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    // The raw body is converted into VerifyOtpResponse with a new Gson instance.
                    // Gson's own parsing rules apply, so unknown fields are ignored and missing
                    // ones keep their defaults.
                    apiResponse.body()?.let { verifyOtpResponse = Gson().fromJson(it, VerifyOtpResponse::class.java) }
                    response.value = ShuftiResult.Success(verifyOtpResponse)
                }

            } else {
                SPUtils.sendErrorResponceToSentry(apiResponse.errorBody().toString())
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Error(Exception(apiResponse.errorBody()?.string()))
                }
            }
        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    /**
     * A non-empty language is sent lower-cased with the token and "sdk"; otherwise only the token
     * and "sdk" go to the server.
     */
    override suspend fun getVerificationData(
        token: String,
        response: MutableLiveData<ShuftiResult<VerificationData>>
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            // DataClass.language is global state read at call time, so a language set before this
            // call decides which endpoint is used.
            val language = DataClass.language
            val apiResponse = if (language.isNotEmpty()) {
                // Locale.ROOT keeps lower-casing independent of the device locale. For example,
                // "EN" always becomes "en", even on a Turkish-locale device where default casing
                // maps "I" differently.
                appService.getVerificationDataByLanguage(token, language.lowercase(Locale.ROOT), "sdk")
            } else appService.getVerificationData(token, "sdk")
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) { response.value = ShuftiResult.Success(apiResponse.body()!!) }
            } else {
                SPUtils.sendErrorResponceToSentry(apiResponse.errorBody().toString())
                response.postValue(ShuftiResult.Error(Exception(apiResponse.errorBody()?.string())))
            }
        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    /**
     * requestId and auth are passed to the call as arguments.
     */
    override suspend fun getVerificationStatus(
        requestId: String,
        auth: String,
        response: MutableLiveData<ShuftiResult<VerificationStatusResponse>>
    ) {
        try {

            response.postValue(ShuftiResult.Loading())
            // The literal "sdk" is sent along with requestId and auth. Like getServiceStatus, this
            // method checks for a null body explicitly and uses only postValue.
            val apiResponse = appService.getVerificationStatus(requestId, auth, "sdk")
            if (apiResponse.isSuccessful) {
                val result = apiResponse.body()
                if (result != null)
                    response.postValue(ShuftiResult.Success(result))
                else {
                    SPUtils.sendErrorResponceToSentry("Api  body null")
                    response.postValue(ShuftiResult.Error(Exception("Api  body null")))
                }
            } else response.postValue(ShuftiResult.Error(Exception(apiResponse.errorBody()?.string())))

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            response.postValue(ShuftiResult.Error(Exception(returnException(ex.message.toString()))))
        }
    }

    override suspend fun getRequestStatus(
        response: MutableLiveData<ShuftiResult<JsonObject>>,
        data: JsonObject,
        auth: String
    ) {
        try {
            response.postValue(ShuftiResult.Loading())

            // The endpoint depends on DataClass.isRiskAssessmentService. Both take the same
            // auth and data.
            val apiResponse =
                if (DataClass.isRiskAssessmentService) apiService.getApiRequestStatus(auth, data) else apiService.getRequestStatus(
                    auth,
                    data
                )
            // Success and HTTP errors are both assigned on the main thread. The body is typed as a
            // raw JsonObject, so callers read fields themselves.
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Error(Exception(apiResponse.errorBody()?.string()))
                }
            }

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    /**
     * The language is passed exactly as given. Unlike getVerificationData, it is not lower-cased,
     * so "EN" is sent as "EN".
     */
    override suspend fun getVerificationDataByLanguage(
        requestId: String,
        language: String,
        response: MutableLiveData<ShuftiResult<VerificationData>>
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            val apiResponse = appService.getVerificationDataByLanguage(requestId, language, "sdk")
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {

                    response.value = ShuftiResult.Success(apiResponse.body()!!)

                }
            } else {
                SPUtils.sendErrorResponceToSentry(apiResponse.errorBody().toString())
                response.postValue(ShuftiResult.Error(Exception(apiResponse.errorBody()?.string())))
            }
        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    override suspend fun getEddData(
        response: MutableLiveData<ShuftiResult<EddReponse>>,
        data: JsonObject,
        auth: String
    ) {
        try {
            response.postValue(ShuftiResult.Loading())

            // EDD data is fetched from apiService with auth and data. A 2xx response with a null
            // body ends in the catch via !!.
            val apiResponse = apiService.getEddData(auth, data)
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Error(Exception(apiResponse.errorBody()?.string()))
                }
            }

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    override suspend fun updateConsent(
        data: JsonObject,
        response: MutableLiveData<ShuftiResult<ConsentData>>
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            // Only data is sent. The consent call takes no auth token or request id.
            val apiResponse = appService.saveUserConsent(data)
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                response.postValue(ShuftiResult.Error(Exception(apiResponse.errorBody()?.string())))
            }
        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(e.message.toString())))
            }
        }
    }

    /**
     * Sends the map to the request-type endpoint on appService, keyed by requestType.
     */
    override suspend fun declineRequest(
        requestType: String,
        map: HashMap<String, String>,
        response: MutableLiveData<ShuftiResult<ServiceRetryResponse>>
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            SPUtils.printLog(TAG, "loading")
            // Any non-2xx response is assigned on the main thread as an Error carrying the
            // server's error text.
            val apiResponse = appService.postRequestType(requestType, map)
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Error(Exception(apiResponse.errorBody()?.string()))
                }
            }
        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    /**
     * Takes no input and calls apiService.getLatestPubVersion. The result is the raw JsonObject
     * body, which callers parse themselves.
     */
    override suspend fun getFlutterSdkLatestVersion(
        response: MutableLiveData<ShuftiResult<JsonObject>>
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            val apiResponse = apiService.getLatestPubVersion()
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Error(Exception(apiResponse.errorBody()?.string()))
                }
            }
        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    override suspend fun submitRequestBody(
        auth: String,
        body: ProgressRequestBody,
        response: MutableLiveData<ShuftiResult<ServiceRequestResponse>>
    ) {
        try {
            response.postValue(ShuftiResult.Loading())

            // When DataClass.configObject.showPercentage is false, the inner requestBody is
            // unwrapped and sent. When it is true, the ProgressRequestBody wrapper itself is sent;
            // as the assignment shows, it is a RequestBody.
            val finalBody: RequestBody = if (!DataClass.configObject.showPercentage)
                body.requestBody
            else
                body


            val apiResponse = apiService.submitRequestBody(auth, finalBody)
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) { response.value = ShuftiResult.Success(apiResponse.body()!!) }
            } else {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Error(Exception(apiResponse.errorBody()?.string()))
                }
            }
        } catch (e: Exception) {
            // The upload failure is reported to Sentry first. Then the JSON-wrapped Error is set
            // on the main thread, so observers get it synchronously once the switch completes.
            SPUtils.sendExceptionToSentry(e)
            // throwing errors on main scope
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(e.message.toString())))
            }
        }
    }

    override suspend fun getAndroidSdkLatestVersion(response: MutableLiveData<ShuftiResult<JsonObject>>) {
        try {
            response.postValue(ShuftiResult.Loading())
            // Takes no input and calls apiService.getLatestJitpackVersion. Errors are handled the
            // same way as in the other version lookups.
            val apiResponse = apiService.getLatestJitpackVersion()
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Error(Exception(apiResponse.errorBody()?.string()))
                }
            }
        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    override suspend fun postOcrFields(
        response: MutableLiveData<ShuftiResult<OcrRequestResponse>>,
        data: JsonObject,
        requestId: String,
        rsaPublicKey: String?
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            // If data has no "request_id" member, asString is skipped and toString() on null
            // yields the literal key "null". Encryption is then attempted with that string.
            val key = data["request_id"]?.asString.toString()
            // The key, the serialized data and the optional RSA public key go to
            // SPUtils.encryptDataOCR. A null result means the plain data is submitted instead.
            val encryptData = SPUtils.encryptDataOCR(key, data.toString(), rsaPublicKey)
            val apiResponse =
                apiService.submitOcrRequest(requestId, encryptData ?: data)

            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else response.postValue(ShuftiResult.Error(Exception(apiResponse.errorBody()?.string())))

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    /**
     * Posts the map to appService.saveTimeoutReasons with no auth argument. Its error handling
     * differs from the other methods in this class.
     */
    override suspend fun sendHelpFeedback(
        map: HashMap<String, String>,
        response: MutableLiveData<ShuftiResult<ServiceRetryResponse>>
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            SPUtils.printLog(TAG, "loading")
            val apiResponse =
                appService.saveTimeoutReasons(
                    map
                )

            if (apiResponse.isSuccessful) {

                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                // The status code is reported instead of the error body. For example, a 500 posts
                // Error "response Code : 500".
                response.postValue(ShuftiResult.Error(Exception("response Code : " + apiResponse.code())))

            }

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            ex.printStackTrace()
            SPUtils.printLog(TAG, Unit.toString())
            // The caught exception is posted as is, not wrapped by returnException. Observers
            // therefore get its original type and message, not the JSON form.
            response.postValue(ShuftiResult.Error(ex))
        }
    }

    override suspend fun sendOtp(
        otpType: String,
        map: HashMap<String, String>,
        response: MutableLiveData<ShuftiResult<ServiceRetryResponse>>
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            SPUtils.printLog(TAG, "loading")

            // otpType and map are passed straight to appService.postOtpType. Non-2xx bodies go
            // both to Sentry and to the posted Error.
            val apiResponse = appService.postOtpType(otpType, map)

            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                SPUtils.sendErrorResponceToSentry(apiResponse.errorBody().toString())
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Error(Exception(apiResponse.errorBody()?.string()))
                }
            }
        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    override suspend fun setEddData(
        response: MutableLiveData<ShuftiResult<JsonObject>>,
        data: JsonObject,
        auth: String
    ) {
        try {
            response.postValue(ShuftiResult.Loading())
            // Sends auth and data to apiService.setEddData. The reply is posted as a raw
            // JsonObject.
            val apiResponse = apiService.setEddData(auth, data)
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Error(Exception(apiResponse.errorBody()?.string()))
                }
            }

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    override suspend fun getReactSdkLatestVersion(response: MutableLiveData<ShuftiResult<JsonObject>>) {
        try {
            response.postValue(ShuftiResult.Loading())

            // Takes no input and calls apiService.getLatestNpmVersion, following the same pattern
            // as the Flutter and Android version lookups.
            val apiResponse = apiService.getLatestNpmVersion()
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Success(apiResponse.body()!!)
                }
            } else {
                withContext(Dispatchers.Main) {
                    response.value = ShuftiResult.Error(Exception(apiResponse.errorBody()?.string()))
                }
            }

        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            withContext(Dispatchers.Main) {
                response.value = ShuftiResult.Error(Exception(returnException(ex.message.toString())))
            }
        }
    }

    /**
     * Reports through listener.verificationStatus instead of LiveData, and posts no Loading state.
     * The success call runs on the main thread with the body, which may be null. The failure calls
     * run in the caller's context with an Exception.
     */
    suspend fun getSingleWebSdk(data: JsonObject, listener: VerificationStatusListener) {
        try {
            SPUtils.printLog(TAG, "loading")
            val apiResponse = apiService.getSdkUrl(data)
            if (apiResponse.isSuccessful) {
                withContext(Dispatchers.Main) {
                    listener.verificationStatus(apiResponse.body())
                }
            } else {
                // The error text is read into a local once before use. An OkHttp ResponseBody can
                // be consumed only once.
                val errorBodyString = apiResponse.errorBody()?.string()
                SPUtils.sendErrorResponceToSentry(apiResponse.errorBody().toString())
                listener.verificationStatus(Exception(errorBodyString))
            }
        } catch (ex: java.lang.Exception) {
            SPUtils.sendExceptionToSentry(ex)
            listener.verificationStatus(Exception(returnException(ex.message.toString())))
        }
    }

    /**
     * Turns any message into a one-field JSON string and logs the raw message. For example,
     * "Unable to resolve host" becomes {"exception":"Unable to resolve host"}. It is internal, so
     * only this module's code can call it.
     */
    internal fun returnException(exception: String): String {
        /*
        * this is a generic function which converts whatever we get in exception to a json object
        * */
        val genericErrorJsonObject = JSONObject()
        genericErrorJsonObject.put("exception", exception)
        SPUtils.printLog(TAG, exception)
        return genericErrorJsonObject.toString()
    }
}
