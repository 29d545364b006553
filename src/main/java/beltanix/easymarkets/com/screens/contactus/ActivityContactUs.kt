/*
 * Shows a contact screen whose rows open the dialer, an email composer or external chat apps
 * through Android intents. onCreate sets window insets, then calls initViews, setListeners,
 * setSocialViews and hideElementsForChina in that order. setListeners needs the views found by
 * initViews, and hideElementsForChina needs the social fields that setSocialViews assigns. The
 * EU-region flag from UserManager picks the email recipients and the chat number. Chat links try
 * the app first and fall back to a store page or a website, logging failures to Timber and
 * Crashlytics.
 */
package beltanix.easymarkets.com.screens.contactus

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.TextView

import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.EvdeDexManager
import beltanix.easymarkets.com.baseclasses.activities.ActivityBaseToolbarAndBackButton
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.other.Utils

import timber.log.Timber

/**
 * Screen content comes from the base toolbar activity, which is given the layout, title string,
 * back button and title view through the overrides below.
 */
class ActivityContactUs : ActivityBaseToolbarAndBackButton() {
    /**
     * The contact row views stay null until initViews runs, so every later access uses a safe
     * call.
     */
    private var mHeadQuartersPhoneTextView: TextView? = null

    private var mAsiaPacificPhoneTextView: TextView? = null

    private var mCustomerSupportTextView: TextView? = null

    private var mAffiliatesTextView: TextView? = null

    private var mComplianceTextView: TextView? = null

    //Social view
    private var tvViber: TextView? = null
    /**
     * Assigned in setSocialViews and read afterwards by hideElementsForChina to toggle visibility.
     */
    private var tvMessenger: TextView? = null
    private var tvWhatsapp: TextView? = null
    private var tvWechat: TextView? = null
    private var tvQq: TextView? = null

    override fun getBackButtonInstance(): View? {
        return findViewById(R.id.module_toolbar_back_image)
    }

    override fun getTitleTextViewInstance(): TextView? {
        return findViewById(R.id.module_toolbar_title_text_view)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_contact_us
    }

    override fun getToolbarTitleStringResource(): Int {
        return R.string.contact_us
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.MyAccount.CONTACT_US)

