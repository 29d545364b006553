/*
 * Builds the legal and regulatory text shown on authentication screens, turning localized strings
 * into links that open legal documents in a browser. The public entry points take a country's
 * term-condition type and fill the given TextView with either plain regulatory text or a spanned
 * message. For the EU welcome case they also fill a risk TextView found inside the optional risk
 * layout. Link URLs come from EasyLegalDocumentLinks using the language code captured at
 * construction, and are stored in fields before the spans that read them are built. Spans are
 * placed by finding each link label inside the full message, so a label has to appear in its
 * message for a link to be drawn.
 */
package beltanix.easymarkets.com.screens.authentication.social_helper_classes

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.enums.TermConditionType
import beltanix.easymarkets.com.baseclasses.models.Country
import beltanix.easymarkets.com.newarch.util.EasyLegalDocumentLinks
import beltanix.easymarkets.com.newarch.util.EasyLegalDocumentType
import beltanix.easymarkets.com.newarch.util.EasyLegalDocumentTypeForSouthAfrica
import beltanix.easymarkets.com.utilityclasses.CountriesHandler
import beltanix.easymarkets.com.utilityclasses.other.DeviceUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils

import java.util.Locale

import timber.log.Timber

/**
 * Both views are nullable, but every public method except createSpannableStringForSouthAfrica
 * dereferences legalTv with !!, so legalTv must be non-null before any setter is called;
 * riskLayout is only used by the EU welcome path.
 */
class LegalTermsManager(private val legalTv: TextView?, private var riskLayout: View?) {

    /**
     * Refreshed on each welcome or login call before spans are built; each BlueClickableSpan
     * receives the value held at that moment.
     */
    private var termsAndConditionsLink: String = ""
    private var privacyPolicyLink: String = ""
    /**
     * Set only in the EU welcome branch, and read by the risk-text span when it is clicked.
     */
    private var zeroSevenNineLink: String? = null
    /**
     * Language passed to EasyLegalDocumentLinks; it stays "en" when legalTv is null.
     */
    private var currentLanguageCode: String = "en"

    /**
     * Looked up once from riskLayout by R.id.risk_tv; it stays null when there is no layout or no
     * such child, and then the EU risk-text step is skipped.
     */
    private var riskTextViewEu: TextView? = null

    init {
        if (riskLayout != null) {
            riskTextViewEu = riskLayout!!.findViewById<TextView>(R.id.risk_tv)
        }

        if (legalTv != null) {
            // Takes only the language part of the view's configuration locale and lowercases it,
            // e.g. a zh_CN locale gives "zh".
            currentLanguageCode = legalTv.context.resources.configuration.locale.language.lowercase(Locale.getDefault())
            // Both "zh" and an existing "zh-hans" end up as "zh-hans", so Chinese locales share
            // one code for link lookup.
            if (currentLanguageCode.equals("zh", true) || currentLanguageCode.equals("zh-hans", true)) {
                currentLanguageCode = "zh-hans"
            }
        }
    }

    /**
     * SYC, INT and any type without its own branch all show the international regulatory text; EU
     * and AP each get their own string.
     */
    fun setRegulatory(termsType: TermConditionType) {
        when (termsType) {
            TermConditionType.SYC -> setRegulatoryIntText()
            TermConditionType.INT -> setRegulatoryIntText()
            TermConditionType.EU -> setRegulatoryEuroText()
            TermConditionType.AP -> setRegulatoryAPACText()
            else -> {
                setRegulatoryIntText()
            }
        }
    }

    /**
     * A null country reaches the else branches in setTermsAndPrivacyText and getMessageByCountry,
     * which give the international message with a privacy-only link.
     */
    fun setTermsLogin(country: Country?) {
        setTermsAndPrivacyText(country)
    }

    /**
     * Unlike login, a null country is replaced by the result of defaultChinaCountry before the
     * text is built, so the output depends on CountriesHandler holding that entry.
     */
    fun setTermsWelcome(country: Country?) {
        val defaultCountry = country ?: defaultChinaCountry()
        setTermsAndZeroSevenNineText(defaultCountry)
    }

