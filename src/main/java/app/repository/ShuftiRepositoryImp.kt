/*
 * Wraps each backend call of the verification flow in a suspend method that reports its outcome as
 * ShuftiResult values on a caller-supplied MutableLiveData, or through a
 * VerificationStatusListener in checkStatus. Nearly every method follows one path: post Loading,
 * await a VerificationApi call, then post Success with the response body on a successful status or
 * Error built from the error body text. Any thrown exception is passed to
 * SPUtils.sendExceptionToSentry and turned into an Error through ErrorMessages.formatErrorMessage.
 * The repository keeps no mutable state of its own, but it reads the shared DataClass settings
 * (language, isRiskAssessmentService, configObject.showPercentage) to choose an endpoint or a
 * body. Callers must run the methods inside a coroutine, and because results go through postValue,
 * observers receive them on the main thread whatever dispatcher the call used.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.api.ProgressRequestBody
import app.api.VerificationApi
import app.listener.VerificationStatusListener
import app.support.ApiUrlResolver
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.OcrRequestResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.ShuftiResult.Error
import com.sp.shuftipro_sdk.models.ShuftiResult.Loading
import com.sp.shuftipro_sdk.models.ShuftiResult.Success
import com.sp.shuftipro_sdk.models.VerifyOtpResponse
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Locale

/**
 * Both constructor arguments implement VerificationApi. Each method uses a fixed one of the two, so
 * swapping apiService and appService in a call changes which instance serves that request.
 */
