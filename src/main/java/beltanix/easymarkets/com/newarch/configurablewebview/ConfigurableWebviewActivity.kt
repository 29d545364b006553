/*
 * Shows a web page in a WebView and turns links tapped in it into app navigation instead of
 * in-page browsing. onCreate reads the page URL and title from intent extras and installs a
 * WebViewClient, and onResume sets the WebView options and loads the decoded URL. An intercepted
 * link goes either to the external browser or, for app links, to handleLocalDestination. That
 * method matches substrings and either opens an activity directly or hands a ScreenRouteData to
 * ScreenRouter, often depending on whether UserManager reports a logged-in user. After either kind
 * of handling, the activity finishes.
 */
package beltanix.easymarkets.com.newarch.configurablewebview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.ScreenRouter
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteData
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteModifyScreen
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteTradingTicket
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ActivityConfigurableWebviewBinding
import beltanix.easymarkets.com.extensions.toastDebug
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.newarch.roomdb.RoomDbInteractor
import beltanix.easymarkets.com.newmargin.NewTradingTicketActivity
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs
import beltanix.easymarkets.com.screens.deposit.ActivityDeposit
import beltanix.easymarkets.com.screens.tutorials.tutorialentryscreen.TutorialEntryActivity
import beltanix.easymarkets.com.screens.uploaddocuments.ActivityUploadDocuments
import beltanix.easymarkets.com.utilityclasses.other.Utils

import java.util.Locale

class ConfigurableWebviewActivity : AppCompatActivity() {
    private var _binding: ActivityConfigurableWebviewBinding? = null
    /**
     * Non-null view of _binding, valid only between inflation in onCreate and onDestroy, where the
     * backing field is cleared; it throws outside that window.
     */
    private val binding get() = _binding!!

    private var activityTitle = ""
    private var webViewUrl = ""
    private var currencyPair = ""

    /**
     * keyActivityTitle and keyWebviewUrl name the intent extras read in onCreate. The destination
     * values equal the substrings tested in handleLocalDestination, but that method uses its own
     * string literals, so editing these constants alone does not change routing.
     */
    companion object {
        const val keyActivityTitle = "key_activity_title"
        const val keyWebviewUrl = "key_webview_url"

        const val keyContactUs = "contacts"
        const val keyDeposit = "deposit"
        const val keyUploadDocuments = "uploaddocuments"
        const val keySignUp = "signup"
        const val keySignIn = "login"
        const val keyNotifications = "notifications"
        const val keyTradingTicket = "trading"
        const val keyModifyDeal = "modifydeal"
        const val keyOpenPositions = "openpositions"
        const val keyMarketExplorer = "marketexplorer"
        const val keyTutorials = "tutorials"
        const val keyReferFriend = "referafriend"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityConfigurableWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar heights so content sits between the status and
        // navigation bars, and consumes the insets so child views receive none.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, systemBars.top, 0, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        if (intent.hasExtra(keyActivityTitle)) {
            activityTitle = intent.getStringExtra(keyActivityTitle).orEmpty()
        }
        if (intent.hasExtra(keyWebviewUrl)) {
            webViewUrl = intent.getStringExtra(keyWebviewUrl)!!
        }
        binding.back.setOnClickListener {
            finish()
        }
        binding.configurableWebview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                url?.let {
                    if (it.contains("http")) {
                        Utils.intentToBrowser(it)
                        finish()
                    } else if (it.contains("easymarkets")) {
                        handleLocalDestination(it)
                        finish()
                    } else if (it.contains("tg")) {
                        Utils.intentToBrowser(it)
                        finish()
                    }
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Uses the nullable field rather than binding, so a callback arriving after
                // onDestroy has cleared the binding does nothing instead of throwing.
                _binding?.progress?.visibility = View.GONE
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progress.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the page reloads each time the activity returns to the
        // foreground. Uri.decode turns percent-escapes in the stored URL back into characters
        // before loading, e.g. "%3F" becomes "?".
        binding.configurableWebview.settings.javaScriptEnabled = true
        binding.configurableWebview.settings.allowFileAccess = false
        binding.configurableWebview.settings.allowFileAccessFromFileURLs = false
        binding.configurableWebview.settings.allowUniversalAccessFromFileURLs = false
        binding.configurableWebview.loadUrl(Uri.decode(webViewUrl))
    }

    override fun onDestroy() {
        // Cleared so the activity no longer holds the inflated views after destruction; the
        // binding getter throws from here on.
        _binding = null
        super.onDestroy()
    }

