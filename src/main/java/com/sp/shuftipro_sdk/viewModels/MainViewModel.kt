/*
 * Keeps the state of one verification session that every screen shares: LiveData fields the
 * screens observe, plain flags, and the ordered list of services to work through. Navigation
 * happens by writing a screen key such as "FRAG_RESULT" into fragmentLive, while currentService
 * and headerIndexLive mark where the user is in retryServiceList, and remainingServices loses its
 * head as steps advance. Network calls are launched on viewModelScope and handed to top-level
 * functions and action classes of the same package, which report back through the ShuftiResult
 * LiveData fields. Once all services are done, whenAllServicesDone shows the loader and may poll;
 * handleVerificationApiResponse then polls again, opens the retry screen, or shows the result, and
 * finishVerification hands the final map to resultCallBack. statusReceived and resultShown gate
 * later requests so that nothing new starts after a final status.
 */
package com.sp.shuftipro_sdk.viewModels

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.DependencyProvider
import com.sp.shuftipro_sdk.listener.ShuftiVerifyListener
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.DeclineReasonObject
import com.sp.shuftipro_sdk.models.ExceptionModel
import com.sp.shuftipro_sdk.models.ServiceStatusResponse
import com.sp.shuftipro_sdk.models.OcrRequestResponse
import com.sp.shuftipro_sdk.models.ServiceRequestResponse
import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.consentModel.ConsentData
import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Translations
import com.sp.shuftipro_sdk.models.verificationStatusModel.Reason
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.persistantModel.PersistantServiceStatusResponse
import com.sp.shuftipro_sdk.models.persistantModel.PersistentProfile
import com.sp.shuftipro_sdk.models.serviceOCRModel.ServiceOCRData
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.PendingSteps
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Request
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import com.sp.shuftipro_sdk.models.verificationStatusModel.Data
import com.sp.shuftipro_sdk.models.verificationStatusModel.VerificationStatusResponse
import com.sp.shuftipro_sdk.repository.IShuftiRepositoryImp
import app.support.LocalKitReflectHelper
import app.support.NetworkLiveData
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.views.ShuftiProMainActivity
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Log tag passed to SPUtils.printLog by this class; it is internal, so other files of the module
 * share it.
 */
internal val TAG = MainViewModel::class.java.simpleName

/**
 * Its init reads DataClass for the listener and the credentials, so DataClass must be filled
 * before the first instance is created.
 */
class MainViewModel : ViewModel() {

    /**
     * Set in init from DataClass.shuftiVerifyListener; every final or resumed result map reaches
     * the host through it.
     */
    lateinit var resultCallBack: ShuftiVerifyListener

    val currentEncryptedRef = ""

    var startTime = 0L
    /**
     * Set to true when a status response asks for a retry.
     */
    var hasRetry = false
    var isRetrying = false
    /**
     * Set by changeLanguageApi before its request starts, and exposed to the activity as
     * isVerifiedFlow.
     */
    var languageChanged = false
    var serviceStatusResponse: ServiceStatusResponse? = null
    /**
     * The payload uploadService last prepared: the encrypted form when the payload was under the
     * size limit and encryption gave a result, otherwise the plain object.
     */
    var uploadPayload: JSONObject? = null
    var isAddressSkipped = false
    /**
     * schedulePolling posts a poll only while this is false and then sets it, so repeated calls
     * queue a single poll until something clears the flag.
     */
    var pollingScheduled: Boolean = false
    /**
     * True once a status response carried data without a retry; while it is true, the service
     * status call, uploads, OCR polling and the end-of-services poll are not started, and
     * isTerminalState reports it.
     */
    var statusReceived: Boolean = false
    /**
     * Checked by the delayed polls in handleVerificationApiResponse, so once a result is on screen
     * those polls do not request the status again.
     */
    var resultShown: Boolean = false
    var isSdkActive = false
    var isOcrActive = false
    var sessionStart: Long = System.currentTimeMillis()
    /**
     * Emptied by clearLocalVerificationData together with the local verification objects.
     */
    val logBuffer = ArrayList<JSONObject>()

    var isLocalModel = false
    /**
     * Cleared by finishVerification and by a first-log resume; the activity reads it through
     * isLoadingStatus.
     */
    var isSdkProcess = false
    var isDemoRequest = false
    var statusObject = JSONObject()
    var verificationResultData: Data? = null
    var cachedFlag: Boolean? = null

    var connectionMonitor: NetworkLiveData? = null

    val verificationStatusLive = MutableLiveData<Any?>()
    val encryptedIdLive = MutableLiveData<ShuftiResult<EncryptedID>>()
    var isPersistentWait = false
    var persistentProfiles: List<PersistentProfile>? = null
    val flutterSdkVersionLive = MutableLiveData<ShuftiResult<JsonObject>>()

    val androidSdkVersionLive = MutableLiveData<ShuftiResult<JsonObject>>()
    val reactSdkVersionLive = MutableLiveData<ShuftiResult<JsonObject>>()
    val serviceStateLive = MutableLiveData<Any?>()
    val isServiceLoadingLive = MutableLiveData<Boolean>(false)

