/*
 * Shows a referral page in a WebView below a toolbar whose back image closes the screen. The
 * caller passes the title and a path in the keyTitle and keyUrl extras, and the path is appended
 * to BuildConfiguration.WEBVIEW_URL. Before loading, the current session id is stored as an auth
 * cookie so the page opens signed in. The binding is cleared in onDestroy.
 */
package beltanix.easymarkets.com.newarch.friendreferral.webview

import android.os.Bundle
import android.webkit.CookieManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.data.BuildConfiguration
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ActivityReferralWebviewBinding
import java.net.URLEncoder

class FriendReferralWebViewActivity : AppCompatActivity() {

    private var _binding: ActivityReferralWebviewBinding? = null
    /**
     * Throws if read before onCreate inflates the layout or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    private var url2load = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityReferralWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system-bar insets so content sits between the status and navigation
        // bars, and consumes them so child views get no insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, insets.top, 0, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        binding.moduleGeneralToolbar.moduleToolbarBackImage.setOnClickListener { finish() }
        binding.moduleGeneralToolbar.moduleToolbarTitleTextView.text = intent.getStringExtra(keyTitle)
        try {
            url2load = intent.getStringExtra(keyUrl) ?: ""

            // The cookie holds a JSON object with the session id, URL-encoded so its quotes and
            // braces fit a cookie value. It is set before loadUrl so the first request carries it.
            val auth =
                "{\"sessionId\":\"" + UserManager.getInstance().sessionId + "\",\"isAuthenticated\":true}"
            val sessionCookieValue = "auth=" + URLEncoder.encode(auth, "utf-8") + "; path=/"
            CookieManager.getInstance()
                .setCookie("." + AppConstants.ServerUrls.BASE_URL, sessionCookieValue)
            binding.friendReferralWebView.settings.javaScriptEnabled = true
            binding.friendReferralWebView.settings.allowFileAccess = false
            binding.friendReferralWebView.settings.allowFileAccessFromFileURLs = false
            binding.friendReferralWebView.settings.allowUniversalAccessFromFileURLs = false
            binding.friendReferralWebView.settings.javaScriptCanOpenWindowsAutomatically = true
            binding.friendReferralWebView.settings.domStorageEnabled = true
            binding.friendReferralWebView.webViewClient = FriendReferralWebViewClient()
            val url = BuildConfiguration.WEBVIEW_URL + url2load
            binding.friendReferralWebView.loadUrl(url)
        } catch (ex: Exception) {
            // Any exception during setup is shown as a short toast, and the screen stays open.
            Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    companion object {
        const val keyTitle = "keyTitle_"
        const val keyUrl = "keyUrl_"
    }
}
