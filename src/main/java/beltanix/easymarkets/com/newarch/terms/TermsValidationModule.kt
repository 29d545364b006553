/*
 * Fetches legal-document metadata through an API interface and reports the result to a listener.
 * The CommonListener fetch returns the whole response. The Listener fetch takes the agreement,
 * privacy and risk links either for the chosen culture or from fixed links when countryId is 195.
 * handleTermsResponse then compares the agreement version with the caller's version to choose the
 * callback. provideApiInterface must be called first, because until then no fetch enqueues
 * anything or reaches a listener.
 */
package beltanix.easymarkets.com.newarch.terms

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.util.EasyLegalDocumentLinks
import beltanix.easymarkets.com.newarch.util.EasyLegalDocumentTypeForSouthAfrica
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TermsValidationModule {

    /**
     * Receives the outcome of the culture-specific fetch; onTermsChanged gets the newest agreement
     * version and link, with empty strings for absent links.
     */
    interface Listener {
        fun onTermsChanged(culture: String, newestVersion: String, link: String, privacyPolicyLink: String, riskDisclaimerLink: String, productDisclosureStatementLink: String, financialServicesGuideLink: String)
        fun onTermsNotChanged()
        fun onError(errorMsg: String?)
    }

    /**
     * Has no culture filter; on a transport failure onError gets the localized message, or
     * toString when that is null, so it is never null.
     */
    fun fetch(listener: CommonListener) {
        easyMarketsBaseApiInterface?.fetchAllLegalDocuments()?.enqueue(object : Callback<LegalDocumentsResponse> {
            override fun onFailure(call: Call<LegalDocumentsResponse>, t: Throwable) {
                listener.onError(t.localizedMessage ?: t.toString())
            }

            override fun onResponse(call: Call<LegalDocumentsResponse>, response: Response<LegalDocumentsResponse>) {
                // A response without a body, as with an unsuccessful HTTP status, is reported
                // through its status message.
                if (null != response.body()) {
                    listener.onResponse(response.body()!!)
                } else {
                    listener.onError(response.message())
                }
            }

        })
    }

    interface CommonListener {
        fun onResponse(response: LegalDocumentsResponse)
        fun onError(errorMsg: String)
    }

    /**
     * Replaced on each provideApiInterface call; a fetch uses whichever interface is set when it
     * is called.
     */
    private var easyMarketsBaseApiInterface: EasyMarketsBaseApiInterface? = null

    fun provideApiInterface(api: EasyMarketsBaseApiInterface) {
        this.easyMarketsBaseApiInterface = api
    }

    /**
     * currentTermsVersionString is compared only with the fetched client agreement's version.
     */
    fun fetch(listener: Listener,
              culture: String,
              language: String,
              currentTermsVersionString: String
    ) {
        easyMarketsBaseApiInterface?.fetchLegalDocuments(culture, language)?.enqueue(object : Callback<LegalDocumentsResponse> {
            override fun onFailure(call: Call<LegalDocumentsResponse>, t: Throwable) {
                listener.onError(t.localizedMessage)
            }

            override fun onResponse(call: Call<LegalDocumentsResponse>, response: Response<LegalDocumentsResponse>) {
                val responseBody = response.body()

                if (null != responseBody) {
                    // Read when the response arrives, not when fetch was called.
                    val countryId = UserManager.getInstance().countryId

                    // South Africa uses fixed local document links
                    if (countryId == 195) {
                        val ppLinkZA = EasyLegalDocumentLinks.getLinkForSouthAfrica(EasyLegalDocumentTypeForSouthAfrica.privacyPolicy)

                        val riskLinkZA = EasyLegalDocumentLinks.getLinkForSouthAfrica(EasyLegalDocumentTypeForSouthAfrica.risk_disclaimer_za)

                        val agreementLinkZA = EasyLegalDocumentLinks.getLinkForSouthAfrica(EasyLegalDocumentTypeForSouthAfrica.clientAgreement_za)

                        // Only the agreement's synthetic version is compared, so this branch
                        // reports no change only when the current version is client-agreement-za
                        // or empty.
                        val legalDocumentEntityZA_PrivacyPolicy = LegalDocumentEntity("privacy-policy-za", "", ppLinkZA)
                        val riskEntitiesZA_RiskLink = LegalDocumentEntity("risk-disclaimer-za", "", riskLinkZA)
                        val agreementZA_AgreementLink = LegalDocumentEntity("client-agreement-za", "", agreementLinkZA)

                        // This branch has no product disclosure statement or financial services
                        // guide, so both links are empty strings.
                        handleTermsResponse(listener, culture, agreementZA_AgreementLink, currentTermsVersionString, legalDocumentEntityZA_PrivacyPolicy.link.toString(), riskEntitiesZA_RiskLink.link.toString(), "", "")

                    } else {
                        var ppLink = ""
                        var riskLink = ""

                        var productDisclosureStatementLink = ""
                        var financialServicesGuideLink = ""

                        var agreementLink: LegalDocumentEntity? = null
                        var ppLegalDocEntity: LegalDocumentEntity? = null
                        var riskDocEntity: LegalDocumentEntity? = null

                        // Any culture outside these four leaves every entity null, so
                        // handleTermsResponse receives a null agreement.
                        when (culture) {

                            "au" -> {

                                ppLegalDocEntity = responseBody.au?.privacyPolicy
                                riskDocEntity = responseBody.au?.riskDisclaimer
                                agreementLink = responseBody.au?.clientAgreement
                                // Only au supplies these two links; the other cultures keep the
                                // empty defaults.
                                productDisclosureStatementLink = responseBody.au?.productDisclosureStatement?.link ?: ""
                                financialServicesGuideLink = responseBody.au?.financialServicesGuide?.link ?: ""
                            }

                            "eu" -> {

                                ppLegalDocEntity = responseBody.eu?.privacyPolicy
                                riskDocEntity = responseBody.eu?.riskDisclaimer
                                agreementLink = responseBody.eu?.clientAgreement
                            }

                            "int" -> {

                                ppLegalDocEntity = responseBody.int?.privacyPolicy
                                riskDocEntity = responseBody.int?.riskDisclaimer
                                agreementLink = responseBody.int?.clientAgreement
                            }

                            "syc" -> {

                                ppLegalDocEntity = responseBody.syc?.privacyPolicy
                                riskDocEntity = responseBody.syc?.riskDisclaimer
                                agreementLink = responseBody.syc?.clientAgreement
                            }
                        }

                        // A missing collection, entity or link becomes an empty string, so the
                        // listener never receives a null link.
                        ppLink = ppLegalDocEntity?.link ?: ""
                        riskLink = riskDocEntity?.link ?: ""

                        handleTermsResponse(listener, culture, agreementLink, currentTermsVersionString, ppLink, riskLink, productDisclosureStatementLink, financialServicesGuideLink)
                    }
                }
            }
        })
    }

    /**
     * Suspending form of the unfiltered fetch; returns null when no interface has been provided.
     */
    suspend fun fetchLegalDocuments(): LegalDocumentsResponse? {
        return easyMarketsBaseApiInterface?.fetchLegalDocuments()
    }

    private fun handleTermsResponse(listener: Listener,
                                    currentCulture: String,
                                    termsLegalDocument: LegalDocumentEntity?,
                                    currentTermsVersionString: String,
                                    privacyPolicyLink: String,
                                    riskDisclaimerLink: String,
                                    productDisclosureStatementLink: String,
                                    financialServicesGuideLink: String
    ) {
        // For example, current 3 with fetched 3 means no change; a null document has a null
        // version, which never equals the non-null current string.
        if (currentTermsVersionString == termsLegalDocument?.version) {
            listener.onTermsNotChanged()
            return
        }

        // An empty current version counts as no change even when it differs, as with empty against
        // fetched 4; current 3 with fetched 4 reports 4 as changed.
        if (currentTermsVersionString.isEmpty()) {
            listener.onTermsNotChanged()
        } else if (termsLegalDocument != null) {
            listener.onTermsChanged(
                    currentCulture,
                    termsLegalDocument.version ?: "",
                    termsLegalDocument.link ?: "",
                    privacyPolicyLink,
                    riskDisclaimerLink,
                    productDisclosureStatementLink,
                    financialServicesGuideLink
            )
        }
    }

}