    /**
     * While true, the face step is forced onto the image camera in
     * NavigateToCameraVideoOrProofSelection; it is cleared when the server ends the persistent
     * wait.
     */
    var isPersistentFlow = false
    val serviceStatusLive = MutableLiveData(false)
    val retryEnabledLive = MutableLiveData(false)
    /**
     * Posted by showLoader and resetLoaderState, which may run off the main thread;
     * handleVerificationApiResponse sets it directly and so needs the main thread.
     */
    @JvmField
    val loaderVisibleLive = MutableLiveData(false)
    var isLocalVerificationActive = false
    /**
     * whenAllServicesDone requests the status itself only when this is true; otherwise it only
     * shows the loader.
     */
    var shouldPollStatus = false

    var feedbackMap = HashMap<String, Any?>()

    val cameraLive = MutableLiveData(false)
    val consentLive = MutableLiveData(false)
    val uploadProgressLive = MutableLiveData(false)

    val proofLive = MutableLiveData(false)
    val documentLive = MutableLiveData(false)
    val faceLive = MutableLiveData(false)
    @JvmField
    val buttonEnabledLive = MutableLiveData(false)
    val uploadingLive = MutableLiveData(false)
    val ocrLive = MutableLiveData(false)


    val addressLive = MutableLiveData(false)

    val emailLive = MutableLiveData(false)
    val phoneLive = MutableLiveData(false)
    val pendingFlagLive = MutableLiveData(false)

    /**
     * The status key the result screen shows, such as "request.pending" when results are hidden,
     * or "verification.declined" when the server status is empty.
     */
    @JvmField
    val statusLive = MutableLiveData<String?>("")
    @JvmField
    val reasonLive = MutableLiveData<Reason?>()
    val encryptedTextLive = MutableLiveData("")
    @JvmField
    val retryVisibleLive = MutableLiveData(false)
    val retryServicesLive = MutableLiveData(false)
    val selectedProofsLive = MutableLiveData<ArrayList<String>>(arrayListOf())
    val retryCountLive = MutableLiveData(0)
    val retryLayoutLive = MutableLiveData<Any?>()
    /**
     * A counter that setHeaderValue reads as the index of the next service in retryServiceList
     * before storing one more; it starts at 1.
     */
    @JvmField
    val headerIndexLive = MutableLiveData(1)
    /**
     * Key of the service in progress; NavigateToCameraVideoOrProofSelection reads it with !!, so
     * it must be non-null before that call.
     */
    @JvmField
    val currentService = MutableLiveData("")
    val loadingFlagLive = MutableLiveData(false)
    val errorFlagLive = MutableLiveData(false)
    private var pendingString: String = ""
    /**
     * Key of the screen to show next; the screens react to values such as "FRAG_CAMERA",
     * "FRAG_LOADER" and "FRAG_RETRY".
     */
    val fragmentLive = MutableLiveData("")

    /**
     * Passed to SPUtils.encryptData with every encrypted body, set as the socket's encryptedID,
     * and sent in the consent update.
     */
    var requestId: String = ""
    var documentType: String = ""
    var secretValue: String = ""
    var accessTokenValue: String = ""

    /**
     * Source of rsaPublicKey, the showResults switch and the settings list read across this class;
     * its nested fields may be null, so they are read through safe calls.
     */
    var verificationPayload = VerificationData()
    var requestObject = Request()
    var serviceList: List<String> = ArrayList()
    var pendingSteps = PendingSteps()

    /**
     * The reference order for retry services: handleVerificationApiResponse drops any retry
     * service missing here and sorts the rest by their index. For example, retry services "face",
     * "unknown", "document" become "document", "face".
     */
    var allServices = arrayListOf(
        "email_verify",
        "phone",
        "document",
        "document_two",
        "address",
        "consent",
        "face",
        "background_checks",
        "aml_for_businesses",
        "kyb",
        "questionnaire",
        "ekyc_view"
    )

    /**
     * Copied into persistentServiceOrder when the model is built; unlike allServices, it puts face
     * first.
     */
    var defaultServiceOrder = arrayListOf(
        "face",
        "document",
        "email_verify",
        "phone",
        "document_two",
        "address",
        "consent",
        "background_checks",
        "aml_for_businesses",
        "kyb",
        "questionnaire",
        "ekyc_view"
    )

    /**
     * Runs the delayed status polls on the main thread; onCleared removes everything still queued
     * on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val socketPicURL = MutableLiveData("file:///android_asset/result_cross.svg")
    /**
     * Services not yet reached: setHeaderValue drops the head after the first step, and a retry
     * response refills it with the sorted retry list.
     */
    val remainingServices = ArrayList<String>()
    val exceptionLive = MutableLiveData<Any?>()
    var exceptionModel = ExceptionModel()
    val requestQueue = LinkedList<ExceptionModel>()

    @JvmField
    val loadingMessageLive = MutableLiveData<String?>("SHOW_PLEASE_WAIT_LOADING")
    val localModelLogsLive = MutableLiveData<ShuftiResult<OcrRequestResponse>>()

    val helpFeedbackLive = MutableLiveData<ShuftiResult<ServiceRetryResponse>>()
    val verificationStatusResultLive = MutableLiveData<ShuftiResult<VerificationStatusResponse>>()
    val serviceStatusResultLive = MutableLiveData<ShuftiResult<ServiceStatusResponse>>()

    val persistentServiceStatusLive = MutableLiveData<ShuftiResult<PersistantServiceStatusResponse>>()
    val verificationDataLive = MutableLiveData<ShuftiResult<VerificationData>>()
    val consentStatusLive = MutableLiveData<ShuftiResult<ConsentData>>()
    val uploadServiceLive = MutableLiveData<ShuftiResult<ServiceRequestResponse>>()
    val serviceRetryLive = MutableLiveData<Any?>()
    val finalResultLive = MutableLiveData<ShuftiResult<JsonObject>>()
    val ocrResultLive = MutableLiveData<ShuftiResult<ServiceOCRData>>()