    /**
     * Looks up the country with id "44" in the CountriesHandler singleton.
     */
    private fun defaultChinaCountry(): Country {
        val chineseId = "44"
        val country = CountriesHandler.getInstance().getCountryById(chineseId)
        return country
    }

    private fun getAppContext(): EasyMarketsApplication {
        return EasyMarketsApplication.getInstance()
    }

    /**
     * Picks the welcome message by term-condition type; null and unlisted types fall back to the
     * international text.
     */
    private fun welcomeTextBy(country: Country?): String {
        val welcomeText = when (country?.termConditionType) {
            TermConditionType.SYC -> getAppContext().getString(R.string.welcome_int_legal_text)
            TermConditionType.INT -> getAppContext().getString(R.string.welcome_int_legal_text)
            TermConditionType.EU -> getAppContext().getString(R.string.welcome_eu_legal_text)
            TermConditionType.AP -> getAppContext().getString(R.string.welcome_apac_legal_text)
            else -> {
                getAppContext().getString(R.string.welcome_int_legal_text)
            }
        }
        return welcomeText
    }

    /**
     * ZA gets the multi-link South Africa disclaimer, and every other type gets the welcome text
     * with one or two links. In both cases legalTv is then made clickable at the end.
     */
    private fun setTermsAndZeroSevenNineText(country: Country?) {

        // A null country gives a null type here, so it is never treated as ZA.
        if (country?.termConditionType == TermConditionType.ZA){
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append(createSpannableStringForSouthAfrica())
            legalTv!!.setText(stringBuilder)
        } else {
            val welcomeText = welcomeTextBy(country)
            val appContext = getAppContext()

            // Both links are computed up front for this country and language; the EU and AP
            // branches below use only the privacy link.
            termsAndConditionsLink = EasyLegalDocumentLinks.getLinkFor(EasyLegalDocumentType.TERMS_AND_CONDITIONS, currentLanguageCode, country)
            privacyPolicyLink = EasyLegalDocumentLinks.getLinkFor(EasyLegalDocumentType.PRIVACY_POLICY, currentLanguageCode, country)

            // SYC, INT and unlisted types link both terms and privacy, while EU and AP link only
            // the privacy policy inside the welcome text.
            val span = when (country?.termConditionType) {

                TermConditionType.SYC -> {
                    val textToSpanTerms = appContext.getString(R.string.terms_and_conditions)
                    val clickableSpanTerms = BlueClickableSpan(termsAndConditionsLink, legalTv!!.context)
                    val textToSpanPrivacy = appContext.getString(R.string.privacy_policy)
                    val clickableSpanPrivacy = BlueClickableSpan(privacyPolicyLink, legalTv.context)
                    createDoubleSpan(welcomeText, textToSpanTerms, clickableSpanTerms, textToSpanPrivacy, clickableSpanPrivacy)
                }

                TermConditionType.INT -> {
                    val textToSpanTerms = appContext.getString(R.string.terms_and_conditions)
                    val clickableSpanTerms = BlueClickableSpan(termsAndConditionsLink, legalTv!!.context)
                    val textToSpanPrivacy = appContext.getString(R.string.privacy_policy)
                    val clickableSpanPrivacy = BlueClickableSpan(privacyPolicyLink, legalTv.context)
                    createDoubleSpan(welcomeText, textToSpanTerms, clickableSpanTerms, textToSpanPrivacy, clickableSpanPrivacy)
                }

                TermConditionType.EU -> {
                    // The EU welcome is the only path that shows the risk layout; other types
                    // leave its visibility as it was.
                    riskLayout?.visibility = View.VISIBLE

                    // Stored in the field so that the risk-text span reads it when it is clicked.
                    zeroSevenNineLink = appContext.getString(R.string.zero_seven_nine_link)

                    privacyPolicyLink = EasyLegalDocumentLinks.getLinkFor(EasyLegalDocumentType.PRIVACY_POLICY, currentLanguageCode, country)
                    val clickableSpanPrivacy = BlueClickableSpan(privacyPolicyLink, legalTv!!.context)
                    val textToSpanPrivacy = appContext.getString(R.string.privacy_policy)
                    val span = createSpan(welcomeText, clickableSpanPrivacy, textToSpanPrivacy)

                    if (riskTextViewEu != null) {

                        // An anonymous span, so a click goes through Utils.intentToBrowser and the
                        // label is drawn in the app colour with an underline.
                        val clickableSpan = object: ClickableSpan() {
                            override fun onClick(widget: View) {
                                Utils.intentToBrowser(zeroSevenNineLink)
                            }

                            // Does not call super, so the colour and underline come only from the
                            // two lines below.
                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = ContextCompat.getColor(riskTextViewEu!!.context, R.color.deal_cancellation_color)
                                ds.isUnderlineText = true
                            }

                        }

                        // The span offsets are taken from the text after the percentage
                        // replacement below, so a change in the number of digits does not shift
                        // the link.
                        val riskText = riskTextViewEu!!.context.getString(R.string.welcome_eu_legal_text2)

                        // The default risk percentage in the text is replaced by the stored value
                        var freshText = riskText.replace("71%", DeviceUtils.retrieveStringValueForKey(riskTextViewEu!!.context.applicationContext, "key_eu_risk")+"%")

                        val spannableRiskText = SpannableString(freshText)
                        // The span covers exactly the literal label found in freshText, e.g. a
                        // label starting at index 40 gives the range 40 to 46.
                        val linkStartIndex = freshText.indexOf("079/07")
                        val linkEndIndex = linkStartIndex + "079/07".length
                        // SPAN_INCLUSIVE_INCLUSIVE only matters if text were later inserted at the
                        // span edges; here the text is set once.
                        spannableRiskText.setSpan(clickableSpan, linkStartIndex, linkEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        // Without LinkMovementMethod the TextView would not pass taps to the
                        // ClickableSpan.
                        riskTextViewEu!!.movementMethod = LinkMovementMethod.getInstance()
                        riskTextViewEu!!.text = spannableRiskText
                    }

                    span
                }

                // Reuses privacyPolicyLink as computed above for this country.
                TermConditionType.AP -> {
                    val clickableSpanPrivacy = BlueClickableSpan(privacyPolicyLink, legalTv!!.context)
                    val textToSpanPrivacy = appContext.getString(R.string.privacy_policy)
                    createSpan(welcomeText, clickableSpanPrivacy, textToSpanPrivacy)
                }

                else -> {

                    // Recomputed with the same inputs as above, so the stored links keep the same
                    // values.
                    termsAndConditionsLink = EasyLegalDocumentLinks.getLinkFor(EasyLegalDocumentType.TERMS_AND_CONDITIONS, currentLanguageCode, country)
                    privacyPolicyLink = EasyLegalDocumentLinks.getLinkFor(EasyLegalDocumentType.PRIVACY_POLICY, currentLanguageCode, country)

                    val textToSpanTerms = appContext.getString(R.string.terms_and_conditions)
                    val clickableSpanTerms = BlueClickableSpan(termsAndConditionsLink, legalTv!!.context)
                    val textToSpanPrivacy = appContext.getString(R.string.privacy_policy)
                    val privacyClickableSpan = BlueClickableSpan(privacyPolicyLink, legalTv.context)

                    createDoubleSpan(welcomeText, textToSpanTerms, clickableSpanTerms, textToSpanPrivacy, privacyClickableSpan)
                }
            }

            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append(span)
            legalTv!!.text = span
        }

        // Set after either branch so both the ZA spans and the other spans respond to taps; the
        // transparent highlight keeps a coloured block from showing on the tapped link.
        legalTv!!.movementMethod = LinkMovementMethod.getInstance()
        legalTv.highlightColor = Color.TRANSPARENT

    }


