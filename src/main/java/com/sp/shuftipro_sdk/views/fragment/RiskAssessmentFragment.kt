/*
 * Shows a risk assessment web page in a WebView and reacts to what the page does. Loading starts
 * from DataClass.riskAssessmentVerificationUrl. The WebViewClient limits navigation to https hosts
 * under ALLOWED_DOMAINS, lets data and blob content through, and sends mailto links to an outside
 * app. When the configured redirect URL starts loading, it fetches the final result. A 30-second
 * watchdog hides the loader if a page never finishes. After each page finishes, an injected script
 * passes window message events to WebViewJavaScriptBridge, which hands a parsed map to
 * messageListener on the main thread. WebChromeClient links camera and file requests to activity
 * result launchers, and onDestroyView releases them and destroys the WebView.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.support.ExceptionLogger
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.FragmentRiskAssessmentBinding
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

private const val TAG = "RiskAssessmentFragment"

class RiskAssessmentFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the loader flags and the exit dialog signal are shared with the
     * host.
     */
    private val mainViewModel: MainViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }
    private val binding: FragmentRiskAssessmentBinding by lazy { DataBindingUtil.inflate(layoutInflater, R.layout.fragment_risk_assessment, null, false) }
    /**
     * Set to false when a page starts and to true when it finishes; the timeout runnable acts only
     * while it is false.
     */
    private var isPageLoaded = false
    /**
     * Bound to the main looper, so the timeout and bridge messages run where views and LiveData
     * may be touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * At most one timeout is pending, because startLoadingTimeout cancels the previous one before
     * posting.
     */
    private var loadingTimeoutRunnable: Runnable? = null
    /**
     * setupMessageListener installs its default only when this is null, so a listener assigned
     * before onCreateView is kept.
     */
    var messageListener: WebViewMessageListener? = null
    /**
     * Holds the page's camera request while the runtime permission dialog is open; it is cleared
     * once answered, cancelled or detached.
     */
    private var pendingPermissionRequest: PermissionRequest? = null
    /**
     * Whenever it is replaced or the view is destroyed, the held callback is answered with null,
     * so each callback from the page gets exactly one reply.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set once the page reports an accepted or declined verification; after that, back presses do
     * nothing.
     */
    private var isBackButtonDisable: Boolean = false

    /**
     * Several picked files arrive in clipData and a single file arrives in data, and clipData is
     * checked first. Example: picking three files gives an array of three URIs. A cancel or
     * missing data gives null, which tells the page nothing was chosen.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val results = if (result.resultCode == Activity.RESULT_OK) {
                result.data?.clipData?.let { clipData ->
                    Array(clipData.itemCount) { clipData.getItemAt(it).uri }
                } ?: result.data?.data?.let { arrayOf(it) }
            } else null
            filePathCallback?.onReceiveValue(results)
            filePathCallback = null
        }

    /**
     * A grant is passed to the WebView on the UI thread and a refusal denies the request. The
     * finally block clears the request in every case.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            // Drop the pending request if the fragment is no longer attached
            if (!isAdded) {
                pendingPermissionRequest = null
                return@registerForActivityResult
            }
            try {
                if (isGranted) pendingPermissionRequest?.let { request -> activity?.runOnUiThread { request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) } }
                else pendingPermissionRequest?.deny()
            } catch (e: Exception) {
                SPUtils.printLog("RiskAssessmentFragment", "Error handling camera permission: ${e.message}")
            } finally { pendingPermissionRequest = null }
        }

    private val backPressCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isBackButtonDisable) mainViewModel.showExitDialog.postValue(true)
        }
    }

    companion object {
        /**
         * 30 seconds without onPageFinished before the watchdog hides the loader.
         */
        private const val LOADING_TIMEOUT_MS = 30000L
        /**
         * A host passes when it equals one of these domains or is a subdomain of one, compared
         * without regard to case.
         */
        private val ALLOWED_DOMAINS = listOf("idcheck.example", "api.idcheck.example", "backoffice.idcheck.example", "widget.idcheck.example")
    }

    private fun cancelLoadingTimeout() { loadingTimeoutRunnable?.let { handler.removeCallbacks(it) }; loadingTimeoutRunnable = null }
    private fun hasCameraPermission(): Boolean = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    private fun isOriginAllowed(url: String): Boolean {
        if (url.isBlank()) return false
        return try {
            val uri = Uri.parse(url)
            val host = uri.host ?: return false
            val scheme = uri.scheme?.lowercase()
            if (scheme != "https") return false
            ALLOWED_DOMAINS.any { domain -> host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true) }
        } catch (e: Exception) { ExceptionLogger.logException(e, StringBuilder("Origin validation error: "), SPUtils, "RiskAssessmentFragment"); false }
    }

    private fun isRedirectUrlMatch(currentUrl: String, redirectUrl: String): Boolean {
        if (currentUrl.isBlank() || redirectUrl.isBlank()) return false
        return try {
            val currentUri = Uri.parse(currentUrl)
            val redirectUri = Uri.parse(redirectUrl)
            if (currentUri.scheme?.lowercase() != "https" || redirectUri.scheme?.lowercase() != "https") return false
            val currentHost = currentUri.host?.lowercase() ?: return false
            val redirectHost = redirectUri.host?.lowercase() ?: return false
            val currentPath = currentUri.path?.trimEnd('/') ?: ""
            val redirectPath = redirectUri.path?.trimEnd('/') ?: ""
            currentHost == redirectHost && currentPath == redirectPath
        } catch (e: Exception) { ExceptionLogger.logException(e, StringBuilder("Redirect URL comparison error: "), SPUtils, "RiskAssessmentFragment"); false }
    }

    /**
     * Only https URLs with a non-blank host are loaded; anything else leaves the WebView empty.
     */
    private fun isUrlSecure(url: String): Boolean {
        if (url.isBlank()) return false
        return try {
            val uri = Uri.parse(url)
            val scheme = uri.scheme?.lowercase()
            scheme == "https" && !uri.host.isNullOrBlank()
        } catch (e: Exception) { ExceptionLogger.logException(e, StringBuilder("URL validation error: "), SPUtils, "RiskAssessmentFragment"); false }
    }

    private fun setupMessageListener() {
        if (messageListener == null) {
            messageListener = object : WebViewMessageListener {
                override fun onMessageReceived(data: Map<String, Any?>) {
                    SPUtils.printLog("RiskAssessmentFragment", "Message received: $data")
                    // Only the accepted and declined statuses act, and both lock the back button;
                    // any other message is logged and ignored.
                    when (data["verification_status"]?.toString()) {
                        "verification.accepted", "verification.declined" -> {
                            SPUtils.printLog("RiskAssessmentFragment", "Verification status detected: ${data["verification_status"]}")
                            isBackButtonDisable = true
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Configures the page: JavaScript and DOM storage are on and media may autoplay. Mixed
     * content, file access, geolocation, the database, saved passwords, form data and caching are
     * off, and safe browsing is on from API 26. A browser token is appended to the user agent.
     */
    private fun setupWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webView.settings.apply {
            javaScriptEnabled = true; domStorageEnabled = true; mediaPlaybackRequiresUserGesture = false; mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            @Suppress("DEPRECATION") javaScriptCanOpenWindowsAutomatically = false; allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false; allowFileAccess = false; allowContentAccess = true; setGeolocationEnabled(false); databaseEnabled = false
            savePassword = false
            saveFormData = false
            cacheMode = WebSettings.LOAD_NO_CACHE
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { safeBrowsingEnabled = true }
            userAgentString = "$userAgentString Chrome/115.0.0.0 Safari/537.36"
        }
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Removes these interface names before the page's own bridge is added, in case any are
        // present.
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_"); binding.webView.removeJavascriptInterface("accessibility"); binding.webView.removeJavascriptInterface("accessibilityTraversal")
        // The name AndroidBridge must match the name the injected script checks for.
        binding.webView.addJavascriptInterface(WebViewJavaScriptBridge(), "AndroidBridge")

        binding.webView.webViewClient = object : WebViewClient() {
            // A match with the redirect URL fetches the final result and returns without starting
            // the watchdog; any other start resets isPageLoaded and restarts the 30-second
            // timeout.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                url?.let { currentUrl ->
                    SPUtils.logWebViewEvent("RiskAssessmentFragment", "onPageStarted $currentUrl")
                    val redirectUrl = DataClass.requestRedirectUrl
                    SPUtils.logWebViewEvent("RiskAssessmentFragment", "Redirect URL $redirectUrl")
                    if (isRedirectUrlMatch(currentUrl, redirectUrl)) {
                        SPUtils.logWebViewEvent("RiskAssessmentFragment", "Redirect URL matched")
                        mainViewModel.getFinalResult(mainViewModel.authHeader, DataClass.reference)
                        return
                    }
                }
                SPUtils.logWebViewEvent("RiskAssessmentFragment", "Page load started, starting loading timeout watchdog")
                isPageLoaded = false
                startLoadingTimeout()
            }
            // Runs on every page finish: it stops the watchdog, hides the loader and injects the
            // message bridge again, since each new page has a fresh window.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                SPUtils.logWebViewEvent("RiskAssessmentFragment", "Page loaded successfully: $url")
                isPageLoaded = true
                cancelLoadingTimeout()
                mainViewModel.loaderVisibleLive.value = false
                mainViewModel.loaderVisibleLive.value = false
                mainViewModel.setLoaderVisible(false)
                injectPostMessageBridge(view)
            }
            // The checks run in order: mailto opens outside, data and blob load inline, non-https
            // is blocked, hosts outside the allowed list are blocked, and the rest load. Returning
            // true stops the WebView from loading the URL.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString() ?: return false
                val uri = request.url ?: return false
                SPUtils.logWebViewEvent("RiskAssessmentFragment", "Navigation requested: $url")
                if (uri.scheme?.lowercase() == "mailto") {
                    SPUtils.logWebViewEvent("RiskAssessmentFragment", "Navigation: mailto scheme detected, opening external app")
                    try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) } catch (e: Exception) { SPUtils.logWebViewEvent("RiskAssessmentFragment", "Failed to open mailto: ${e.message}") }
                    return true
                }
                if (url.startsWith("data:") || url.startsWith("blob:")) { SPUtils.logWebViewEvent("RiskAssessmentFragment", "Navigation: allowing inline data/blob content"); return false }
                if (!url.startsWith("https://")) { SPUtils.logWebViewEvent("RiskAssessmentFragment", "Security: Blocked non-HTTPS URL"); return true }
                if (!isOriginAllowed(url)) { SPUtils.logWebViewEvent("RiskAssessmentFragment", "Security: Blocked untrusted domain"); return true }
                SPUtils.logWebViewEvent("RiskAssessmentFragment", "Navigation: allowing WebView to load URL")
                return false
            }
            // Only main-frame failures stop the watchdog and hide the loader; failed subresources
            // are just logged.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                SPUtils.logWebViewEvent("RiskAssessmentFragment", "Error loading page: url=${request?.url}, isMainFrame=${request?.isForMainFrame}, errorCode=${error?.errorCode}, description=${error?.description}")
                if (request?.isForMainFrame == true) { SPUtils.logWebViewEvent("RiskAssessmentFragment", "Main frame load failed, cancelling loading timeout and hiding loader"); cancelLoadingTimeout(); mainViewModel.setLoaderVisible(false) }
            }
            // The request is cancelled on any certificate error, so the page load stops and the
            // loader is hidden.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                SPUtils.logWebViewEvent("SSL_ERROR", "SSL Certificate error: $error")
                handler?.cancel()
                cancelLoadingTimeout()
                mainViewModel.setLoaderVisible(false)
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Only video capture is considered. If the request asks for the camera among other
            // resources, only the camera is granted, and a request without the camera is denied.
            override fun onPermissionRequest(request: PermissionRequest?) {
                request?.let { permRequest ->
                    val resources = permRequest.resources; var hasCamera = false
                    for (resource in resources) { if (resource == PermissionRequest.RESOURCE_VIDEO_CAPTURE) { hasCamera = true; break } }
                    if (hasCamera) {
                        if (hasCameraPermission()) {
                            try { permRequest.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) } catch (e: Exception) { ExceptionLogger.logException(e, StringBuilder("Error granting permission: "), SPUtils, "RiskAssessmentFragment") }
                        } else { pendingPermissionRequest = permRequest; cameraPermissionLauncher.launch(Manifest.permission.CAMERA) }
                    } else { try { permRequest.deny() } catch (e: Exception) { ExceptionLogger.logException(e, StringBuilder("Error denying permission: "), SPUtils, "RiskAssessmentFragment") } }
                }
            }
            override fun onPermissionRequestCanceled(request: PermissionRequest?) {
                super.onPermissionRequestCanceled(request)
                // Clears the held request only when the page cancels that same request.
                if (pendingPermissionRequest == request) pendingPermissionRequest = null
            }
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress); SPUtils.printLog("RiskAssessmentFragment", "Loading progress: $newProgress%")
                // The loader hides at 80 percent progress, before onPageFinished.
                if (newProgress >= 80) mainViewModel.setLoaderVisible(false)
            }
            // Any earlier callback is answered with null before being replaced. The intent comes
            // from the page's parameters, or falls back to an openable chooser for any type, and
            // multiple selection is allowed. Returning true tells the WebView the chooser is
            // handled.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                this@RiskAssessmentFragment.filePathCallback?.onReceiveValue(null); this@RiskAssessmentFragment.filePathCallback = filePathCallback
                val intent = fileChooserParams?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).apply { addCategory(Intent.CATEGORY_OPENABLE); type = "*/*" }
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true); fileChooserLauncher.launch(Intent.createChooser(intent, "Select File")); return true
            }
        }
    }

    /**
     * Restarting cancels the previous runnable. Example: pages started 10 s apart leave only the
     * second timeout, which fires 30 s after that second start if the page has not loaded.
     */
    private fun startLoadingTimeout() {
        cancelLoadingTimeout()
        loadingTimeoutRunnable = Runnable {
            // isAdded stops a late timeout from touching the view model after the fragment is
            // detached.
            if (!isPageLoaded && isAdded) {
                SPUtils.logWebViewEvent("RiskAssessmentFragment", "Loading timeout - hiding loader")
                mainViewModel.setLoaderVisible(false)
                mainViewModel.loaderVisibleLive.value = false
                mainViewModel.loaderVisibleLive.value = false
            }
        }
        handler.postDelayed(loadingTimeoutRunnable!!, LOADING_TIMEOUT_MS)
    }

    /**
     * Shows the loader before setup, so it covers the whole first page load; an unacceptable URL
     * hides the loader at once and nothing loads.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SPUtils.logWebViewEvent("RiskAssessmentFragment", "Screen appeared: onCreateView")
        mainViewModel.loadingMessageLive.value = "SHOW_PLEASE_WAIT_LOADING"; mainViewModel.setLoaderVisible(true); mainViewModel.setUploadingVisible(true)
        setupWebView(); setupMessageListener()
        val url = DataClass.riskAssessmentVerificationUrl
        if (isUrlSecure(url)) { SPUtils.logWebViewEvent("RiskAssessmentFragment", "Loading risk assessment URL"); binding.webView.loadUrl(url) }
        else { SPUtils.logWebViewEvent("RiskAssessmentFragment", "Security: Invalid or insecure URL"); mainViewModel.setLoaderVisible(false) }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallBack)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the watchdog first, so it cannot fire against a destroyed WebView.
        SPUtils.logWebViewEvent("RiskAssessmentFragment", "Screen disappearing: onDestroyView"); super.onDestroyView(); cancelLoadingTimeout()
        // The page gets null for an open file chooser, and the unanswered camera request is
        // dropped.
        filePathCallback?.onReceiveValue(null); filePathCallback = null; pendingPermissionRequest = null
        try {
            binding.webView.apply { 
                // Replaces the clients before destroy, so late WebView events no longer reach this
                // fragment.
                stopLoading(); clearHistory(); clearCache(true); clearFormData(); webViewClient = WebViewClient(); webChromeClient = null; removeAllViews(); destroy() 
            }
        } catch (e: Exception) { ExceptionLogger.logException(e, StringBuilder("Error destroying WebView: "), SPUtils, "RiskAssessmentFragment") }
    }

    /**
     * Pauses and resumes the WebView with the fragment, so page timers and media stop while the
     * screen is hidden.
     */
    override fun onPause() { super.onPause(); SPUtils.logWebViewEvent("RiskAssessmentFragment", "Screen disappearing: onPause"); binding.webView.onPause() }
    override fun onResume() { super.onResume(); SPUtils.logWebViewEvent("RiskAssessmentFragment", "Screen appeared: onResume"); binding.webView.onResume() }

    /**
     * Throws if currentService holds null.
     */
    fun provideCurrentService(): String {
        return mainViewModel.currentService.value!!
    }

    override fun provideTag(): String { return "RiskAssessmentFragment" }

    // Forwards window postMessage events from the page to the AndroidBridge interface
    private fun injectPostMessageBridge(webView: WebView?) {
        // The postMessageBridgeInjected flag makes repeated injection on the same page do nothing.
        // event.data is converted to a string, so a plain string message reaches onPostMessage in
        // a form that JSONObject parsing rejects and logs.
        val jsCode = """(function() {
    if (window.postMessageBridgeInjected) return;
    window.postMessageBridgeInjected = true;
    
    window.addEventListener('message', function(event) {
        try {
            if (typeof AndroidBridge !== 'undefined') {
                AndroidBridge.onPostMessage(JSON.stringify(event.data));
            }
        } catch(e) {
            console.error('AndroidBridge error:', e);
        }
    });
})();"""
        webView?.evaluateJavascript(jsCode) { SPUtils.printLog("RiskAssessmentFragment", "PostMessage bridge injected") }
    }

    inner class WebViewJavaScriptBridge {
        @JavascriptInterface
        fun onPostMessage(message: String) {
            try {
                // Messages over 10000 characters are dropped before parsing, and keys over 100
                // characters are skipped. Values stay as org.json types, so nested objects are not
                // turned into maps.
                if (message.length > 10000) { SPUtils.printLog("RiskAssessmentFragment", "Security: postMessage too large, ignoring"); return }
                SPUtils.printLog("RiskAssessmentFragment", "Received postMessage")
                val jsonObject = JSONObject(message)
                val map = mutableMapOf<String, Any?>()
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    if (key.length > 100) { SPUtils.printLog("RiskAssessmentFragment", "Security: Key too long, skipping"); continue }
                    map[key] = jsonObject.get(key)
                }
                // The listener is called on the main thread, and only while the fragment is still
                // attached to an activity.
                handler.post { if (isAdded && activity != null) messageListener?.onMessageReceived(map) }
            } catch (e: Exception) { ExceptionLogger.logException(e, StringBuilder("Error parsing postMessage: "), SPUtils, "RiskAssessmentFragment") }
        }
    }
}
