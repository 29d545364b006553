/*
 * Hosts one onboarding step as a web page and turns what that page does into calls on the shared
 * OnboardingViewModel. The step's URL and type arrive through newInstance and are kept in the
 * arguments, so onCreate can restore them after the framework recreates the fragment. The web
 * client injects DOM event listeners that call back through a JavaScript interface. It also sorts
 * navigations into step success, step failure, dialogs and external intents, and hands
 * verification-process requests to ShuftiHelper. For the KYC type only, a chrome client grants
 * camera capture and runs a file chooser. That chooser keeps the page's pending callback in a
 * field until the activity result or onDestroyView answers it.
 */
package beltanix.easymarkets.com.newarch.onboarding.presentation.steps

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.ScreenRouter
import beltanix.easymarkets.com.baseclasses.FragmentWebView
import beltanix.easymarkets.com.baseclasses.enums.WebScreens
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteDemoLive
import beltanix.easymarkets.com.custom.activityResultContracts.ChooseImageRequestContract
import beltanix.easymarkets.com.custom.customviews.CustomWebViewClient
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.enums.OnboardingStepType
import beltanix.easymarkets.com.newarch.onboarding.data.ShuftiHelper
import beltanix.easymarkets.com.newarch.onboarding.presentation.OnboardingViewModel
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber

class OnboardingWidgetFragment : FragmentWebView() {

    /**
     * Selects the per-step behaviour: SuitabilityTest reloads the page on resume and KYC installs
     * the file-chooser chrome client. Null means neither applies.
     */
    private var actionType: OnboardingStepType? = null

    /**
     * May be null after recreation, because only newInstance sets it directly.
     * getCustomWebViewClient then looks it up again, scoped to the activity.
     */
    var onboardingViewModel: OnboardingViewModel? = null
    private var widgetUrlPath: String = ""
    /**
     * Writes the path into the WebScreens.ONBOARDING constant itself, so every reader of that
     * constant sees the path of whichever instance called this last.
     */
    override fun getWebScreenEnumValue(): WebScreens {
        WebScreens.ONBOARDING.relativeUrl = widgetUrlPath
        return WebScreens.ONBOARDING
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the framework recreates keeps only its arguments.
        widgetUrlPath = arguments?.getString(WIDGET_URL) ?: widgetUrlPath
        // A null or missing argument keeps the value newInstance wrote. valueOf throws if the
        // stored name is not a constant of OnboardingStepType.
        actionType = arguments?.getString(ACTION_TYPE)?.let { OnboardingStepType.valueOf(it) } ?: actionType
    }

    override fun onResume() {
        // Runs before super.onResume, so the suitability page reloads each time the fragment comes
        // back into view.
        if (actionType == OnboardingStepType.SuitabilityTest) {
            super.webView.reload()
        }
        super.onResume()
    }

    /**
     * Captures the application's current activity once, when the fragment object is built, not
     * when it is used. The contact-us intent is started from this reference.
     */
    val currentActivity: WeakReference<Activity> =
        WeakReference<Activity>(EasyMarketsApplication.getInstance().currentActivity)

    /**
     * Holds the page's pending file-chooser callback between onShowFileChooser and the activity
     * result. It is null when no request is pending.
     */
    private var mValueCallBackArray: ValueCallback<Array<Uri>>? = null
    private var mData: String? = null // for storing camera output

private val successUrl = "widget/required_fields/success/"

    /**
     * The chrome client is set only for KYC, so the camera grant and the file chooser exist only
     * on that step.
     */
    override fun setWebView() {
        super.setWebView()
        if (this.actionType == OnboardingStepType.KYC) {
            super.webView.webChromeClient = webChromeClient
        }
    }


    override fun getCustomWebViewClient(): CustomWebViewClient {

        // Looked up from the activity so the fragment shares the same instance as the rest of
        // onboarding.
        if (onboardingViewModel == null) onboardingViewModel = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]
        onboardingViewModel?.let {
            val jsInterface = OnboardingJsInterface(it)
            // The JS interface is registered under the name the injected script calls,
            // window.AndroidInterface.
            webView.addJavascriptInterface(jsInterface, "AndroidInterface")
        }

