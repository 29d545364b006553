/*
 * Hosts the upload-documents web page and connects it to native features. The WebViewClient built
 * here registers the AndroidInterface bridge and, after each page load, injects a listener for the
 * page's upload event. It also sends PDF links to a browser and passes verification-process tokens
 * to ShuftiHelper. The WebChromeClient answers file inputs with a chooser that offers document
 * picking plus camera capture. mData and mValueCallBackArray carry state from onShowFileChooser to
 * onActivityResult, which gives the chosen or captured URI to the pending callback and then clears
 * it.
 */
package beltanix.easymarkets.com.screens.uploaddocuments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.FragmentWebView
import beltanix.easymarkets.com.baseclasses.enums.WebScreens
import beltanix.easymarkets.com.custom.customviews.CustomWebViewClient
import beltanix.easymarkets.com.newarch.onboarding.data.ShuftiHelper
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.WebViewCreator
import beltanix.easymarkets.com.utilityclasses.other.Utils

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import timber.log.Timber

class FragmentUploadDocuments : FragmentWebView() {
    /**
     * A file: URI for the temp camera photo made for the latest chooser; onActivityResult uses it
     * as the result when the returned intent has no data string.
     */
    private var mData: String? = null
    private var mValueCallBack: ValueCallback<Uri>? = null
    /**
     * The pending file-input callback from the WebView; it is set in onShowFileChooser, then
     * answered and cleared in onActivityResult.
     */
    private var mValueCallBackArray: ValueCallback<Array<Uri>>? = null

    companion object {
        /**
         * The same code is used for the chooser launch and for the permission requests;
         * onActivityResult builds results only when the code matches.
         */
        private const val REQUEST_CODE = 1

        @JvmStatic
        fun newInstance() = FragmentUploadDocuments()

        /**
         * The regex checks for a set of typical web-based file extensions.
         * The List is not exhaustive but can be adjusted based on the need
         */
        private val FILE_EXTENSION_REGEX = Regex(
            ".*\\.(js|css|png|jpg|jpeg|gif|svg|ico|woff|woff2|ttf|eot|otf|json|xml|pdf|doc|docx|txt|html|htm|zip|rar|mp4|mp3|avi|mov|wasm)\$",
            RegexOption.IGNORE_CASE
        )

        /**
         * Returns true for null or for any name not ending in a listed extension, ignoring case,
         * e.g. "abc123" gives true and "logo.PNG" gives false; matches() needs the whole string to
         * fit, hence the leading .*.
         */
        fun isNotFileName(fileName: String?): Boolean {
            return fileName?.let { !fileName.matches(FILE_EXTENSION_REGEX) } ?: true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.MyAccount.UPLOAD_DOCUMENTS)

    }
    override fun setWebView() {
        // Building the client also registers the JS bridge on the current webView, so this needs
        // webView to exist already.
        WebViewCreator.setWebView(webView!!, WebScreens.UPLOAD_DOCUMENTS, getMyWebViewClient(), getWebChromeClient())

    }

    override fun getWebScreenEnumValue(): WebScreens = WebScreens.UPLOAD_DOCUMENTS