class ShuftiRepositoryImp(
    val apiService: VerificationApi,
    val appService:VerificationApi
) {


        /**
         * Reports through the listener instead of LiveData and posts no Loading state. The success
         * branch invokes verificationStatus on the Main dispatcher, but the failure branch and the
         * catch invoke it on the caller's dispatcher, so only the body result is sure to arrive on
         * the main thread.
         */
        suspend fun checkStatus(payload: JsonObject,callback:VerificationStatusListener) {

            try {
                SPUtils.printLog("IShuftiRepositoryImp", "loading")
                val response = apiService.getSdkUrl(payload)
                if (response.isSuccessful) {
                    withContext(Main) {
                        callback.verificationStatus(response.body())
                    }
                } else {
                    // errorBody()?.string() yields null when the response has no error body, and
                    // Exception(null) then carries a null message; the same holds in every error
                    // branch below.
                    val errorBody = response.errorBody()?.string()
                    SPUtils.sendErrorResponceToSentry(response.errorBody().toString())
                    callback.verificationStatus(Exception(errorBody))
                }
            } catch (e: Exception) {
                SPUtils.sendExceptionToSentry(e)
                // Outside a withContext lambda, this still refers to the repository, so the
                // unqualified form passes the same object that other methods pass as
                // this@ShuftiRepositoryImp.
                callback.verificationStatus(Exception(ErrorMessages.formatErrorMessage(e, this)))
            }

        }

    /**
     * Sends the authorization value and payload to fetchEncryptedId and posts the body as Success
     * even when it is null; a missing body is not turned into an error here, unlike
     * startServiceRequest.
     */
    suspend fun requestVerification(
        liveData: MutableLiveData<ShuftiResult<Any?>>,
        payload: JsonObject,
        authorization: String,
    ){
        try {
            // Loading is posted before the request so observers can show progress; postValue may
            // merge values posted before the main thread runs, so a fast result can replace
            // Loading before any observer sees it.
            liveData.postValue(Loading())
            SPUtils.printLog("IShuftiRepositoryImp", "loading")
            val response = apiService.fetchEncryptedId(authorization, payload)
            if (response.isSuccessful) {
                // postValue already hands the value to the main thread, so this switch only
                // changes the dispatcher the call runs on; the error branch posts without it and
                // reaches observers the same way.
                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }
            } else {
                SPUtils.sendErrorResponceToSentry(response.errorBody().toString())
                val errorBody = response.errorBody()?.string()
                liveData.postValue(Error(Exception(errorBody)))
            }
        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this))))
        }


    }

    /**
     * Encrypts the OCR payload with the request id and clientKey before sending it, and unlike
     * most methods here it requires a non-null body on success.
     */
    suspend fun submitEncryptedOcr(
        liveData: MutableLiveData<ShuftiResult<OcrRequestResponse>>,
        payload: JsonObject,
        authorization: String,
        clientKey: String?,
    ) {
        try {
            liveData.postValue(Loading())

            // A missing request_id makes the safe call yield null, and null.toString() gives the
            // string null, which is then passed on as the reference instead of stopping the
            // request here.
            val reference = payload.get("request_id")?.asString.toString()
            val rawPayload = payload.toString()

            // 1) Encrypt the payload
            val encryptedPayload = SPUtils.encryptDataOCR(reference, rawPayload, clientKey)

            // 2) Use encrypted payload if available, otherwise fallback to the original JsonObject
            val finalPayload = encryptedPayload ?: payload

            // 3) Send to backend endpoint
            val response = apiService.postToUrlForJson(authorization, finalPayload)

            if (response.isSuccessful) {
                withContext(Main) {
                    // The !! throws NullPointerException when a successful reply has no body; the
                    // catch below turns that into an Error with the formatted message, so this
                    // method never posts Success(null).
                    liveData.postValue(Success(response.body()!!))
                }

            } else {
                // This branch posts the error text without passing it to
                // sendErrorResponceToSentry, unlike requestVerification.
                val responseBodyError = response.errorBody()?.string()
                liveData.postValue(Error(Exception(responseBodyError)))

            }

        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                // Inside withContext the lambda's receiver is a CoroutineScope, so the label
                // this@ShuftiRepositoryImp is needed to pass the repository rather than the scope
                // to formatErrorMessage.
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }

        }


    }

    /**
     * Calls getOcrStatus on appService with serviceId and the payload, sending no authorization,
     * and posts the body as Success even when it is null.
     */
    suspend fun submitRiskAssessment(
        liveData: MutableLiveData<ShuftiResult<Any?>>,
        payload: JsonObject,
        serviceId: String,
    ){
        try {
            liveData.postValue(Loading())
            val response = appService.getOcrStatus(serviceId,payload)
            if (response.isSuccessful) {
                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }
            } else {
                SPUtils.sendErrorResponceToSentry(response.errorBody().toString())

                val errorBody = response.errorBody()?.string()
                liveData.postValue(Error(Exception(errorBody)))
            }

        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }
        }
    }

    /**
     * Encrypts the serialized payload with serviceId and sends the result to saveLocalModelData on
     * apiService; the body is posted as Success even when it is null.
     */
    suspend fun submitLocalModelData(
        liveData: MutableLiveData<ShuftiResult<Any?>>,
        payload: JsonObject,
        serviceId: String,
    ) {

        try {
            liveData.postValue(Loading())
            // Encrypt the payload
            val rawPayload = payload.toString()
            val encryptedPayload = SPUtils.encryptLocalModelData(rawPayload,serviceId)
            // The elvis fallback keeps a failed encryption from aborting the request: when
            // encryptLocalModelData returns null, the original JsonObject is sent unchanged.
            val finalPayload = encryptedPayload ?: payload

            // Send the request
            val response = apiService.saveLocalModelData(finalPayload)
            if (response.isSuccessful) {
                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }
            } else {

                val responseBodyError = response.errorBody()?.string()
                liveData.postValue(Error(Exception(responseBodyError)))
            }

        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)

            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }
        }


    }

    /**
     * Posts to a full URL instead of a fixed interface endpoint: the literal address goes through
     * ApiUrlResolver.rewriteHost, and the returned string is the URL handed to postToUrl along
     * with the authorization value and the unchanged payload.
     */
    suspend fun setQuestionnaireData(
        liveData: MutableLiveData<ShuftiResult<Any?>>,
        payload: JsonObject,
        authorization: String,
    ) {
        try {
            liveData.postValue(Loading())

            val endpoint = "https://questionnaire.example/questionnaire-api/v3/set-data"
            val updatedEndpoint = ApiUrlResolver.rewriteHost(endpoint)
            val response = apiService.postToUrl(updatedEndpoint, authorization, payload)

            if (response.isSuccessful) {

                // Both the success and the error result are posted from the Main dispatcher in
                // this method.
                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }
            } else {
                withContext(Main) {
                    liveData.postValue(Error(Exception(response.errorBody()?.string())))
                }
            }

        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }

        }
    }

    /**
     * Uses the same postToUrlForJson call as submitEncryptedOcr but on appService, with the
     * payload sent unencrypted and a null success body accepted.
     */
    suspend fun fetchRequestStatus(
        liveData: MutableLiveData<ShuftiResult<Any?>>,
        payload: JsonObject,
        authorization: String,
    ){
        try {
            liveData.postValue(Loading())

            payload.get("request_id")?.asString
            val response = appService.postToUrlForJson(authorization, payload)
            if (response.isSuccessful) {
                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }
            } else {
                val responseBodyError = response.errorBody()?.string()
                liveData.postValue(Error(Exception(responseBodyError)))
            }

        } catch (e: Exception) {

            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }
        }
    }

    /**
     * Sends the payload to saveAddressProof on apiService; both outcomes are posted from the Main
     * dispatcher.
     */
    suspend fun uploadRequest(
        liveData: MutableLiveData<ShuftiResult<Any?>>,
        payload: JsonObject,
        authorization: String,
    ){
        try {
            liveData.postValue(Loading())
            val response = apiService.saveAddressProof(authorization, payload)
            if (response.isSuccessful) {
                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }

            } else {

                withContext(Main) {
                    liveData.postValue(Error(Exception(response.errorBody()?.string())))
                }

            }

        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }

        }
    }

    /**
     * Calls retryServiceVerify on appService and posts every result from the caller's dispatcher,
     * with no switch to Main.
     */
    suspend fun startServiceRequest(
        liveData: MutableLiveData<ShuftiResult<Any?>>,
        payload: JsonObject,
        authorization: String,
    ) {
        try {
            liveData.postValue(Loading())

            val response = appService.retryServiceVerify(authorization, payload)

            if (response.isSuccessful) {
                val body = response.body()
                // A successful status with no body is treated as a failure: the fixed text Api
                // body null is reported and posted as an Error, so Success from this method always
                // carries a non-null value.
                if (body != null) {
                    liveData.postValue(Success(body))
                } else {
                    SPUtils.sendErrorResponceToSentry("Api  body null")
                    liveData.postValue(Error(Exception("Api body null")))
                }
            } else {
                val errBody = response.errorBody()?.string()
                liveData.postValue(Error(Exception(errBody)))
            }
        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this))))
        }
    }

    /**
     * Follows the same flow as setQuestionnaireData; the two differ only in the literal URL passed
     * to rewriteHost.
     */
    suspend fun getQuestionnaireData(
        liveData: MutableLiveData<ShuftiResult<Any?>>,
        payload: JsonObject,
        authorization: String,
    ) {
        try {
            liveData.postValue(Loading())

            val endpoint = "https://questionnaire.example/questionnaire-api/get-data"
            val updatedEndpoint = ApiUrlResolver.rewriteHost(endpoint)
            val response = apiService.postToUrl(updatedEndpoint, authorization, payload)

            if (response.isSuccessful) {

                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }
            } else {

                withContext(Main) {
                    liveData.postValue(Error(Exception(response.errorBody()?.string())))
                }
            }

        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }

        }

    }

    /**
     * Takes no payload or authorization and posts the reply unchanged; fetchNpmVersion and
     * fetchPubDevVersion follow the same flow with a different apiService call.
     */
    suspend fun fetchJitpackVersion(liveData: MutableLiveData<ShuftiResult<Any?>>) {

        try {
            liveData.postValue(Loading())

            val response = apiService.getJitpackLatestVersion()

            if (response.isSuccessful) {

                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }
            } else {

                withContext(Main) {
                    liveData.postValue(Error(Exception(response.errorBody()?.string())))
                }


            }

        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }

        }
    }

    /**
     * Same Loading, Success or Error flow as fetchJitpackVersion, using getLatestNpmVersion.
     */
    suspend fun fetchNpmVersion(liveData: MutableLiveData<ShuftiResult<Any?>>){
        try {
            liveData.postValue(Loading())

            val response = apiService.getLatestNpmVersion()

            if (response.isSuccessful) {

                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }

            } else {

                withContext(Main) {
                    liveData.postValue(Error(Exception(response.errorBody()?.string())))
                }
            }
        }catch(e: Exception){
            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }

        }

    }

    /**
     * Same flow as fetchJitpackVersion, using getPubDevVersion.
     */
    suspend fun fetchPubDevVersion(liveData: MutableLiveData<ShuftiResult<Any?>>) {

        try {
            liveData.postValue(Loading())

            val response = apiService.getPubDevVersion()

            if (response.isSuccessful) {

                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }
            } else {

                withContext(Main) {
                    liveData.postValue(Error(Exception(response.errorBody()?.string())))
                }


            }

        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }

        }
    }

    /**
     * Chooses the endpoint from the shared DataClass.language: a non-empty value selects
     * getVerificationDataWithLanguage, and otherwise getVerificationData is called with the same
     * requestID and the fixed tag sdk.
     */
    suspend fun fetchLanguageRequest(requestID: String,
                                     liveData: MutableLiveData<ShuftiResult<Any?>>,){
        try {
            liveData.postValue(Loading())
            // takeIf turns an empty language into null, which sends control to the elvis branch; a
            // value such as EN becomes en, and Locale.ROOT keeps the lowercasing independent of
            // the device locale.
            val language = DataClass.language.takeIf { it.isNotEmpty() }?.lowercase(Locale.ROOT)
            val response = language?.let {
                appService.getVerificationDataWithLanguage(requestID, it, "sdk")
            } ?: appService.getVerificationData(requestID,"sdk")

            if (response.isSuccessful) {

                    withContext(Main) {
                        liveData.postValue(Success(response.body()))
                    }

            }else {

                SPUtils.sendErrorResponceToSentry(response.errorBody().toString())
                val errorBody = response.errorBody()?.string()
                liveData.postValue(Error(Exception(errorBody)))

            }

        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }

        }


    }

    /**
     * Requires a body on success. The two if checks test the same unchanged body and exclude each
     * other, so exactly one of Success or the body-null Error is posted.
     */
    suspend fun fetchVerificationStatus(requestID: String, authorization: String,
                                        liveData: MutableLiveData<ShuftiResult<Any?>>){
        try {
            liveData.postValue(Loading())
            val response = appService.getVerificationStatus(requestID, authorization, "sdk")
            if (response.isSuccessful) {

                val body = response.body()

                if (body != null) {
                    liveData.postValue(Success(body))
                }

                if (body == null) {
                    SPUtils.sendErrorResponceToSentry("Api  body null")
                    liveData.postValue(Error(Exception("Api  body null")))
                }

            } else {

                val responseBodyError = response.errorBody()?.string()
                liveData.postValue(Error(Exception(responseBodyError)))

            }

        } catch (e: Exception) {

            SPUtils.sendExceptionToSentry(e)
            liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this))))
        }

    }

    /**
     * Unlike fetchLanguageRequest, the language comes from the caller and is sent as given,
     * without the empty check or lowercasing.
     */
    suspend fun fetchStatusByIds(
        requestID: String,
        language: String,
        liveData: MutableLiveData<ShuftiResult<Any?>>,
    ) {
        try {
            liveData.postValue(Loading())
            val response = appService.getVerificationDataWithLanguage(requestID, language, "sdk")
            if (response.isSuccessful) {
                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }

            } else {
                SPUtils.sendErrorResponceToSentry(response.errorBody().toString())
                val responseBodyError = response.errorBody()?.string()
                liveData.postValue(Error(Exception(responseBodyError)))
            }

        } catch (e: Exception) {

            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }
        }
    }

    /**
     * Passes requestID, authorization and payload to getPersistentServiceStatus; as in
     * fetchVerificationStatus, a null success body becomes the Api body null Error.
     */
    suspend fun fetchPersistentStatus(
        liveData: MutableLiveData<ShuftiResult<Any?>>,
        payload: JsonObject,
        requestID: String,
        authorization: String,
    ) {
        try {
            liveData.postValue(Loading())

            val response = appService.getPersistentServiceStatus(requestID, authorization, payload)

            if (response.isSuccessful) {


                val body = response.body()

                if (body != null) {
                    liveData.postValue(Success(body))
                }
                if (body == null) {
                    SPUtils.sendErrorResponceToSentry("Api  body null")
                    liveData.postValue(Error(Exception("Api  body null")))
                }

            } else {
                val responseBodyError = response.errorBody()?.string()

                liveData.postValue(Error(Exception(responseBodyError)))
            }

        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)

            liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this))))
        }
    }

    /**
     * Same body-required handling as fetchPersistentStatus, but it calls getServiceStatus with the
     * extra sdk tag after the payload.
     */
    suspend fun requestWithSdkTag(
        liveData: MutableLiveData<ShuftiResult<Any?>>,
        payload: JsonObject,
        requestID: String,
        authorization: String,
    ){
        try {
            liveData.postValue(Loading())

            val response = appService.getServiceStatus(requestID,authorization,payload,"sdk")

            if (response.isSuccessful) {


                    val body = response.body()

                    if (body != null) {
                        liveData.postValue(Success(body))
                    }
                    if (body == null) {
                        SPUtils.sendErrorResponceToSentry("Api  body null")
                        liveData.postValue(Error(Exception("Api  body null")))
                    }

            } else {


                val responseBodyError = response.errorBody()?.string()

                liveData.postValue(Error(Exception(responseBodyError)))

            }

        } catch (e: java.lang.Exception) {

            SPUtils.sendExceptionToSentry(e)

            liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this))))

        }
    }


    /**
     * Sends the string map to saveTimeoutReasons. Its failure handling differs from the other
     * methods: a failed status posts an Error whose message holds only the status code, and a
     * thrown exception is posted as it is rather than through formatErrorMessage.
     */
    suspend fun postMapRequest(map: HashMap<String, String>,
                               liveData: MutableLiveData<ShuftiResult<Any?>>,){
        try {
            liveData.postValue(Loading())
            SPUtils.printLog("IShuftiRepositoryImp", "loading")
            val response = appService
                .saveTimeoutReasons(map)
            if (response.isSuccessful){
                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }

            // The return skips the status-code Error below, which is why the success check needs
            // no else branch.
            return
        }
            // For example, a reply with status 500 posts an Error with the message response Code :
            // 500, and the error body is never read.
            liveData.postValue(Error(Exception("response Code : " + response.code())))

        } catch (e: java.lang.Exception) {

            SPUtils.sendExceptionToSentry(e)
            e.printStackTrace()
            SPUtils.printLog("IShuftiRepositoryImp", e.toString())
            liveData.postValue(Error(e))

        }

    }

    /**
     * Sends the map to sendOtp on appService with otpType as the first argument and posts the raw
     * body; a failed status is reported before its text is posted from Main.
     */
    suspend fun fetchStatusWithMap(otpType: String,
                                   map: HashMap<String, String>,
                                   liveData: MutableLiveData<ShuftiResult<Any?>>){
        try {
            liveData.postValue(Loading())
            SPUtils.printLog("IShuftiRepositoryImp", "loading")
            val response = appService
                .sendOtp(otpType, map)

            if (response.isSuccessful) {
                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }


            } else {

                SPUtils.sendErrorResponceToSentry(response.errorBody().toString())
                withContext(Main) {
                    liveData.postValue(Error(Exception(response.errorBody()?.string())))
                }
            }

        } catch (e: java.lang.Exception) {

            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }

        }


    }

    /**
     * Sends the map to sendRequestType on appService with requestType first; both outcomes are
     * posted from the Main dispatcher.
     */
    suspend fun postMapWithState(requestType:String,
                                 map: HashMap<String, String>,
                                 liveData: MutableLiveData<ShuftiResult<Any?>>){
        try {
            liveData.postValue(Loading())
            SPUtils.printLog("IShuftiRepositoryImp", "loading")
            val response = appService
                .sendRequestType(requestType, map)

            if (response.isSuccessful) {

                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }


            } else {


                withContext(Main) {
                    liveData.postValue(Error(Exception(response.errorBody()?.string())))
                }

            }



        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)

            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }

        }
    }

    /**
     * Unlike the other map methods, this one calls apiService and converts the body into a
     * VerifyOtpResponse with Gson before posting it.
     */
    suspend fun verifyWithMap(verifyType: String,
                              map: HashMap<String, String>,
                              liveData: MutableLiveData<ShuftiResult<Any?>>,){
        // Starts as a default VerifyOtpResponse, so a successful reply with no body still posts
        // Success carrying this default instance rather than null.
        var verifyOtpResponse = VerifyOtpResponse()
        try {
            liveData.postValue(Loading())
            SPUtils.printLog("IShuftiRepositoryImp", "loading")
            val response = apiService
                .submitVerify(verifyType, map)

            SPUtils.printLog("IShuftiRepositoryImp", response.toString())

            if (response.isSuccessful) {

                withContext(Main) {
                    // Parsing runs on the Main dispatcher; a Gson parse exception propagates out
                    // of withContext into the catch below, which posts an Error instead of
                    // Success.
                    response.body()?.let { verifyOtpResponse = Gson().fromJson(it, VerifyOtpResponse::class.java) }
                    liveData.postValue(Success(verifyOtpResponse))
                }


            } else {

                SPUtils.sendErrorResponceToSentry(response.errorBody().toString())
                withContext(Main) {
                    liveData.postValue(Error(Exception(response.errorBody()?.string())))
                }

            }


        } catch (e: Exception) {

            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }

        }


    }

    /**
     * The shared DataClass.isRiskAssessmentService flag chooses the endpoint: true uses
     * getRequestStatusFromApi and false uses getRequestStatus, both with the same authorization
     * and payload.
     */
    suspend fun submitVerification(
        liveData: MutableLiveData<ShuftiResult<Any?>>,
        payload: JsonObject,
        authorization: String,
    ) {

        try {
            liveData.postValue(Loading())

            val response = if (DataClass.isRiskAssessmentService) {
                // Send for risk assessment
                apiService.getRequestStatusFromApi(authorization, payload)
            } else {
                apiService.getRequestStatus(authorization, payload)
            }



            if (response.isSuccessful) {

                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }

            } else {


                withContext(Main) {
                    liveData.postValue(Error(Exception(response.errorBody()?.string())))
                }


            }

        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }
        }

    }

    /**
     * Always calls getRequestStatusFromApi, the endpoint that submitVerification chooses only when
     * the risk-assessment flag is set.
     */
    suspend fun fetchLatestRequestStatus(
        liveData: MutableLiveData<ShuftiResult<Any?>>,
        payload: JsonObject,
        authorization: String,
    ){
        try {
            liveData.postValue(Loading())

            val response = apiService.getRequestStatusFromApi(authorization, payload)

            if (response.isSuccessful) {



                    withContext(Main) {
                        liveData.postValue(Success(response.body()))
                    }


            } else {


                withContext(Main) {
                    liveData.postValue(Error(Exception(response.errorBody()?.string())))
                }


            }

        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }
        }

    }

    companion object{
        /**
         * Wraps a message in a JSON object with the single key exception and logs the message; for
         * the message timeout it returns {"exception":"timeout"}, and org.json escapes any quotes
         * in the message, so the result stays valid JSON.
         */
        fun errorToJson(message: String): String{
            val jsonObject = JSONObject()
            jsonObject.put("exception", message)
            SPUtils.printLog("IShuftiRepositoryImp",message)
            return  jsonObject.toString()
        }
    }

    /**
     * The caller always supplies a ProgressRequestBody, and the shared showPercentage setting
     * decides what reaches submitRequest; the body is posted as Success even when it is null, and
     * both outcomes are posted from Main.
     */
    suspend fun uploadMultipartBody(authorization: String, body: ProgressRequestBody,
                                    liveData: MutableLiveData<ShuftiResult<Any?>>) {
        try {
            liveData.postValue(Loading())

            // Without percentage display the wrapped body is sent instead of the progress-reporting one
            val newBody = if (!DataClass.configObject.showPercentage) {
                body.requestBody
            } else {
                body
            }

            val response = apiService.submitRequest(authorization, newBody)
            if (response.isSuccessful){

                withContext(Main) {
                    liveData.postValue(Success(response.body()))
                }

            } else {
                withContext(Main) {
                    liveData.postValue(Error(Exception(response.errorBody()?.string())))
                }

            }

        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }

        }


    }

    /**
     * Calls saveUserEmail on appService and, like startServiceRequest, treats a successful reply
     * with no body as an Error with the text Api body null.
     */
    suspend fun saveUserEmail(liveData: MutableLiveData<ShuftiResult<Any?>>, payload: JsonObject, authorization: String){
        try {
            liveData.postValue(Loading())

            val response = appService.saveUserEmail(authorization, payload)

            if (response.isSuccessful){
                val body = response.body()
                if (body != null) {
                    liveData.postValue(Success(body))
                } else {
                    SPUtils.sendErrorResponceToSentry("Api  body null")
                    liveData.postValue(Error(Exception("Api body null")))
                }

            }else {
                val failMessage = response.errorBody()?.string()
                liveData.postValue(Error(Exception(failMessage)))
            }

        } catch (e: Exception) {

            SPUtils.sendExceptionToSentry(e)
            liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this))))
        }

    }

    /**
     * Sends the payload without authorization to postUserConsent on appService; success is posted
     * from Main, while a failed status posts the error text from the caller's dispatcher.
     */
    suspend fun fetchUserConsent(payload: JsonObject, liveData: MutableLiveData<ShuftiResult<Any?>>){
        try {
            liveData.postValue(Loading())

            val response = appService.postUserConsent(payload)

            if (response.isSuccessful) {


              withContext(Main){
                  liveData.postValue(Success(response.body()))
              }


            } else {


                val responseBodyError = response.errorBody()?.string()

                liveData.postValue(Error(Exception(responseBodyError)))
            }

        } catch (e: Exception) {

            SPUtils.sendExceptionToSentry(e)

            withContext(Main) {
                liveData.postValue(Error(Exception(ErrorMessages.formatErrorMessage(e, this@ShuftiRepositoryImp))))
            }

        }


    }

}
