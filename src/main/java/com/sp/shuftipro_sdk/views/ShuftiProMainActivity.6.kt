package com.sp.shuftipro_sdk.views

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ExceptionModel
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import app.support.SocketConnector

import app.viewmodel.JsonEventSender

import app.base.BaseActivity2

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

class ShuftiProMainActivity : BaseActivity2() {

    private var statusBarColor : Int ?= null
    private var  navBarColor : Int?= null

    private var orientationDialog: Dialog? = null


    private fun onClickProceed() {
        val verificationData = viewModel.verificationDataResponse.data
        val showResults = verificationData?.request?.showResults
        // Only the exact string "0" takes this path; null or any other value goes on to the result
        // branches.
        if (showResults == "0") {
            processShowResultZero()
        } else {
            // Single web SDK mode sends an empty event map.
            if (DataClass.isSingleWebSdk) {
                val eventData: HashMap<String, Any> = HashMap()
                viewModel.sendResultEvent(eventData)
            } else {
                if (DataClass.encrypted_id.isNotEmpty()) {
                    // Build the event data from the status of the verification result
                    val eventData: HashMap<String, Any> = SPUtils.jsonToHashMap(
                        JSONObject().apply {
                            put("event", viewModel.getVerificationResultData.status)
                        }.toString()
                    )
                    viewModel.sendResultEvent(eventData)

                } else {
                    viewModel.sendVerificationResult(viewModel.verificationResult, DataClass.reference)
                }

            }
        }
    }

    private fun onConsentAccepted() {
        // Customisation is applied before proceeding so the next screen picks it up.
        checkSDK181Customization()
        viewModel.proceedToNext(true, false)

    }

    internal fun onConsentDeclined() {
        // Declining consent is reported as the same cancellation event as exiting.
        viewModel.sendResultEvent(returnExitHashMap())
    }


