/*
 * Shows a screen where the user reviews updated client agreement terms and confirms them. onCreate
 * reads the terms version, several document URLs and a culture code from String intent extras into
 * fields. It then builds paragraphs whose key phrases are ClickableSpans; each span reads its URL
 * field when tapped and opens it through Utils.intentToBrowser. The Continue button hands the
 * stored version to ClientAgreementPresenter. The presenter is constructed with this activity,
 * which implements the progress, error and success callbacks of ClientAgreementContract. Those
 * callbacks check _binding, because the binding is released in onDestroy.
 */
package beltanix.easymarkets.com.newarch.terms

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.databinding.ActivityClientAgreementBinding
import beltanix.easymarkets.com.newarch.util.EasyCulture
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.util.Locale

class ClientAgreementActivity: BaseActivity(), ClientAgreementContract{

    /**
     * Intent extra keys that a caller uses to start this screen; each value is read as a String
     * with getStringExtra, so extras stored under another type are not picked up.
     */
    companion object {
        const val keyTermsVersion = "key_terms_version"
        const val keyTermsLink = "key_terms_link"
        const val keyRiskDisclaimerLink = "key_risk_link"
        const val keyPrivacyPolicyLink = "key_privacy_link"
        const val keyProductDisclosureStatementLink = "key_prod_disc_stat_link"
        const val keyFinancialServicesGuideLink = "key_fin_serv_guid_link"
        /**
         * The value under this key is matched case-insensitively against "int", "au", "eu" and
         * "syc"; any other value keeps the default culture.
         */
        const val keyCulture = "key_culture"
    }

    /**
     * The presenter is created with the activity as the field initializes, before onCreate runs,
     * so it can exist while no binding does.
     */
    private val presenter = ClientAgreementPresenter(this)
    /**
     * This is true between onResume and onPause.
     */
    private var activityResumed = false