    private fun getMyWebViewClient(): WebViewClient {
        val webViewLocal = webView
        // The bridge name must match window.AndroidInterface in the injected script; if webView is
        // null, no bridge is added and upload events are not reported.
        webViewLocal?.addJavascriptInterface(AppsFlyerJSInterface(requireActivity()), "AndroidInterface")
        return object : CustomWebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                //listen to event of success upload.
                val jsToInject = """
                javascript: (function() { document.addEventListener('kycdocs.userIdUploaded', function() {console.log("documents uploaded, trigger event"); window.AndroidInterface.activateCallback();});})();
                """.trimIndent()
                // A javascript: URL runs the script in the loaded page instead of navigating, so
                // every page that finishes loading gets its own upload listener.
                view.loadUrl(jsToInject)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Any URL containing .pdf anywhere, query included, opens in the external browser,
                // and all others go to the fragment's shared handler; in both cases the parent
                // client's result is returned.
                if (url.contains(".pdf")) {
                    Utils.intentToBrowser(url)
                } else {
                    this@FragmentUploadDocuments.onShouldOverrideUrlLoading(view, url)
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                Timber.tag("shufti").d("shufti verification ${request?.url.toString()}")
                // Only URLs containing verification/process are examined, and the last path
                // segment is taken as the token, e.g. .../verification/process/abc123 gives
                // abc123, while .../verification/process/app.js is skipped as a file.
                if (request?.url?.toString()?.contains("verification/process") == true) {
                    val uri = request.url
                    Timber.tag("shufti").d("uri $uri, path fragments: ${uri.pathSegments}")
                    uri.pathSegments.last().let { token ->
                        Timber.tag("shufti").d("token $token")
                        if (isNotFileName(token)) {
                            // ShuftiHelper gets the activity, a no-op clear-inputs handler and a
                            // trailing lambda that reloads the page's original URL with
                            // is_manual=true appended.
                            ShuftiHelper(
                                activity = requireActivity(),
                                onClearInputs = {}
                            ) {
                                val url = this@FragmentUploadDocuments.webView?.originalUrl
                                Timber.tag("shufti").d("current url: $url")
                                this@FragmentUploadDocuments.webView?.loadUrl("$url?is_manual=true")
                            }.run {
                                openShufti(token ?: "")
                            }
                        }
                        // Any verification/process request returns null here without asking the
                        // parent client, so the WebView loads it itself.
                        return null
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }
        }.apply {
            // Hides the bar and calls onWebViewFinishedLoading only while the bar is visible, so
            // later load events do nothing.
            setWebViewLoadListener {
                if (progressBar?.visibility == View.VISIBLE) {
                    progressBar?.visibility = View.GONE
                    onWebViewFinishedLoading()
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // results stays null on cancel, on another request code or when no URI is found, and that
        // null is what the callback receives.
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (null == mValueCallBackArray) {
                    return
                }
                // A missing or empty data string means no picked file came back, so the camera
                // file path in mData is used, e.g. file:<cacheDir>/img_<timestamp>_<n>.jpg.
                if (data == null || data.dataString == null || data.dataString?.length == 0) {
                    if (mData != null) {
                        results = arrayOf(Uri.parse(mData))
                    }
                } else {
                    val dataString: String? = data.dataString
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                }
            }
        }
        // The callback is answered even for other request codes or cancellations, then cleared so
        // it is answered only once.
        mValueCallBackArray?.onReceiveValue(results)
        mValueCallBackArray = null
    }

    private fun getWebChromeClient() = object : WebChromeClient() {
        override fun onShowFileChooser(
            webview: WebView?,
            value: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // An earlier callback that is still pending is cancelled with null before the new one
            // is stored.
            if (mValueCallBackArray != null) {
                mValueCallBackArray?.onReceiveValue(null)
            }
            mValueCallBackArray = value

            var extraIntent: Intent? = null
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Camera capture is offered with an output file only when some activity can handle the
            // capture intent.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                var photoFile: File? = null
                try {
                    photoFile = createImageFile()
                    intent.putExtra("PhotoPath", mData)
                } catch (ex: IOException) {
                    Timber.e("Image file creation failed with exception: %s", ex.message)
                }
                if (photoFile != null) {
                    // The file: prefix makes Uri.parse in onActivityResult yield a file URI for
                    // this photo.
                    mData = "file:" + photoFile.absolutePath
                    extraIntent = intent

                    // The camera writes to a content URI from the FileProvider with this
                    // authority, and the grant flags let the camera app read and write it.
                    val uri = FileProvider.getUriForFile(
                        requireContext(),
                        "beltanix.easymarkets.com.fileprovider",
                        photoFile
                    )
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }
            } else {
                // When no activity resolves the capture intent, it is still added as an option,
                // but without an output file.
                extraIntent = intent
            }

            val mimeTypes = arrayOf(
                "application/pdf",
                "image/*",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            )
            val getContentIntent = Intent(Intent.ACTION_GET_CONTENT)
            getContentIntent.addCategory(Intent.CATEGORY_OPENABLE)
            // type lists the accepted types as one string, and EXTRA_MIME_TYPES repeats them as an
            // array.
            getContentIntent.type = "image/*,application/pdf,application/msword," +
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            getContentIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

            // Holds zero or one extra option, placing the camera intent beside the content picker
            // in the chooser.
            val intentArray = extraIntent?.let { arrayOf(it) } ?: arrayOf()
            // Create a chooser and add the options to the user
            val chooserIntent = Intent(Intent.ACTION_CHOOSER)
            chooserIntent.putExtra(Intent.EXTRA_INTENT, getContentIntent)
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
            // REQUEST_CODE is the code onActivityResult checks before building a result.
            requireActivity().startActivityForResult(chooserIntent, REQUEST_CODE)
            // Returning true tells the WebView that this client will answer the stored callback.
            return true
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val cacheDir = requireContext().cacheDir
        // createTempFile adds its own unique part after the timestamp prefix, so two captures
        // within the same second still get separate files in the app cache directory.
        val file = File.createTempFile("img_${timeStamp}_", ".jpg", cacheDir)
        return file
    }

    /**
     * Requests only the missing ones of storage and camera permission, both, either or none, on
     * the application's current activity with REQUEST_CODE.
     */
    fun showPermissionsIfNeeded() {
        val writeExternalStorage = ContextCompat.checkSelfPermission(
            EasyMarketsApplication.getInstance(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        val writeCamera = ContextCompat.checkSelfPermission(
            EasyMarketsApplication.getInstance(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED


        if (!writeExternalStorage && !writeCamera) {
            ActivityCompat.requestPermissions(
                EasyMarketsApplication.getInstance().currentActivity!!,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                REQUEST_CODE
            )
        } else if (!writeCamera) {
            ActivityCompat.requestPermissions(
                EasyMarketsApplication.getInstance().currentActivity!!,
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_CODE
            )
        } else if (!writeExternalStorage) {
            ActivityCompat.requestPermissions(
                EasyMarketsApplication.getInstance().currentActivity!!,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_CODE
            )
        }
    }

}