    private fun orientationConfig() {
        orientationDialog = Dialog(this)
        // Large screens may rotate freely; all others are locked to portrait.
        requestedOrientation =
            if (isLargeScreen()) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // This check does not depend on isLargeScreen, so a large screen that is in landscape at
        // this moment also gets the dialog.
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){

            orientationDialog?.let {
                SPUtils.showOrientationDialog(it,viewModel.phrases,this)
            }

        }
    }


    /**
     * Registers an observer to handle the persistent service status API response.
     *
     * This function is responsible for observing the result of the persistent service status
     * API call and performing different actions based on the response:
     *
     * 1. **Loading State:**
     *    - Displays the verification loading screen while the request is processing.
     *
     * 2. **Success State:**
     *    - Sends the response over the socket, then proceeds to the next step, shows the
     *      persistent profiles screen or starts polling.
     *
     * 3. **Error State:**
     *    - Hides the loading screen, records the exception and sends it over the socket.
     *
     * **Logic Summary:**
     * - If `endPersistentWaitTime` is `true`, proceed to the next step.
     * - Otherwise, if `persistentProfiles` exist, show the persistent profiles screen.
     * - If `endPersistentWaitTime` is `false`, no `persistentProfiles` exist and `continuePolling`
     *   is `true`, keep polling.
     */
    private fun persistentServiceStatusApiResponseObserver() {

        // Observe the result of the service status API call
        viewModel.persistentServiceStatusResponse.observe(this) { result ->
            // Log the response from the API
            SPUtils.printLog(TAG, "persistentServiceStatusApiResponse:${result}")

            // Handle the loading state
            if (result is ShuftiResult.Loading) {
                // Display the verification loading screen
                viewModel.loadingScreenState.postValue("SHOW_VERIFICATION_LOADING")
                viewModel.setLoading(true)
                // Returning keeps the loading state from falling through to the success and error
                // checks.
                return@observe
            }

            // Handle the success state
            if(result is ShuftiResult.Success){

                // Every successful response is sent over the socket before the error flag is read,
                // so responses with error set to true are reported too.
                JsonEventSender.sendSocketData(
                    JSONObject(Gson().toJson(result.data)),
                    SocketIOManager.Companion,
                    "SPMOB48"
                )

                val data = result.data

                // Check for error flag from the server
                if (data.error == false) {

                    // Past the error check, data is non-null. With endPersistentWaitTime true the
                    // flow proceeds; false shows profiles if present, else polls only when
                    // continuePolling is true; null only shows profiles and otherwise does
                    // nothing.
                    val persistentProfiles = data?.persistentProfiles?.persistentProfiles
                    val endPersistentWaitTime = data?.endPersistentWaitTime
                    val continuePolling = data?.continuePolling

                    if(endPersistentWaitTime != null){
                        if (endPersistentWaitTime == true) {
                            viewModel.isPersistentWait = false
                            viewModel.proceedToNext(true, false)
                        } else {
                            persistentProfiles?.let {
                                viewModel.persistentProfiles = it
                                viewModel.nextFragment.value = "FRAG_PERSISTENT"
                            } ?: run {
                                // Start polling if no persistence profiles are available
                                if (continuePolling == true) {

                                    // Polling runs in viewModelScope rather than the activity's
                                    // scope, so it survives activity recreation; it is cancelled
                                    // when the view model store is cleared in releaseMemory.
                                    viewModel.viewModelScope.launch {
                                        viewModel.pollPersistentServiceStatus()
                                    }

                                }


                            }
                        }
                    } else{
                        if(persistentProfiles != null){
                            viewModel.persistentProfiles = persistentProfiles
                            viewModel.nextFragment.value = "FRAG_PERSISTENT"
                        }
                    }
                }
            }

            // Handle the error state
            else if (result is ShuftiResult.Error) {
                // Remove the loading screen
                viewModel.setLoading(false)

                // Record the exception and send it over the socket
                val error: Exception = result.exception
                // Unlike the upload error path, this exception model is not added to
                // exceptionModels.
                viewModel.exceptionModel = ExceptionModel(true, "SERVICE_STATUS")
                JsonEventSender.sendSocketData(
                    JSONObject(ExceptionSerializer.serializeException(error)),
                    SocketIOManager.Companion,
                    "SPMOB48"
                )
            }
        }
    }


    /**
     * Registers an observer to handle the post service API response.
     *
     * This function is responsible for observing the result of the post service API call
     * and performing different actions based on the response:
     *
     * 1. **Loading State:**
     *    - Launches the loading handler while the request is being processed.
     * 2. **Success State:**
     *    - Sends the response over the socket.
     *    - For demo app requests, proceeds to the next screen; otherwise calls the service status.
     *    - Clears the pending service result.
     * 3. **Error State:**
     *    - Hides the loading screen.
     *    - Records the exception and sends it over the socket.
     */
    private fun postServiceApiResponseObserver() {
        // Observe the result of the post service API call
        viewModel.postServiceResponse.observe(this) { result ->
            // Log the result for debugging
            SPUtils.printLog(TAG, "UploadService Api $result")

            if(result is ShuftiResult.Loading){
                // The loading handler runs in lifecycleScope, so it is cancelled when the activity
                // is destroyed.
                lifecycleScope.launch {
                    postServiceLoading(this@ShuftiProMainActivity)
                }
            }

            else if (result is ShuftiResult.Success) {
                JsonEventSender.sendSocketData(
                    JSONObject(Gson().toJson(result.data)),
                    SocketIOManager.Companion,
                    "SPMOB46"
                )

                // Demo App Handling
                if (DataClass.configObject.demoAppRequest && DataClass.demoApp && viewModel.demoAppPending) {
                    // Navigate to the next screen for demo app configurations
                    viewModel.proceedToNext(false,false)
                    // Clearing the flag makes the next successful upload call the service status
                    // instead of skipping ahead.
                    viewModel.demoAppPending = false
                } else {
                    viewModel.callServiceStatus()
                }
                // Reset the pending service result
                viewModel.pendingServiceResult = null

            }

            // Handle error state from the API call
            else if (result is ShuftiResult.Error) {
                viewModel.setLoading(false)
                val error: Exception = result.exception
                viewModel.exceptionModel = ExceptionModel(true, "UPLOAD_PROOF")
                // Each upload failure is kept in exceptionModels as well as in the current
                // exception model.
                viewModel.exceptionModels.add(viewModel.exceptionModel)
                JsonEventSender.sendSocketData(
                    JSONObject(ExceptionSerializer.serializeException(error)),
                    SocketIOManager.Companion,
                    "SPMOB46"
                )
            }
        }
    }


    private fun processShowResultZero() {
        val eventData: HashMap<String, Any> = HashMap()
        // With showResults "0" the caller gets a received event carrying the reference, not the
        // verification outcome.
        eventData["reference"] = DataClass.reference
        eventData["message"] = SPUtils.fetchPhraseAgainstID(viewModel.phrases, "211")
        eventData["event"] = "request.received"
        viewModel.sendResultEvent(eventData)
    }


    private fun processToEncryptedFlow(
    ) {
        intent?.let {
            // Check if any external data was passed in the intent
            val receivedBundle = it.extras
            val socketResponse = receivedBundle?.getString("socket_response")

            // If the socketResponse is valid, parse it into an EncryptedID object
            if (!socketResponse.isNullOrEmpty() && socketResponse != "null") {
                // Parse JSON response to EncryptedID object
                val response = GsonBuilder().serializeNulls().create()
                    .fromJson(socketResponse, EncryptedID::class.java)

                // If response is successfully parsed, trigger the success flow
                response?.let { encryptedID ->
                    viewModel.encryptedIdResult.value = ShuftiResult.Success(encryptedID)
                    // Returning here skips the cached-ID and API fallbacks. The order is: intent
                    // extra, then cached encrypted ID, then network fetch.
                    return
                }
            }
        }

        // Fallback mechanism: Use cached encrypted ID from DataClass, if available
        if (DataClass.encrypted_id.isNotEmpty()) {
            // Construct an EncryptedID object with a manually built redirection URL
            val response = EncryptedID(
                redirection_url = "https://app.idcheck.example/verification/process/${DataClass.encrypted_id}"
            )
            // No server call is made here; the result holds only a redirection URL built from the
            // cached ID.
            viewModel.encryptedIdResult.value = ShuftiResult.Success(response)
            return
        }

        // If neither intent response nor DataClass has the encrypted ID,
        // fetch it via an API call
        getEncryptedKeyApi()
    }


    private fun registerObserver() {
        encryptedIdObserver()
        verificationDataApiResponseObserver()
        postServiceApiResponseObserver()
        updatePercentageObserver()
        serviceStatusApiResponseObserver()
        monitorLiveConnectionObserver()
        showNoInternetDialogObserver()
        verificationStatusApiResponseObserver()
        consentStatusApiResponseObserver()
        helpApiResponseObserver()
        showExitDialogObserver()
        nextScreenObserver()
        currentServiceObserver()
        showHelpDialogObserver()
        releaseMemoryObserver()
        persistentServiceStatusApiResponseObserver()
        finalVerificationResultApiResponseObserver()
        fecthOcrApiResponseObserver()
        applyBlurDependingOnApi()
        handleTestIds()
        checkSupportedTypeLiveData()
        skipAddressProofApi()
        // The verification data request is issued last, after every observer above is registered.
        verificationDataApi()
    }


    private fun saveStatusAndNavBarColors(){
        // The window's current colours are recorded before the SDK changes them.
        statusBarColor = window.statusBarColor
        navBarColor = window.navigationBarColor
    }

        /**
     * Clears all memory-related data, resources, and dependencies related to the SDK and its associated components.
     *
     * This function performs a comprehensive cleanup process:
     * 1. **Resets the session flag** in the ViewModel.
     * 2. **Disconnects and clears the socket manager state** to release network connections.
     * 3. **Resets static data models and color configurations** to default states.
     * 4. **Clears ViewModel storage** and other in-memory caches to prevent memory leaks.
     * 5. **Deletes the app-specific cache directory** to clean up stored files.
     * 6. **Delays execution slightly** before finishing the activity.
     */
    private fun releaseMemory() {
        // Reset the session flag
        viewModel.isSessionActive.value = false

        // Launch a coroutine in the IO dispatcher for asynchronous memory cleanup
        lifecycleScope.launch(Dispatchers.IO) {
            // Log the intentional disconnect if the socket is connected
            val socket = SocketIOManager.socket
            // The connection check only decides whether the intentional disconnect is logged;
            // disconnect is attempted either way.
            if (socket?.connected() == true) {
                val message = "SocketIOManager: Socket disconnected intentionally"
                SPUtils.printLog("SocketIOManager", message)
                SocketConnector.sendStatusLog("SPMOB76", message)
            }

            SocketIOManager.socket?.disconnect()
            // Dropping the reference stops later code from reusing the closed socket.
            SocketIOManager.socket = null

            // Clear data in SocketIOManager and reset static values
            SocketIOManager.apply {
                sdkKilledTime = "" // Clears the SDK killed time
                currentScreen = "" // Resets the current screen reference
                encryptedID = "" // Clears the encrypted ID
                backsideFromSocket = "0" // Resets backside state from the socket
                backsideResponse = "idle" // Resets backside response state
                reconnectionAttempts = 0 // Resets socket reconnection attempts
                verificationResponseListener = null // Clears verification response listener
                BsideListner = null // Clears backside listener
                currentBackSideListner = null // Clears the current backside listener
            }

            // Reset app color configurations to their default values
            AppColors.resetColors()

            // Clear the ViewModel storage to release associated memory
            viewModelStore.clear()

            releaseInstance()

            // Delete the app-specific cache directory
            cacheDir.deleteRecursively()

            // Reset global data class state
            DataClass.clearMemory()

            // Log memory clearance for debugging purposes
            SPUtils.printLog(TAG, "clear memory")

            // Introduce a slight delay before finishing
            delay(200)

            // Finish and close the current activity
            finish()
        }
    }

    private fun releaseMemoryObserver(){
        // Status bar colour is applied when the observer is registered, whether or not a release
        // event arrives.
        setAppStatusBarColor()

        viewModel.releaseMemoryEvent.observe(this){ release->
            if(release!!){
                releaseMemory()
            }

        }
    }

    /**
     * This fixed cancellation event is shared by consent decline and exit.
     */
    private fun returnExitHashMap(): HashMap<String, Any> {
        val eventData: HashMap<String, Any> = HashMap()
        eventData["event"] = "verification.cancelled"
        eventData["message"] = "User cancelled the verification process"
        return eventData
    }


}