    /**
     * Taken once from DependencyProvider when the model is constructed.
     */
    val repository: IShuftiRepositoryImp = DependencyProvider.repository

    /**
     * The services of the current pass, in order; hasFinishedAllServices and setHeaderValue
     * compare headerIndexLive against its size.
     */
    @JvmField
    val retryServiceList = ArrayList<String>()

    val responseLive = MutableLiveData<ShuftiResult<JsonObject>>()
    val verificationDataApiLive = MutableLiveData<ShuftiResult<VerificationData>>()

    /**
     * Built by initAuthHeader; left empty when neither a token nor a client id with a secret is
     * present.
     */
    var authHeader = ""
    /**
     * Delay between status polls; whenAllServicesDone lowers it from 10,000 ms to 5,000 ms.
     */
    var pollIntervalMs: Long = 10000
    val cachedResultLive = MutableLiveData<Any?>()
    /**
     * Posted true by finishVerification and by a first-log resume, after the listener has been
     * called.
     */
    val completedLive = MutableLiveData(false)

    val closeLive: MutableLiveData<Boolean> = MutableLiveData(false)

    /** The server's phrases for the chosen language; every screen text is looked up here. */
    @JvmField
    var phrases: ArrayList<Translations> = ArrayList()

    @JvmField
    var selectedDocumentTypeText: String = ""
    @JvmField
    var selectedCountry: String = ""
    var nationalityText: String = ""
    var ocrDuration: Long = 0L

    /** The service order used when persistent IDs are allowed. */
    var persistentServiceOrder = ArrayList(defaultServiceOrder)

    /** Per document type, whether its back side is asked for. */
    var backSideProofs = HashMap<String, Boolean>()
    val backSideProofsLiveData = MutableLiveData<HashMap<String, Boolean>>()

    @JvmField
    val bgChecksDeclineReason = MutableLiveData<String>()
    val isBottomSheetVisible = MutableLiveData(false)

    // Set by a flow that must have a country chosen; the country sheet then cannot be cancelled.
    var sheetLocked = false

    fun isSheetLocked(): Boolean = sheetLocked
    val showExitDialog = MutableLiveData(false)
    val showNoInternetDialog = MutableLiveData(false)
    val showHelpDialog = MutableLiveData(false)
    val testIdsLoading = MutableLiveData(false)

    /** Upload progress in percent, shown on the loader. */
    val percentage = MutableLiveData<Int>()

    // ---- State the screens share: flags and signals set by one screen and read by another ----

    @JvmField
    val showHeader = MutableLiveData(true)
    @JvmField
    val showFooter = MutableLiveData(true)
    @JvmField
    val isWhiteLabel = MutableLiveData(false)
    @JvmField
    val merchantLogoLoaded = MutableLiveData(false)
    @JvmField
    val sdkUpdateAvailable = MutableLiveData(false)
    // Loader drawn over the screen without its opaque background.
    @JvmField
    val isTransparentLoader = MutableLiveData(false)
    // The navigation host is hidden only while a full-screen overlay takes its place.
    @JvmField
    val showNavHostFragment = MutableLiveData(true)
    val consentDisplayed = MutableLiveData(false)
    @JvmField
    val retryDeclinedReasons = MutableLiveData<List<DeclineReasonObject>>()
    val supportedTypeLiveData = MutableLiveData(false)
    val nextScreenLoaded = MutableLiveData(false)
    val loadingStepsState = MutableLiveData(0)
    val releaseMemoryEvent = MutableLiveData(false)
    val pendingAction = MutableLiveData<String>()
    val faceVerificationPaused = MutableLiveData(false)
    val isSessionActive = MutableLiveData(true)
    val showFlag = MutableLiveData(false)
    // Flags the activity reads. skipResumeApiCall: the verification has ended, so a failed call
    // is not resumed. isVerificationInProgress: a status request is on its way.
    // isLoadingStatus: a status push came on the socket, so a polled status is not handled again.
    // isServiceCheckDone: the latest service-status success was handled (reset by the next
    // request). isVerifiedFlow: the verification data came back for a language picked on the
    // consent sheet, which is shown again.
    val skipResumeApiCall get() = DataClass.isVerificationCompleted
    val isVerificationInProgress get() = verificationStatusResultLive.value is ShuftiResult.Loading
    val isLoadingStatus get() = isSdkProcess
    var isServiceCheckDone = false
    val isVerifiedFlow get() = languageChanged
    // True exits the verification when the consent update fails.
    val exitOnConsentError = MutableLiveData(false)
    // Set while a capture step should answer back with the exit dialog instead of navigating.
    val exitOnBackPress = MutableLiveData(false)
    // Feature switch for the photo/video mode carousel on the capture screens.
    var cameraModesEnabled = true
    // The camera stops while the consent sheet shows (true) and starts once it is gone (false).
    val cameraStartStatus get() = consentDisplayed
    // "UPLOAD_PROOF" when a direct upload failed and the proof should be taken again; "" otherwise.
    val directUploadErrorStatus = MutableLiveData("")
    val isLocalVerificationDialogOpen = MutableLiveData(false)
    val screenVisible = MutableLiveData(false)
    val resultReady = MutableLiveData(false)
    val resultScreenShown = MutableLiveData(false)
    val verificationSucceeded = MutableLiveData(false)
    val isZoomLayoutVisible = MutableLiveData(false)
    val backEnabled = MutableLiveData(true)
    // False lets a back press leave without the exit confirmation.
    val canExit = MutableLiveData(true)
    val screenActive = MutableLiveData(false)
    val pageLive = MutableLiveData<String>()

