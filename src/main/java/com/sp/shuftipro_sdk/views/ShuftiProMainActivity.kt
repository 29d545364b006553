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
import support.clickWithDebounce
import app.viewmodel.FetchDataLiveData
import app.viewmodel.FetchLiveData
import app.viewmodel.JsonEventSender
import viewmodel.MainViewModel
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

internal class ShuftiProMainActivity : BaseActivity2() {
    private val requiredPermissions = arrayOf<String>(
        Manifest.permission.CAMERA,
        Manifest.permission.INTERNET
    )
    val viewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    /**
     * The first access to binding inflates the layout through setContentView, so nothing touching
     * binding may run before the activity is ready to show content.
     */
    val binding: ActivityShuftiProMainBinding by lazy<ActivityShuftiProMainBinding>(
        initializer = fun(): ActivityShuftiProMainBinding {
            return DataBindingUtil.setContentView<ActivityShuftiProMainBinding>(
                this,
                R.layout.activity_shufti_pro_main
            )
        })

    lateinit var consentDialogFragment: ConsentFragment

    private var statusBarColor: Int? = null
    private var navBarColor: Int? = null
    private var dialog: Dialog? = null
    private var orientationDialog: Dialog? = null
    private var translations: MutableList<Translations> = mutableListOf<Translations>()
    private var currentDestinationID = -1

    lateinit var navController: NavController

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
            viewModel.blurEnabled.observe(this) { isValid ->
                isValid?.let {
                    // A null value from blurEnabled leaves the current render effect as it is.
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
     * Observes the native Android latest-version result and flags an update when it differs from
     * the running SDK version. Errors are serialized and sent as a "SPMOB42" event.
     */
    private fun checkAndroidLatestSdkVersion() {
        viewModel.androidSdkVersionResult.observe(this) { result ->
            when (result) {
                is ShuftiResult.Success -> {
                    result.data.run {
                        if (has("version")) {
                            val latestSDKVersion = get("version").asString
                            // Any difference counts as an update, not only a newer version. Plain
                            // string comparison means "1.2" and "1.2.0" also differ.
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

                    // JSONObject throws JSONException if the serialized text is not a JSON object,
                    // and the event is then not sent.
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

        // viewModelScope outlives configuration changes, so the fetch on the IO dispatcher
        // continues across activity recreation. Its result reaches the observer registered above.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = FetchLiveData(viewModel))
    }

    /**
     * Only "verification.accepted" and "verification.declined" count; any other event, including
     * null, gives false.
     */
    private fun checkBackgroundChecks(encryptedID: EncryptedID) =
        when (encryptedID.event) {
            "verification.accepted", "verification.declined" -> true
            else -> false
        }

    // Adds the BBV-disable setting, then sets BBV processing from the request's BBV flag
    private fun checkDisableBBVSdk() {
        var settings = viewModel.verificationData.data?.settings
        settings?.add("DISABLE_BBV_SDK")

        var request = viewModel.verificationData.data?.request
        request?.run {
            hasBbv?.let { proofReadingEnabled ->
                settings = viewModel.verificationData.data?.settings
                settings?.run {
                    DataClass.processBBV = !contains("DISABLE_BBV_SDK") && proofReadingEnabled
                }
            }
        }
    }

    /**
     * Same as the native check, but reads "latest.version" from the payload and compares it with
     * the configured Flutter version.
     */
    private fun checkFlutterLatestSdkVersion() {
        viewModel.flutterSdkVersionResult.observe(this) { result ->
            when (result) {
                is ShuftiResult.Success<*> -> {
                    try {
                        val data = result.data as JsonObject

                        val latest = data.getAsJsonObject("latest")

                        val latestSDKVersion = latest.get("version").asString

                        val version = DataClass.configObject.flutterVersion

                        // Without a configured Flutter version no update is flagged, even when the
                        // fetched payload is valid.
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

        viewModel.viewModelScope.launch(Dispatchers.IO, block = FetchDataLiveData(viewModel))
    }

    private fun checkLatestSdkUpdates(data: VerificationData) {
        // A null trial flag counts as false. The update banner needs both a trial request and the
        // SDK_SHOW_UPDATE_FEATURE setting.
        var isTrail = data.data?.request?.isTrail ?: false
        val isUpdate = data.data?.settings?.contains("SDK_SHOW_UPDATE_FEATURE") ?: false

        if (isTrail && isUpdate) {
            // An empty listener makes the overlay clickable, so taps on it are consumed instead of
            // reaching the views beneath.
            binding.clSdkUpdate.setOnClickListener { }

            val appColors = AppColors

            binding.sdkUpdateCardView.setCardBackgroundColor(appColors.themeColor)

            // The card stroke is set only in dark mode; in light mode it stays as it was.
            if (DataClass.isDarkModeEnabled) {
                binding.clSdkUpdate.setBackgroundColor(appColors.themeLightColor)

                binding.sdkUpdateCardView.setStrokeColor(appColors.themeLightColor)
            } else {
                binding.clSdkUpdate.setBackgroundColor(appColors.bodyBackGroundColor)
            }

            binding.tvSdkCheckTitle.text = SPUtils.fetchPhraseAgainstID(viewModel.translations,"7401")

            val title =  SPUtils.fetchPhraseAgainstID(viewModel.translations,"7402")

            val privacyPolicy = SPUtils.fetchPhraseAgainstID(viewModel.translations,"7403")

            val privacyPolicyUrl = "https://vendor.example/privacy-policy"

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

            // The title, a space, then the bold linked text; concat keeps the spans of the
            // spannable part.
            val finalText = TextUtils.concat("$title ", spannableText)

            binding.tvSdkCheckSubtitle.apply {
                // ClickableSpan only receives taps when the TextView uses a movement method such
                // as LinkMovementMethod.
                movementMethod = LinkMovementMethod.getInstance()

                text = finalText
            }

            // Taps within 1000 ms of the previous one are ignored.
            binding.ivDismissSdkDialog.clickWithDebounce(1000) {
                viewModel.sdkUpdateAvailable.value = false
            }

            // Only one version check runs, with priority Flutter, then React, then native Android.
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

        data.allowedTheme?.let { allowedTheme ->
            SPUtils.checkAllowedThemeObject(allowedTheme)?.let { allowedTheme ->

                allowedTheme.logo?.let {
                    it.logoImg?.let { base64Image ->

                        try {

                            // SVG logos are rendered in web views, other images are decoded to bitmaps
                            if (base64Image.split(",")[0].contains("svg")) {
                                // The visibility swap waits 300 ms on the main thread.
                                // lifecycleScope cancels it if the activity is destroyed first.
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
                                lifecycleScope.launch(Dispatchers.Main) {
                                    delay(300)
                                    binding.footer.brandLogo.visibility = View.VISIBLE
                                    binding.footer.webViewBrandLogo.visibility = View.GONE
                                }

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
                            // This is reached even when base64ToBitmap returned null and no footer
                            // bitmap was set. The flag only records that no exception was thrown.
                            viewModel.merchantLogoLoaded.value = true
                        } catch (e: Exception) {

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

}
