/*
 * Entry point for an identity-verification flow, kept as one shared instance.
 * shuftiproVerification checks the caller's request, auth and config JSON, fills in config
 * defaults, copies options into the global DataClass state and opens ShuftiProMainActivity.
 * register takes a different path. It opens a single web SDK socket and starts status polling, and
 * whichever of the two first reports a pending request opens the activity. Polling chains
 * checkStatusApi to apiCalltoCheckStatus and back again until unRegister bumps pollingSession,
 * closes the socket and cancels the job. DataClass.sdkProcess is shared state that stops the
 * socket and the poller from both opening the activity.
 */
package com.sp.shuftipro_sdk.models

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.nfc.NfcAdapter
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.listener.ShuftiVerifyListener
import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.views.ShuftiProMainActivity

import app.hub.ServiceHub
import app.listener.VerificationStatusListener
import app.support.SingleWebSdkConnection

import org.json.JSONObject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Single shared instance (see getInstance). Its job, initiateSDK and poolingDelay carry over
 * between calls. returnWithError clears initiateSDK for the rest of that call; each new
 * verification sets it again.
 */
class Shuftipro private constructor() {
    /**
     * Holds only the most recently launched polling coroutine, because each checkStatusApi call
     * replaces it; unRegister cancels this one.
     */
    private var job: Job? = null
    /**
     * Read only at the final launch step of shuftiproVerification, so an error reported earlier in
     * that call stops the activity from starting.
     */
    private var initiateSDK = true
    /**
     * Starts at 0 so the first status check after register runs at once. Each callback then sets
     * it to 30 000 ms, and unRegister resets it to 0 for the next registration.
     */
    internal var poolingDelay: Long = 0L
    /**
     * Generation counter. Each status request captures its value, and unRegister increments it so
     * callbacks still in flight see a mismatch and stop rescheduling. It is volatile so the
     * increment is visible to threads that read it in those callbacks.
     */
    @Volatile
    private var pollingSession = 0

    private val _apiResponse = MutableLiveData<ShuftiResult<EncryptedID>>()
    val apiResponse: LiveData<ShuftiResult<EncryptedID>> get() = _apiResponse

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Service keys used by checkConfigObjectSettings to tell whether an "ekyc" request stands
     * alone. For example, {"ekyc":…,"face":…} contains "face", so no default redirect is added.
     */
    private val serviceArray = arrayOf(
        "document", "document_two", "consent", "address", "face", "background_checks",
        "phone", "email_verify", "aml_for_businesses", "questionnaire", "kyb"
    )

    /**
     * Does one status check and then always schedules the next one 30 000 ms later, on success and
     * on failure alike. Polling therefore continues until unRegister ends the polling session.
     */
    private suspend fun apiCalltoCheckStatus(clientId: String, customerId: String, context: Context) {

        // Captured before the request is sent, so the callbacks can compare it with the live value
        // after the round trip.
        val session = pollingSession
        val requestBodyMain = JsonObject().apply {
            addProperty("client_id", clientId)
            addProperty("customer_id", customerId)
            addProperty("initiated_source", SPUtils.initiatedSdkType())
            addProperty("initiated_source_version", SPUtils.initiatedSdkVersion())
        }

        ServiceHub.repository.checkStatus(requestBodyMain, object : VerificationStatusListener {
            override fun verificationStatus(responseSet: EncryptedID) {

                SPUtils.printLog("success", responseSet.toString())

                // Opens the activity only when no flow is running and the response is a pending
                // request whose error is exactly false; a null error does not pass. sdkProcess is
                // set before startActivity so the socket listener in register will not open a
                // second one.
                if (!DataClass.sdkProcess && responseSet.error == false && responseSet.event == "request.pending") {
                    DataClass.sdkProcess = true
                    val intent = Intent(context, ShuftiProMainActivity::class.java)
                    // Required because the context here may not be an Activity, and starting an
                    // activity from a non-Activity context needs a new task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Passes the re-serialized response under the same extra key that register's
                    // socket path uses for the raw socket JSON.
                    intent.putExtra("socket_response", Gson().toJson(responseSet))
                    context.startActivity(intent)
                }

                // A stale callback from a session that unRegister has already ended stops here, so
                // no further polling is scheduled.
                if (session != pollingSession) return
                poolingDelay = 30_000L
                checkStatusApi(clientId,customerId,context)
            }
            // Failures are logged and still reschedule, so a network error does not end polling.
            override fun verificationStatus(exception: Exception) {
                SPUtils.printLog("Exception", exception.toString())
                if (session != pollingSession) return
                poolingDelay = 30_000L
                checkStatusApi(clientId,customerId,context)
            }
        })
    }

