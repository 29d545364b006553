/*
 * Shows the refer-a-friend screen: it fetches the user's referral link and maximum reward through
 * FriendReferralModule and shows them in an expandable header with share and copy actions, plus
 * reports, rewards and terms links. onCreate gives the module its API before asking for the link,
 * and results come back through the Listener callbacks. referralLink starts empty, so sharing or
 * copying before the callback uses an empty link. activityResumed, kept by onResume and onPause,
 * gates the error toast and the delayed header set-up. The content swaps to an unavailable layout
 * when the launch extra or the server's isEnabled flag calls for it.
 */
package beltanix.easymarkets.com.newarch.friendreferral

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.Localizer
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.models.Country
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ActivityFriendReferralBinding
import beltanix.easymarkets.com.newarch.friendreferral.network.FriendReferralModule
import beltanix.easymarkets.com.newarch.friendreferral.webview.FriendReferralWebViewActivity
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.util.EasyLegalDocumentLinks
import beltanix.easymarkets.com.newarch.util.EasyLegalDocumentType
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations.DropdownAnimator
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.util.Locale

class FriendReferralActivity : BaseActivity(), FriendReferralModule.Listener {

    companion object {
        /**
         * Intent extra; only a true value shows the unavailable layout as soon as the screen is
         * created.
         */
        const val keyFriendReferralDisabled = "key"
    }

    private var _binding: ActivityFriendReferralBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays null until the delayed set-up in onCreate runs, so the ?. calls do nothing before
     * then.
     */
    private var headerAnimator: DropdownAnimator? = null

    /**
     * Starts true, so checks made before the first onResume still pass.
     */
    private var activityResumed: Boolean = true
    /**
     * The full link, used for sharing and copying; displayReferralLink is only the visible label.
     */
    private var referralLink: String = ""
    private var displayReferralLink: String = ""
    /**
     * The no-argument Handler binds to the looper of the creating thread, so posted work runs on
     * the main thread.
     */
    private val mainThreadHandler = Handler()