        // On API 30 and above the root gets top and bottom padding equal to the system bar insets.
        // Older versions get no padding. Returning CONSUMED stops child views from receiving the
        // insets either way.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.contact_us_layout)) { v, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val bottomInset = statusBarsInsets.bottom
                val topInset = statusBarsInsets.top
                v.setPadding(0, topInset, 0, bottomInset)
            }
            WindowInsetsCompat.CONSUMED
        }

        // The order matters: listeners need the views found first, and the visibility toggles need
        // the social fields set by setSocialViews.
        initViews()
        setListeners()
        setSocialViews()
        hideElementsForChina()
    }

    /**
     * Looks up the chat rows and attaches a click action to each one, so the rows work whichever
     * ones end up visible.
     */
    private fun setSocialViews() {
        tvViber = findViewById(R.id.tv_viber)
        tvMessenger = findViewById(R.id.tv_messenger)
        tvWhatsapp = findViewById(R.id.tv_whatsapp)
        tvWechat = findViewById(R.id.tv_wechat)
        tvQq = findViewById(R.id.tv_qq)

        findViewById<View>(R.id.tv_live_person).setOnClickListener { EvdeDexManager.openEvdeDexActivity(this) }

        // ----------- Set up Viber Link -----------
        tvViber?.setOnClickListener { handleSocialLink("viber://chat?number=35700000001", "com.viber.voip") }
        // ----------- 1. Set up Messenger Link -----------
        tvMessenger?.setOnClickListener { handleSocialLink("http://m.me/example", "com.facebook.orca") }
        // ----------- 2. Set up Whatsapp Link -----------
        val isPro: Boolean = UserManager.getInstance().isEuRegion

        // The region flag is read once here, and the click lambda captures the chosen link.
        val whatsappLink = if (isPro) "https://wa.me/35700000002?" else "https://wa.me/35700000001?"
        tvWhatsapp?.setOnClickListener { handleSocialLink(whatsappLink, "com.whatsapp") }

        // ----------- 3. Set up Wechat Link -----------
        tvWechat?.setOnClickListener {
            // Opens a dialog with three actions: copy the account name with a confirmation
            // snackbar, open the app, or dismiss with an empty lambda.
            DialogHelper.showThreeActionDialog(
                SpannableString(
                    getString(R.string.wechatMessageBody)
                ),
                getString(R.string.easyMarketsCS),
                R.drawable.vector_copy_clipboard,
                {
                    Utils.copy2Clipboard(
                        this,
                        getString(R.string.easyMarketsCS)
                    )
                    Snackbar.make(
                        window.decorView,
                        R.string.wechat_name_copied,
                        Snackbar.LENGTH_SHORT
                    ).show()
                },
                getString(R.string.open_wechat),
                -1,
                {
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity. In that case a web page is opened instead, in a new task.
                    val weChatIntent: Intent? = packageManager.getLaunchIntentForPackage("com.tencent.mm")
                    if (weChatIntent != null) {
                        startActivity(weChatIntent)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data = Uri.parse("https://wechat.com")
                        startActivity(intent)
                    }
                },  getString(R.string.got_it), -1, {})
        }
        // ----------- Set up QQ Link -----------
        tvQq?.setOnClickListener { handleChineseSocialLink(
            "mqq://im/chat?chat_type=wpa&uin=800000000&version=1&src_type=web",
            "https://www.imqq.com/"
        ) }


    }

    private fun openWechat() {
        try {
            val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse("com.tencent.mm"))
            startActivity(launchIntent)
        } catch (e: ActivityNotFoundException) {
            // intent not found
        }
    }

    /**
     * Returns true only when getPackageInfo finds the package; the NameNotFoundException it throws
     * otherwise becomes false.
     */
    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        try {
            packageManager.getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * The two groups are mutually exclusive. In a Chinese environment only tvWechat and tvQq show,
     * and otherwise only tvViber, tvMessenger and tvWhatsapp show.
     */
    private fun hideElementsForChina() {
        val isChinese = AppConstants.isChineseEnv()
        tvViber?.visibility = if (isChinese) View.GONE else View.VISIBLE
        tvMessenger?.visibility = if (isChinese) View.GONE else View.VISIBLE
        tvWhatsapp?.visibility = if (isChinese) View.GONE else View.VISIBLE
        tvWechat?.visibility = if (isChinese) View.VISIBLE else View.GONE
        tvQq?.visibility = if (isChinese) View.VISIBLE else View.GONE
    }

    /**
     * First checks with resolveActivity whether any default activity handles the link. If none
     * does, it throws so that control enters the same catch block as a real SecurityException.
     * That block logs the failure and tries the store page for packageName.
     */
    private fun handleSocialLink(app: String?, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, app?.toUri())
            // MATCH_DEFAULT_ONLY limits the check to activities that accept the default category,
            // which is what startActivity uses for an implicit intent.
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(intent)
                return
            } else {
                throw SecurityException("Target activity not exported or accessible.")
            }
        } catch (SecurityException: SecurityException) {
            Timber.e(SecurityException, "Activity not found or not exported.")
            FirebaseCrashlytics.getInstance()
                .log("Activity not found or not exported for package: $packageName")
            // Fallback: Direct to Play Store if app isn't found or installed
            try {
                val playStoreIntent = Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                )
                // If nothing handles the store URL either, the failure is only logged to Timber
                // and no exception is recorded.
                if (packageManager.resolveActivity(playStoreIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    startActivity(playStoreIntent)
                } else {
                    Timber.e("Play Store or target app not available.")
                }
            } catch (ActivityNotFoundException: ActivityNotFoundException) {
                Timber.e(ActivityNotFoundException, "Play Store not accessible.")
                FirebaseCrashlytics.getInstance()
                    .log("Play Store not accessible $app $packageName")
                FirebaseCrashlytics.getInstance().recordException(ActivityNotFoundException)
            }
        }
    }

    /**
     * No resolve check is made here: if the app URI has no handler, ActivityNotFoundException
     * triggers the website attempt. If that also fails, the error is only logged to Timber. A null
     * argument leaves the intent with no data.
     */
    private fun handleChineseSocialLink(app: String?, website: String?) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, app?.toUri()))
        } catch (e: ActivityNotFoundException) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, website?.toUri()))
            } catch (e1: ActivityNotFoundException) {
                Timber.e(e1)
            }
        }
    }


    /**
     * Finds the phone and email rows; any ID missing from the layout leaves its field null, and
     * that row then gets no listener.
     */
    private fun initViews() {
        mHeadQuartersPhoneTextView =
            findViewById(R.id.contact_us_fragment_headquarters_textview)
        mAsiaPacificPhoneTextView =
            findViewById(R.id.contact_us_fragment_asia_pacific_textview)
        mCustomerSupportTextView =
            findViewById(R.id.contact_us_fragment_customer_support_textview)
        mCustomerSupportTextView =
            findViewById(R.id.contact_us_fragment_customer_support_textview)
        mAffiliatesTextView = findViewById(R.id.contact_us_fragment_affiliates_textview)
        mComplianceTextView = findViewById(R.id.contact_us_fragment_compliance_textview)
    }

    private fun setListeners() {
        // The region is read once, so each listener keeps the recipient chosen when the screen was
        // set up.
        val isPro: Boolean = UserManager.getInstance().isEuRegion
        // Utils.intentToDialer receives the number as a string.
        mHeadQuartersPhoneTextView?.setOnClickListener { Utils.intentToDialer("+35700000003") }
        mAsiaPacificPhoneTextView?.setOnClickListener { Utils.intentToDialer("1300000004") }
        mCustomerSupportTextView?.setOnClickListener {
            val recipients = arrayOf(
                if (isPro) "eusupport@broker.example" else "support@broker.example"
            )
            // Holds the API level as decimal text, so an SDK_INT of 34 becomes "34".
            val sw = java.lang.StringBuilder()
            sw.append(android.os.Build.VERSION.SDK_INT)

            // The email body template is filled with the OS release, the API-level text and the
            // app version name, in that order.
            val messageBody = EasyMarketsApplication.getInstance().getString(
                R.string.customer_email_body,
                Build.VERSION.RELEASE,
                sw.toString(),
                Utils.getVersionNameWithoutEnvironment()
            )
            Utils.intentToEmail(recipients, messageBody)
        }
        mAffiliatesTextView?.setOnClickListener {
            val recipients = arrayOf(
                if (isPro) "eupartners@broker.example" else "affiliates@partner-program.example"
            )
            // A null body leaves the affiliates and compliance emails with no prefilled text,
            // unlike the support email.
            Utils.intentToEmail(recipients, null)
        }
        mComplianceTextView?.setOnClickListener {
            val recipients = arrayOf(
                if (isPro) "eucomplaints@broker.example" else "complaints@broker.example"
            )
            Utils.intentToEmail(recipients, null)
        }
    }
}