    /**
     * Edits both JSON objects in place. With dark mode, a fixed palette overwrites the caller's
     * colors. Otherwise only missing keys get defaults. The shared defaults below then apply only
     * to keys still absent, so branch values win; for example, a missing theme_color gets the
     * else-branch value, and the later theme_color default is skipped.
     */
    private fun checkConfigObjectSettings(configObject: JSONObject, requestObject: JSONObject){

        if (configObject.has("dark_mode_enabled") && configObject.getBoolean("dark_mode_enabled")){
            DataClass.isDarkModeEnabled = true
            configObject.put("icon_color", "#FFFFFF")
            configObject.put("corner_radius", 100f)
            configObject.put("theme_color", "#539FF9")
            configObject.put("theme_background_color", "#539FF9")
            configObject.put("theme_light_color", "#35393D")
            configObject.put("card_background_color", "#35393D")
            configObject.put("background_color", "#1F2428")


            configObject.put("shuftipro_light_icon", true)
            configObject.put("shuftipro_light_icon", true)

            configObject.put("stroke_color", "#5C6C80")


        } else {

            // Loader colors go straight into AppColors rather than the config. Color.parseColor
            // throws IllegalArgumentException for a string it cannot parse, and nothing in this
            // method catches it.
            if (configObject.has("loader_color"))
                AppColors.loaderLogoColor = configObject.get("loader_color").toString()

            if (configObject.has("loader_text_color"))
                AppColors.loaderTextColor =
                    Color.parseColor(configObject.get("loader_text_color").toString())

            if (!configObject.has("theme_color"))
                configObject.put("theme_color", "#539FF9")

            if (!configObject.has("theme_background_color"))
                configObject.put("theme_background_color", "#FFFFFF")

            if (!configObject.has("theme_light_color"))
                configObject.put("theme_light_color", "#F1F6FB")

            if (!configObject.has("corner_radius"))
                configObject.put("corner_radius", 100f)

            if (!configObject.has("stroke_color"))
                configObject.put("stroke_color", "#D7E0E9")

        }

        // Defaults shared with register; any key the caller supplied is left untouched.
        if (!configObject.has("button_text_color"))
            configObject.put("button_text_color", "#FFFFFF")

        if (!configObject.has("heading_color"))
            configObject.put("heading_color", "#272462")

        if (!configObject.has("sub_heading_color"))
            configObject.put("sub_heading_color", "#272462")

        if (!configObject.has("button_primary_color"))
            configObject.put("button_primary_color", "#EF5350")

        if (!configObject.has("button_secondary_color"))
            configObject.put("button_secondary_color", "#FF5574")

        if (!configObject.has("theme_color"))
            configObject.put("theme_color", "#EF5350")

        if (!configObject.has("background_color"))
            configObject.put("background_color", "#FFFFFF")

        if (!configObject.has("stroke_color"))
            configObject.put("stroke_color", "#D4E2FF")


        // The default host is one that checkAndModifyBaseUrl accepts later.
        if (!configObject.has("base_url"))
            configObject.put("base_url", "api.verify.example")


        // Presence of the key alone turns the flag on, even when its value is false.
        if (requestObject.has("SDK_DISABLE_CANCEL_VERIFICATION")) {
            configObject.put("SDK_DISABLE_CANCEL_VERIFICATION", true)
        }

        if (requestObject.has("loading_text"))
            configObject.put("loading_text", requestObject.getString("loading_text"))


        // A default redirect is added only for an ekyc request that names none of the serviceArray
        // keys.
        if (requestObject.has("ekyc")){
            // The default redirect applies only when no other service is requested
            if (serviceArray.none { requestObject.has(it) }) {
                if (!requestObject.has("redirect_url"))
                    requestObject.put("redirect_url", "https://backoffice.verify.example")
                else {
                    // An empty redirect_url is treated the same as a missing one.
                    if (requestObject.getString("redirect_url").isEmpty())
                        requestObject.put("redirect_url", "https://backoffice.verify.example")
                }
            }
        }


        if (requestObject.has("risk_assessment")){
            DataClass.isRiskAssessmentService = true
            if (!requestObject.has("redirect_url")) {
                requestObject.put("redirect_url", "https://backoffice.verify.example/demo-redirect")
                DataClass.requestRedirectUrl = "https://backoffice.verify.example/demo-redirect"
            } else {
                if (requestObject.getString("redirect_url").isEmpty()) {
                    requestObject.put("redirect_url", "https://backoffice.verify.example/demo-redirect")
                    DataClass.requestRedirectUrl = "https://backoffice.verify.example/demo-redirect"
                }
                DataClass.requestRedirectUrl = requestObject.getString("redirect_url")
            }
        }

    }

