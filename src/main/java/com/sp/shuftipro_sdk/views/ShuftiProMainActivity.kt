/*
 * Runs a whole verification session in one activity, driving its screens from MainViewModel state.
 * onCreate binds the layout and registers the LiveData observers, and only then, in a posted
 * runnable, checks permissions and gets an encrypted id from the intent, a cached value or an API
 * call. Each observer reacts to one result stream (loading, success or error), updates view-model
 * and static DataClass state, and may write a screen key to fragmentLive, which nextScreenObserver
 * turns into NavController navigation. Many failed calls push an ExceptionModel onto requestQueue,
 * and the no-internet retry button replays the oldest one through checkResumeApiCalling.
 * releaseMemory tears down the socket, static state and cache, then finishes.
 */
package com.sp.shuftipro_sdk.views

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.base.BaseActivity2
import app.support.setDebouncedClickListener
import app.viewmodel.JsonEventSender
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.databinding.ActivityShuftiProMainBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel.EncryptedID
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Data
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Translations
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import com.sp.shuftipro_sdk.views.fragment.ConsentFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import com.sp.shuftipro_sdk.models.ExceptionModel
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.AllowedCountries
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.support.DisplayInfoCollector
import app.support.EmulatorDetector
import app.support.RootChecker
import app.support.RootPackageList
import com.sp.shuftipro_sdk.viewModels.ConnectAndEmitFirstLogCallback
import com.sp.shuftipro_sdk.utilities.SPUtils.logWebViewEvent
import com.sp.shuftipro_sdk.utilities.SPUtils.printLog
import com.sp.shuftipro_sdk.utilities.SPUtils.printMaskLog
import com.sp.shuftipro_sdk.utilities.SPUtils.setNavBarColor
import com.sp.shuftipro_sdk.utilities.SPUtils.setStatusBarColor
import com.sp.shuftipro_sdk.utilities.SPUtils.setSystemBarIconsDark
import kotlinx.coroutines.withContext
import androidx.core.content.ContextCompat
import com.sp.shuftipro_sdk.models.serviceOCRModel.ServiceOCRData
import com.sp.shuftipro_sdk.views.fragment.hideKeyboard
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.widget.Toast
import app.support.NetworkLiveData
import kotlin.math.min
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import com.google.gson.GsonBuilder
import app.support.SocketConnector
import java.util.HashMap
import com.sp.shuftipro_sdk.models.DataClass.configObject
import com.sp.shuftipro_sdk.models.DataClass.demoApp
import com.sp.shuftipro_sdk.models.DataClass.hasConsentScreen
import com.sp.shuftipro_sdk.models.DataClass.language
import com.sp.shuftipro_sdk.models.DataClass.redirectDocFromEidv
import com.sp.shuftipro_sdk.utilities.SPUtils.checkBackSideProofs
import com.sp.shuftipro_sdk.utilities.SPUtils.fetchPhraseAgainstID
import com.sp.shuftipro_sdk.utilities.SPUtils.getPendingServicesFromPendingSteps
import com.sp.shuftipro_sdk.utilities.SPUtils.showOcrForm
import com.sp.shuftipro_sdk.views.fragment.CountryFragment
import com.sp.shuftipro_sdk.views.fragment.CountryUtils
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.sp.shuftipro_sdk.databinding.DialogboxSpCoreBinding
import com.sp.shuftipro_sdk.views.fragment.HelpFeedbackFragment
import app.support.LocaleContextHelper
import java.util.Locale
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.navigation.fragment.NavHostFragment
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.PendingSteps

class ShuftiProMainActivity : BaseActivity2() {
    /**
     * Both entries must be granted. checkPermissionAndProceed and onRequestPermissionsResult pass
     * the whole array to hasPermissions, and the system request uses code 123, which
     * onRequestPermissionsResult matches before it carries on.
     */
    private val requiredPermissions = arrayOf<String>(
        Manifest.permission.CAMERA,
        Manifest.permission.INTERNET
    )
    /**
     * Created lazily on first access and scoped to this activity through ViewModelProvider.
     * provideMainViewModel hands out this same instance, so anything reaching the view model
     * through that hook shares state with these observers.
     */
    val viewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    /**
     * The first read of binding runs DataBindingUtil.setContentView, so the layout becomes the
     * content view at that moment rather than at construction. In onCreate that first read is the
     * tempView click listener, before the explicit setContentView(binding.root).
     */
    val binding: ActivityShuftiProMainBinding by lazy<ActivityShuftiProMainBinding>(
        initializer = fun(): ActivityShuftiProMainBinding {
            return DataBindingUtil.setContentView<ActivityShuftiProMainBinding>(
                this,
                R.layout.activity_shufti_pro_main
            )
        })

    /**
     * Checked with isInitialized in setVerificationData, so that path creates the consent sheet at
     * most once. showConsentDialog(true) dismisses the current instance before it replaces it, so
     * that call needs an earlier sheet to exist.
     */
    lateinit var consentDialogFragment: ConsentFragment

    /**
     * Captured in onCreate by saveStatusAndNavBarColors before any theme colors are applied, and
     * written back by setAppStatusBarColor. While it is still null, nothing is restored.
     */
    private var statusBarColor: Int? = null
    private var navBarColor: Int? = null
    /**
     * Holds whichever no-internet dialog was shown last. handleNOInternetCase tests isInitialized
     * before dismissing it, because the first loss of connection happens before any dialog exists.
     */
    private lateinit var dialog: Dialog
    /**
     * Built in orientationConfig, which onCreate calls first. onConfigurationChanged dereferences
     * it with !!, so a landscape change arriving before orientationConfig would throw.
     */
    private var orientationDialog: Dialog? = null
    /**
     * Phrase list read only by showPermissionRejectionDialog. While the lookup of phrase id 2792
     * gives blank text, the dialog keeps its Android string resources.
     */
    private var translations: MutableList<Translations> = mutableListOf<Translations>()
    /**
     * Written by the destination listener in currentServiceObserver with the id of every
     * destination reached. It stays -1 until the first navigation happens.
     */
    private var currentDestinationID = -1

    /**
     * Assigned in onCreate from the NavHostFragment, before init and registerObserver. Every
     * observer that navigates relies on it being set by then.
     */
    lateinit var navController: NavController

    /**
     * Built once in init. Each navigate call in nextScreenObserver passes it, so all screens share
     * the same enter, exit and pop animations.
     */
    lateinit var navOptions: NavOptions


    /**
     * Applies a blur effect to specific views depending on the Android API level.
     * - API 31+ uses RenderEffect for full-layout blur.
     * - Below API 31 applies blur manually to header and body layouts.
     */
    private fun applyBlurDependingOnApi() {
        // For Android 12 (API 31) and above, use RenderEffect for blur
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Create a blur effect with 20px radius and clamp tile mode
            val blurEffect = RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP)