        val client =  object : CustomWebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Runs after each page load. It subscribes to three document events: both the
                // userIdUploaded and kycCompleted events call kycCompleted, and
                // suitabilityTestCompleted calls suitabilityTestSuccessfullyCompleted.
                view.loadUrl(
                    "javascript: (function() {" +
                            "document.addEventListener('kycdocs.userIdUploaded', function() {" +
                            "console.log(\"documents uploaded, trigger event\");" +
                            "window.AndroidInterface.kycCompleted();" +
                            "});" +
                            "document.addEventListener('onboarding.suitabilityTestCompleted', function() {" +
                            "console.log(\"suitability passed, trigger event\");" +
                            "window.AndroidInterface.suitabilityTestSuccessfullyCompleted();" +
                            "});" +
                            "document.addEventListener('onboarding.kycCompleted', function() {" +
                            "console.log(\"documents uploaded, trigger event\");" +
                            "window.AndroidInterface.kycCompleted();" +
                            "});" +
                            "})();"
                )
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                url.let {
                    // Success URLs count only while the fragment is resumed. Otherwise they fall
                    // through to the generic routing in onShouldOverrideUrlLoading.
                    if (it.contains(successUrl) && isResumed) {

                        // With status=3, the step-success call is made and false is returned, so
                        // the WebView loads the URL itself. Any other success URL makes the same
                        // call and then falls through to super.
                        if (it.contains("status=3")) {
                            onboardingViewModel?.onWebViewStepSuccess()
                            return false
                        }

                        onboardingViewModel?.onWebViewStepSuccess()
                    } else {
                        if (it.contains("mailto:")) {
                            try {
                                // Splits on every colon and drops trailing empty parts, so
                                // "mailto:name" gives ["mailto", "name"] and only extra[1] becomes
                                // the recipient.
                                val extra = it.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                                if (extra.size > 1) {
                                    Utils.intentToEmail(arrayOf(extra[1]), "")

                                }

                            } catch (e: Exception) {

                            }
                            // Both the mailto and learn-centre cases return true, so the WebView
                            // never navigates to those URLs.
                            return true
                        } else if (it.contains("learn-centre")) {
                            Utils.intentToBrowser("https://www.easymarkets.com/au/learn-centre/")
                            return true
                        }

                        // Everything else goes to the shared routing and then still reaches super.
                        onShouldOverrideUrlLoading(view, url)
                    }

                }

                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // The WebView calls this for every resource request, not only for navigations, and
                // calls it off the main thread.
                Timber.tag("shufti").d("shufti verification ${request?.url?.toString() ?: "null"}")



                request?.url?.toString()?.let { url ->
                    if (url.contains("verification/process")) {
                        request.url.let {
                            Timber.tag("shufti")
                                .d("uri $it, path fragments: ${it.pathSegments}")
                            // The last path segment is taken as the token:
                            // ".../verification/process/abc123" gives "abc123", while a name such
                            // as "app.js" is skipped by isNotFileName.
                            val token = it.pathSegments.last()
                            Timber.tag("shufti").d("token $token")
                            if (isNotFileName(token)) {
                                // On success the step is reported as finished. On failure the page
                                // is reloaded from its original URL with "?is_manual=true"
                                // appended.
                                ShuftiHelper(
                                    activity = requireActivity(),
                                    country = onboardingViewModel?.userCountry,
                                    language = onboardingViewModel?.language,
                                    email = onboardingViewModel?.email?.value,
                                    onSuccess = {
                                        onboardingViewModel?.onWebViewStepSuccess()
                                    },
                                    onFail = {
                                        val currentUrl = webView?.originalUrl
                                        Timber.tag("shufti").d("current url: $currentUrl")
                                        webView?.loadUrl("$currentUrl?is_manual=true")
                                    }
                                ).openShufti(token ?: "")
                            }
                        }
                        // Returning null lets the WebView fetch the request normally, whether or
                        // not the helper was opened.
                        return null
                    }
                }