    /**
     * Runs on GlobalScope and waits poolingDelay before checking. If a verification has just
     * completed, it clears that flag and waits a second poolingDelay; at 30 000 ms that makes the
     * next check about 60 000 ms away.
     */
    internal fun checkStatusApi(clientId: String, customerId: String, context: Context) {

        job = GlobalScope.launch {
            delay(poolingDelay)
            if (!DataClass.isVerificationCompleted)
                apiCalltoCheckStatus(clientId, customerId, context)
            else {
                DataClass.isVerificationCompleted = false
                delay(poolingDelay)
                apiCalltoCheckStatus(clientId, customerId, context)
            }
        }

    }

    /**
     * Detects the optional offline kit by loading its class reflectively. It returns true only
     * when the class is on the classpath.
     */
    private fun doesOfflineKitEnable(): Boolean {
        val result = runCatching { Class.forName("com.example.shufti_offline_kit.LocalKitSocketConnectionHandler") }
        return result.onFailure {
            println("Class not found: ${it.message}")
        }.isSuccess
    }

    /**
     * Socket-and-polling entry point. It fills the shared color and base_url defaults, but not the
     * dark-mode or request handling of shuftiproVerification. It then parses the config, opens the
     * socket and starts polling.
     */
    fun register(
        clientId: String,
        customerId: String,
        configObject: JSONObject,
        context: Context,
        callBackListener: ShuftiVerifyListener
    ) {
        try {
            // disableForegroundDispatch needs an Activity, so a context that is not one throws
            // ClassCastException here; that is logged, and registration carries on.
            val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
            nfcAdapter?.disableForegroundDispatch(context as Activity)
        } catch (e: Exception) {
            ExceptionLogger.logException(e, SPUtils, "ShuftiPro")
        }

        DataClass.isSingleWebSdk = true

        if (!configObject.has("button_text_color"))
            configObject.put("button_text_color", "#FFFFFF")
        if (!configObject.has("heading_color"))
            configObject.put("heading_color", "#272462")
        if (!configObject.has("sub_heading_color"))
            configObject.put("sub_heading_color", "#272462")
        if (!configObject.has("button_primary_color"))
            configObject.put("button_primary_color", "#EF5350")
        if (!configObject.has("button_secondary_color"))
            configObject.put("button_secondary_color", "#FF5574")
        if (!configObject.has("theme_color"))
            configObject.put("theme_color", "#EF5350")
        if (!configObject.has("background_color"))
            configObject.put("background_color", "#FFFFFF")
        if (!configObject.has("stroke_color"))
            configObject.put("stroke_color", "#D4E2FF")

        if (!configObject.has("base_url"))
            configObject.put("base_url", "api.verify.example")


        val gson = GsonBuilder().create()

        try {
            DataClass.configObject =
                gson.fromJson(configObject.toString(), ShuftiConfigDTO::class.java)
            DataClass.shuftiVerifyListener = callBackListener

            // NFC progress flags are strings, and "0" is their reset value.
            DataClass.isNfcBackPressed = "0"
            DataClass.isNFCResultSet = "0"
            DataClass.isNFCDone = "0"

            SPUtils.setAppColors(DataClass.configObject, context)

            // Errors are reported through the listener, and a https-prefixed URL is returned
            // either way.
            DataClass.base_url = checkAndModifyBaseUrl(configObject, callBackListener)
            DataClass.lightTheme = true
            DataClass.allowDebugging = false

            SingleWebSdkConnection.connectToSingleWebSdk(
                clientId,
                customerId,
                SPUtils.initiatedSdkType(),
                SPUtils.initiatedSdkVersion(),
            ) { webSocketResponse: JSONObject? ->

                if (webSocketResponse != null) {

                    SPUtils.printLog("singleWebSocketResponse", webSocketResponse.toString())

                    val singleEventResponse: EncryptedID? =
                        GsonBuilder().serializeNulls().create().fromJson(
                            webSocketResponse.toString(),
                            EncryptedID::class.java
                        )
                    // Skips once any flow has started, whether started by this socket or by
                    // polling, and skips responses that Gson could not map.
                    if (DataClass.sdkProcess || singleEventResponse == null)
                        return@connectToSingleWebSdk
                    else if (singleEventResponse.error == false && singleEventResponse.event == "request.pending") {
                        DataClass.sdkProcess = true
                        val intent = Intent(context, ShuftiProMainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("socket_response", webSocketResponse.toString())
                        context.startActivity(intent)
                    }
                }
            }
            // Polling starts next to the socket, and either one can open the activity first.
            checkStatusApi(clientId,customerId,context)
        } catch (e: Exception) {
            // Any exception from parsing or setup reaches the caller as an {"error": message} map.
            returnWithError(callBackListener, e.message.toString())
        }
    }

    /**
     * Direct-launch entry point. It validates the input, snapshots the request and config as
     * SPMOB0, applies defaults, parses the DTOs, copies request options into DataClass and finally
     * opens the activity unless an error was reported.
     */
    fun shuftiproVerification(
        requestObject: JSONObject,
        authObject: JSONObject,
        configObject: JSONObject,
        activity: Activity,
        shuftiVerifyListener: ShuftiVerifyListener
    ) {
        // Reset for each call, because returnWithError may have cleared it on an earlier one.
        initiateSDK = true
        try {
            val nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
            nfcAdapter?.disableForegroundDispatch(activity)
        } catch (e: Exception) {
            ExceptionLogger.logException(e, SPUtils, "ShuftiPro")
        }

        // A non-empty encrypted_id lets an empty authObject pass and skips the reference
        // requirement below.
        if (requestObject.has("encrypted_id")) {
            if (requestObject.getString("encrypted_id").isEmpty())
                returnWithError(shuftiVerifyListener, "Invalid encrypted_id provided")
            DataClass.encrypted_id = requestObject.getString("encrypted_id")
        }

        // length() counts keys, so {} is rejected.
        if (requestObject.length() == 0)
            returnWithError(shuftiVerifyListener, "Request Object cannot be empty")
        else if (authObject.length() == 0 && DataClass.encrypted_id.isEmpty())
            returnWithError(shuftiVerifyListener, "Auth Object cannot be empty")
        else {

            val spmob0 = JSONObject()

            try {

                // Re-parsing makes an independent copy, so the defaults added to configObject
                // later do not appear in the snapshot.
                val dummyConfig = JSONObject(configObject.toString())

                requestObject.put("initiated_source", SPUtils.initiatedSdkType())
                requestObject.put("initiated_source_version", SPUtils.initiatedSdkVersion())

                // org.json stores the object itself, not a copy. Later edits to requestObject,
                // such as redirect_url or a demo version, therefore also appear when spmob0 is
                // serialized.
                spmob0.put("request_object", requestObject)
                spmob0.put("config_obj", dummyConfig)

            } catch (e: Exception) {
                ExceptionLogger.logException(e, SPUtils, "ShuftiPro")
            }

            // Must run before the DTO parse so the parsed config includes the defaults.
            checkConfigObjectSettings(configObject, requestObject)

            val gson = GsonBuilder().create()

            try {

                DataClass.authObject =
                    gson.fromJson(authObject.toString(), ShuftiAuthDTO::class.java)

                DataClass.configObject =
                    gson.fromJson(configObject.toString(), ShuftiConfigDTO::class.java)

                if (requestObject.has("demo_app")) {
                    DataClass.demoApp = requestObject.getBoolean("demo_app")
                    if (DataClass.demoApp)
                        requestObject.put("initiated_source_version", "1.0.20")
                }

                // On-device mode needs the offline kit and stops here without it. With the kit, it
                // enables local face verification and turns off active liveness.
                if (DataClass.configObject.on_device) {
                    val hasLocalKit = doesOfflineKitEnable()
                    if (!hasLocalKit) {
                        returnWithError(
                            shuftiVerifyListener,
                            "Missing dependency: shufti-offline-kit SDK is required for on-device verification "
                        )
                        return
                    }
                    DataClass.enableLocalFaceVerification = true
                    DataClass.configObject.active_liveness = false
                }
                if (requestObject.has("language"))
                    DataClass.language = requestObject.getString("language")

                if (requestObject.has("show_privacy_policy"))
                    DataClass.showPrivacyPolicy = requestObject.getString("show_privacy_policy")

                if (requestObject.has("background_checks")) {
                    val backGroundObj = requestObject.getJSONObject("background_checks")
                    if (backGroundObj.has("process_from_document"))
                        DataClass.process_from_document =
                            backGroundObj.getString("process_from_document")
                }

                // The country match ignores case, so "AE" and "ae" both set the flag.
                if (requestObject.has("country") &&
                    requestObject.getString("country").equals("ae", true)) {
                    DataClass.isUaeCountry = true
                }

                DataClass.shuftiVerifyListener = shuftiVerifyListener

                DataClass.isNfcBackPressed = "0"
                DataClass.isNFCResultSet = "0"
                DataClass.isNFCDone = "0"

                // Gson tree built from the request after all edits above.
                DataClass.merchantRequestObject = JsonParser().parse(requestObject.toString()).asJsonObject

                SPUtils.setAppColors(DataClass.configObject, activity)

                DataClass.base_url = checkAndModifyBaseUrl(configObject, shuftiVerifyListener)
                DataClass.lightTheme = true
                DataClass.allowDebugging = false

                // Without encrypted_id, a reference of at least 6 characters is required; "abc12"
                // (5) is rejected and "abc123" is accepted.
                if (DataClass.encrypted_id.isEmpty()) {
                    if (requestObject.has("reference") && requestObject.getString("reference").length >= 6)
                        DataClass.localModelUserReference = requestObject.getString("reference")
                    else {
                        val alertMessage =
                            activity.getString(R.string.sp_empty_reference)
                        returnWithError(shuftiVerifyListener, alertMessage)
                    }
                }
                if (initiateSDK) {
                    if (DataClass.encrypted_id.isEmpty()) {
                        DataClass.reference = requestObject.getString("reference")
                        // Without encrypted_id, the snapshot is sent now as a status log; with
                        // one, it is stored in DataClass instead.
                        SocketIOManager.sendStatusLog("SPMOB0", spmob0.toString())
                    } else
                        DataClass.spmob0 = spmob0

                    // Started from an Activity, so no new-task flag is needed here.
                    val verificationActivity = Intent(activity, ShuftiProMainActivity::class.java)
                    activity.startActivity(verificationActivity)
                }

            } catch (e: Exception) {
                returnWithError(shuftiVerifyListener, e.message.toString())
            }
        }
    }

    /**
     * Clears initiateSDK, then hands the listener a map built from {"error": message}.
     */
    private fun returnWithError(listener: ShuftiVerifyListener, errorMessage: String) {
        initiateSDK = false
        val errorJSON = JSONObject().apply {
            put("error", errorMessage)
        }
        val responseString = errorJSON.toString()
        @Suppress("UNCHECKED_CAST")
        listener.verificationStatus(SPUtils.jsonToHashMap(responseString) as Map<String, Any>)
    }

    /**
     * Bumping the session stops in-flight callbacks from rescheduling, and resetting the delay
     * makes the next register poll at once. Code 1000 is the WebSocket normal-closure status.
     * Clearing sdkProcess lets a later session open the activity again.
     */
    fun unRegister() {
        pollingSession++
        poolingDelay = 0L
        DataClass.sdkProcess = false
        DataClass.isSingleWebSdk = false
        DataClass.isVerificationCompleted = false
        SingleWebSdkConnection.webSocket?.close(1000, "user_cancel_varification")
        job?.cancel()
    }
    private fun checkAndModifyBaseUrl(config: JSONObject, listener: ShuftiVerifyListener): String {
        // Valid base URLs
        val validUrls = listOf(
            "ft4-api.verify.example", "ft4-api.verify-apps.example",
            "cq1-api.verify.example", "cq1-api.verify-apps.example",
            "om-api.verify.example", "api.verify.example",
            "us-api.verify.example", "uae-api.verify.example",
            "st-om-api.verify-apps.example", "st-api.verify-apps.example",
            "st-us-api.verify-apps.example", "st-uae-api.verify-apps.example",
            "ts-om-api.verify-apps.example", "ts-api.verify-apps.example",
            "ts-us-api.verify-apps.example", "ts-uae-api.verify-apps.example"
        )

        val baseUrl = config.optString("base_url")
        if (baseUrl.isEmpty()) returnWithError(listener, "Empty Base url")

        val urlPattern = Regex(
            "^(https://)?(${validUrls.joinToString("|").replace(".", "\\.")})(/.*)?$",
            RegexOption.IGNORE_CASE
        )

        if (!urlPattern.matches(baseUrl)) returnWithError(listener, "Invalid base url")

        return when {
            baseUrl.startsWith("https://") -> baseUrl
            else -> "https://$baseUrl"
        }
    }
    companion object {
        private var instance: Shuftipro? = null
        @JvmStatic
        @Synchronized
        fun getInstance(): Shuftipro {
            if (instance == null)
                instance = Shuftipro()
            return instance!!
        }
    }
}