    /**
     * Tests the URL for destination substrings in a fixed order and acts on the first match, so a
     * URL containing several, such as both "trading" and "modifydeal", goes to the earlier one.
     * Nothing happens when none match. The URL is passed to toastDebug before any test.
     */
    private fun handleLocalDestination(url: String) {
        val activity = this
        val context = activity as Context
        url.toastDebug(context)

        if (url.contains("contacts")) {
            val intent = Intent(context, ActivityContactUs::class.java)
            startActivity(intent)
        } else if (url.contains("deposit")) {
            // Deposit and upload documents open their screens only for a logged-in user, and use
            // the router otherwise; the signup and login branches below invert this test.
            if (UserManager.getInstance().isLoggedIn()) {
                val intent = Intent(context, ActivityDeposit::class.java)
                activity.startActivity(intent)
            } else {
                val screenRouteData = ScreenRouteData(2)
                ScreenRouter(screenRouteData).route()
            }
        } else if (url.contains("uploaddocuments")) {
            if (UserManager.getInstance().isLoggedIn()) {
                val intent = Intent(context, ActivityUploadDocuments::class.java)
                activity.startActivity(intent)
            } else {
                val screenRouteData = ScreenRouteData(2)
                ScreenRouter(screenRouteData).route()
            }
        } else if (url.contains("signup")) {
            if (UserManager.getInstance().isLoggedIn()) {
                val screenRouteData = ScreenRouteData(2)
                ScreenRouter(screenRouteData).route()
            } else {
                val intent = Intent(context, WelcomeActivity::class.java)
                activity.startActivity(intent)
            }
        } else if (url.contains("login")) {
            if (UserManager.getInstance().isLoggedIn()) {
                val screenRouteData = ScreenRouteData(2)
                ScreenRouter(screenRouteData).route()
            } else {
                val intent = Intent(context, SocialLoginActivity::class.java)
                activity.startActivity(intent)
            }
        } else if (url.contains("notifications")) {
            val screenRouteData = ScreenRouteData(10)
            ScreenRouter(screenRouteData).route()
        } else if (url.contains("trading")) {
            if (UserManager.getInstance().isLoggedIn()) {
                try {
                    val key = "pair="
                    val startIndex = url.indexOf(key)
                    if (startIndex < 0) return
                    currencyPair = url.subSequence(
                        startIndex + key.length,
                        startIndex + key.length + 6
                    ).toString().uppercase(Locale.ROOT)
                    // The stored deal arrives through the callback, and the intent reads the pair
                    // from the currencyPair field at callback time rather than from a local copy.
                    RoomDbInteractor(EasyMarketsApplication.getInstance())
                        .getUserDeal(
                            UserManager.getInstance().getUserID(),
                            currencyPair
                        ) { data ->
                            // With no stored deal (a pair never traded) the ticket opens with its
                            // defaults, as it does from the markets list.
                            data.let {
                                val intent = Intent(activity, NewTradingTicketActivity::class.java)
                                intent.putExtra(
                                    "key_currency_pair_name",
                                    currencyPair
                                )
                                intent.putExtra(
                                    "key_currency_pair_data",
                                    data
                                )
                                activity.startActivity(intent)
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val key = "pair="
                    val startIndex = url.indexOf(key)
                    if (startIndex < 0) return
                    currencyPair = url.subSequence(
                        startIndex + key.length,
                        startIndex + key.length + 6
                    ).toString().uppercase(Locale.ROOT)
                    // Without a login, the pair is handed to the router together with the numeric
                    // route instead of opening the ticket directly.
                    val screenRouteData =
                        ScreenRouteTradingTicket(
                            1,
                            currencyPair
                        )
                    ScreenRouter(screenRouteData).route()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (url.contains("modifydeal")) {
            try {
                val key = "deal_id="
                // Takes the text after the first "=" that follows "deal_id=", up to any "&", so "deal_id=123"
                // gives "123". If the key is absent, indexOf returns -1, this throws into the
                // catch and no screen is routed.
                val dealId = url.subSequence(
                    url.indexOf(key),
                    url.length
                ).split("=")[1].substringBefore("&")
                val modifyScreenRouteData =
                    ScreenRouteModifyScreen(20, dealId)
                ScreenRouter(modifyScreenRouteData).route()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (url.contains("openpositions")) {
            val screenRouteData = ScreenRouteData(4)
            ScreenRouter(screenRouteData).route()
        } else if (url.contains("marketexplorer")) {
            val screenRouteData = ScreenRouteData(2)
            ScreenRouter(screenRouteData).route()
        } else if (url.contains("tutorials")) {
            val intent = Intent(context, TutorialEntryActivity::class.java)
            activity.startActivity(intent)
        } else if (url.contains("referafriend")) {
            val screenRouteData = ScreenRouteData(21)
            ScreenRouter(screenRouteData).route()
        }
    }
}
