/*
 * Runs an embedded web step: it loads the process/eidv page for the view model's requestId in a
 * locked-down WebView, then routes the flow based on each page navigation. onPageStarted sorts
 * URLs three ways. A URL under the process base plus requestId, or one equal to the request
 * redirect URL, hands control back to the view model. A matching authorize URL opens an external
 * browser and ends with a pending event. A redirect under the process path carrying a new last
 * segment swaps requestId, resets per-request state and refetches. State is shared through the
 * activity-scoped MainViewModel and DataClass, and the client is attached before loadUrl so the
 * first navigation is seen.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.support.ApiUrlResolver
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.databinding.FragmentEidvBinding
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils.logWebViewEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "EidvFragment"

/** EIDV web step. Uses encrypted id in URL. */
class EidvFragment : BaseFragment() {

    /**
     * Scoped to the activity, so this fragment and its siblings in that activity read and write
     * the same view model instance.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    /**
     * Inflated lazily with no parent, once per fragment instance; onCreateView returns its root.
     */
    private val binding: FragmentEidvBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.fragment_eidv, null, false)
    }

    override fun provideTag(): String = TAG

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logWebViewEvent(TAG, "Screen appeared: onCreateView")
        // The loader shown here is hidden either when the eidv page finishes loading or when a
        // redirect is handled below.
        mainViewModel.loadingMessageLive.value = "SHOW_PLEASE_WAIT_LOADING"
        mainViewModel.setLoaderVisible(true)
        // Must run before getFinalResult, which reads authHeader.
        mainViewModel.initAuthHeader()

        // The page needs JavaScript and DOM storage, while file and content access, mixed content
        // and script-opened windows stay off.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            javaScriptCanOpenWindowsAutomatically = false
            allowFileAccess = false
            allowContentAccess = false
            // Appends a browser-style token to the WebView's default agent rather than replacing
            // it.
            userAgentString = "$userAgentString Chrome/115.0.0.0 Safari/537.36"
        }

        binding.webView.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    logWebViewEvent(TAG, "Page finished loading: $url")
                    // Exact string equality: for requestId "abc" only the eidv base followed by
                    // "abc" matches, so a trailing slash or query string leaves the loader
                    // showing.
                    if (url.equals(ApiUrlResolver.rewriteHost("https://eidv.verify.example/process/eidv/") + mainViewModel.requestId)) {
                        logWebViewEvent(TAG, "onPageFinished: process EIDV URL finished, hiding loader")
                        mainViewModel.setLoaderVisible(false)
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    logWebViewEvent(TAG, "Page started loading: $url")

                    // Neither the current process URL nor the request redirect URL: check for other redirects and stop here.
                    if (url == null || !url.startsWith(ApiUrlResolver.rewriteHost("https://app.verify.example/verification/process/") + mainViewModel.requestId)) {
                        // When the URL equals the request redirect URL, this block is skipped and
                        // control falls through to the routing at the end.
                        if (url!!.trimEnd(*charArrayOf()) != DataClass.requestRedirectUrl.trimEnd(*charArrayOf())) {
                            val uri = Uri.parse(url)
                            // Matches only https, the fixed host compared case-insensitively, and
                            // a path starting with /authorize.
                            if (uri.scheme == "https" && uri.host?.equals("verify.oneid.uk", ignoreCase = true) == true &&
                                uri.path?.startsWith("/authorize") == true
                            ) {
                                logWebViewEvent(TAG, "onPageStarted: authorize URL detected, launching external browser")
                                try {
                                    requireActivity().startActivity(
                                        Intent(Intent.ACTION_VIEW, uri).apply {
                                            addCategory(Intent.CATEGORY_BROWSABLE)
                                        }
                                    )
                                    logWebViewEvent(TAG, "onPageStarted: external browser launched successfully")
                                } catch (e: Exception) {
                                    logWebViewEvent(TAG, "Failed to launch browser $e")
                                }
                                // The verification is finished as pending whether or not the
                                // browser launch succeeded.
                                val pending = hashMapOf<String, Any>(
                                    "event" to "request.pending",
                                    "url" to url,
                                    "message" to "Continue in your browser to complete verification.",
                                    "reference" to DataClass.reference
                                )
                                logWebViewEvent(TAG, pending.toString())
                                mainViewModel.finishVerification(pending)
                                // Returning here keeps the authorize URL from reaching the
                                // redirect checks below.
                                return
                            }
                            val baseWithSlash = ApiUrlResolver.rewriteHost("https://app.verify.example/verification/process/") // .../process/
                            // The host comes from the resolved base, so any host rewriting also
                            // applies to this comparison.
                            val baseHost = Uri.parse(baseWithSlash).host
                            // Only treat as our redirect when EXACT host (no subdomain) and path under /verification/
                            if (uri.scheme == "https" && baseHost != null && uri.host?.equals(baseHost, ignoreCase = true) == true &&
                                uri.path?.startsWith(Uri.parse(baseWithSlash).path ?: "/") == true
                            ) {
                                logWebViewEvent(TAG, "onPageStarted: verification process redirect URL matched")
                                // The last path segment is taken as the new id: for example,
                                // /verification/process/xyz yields "xyz".
                                val segs = uri.pathSegments
                                val encryptedId = segs.lastOrNull()
                                // Skips refetching when the id is unchanged, since onPageStarted
                                // can fire more than once for the same request.
                                if (encryptedId != null && mainViewModel.requestId != encryptedId) {
                                    logWebViewEvent(TAG, "onPageStarted: fetching data for new encrypted id")
                                    mainViewModel.requestId = encryptedId
                                    mainViewModel.redirectUrls.clear()
                                    mainViewModel.pendingDocs.clear()
                                    mainViewModel.requestObject.country = ""
                                    DataClass.redirectDocFromEidv = true
                                    mainViewModel.loaderVisibleLive.value = false
                                    // Launched in viewModelScope on the IO dispatcher, so the
                                    // fetch is tied to the view model rather than this fragment's
                                    // view.
                                    mainViewModel.viewModelScope.launch(Dispatchers.IO) {
                                        mainViewModel.fetchData()
                                    }
                                }
                            }
                            // Every URL that reaches this point stops here, so only the two
                            // recognized prefixes below advance the flow.
                            return
                        }
                    }
                    logWebViewEvent(TAG, "onPageStarted: EIDV redirect URL matched")
                    // When redirectUrls holds exactly one empty entry, the final result is
                    // fetched; otherwise the flow moves on to the next service.
                    if (mainViewModel.redirectUrls.size == 1 && mainViewModel.redirectUrls[0] == "") {
                        logWebViewEvent(TAG, "onPageStarted: fetching final result")
                        mainViewModel.resultReady.value = false
                        mainViewModel.loaderVisibleLive.value = false
                        mainViewModel.getFinalResult(mainViewModel.authHeader, DataClass.reference)
                    } else {
                        logWebViewEvent(TAG, "onPageStarted: navigating to next screen service")
                        // Status pushes are not taken while the eIDV step shows, so the flow's end polls for the status.
                        mainViewModel.shouldPollStatus = true
                        mainViewModel.nextScreenService(false, false)
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // When request is null, url becomes the text "null" rather than null; this
                    // handler only logs and does not change the flow.
                    val url = request?.url.toString()
                    val isMainFrame = request?.isForMainFrame
                    val errorCode = error?.errorCode
                    val description = error?.description
                    logWebViewEvent(
                        TAG,
                        "Error loading page: url=$url, isMainFrame=$isMainFrame, errorCode=$errorCode, description=$description"
                    )
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    logWebViewEvent("SSL_ERROR", "SSL Certificate error: ${error?.toString()}")
                    // Cancelling aborts the load on any certificate error, so the page is never
                    // shown over a connection that failed validation.
                    handler?.cancel()
                }
            }
        }

        // Load process/eidv/{encryptedId}
        logWebViewEvent(TAG, "Loading URL: ${ApiUrlResolver.rewriteHost("https://eidv.verify.example/process/eidv/")}${mainViewModel.requestId}")
        // Loaded only after the client is set, so onPageStarted and onPageFinished see this first
        // URL.
        binding.webView.loadUrl(ApiUrlResolver.rewriteHost("https://eidv.verify.example/process/eidv/") + mainViewModel.requestId)

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallBack
        )
        return binding.root
    }

    /**
     * Enabled from creation, so while this screen is shown every back press opens the exit dialog
     * and never navigates the WebView back.
     */
    private var backPressCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            mainViewModel.showExitDialog.postValue(true)
        }
    }

    override fun onPause() {
        super.onPause()
        logWebViewEvent(TAG, "Screen disappearing: onPause")
    }

    override fun onResume() {
        super.onResume()
        logWebViewEvent(TAG, "Screen appeared: onResume")
    }

    /**
     * Throws if currentService holds no value when called.
     */
    fun provideCurrentService() = mainViewModel.currentService.value!!
}