    /** The document type selection is fixed (one type, or skipped by the request). */
    var hideTypeSelection = false
    var hasSupportedTypes = true
    var isSingleDocumentType = false
    var skipInstructionSheet = false
    var skipOcrResult = false
    var isEkycUsed = false
    var isUploadMode = false
    var shouldCapture = true
    var proofCaptured = false
    var proofIsImage: Boolean? = null
    var hasPendingProof = false
    var popOnAddressBack = false
    var isRequestPending = false
    var isFirstLoad = true
    var isCachedResult = false
    var isOfflineResult = false
    var isSupportEnabled: Boolean? = null
    var consentPending = false
    var apiFailed = false
    var userCancelled = false
    var cancellationReason = ""
    var demoAppPending = false
    var hasStatusError = false
    var isBackSideProofsSet = false
    var isCountryDialogShown = false
    var isProofSelection = false
    var keepLoader = false
    var pendingReset = false
    var verificationDataReady = false
    var indiaIpDelay = 0L
    var nextServiceDelay = 0L
    var errorCode = 0
    var countryName = ""
    var selectedServiceTitle = ""
    var pendingSocketMessage = ""
    var firstArg = ""
    var secondArg = ""
    var resultJson: JSONObject? = null
    var localVerificationData: JSONObject? = null
    var localVerificationResult: JSONObject? = null
    var retryData: Any? = null
    var pendingServiceResult: Any? = null
    var fastIdItems: ArrayList<String>? = null
    val redirectUrls = ArrayList<String>()
    val pendingDocs = ArrayList<String>()

    /** A final status has arrived, so loaders may stop. */
    fun isTerminalState(): Boolean = statusReceived

    fun setBackEnabled(enabled: Boolean) {
        backEnabled.value = enabled
    }

    fun setScreenActive(active: Boolean) {
        screenActive.postValue(active)
    }

    fun setLocalFaceAccepted(accepted: Boolean) {
        isLocalVerificationActive = accepted
    }

    fun setOcrSkipped(skipped: Boolean) {
        skipOcrResult = skipped
    }

    /** Full-screen capture hides the header and footer; leaving it shows them again. */
    fun enterFullScreenMode() {
        showHeader.value = false
        showFooter.value = false
    }

    fun exitFullScreenMode() {
        showHeader.value = true
        showFooter.value = true
    }

    fun prepareZoom() {
        isZoomLayoutVisible.value = true
    }

    fun hideZoom() {
        isZoomLayoutVisible.value = false
    }

    /** Re-posts the header position so the progress bar and step text redraw for the service list. */
    fun updatePages() {
        // LiveData notifies observers on every setValue, even when the value is unchanged, so this
        // forces a redraw without moving the position.
        headerIndexLive.value = headerIndexLive.value
    }

    fun moveToPage(page: String) {
        pageLive.value = page
    }

    /** A retry starts: the retry screen state is set and the flow goes on to the service to redo. */
    fun updateState(isRetry: Boolean, refresh: Boolean) {
        retryVisibleLive.value = isRetry
        // Clearing statusReceived lets the calls it blocks run again for the refreshed pass.
        if (refresh) statusReceived = false
        nextScreenService(isRetry, refresh)
    }

    /** The exit dialog was confirmed: the host is told the user cancelled. */
    fun onBackPressed() {
        val map = hashMapOf<String, Any?>(
            "event" to "verification.cancelled",
            "reference" to DataClass.reference
        )
        // The reason key is added only when a cancellation reason was recorded.
        if (cancellationReason.isNotEmpty()) map["reason"] = cancellationReason
        finishVerification(map)
    }

    /** Drops what the on-device check kept for this session. */
    fun clearLocalVerificationData() {
        logBuffer.clear()
        localVerificationData = null
        localVerificationResult = null
    }

    init {
        // The auth header is built only for the regular flow: not a single web SDK session, and no
        // encrypted ID given.
        if (!DataClass.isSingleWebSdk && DataClass.encrypted_id.isEmpty()) {
            initAuthHeader()
        }
        // Assigned here so that the lateinit listener is set before any result method can use it.
        resultCallBack = DataClass.shuftiVerifyListener
    }