    private var _binding: ActivityClientAgreementBinding? = null
    /**
     * Non-null view of _binding that throws NullPointerException when read before inflation in
     * onCreate or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    //data
    private var newTermsVersion: String = ""
    /**
     * The URL fields start empty and stay empty when their extra is absent or null. The spans read
     * them at tap time, so a missing extra leads to intentToBrowser being called with an empty
     * string.
     */
    private var termsLinkUrl: String = ""
    private var riskDisclaimerLinkUrl: String = ""
    private var privacyPolicyLinkUrl: String = ""
    private var productDisclosureStatementLinkUrl: String = ""
    private var financialServicesGuideLinkUrl: String = ""
    /**
     * Default used when the culture extra is absent or holds an unmatched code, which selects the
     * international texts.
     */
    private var culture: EasyCulture = EasyCulture.international

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityClientAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads only the top and bottom of the root by the system bar insets and leaves left and
        // right at zero. Returning CONSUMED stops descendants from receiving the same insets, so
        // the padding is applied once.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Apply the insets paddings to the view.
            v.setPadding(0, insets.top, 0, insets.bottom)
            // Return CONSUMED if you don't want the window insets to keep being
            // passed down to descendant views.
            WindowInsetsCompat.CONSUMED
        }

        // Each extra is copied only when present and non-null, so a null value never overwrites
        // the field's default.
        if (intent.hasExtra(keyTermsVersion) && intent.getStringExtra(keyTermsVersion) != null){
            newTermsVersion = intent.getStringExtra(keyTermsVersion) ?: ""
        }

        if (intent.hasExtra(keyTermsLink) && intent.getStringExtra(keyTermsLink) != null){
            termsLinkUrl = intent.getStringExtra(keyTermsLink) ?: ""
        }

        if (intent.hasExtra(keyPrivacyPolicyLink) && intent.getStringExtra(keyPrivacyPolicyLink) != null){
            privacyPolicyLinkUrl = intent.getStringExtra(keyPrivacyPolicyLink) ?: ""
        }

        if (intent.hasExtra(keyRiskDisclaimerLink) && intent.getStringExtra(keyRiskDisclaimerLink) != null){
            riskDisclaimerLinkUrl = intent.getStringExtra(keyRiskDisclaimerLink) ?: ""
        }

        if (intent.hasExtra(keyProductDisclosureStatementLink) && intent.getStringExtra(keyProductDisclosureStatementLink) != null){
            productDisclosureStatementLinkUrl = intent.getStringExtra(keyProductDisclosureStatementLink) ?: ""
        }

        if (intent.hasExtra(keyFinancialServicesGuideLink) && intent.getStringExtra(keyFinancialServicesGuideLink) != null){
            financialServicesGuideLinkUrl = intent.getStringExtra(keyFinancialServicesGuideLink) ?: ""
        }

        if (intent.hasExtra(keyCulture) && intent.getStringExtra(keyCulture) != null){
            // Lowercasing with Locale.ROOT keeps the match independent of the device language. For
            // example, "SYC" becomes "syc" and selects seychelles, while "uk" matches no branch
            // and leaves international.
            when((intent.getStringExtra(keyCulture) ?: "").lowercase(Locale.ROOT)) {
                "int" -> {
                    culture = EasyCulture.international
                }
                "au" -> {
                    culture = EasyCulture.asiaPacific
                }
                "eu" -> {
                    culture = EasyCulture.europe
                }
                "syc" -> {
                    culture = EasyCulture.seychelles
                }
            }
        }
        // Sends whatever version was read from the intent, which is an empty string if the extra
        // was missing.
        binding.actionContinue.setOnClickListener {
            presenter.updateUserTerms(newTermsVersion)
        }

        // One span instance serves every "client agreement" link: the click-here text and the
        // client-agreement phrase in whichever culture branch runs.
        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Utils.intentToBrowser(termsLinkUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the platform's default link drawing, including the underline. The
                // line after it then overrides only the color, so links stay underlined but use
                // the dark blue resource.
                super.updateDrawState(ds)
                ds.color  = ContextCompat.getColor(this@ClientAgreementActivity, R.color.easy_markets_dark_blue)
            }
        }

        val clickHere = getString(R.string.terms_update_click_here)
        val stringToLinkify = getString(R.string.terms_update_here)
        // Offsets come from locating the phrase inside the full sentence. For example, finding
        // "here" in "Click here now" gives start 6 and end 10, and the span covers exactly those
        // characters.
        val startS: Int = clickHere.indexOf(stringToLinkify)
        val endS: Int = startS + stringToLinkify.length

        // Because the check is startS >= 0, a phrase found at index 0 gets a link, and a missing
        // phrase (-1) is skipped. In the culture branches below, offsets are not checked and rely
        // on the catch.
        if (startS >= 0 && endS >= 0){
            val spannable = SpannableString(clickHere)
            // SpannableString text cannot change after creation, so the INCLUSIVE_INCLUSIVE flag
            // has no visible effect here beyond marking the range.
            spannable.setSpan(termsClick, startS, endS, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            // Without LinkMovementMethod the TextView does not route touches to
            // ClickableSpan.onClick, and the phrase would look like a link but do nothing.
            binding.textView4.movementMethod = LinkMovementMethod.getInstance()
            binding.textView4.text = spannable
        }
        // If a phrase is not found, indexOf returns -1, and setSpan rejects the negative start by
        // throwing. Any view assigned before that point in the branch keeps its new text, and
        // views after it keep whatever the layout gave them.
        try {
            // International and Seychelles share the same title and paragraphs, and both fill
            // textView1 to textView3. Europe fills the same three views with its own strings.
            // Asia-Pacific also fills textView5.
            when (culture) {
                EasyCulture.international, EasyCulture.seychelles -> {
                    binding.textView1.text = getString(R.string.terms_update_dialog_int_title)
                    val paragraph2 = getString(R.string.terms_update_dialog_int_paragraph2)
                    val riskDisclaimerStr = getString(R.string.terms_update_risk_disclaimer)
                    val riskDisclaimerStart: Int = paragraph2.indexOf(riskDisclaimerStr)
                    val riskDisclaimerEnd: Int = riskDisclaimerStart + riskDisclaimerStr.length
                    val riskDisclaimerClick = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // A tap shows the target URL as a long toast and then opens it in the
                            // browser.
                            Toast.makeText(this@ClientAgreementActivity, riskDisclaimerLinkUrl, Toast.LENGTH_LONG).show()
                            Utils.intentToBrowser(riskDisclaimerLinkUrl)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color  = ContextCompat.getColor(this@ClientAgreementActivity, R.color.easy_markets_dark_blue)
                        }
                    }
                    val spannableParagraph2 = SpannableString(paragraph2)
                    // Only the risk disclaimer phrase in paragraph two becomes a link; the rest of
                    // the paragraph is plain text.
                    spannableParagraph2.setSpan(riskDisclaimerClick, riskDisclaimerStart, riskDisclaimerEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    binding.textView2.movementMethod = LinkMovementMethod.getInstance()
                    binding.textView2.text = spannableParagraph2

                    val paragraph3 = getString(R.string.terms_update_dialog_int_paragraph3)
                    val privacyPolicyStr = getString(R.string.terms_update_privacy_policy)
                    val privacyStart: Int = paragraph3.indexOf(privacyPolicyStr)
                    val privacyEnd: Int = privacyStart + privacyPolicyStr.length
                    // The privacy-policy span reads privacyPolicyLinkUrl at tap time, like the
                    // other spans.
                    val privacyClick = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            Toast.makeText(this@ClientAgreementActivity, privacyPolicyLinkUrl, Toast.LENGTH_LONG).show()
                            Utils.intentToBrowser(privacyPolicyLinkUrl)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color  = ContextCompat.getColor(this@ClientAgreementActivity, R.color.easy_markets_dark_blue)
                        }
                    }

                    val termsStr = getString(R.string.terms_update_client_agreement)
                    val termsStart: Int = paragraph3.indexOf(termsStr)
                    val termsEnd: Int = termsStart + termsStr.length

                    val spannableParagraph3 = SpannableString(paragraph3)
                    // Paragraph three carries two independent links. If the privacy phrase is
                    // missing, the throw here also prevents the client-agreement link and the
                    // assignment to textView3.
                    spannableParagraph3.setSpan(privacyClick, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    // The shared termsClick is attached again here. The same span object can sit
                    // in several SpannableStrings, and each tap opens termsLinkUrl.
                    spannableParagraph3.setSpan(termsClick, termsStart, termsEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                    binding.textView3.movementMethod = LinkMovementMethod.getInstance()
                    binding.textView3.text = spannableParagraph3
                }
                // Same steps as the international branch, but the title and both paragraphs use
                // the Europe string resources. The risk, privacy and client-agreement phrases that
                // are searched for are the same resources.
                EasyCulture.europe -> {
                    binding.textView1.text = getString(R.string.terms_update_dialog_eu_title)
                    val paragraph2 = getString(R.string.terms_update_dialog_eu_paragraph2)
                    val riskDisclaimerStr = getString(R.string.terms_update_risk_disclaimer)
                    val riskDisclaimerStart: Int = paragraph2.indexOf(riskDisclaimerStr)
                    val riskDisclaimerEnd: Int = riskDisclaimerStart + riskDisclaimerStr.length
                    val riskDisclaimerClick = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            Toast.makeText(this@ClientAgreementActivity, riskDisclaimerLinkUrl, Toast.LENGTH_LONG).show()
                            Utils.intentToBrowser(riskDisclaimerLinkUrl)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color  = ContextCompat.getColor(this@ClientAgreementActivity, R.color.easy_markets_dark_blue)
                        }
                    }
                    val spannableParagraph2 = SpannableString(paragraph2)
                    spannableParagraph2.setSpan(riskDisclaimerClick, riskDisclaimerStart, riskDisclaimerEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    binding.textView2.movementMethod = LinkMovementMethod.getInstance()
                    binding.textView2.text = spannableParagraph2

                    val paragraph3 = getString(R.string.terms_update_dialog_eu_paragraph3)
                    val privacyPolicyStr = getString(R.string.terms_update_privacy_policy)
                    val privacyStart: Int = paragraph3.indexOf(privacyPolicyStr)
                    val privacyEnd: Int = privacyStart + privacyPolicyStr.length
                    val privacyClick = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            Toast.makeText(this@ClientAgreementActivity, privacyPolicyLinkUrl, Toast.LENGTH_LONG).show()
                            Utils.intentToBrowser(privacyPolicyLinkUrl)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color  = ContextCompat.getColor(this@ClientAgreementActivity, R.color.easy_markets_dark_blue)
                        }
                    }

                    val termsStr = getString(R.string.terms_update_client_agreement)
                    val termsStart: Int = paragraph3.indexOf(termsStr)
                    val termsEnd: Int = termsStart + termsStr.length

                    val spannableParagraph3 = SpannableString(paragraph3)
                    spannableParagraph3.setSpan(privacyClick, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableParagraph3.setSpan(termsClick, termsStart, termsEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                    binding.textView3.movementMethod = LinkMovementMethod.getInstance()
                    binding.textView3.text = spannableParagraph3
                }
                // Asia-Pacific builds paragraph three, then four, then two. Because of this order,
                // a phrase missing from paragraph three leaves textView3, textView5 and textView2
                // without their new text.
                EasyCulture.asiaPacific -> {
                    binding.textView1.text = getString(R.string.terms_update_dialog_au_title)
                    //paragraph 3
                    val paragraph3 = getString(R.string.terms_update_dialog_au_paragraph3)
                    val productDisclosureStatementStr = getString(R.string.terms_update_product_disclosure_statement)
                    val financialServicesGuideStr = getString(R.string.terms_update_financial_services_guide)

                    val productDisclosureStatementStart: Int = paragraph3.indexOf(productDisclosureStatementStr)
                    val productDisclosureStatementEnd: Int = productDisclosureStatementStart + productDisclosureStatementStr.length
                    // Both offsets are found independently in the same paragraph. If the two
                    // phrases overlapped, both spans would cover the shared characters.
                    val financialServicesGuideStart: Int = paragraph3.indexOf(financialServicesGuideStr)
                    val financialServicesGuideEnd: Int = financialServicesGuideStart + financialServicesGuideStr.length

                    val productDisclosureStatementClick = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Unlike the risk and privacy links, the product disclosure and
                            // financial services links open the browser without a toast first.
                            Utils.intentToBrowser(productDisclosureStatementLinkUrl)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color  = ContextCompat.getColor(this@ClientAgreementActivity, R.color.easy_markets_dark_blue)
                        }
                    }
                    val financialServicesGuideClick = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            Utils.intentToBrowser(financialServicesGuideLinkUrl)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color  = ContextCompat.getColor(this@ClientAgreementActivity, R.color.easy_markets_dark_blue)
                        }
                    }

                    val spannableParagraph3 = SpannableString(paragraph3)
                    spannableParagraph3.setSpan(productDisclosureStatementClick, productDisclosureStatementStart, productDisclosureStatementEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableParagraph3.setSpan(financialServicesGuideClick, financialServicesGuideStart, financialServicesGuideEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                    binding.textView3.movementMethod = LinkMovementMethod.getInstance()
                    binding.textView3.text = spannableParagraph3

                    //paragraph 4
                    val paragraph4 = getString(R.string.terms_update_dialog_au_paragraph4)
                    val riskDisclaimerStr = getString(R.string.terms_update_risk_disclaimer)
                    val riskDisclaimerStart: Int = paragraph4.indexOf(riskDisclaimerStr)
                    val riskDisclaimerEnd: Int = riskDisclaimerStart + riskDisclaimerStr.length
                    val riskDisclaimerClick = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            Toast.makeText(this@ClientAgreementActivity, riskDisclaimerLinkUrl, Toast.LENGTH_LONG).show()
                            Utils.intentToBrowser(riskDisclaimerLinkUrl)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color  = ContextCompat.getColor(this@ClientAgreementActivity, R.color.easy_markets_dark_blue)
                        }
                    }
                    val spannableParagraph4 = SpannableString(paragraph4)
                    spannableParagraph4.setSpan(riskDisclaimerClick, riskDisclaimerStart, riskDisclaimerEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    // textView5 is written only in this branch, so in the other cultures it keeps
                    // its layout-defined content.
                    binding.textView5.movementMethod = LinkMovementMethod.getInstance()
                    binding.textView5.text = spannableParagraph4

                    //paragraph 2
                    val paragraph2 = getString(R.string.terms_update_dialog_au_paragraph2)
                    val privacyPolicyStr = getString(R.string.terms_update_privacy_policy)
                    val privacyStart: Int = paragraph2.indexOf(privacyPolicyStr)
                    val privacyEnd: Int = privacyStart + privacyPolicyStr.length
                    val privacyClick = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            Toast.makeText(this@ClientAgreementActivity, privacyPolicyLinkUrl, Toast.LENGTH_LONG).show()
                            Utils.intentToBrowser(privacyPolicyLinkUrl)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color  = ContextCompat.getColor(this@ClientAgreementActivity, R.color.easy_markets_dark_blue)
                        }
                    }

                    val termsStr = getString(R.string.terms_update_client_agreement)
                    // In this culture the client-agreement link is in paragraph two, next to the
                    // privacy policy link, not in paragraph three.
                    val termsStart: Int = paragraph2.indexOf(termsStr)
                    val termsEnd: Int = termsStart + termsStr.length

                    val spannableParagraph2 = SpannableString(paragraph2)
                    spannableParagraph2.setSpan(privacyClick, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableParagraph2.setSpan(termsClick, termsStart, termsEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                    binding.textView2.movementMethod = LinkMovementMethod.getInstance()
                    binding.textView2.text = spannableParagraph2
                }
            }
        }
        catch (_: Exception){}
    }

    override fun onResume() {
        super.onResume()
        activityResumed = true
    }

    override fun onPause() {
        activityResumed = false
        super.onPause()
    }

    /**
     * After this line, binding throws on access. That is why progress and success check
     * _binding first.
     */
    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    /**
     * Progress changes are applied while the binding exists, so a result arriving in the background
     * still updates the views.
     */
    override fun progress(show: Boolean) {
        if (_binding != null){
            // INVISIBLE rather than GONE keeps the progress view's space in the layout, so
            // surrounding views do not move when it toggles.
            val progressVisibility = if (show) View.VISIBLE else View.INVISIBLE
            binding.termsAcceptProgress.visibility = progressVisibility
        }
    }

    override fun error(msg: String?) {

    }

    /**
     * The screen closes when the presenter reports success, including while paused, as long as it
     * has not been destroyed.
     */
    override fun success() {
        if (_binding != null){
            // finish() runs only while the binding is set, so a success callback arriving after
            // onDestroy does nothing.
            finish()
        }
    }
}