            // Observe LiveData to apply or clear the blur
            viewModel.isBottomSheetVisible.observe(this) { isValid ->
                isValid?.let {
                    // A null value leaves the current render effect untouched. true applies the
                    // 20px blur and false removes it.
                    if (it) {
                        // Apply blur effect
                        binding.spActivityMainConstraintLayout.setRenderEffect(blurEffect)
                    } else {
                        // Clear blur effect
                        binding.spActivityMainConstraintLayout.setRenderEffect(null)
                    }
                }
            }
        } else {
            // For below Android 12, use fallback blur views (custom alternative)

            // Set blurring on header progress layout view
            SPUtils.setBlurringView(
                this,
                binding.header.progressLayout,
                viewModel = viewModel
            )

            // Set blurring on body constraint layout view
            SPUtils.setBlurringView(
                this,
                binding.bodyConstraintLayout,
                viewModel = viewModel
            )
        }
    }

    /**
     * Registers the observer before firing the request so the result cannot arrive unobserved. An
     * update counts whenever the server version string differs from initiatedSdkVersion, so a
     * lower server version also raises the banner.
     */
    private fun checkAndroidLatestSdkVersion() {
        viewModel.androidSdkVersionLive.observe(this) { result ->
            when (result) {
                is ShuftiResult.Success -> {
                    result.data.run {
                        // A response without a "version" key leaves sdkUpdateAvailable as it is.
                        if (has("version")) {
                            val latestSDKVersion = get("version").asString
                            // Plain string inequality: "1.2" against "1.2.0" also sets the update
                            // flag, while equal strings change nothing.
                            if (latestSDKVersion != SPUtils.initiatedSdkVersion()) {
                                SPUtils.printLog(
                                    TAG,
                                    "Android New SDK Version Available"
                                )
                                viewModel.sdkUpdateAvailable.value = true
                            }
                        }
                    }
                }

                is ShuftiResult.Error -> {

                    // The exception is serialized to JSON text and parsed back into a JSONObject
                    // for JsonEventSender. The same serialize, parse and send pattern with an
                    // event code recurs in the other error branches.
                    val stringException = ExceptionSerializer.serializeException(result.exception)

                    val jsonObject = JSONObject(stringException)

                    JsonEventSender.sendEvent(
                        jsonObject,
                        SocketIOManager,
                        "SPMOB42"
                    )
                }

                is ShuftiResult.Loading -> {
                }
            }
        }

        viewModel.getAndroidSdkLatestVersion()
    }

    /**
     * Only these two event names count as a finished background check. Any other event, null
     * included, falls through to the normal encrypted-id flow in encryptedIdObserver.
     */
    private fun checkBackgroundChecks(encryptedID: EncryptedID) =
        when (encryptedID.event) {
            "verification.accepted", "verification.declined" -> true
            else -> false
        }

    // Adds the BBV-disable setting, then sets BBV processing from the request's BBV flag
    private fun checkDisableBBVSdk() {
        var settings = viewModel.verificationPayload.data?.settings
        settings?.add("DISABLE_BBV_SDK")

        var request = viewModel.verificationPayload.data?.request
        request?.run {
            hasBbv?.let { proofReadingEnabled ->
                settings = viewModel.verificationPayload.data?.settings
                settings?.run {
                    DataClass.processBBV = !contains("DISABLE_BBV_SDK") && proofReadingEnabled
                }
            }
        }
    }

    private fun checkFlutterLatestSdkVersion() {
        // Unlike the Android check, the version sits under a nested "latest" object. A missing
        // "latest", a missing "version" or a payload that is not a JsonObject throws inside the
        // try and is swallowed, leaving the update flag unchanged.
        viewModel.flutterSdkVersionLive.observe(this) { result ->
            when (result) {
                is ShuftiResult.Success<*> -> {
                    try {
                        val data = result.data as JsonObject

                        val latest = data.getAsJsonObject("latest")

                        val latestSDKVersion = latest.get("version").asString

                        val version = DataClass.configObject.flutterVersion

                        // The comparison runs only when the config carries a Flutter version. A
                        // null configured version never raises the banner.
                        if (version != null && latestSDKVersion != version) {
                            SPUtils.printLog(TAG, "Flutter New SDK Version Available")
                            viewModel.sdkUpdateAvailable.value = true
                        }
                    } catch (e: Exception) {
                    }
                }

                is ShuftiResult.Error -> {

                    val stringException = ExceptionSerializer.serializeException(result.exception)

                    val jsonObject = JSONObject(stringException)

                    JsonEventSender.sendEvent(
                        jsonObject,
                        SocketIOManager,
                        "SPMOB42"
                    )
                }

                is ShuftiResult.Loading -> {
                }
            }

        }

        viewModel.getFlutterSdkLatestVersion()
    }

    private fun checkLatestSdkUpdates(data: VerificationData) {
        // The banner is built only for trial requests whose settings contain
        // SDK_SHOW_UPDATE_FEATURE. A missing request, flag or settings list counts as false, and
        // the whole block is skipped.
        var isTrail = data.data?.request?.isTrail ?: false
        val isUpdate = data.data?.settings?.contains("SDK_SHOW_UPDATE_FEATURE") ?: false

        if (isTrail && isUpdate) {
            // An empty listener makes the update overlay consume taps, so views underneath it do
            // not receive them.
            binding.clSdkUpdate.setOnClickListener { }

            val appColors = AppColors

            binding.sdkUpdateCardView.setCardBackgroundColor(appColors.themeColor)

            // In dark mode the light theme color fills both the overlay background and the card
            // stroke. In light mode only the background changes, to the body color, and the stroke
            // keeps its layout value.
            if (DataClass.isDarkModeEnabled) {
                binding.clSdkUpdate.setBackgroundColor(appColors.themeLightColor)

                binding.sdkUpdateCardView.setStrokeColor(appColors.themeLightColor)
            } else {
                binding.clSdkUpdate.setBackgroundColor(appColors.bodyBackGroundColor)
            }

            binding.tvSdkCheckTitle.text = SPUtils.fetchPhraseAgainstID(viewModel.phrases,"7401")

            val title =  SPUtils.fetchPhraseAgainstID(viewModel.phrases,"7402")

            val privacyPolicy = SPUtils.fetchPhraseAgainstID(viewModel.phrases,"7403")

            val privacyPolicyUrl = "https://vendor.example/privacy-policy"

            // Both spans cover the whole privacy text, from 0 to length. Tapping any part of it
            // opens the policy address with an ACTION_VIEW intent, which the device resolves to a
            // browser.
            val spannableText = SpannableString(privacyPolicy).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            this@ShuftiProMainActivity.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
                            )
                        }
                    }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }

            // TextUtils.concat keeps the spans of spannableText, so only the privacy part is bold
            // and tappable. The plain title comes first, followed by one space.
            val finalText = TextUtils.concat("$title ", spannableText)

            binding.tvSdkCheckSubtitle.apply {
                // A TextView needs LinkMovementMethod for a ClickableSpan to receive taps. Without
                // it the privacy text would show but do nothing when pressed.
                movementMethod = LinkMovementMethod.getInstance()

                text = finalText
            }

            // Debounced to one accepted tap per 1000 ms. Dismissing only clears
            // sdkUpdateAvailable, and the layout's binding to that flag decides what disappears.
            binding.ivDismissSdkDialog.setDebouncedClickListener(1000) {
                viewModel.sdkUpdateAvailable.value = false
            }

            // Exactly one version check runs. A Flutter version wins over a React version, and
            // with neither set the native Android version is checked.
            if (DataClass.configObject.flutterVersion != null) {
                checkFlutterLatestSdkVersion()
            } else {
                if (DataClass.configObject.reactVersion != null) {
                    checkReactLatestSdkVersion()
                } else {
                    checkAndroidLatestSdkVersion()
                }
            }


        }

        viewModel.sdkUpdateAvailable.observe(this@ShuftiProMainActivity) { }
    }

    private fun checkMerchantLogo(data: Data) {

        // The elvis branch below runs whenever any link of this chain gives null: no allowedTheme,
        // an unusable theme object, no logo or no image. A completed or failed render ends in
        // Unit, which does not trigger it.
        data.allowedTheme?.let { allowedTheme ->
            SPUtils.checkAllowedThemeObject(allowedTheme)?.let { allowedTheme ->

                allowedTheme.logo?.let {
                    it.logoImg?.let { base64Image ->

                        try {

                            // SVG logos are rendered in web views, other images are decoded to bitmaps
                            if (base64Image.split(",")[0].contains("svg")) {
                                // The visibility switch waits 300 ms on the main thread, while
                                // both SVG renders below start at once. Both the normal and the
                                // white-label footer web views get the same SVG data.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    delay(300)
                                    binding.footer.brandLogo.visibility = View.GONE
                                    binding.footer.webViewBrandLogo.visibility = View.VISIBLE
                                }

                                SPUtils.renderSvgInWebView(
                                    svgData = base64Image,
                                    webView = binding.footer.webViewBrandLogo
                                )

                                SPUtils.renderSvgInCenterOfWebView(
                                    svgData = base64Image,
                                    webView = binding.footer.webViewBrandLogoWhiteLable
                                )
                            } else {
                                // For raster images the bitmap view is shown and the SVG web view
                                // hidden, after the same 300 ms delay used in the SVG branch.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    delay(300)
                                    binding.footer.brandLogo.visibility = View.VISIBLE
                                    binding.footer.webViewBrandLogo.visibility = View.GONE
                                }

                                // base64ToBitmap may return null, in which case neither footer
                                // image view is given a bitmap. Otherwise the normal and the
                                // white-label footer get the same bitmap.
                                val bitmap = SPUtils.base64ToBitmap(base64Image)

                                bitmap?.let {

                                    SPUtils.brandFooterBitmap(
                                        binding.footer.brandLogo,
                                        it
                                    )
                                    SPUtils.brandFooterBitmap(
                                        binding.footer.brandLogoWhiteLabel,
                                        it
                                    )

                                }
                            }
                            // Reached only when no exception was thrown while rendering.
                            viewModel.merchantLogoLoaded.value = true
                        } catch (e: Exception) {

                            // The failure is reported twice, to the crash reporter through SPUtils
                            // and to ExceptionLogger under TAG, before the flag is cleared.
                            SPUtils.sendExceptionToSentry(e)
                            ExceptionLogger.logException(e, SPUtils, TAG)
                            viewModel.merchantLogoLoaded.value = false
                        }

                    }
                }
            }
        } ?: run {
            viewModel.merchantLogoLoaded.value = false
        }
    }

    private fun checkPermissionAndProceed() {
        // Entry point from onCreate and, through checkResumeApiCalling, for the VERIFICATION_DATA
        // and ENCRYPTED_KEY retries. It sends a fingerprint log on each call. When a permission is
        // missing, the flow continues in onRequestPermissionsResult after the user answers the
        // system prompt.
        SPUtils.sendDeviceFingerPrintLog(this)
        // Check if all permissions are granted
        if (!hasPermissions(this, requiredPermissions)) {
            // Request permissions if not already granted
            ActivityCompat.requestPermissions(this, requiredPermissions, 123)
        } else {
            // The normal mode goes on to the encrypted-id lookup. Local face verification fetches
            // its data directly, and only when a connection check passes.
            if (!DataClass.enableLocalFaceVerification) {
                processToEncryptedFlow()
            }else {
                if (SPUtils.checkInternetConnection(this)){
                    viewModel.localFetchData(this, lifecycleScope)
                }else{
                    // Queued so that the retry button of the no-internet dialog replays this path
                    // through checkResumeApiCalling. The ENCRYPTED_KEY type sends that replay back
                    // into checkPermissionAndProceed.
                    val exceptionObj = ExceptionModel(true, "ENCRYPTED_KEY")
                    viewModel.exceptionModel = exceptionObj
                    viewModel.requestQueue.add(viewModel.exceptionModel)
                    handleNOInternetCase()
                }
            }
        }
    }
    //React Version Checker
    private fun checkReactLatestSdkVersion() {
        // The React check reads a top-level "version", as the Android one does, and compares it
        // with the configured React version as plain strings. Parse failures are swallowed. Errors
        // are logged as SPMOB42 through sendStatusLog instead of JsonEventSender.
        viewModel.reactSdkVersionLive.observe(this) {
            when (it) {
                is ShuftiResult.Loading -> {

                }

                is ShuftiResult.Success -> {
                    try {
                        val data = it.data
                        if (data.has("version")) {
                            val reactSdkVersionInManifest =
                                data.get("version").asString.toString()
                            if (DataClass.configObject.reactVersion != null) {
                                if (reactSdkVersionInManifest != DataClass.configObject.reactVersion) {

                                    SPUtils.printLog(
                                        TAG,
                                        "React New SDK Version Available"
                                    )
                                    viewModel.sdkUpdateAvailable.value = true
                                }
                            }
                        }
                    } catch (ex: Exception) {
                    }
                }

                is ShuftiResult.Error -> {
                    val data =   it.exception
                    SocketIOManager.sendStatusLog(
                        "SPMOB42",
                        JSONObject(ExceptionSerializer.serializeException(data)).toString()
                    )
                }
            }
        }

        // Fired after the observer is attached, so the result is always delivered to it.
        viewModel.getReactSdkLatestVersion()
    }
    //Setup request country
    private fun checkRequestCountry(it: Data) {
        // Runs only when the request names a country. The allowedCountries lookup ignores case, so
        // a request country of "ae" matches an entry with iso "AE".
        it.request?.country?.let { country ->
            val allowedCountry: AllowedCountries? =
                it.allowedCountries.find { it.iso.equals(country, true) }
            // When the country is not in allowedCountries, allowedCountry is null and toString() yields the
            // text "null" as the phrase id.
            val pharseid = allowedCountry?.nationalityPhraseId.toString()
            viewModel.nationalityText =
                SPUtils.fetchPhraseAgainstID(
                    viewModel.phrases,
                    pharseid
                )
            // selectedCountry keeps the request's own spelling, not the iso value from the matched
            // allowedCountries entry.
            viewModel.selectedCountry = country
            viewModel.countryName = SPUtils.fetchPhraseAgainstID(viewModel.phrases, allowedCountry?.phraseId.toString())
        }
    }
    //Resume API Calling
    private fun checkResumeApiCalling(it: ExceptionModel?) {
        // Replays the failed call named by the queued type. It does so only when the model has
        // status true and skipResumeApiCall is off. For example, type SERVICE_STATUS shows the
        // quality-check loader and requests the service status again. Unknown types,
        // VERIFICATION_STATUS among them, fall to the else branch.
        if (it != null && it.status && !viewModel.skipResumeApiCall) {
            when (it.type) {
                "VERIFICATION_DATA" -> {
                    checkPermissionAndProceed()
                }

                "SERVICE_STATUS" -> {
                    viewModel.loadingMessageLive.value =
                        "SHOW_CHECKING_QUALITY"
                    viewModel.getServiceStatusApi()
                }

                "ENCRYPTED_KEY" -> {
                    checkPermissionAndProceed()
                }

                "OCR_FETCH" -> {
                    // OCR polling restarts with the current service as both the retry service and
                    // the polled service, with source "user". The !! means currentService must be
                    // non-null when an OCR_FETCH failure is replayed.
                    viewModel.startOcrPoling(
                        viewModel.requestId,
                        JSONObject().also {
                            it.put("current_retry_service", viewModel.currentService.value)
                            it.put(
                                "source",
                                "user"
                            )
                        }, viewModel.currentService.value!!
                    )
                }

                "FINAL_REQUEST_STATUS" -> viewModel.getFinalResult(
                    viewModel.authHeader,
                    DataClass.reference

                )

                "UPLOAD_PROOF" -> viewModel.pendingAction.postValue("UPLOAD_PROOF")


                else -> {
                    // Unmatched types only re-check the final status, and only when every service
                    // is finished and no verification request is already running.
                    if (viewModel.hasFinishedAllServices()) {

                        if (!viewModel.isVerificationInProgress) {
                            viewModel.loadingMessageLive.postValue("SHOW_VERIFICATION_LOADING")
                            viewModel.getVerificationStatusApi()

                        }
                    }
                }
            }
            // Clear the handled exception after a short delay
            lifecycleScope.launch {
                // The reset waits 500 ms, so a second replay within that window still sees the old
                // model. Afterwards exceptionModel holds a default ExceptionModel.
                delay(500L)
                viewModel.exceptionModel = ExceptionModel()
            }

            // Returning here keeps the fallback status check below from running a second time
            // after a replay.
            return
        }
        // Reached when there is no model, its status is false or skipResumeApiCall is set. The
        // flow still asks for the verification status once all services are done.
        if (viewModel.hasFinishedAllServices()) {

            if (!viewModel.isVerificationInProgress) {
                viewModel.loadingMessageLive.postValue("SHOW_VERIFICATION_LOADING")
                viewModel.getVerificationStatusApi()

            }
        }
    }

    private fun checkSDK181Customization() {
        // With the customisation flag on, a view whose supported types are exactly ["passport"]
        // gets phrase ids 7466 and 16. Any other list, such as ["passport","id_card"], or a
        // missing view gets 1215 and 12. Document and document_two are decided independently.
        if (DataClass.isSdkCustomisation181Enable) {
            val supportedTypes = viewModel.pendingSteps.documentView?.supportedTypes
            val supportedTypes2 = viewModel.pendingSteps.documentTwoView?.supportedTypes
            if (supportedTypes?.size == 1 && supportedTypes[0] == "passport") {
                DataClass.documentPhraseId = "7466"
                DataClass.documentDeclinePhraseId = "16"
            } else {
                DataClass.documentPhraseId = "1215"
                DataClass.documentDeclinePhraseId = "12"
            }
            if (supportedTypes2?.size == 1 && supportedTypes2[0] == "passport") {
                DataClass.documentTwoPhraseId = "7466"
                DataClass.documentTwoDeclinePhraseId = "16"
            } else {
                DataClass.documentTwoPhraseId = "1215"
                DataClass.documentTwoDeclinePhraseId = "12"

            }
        }
    }
    //Service Status Setup
    private fun checkServiceStatus(it: Data, isQuestionarePreExist: Boolean) {
        // The request order is lowercased and null entries are dropped. For example, ["Face",
        // null, "Document"] becomes ["face","document"] before it is merged into
        // defaultServiceOrder by sortArrayWithPrecedence.
        it.request?.servicesOrder?.let {
            val lowercasedArray: MutableList<String> = mutableListOf()

            for (item in it) {
                item?.let { unwrappedItem ->
                    lowercasedArray.add(unwrappedItem.lowercase())
                }
            }
            SPUtils.printLog(TAG, "viewModel.defaultServiceOrder ${viewModel.defaultServiceOrder}")
            SPUtils.printLog(TAG, "service order $lowercasedArray")
            viewModel.defaultServiceOrder = SPUtils.sortArrayWithPrecedence(
                viewModel.defaultServiceOrder,
                lowercasedArray
            )

            // The persistent order is rebuilt from the request order, a pre-KYC questionnaire put
            // back first, only when isPersistentFlow is set; otherwise it keeps its last contents.
            if (viewModel.isPersistentFlow) {
                viewModel.persistentServiceOrder.clear()
                // For example, ["document","address","ekyc","face"] becomes
                // ["face","document","address","ekyc_view"].
                val sortedOrder = sortServiceOrder(lowercasedArray)
                viewModel.persistentServiceOrder.clear()
                viewModel.persistentServiceOrder.addAll(sortedOrder)
                // The questionnaire is inserted again because the clear above removed the copy
                // that setVerificationData placed at index 0.
                if (isQuestionarePreExist) viewModel.persistentServiceOrder.add(0, "questionnaire")
                SPUtils.printLog(TAG, "sortedArrayPersistant ${viewModel.persistentServiceOrder}")

            }

            SPUtils.printLog(TAG, "sortedArray ${viewModel.defaultServiceOrder}")

        }

    }

    private fun checkSupportedTypeLiveData() {
        // true always re-picks the document type from the supported list. false re-picks it only
        // when the current documentType is missing from that list. In both cases any entry
        // containing "id_card" selects plain "id_card"; otherwise the first entry is used. So
        // ["passport","driving_license"] gives passport.
        viewModel.supportedTypeLiveData.observe(this) {
            if (it) {
                if (SPUtils.getSupportedTypes(
                        this,
                        viewModel.selectedCountry,
                        viewModel.pendingSteps,
                        viewModel.currentService.value!!
                    )
                        ?.let { list ->
                            if (list.isNotEmpty()) {
                                // A list with one entry marks the flow as single-document-type.
                                // Two or more entries clear that flag.
                                viewModel.isSingleDocumentType = list.size == 1
                                val nonContainingIndices =
                                    list.indexOfFirst { str ->
                                        str.contains("id_card")
                                    }
                                if (nonContainingIndices == -1) {
                                    viewModel.documentType = list[0]
                                    viewModel.selectedDocumentTypeText =
                                        SPUtils.getTranslationFromText(
                                            list[0],
                                            viewModel.phrases
                                        )
                                } else {
                                    viewModel.documentType = "id_card"

                                    viewModel.selectedDocumentTypeText =
                                        SPUtils.getTranslationFromText(
                                            "id_card",
                                            viewModel.phrases
                                        )

                                }
                            }
                            // Returning Unit makes the == null test true only when
                            // getSupportedTypes itself returns null. An empty list therefore
                            // leaves every field unchanged, while a null list clears
                            // isSingleDocumentType.
                            Unit
                        } == null
                ) {
                    viewModel.isSingleDocumentType = false
                }

            } else {
                if (SPUtils.getSupportedTypes(
                        this,
                        viewModel.selectedCountry,
                        viewModel.pendingSteps,
                        viewModel.currentService.value!!
                    )
                        ?.let { list ->
                            if (list.isNotEmpty()) {
                                viewModel.isSingleDocumentType = list.size == 1
                                if (!list.contains(viewModel.documentType)) {
                                    val nonContainingIndices =
                                        list.indexOfFirst { str ->
                                            str.contains("id_card")
                                        }
                                    if (nonContainingIndices == -1) {
                                        viewModel.documentType = list[0]
                                        viewModel.selectedDocumentTypeText =
                                            SPUtils.getTranslationFromText(
                                                list[0],
                                                viewModel.phrases
                                            )
                                    } else {
                                        viewModel.documentType = "id_card"

                                        viewModel.selectedDocumentTypeText =
                                            SPUtils.getTranslationFromText(
                                                "id_card",
                                                viewModel.phrases
                                            )

                                    }
                                }
                            }
                            Unit
                        } == null
                ) {
                    viewModel.isSingleDocumentType = false
                }

            }


        }
    }

    private fun consentStatusApiResponseObserver() {
        // A successful consent call is only logged as SPMOB69. A failed one still asks for the
        // verification status, logs the failure, and ends the session with the cancellation map
        // when exitOnConsentError is true. Exceptions thrown in that branch are swallowed.
        viewModel.consentStatusLive.observe(this) {
            SPUtils.printLog(TAG, "ConsentStatus Api $it")

            when (it) {
                is ShuftiResult.Loading -> {

                }

                is ShuftiResult.Success -> {
                    val json = Gson().toJson(it.data)
                    SocketIOManager.sendStatusLog("SPMOB69", JSONObject(json).toString())
                    it.data.message
                }

                is ShuftiResult.Error -> {
                    try {
                        viewModel.getVerificationStatusApi()
                        val json = Gson().toJson(it.exception)
                        SocketIOManager.sendStatusLog("SPMOB69", JSONObject(json).toString())
                        if (viewModel.exitOnConsentError.value == true) {
                            viewModel.finishVerification(returnExitHashMap())
                        }
                    } catch (ex: Exception) {

                    }

                }
            }
        }

    }

    private fun currentServiceObserver() {
        // Last service value seen by the observer; a new service refreshes the back-side proofs
        val onService = CurrentServiceObserver(kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = "" }, this)
        viewModel.currentService.observe(this) { service -> onService(service) }


        // Every destination reached is logged to both logs and remembered in currentDestinationID.
        // The listener stays on the controller for the activity's lifetime.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            printLog(TAG, "currentDestination ${destination.label}")
            logWebViewEvent(TAG, "currentDestination ${destination.label}")
            currentDestinationID = destination.id
        }
    }

    private fun deviceInfo() {
        // Runs in lifecycleScope, so the checks stop if the activity is destroyed. Root detection
        // runs on the IO dispatcher. The emulator checks write their keys into result, which is
        // read further down.
        lifecycleScope.launch {
            val result = JSONObject()

            EmulatorDetector.runChecks(lifecycleScope, result)
            val (isRootDetected, _) = withContext(Dispatchers.IO) { RootChecker.isRooted() }

            DataClass.isRooted = isRootDetected

            // Collect installed packages that appear in the known threat app list
            val context: Context = this@ShuftiProMainActivity
            val packageManager = context.packageManager
            val threatAppPackageNAme = ArrayList<String>()
            var isThreatAppPackageExist = false
            // filterIsInstance skips any non-String entry in the package list. Each name that
            // getApplicationInfo resolves is treated as installed and collected. A
            // NameNotFoundException means it is absent and is only logged.
            for (packageName in RootPackageList.rootPackages.filterIsInstance<String>()) {
                try {
                    packageManager.getApplicationInfo(packageName, 0)
                    threatAppPackageNAme.add(packageName)
                    isThreatAppPackageExist = true
                } catch (e: PackageManager.NameNotFoundException) {
                    printLog("SecurityChecker", "exeption " + e.message)
                }
            }

            result.put("is_rooted", isRootDetected)
            val rootReasonResult = withContext(Dispatchers.IO) { RootChecker.isRooted() }
            result.put("root_reason", rootReasonResult.second)
            result.put("is_threat_app_package_exist", isThreatAppPackageExist)
            result.put("threat_app_package_name", threatAppPackageNAme)
            result.put("display_detail", DisplayInfoCollector.collectDisplayInfo(this@ShuftiProMainActivity))
            val deviceDetail = JSONObject()
            val deviceInfos = JSONObject()
            deviceInfos.put("isRooted",isRootDetected)
            val checkRootMethod = withContext(Dispatchers.IO){ RootChecker.isRooted() }
            deviceInfos.put("isRootedReason",checkRootMethod.second)
            // The emulator keys are copied only if the emulator checks put them into result;
            // otherwise device_info carries the root fields alone.
            if (result.has("is_emulator")) {
                deviceInfos.put("isEmulator",result.getBoolean("is_emulator"))
            }
            if (result.has("emulator_reason")) {
                deviceInfos.put("isEmulatorReason",result.getString("emulator_reason"))
            }

            deviceDetail.put("device_info", deviceInfos)

            val stringJson = deviceDetail.toString()
            printLog(TAG,result.toString())
            printLog(TAG,stringJson)

            // Two payloads are sent: the full result as SPMOB76 and the smaller device_info
            // wrapper as SPMOB87.
            SocketIOManager.sendStatusLog("SPMOB76",result.toString())
            SocketIOManager.sendStatusLog("SPMOB87",stringJson)
            delay(500)
            // DataClass.isEmulator is updated only after a 500 ms delay, and only when the
            // emulator checks produced an is_emulator value. Until then it keeps its previous
            // value.
            if (result.has("is_emulator")) {
                DataClass.isEmulator = result.getBoolean("is_emulator")
            }
        }

    }
    private fun edgeToEdgeConfiguration() {
        // After enableEdgeToEdge the content draws behind the system bars. The listener pads the
        // root by the status bar height at the top and the navigation bar height at the bottom,
        // with no side padding, and returns the insets unconsumed so child views still receive
        // them.
        enableEdgeToEdge()

        // Set up listener for insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

            // Apply padding to avoid overlapping content
            view.setPadding(0, systemBarsInsets.top, 0, navigationBarsInsets.bottom)
            insets
        }
    }
    private fun encryptedIdObserver(){
        // Handles the result of every encrypted-id source in processToEncryptedFlow. A finished
        // background check jumps straight to the result screen. Otherwise, outside the
        // risk-assessment flow, the socket is set up and getDataApi loads the verification data. A
        // risk-assessment session opens its screen instead when a URL is present.
        viewModel.encryptedIdLive.observe(this) { result: ShuftiResult<EncryptedID> ->
            printLog(TAG, "EncryptedID Api " + result)

            if (result is ShuftiResult.Success) {
                if (checkBackgroundChecks(result.data)) {///check Background Checks
                    viewModel.apply {
                        result.data.declinedReason?.let {
                            bgChecksDeclineReason.postValue(it.toString())
                        }
                        statusLive.postValue(
                            when {
                                // For example, a declined event gives "request.bg_checks". An
                                // accepted one gives "verification.accepted", unless the request
                                // has showResults "0", which turns either event into
                                // "request.pending".
                                verificationPayload.data?.request?.showResults == "0" -> "request.pending"
                                result.data.event == "verification.accepted" -> "verification.accepted"
                                else -> "request.bg_checks"
                            }
                        )
                        // setValue rather than postValue, so nextScreenObserver receives
                        // FRAG_RESULT on the main thread as part of this same callback.
                        fragmentLive.setValue("FRAG_RESULT")
                    }
                    return@observe
                }
                if(!DataClass.isRiskAssessmentService) {
                    viewModel.apply {
                        requestId = SPUtils.extractEncryptedID(result.data)
                        val jsonObject = JSONObject(Gson().toJson(result.data))
                        JsonEventSender.sendEvent(jsonObject, SocketIOManager, "SPMOB42")
                        // The encrypted id and scope are assigned before connectSocket, so the
                        // connection uses this request's id and the view model's scope. The
                        // response listener is attached right after the connect call.
                        SocketIOManager.encryptedID = requestId
                        SocketIOManager.lifecycleCoroutineScope = viewModelScope
                        SocketIOManager.connectSocket()
                        SocketIOManager.verificationResponseListener = ConnectAndEmitFirstLogCallback(this)
                        printMaskLog(TAG,requestId)
                        printMaskLog(TAG, authHeader)
                    }
                    getDataApi()
                }else{
                    if(result.data.verificationUrl!=null) {
                        DataClass.riskAssessmentVerificationUrl = result.data.verificationUrl!!
                        viewModel.fragmentLive.setValue("FRAG_RISK_ASSESSMENT")
                    }
                }
            }else if (result is ShuftiResult.Loading) {
                // Dark mode uses a fixed dark color with light icons for both bars. Otherwise the
                // configured background color is used, with dark icons unless shuftiproLightIcon
                // asks for light ones.
                if (DataClass.isDarkModeEnabled) {
                    setSystemBarIconsDark(false, window)
                    setStatusBarColor(Color.parseColor("#1F2428"), window, binding.spActivityMainConstraintLayout)
                    setNavBarColor(Color.parseColor("#1F2428"), window, binding.spActivityMainConstraintLayout)
                } else {
                    val isLightIcons = DataClass.configObject.shuftiproLightIcon
                    setSystemBarIconsDark(!isLightIcons, window)

                    setStatusBarColor(AppColors.backGroundColor, window, binding.spActivityMainConstraintLayout)
                    setNavBarColor(AppColors.backGroundColor,  window, binding.spActivityMainConstraintLayout)
                }

                // The please-wait loader is shown while the encrypted-id request is in flight.
                viewModel.loadingMessageLive.postValue("SHOW_PLEASE_WAIT_LOADING")
                viewModel.setLoaderVisible(true)
            }
            else {
                if (result is ShuftiResult.Error) {
                    val exception = result.exception
                    // The failure is queued as ENCRYPTED_KEY before the session ends. The host
                    // receives the exception message, parsed by jsonToHashMap, as the finishing
                    // event map.
                    viewModel.apply {  exceptionModel = ExceptionModel(true,"ENCRYPTED_KEY")
                        requestQueue.add(  exceptionModel)
                        val jsonObject = JSONObject(ExceptionSerializer.serializeException(exception))
                        JsonEventSender.sendEvent(jsonObject, SocketIOManager, "SPMOB42")
                        val errorMsgDetail = SPUtils.jsonToHashMap(exception.message.toString())
                        finishVerification(errorMsgDetail)
                    }
                }

            }
        }
    }

    private fun fecthOcrApiResponseObserver(){
        viewModel.ocrResultLive.observe(this@ShuftiProMainActivity){result ->
            SPUtils.printLog(TAG,"FetchOCR Api "+result)
            when(result){
                is ShuftiResult.Loading<*> -> {
                    // Shows the OCR loading message and the loader while an OCR fetch is in
                    // flight.
                    viewModel.loadingMessageLive.postValue("SHOW_OCR_LOADING")
                    viewModel.setLoaderVisible(true)
                }

                is ShuftiResult.Success<ServiceOCRData> -> {
                    // While skipOcrResult is set, successful OCR responses are ignored.
                    if(!viewModel.skipOcrResult){
                        // A response whose data is null does not open the OCR screen; it asks to
                        // retry the current retry service instead. The fallback after the polling
                        // time (emptyData) opens the screen from startOcrPoling itself.
                        if(result.data.data!=null){
                            viewModel.fragmentLive.value = "FRAG_OCR"
                        }
                        else if(result.data.emptyData != true){
                            viewModel.startOcrPoling(viewModel.requestId,JSONObject().apply {
                                put("current_retry_service", viewModel.currentService.value)
                                put("source", "user")
                            }, viewModel.currentService.value!!)
                        }
                    }
                }
                is ShuftiResult.Error -> {
                    // Queued as OCR_FETCH, so the no-internet retry restarts OCR polling for the
                    // current service. The failure is logged as SPMOB51 and the loader is hidden.
                    viewModel.exceptionModel = ExceptionModel(true ,"OCR_FETCH")
                    viewModel.requestQueue.add(viewModel.exceptionModel)
                    JsonEventSender.sendEvent(JSONObject(ExceptionSerializer.serializeException(result.exception)), SocketIOManager, "SPMOB51")
                    viewModel.setLoaderVisible(false)
                    SPUtils.printLog(TAG,result.exception.message.toString())
                }
            }
        }
    }

    private fun finalVerificationResultApiResponseObserver(){
        viewModel.finalResultLive.observe(this){result->
            SPUtils.printLog(TAG,result.toString())
            when(result){
                is ShuftiResult.Loading<*> -> {
                    // A session whose only step is ekyc_view shows the please-wait message. Any
                    // other session shows the verification message while the final result loads.
                    if(viewModel.retryServiceList.size == 1 && viewModel.retryServiceList[0] == "ekyc_view"){
                        viewModel.loadingMessageLive.postValue("SHOW_PLEASE_WAIT_LOADING")
                    }else{
                        viewModel.loadingMessageLive.postValue("SHOW_VERIFICATION_LOADING")
                    }
                    viewModel.setLoaderVisible(true)
                }
                is ShuftiResult.Success<JsonObject> -> {
                    SocketIOManager.sendStatusLog("SPMOB71",result.data.toString())
                    SPUtils.printLog(TAG,result.data.toString())
                    lifecycleScope.launch {
                        // The result is handled in a coroutine on lifecycleScope, so
                        // FinalVerificationResultHandler runs only while the activity exists.
                        FinalVerificationResultHandler(this@ShuftiProMainActivity, result).run()
                    }
                }
                is ShuftiResult.Error -> {
                    JsonEventSender.sendEvent(JSONObject(ExceptionSerializer.serializeException(result.exception)), SocketIOManager, "SPMOB71")
                    // Queued as FINAL_REQUEST_STATUS, so a replay asks for the final result again
                    // with the same auth header and reference.
                    viewModel.exceptionModel = ExceptionModel(true ,"FINAL_REQUEST_STATUS")
                    viewModel.requestQueue.add(viewModel.exceptionModel)
                }

                else -> {}
            }
        }
    }

    private fun getDataApi(){
        // Both a usable network and a working internet connection are required. fetchData runs on
        // the IO dispatcher in the view model's scope, not the activity's.
        if (SPUtils.isNetworkAvailable(this) && SPUtils.doesNetworkHasInternet()) {
            viewModel.setLoaderVisible(true)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.fetchData()
            }
        } else {
            // The retry callback dismisses this dialog and calls getDataApi again, so the check
            // repeats until the connection works. The second callback raises the exit dialog.
            dialog = SPUtils.showNoInternetDialog(viewModel.phrases,this, {
                dialog.dismiss()
                getDataApi()
            }, {
                viewModel.showExitDialog.value = true
            })
        }
    }

    private fun getEncryptedKeyApi(){
        // The key request runs on the IO dispatcher. Its loading, success and error results arrive
        // through encryptedIdLive.
        if(SPUtils.checkInternetConnection(this)){
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.fetchEncryptedIDApi()
            }
        }else{
            // Without a connection the request is queued as ENCRYPTED_KEY, so the retry button
            // goes back through checkPermissionAndProceed.
            viewModel.exceptionModel = ExceptionModel(true ,"ENCRYPTED_KEY")
            viewModel.requestQueue.add(viewModel.exceptionModel)
            handleNOInternetCase()
        }
    }

    fun handleNOInternetCase() {
        // Any dialog already showing is dismissed first, so only one no-internet dialog is on
        // screen. The retry callback checks the connection again and reshows the same dialog while
        // it is still missing.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
        dialog = SPUtils.showNoInternetDialog(viewModel.phrases, this,
            {
                if(DataClass.enableLocalFaceVerification){
                    if (SPUtils.checkInternetConnection(this)) {
                        dialog.dismiss()
                        // peek reads the oldest queued failure without removing it. clear then
                        // drops every entry, so only that oldest failure is replayed.
                        val storedValue = viewModel.requestQueue.peek()
                        if (storedValue != null) {
                            SPUtils.printLog(TAG, "exception type " + storedValue)
                            checkResumeApiCalling(storedValue)
                            viewModel.requestQueue.clear()
                        }
                        viewModel.showNoInternetDialog.postValue(false)
                    }else{
                        if(dialog.isShowing){ dialog.dismiss()}
                        if(dialog.isShowing){ dialog.dismiss()}
                        dialog.show()
                    }
                }else{
                    if (SPUtils.checkInternetConnection(this)) {
                        dialog.dismiss()
                        // pendingReset restores the header and loader once the connection is back,
                        // before the queued failure is replayed.
                        if(viewModel.pendingReset){
                            viewModel.pendingReset = false
                            // In a demo app with a demo request, finished services go straight to
                            // the final result. Unfinished ones just restore the header and hide
                            // the loader.
                            if(DataClass.configObject.demoAppRequest && DataClass.demoApp){
                                if(!viewModel.hasFinishedAllServices()){
                                    SPUtils.printLog(TAG,"all services not done")
                                    viewModel.setHeaderValue()
                                    viewModel.setLoaderVisible(false)
                                }else{
                                    SPUtils.printLog(TAG,"all services done")
                                    viewModel.getFinalResult(viewModel.authHeader,DataClass.reference)
                                }
                            }else{
                                if(!viewModel.hasFinishedAllServices()){
                                    viewModel.setHeaderValue()
                                    viewModel.setLoaderVisible(false)
                                }else{
                                    viewModel.setHeaderValue()
                                    // Outside demo mode, with all services done, the loader hides
                                    // in a terminal state and stays visible otherwise, while the
                                    // result is awaited.
                                    if(viewModel.isTerminalState()){
                                        viewModel.setLoaderVisible(false)
                                    }else{
                                        viewModel.setLoaderVisible(true)
                                    }
                                }
                            }
                        }
                        val storedValue = viewModel.requestQueue.peek()
                        if (storedValue != null) {
                            SPUtils.printLog(TAG, "exception type " + storedValue)
                            checkResumeApiCalling(storedValue)
                            viewModel.requestQueue.clear()
                        }
                    } else {
                        if(dialog.isShowing){ dialog.dismiss()}
                        if(dialog.isShowing){ dialog.dismiss()}
                        dialog.show()
                    }
                }
        },{
            viewModel.showExitDialog.value = true
        })
    }

    private fun handleTestIds(){
        // Each testIdsLoading value is handed to HandleTestIdsAction on the main dispatcher. The
        // close and open icons toggle the test-id text and its close icon together.
        viewModel.testIdsLoading.observe(this@ShuftiProMainActivity) {
            lifecycleScope.launch(Dispatchers.Main) {
                HandleTestIdsAction(it, this@ShuftiProMainActivity).run()
            }
        }
        binding.ivCloseTestIds.setOnClickListener {
            binding.ivCloseTestIds.visibility = View.GONE
            binding.tvTestIds.visibility = View.GONE
        }

        binding.ivOpenTestIds.setOnClickListener {
            binding.ivCloseTestIds.visibility = View.VISIBLE
            binding.tvTestIds.visibility = View.VISIBLE
        }

        binding.tvTestIds.setOnClickListener {
            // The test-ids screen opens only when both flags are explicitly false. A null value
            // for either flag also blocks the tap.
            if(viewModel.loaderVisibleLive.value == false && viewModel.buttonEnabledLive.value == false){
                navController.navigate(R.id.testIdsFragment)
            }
        }

        viewModel.loaderVisibleLive.observe(this@ShuftiProMainActivity){
            SPUtils.printLog(TAG,"showLoader $it")
            // While the loader shows, the keyboard is hidden and test ids are disabled. When it
            // hides, they are enabled again except on the result, OCR, retry and persistent
            // screens. The button-loading observer below applies the same rule.
            if(it){
                this@ShuftiProMainActivity.hideKeyboard()
                SPUtils.setTestIdEnable(viewModel,false)
            }else{
                if(viewModel.fragmentLive.value!="FRAG_RESULT" && viewModel.fragmentLive.value!="FRAG_OCR" && viewModel.fragmentLive.value!="FRAG_RETRY" && viewModel.fragmentLive.value!="FRAG_PERSISTENT"){
                    SPUtils.setTestIdEnable(viewModel,true)
                }
            }
        }

        viewModel.buttonEnabledLive.observe(this@ShuftiProMainActivity){
            SPUtils.printLog(TAG,"continueButtonLoading $it")
            if(it){
                this@ShuftiProMainActivity.hideKeyboard()
                SPUtils.setTestIdEnable(viewModel,false)
            }else{
                if(viewModel.fragmentLive.value!="FRAG_RESULT" && viewModel.fragmentLive.value!="FRAG_OCR" && viewModel.fragmentLive.value!="FRAG_RETRY" && viewModel.fragmentLive.value!="FRAG_PERSISTENT"){
                    SPUtils.setTestIdEnable(viewModel,true)
                }
            }
        }
    }

    private fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        // Returns false at the first permission not granted. An empty array returns true.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Observes the help API response, reports it over the socket
     * and shows the matching phrase as a toast.
     * */
    private fun helpApiResponseObserver() {
        viewModel.helpFeedbackLive.observe(this@ShuftiProMainActivity) { it ->
            SPUtils.printLog(TAG, "FeedBack Api $it")
            when (it) {
                is ShuftiResult.Loading -> {
                }

                is ShuftiResult.Error -> {
                    viewModel.setLoaderVisible(false)
                    val exception = it.exception
                    val jsonPayloadString: String = ExceptionSerializer.serializeException(exception)
                    JsonEventSender.sendEvent(
                        JSONObject(jsonPayloadString), SocketIOManager, "SPMOB81"
                    )
                    val text = SPUtils.fetchPhraseAgainstID(viewModel.phrases, "1043")
                    Toast.makeText(this@ShuftiProMainActivity, text, Toast.LENGTH_SHORT).show()
                }

                is ShuftiResult.Success -> {
                    val jsonObject = JSONObject(Gson().toJson(it.data))
                    JsonEventSender.sendEvent(jsonObject, SocketIOManager, "SPMOB81")
                    val text = SPUtils.fetchPhraseAgainstID(viewModel.phrases, "1369")
                    Toast.makeText(this@ShuftiProMainActivity, text, Toast.LENGTH_SHORT).show()
                }

            }

        }
    }

    private fun init() {
        // The connection monitor must exist before registerObserver runs, because
        // monitorLiveConnectionObserver observes it through a safe call and would attach nothing
        // if it were null.
        viewModel.connectionMonitor =NetworkLiveData(this)
        binding.wvLoader.loadUrl("file:///android_asset/verify_loader.svg")
        // Transparent backgrounds and software layers on both footer web views keep the logo over
        // the footer color instead of an opaque web view surface.
        binding.footer.webViewBrandLogoWhiteLable.setBackgroundColor(0x00000000)
        binding.footer.webViewBrandLogo.setBackgroundColor(0x00000000)
        binding.footer.webViewBrandLogo.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.footer.webViewBrandLogoWhiteLable.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        SPUtils.footerBitMap(binding.footer.ivLogo)
        viewModel.setLoaderVisible(true)
        // Tapping the help icon at most once per 1000 ms raises showHelpDialog, which
        // showHelpDialogObserver turns into the help sheet.
        binding.header.ivProgressBarEight.setDebouncedClickListener(1000) {
            viewModel.showHelpDialog.value = true
        }
        // setLaunchSingleTop(false) allows the same destination to be pushed again. The enter and
        // pop-enter animations match, as do the exit and pop-exit ones.
        navOptions =
            NavOptions.Builder().setLaunchSingleTop(false).setEnterAnim(R.anim.enter_from_right)
                .setExitAnim(R.anim.exit_from_right).setPopEnterAnim(R.anim.enter_from_right)
                .setPopExitAnim(R.anim.exit_from_right).build()
    }


    /**
     * A screen counts as large when its smallest side is at least 600dp.
     * */
    private fun isLargeScreen(): Boolean {
        // Sizes are converted from pixels to dp by dividing by density. For example, 1080x2400 px
        // at density 2.625 gives about 411 dp on the short side, a phone, while 1600x2560 at
        // density 2.0 gives 800 dp, a large screen. API 30+ first subtracts the system bar and
        // display cutout insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout())
            val bound = windowMetrics.bounds
            val w = bound.width() - insets.left - insets.right
            val h = bound.height() - insets.top - insets.bottom
            val widthDp = w / resources.displayMetrics.density
            val heightDp = h / resources.displayMetrics.density
            val smallestWidth = min(widthDp, heightDp)
            return smallestWidth >= 600f
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION") windowManager.defaultDisplay.getMetrics(metrics)
            @Suppress("DEPRECATION") val widthPixels = metrics.widthPixels
            @Suppress("DEPRECATION") val heightPixels = metrics.heightPixels
            val widthDp = widthPixels / metrics.density
            val heightDp = heightPixels / metrics.density
            val smallestWidth = min(widthDp, heightDp)

            return smallestWidth >= 600f
        }
    }

    /**
     * Monitors internet connection.
     * [handleNOInternetCase] Sets proper UI components in the event of Internet loss.
     * */
    private fun monitorLiveConnectionObserver() {
        // Null values are ignored and a regained connection does nothing here; recovery waits for
        // the retry button. Setting showNoInternetDialog also makes showNoInternetDialogObserver
        // call handleNOInternetCase, which replaces the dialog just shown with a fresh one.
        viewModel.connectionMonitor?.observe(this) {
            if (it != null) {
                SPUtils.printLog(TAG, "internet available$it")
                if (!it) {
                    handleNOInternetCase()
                    viewModel.showNoInternetDialog.value = true
                }
            }
        }
    }


    /**
     * Controls which fragment is shown to user at a time
     * */
    private fun nextScreenObserver() {
        viewModel.fragmentLive.observe(this@ShuftiProMainActivity) {
            SPUtils.printLog(TAG, "NextScreen Api $it")
            SPUtils.logWebViewEvent(TAG, "NextScreen Api $it")
            // Empty keys are ignored entirely. Keys not listed below only hide the loader. Every
            // non-empty key, known or not, ends with updateCountryAndLoader.
            if (it.isNotEmpty()) {
                when (it) {
                    "FRAG_PROOF_SELECTION" -> {
                        // Both statuses are "1"/"0" strings. When neither video nor image is
                        // enabled for the service, the pair is treated as video-only (vid "1", img
                        // "0").
                        var vidStatus = SPUtils.getServiceLevelStatus(true,viewModel.pendingSteps,"${viewModel.currentService.value}",viewModel.requestObject)
                        var imgStatus = SPUtils.getServiceLevelStatus(false,viewModel.pendingSteps,"${viewModel.currentService.value}",viewModel.requestObject)
                        if(vidStatus=="0"&&imgStatus=="0")
                        {vidStatus="1"
                        imgStatus="0"}
                        val vidImgStatus= SPUtils.getServiceLevelModeStatus(viewModel.pendingSteps,"${viewModel.currentService.value}",viewModel.requestObject)
                        viewModel.isProofSelection = true
                        // The first matching branch wins. For example, vid "1", img "0" with
                        // video_only gives FRAG_VIDEO, and vid "0", img "1" gives FRAG_UPLOAD for
                        // any mode. Assigning fragmentLive here dispatches the chosen key back
                        // through this observer.
                        viewModel.fragmentLive.value = if (vidStatus == "1" && imgStatus == "0" && vidImgStatus.contains("image_only")) {
                            "FRAG_CAMERA"
                        } else if (vidStatus == "1" && imgStatus == "0" && vidImgStatus.contains("video_only")) {
                            "FRAG_VIDEO"
                        } else if (vidStatus == "1" && imgStatus == "0" && vidImgStatus.contains("any")) {
                            "FRAG_CAMERA"
                        } else if (vidStatus == "0" && imgStatus == "1" && vidImgStatus.contains("image_only")) {
                            "FRAG_UPLOAD"
                        } else if (vidStatus == "0" && imgStatus == "1" && vidImgStatus.contains("video_only")) {
                            "FRAG_UPLOAD"
                        } else if (vidStatus == "0" && imgStatus == "1" && vidImgStatus.contains("any")) {
                            "FRAG_UPLOAD"
                        } else if (vidStatus == "1" && imgStatus == "1" && vidImgStatus.contains("image_only")) {
                            "FRAG_CAMERA"
                        } else if (vidStatus == "1" && imgStatus == "1" && vidImgStatus.contains("video_only")) {
                            "FRAG_VIDEO"
                        } else if (vidStatus == "1" && imgStatus == "1" && vidImgStatus.contains("any")) {
                            "FRAG_CAMERA"
                        } else {
                            "FRAG_CAMERA"
                        }

                    }

                    "FRAG_QUESTIONNAIRE" -> navController.navigate(R.id.eDDFragment, null, navOptions)
                    "FRAG_VIDEO" -> navController.navigate(R.id.videoRecordFragment, null, navOptions)
                    "FRAG_COUNTRY" -> {
                        viewModel.setBackEnabled(true)
                        navController.navigate(R.id.countryFragment, null, navOptions)
                    }

                    "FRAG_PHONE" -> {
                        viewModel.setBackEnabled(true)
                        navController.navigate(R.id.phoneFragment, null, navOptions)
                    }

                    "FRAG_KYB" -> navController.navigate(R.id.kybFragment, null, navOptions)
                    "FRAG_PERSISTENT" -> navController.navigate(
                        R.id.persistentIDsFragment,
                        null,
                        navOptions
                    )

                    "FRAG_RISK_ASSESSMENT" -> navController.navigate(
                        R.id.riskAssessmentFragment,
                        null,
                        navOptions
                    )

                    "FRAG_EIDV" -> navController.navigate(R.id.eidvFragment, null, navOptions)
                    "FRAG_LOADER" -> {
                        viewModel.loadingMessageLive.postValue("SHOW_VERIFICATION_LOADING")
                        viewModel.setLoaderVisible(true)
                    }

                    "FRAG_RESULT" -> {
                        // With the result screen skipped, onClickProceed finishes the session or
                        // fetches the final result at once.
                        if (DataClass.isSkipResultScreen){
                            onClickProceed()
                        }else{
                        viewModel.loaderVisibleLive.value = false
                        navController.navigate(R.id.resultFragment, null, navOptions)
                        lifecycleScope.launch { NextScreenTestIdDisable(this@ShuftiProMainActivity).run() }
                        }
                    }

                    "FRAG_RETRY" -> {
                        // The retry key opens loaderFragment with the loader hidden and back
                        // navigation enabled.
                        viewModel.loaderVisibleLive.value = false
                        viewModel.setLoaderVisible(false)
                        viewModel.setBackEnabled(true)
                        navController.navigate(R.id.loaderFragment, null, navOptions)
                        lifecycleScope.launch { NextScreenTestIdDisable(this@ShuftiProMainActivity).run() }
                    }

                    "FRAG_REQUIREMENT" -> navController.navigate(
                        R.id.requirementFragment,
                        null,
                        navOptions
                    )

                    "FRAG_OCR" -> {
                        val service=viewModel.currentService.value
                        // Services without their own OCR flag always show the OCR form
                        val checkShowOCR =  if(service!=null)
                            when(service){
                                "document"->{ SPUtils.checkIsObject(viewModel.pendingSteps)?.documentView?.showOcrForm=="1"}
                                "document_two"->{ SPUtils.checkIsObject(viewModel.pendingSteps)?.documentTwoView?.showOcrForm=="1"}
                                "address"->{ SPUtils.checkIsObject(viewModel.pendingSteps)?.addressView?.showOcrForm=="1"}
                                "background_checks", "aml_for_businesses" ->{true}
                                else->{false}
                            }
                        else{
                            false
                        }
                        // When the service does not need an OCR form, the flow moves to the next
                        // service without showing the OCR screen.
                        if (checkShowOCR) {
                            navController.navigate(R.id.OcrFragment, null, navOptions)
                            lifecycleScope.launch { NextScreenConsentDismiss(this@ShuftiProMainActivity).run() }
                        } else {
                            viewModel.nextScreenService(
                                false,
                                false
                            )
                        }

                    }

                    "FRAG_CAMERA" -> {
                        // The test-id handling for the camera is launched before the camera
                        // destination is navigated to.
                        lifecycleScope.launch { NextScreenTestIdEnableA(this@ShuftiProMainActivity).run() }
                        navController.navigate(R.id.autoCaptureFragment, null, navOptions)
                    }

                    "FRAG_UPLOAD" -> {
                        viewModel.setBackEnabled(true)
                        lifecycleScope.launch { NextScreenTestIdEnableB(this@ShuftiProMainActivity).run() }
                        navController.navigate(R.id.uploadFragment, null, navOptions)
                    }

                    "FRAG_SUPPORTED_TYPES" -> {
                        viewModel.setBackEnabled(true)
                        navController.navigate(R.id.supportedTypeFragment, null, navOptions)
                    }

                    else -> {
                        viewModel.setLoaderVisible(false)

                    }
                }

                lifecycleScope.launch { updateCountryAndLoader(this@ShuftiProMainActivity, it) }
            }
        }
    }


    private fun onClickProceed() {
        // showResults "0" ends with request.received. A single web SDK session finishes with an
        // empty map. With a cached encrypted id the event is the verification result status, and a
        // null status leaves the key out because JSONObject.put with null removes the mapping.
        // Otherwise the final result is fetched.
        val verificationData = viewModel.verificationPayload.data
        val showResults = verificationData?.request?.showResults
        if (showResults == "0") {
            processShowResultZero()
        } else {
            if (DataClass.isSingleWebSdk) {
                val eventData: HashMap<String, Any> = HashMap()
                viewModel.finishVerification(eventData)
            } else {
                if (DataClass.encrypted_id.isNotEmpty()) {
                    // Build the event data from the status of the verification result
                    val eventData: HashMap<String, Any?> = SPUtils.jsonToHashMap(
                        JSONObject().apply {
                            put("event", viewModel.verificationResultData?.status)
                        }.toString()
                    )
                    viewModel.finishVerification(eventData)

                } else {
                    viewModel.getFinalResult(viewModel.authHeader, DataClass.reference)
                }

            }
        }
    }

    private fun onConsentAccepted() {
        // The document phrase ids are chosen before the first service starts, so the screens of
        // nextScreenService can use them.
        checkSDK181Customization()
        viewModel.nextScreenService(true, false)

    }

    internal fun onConsentDeclined() {
        // Ends the session with the cancellation event map from returnExitHashMap.
        viewModel.finishVerification(returnExitHashMap())
    }


    private fun orientationConfig() {
        // The dialog is created before anything else so onConfigurationChanged can rely on it.
        // Phones are locked to portrait, while large screens keep the unspecified orientation.
        orientationDialog = Dialog(this)
        requestedOrientation =
            if (isLargeScreen()) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // An activity that starts in landscape shows the orientation dialog immediately, using the
        // phrases loaded so far.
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
        viewModel.persistentServiceStatusLive.observe(this) { result ->
            // Log the response from the API
            SPUtils.printLog(TAG, "persistentServiceStatusApiResponse:${result}")

            // Handle the loading state
            if (result is ShuftiResult.Loading) {
                // Display the verification loading screen
                viewModel.loadingMessageLive.postValue("SHOW_VERIFICATION_LOADING")
                viewModel.setLoaderVisible(true)
                return@observe
            }

            // Handle the success state
            if(result is ShuftiResult.Success){

                // Every successful response is logged as SPMOB48 before its error flag is checked.
                JsonEventSender.sendEvent(
                    JSONObject(Gson().toJson(result.data)),
                    SocketIOManager.Companion,
                    "SPMOB48"
                )

                val data = result.data

                // Check for error flag from the server
                if (data.error == false) {

                    val persistentProfiles = data?.persistentProfiles?.persistentProfiles
                    val endPersistentWaitTime = data?.endPersistentWaitTime
                    val continuePolling = data?.continuePolling

                    // When endPersistentWaitTime is null, only persistent profiles count and
                    // polling never restarts. For example, end false, no profiles and
                    // continuePolling true polls again, while continuePolling false or null does
                    // nothing further.
                    if(endPersistentWaitTime != null){
                        if (endPersistentWaitTime == true) {
                            // The wait flag is cleared before moving on, so the next service is
                            // not treated as a persistent wait.
                            viewModel.isPersistentWait = false
                            viewModel.nextScreenService(true, false)
                        } else {
                            persistentProfiles?.let {
                                viewModel.persistentProfiles = it
                                viewModel.fragmentLive.value = "FRAG_PERSISTENT"
                            } ?: run {
                                // Start polling if no persistence profiles are available
                                if (continuePolling == true) {

                                    viewModel.viewModelScope.launch {
                                        viewModel.getPersistanceServiceStatusApi()
                                    }

                                }


                            }
                        }
                    } else{
                        if(persistentProfiles != null){
                            viewModel.persistentProfiles = persistentProfiles
                            viewModel.fragmentLive.value = "FRAG_PERSISTENT"
                        }
                    }
                }
            }

            // Handle the error state
            else if (result is ShuftiResult.Error) {
                // Remove the loading screen
                viewModel.setLoaderVisible(false)

                // Record the exception and send it over the socket
                val error: Exception = result.exception
                // A failure marks the model as SERVICE_STATUS and logs it as SPMOB48 after the
                // loader is hidden.
                viewModel.exceptionModel = ExceptionModel(true, "SERVICE_STATUS")
                JsonEventSender.sendEvent(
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
        viewModel.uploadServiceLive.observe(this) { result ->
            // Log the result for debugging
            SPUtils.printLog(TAG, "UploadService Api $result")

            if(result is ShuftiResult.Loading){
                // The upload loader is shown from a coroutine on lifecycleScope.
                lifecycleScope.launch {
                    showUploadLoading(this@ShuftiProMainActivity)
                }
            }

            else if (result is ShuftiResult.Success) {
                JsonEventSender.sendEvent(
                    JSONObject(Gson().toJson(result.data)),
                    SocketIOManager.Companion,
                    "SPMOB46"
                )

                // Demo App Handling
                if (DataClass.configObject.demoAppRequest && DataClass.demoApp && viewModel.demoAppPending) {
                    // Navigate to the next screen for demo app configurations
                    viewModel.nextScreenService(false,false)
                    viewModel.demoAppPending = false
                } else {
                    viewModel.getServiceStatusApi()
                }
                // Reset the pending service result
                viewModel.pendingServiceResult = null

            }

            // Handle error state from the API call
            else if (result is ShuftiResult.Error) {
                viewModel.setLoaderVisible(false)
                val error: Exception = result.exception
                // Queued as UPLOAD_PROOF, so a replay posts the UPLOAD_PROOF pending action for
                // the current screen.
                viewModel.exceptionModel = ExceptionModel(true, "UPLOAD_PROOF")
                viewModel.requestQueue.add(viewModel.exceptionModel)
                JsonEventSender.sendEvent(
                    JSONObject(ExceptionSerializer.serializeException(error)),
                    SocketIOManager.Companion,
                    "SPMOB46"
                )
            }
        }
    }


    private fun processShowResultZero() {
        val eventData: HashMap<String, Any> = HashMap()
        // Finishes with the request.received event, the reference and the phrase 211 message,
        // without showing results.
        eventData["reference"] = DataClass.reference
        eventData["message"] = SPUtils.fetchPhraseAgainstID(viewModel.phrases, "211")
        eventData["event"] = "request.received"
        viewModel.finishVerification(eventData)
    }


    private fun processToEncryptedFlow(
    ) {
        // Three sources are tried in order: the intent's "socket_response" extra, the cached
        // DataClass.encrypted_id, then the API. Both direct sources set encryptedIdLive
        // synchronously, so encryptedIdObserver must already be registered when this runs.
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
                    viewModel.encryptedIdLive.value = ShuftiResult.Success(encryptedID)
                    // Returning keeps the cached id and the API from being used. A parse that
                    // yields null falls through to the cached id.
                    return
                }
            }
        }

        // Fallback mechanism: Use cached encrypted ID from DataClass, if available
        if (DataClass.encrypted_id.isNotEmpty()) {
            // Construct an EncryptedID object with a manually built redirection URL
            val response = EncryptedID(
                verificationUrl = "https://app.idcheck.example/verification/process/${DataClass.encrypted_id}"
            )
            // A cached id only needs its verification URL built. The observer then goes on with
            // the request id it extracts from this object.
            viewModel.encryptedIdLive.value = ShuftiResult.Success(response)
            return
        }

        // If neither intent response nor DataClass has the encrypted ID,
        // fetch it via an API call
        getEncryptedKeyApi()
    }


    /**
     * Every observer uses this activity as lifecycle owner, so updates arrive only while it is at
     * least started and stop when it is destroyed. encryptedIdObserver is registered first, the
     * one that starts the flow.
     */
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
        verificationDataApi()
    }


    private fun saveStatusAndNavBarColors(){
        // Must run before any theme colors are applied, so the host's original bar colors are what
        // get restored.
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
            // The intentional disconnect is logged as SPMOB76 only when a socket exists and is
            // connected.
            if (socket?.connected() == true) {
                val message = "SocketIOManager: Socket disconnected intentionally"
                SPUtils.printLog("SocketIOManager", message)
                SocketConnector.sendStatusLog("SPMOB76", message)
            }

            // The socket is disconnected and then nulled, so later code sees no socket at all.
            SocketIOManager.socket?.disconnect()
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

            // Runs after the view-model store is cleared, once the socket and colors have been
            // reset.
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
        // Restores the saved bar colors when the observer is registered. A true event then starts
        // the full teardown, while false is ignored. The event value must be non-null.
        setAppStatusBarColor()

        viewModel.releaseMemoryEvent.observe(this){ release->
            if(release!!){
                releaseMemory()
            }

        }
    }

    private fun returnExitHashMap(): HashMap<String, Any> {
        // A new map is built on each call, with the cancelled event and a fixed English message.
        val eventData: HashMap<String, Any> = HashMap()
        eventData["event"] = "verification.cancelled"
        eventData["message"] = "User cancelled the verification process"
        return eventData
    }


    private fun serviceStatusApiResponseObserver() {
        // Loading shows the quality-check loader. A success is acted on only while
        // isServiceCheckDone is false; once set, later successes are logged but not handled here.
        // A retry request opens the retry screen. Otherwise the OCR form starts polling, or the
        // flow moves to the next service.
        viewModel.serviceStatusResultLive.observe(this) {
            printLog(TAG, "ServiceStatus Api $it")
            when (it) {
                is ShuftiResult.Loading -> {
                    // Show a loading indicator
                    viewModel.loadingMessageLive.postValue("SHOW_CHECKING_QUALITY")
                    viewModel.setLoaderVisible(true)
                }

                is ShuftiResult.Success -> {
                    SocketIOManager.sendStatusLog(
                        "SPMOB48", JSONObject(
                            Gson().toJson(
                                it.data
                            )
                        ).toString()
                    )
                    printLog("MainViewModel", "ServiceApiResponse")
                    if (!viewModel.isServiceCheckDone) {
                        viewModel.isServiceCheckDone = true
                        if (it.data.requestRetry) {
                            /*
                             * Set the flag to show the retry screen
                             * */
                            viewModel.hasRetry = true
                            printLog("MainViewModel","hasRetry")
                            // The declined reasons go both to the retry screen through
                            // retryDeclinedReasons and to the SPMOB56 log with the current
                            // service.
                            viewModel.retryDeclinedReasons.value = it.data.initialVerificationReasons
                            val jsonObject = JSONObject()
                            try {
                                jsonObject.put("current_service", viewModel.currentService.value)
                                jsonObject.put("retryDeclinedReasons", it.data.initialVerificationReasons)
                            } catch (e: Exception) {
                                ExceptionLogger.logException(e, SPUtils, "MainViewModel")
                            }
                            SocketIOManager.sendStatusLog("SPMOB56", jsonObject.toString())
                            viewModel.retryData = it.data
                            viewModel.fragmentLive.value = "FRAG_RETRY"
                        } else {
                            if (showOcrForm(viewModel)) {
                            // OCR polling runs only outside demo mode. Demo sessions skip the OCR
                            // form and move to the next service.
                            if (!demoApp && !configObject.demoAppRequest) {
                                viewModel.loadingMessageLive.postValue("SHOW_OCR_LOADING")
                                // The OCR timer is reset just before polling starts, so its
                                // elapsed time counts from this response.
                                viewModel.startTime = System.currentTimeMillis()
                                viewModel.ocrDuration = 0
                                viewModel.startOcrPoling(
                                    viewModel.requestId,
                                    JSONObject().apply {
                                        put("current_retry_service", viewModel.currentService.value)
                                        put("source", "user")
                                    },
                                    viewModel.currentService.value!!
                                )
                                SocketIOManager.sendStatusLog("SPMOB50", "")
                                printLog("MainViewModel","hasOCR")
                            }else{
                                viewModel.nextScreenService(false, false)
                                printLog("MainViewModel","NextScreen")
                            }
                        } else {
                                viewModel.nextScreenService(false, false)
                                printLog("MainViewModel","NextScreen")
                            }
                        }
                    }
                }

                is ShuftiResult.Error -> {
                    val exception = it.exception
                    // Queued as SERVICE_STATUS, so the retry shows the quality-check loader and
                    // asks for the service status again. The loader hides after a delay.
                    viewModel.exceptionModel = ExceptionModel(true, "SERVICE_STATUS")
                    viewModel.requestQueue.add(viewModel.exceptionModel)
                    SocketIOManager.sendStatusLog(
                        "SPMOB48",
                        JSONObject(ExceptionSerializer.serializeException(exception)).toString()
                    )
                    lifecycleScope.launch(Dispatchers.Main) {
                        hideLoaderAfterDelay(this@ShuftiProMainActivity)
                    }
                }
            }
        }
    }

    private fun setAppStatusBarColor() {
        // Each saved color is restored only if it was captured. A null one leaves the current
        // window color as it is.
        statusBarColor?.let {
            window.statusBarColor = it
        }
        navBarColor?.let {
            window.navigationBarColor = it
        }
    }

    internal fun setBackSideProofs() {
        // isSkipCountry runs here for its effect on the current view's supported types and
        // backside flag; its result is not used.
        val country = viewModel.verificationPayload.data?.request?.country

        // Check Skip country state
        isSkipCountry(viewModel.pendingSteps)

        if (!country.isNullOrEmpty()) {
            viewModel.selectedCountry = country
        } else {
            // Fall back to the country resolved from the allowed countries
            val countryCode = CountryUtils.getCountryCode(this, viewModel.verificationPayload.data?.allowedCountries)
            // When neither the request nor CountryUtils gives a country, the empty code is logged
            // as SPMOB34. The country sheet opens unless the current service skips country
            // selection.
            if (countryCode.isEmpty()) {
                SocketIOManager.sendStatusLog(
                    "SPMOB34", "Country from CountryUtils: $countryCode"
                )
                if (!isSkipCountry(viewModel.pendingSteps)) {
                    CountryFragment().apply {
                        show(supportFragmentManager, "CountryDialogFragment")
                        // isCountryDialogShown stays true while the sheet is open and is cleared
                        // when it is dismissed.
                        viewModel.isCountryDialogShown = true
                        onDialogShown = {}

                        onDialogDismissed = {
                            viewModel.isCountryDialogShown = false
                            // a camera screen already open under the sheet shows the chosen country
                            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
                                as? com.sp.shuftipro_sdk.views.fragment.AutoCaptureFragment)?.configureCameraServiceByCode()
                        }
                    }
                }
            } else {
                viewModel.selectedCountry = countryCode
            }
        }
        // The backside check runs whatever the country outcome, even while the country sheet is
        // still open. Its callback posts the updated map to backSideProofsLiveData.
        checkBackSideProofs(
            this@ShuftiProMainActivity, viewModel.pendingSteps, viewModel, lifecycleScope
        ) {
            printLog(TAG, "backside-map-updated ${viewModel.backSideProofs}")
            viewModel.backSideProofsLiveData.postValue(viewModel.backSideProofs)
        }
    }

    private fun setVerificationData(result: ShuftiResult.Success<VerificationData>) {
        // The steps run in order: logo, loader color, language, phrases, pending steps, request
        // and service orders, then the service lists. The phrases are assigned before any
        // fetchPhraseAgainstID call below and before checkRequestCountry, which read them.
        result.data.data?.let { data ->
        checkMerchantLogo(data)
            data.allowedTheme?.let { jsonObj ->
                SPUtils.checkAllowedThemeObject(jsonObj)?.let { theme ->
                    theme.loaderStyles?.let { loaderStyle ->
                        loaderStyle.color?.let {
                            // The loader color is overwritten only when the theme carries one.
                            configObject.loaderPrimaryColor = it
                        }
                    }
                }
            }
            printLog(TAG, "isLogoAvailable ${viewModel.merchantLogoLoaded.value}")
            // Set only when the response's request carries a country.
            data.request?.country?.let { viewModel.verificationPayload.data?.request?.customCounty = it }
            data.request?.languageCode?.let {
                // The request's language code replaces DataClass.language, which the locale block
                // in the verification observer reads later.
                language = it
            }
            viewModel.phrases = data.translations
            // Get the raw pending steps data
            data.pendingSteps?.let { rawSteps ->
                // Convert raw data to PendingSteps object
                SPUtils.checkIsObject(rawSteps)?.let { pendingSteps ->
                    // Check and remove questionnaire view if initial verification
                    pendingSteps.questionnaireView?.let { questionnaireView ->
                        if (questionnaireView.initialVerification == true) {
                            // A questionnaire or EKYC step marked as initial verification is
                            // dropped, so it never appears in the pending service list.
                            pendingSteps.questionnaireView = null
                        }
                    }
                    // Check and remove EKYC view if initial verification
                    pendingSteps.ekycView?.let { ekycView ->
                        if (ekycView.initialVerification == true) {
                            pendingSteps.ekycView = null
                        }
                    }

                    // Save the updated pending steps
                    viewModel.pendingSteps = pendingSteps
                }
            }
            // Update request
            data.request?.let {
                viewModel.requestObject = it
            }

            // update country, when the request carries one
            data.request?.country?.let { DataClass.country = it }

            // Logic to check if pre-KYC exists
            val isQuestionarePreExist =
                viewModel.pendingSteps.questionnaireView?.questionnaireType == "pre_kyc"
            if (isQuestionarePreExist) {
                // Index 0 puts the pre-KYC questionnaire first in both orders (checkServiceStatus puts
                // it back first when it rebuilds the persistent order). indexOf uses the first match.
                viewModel.defaultServiceOrder.add(0, "questionnaire")
                viewModel.persistentServiceOrder.add(0, "questionnaire")
            }

            result.data.data?.request?.allowPersistentidv?.let {
                // Only "1" turns the persistent flow on. Any other string turns it off, and a null
                // value leaves the previous setting.
                viewModel.isPersistentFlow = it == "1"
            }

            // Called after isPersistentFlow is set, because checkServiceStatus rebuilds the
            // persistent order only when that flag is on.
            checkServiceStatus(data, isQuestionarePreExist)
            // hasBG is true only when the OCR inputs carry background checks and the request
            // explicitly says backgroundChecksFromDocument is false. A null for that flag counts
            // as false.
            viewModel.pendingSteps.hasBG = data.ocrInputs?.steps?.backgroundChecks != null && result.data.data?.request?.backgroundChecksFromDocument == false
            viewModel.pendingSteps.hasAMl = viewModel.verificationPayload.data?.amlOcrInputs?.steps?.amlForBusinesses != null
            val pendingStepArray = getPendingServicesFromPendingSteps(viewModel.pendingSteps)
            printLog(TAG, "pendingStepArray $pendingStepArray")

            // Sorting logic in case of persistentIDV allowed
            val sortedServices = if (viewModel.isPersistentFlow) {
                // The persistent flow forces the face step to online, image-only capture.
                viewModel.pendingSteps.faceView?.apply {
                    allowOnline = "1"
                    allowOffline = "0"
                    verificationMode = "image_only"
                }
                // Services missing from the order are dropped and the rest follow its index. For
                // example, pending ["address","document","face"] with order ["face","document"]
                // gives ["face","document"].
                pendingStepArray.filter { it in viewModel.persistentServiceOrder }
                    .sortedBy { viewModel.persistentServiceOrder.indexOf(it) }
            } else {
                pendingStepArray.filter { it in viewModel.defaultServiceOrder }
                    .sortedBy { viewModel.defaultServiceOrder.indexOf(it) }
            }

            printLog(TAG, "sortedServices $sortedServices")
            binding.apply {
                tvPleaseWait.text = fetchPhraseAgainstID(viewModel.phrases, "2333")
                tvLoaderState.text = fetchPhraseAgainstID(viewModel.phrases, "1118")
            }



            // Update service lists
            viewModel.apply {
                // Both lists are rebuilt from the same sorted services. The retry list and the
                // remaining list start identical.
                retryServiceList.clear()
                remainingServices.clear()
                retryServiceList.addAll(sortedServices)
                remainingServices.addAll(sortedServices)
            }

            // Consent hide in case of EKYC view
            if (viewModel.retryServiceList.size == 1 && viewModel.retryServiceList[0]=="ekyc_view"){
                hasConsentScreen=false
            }
            // Consent hide in case of sdk is redirected from E-IDV consent screen
            if (redirectDocFromEidv){
                hasConsentScreen = false
            }

            val hasDedicated = viewModel.verificationPayload.data?.ocrInputs?.steps?.backgroundChecks
            // Without dedicated background-check inputs, background_checks is removed from both
            // lists when document is also pending with its OCR form off ("0"). The two services
            // are then left as just document.
            if ((hasDedicated==null) && (viewModel.retryServiceList).contains("document") && (viewModel.retryServiceList).contains("background_checks")){
                if (viewModel.pendingSteps.documentView?.showOcrForm=="0"){
                    viewModel.retryServiceList.remove("background_checks")
                    viewModel.remainingServices.remove("background_checks")
                }
            }


            // Set the first service as the current one
            if (viewModel.retryServiceList.isNotEmpty()) {
                // An empty list leaves currentService as it was.
                viewModel.currentService.value = viewModel.retryServiceList[0]
            }
            binding.header.mainViewModel = viewModel
            checkRequestCountry(data)
            if (!::consentDialogFragment.isInitialized) {
                showConsentDialog(false)
            }
            // The help button text is set last, once the phrases are loaded.
            binding.header.ivProgressBarEight.setText(fetchPhraseAgainstID(viewModel.phrases, "3680"))
        }
    }

    private fun showConsentDialog(isDismiss: Boolean){
        // A request cancelled for an Indian IP returns without touching consent or starting any
        // service.
        if (isIndiaIPDetected()) return
        if (hasConsentScreen) {
            // Dismissing requires an existing sheet; the replacement is shown under the same tag.
            if (isDismiss) consentDialogFragment.dismiss()
            consentDialogFragment = ConsentFragment()
            consentDialogFragment.show(supportFragmentManager, "ConsentDialogFragment")
        } else {
            // Without a consent screen, consentDisplayed is set false.
            viewModel.consentDisplayed.postValue(false)
            viewModel.consentDisplayed.postValue(false)
        }

        // Runs right after the sheet is shown, and also when no sheet is used. The first service
        // starts without waiting for the user's consent.
        onConsentAccepted()
    }

    private fun verificationDataApi(){
        // A failure is logged as SPMOB76, marks apiFailed and moves to the next service. Success
        // with error false and usable pending steps rebuilds the service lists and prepares the
        // flow after a delay. Without usable steps the flow moves on. An error of true or null
        // does nothing.
        viewModel.verificationDataApiLive.observe(this){
            when(it){
                is ShuftiResult.Error -> {
                    JsonEventSender.sendEvent(JSONObject(ExceptionSerializer.serializeException(it.exception)), SocketIOManager.Companion, "SPMOB76")
                    viewModel.setLoaderVisible(false)
                    viewModel.apiFailed = true
                    viewModel.nextScreenService(true, false)
                }
                is ShuftiResult.Loading -> {
                    viewModel.loadingMessageLive.value = "SHOW_PLEASE_WAIT_LOADING"
                    viewModel.setLoaderVisible(true)
                }
                is ShuftiResult.Success -> {
                    viewModel.setLoaderVisible(false)
                    val steps = it.data.data?.pendingSteps?.let { pendingStep -> SPUtils.checkIsObject(pendingStep) }
                    SPUtils.printLog(TAG, "verificationDataApiPendingStep $steps")
                    when (it.data.error) {
                        false -> {
                            it.data.data?.let { verificationData ->
                                verificationData.request?.let { request ->
                                    request.country?.let { country ->
                                        viewModel.requestObject.country = country
                                        // isUserSentCountryInRequestObject is true only for a
                                        // non-empty country string.
                                        DataClass.isUserSentCountryInRequestObject = country.isNotEmpty()
                                    }
                                }
                            }
                            it.data.data?.pendingSteps?.let { pendingStep -> SPUtils.checkIsObject(pendingStep) }?.let { pendingStepsObject ->

                                pendingStepsObject.questionnaireView?.initialVerification?.let { initialVerification ->
                                    if (initialVerification) {
                                        pendingStepsObject.questionnaireView = null
                                    }
                                }
                                pendingStepsObject.ekycView?.initialVerification?.let { initialVerification ->
                                    if (initialVerification) {
                                        pendingStepsObject.ekycView = null
                                    }
                                }
                                viewModel.pendingSteps = pendingStepsObject

                                viewModel.pendingSteps.hasBG =
                                    it.data.data?.ocrInputs?.steps?.backgroundChecks != null &&
                                        it.data.data?.request?.backgroundChecksFromDocument == false
                                viewModel.pendingSteps.hasAMl =
                                    it.data.data?.amlOcrInputs?.steps?.amlForBusinesses != null

                                // keep only the services the view model supports
                                val pendingServicesFromPendingSteps =
                                    SPUtils.getPendingServicesFromPendingSteps(pendingStepsObject)
                                        .filter { pendingService ->
                                            viewModel.allServices.contains(
                                                pendingService
                                            )
                                        }.sortedWith(ScreenOrderComparator(this@ShuftiProMainActivity))

                                viewModel.retryServiceList.clear()
                                viewModel.remainingServices.clear()
                                // loadingStepsState goes to 1 while the lists are rebuilt and back
                                // to 0 afterwards.
                                viewModel.loadingStepsState.value = 1
                                // currentService is reset to "" first. It is set again only when
                                // more than one service is pending, so with a single service it
                                // stays "".
                                viewModel.currentService.value = ""
                                viewModel.retryServiceList.addAll(pendingServicesFromPendingSteps)
                                viewModel.remainingServices.addAll(pendingServicesFromPendingSteps)
                                if (pendingServicesFromPendingSteps.size > 1) {
                                    viewModel.currentService.value = viewModel.retryServiceList[0]
                                }
                                viewModel.verificationPayload.data?.request?.customCounty?.let { customCounty ->
                                    DataClass.country = customCounty
                                }
                                viewModel.loadingStepsState.value = 0
                                lifecycleScope.launch {
                                    prepareVerificationAfterDelay(this@ShuftiProMainActivity)
                                }
                                // Returning skips the nextScreenService call below, which applies
                                // only when no pending steps object could be built.
                                return@observe
                            }
                            viewModel.nextScreenService(false, false)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun updatePercentageObserver(){
        // Null values and values above 100 are ignored. For example, 45 is shown as "45 %".
        viewModel.percentage.observe(this){  number->
            if (number == null) return@observe
            if (number > 100) return@observe
            binding.tvPercentage.text = "$number %"

        }
    }

    private fun skipAddressProofApi(){
        // A success is always logged as SPMOB76. An "error" of false refetches the verification
        // data on the IO dispatcher, and true marks apiFailed and moves on. A response without the
        // key does nothing further.
        viewModel.responseLive.observe(this){
            SPUtils.printLog(TAG, "skipAddressProofApi $it")
            when(it){
                is ShuftiResult.Error -> {
                    JsonEventSender.sendEvent(JSONObject(ExceptionSerializer.serializeException(it.exception)), SocketIOManager.Companion, "SPMOB76")
                    viewModel.setLoaderVisible(false)
                    viewModel.apiFailed = true
                    viewModel.nextScreenService(true, false)
                }
                is ShuftiResult.Loading -> {
                    viewModel.loadingMessageLive.value = "SHOW_PLEASE_WAIT_LOADING"
                    viewModel.setLoaderVisible(true)
                }
                is ShuftiResult.Success -> {
                    SocketIOManager.sendStatusLog("SPMOB76", it.data.toString())
                    if (it.data.has("error")) {
                        if (it.data.get("error").asBoolean.not()) {
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.fetchData()
                            }
                        } else {
                            viewModel.setLoaderVisible(false)
                            viewModel.apiFailed = true
                            viewModel.nextScreenService(true, false)
                        }
                    }
                }
            }
        }
    }

    private fun showExitDialogObserver(){
        viewModel.showExitDialog.observe(this){
            // The exit dialog opens only when cancelling has not been disabled by the settings and
            // the value is true.
            if (DataClass.configObject.SDK_DISABLE_CANCEL_VERIFICATION.not()) {
                if (it) {
                    // The callbacks are, in order: confirm exit, dismiss with the cross (the
                    // verification continues), and exit with a cancellation reason.
                    SPUtils.showExitDialog(viewModel.phrases, this, { viewModel.userCancelled = true; viewModel.onBackPressed()},
                        { onExitDialogDismissed(this) },
                        { viewModel.userCancelled = true;viewModel.cancellationReason = it; viewModel.onBackPressed() })
                }
            }
        }
    }

    private fun showHelpDialogObserver(){
        viewModel.showHelpDialog.observe(this){
            // The flag is cleared right after showing the sheet, so the same value does not open
            // it a second time.
            if (it) {
                val bottomSheet = HelpFeedbackFragment()
                bottomSheet.show(supportFragmentManager, "HelpFeedbackFragment")
                bottomSheet.onDialogShown = { }
                bottomSheet.onDialogDismissed = { }
                bottomSheet.onResultSubmitted = { result ->
                    // Logs the feedback (SPMOB81) and submits it; helpApiResponseObserver handles
                    // the reply.
                    onHelpResult(this@ShuftiProMainActivity, result)
                }
                viewModel.showHelpDialog.value = false
            }
        }
    }

    private fun showNoInternetDialogObserver(){
        viewModel.showNoInternetDialog.observe(this){
            // Only true reopens the no-internet dialog. false is ignored.
            if (it) {
                handleNOInternetCase()
            }
        }
    }


    private fun showPermissionRejectionDialog(permissionsText: String, applicationContext: Context){
        // The title, subtitle and button come from string resources unless phrase 2792 is
        // non-blank, in which case phrases 2792 to 2794 replace all three. In the subtitle, {0}
        // becomes the denied list, for example "android.permission.CAMERA".
        val dialog = Dialog(applicationContext)
        val binding = DataBindingUtil.inflate<DialogboxSpCoreBinding>(
            LayoutInflater.from(applicationContext),
            R.layout.dialogbox_sp_core,
            null,
            false
        )
        binding.appColor = AppColors
        var TITLE = applicationContext.getString(R.string.sp_permission_denied)
        var SUBTITLE =  applicationContext.getString(R.string.sp_grant_permissions).replace("{0}", permissionsText)
        var BUTTON_TEXT = applicationContext.getString(R.string.sp_exit)
        translations?.let {
            if (
                SPUtils.fetchPhraseAgainstID(translations, "2792").trim().isNotEmpty()
            ) {
                TITLE = SPUtils.fetchPhraseAgainstID(translations, "2792")
                SUBTITLE =  SPUtils.fetchPhraseAgainstID(translations, "2793").replace("{0}", permissionsText)
                BUTTON_TEXT = SPUtils.fetchPhraseAgainstID(translations, "2794")}
        }
        binding.tvTitle.setText(TITLE)
        binding.subTitle.setText(SUBTITLE)
        binding.btnAccept.setText(BUTTON_TEXT)
        // The reject button is hidden, so Exit is the only action.
        binding.btnReject.isVisible = false

        dialog.setContentView(binding.root)

        // The dialog cannot be cancelled, so back or an outside tap cannot skip the permission
        // exit.
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        binding.btnAccept.setOnClickListener {
            dialog.dismiss()
            try {
                // Send event back to SDK with denied permission string
                val data = JSONObject()
                data.put("event", "permission.denied")
                data.put("required_permissions", permissionsText)
                // Accepting ends the session with the permission.denied event and the denied list
                // as required_permissions.
                viewModel.finishVerification(SPUtils.jsonToHashMap(data.toString()))
            } catch (e: Exception) {
                throw e
            }
        }
    }


    private fun verificationDataApiResponseObserver() {
        // A success with data.error true ends the session as request.invalid. Any other success
        // stores the payload and applies its settings before setVerificationData. A failure queues
        // VERIFICATION_DATA and ends the session with the exception message.
        viewModel.verificationDataLive.observe(this) { result ->
            when (result) {

                is ShuftiResult.Success -> {


                    SPUtils.printLog(TAG, "Verification Api result")

                    if (result.data.data?.error == true) {

                        val eventObject = JSONObject()
                        eventObject.put("event", "request.invalid")
                        eventObject.put("message", "Invalid request ID provided")


                        SPUtils.printLog(TAG, "error true")

                        if (result.data.data != null) {
                            if (result.data.data!!.message != null) {
                                // A message from the server replaces the default invalid-request
                                // text.
                                eventObject.put("message", result.data.data!!.message!!)
                                SPUtils.printLog(TAG, "${result.data.data?.message}")
                            }
                        }

                        val json = eventObject.toString()
                        viewModel.finishVerification(SPUtils.jsonToHashMap(json))

                        return@observe

                    }


                    result.data.data?.request?.redirectUrl?.let {
                        DataClass.requestRedirectUrl = it
                    }

                    // The pending steps are logged as SPMOB44.
                    SocketIOManager.sendStatusLog("SPMOB44", result.data.data?.pendingSteps.toString())

                    // The settings block below reads from viewModel.verificationPayload, so this
                    // assignment must come first.
                    viewModel.verificationPayload = result.data

                    // A non-empty request country marks the country as sent by the user, and "ae"
                    // in any case also sets isUaeCountry. These flags are only ever set to true
                    // here.
                    if ((result.data.data != null) && (result.data.data!!.request != null) && (result.data.data!!.request!!.country != null)) {
                        if (result.data.data!!.request!!.country!!.isNotEmpty()) {

                            // UAE customisation
                            if (result.data.data!!.request!!.country!!.lowercase() == "ae") {
                                DataClass.isUaeCountry = true
                            }

                            //its check that user send country key to backend in Request object
                            DataClass.isUserSentCountryInRequestObject = true
                        }
                    }

                    // The BBV setting is updated before the other flags are read from the same
                    // settings list.
                    checkDisableBBVSdk()

                    // Each flag is the presence of its exact string in settings, false when
                    // absent. REMOVE_CONSENT_SCREEN_SDK and REMOVE_NEED_HELP_BTN are inverted.
                    // With no settings list the whole block is skipped and earlier values stay.
                    viewModel.verificationPayload.data?.settings?.apply {
                        DataClass.cancelRequestForIndianIpSdk = contains("CANCEL_REQUEST_FOR_INDIAN_IP_SDK")
                        DataClass.isAddressOnlyPdfAllowed = contains("ADDRESS_ONLY_PDF_ALLOWED")
                        DataClass.isSkipResultScreen = contains("SKIP_RESULT_SCREEN_SDK")
                        DataClass.isBacksideProofDisabled = contains("DISABLE_BACKSIDE_PROOF_FROM_ML_SIDE_COUNTRIES_LIST")
                        DataClass.isIdCardNfcEnabled = contains("SDK_ENABLE_NFC_ID_CARD")
                        DataClass.isVerificationResume = contains("SDK_RESUME_VERIFICATION")
                        DataClass.enableSoftwareRenderingForBitmap = contains("ENABLE_SOFTWARE_RENDERING_SDK")
                        DataClass.isSdkCustomisation181Enable = contains("SDK_CUSTOMISATION_181")
                        DataClass.SHOW_PASSPORT_BACKSIDE = contains("SHOW_PASSPORT_BACKSIDE")
                        DataClass.configObject.SDK_CUSTOMISATION_53672 = contains("SDK_CUSTOMISATION_53672")
                        // custom settings
                        DataClass.isBehrainCustomization = contains("SDK_CUSTOMISATION_48083")
                        DataClass.isKwaitCustomization = contains("SDK_CUSTOMISATION_85829")
                        DataClass.configObject.SDK_DISABLE_CANCEL_VERIFICATION = contains("SDK_DISABLE_CANCEL_VERIFICATION")

                        DataClass.hasConsentScreen = contains("REMOVE_CONSENT_SCREEN_SDK").not()
                        DataClass.disableNsFrame = contains("DISABLE_NS_VIDEO_FRAMES_SDK")
                        DataClass.isEnhancedImageQualitySdk = contains("ENHANCED_IMAGE_QUALITY_SDK")
                        DataClass.isPrintLog = contains("ENABLE_SDK_LOGS")
                        DataClass.hasHelpBtn = contains("REMOVE_NEED_HELP_BTN").not()
                        // The header was bound with the earlier hasHelpBtn in onCreate, so it is
                        // updated here directly.
                        binding.header.hasHelpBtn = DataClass.hasHelpBtn

                    }

                    // A cancelled Indian-IP request moves to page "0" with a 2000 indiaIpDelay.
                    // showConsentDialog also returns early for it.
                    if (isIndiaIPDetected()) {

                        viewModel.moveToPage("0")
                        viewModel.indiaIpDelay = 2000

                    }




                    // if is_pre_concern_verified is "1" skip the consent screen
                    result.data.data?.request?.is_pre_concern_verified?.let { is_pre_concern_verified ->
                        if (is_pre_concern_verified == "1") {
                            DataClass.hasConsentScreen = false
                        }
                    }


                    // get reference key for verification ID
                    viewModel.verificationPayload.data?.request?.reference?.let {
                        // The reference is stored for later final-result calls. SPMOB0 is sent
                        // only when an encrypted id was cached.
                        DataClass.reference = it

                        // encrypt_id
                        if (DataClass.encrypted_id.isNotEmpty()) {

                            SocketIOManager.sendStatusLog("SPMOB0", DataClass.spmob0.toString())
                        }
                    }


                    // Apply White label
                    viewModel.verificationPayload.data?.settings?.let {

                        // White label is both stored statically and pushed to the observable
                        // isWhiteLabel flag.
                        DataClass.isWhiteLable = it.contains("SDK_WHITE_LABEL_SOLUTION")
                        viewModel.isWhiteLabel.value = it.contains("SDK_WHITE_LABEL_SOLUTION")

                    }


                    // Runs after the settings flags, because showConsentDialog inside it reads
                    // hasConsentScreen and the Indian-IP setting.
                    setVerificationData(result)


                    viewModel.apply {
                        // The verified flow takes its layout directions from the current default
                        // locale, pops the back stack, shows the consent sheet again and clears
                        // the update banner.
                        if (isVerifiedFlow) {

                            binding.header.progressLayout.layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                                    Locale.getDefault()
                            )
                            binding.loaderView.layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                                    Locale.getDefault()
                            )
                            binding.clSdkUpdate.layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                                    Locale.getDefault()
                            )
                            navController.popBackStack()
                            showConsentDialog(true)
                            sdkUpdateAvailable.value = false
                            binding.header.progressLayout.invalidate()
                            binding.loaderView.invalidate()
                            binding.clSdkUpdate.invalidate()
                            SPUtils.removeBlurViewGroup(binding.header.progressLayout)
                            lifecycleScope.launch(Dispatchers.IO) {
                                showViewModelFlagAfterDelay()
                            }
                        } else {
                            // apply the selected language to the default locale and configuration
                            val context: Context = this@ShuftiProMainActivity
                            val configuration = context.resources.configuration
                            // The Locale is built from the stored language code. Setting it as
                            // default flips the directions below, so "ar" gives right-to-left
                            // layouts.
                            val locale = Locale(DataClass.language)
                            Locale.setDefault(locale)
                            configuration.setLocale(locale)
                            context.createConfigurationContext(configuration)
                            binding.header.progressLayout.layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                                    Locale.getDefault()
                            )
                            binding.loaderView.layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                                    Locale.getDefault()
                            )
                            binding.sdkUpdateCardView.layoutDirection = TextUtils.getLayoutDirectionFromLocale(
                                    Locale.getDefault()
                            )
                        }
                        // The page indicator is updated unless the whole session is the single
                        // ekyc_view step.
                        if (retryServiceList.size != 1 || retryServiceList[0] != "ekyc_view") {
                            updatePages()
                        }

                        // Apply Theme Colors
                        result.data.data?.allowedTheme?.let { allowedTheme ->
                            SPUtils.checkAllowedThemeObject(allowedTheme)?.let {
                                // All bindings are invalidated, the theme colors are set, and then
                                // applyThemeAfterDelay runs in lifecycleScope.
                                binding.invalidateAll()
                                AppColors.setThemeColors(it)
                                lifecycleScope.launch { applyThemeAfterDelay() }
                            }
                        }
                    }


                    // With resume enabled and outside local face verification, the host is told
                    // the request is pending, along with its encrypted id.
                    if ((DataClass.enableLocalFaceVerification.not()) && (DataClass.isVerificationResume)) {

                        viewModel.resultCallBack.verificationStatus(
                                hashMapOf(
                                        "event" to "request.pending",
                                        "encrypted_id" to viewModel.requestId))


                    }

                    // The update banner check runs last, once the phrases it reads are loaded.
                    checkLatestSdkUpdates(result.data)


                }

                is ShuftiResult.Error -> {
                    SPUtils.printLog(TAG, "Verification Api $result")
                    val exception = result.exception
                    // Queued as VERIFICATION_DATA, so the retry path goes back through
                    // checkPermissionAndProceed.
                    viewModel.exceptionModel = ExceptionModel(true, "VERIFICATION_DATA")
                    viewModel.requestQueue.add(viewModel.exceptionModel)
                    SocketIOManager.sendStatusLog("SPMOB44", JSONObject(ExceptionSerializer.serializeException(exception)).toString())

                    ExceptionLogger.logException(exception, SPUtils, TAG)
                    viewModel.finishVerification(SPUtils.jsonToHashMap(exception.message.toString()))
                    lifecycleScope.launch { resetViewModelLoadingAfterDelay() }
                }

                is ShuftiResult.Loading -> {
                    SPUtils.printLog(TAG, "Verification Api $result")
                    // Shows the loader and resets the loader state while the verification data
                    // loads.
                    viewModel.setLoaderVisible(true)
                    viewModel.resetLoaderState()
                }

            }
        }
    }

    private fun verificationStatusApiResponseObserver() {
        viewModel.verificationStatusResultLive.observe(this) { result ->
            SPUtils.printLog(TAG, "VerificationStatus Api $result")
            when (result) {
                is ShuftiResult.Success -> {

                    //Web Socket Log
                    JsonEventSender.sendEvent(JSONObject(Gson().toJson(result.data)), SocketIOManager, "SPMOB59")
                    if (!viewModel.isLoadingStatus) {
                        // Successes are always logged as SPMOB59 but handled only while
                        // isLoadingStatus is false.
                        viewModel.handleVerificationApiResponse(result)
                    }
                }

                is ShuftiResult.Error -> {
                    viewModel.setLoaderVisible(false)
                    val exception = result.exception
                    // checkResumeApiCalling has no case for VERIFICATION_STATUS, so a replay falls
                    // to its else branch. That branch asks for the status again once all services
                    // are done.
                    viewModel.exceptionModel = ExceptionModel(true, "VERIFICATION_STATUS")
                    viewModel.hasStatusError = true
                    viewModel.requestQueue.add(viewModel.exceptionModel)
                    JsonEventSender.sendEvent(JSONObject(ExceptionSerializer.serializeException(exception)), SocketIOManager, "SPMOB59")
                }

                is ShuftiResult.Loading -> {}

            }
        }
    }

    public override fun attachBaseContext(newBase: Context) {
        try {
            // Wraps the base context in the stored language, or "en" when none is stored. If that
            // fails, the error is reported and "en" is used. This runs before onCreate, with
            // whatever language DataClass holds at that point.
            super.attachBaseContext(LocaleContextHelper.withLanguage(newBase, DataClass.language.ifEmpty { "en" }))
        } catch (e: Exception) {
            SPUtils.sendExceptionToSentry(e)
            super.attachBaseContext(LocaleContextHelper.withLanguage(newBase, "en"))
        }
    }

    fun isSkipCountry(pendingSteps: PendingSteps): Boolean {
        try {
            // Only the current service's view is checked. With skipDocumentAndCountrySelection
            // "1", the backside becomes required and the method returns true. Documents gain
            // "id_card" if it is missing, while address types are replaced by ["any"]. Any other
            // service, a missing view or another flag value returns false.
            when (viewModel.currentService.value) {
                "document" -> {
                    pendingSteps.documentView?.let {
                        if (it.skipDocumentAndCountrySelection == "1") {
                            it.backsideProofRequired = "1"
                            val supportedTypes = it.supportedTypes
                            if (!supportedTypes.contains("id_card")) {
                                supportedTypes.add("id_card")
                            }
                            return true
                        }
                    }
                    return false
                }

                "address" -> {
                    pendingSteps.addressView?.let {
                        if (it.skipDocumentAndCountrySelection == "1") {
                            it.backsideProofRequired = "1"
                            val supportedTypes = it.supportedTypes
                            supportedTypes.clear()
                            supportedTypes.add("any")
                            return true
                        }
                    }
                    return false
                }

                "document_two" -> {
                    pendingSteps.documentTwoView?.let {
                        if (it.skipDocumentAndCountrySelection == "1") {
                            it.backsideProofRequired = "1"
                            val supportedTypes = it.supportedTypes
                            if (!supportedTypes.contains("id_card")) {
                                supportedTypes.add("id_card")
                            }
                            return true
                        }
                    }
                    return false
                }

            }
        }
        catch (e:Exception){
            // Exceptions are printed and the method returns false.
            e.printStackTrace()
        }
        return false
    }

    // Puts face and document first, keeps the rest in order and ends with ekyc_view if ekyc is present.
    fun sortServiceOrder(serviceOrderArray: List<String>): List<String> {
        val sortedServiceOrderList = arrayListOf<String>()

        // Face and document are added at most once each. Other services keep their order and any
        // repeats, and "ekyc" is moved to the end as "ekyc_view".
        if (serviceOrderArray.any { it == "face" }) sortedServiceOrderList.add("face")
        if (serviceOrderArray.any { it == "document" }) sortedServiceOrderList.add("document")
        serviceOrderArray.forEach {
            if (it !="face" && it !="document" && it !="ekyc") sortedServiceOrderList.add(it)
        }

        if (serviceOrderArray.any { it == "ekyc" }) sortedServiceOrderList.add("ekyc_view")
        return sortedServiceOrderList
    }


    /**
     * Checks if the verification request comes from an Indian IP while such requests are to be cancelled.
     * @return `true` if cancelling is enabled and the request's IP country is India, `false` otherwise.
     */
    fun isIndiaIPDetected():Boolean{
        // Without the cancel setting, or when ip_country is null, the result is false. The
        // comparison ignores case, so "in" also counts.
        if (DataClass.cancelRequestForIndianIpSdk) {
            val verificationResult = viewModel.verificationPayload.data

            verificationResult?.request?.ip_country?.let {
                return it.toString().equals("IN", true)
            }
        }
        return false
    }


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // Landscape shows the orientation dialog built in orientationConfig, and portrait
        // dismisses it.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            SPUtils.printLog("Orientation", "Landscape")
            SPUtils.showOrientationDialog(orientationDialog!!, viewModel.phrases, this)

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            navController.currentDestination?.id
            SPUtils.printLog("Orientation", "Portrait")
            orientationDialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the static listener did not survive, the activity finishes before binding anything,
        // because the flow cannot report results without it.
        if (!com.sp.shuftipro_sdk.models.DataClass.isShuftiListenerInitialized()) {
            com.sp.shuftipro_sdk.utilities.SPUtils.printLog(TAG, "SDK state lost after process death; finishing activity")
            finish()
            return
        }

        com.sp.shuftipro_sdk.utilities.SPUtils.logWebViewEvent(TAG, "ShuftiProMainActivity onCreate")

        // Orientation and device checks start before the layout is bound. deviceInfo runs
        // asynchronously and finishes later.
        orientationConfig()
        deviceInfo()
        // The host's bar colors are saved before edge-to-edge or theme colors change them.
        saveStatusAndNavBarColors()
        binding.tempView.setOnClickListener {} // Swallow clicks on the temporary view

        setContentView(binding.root)

        // Edge-to-edge configuration of the status and navigation bars
        edgeToEdgeConfiguration()

        // The auth header is prepared before any request can be sent.
        viewModel.initAuthHeader()
        viewModel.loaderVisibleLive.value = true
        binding.mainViewModel = viewModel
        binding.lifecycleOwner = this
        // Bind colors
        binding.appColor = AppColors
        binding.header.appColor = AppColors
        binding.header.hasHelpBtn = DataClass.hasHelpBtn
        binding.footer.appColor = AppColors

        binding.footer.mainViewModel = viewModel

        // The layout must contain nav_host_fragment as a NavHostFragment, or the cast throws.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // init runs before registerObserver because it creates the connection monitor that one
        // observer attaches to.
        init()
        registerObserver()

        onBackPressedDispatcher.addCallback(BackPressLogger())
        // Posting to the root view delays the permission check until after onCreate returns and
        // every observer is registered. A fingerprint log is sent here and again inside
        // checkPermissionAndProceed.
        binding.root.post {
            SPUtils.sendDeviceFingerPrintLog(this)
            checkPermissionAndProceed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The keep-screen-on flag is set only while the activity is resumed, and cleared on pause
        // and destroy.
        window.clearFlags(FLAG_KEEP_SCREEN_ON)
        SPUtils.printLog(TAG, "onDestroy")
        SPUtils.logWebViewEvent(TAG, "onDestroy")
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(FLAG_KEEP_SCREEN_ON)
        SPUtils.printLog(TAG, "onPause")
        SPUtils.logWebViewEvent(TAG, "onPause")
    }

    @SuppressLint("GestureBackNavigation")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 123 with every permission granted continues the flow, matching
        // checkPermissionAndProceed. Local face verification fetches on the IO dispatcher here.
        if (requestCode == 123 && hasPermissions(this, requiredPermissions)) {
            if (!DataClass.enableLocalFaceVerification) {
                processToEncryptedFlow()
                return
            }
            if (SPUtils.checkInternetConnection(this)) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.localFetchData(this@ShuftiProMainActivity, lifecycleScope)
                }
            } else {
                viewModel.exceptionModel = ExceptionModel(true, "ENCRYPTED_KEY")
                viewModel.requestQueue.add(viewModel.exceptionModel)
                handleNOInternetCase()
            }
        } else {
            // The permissions whose results are not granted are joined with ", ", for example
            // "android.permission.CAMERA", and shown in the rejection dialog.
            val deniedPermissions = mutableListOf<String>()
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i])
                }
            }
            showPermissionRejectionDialog(deniedPermissions.joinToString(", "), this)
        }
    }


    override fun onResume() {
        super.onResume()
        // The screen is kept on while the activity is in the foreground.
        window.addFlags(FLAG_KEEP_SCREEN_ON)
        SPUtils.printLog(TAG, "onResume")
        SPUtils.logWebViewEvent(TAG, "onResume")
    }

    /**
     * The base activity gets this activity's view model and tag through these two hooks.
     */
    override fun provideMainViewModel(): MainViewModel = viewModel
    override fun provideTag(): String = TAG
}