                return super.shouldInterceptRequest(view, request)
            }
        }
        // Hides the progress bar once the client reports a load, and only if it is still showing.
        client.setWebViewLoadListener {
            if (progressBar.visibility == View.VISIBLE) progressBar.visibility = View.GONE
        }

        return client
    }

    override fun onShouldOverrideUrlLoading(view: WebView, url: String) {
        // Nothing is routed while the fragment is detached or not resumed.
        if (this.activity != null && isResumed) {

            // This branch is checked first, so any URL containing "contact" opens the contact
            // screen even if it also matches a later branch.
            if (url.contains("contacts") || url.contains("contact")) {
                val intent =
                    Intent(this.activity, ActivityContactUs::class.java)
                currentActivity.get()?.startActivity(intent)
            } else {
                // Branch order matters: a URL containing both "trade" and "/success" is reported
                // as a failure.
                if (url.contains("trade")) {

                    onboardingViewModel?.onWebViewStepFailed()
                } else if (url.contains("/success")) {

                    if (url.contains("status=3")) {

                        onboardingViewModel?.onWebViewStepFailed()
                        return
                    }

                    // Clears the user-level flag before reporting success, so the suitability test
                    // is not offered again.
                    UserManager.getInstance().setShouldDisplaySuitabilityTest(false)
                    onboardingViewModel?.onWebViewStepSuccess()
                } else if (url.contains("/error")) {

                    DialogHelper.showCustomOkDialog(
                        this.activity, ErrorHelper.getDefaultErrorObject()
                    )
                } else if (url.contains(".pdf")) {

                    // PDFs are opened by an external viewer. If no app can handle them, the
                    // exception is only printed.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (url.contains("easymarkets://route_to/switch_to_account")) {
                    val uri = Uri.parse(url)
                    // The defaults apply when a query parameter is absent: "?type=live&force=no"
                    // gives type "live" and force false, since toBoolean is true only for "true"
                    // in any case.
                    var type = "demo"
                    var force = "true"

                    uri.getQueryParameter("type")?.let { typeValue ->
                        type = typeValue
                    }

                    uri.getQueryParameter("force")?.let { forceValue ->
                        force = forceValue
                    }

                    val screenRouteData = ScreenRouteDemoLive(
                        40,
                        type,
                        force.toBoolean()
                    )
                    val screenRouter = ScreenRouter<ScreenRouteDemoLive>(screenRouteData)
                    screenRouter.route()
                } else if (!url.contains(successUrl) && this.isResumed) {

                    // Any other URL outside the success path counts as a failed step.
                    onboardingViewModel?.onWebViewStepFailed()
                }
            }
        }
    }

    private val webChromeClient: WebChromeClient
        /**
         * Builds a new client on every read. setWebView reads it once.
         */
        private get() = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest?) {
                val resources = request?.resources
                if (resources != null && resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    // Camera access is granted without asking the user.
                    request.grant(request.resources)
                } else {
                    super.onPermissionRequest(request)
                }
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Double check that we don't have any existing callbacks
                if (mValueCallBackArray != null) {
                    // Answers the earlier request with null, so the page is not left waiting on a
                    // callback that would otherwise be overwritten.
                    mValueCallBackArray!!.onReceiveValue(null)
                }
                mValueCallBackArray = filePathCallback
                var takePictureIntent: Intent? =
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The camera is offered only when some app can handle ACTION_IMAGE_CAPTURE.
                if (takePictureIntent!!.resolveActivity(activity!!.packageManager) != null) {
                    var photoFile: File? = null
                    try {
                        photoFile = createImageFile()
                        requireNotNull(takePictureIntent.putExtra("PhotoPath", mData))
                    } catch (ex: IOException) {
                        Timber.e("Image file creation failed with exception: %s", ex.message)
                    }
                    if (photoFile != null) {
                        // Records the photo's file path, which the result handler falls back to
                        // when the chooser returns no URIs.
                        mData = "file:" + photoFile.absolutePath
                        // FileProvider issues a content URI for the cache file, and the flags let
                        // the camera app write the photo there.
                        takePictureIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(
                                requireContext(),
                                "beltanix.easymarkets.com.fileprovider",
                                photoFile
                            )
                        )
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        requireNotNull(takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
                    } else {
                        // No camera option without a file to write the photo to
                        takePictureIntent = null
                    }
                }
                // Documents and images from storage
                val imageTypes = arrayOf("application/pdf", "image/*", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                // GET_CONTENT with CATEGORY_OPENABLE and EXTRA_MIME_TYPES limits the picker to
                // PDFs, images and Word files.
                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.setType("image/*,application/pdf,application/msword,application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, imageTypes)
                val extraIntents: Array<Intent> =
                    if (takePictureIntent != null) arrayOf<Intent>(takePictureIntent) else arrayOf<Intent>()
                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
                // The camera intent, if any, is shown beside the content picker in the same
                // chooser.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
                try {
                    // If launching fails, the exception is logged and recorded. The callback stays
                    // pending until the next chooser or onDestroyView.
                    fileChooserContract.launch(chooserIntent)
                } catch (e: Throwable) {
                    Timber.d(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // Returning true tells the WebView that this code will answer filePathCallback.
                return true
            }
        }

    /**
     * Produces "img_" plus the yyyyMMdd_HHmmss timestamp and "_" as a prefix. createTempFile then
     * adds a unique part and ".jpg" in the cache directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "img_" + timeStamp + "_"
        val storageDir = requireContext().cacheDir
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Registered as a field initializer, so the launcher exists before the fragment starts, as
     * registerForActivityResult requires.
     */
    val fileChooserContract: ActivityResultLauncher<Intent> = registerForActivityResult(ChooseImageRequestContract()) { uris ->
        if (uris != null) {
            // URIs from the picker go to the page unchanged.
            mValueCallBackArray?.onReceiveValue(uris)
        } else {
            // With no URIs, the last camera file path is sent instead. If there is none, no value
            // is delivered.
            mData?.let { data ->
                mValueCallBackArray?.onReceiveValue(arrayOf(Uri.parse(data)))
            }
        }
        mValueCallBackArray = null
    }

    override fun onDestroyView() {
        // Answers any pending chooser request with null before the view goes away. The view model
        // reference is dropped here too, so getCustomWebViewClient looks it up again if the view
        // is rebuilt.
        mValueCallBackArray?.onReceiveValue(null)
        mValueCallBackArray = null
        mData = null
        onboardingViewModel = null
        super.onDestroyView()
    }

    companion object {
        private const val WIDGET_URL = "widget_url"
        private const val ACTION_TYPE = "action_type"
        /**
         * Matches names that end in one of the listed file extensions, ignoring case.
         */
        private val FILE_EXTENSION_REGEX = Regex(
            ".*\\.(js|css|png|jpg|jpeg|gif|svg|ico|woff|woff2|ttf|eot|otf|json|xml|pdf|doc|docx|txt|html|htm|zip|rar|mp4|mp3|avi|mov|wasm)$",
            RegexOption.IGNORE_CASE
        )

        /**
         * Null counts as not a file name: isNotFileName(null) is true, "abc123" gives true, and
         * "main.JS" gives false.
         */
        fun isNotFileName(fileName: String?): Boolean {
            return fileName?.let { !FILE_EXTENSION_REGEX.matches(it) } ?: true
        }

        /**
         * Sets the fields directly for immediate use and also copies the URL and type name into
         * the arguments, which onCreate reads back after recreation. A null type is stored as a
         * null string and leaves actionType null.
         */
        fun newInstance(
            viewModel: OnboardingViewModel,
            widgetUrl: String,
            type: OnboardingStepType?
        ): OnboardingWidgetFragment {
            val fragment = OnboardingWidgetFragment()
            fragment.widgetUrlPath = widgetUrl
            fragment.onboardingViewModel = viewModel
            fragment.actionType = type
            fragment.arguments = Bundle().apply {
                putString(WIDGET_URL, widgetUrl)
                putString(ACTION_TYPE, type?.name)
            }
            return fragment
        }
    }
}