    private val friendReferralModule = FriendReferralModule()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityFriendReferralBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.MyAccount.REFER_A_FRIEND)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, insets.top, 0, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // Only an extra that is present and true disables the screen here; the server can also
        // disable it later.
        if (intent.hasExtra(keyFriendReferralDisabled)) if (intent.getBooleanExtra(keyFriendReferralDisabled, false)) setUnavailable()

        // For Arabic, a right-to-left language, the arrow drawables are set to auto-mirror so they
        // point the right way.
        if (resources.configuration.locale.language == "ar") listOf(binding.reports.goReports,
            binding.rewards.goRewards,
            binding.terms.goTerms).forEach { it.drawable.isAutoMirrored = true }

        // This must come before fetchReferralLink, which needs the API to make its request.
        friendReferralModule.provideApiInterface(EasyMarketsApiFactory.api)

        // Get referral link url
        friendReferralModule.fetchReferralLink(this)

        binding.moduleGeneralToolbar.moduleToolbarTitleTextView.text = getString(R.string.refer_friend)
        binding.moduleGeneralToolbar.moduleToolbarBackImage.setOnClickListener { finish() }

        // The 400 ms delay lets layout run first, so content.measuredHeight is a real expanded
        // height for DropdownAnimator. If the screen is paused by then, the header gets no
        // animator and no toggle listener.
        mainThreadHandler.postDelayed({
            if (activityResumed) {
                val content = binding.header.expandable.root
                val arrow = binding.header.actionExpandImg
                headerAnimator = DropdownAnimator(content, arrow, content.measuredHeight)
                headerAnimator?.setExpanded(true)
                binding.header.actionExpand.setOnClickListener { headerAnimator?.animate() }
            }
        }, 400L)

        binding.reports.root.setOnClickListener { reports() }
        binding.rewards.root.setOnClickListener { rewards() }
        binding.terms.root.setOnClickListener { getTermsLink() }
        binding.header.expandable.actionInvite.setOnClickListener {
            Utils.intentToShare(
                this, getString(R.string.refer_friend_invite_message),
                getString(R.string.refer_friend_invite_message).toString() + " \n\n" + referralLink
            )
        }
        binding.header.expandable.copy.setOnClickListener { copy2clipboard() }
    }

    override fun onResume() {
        super.onResume()
        activityResumed = true
    }

    override fun onPause() {
        // Cleared before super so callbacks from here on skip toasts.
        activityResumed = false
        super.onPause()
    }

    private fun setUnavailable() {
        binding.contentViewFl.visibility = View.GONE
        binding.unavailableLayout.visibility = View.VISIBLE
        val text: String = getString(R.string.refer_friend_unavailable)
        val spanText = SpannableString(text)
        val contactSupportText: String = getString(R.string.refer_friend_unavailable_cs)
        // The unavailable text must contain the contact-support phrase; indexOf marks its first
        // occurrence, and end is just past it.
        val start: Int = text.indexOf(contactSupportText)
        val end: Int = start + contactSupportText.length
        spanText.setSpan(object : ClickableSpan() {
            // The colour is resolved once, when the span is created.
            val color = ContextCompat.getColor(this@FriendReferralActivity, R.color.easy_markets_dark_blue)
            override fun updateDrawState(ds: TextPaint) {
                // linkColor is set before super, which applies it to the span's text.
                ds.linkColor = color
                super.updateDrawState(ds)
            }

            override fun onClick(view: View) {}
        }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.rafUnavailableTv.text = spanText
        // The whole TextView opens Contact Us, then finishes this screen so Back does not return
        // to it.
        binding.rafUnavailableTv.setOnClickListener {
            startActivity(Intent(this@FriendReferralActivity, ActivityContactUs::class.java))
            finish()
        }
    }

    private fun copy2clipboard() {
        // Copies the full referralLink, not the shortened label.
        Utils.copy2Clipboard(this@FriendReferralActivity, referralLink)
        Toast.makeText(this@FriendReferralActivity, getString(R.string.refer_friend_copied_toast), Toast.LENGTH_SHORT).show()
    }

    private fun _error(msg: String) {
        // Errors show as toasts only while the screen is resumed; otherwise they are dropped.
        if (activityResumed) Toast.makeText(this@FriendReferralActivity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onReferralLinkAcquired(linkUrl: String, isEnabled: Boolean) {
        // Results are dropped when no link came back.
        if (linkUrl == null) return
        displayReferralLink = linkUrl
        referralLink = displayReferralLink
        // Only the label is shortened; share and copy use the full link. A 30-character link
        // becomes the first 13 characters, "...", then its last 13 characters (the referral code
        // stays whole), which is 29 characters in all.
        if (referralLink.length > 26) //CREATE display_link that's shorter
            displayReferralLink = referralLink.subSequence(0, 13).toString() + "..." + referralLink.subSequence(referralLink.length - 13, referralLink.length)

        binding.header.expandable.referralLinkTv.text = displayReferralLink

        Log.d("referral_link", "-> $referralLink")

        // The label is filled in first, and only then is the content replaced by the unavailable
        // layout.
        if (!isEnabled) setUnavailable()
    }

    override fun onMaxRewardAcquired(maxReward: Double) {
        // "%.0f" rounds to a whole number, so 249.6 becomes "250". Locale.ENGLISH keeps the digits
        // ASCII before the value is inserted into the subtitle format.
        val maxRewardText = String.format(Locale.ENGLISH, "%.0f", maxReward)
        binding.header.expandable.maxReward.text = String.format(getString(R.string.refer_friend_subtitle), maxRewardText)
    }

    override fun onReferralLinkAcquisitionError(errorMessage: String) {
        _error(errorMessage)
    }

    private fun rewards() {
        val i = Intent(this, FriendReferralWebViewActivity::class.java)
        i.putExtra("keyTitle_", getString(R.string.refer_friend_rewards))
        var lang = resources.configuration.locale.language
        // "zh" becomes "zh-hans", other codes pass through, and null falls back to "en", so
        // Chinese gives "zh-hans/widget/refer_a_friend_rewards/".
        lang = if (lang != null) { if (lang == "zh") "zh-hans" else lang } else "en"
        i.putExtra("keyUrl_", "$lang/widget/refer_a_friend_rewards/")
        startActivity(i)
    }

    private fun reports() {
        val i = Intent(this, FriendReferralWebViewActivity::class.java)
        i.putExtra("keyTitle_", getString(R.string.refer_friend_reports))
        var lang = resources.configuration.locale.language
        // Same language mapping as rewards, with the reports path.
        lang = if (lang != null) { if (lang == "zh") "zh-hans" else lang } else "en"
        i.putExtra("keyUrl_", "$lang/widget/refer_a_friend_reports/")
        startActivity(i)
    }

    private fun getTermsLink() {
        // Any exception from reading the user, building the URL or opening the browser ends in the
        // catch block.
        try {
            val country: Country = UserManager.getInstance().country
            val lang: String = Localizer.returnLanguageStringToBeAdded()
            val url = EasyLegalDocumentLinks.getLinkFor(EasyLegalDocumentType.REFER_FRIEND_TERMS,lang,country)
            Utils.intentToBrowser(url)
        } catch (e: Exception) {
            // Goes through _error, so the toast appears only while the screen is resumed.
            _error("no link found....")
        }
    }

}