    /**
     * Selects the login message by type; null and unlisted types give the international message.
     */
    private fun getMessageByCountry(country: Country?): String {
        return when (country?.termConditionType) {
            TermConditionType.SYC -> getAppContext().getString(R.string.legal_social_login_int)
            TermConditionType.INT -> getAppContext().getString(R.string.legal_social_login_int)
            TermConditionType.EU -> getAppContext().getString(R.string.legal_social_login_eur)
            TermConditionType.AP -> getAppContext().getString(R.string.legal_social_login_apac)
            TermConditionType.ZA -> getAppContext().getString(R.string.signup_disclaimer_ZA2)
            else -> {
                getAppContext().getString(R.string.legal_social_login_int)
            }
        }
    }

    /**
     * Uses the same split as the welcome path but never touches the risk layout. ZA gets the South
     * Africa disclaimer, INT and SYC get terms and privacy links, and EU, AP, null and other types
     * get only the privacy link.
     */
    private fun setTermsAndPrivacyText(country: Country?) {

        if (country?.termConditionType == TermConditionType.ZA){
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append(createSpannableStringForSouthAfrica())
            legalTv!!.setText(stringBuilder)
        }else{
            val message = getMessageByCountry(country)
            val appContext = getAppContext()

            termsAndConditionsLink = EasyLegalDocumentLinks.getLinkFor(EasyLegalDocumentType.TERMS_AND_CONDITIONS, currentLanguageCode, country)
            privacyPolicyLink = EasyLegalDocumentLinks.getLinkFor(EasyLegalDocumentType.PRIVACY_POLICY, currentLanguageCode, country)
            val span = if(country?.termConditionType == TermConditionType.INT || country?.termConditionType == TermConditionType.SYC ){
                val termsAndCondition = appContext.getString(R.string.terms_and_conditions)
                val termsClickableSpan = BlueClickableSpan(termsAndConditionsLink, legalTv!!.context)
                val textToSpan = appContext.getString(R.string.privacy_policy)
                val privacyClickableSpan = BlueClickableSpan(privacyPolicyLink, legalTv.context)
                createDoubleSpan(message, termsAndCondition, termsClickableSpan, textToSpan, privacyClickableSpan)
            } else {
                val clickableSpan = BlueClickableSpan(privacyPolicyLink, legalTv!!.context)
                val textToSpan = appContext.getString(R.string.privacy_policy)
                createSpan(message, clickableSpan, textToSpan)
            }
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append(span)
            legalTv!!.text = span
        }
        legalTv!!.movementMethod = LinkMovementMethod.getInstance()
        legalTv.highlightColor = Color.TRANSPARENT
    }