    companion object {

        // Installs a handler that passes uncaught exceptions on to the previously installed handler
        @JvmStatic
        fun setUncaughtHandler() {
            // The previous handler is read before the new one is installed, so the new handler
            // forwards to it instead of to itself; when there was no previous handler, the
            // exception goes no further.
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                previous?.uncaughtException(thread, error)
            }
        }
    }

    // Picks the capture screen from the current service's level and mode settings
    fun NavigateToCameraVideoOrProofSelection() {
        // The two level statuses come back from SPUtils as "1" or "0" strings for the current
        // service.
        var primaryStatus = SPUtils.getServiceLevelStatus(true, pendingSteps, currentService.value!!, requestObject)
        var secondaryStatus = SPUtils.getServiceLevelStatus(false, pendingSteps, currentService.value!!, requestObject)
        // With both levels off, the first is treated as on, so the step still lands on a capture
        // screen rather than the upload screen.
        if (primaryStatus == "0" && secondaryStatus == "0") {
            primaryStatus = "1"
        }
        var modeStatus = SPUtils.getServiceLevelModeStatus(pendingSteps, currentService.value!!, requestObject)
        // A persistent flow always takes the face photo on the image camera, whatever the request
        // set.
        if (currentService.value == "face" && isPersistentFlow) {
            secondaryStatus = "0"
            primaryStatus = "1"
            modeStatus = "image_only"
        }
        val bothEnabled = primaryStatus == "1" && secondaryStatus == "1"
        val onlyPrimary = primaryStatus == "1" && secondaryStatus == "0"
        // Branch order matters: the address case must come before the general bothEnabled case.
        // Both on for address with mode "image_only" gives FRAG_UPLOAD; both on for document gives
        // FRAG_PROOF_SELECTION; first only with "video_only" gives FRAG_VIDEO; first off and
        // second on gives FRAG_UPLOAD. Anything unmatched, such as first only with a mode naming
        // none of the three, falls to FRAG_CAMERA.
        fragmentLive.value = when {
            currentService.value == "address" && bothEnabled && !modeStatus.contains("any") -> "FRAG_UPLOAD"
            bothEnabled || (onlyPrimary && modeStatus.contains("any")) -> "FRAG_PROOF_SELECTION"
            onlyPrimary && modeStatus.contains("image_only") -> "FRAG_CAMERA"
            onlyPrimary && modeStatus.contains("video_only") -> "FRAG_VIDEO"
            primaryStatus == "0" && secondaryStatus == "1" -> "FRAG_UPLOAD"
            else -> "FRAG_CAMERA"
        }
    }

    fun fetchOcrField(encryptedValue: String, ocrObject: JSONObject, currentService: String) {
        viewModelScope.launch {
            com.sp.shuftipro_sdk.viewModels.fetchOcrField(this@MainViewModel, encryptedValue, ocrObject)
        }
    }

    /**
     * A missing view counts as empty; services outside the five listed always give false.
     */
    fun isRequiredProofNullOrEmpty(): Boolean {
        return when (currentService.value) {
            "document_two" -> pendingSteps.documentTwoView?.requiredProofs.isNullOrEmpty()
            "address" -> pendingSteps.addressView?.requiredProofs.isNullOrEmpty()
            "face" -> pendingSteps.faceView?.requiredProofs.isNullOrEmpty()
            "document" -> pendingSteps.documentView?.requiredProofs.isNullOrEmpty()
            "consent" -> pendingSteps.consentView?.requiredProofs.isNullOrEmpty()
            else -> false
        }
    }

    fun isSkipAddressService(): Boolean {
        // All four must hold: the current step is address, it has not been skipped yet, document
        // is no longer pending, and the request settings carry the skip switch; missing data or
        // settings give false.
        return currentService.value == "address" && !isAddressSkipped &&
            !remainingServices.contains("document") &&
            verificationPayload.data?.settings?.contains("SKIP_ADDRESS_SERVICE_IF_ADDRESS_IS_IN_DOCUMENT_SERVICE") == true
    }

    fun sendLocalModelLogs(logs: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            SendLocalModelLogsAction(this@MainViewModel, logs).invoke()
        }
    }

    fun setHeaderValue() {
        // Trace with retryServiceList of face, document, address and the counter at 0: the call
        // picks face and keeps remainingServices whole; at 1 it picks document and drops the head;
        // at 2 it picks address; at 3 nothing is picked and the counter becomes 4, so
        // hasFinishedAllServices is true.
        val index = headerIndexLive.value!!
        val nextIndex = index + 1
        headerIndexLive.value = nextIndex
        // nextIndex <= size keeps index below size, so the list read stays in range.
        if (nextIndex <= retryServiceList.size) {
            currentService.value = retryServiceList[index]
            // The first pick leaves remainingServices intact, since its head is the service that
            // is starting now.
            if (nextIndex != 1) {
                remainingServices.removeAt(0)
            }
            SocketIOManager.sendStatusLog("SPMOB62", remainingServices.toString())
        }
    }

    suspend fun skipAddressService() {
        // The body is a fixed placeholder; only its encrypted form is sent.
        val body = JSONObject()
        body.put("sample_key", "sample_key")
        SPUtils.printLog(
            TAG,
            "rsaKey " + verificationPayload.data?.request?.rsaPublicKey
        )
        val encrypted = SPUtils.encryptData(
            requestId,
            body.toString(),
            verificationPayload.data?.request?.rsaPublicKey
        )
        // When encryption gives null, no request is made and responseLive keeps its old value.
        if (encrypted != null) {
            repository.skipAddressService(responseLive, SPUtils.jsonToGson(encrypted), authHeader)
        }
    }

    fun whenAllServicesDone() {
        // A demo request skips the status wait and asks for the final result at once.
        if (DataClass.demoApp && DataClass.configObject.demoAppRequest) {
            resultShown = true
            getFinalResult(authHeader, DataClass.reference)
            return
        }
        // With showResults "0", the result screen opens straight away as pending, without waiting
        // for a status.
        if (verificationPayload.data?.request?.showResults == "0") {
            resultShown = true
            statusLive.postValue("request.pending")
            fragmentLive.value = "FRAG_RESULT"
            return
        }
        // If a status already arrived, nothing here runs, because the result path has taken over.
        if (!statusReceived) {
            pollIntervalMs = 5000L
            SocketIOManager.sendStatusLog("SPMOB63", "")
            SocketIOManager.sendStatusLog("SPMOB64", pollIntervalMs.toString())
            if (shouldPollStatus) {
                getVerificationStatusApi()
            }
            setUploadingVisible(true)
            fragmentLive.value = "FRAG_LOADER"
            SPUtils.printLog(TAG, "All Services Completed")
        }
    }

    fun fetchData() {
        viewModelScope.launch(Dispatchers.IO) {
            com.sp.shuftipro_sdk.viewModels.fetchData(this@MainViewModel)
        }
    }

    fun fetchEncryptedIDApi() {
        viewModelScope.launch(Dispatchers.IO) {
            com.sp.shuftipro_sdk.viewModels.fetchEncryptedIDApi(this@MainViewModel)
        }
    }

    fun getAndroidSdkLatestVersion() {
        viewModelScope.launch(Dispatchers.IO) {
            com.sp.shuftipro_sdk.viewModels.getAndroidSdkLatestVersion(this@MainViewModel)
        }
    }

    fun getFlutterSdkLatestVersion() {
        viewModelScope.launch(Dispatchers.IO) {
            com.sp.shuftipro_sdk.viewModels.getFlutterSdkLatestVersion(this@MainViewModel)
        }
    }

    fun getPersistanceServiceStatusApi() {
        val body = JSONObject().apply {
            // The body always names face as the retry service; only the log line reports
            // currentService.
            put("current_retry_service", "face")
            put("source", "user")
        }
        SocketIOManager.sendStatusLog(
            "SPMOB48",
            "Current Service: ${currentService.value}"
        )
        viewModelScope.launch {
            com.sp.shuftipro_sdk.viewModels.getPersistanceServiceStatusApi(this@MainViewModel, body)
        }
    }

    fun getReactSdkLatestVersion() {
        viewModelScope.launch(Dispatchers.IO) {
            com.sp.shuftipro_sdk.viewModels.getReactSdkLatestVersion(this@MainViewModel)
        }
    }

    fun getServiceStatusApi() {
        if (!statusReceived) {
            // Cleared so that a success from an earlier call is not read as the answer to this
            // one.
            isServiceCheckDone = false
            val body = JSONObject().apply {
                put("current_retry_service", currentService.value)
                put("source", "user")
            }
            SocketIOManager.sendStatusLog(
                "SPMOB48",
                "Current Service: ${currentService.value}"
            )
            viewModelScope.launch {
                runServiceStatusApi(body)
            }
        }
    }


    fun getResultLive(): MutableLiveData<Boolean> {
        return faceLive
    }

    fun getVerificationDataApi() {
        viewModelScope.launch(Dispatchers.IO) {
            runVerificationDataApi()
        }
    }

    fun getVerificationStatusApi() {
        // Skipped entirely when SPUtils reports local verification as enabled.
        if (!SPUtils.checkLocalVerificationEnable(this)) {
            SocketIOManager.sendStatusLog("SPMOB59", "")
            viewModelScope.launch {
                runVerificationStatusApi()
            }
        }
    }

    fun resetLoaderState() {
        // Posted, so this method and showLoader can be called from any thread; the loader and
        // button flags always move together.
        loaderVisibleLive.postValue(false)
        buttonEnabledLive.postValue(false)
    }

    fun hasFinishedAllServices(): Boolean {
        // Example: with three services, the counter passes 3 only after the call that finds no
        // service left, so 4 > 3 ends the pass.
        return headerIndexLive.value!! > retryServiceList.size
    }

    fun sendOnDeviceLogsToApi() {
        // Sends only when local verification is enabled; finishVerification and the first-log
        // resume call this without checking and rely on the check here.
        if (SPUtils.checkLocalVerificationEnable(this)) {
            viewModelScope.launch(Dispatchers.IO) {
                SendOnDeviceLogsAction(this@MainViewModel).invoke()
            }
        }
    }

    fun initAuthHeader() {
        // A non-empty access token wins and gives a Bearer header.
        if (DataClass.authObject.accessToken != null && DataClass.authObject.accessToken?.isNotEmpty() == true) {
            authHeader = "Bearer ${DataClass.authObject.accessToken}"
        } else {
            if (DataClass.authObject.clientId.isNotEmpty() && DataClass.authObject.secret.isNotEmpty()) {
                // Otherwise the client id and secret are joined with a colon and Base64-encoded
                // with NO_WRAP, so the header has no line breaks; for example "a:b" gives "Basic
                // YTpi".
                val credentials = "${DataClass.authObject.clientId}:${DataClass.authObject.secret}"
                authHeader = "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
            }
        }
    }

    fun showLoader() {
        loaderVisibleLive.postValue(true)
        buttonEnabledLive.postValue(true)
    }

    fun schedulePolling() {
        if (!pollingScheduled) {
            pollingScheduled = true
            // The poll runs once, after pollIntervalMs; pollingScheduled is not reset here.
            mainHandler.postDelayed({
                getVerificationStatusApi()
            }, pollIntervalMs)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Queued polls are removed so they cannot call into a cleared model, and the scope is
        // cancelled too.
        mainHandler.removeCallbacksAndMessages(null)
        viewModelScope.cancel()
    }

    fun resumeVerificationResultCallback(map: Map<String, Any?>, isApiFirstLog: Boolean = false) {
        // The first-log path does the same teardown as finishVerification, but keeps the given map
        // even for a single web SDK session.
        if (isApiFirstLog) {
            if (SPUtils.checkLocalVerificationEnable(this)) {
                LocalKitReflectHelper.kitInstance = null
                LocalKitReflectHelper.kitClass = null
            }
            sendOnDeviceLogsToApi()
            // The unchecked cast lets maps with null values through as Map<String, Any>; nothing
            // checks the values.
            @Suppress("UNCHECKED_CAST")
            resultCallBack.verificationStatus(map as Map<String, Any>)
            DataClass.sdkProcess = false
            isSdkProcess = false
            DataClass.isVerificationCompleted = true
            completedLive.postValue(true)
        } else {
            @Suppress("UNCHECKED_CAST")
            resultCallBack.verificationStatus(map as Map<String, Any>)
        }
    }

    fun sendHelpFeedback(body: Map<String, Any?>) {
        // Gson turns the map into JSON only for the log line; the action gets its own HashMap
        // copy.
        val jsonData = JSONObject(Gson().toJson(body))
        SocketIOManager.sendStatusLog("SPMOB81", jsonData.toString())
        viewModelScope.launch(Dispatchers.IO) {
            SendHelpFeedbackAction(this@MainViewModel, HashMap(body)).invoke()
        }
    }

    fun localFetchData(activity: Activity, lifecycleCoroutineScope: LifecycleCoroutineScope) {
        viewModelScope.launch(Dispatchers.IO) {
            loadLocalData(activity)
        }
    }

    fun changeLanguageApi(languageCode: String) {
        // Set before the request starts, so isVerifiedFlow is already true while the language call
        // runs.
        languageChanged = true
        viewModelScope.launch(Dispatchers.IO) {
            com.sp.shuftipro_sdk.viewModels.changeLanguageApi(this@MainViewModel, languageCode)
        }
    }

    fun updateConsentApi(status: String) {
        val requestBody = JsonObject().apply {
            addProperty("request_id", requestId)
            addProperty("consent_status", status)
            addProperty("source", "user")
        }
        SocketIOManager.sendStatusLog(
            "SPMOB69",
            requestBody.toString()
        )
        viewModelScope.launch {
            UpdateConsentAction(this@MainViewModel, requestBody).invoke()
        }
    }

    fun uploadService(
        authToken: String,
        serviceObject: JSONObject,
        updatePercentage: MutableLiveData<Int>
    ) {

        SPUtils.printLog(
            TAG,
            "rsaKey " + verificationPayload.data?.request?.rsaPublicKey
        )

        val jsonStr = serviceObject.toString()
        // Sizes use integer division: 25,000,000 bytes gives 24,414 KB and 23 MB, so the payload
        // is sent as is; 20,971,519 bytes gives 20,479 KB and 19 MB, so it is encrypted.
        val sizeBytes = jsonStr.toByteArray().size
        val sizeKB = sizeBytes / 1024
        val sizeMB = sizeKB / 1024

        SPUtils.printLog(
            "PayloadSize",
            "Size: $sizeBytes bytes, $sizeKB KB, $sizeMB MB"
        )

        // When encryption gives null, the plain object is used instead.
        val finalPayload = if (sizeMB < 20) {
            SPUtils.encryptData(
                requestId,
                serviceObject.toString(),
                verificationPayload.data?.request?.rsaPublicKey
            ) ?: serviceObject
        } else {
            serviceObject
        }

        uploadPayload = finalPayload

        // No upload starts after a final status.
        if (!statusReceived) {
            try {
                viewModelScope.launch(Dispatchers.IO) {
                    UploadServiceAction(
                        this@MainViewModel,
                        serviceObject,
                        authToken,
                        updatePercentage
                    ).execute()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun handleVerificationApiResponse(result: ShuftiResult.Success<*>) {
        // The data is cast to VerificationStatusResponse, so any other type throws. No data means
        // the server has no result yet: another poll is queued after pollIntervalMs, and it is
        // skipped if a result is on screen by then.
        if ((result.data as VerificationStatusResponse).data == null) {
            mainHandler.postDelayed({
                if (!resultShown) {
                    getVerificationStatusApi()
                }
            }, pollIntervalMs)
            statusReceived = false
            return
        }

        (result.data as VerificationStatusResponse).data?.let { verificationResultData = it }
        // From here the status counts as final, unless the retry branch below clears it again.
        statusReceived = true

        if (DataClass.demoApp && DataClass.configObject.demoAppRequest) {
            resultShown = true
            getFinalResult(authHeader, DataClass.reference)
            return
        }

        // Set directly, so this method must run on the main thread.
        loaderVisibleLive.value = false

        // A retry response queues the next poll and reopens the service calls by clearing
        // statusReceived.
        if ((result.data as VerificationStatusResponse).data?.hasRetry == true) {

            mainHandler.postDelayed({
                if (!resultShown) {
                    getVerificationStatusApi()
                }
            }, pollIntervalMs)

            statusReceived = false
            retryVisibleLive.value = false
            reasonLive.value = (result.data as VerificationStatusResponse).data?.reason

            // The !! cannot fail here because the null case returned above.
            val sortedServices = (result.data as VerificationStatusResponse).data!!.retryServices
                .filter { it in allServices }
                .sortedWith(compareBy { allServices.indexOf(it) })

            // Both lists are cleared and refilled together, so setHeaderValue starts the retry
            // pass from a matching pair.
            retryServiceList.clear()
            remainingServices.clear()

            retryServiceList.addAll(sortedServices)
            remainingServices.addAll(sortedServices)

            // Set only when it differs, so observers of an open retry screen are not notified
            // again.
            if (fragmentLive.value != "FRAG_RETRY") {
                fragmentLive.value = "FRAG_RETRY"
            }

            hasRetry = true
            return
        }

        if (!resultShown) {

            reasonLive.value = (result.data as VerificationStatusResponse).data?.reason
            // showResults "0" wins over any server status. A null status is not equal to "", so it
            // is posted as null; only an empty string becomes "verification.declined".
            val status = when {
                verificationPayload.data?.request?.showResults == "0" -> "request.pending"
                (result.data as VerificationStatusResponse).data?.status != "" -> (result.data as VerificationStatusResponse).data?.status
                else -> "verification.declined"
            }

            statusLive.postValue(status)
            fragmentLive.value = "FRAG_RESULT"
        }
    }

    /**
     * isToServices skips the header update (and the persistent document status call);
     * fromSplashLoader bypasses the required-proof status call.
     */
    fun nextScreenService(isToServices: Boolean, fromSplashLoader: Boolean = false) {
        SPUtils.printLog(TAG, "CurrentService ${currentService.value}")
        // Set with value, so the call must come from the main thread; the action itself runs in
        // viewModelScope.
        loadingFlagLive.value = true
        try {
            viewModelScope.launch {
                NextScreenServiceAction(isToServices, this@MainViewModel, fromSplashLoader).invoke()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    fun setLoaderVisible(visible: Boolean) {
        loaderVisibleLive.postValue(visible)
    }

    fun finishVerification(map: Map<String, Any?>) {
        var map = map
        // The reflected kit references are dropped before the logs are sent, so the kit is not
        // held after the session.
        if (SPUtils.checkLocalVerificationEnable(this)) {
            LocalKitReflectHelper.kitInstance = null
            LocalKitReflectHelper.kitClass = null
        }
        sendOnDeviceLogsToApi()
        // A single web SDK session reports only the reference, whatever map was passed.
        if (DataClass.isSingleWebSdk) {
            map = hashMapOf<String, Any?>("reference" to DataClass.reference)
        }
        @Suppress("UNCHECKED_CAST")
            resultCallBack.verificationStatus(map as Map<String, Any>)
        // The completion flags are set after the listener call, and completedLive then tells the
        // screens.
        DataClass.sdkProcess = false
        isSdkProcess = false
        DataClass.isVerificationCompleted = true
        completedLive.postValue(true)
    }

    fun connectAndEmitFirstLog(
        context: ShuftiProMainActivity
    ) {
        // The socket gets the request id and the scope before it connects; the response listener
        // is attached right after connectSocket.
        SocketIOManager.encryptedID = requestId
        SocketIOManager.lifecycleCoroutineScope = viewModelScope
        SocketIOManager.connectSocket()
        SocketIOManager.verificationResponseListener =
            ConnectAndEmitFirstLogCallback(this)
    }

    fun handlePersistentServiceStatus(result: ShuftiResult.Success<*>) {
        val model = result.data as PersistantServiceStatusResponse
        // Only an explicit false error is handled; a null or true error does nothing. Example:
        // endPersistentWaitTime false with no profiles and continuePolling true waits and asks
        // again, while with profiles the persistent screen opens instead.
        if (model.error == false) {
            val endPersistent = model.endPersistentWaitTime
            val continuePolling = model.continuePolling
            val profiles = model.persistentProfiles?.persistentProfiles
            if (endPersistent != null) {
                // Ending the wait leaves the persistent flow and moves on to the next service with
                // isToServices set.
                if (endPersistent) {
                    isPersistentFlow = false
                    nextScreenService(true)
                } else if (profiles != null) {
                    persistentProfiles = profiles
                    fragmentLive.value = "FRAG_PERSISTENT"
                } else if (continuePolling == true) {
                    viewModelScope.launch {
                        awaitAndFetchPersistentStatus()
                    }
                }
            } else if (profiles != null) {
                // With no wait flag, profiles alone still open the persistent screen; without them
                // nothing happens.
                persistentProfiles = profiles
                fragmentLive.value = "FRAG_PERSISTENT"
            }
        }
    }

    fun getFinalResult(authToken: String, ref: String) {
        val requestBody = JsonObject().apply {
            addProperty("reference", ref)
        }
        SocketIOManager.sendStatusLog(
            "SPMOB71",
            requestBody.toString()
        )
        viewModelScope.launch(Dispatchers.IO) {
            com.sp.shuftipro_sdk.viewModels.getFinalResult(this@MainViewModel, authToken, requestBody)
        }
    }

    fun startOcrPoling(encryptedValue: String, ocrObject: JSONObject, currentService: String) {
        // No OCR work starts once a final status has arrived.
        if (statusReceived) return

        // Once the OCR polling has run for 60,000 ms, no further OCR request is made and the OCR
        // screen opens with the fallback data.
        val isInfiniteRetry = ocrDuration >= TimeUnit.SECONDS.toMillis(60L)

        // While under the limit, the polling action runs again.
        if (!isInfiniteRetry) {
            SocketIOManager.sendStatusLog("SPMOB51", "Current Service: $currentService")
            viewModelScope.launch {
                StartOcrPollingAction(this@MainViewModel, encryptedValue, ocrObject, currentService).invoke()
            }
        } else {
            ocrResultLive.value = ShuftiResult.Success(ServiceOCRData(null, null, true))
            fragmentLive.value = "FRAG_OCR"
        }
    }

    fun setUploadingVisible(visible: Boolean) {
        uploadingLive.postValue(visible)
    }
}