    /**
     * The three regulatory setters show plain strings with no spans and leave any earlier movement
     * method on legalTv unchanged.
     */
    private fun setRegulatoryIntText() {
        val appContext = getAppContext()
        val message = appContext.getString(R.string.regulatory_purpose_int)
        legalTv!!.text = message
    }

    private fun setRegulatoryEuroText() {
        val appContext = getAppContext()
        val message = appContext.getString(R.string.regulatory_purpose_eur)
        legalTv!!.text = message
    }

    private fun setRegulatoryAPACText() {
        val appContext = getAppContext()
        val message = appContext.getString(R.string.regulatory_purpose_apac)
        legalTv!!.text = message
    }

    /**
     * Colours the first occurrence of textToSpan inside text and makes it clickable, matching
     * without regard to case.
     */
    private fun createSpan(text: String, clickableSpan: ClickableSpan, textToSpan: String): SpannableString {
        // Non-breaking spaces are turned into ordinary spaces in both strings, so a label with
        // normal spaces still matches and the offsets found fit the displayed text.
        val filteredText = if (text.contains("\u00A0")) {
            text.replace("\u00A0".toRegex(), " ")
        } else {
            text
        }
        val textToSpan = textToSpan.let { if (it.contains("\u00A0")) it.replace("\u00A0".toRegex(), " ") else it }.lowercase(Locale.getDefault())
        // Searching a lowercased copy keeps the offsets valid for filteredText as long as
        // lowercasing keeps the length; e.g. "Read our Privacy Policy." with "privacy policy"
        // gives index 9 and end 23.
        val index = filteredText.lowercase(Locale.getDefault()).indexOf(textToSpan)
        val indexStep = index + textToSpan.count()
        val span = ForegroundColorSpan(ContextCompat.getColor(getAppContext(), R.color.deal_cancellation_color))
        val spannableString = SpannableString(filteredText)
        // If the label is missing, index is -1 and setSpan throws; the error is logged and the
        // text is returned without any span.
        try {
            spannableString.setSpan(span, index, indexStep, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(clickableSpan, index, indexStep, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return spannableString
    }


    /**
     * Two-link form of createSpan: the first label gets clickableTerms and the second gets
     * clickablePrivacy, each with its own colour span.
     */
    private fun createDoubleSpan(fullText: String, firstTextToSpan: String, clickableTerms: ClickableSpan, secondTextToSpan: String, clickablePrivacy: ClickableSpan): SpannableString {
        val fullText = if (fullText.contains("\u00A0")) fullText.replace("\u00A0".toRegex(), " ") else fullText
        val firstTextToSpan = if (firstTextToSpan.contains("\u00A0")) firstTextToSpan.replace("\u00A0".toRegex(), " ") else firstTextToSpan
        val secondTextToSpan = if (secondTextToSpan.contains("\u00A0")) secondTextToSpan.replace("\u00A0".toRegex(), " ") else secondTextToSpan
        // Only the first occurrence of each label is found, so if both labels are the same string,
        // both links land on the same range.
        val lowercaseFullText = fullText.lowercase(Locale.getDefault())
        val firstTextPart = firstTextToSpan.lowercase(Locale.getDefault())
        val secondTextPart = secondTextToSpan.lowercase(Locale.getDefault())
        val indexOfFirstText = lowercaseFullText.indexOf(firstTextPart)
        val indexOfFirstTextEnd = indexOfFirstText + firstTextPart.count()
        val indexOfSecondText = lowercaseFullText.indexOf(secondTextPart)
        val indexOfSecondTextEnd = indexOfSecondText + secondTextPart.count()
        val span = ForegroundColorSpan(ContextCompat.getColor(getAppContext(), R.color.deal_cancellation_color))
        val spannableString = SpannableString(fullText)
        try {
            // Spans are set in this order, so a missing first label throws before the second link
            // is applied; a missing second label still leaves the first link in place.
            spannableString.setSpan(clickableTerms, indexOfFirstText, indexOfFirstTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(span, indexOfFirstText, indexOfFirstTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(clickablePrivacy, indexOfSecondText, indexOfSecondTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(getAppContext(), R.color.deal_cancellation_color)), indexOfSecondText, indexOfSecondTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: IndexOutOfBoundsException) {
            Timber.e("\nwhole text: %s\nfirst text: %s,\nindex first: %d,\nsecond text: %s,\nindex second: %d\n", fullText, firstTextPart, indexOfFirstText, secondTextPart, indexOfSecondText)
            Timber.e(e)
        }
        return spannableString
    }


    /**
     * Public, and unlike the other builders it does not touch legalTv; it needs only the
     * application context.
     */
    fun createSpannableStringForSouthAfrica(): SpannableString {

        val appContext = getAppContext()

        val welcomeText = appContext.getString(R.string.signup_disclaimer_ZA2)

        // Each label is trimmed of leading and trailing spaces and control characters so that it
        // can be found inside the disclaimer.
        val termsAndConditions = appContext.getString(R.string.signup_disclaimer_ZA2_TermsandConditionsSubtext).trim { it <= ' ' }
        val privacyPolicy = appContext.getString(R.string.signup_disclaimer_ZA2_PrivacyPolicySubtext).trim { it <= ' ' }
        val fasImportantDisclosure = appContext.getString(R.string.signup_disclaimer_ZA2_StatutoryFAISDisclosureSubtext).trim { it <= ' ' }
        val orderExecutionPolicy = appContext.getString(R.string.signup_disclaimer_ZA2_OrderExecutionPolicySubtext).trim { it <= ' ' }
        val riskDisclaimer = appContext.getString(R.string.signup_disclaimer_ZA2_RiskDisclaimerSubtext).trim { it <= ' ' }
        val complaintsHandlingPolicy = appContext.getString(R.string.signup_disclaimer_ZA2_ComplaintsHandlingPolicySubtext).trim { it <= ' ' }
        val conflictOfInterestPolicy = appContext.getString(R.string.signup_disclaimer_ZA2_ConflictofInterestPolicySubtext).trim { it <= ' ' }
        val paiaPolicy = appContext.getString(R.string.signup_disclaimer_ZA2_PAIAPolicySubtext).trim { it <= ' ' }
        val popiaPolicy = appContext.getString(R.string.signup_disclaimer_ZA2_POPIAPolicySubtext).trim { it <= ' ' }
        val tcfPolicy = appContext.getString(R.string.signup_disclaimer_ZA2_TCFPolicy).trim { it <= ' ' }
        val keyCdfs = appContext.getString(R.string.signup_disclaimer_ZA2_KeyFactsStatementCFDs).trim { it <= ' ' }
        val keyVanilla = appContext.getString(R.string.signup_disclaimer_ZA2_KeyFactsStatementVanillaOptions).trim { it <= ' ' }


        // The order of this list decides which document each label opens in the map below.
        val linkTexts = listOf(
            termsAndConditions,
            privacyPolicy,
            fasImportantDisclosure,
            orderExecutionPolicy,
            riskDisclaimer,
            complaintsHandlingPolicy,
            conflictOfInterestPolicy,
            paiaPolicy,
            popiaPolicy,
            tcfPolicy,
            keyCdfs,
            keyVanilla
        )

        // Each link text in the disclaimer maps to the document it opens
        val urlMap = HashMap<String, EasyLegalDocumentTypeForSouthAfrica>()
        // Because the map is keyed by label text, two labels with identical text would collapse
        // into one entry, and the later document type would win.
        urlMap[linkTexts[0]] = EasyLegalDocumentTypeForSouthAfrica.easytrade_terms_and_conditions_za
        urlMap[linkTexts[1]] = EasyLegalDocumentTypeForSouthAfrica.privacyPolicy
        urlMap[linkTexts[2]] = EasyLegalDocumentTypeForSouthAfrica.statutory_fais_disclosure_za
        urlMap[linkTexts[3]] = EasyLegalDocumentTypeForSouthAfrica.order_execution_za
        urlMap[linkTexts[4]] = EasyLegalDocumentTypeForSouthAfrica.risk_disclaimer_za
        urlMap[linkTexts[5]] = EasyLegalDocumentTypeForSouthAfrica.complaints_handling_policy_za
        urlMap[linkTexts[6]] = EasyLegalDocumentTypeForSouthAfrica.conflict_of_interest_za
        urlMap[linkTexts[7]] = EasyLegalDocumentTypeForSouthAfrica.paia_policy_za
        urlMap[linkTexts[8]] = EasyLegalDocumentTypeForSouthAfrica.popia_policy_za
        urlMap[linkTexts[9]] = EasyLegalDocumentTypeForSouthAfrica.tcf_policy_za
        urlMap[linkTexts[10]] = EasyLegalDocumentTypeForSouthAfrica.key_facts_statement_cfds_za
        urlMap[linkTexts[11]] = EasyLegalDocumentTypeForSouthAfrica.key_facts_statement_vanilla_options_za

        // The search here matches case and runs on the untrimmed disclaimer, unlike createSpan,
        // which ignores case.
        val spannable = SpannableString(welcomeText)

        // HashMap iteration order is not fixed, but each span is independent, so the order in
        // which they are added does not change the result.
        urlMap.forEach { tuple ->
            val start = welcomeText.indexOf(tuple.key)
            val end = start + tuple.key.length
            // A span is added only when the link text is found; a link
            // text that is not found gives -1 and is skipped. Only the first occurrence of each
            // text becomes a link.
            if (start >= 0 && end >= 0) {
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        Utils.intentToBrowser(EasyLegalDocumentLinks.getLinkForSouthAfrica(tuple.value))
                    }

                    // Calls super first so the default link styling, such as the underline, is
                    // kept, then replaces only the colour.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(appContext, R.color.easy_markets_blue)
                    }

                }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        return spannable
    }
}
