/*
 * Holds one set of legal documents read from JSON by Gson, one nullable LegalDocumentEntity per
 * document key. Each JSON key is a hyphenated name, and @SerializedName ties it to a camel-case
 * property, such as "risk-disclaimer" to riskDisclaimer. The class has no logic or shared state.
 * Callers only read the properties and must handle null for any document.
 */
package beltanix.easymarkets.com.newarch.terms

import com.google.gson.annotations.SerializedName

data class LegalDocumentEntityCollection (

    @SerializedName("risk-disclaimer")
    val riskDisclaimer: LegalDocumentEntity?,
    @SerializedName("financial-services-guide")
    val financialServicesGuide: LegalDocumentEntity?,
    @SerializedName("general-trading-credit-rules")
    val generalTradingCreditRules: LegalDocumentEntity?,
    val regulation: LegalDocumentEntity?,
    @SerializedName("disclosure-benchmark")
    val disclosureBenchmark: LegalDocumentEntity?,
    @SerializedName("dispute-resolution")
    val disputeResolution: LegalDocumentEntity?,
    @SerializedName("bonus-first-deposit-ib")
    val bonusFirstDepositIb: LegalDocumentEntity?,
    @SerializedName("refer-friend-terms")
    val referFriendTerms: LegalDocumentEntity?,
    @SerializedName("suitability-test-preparation")
    val suitabilityTestPreparation: LegalDocumentEntity?,
    @SerializedName("privacy-policy")
    val privacyPolicy: LegalDocumentEntity?,
    @SerializedName("bonus-first-deposit")
    val bonusFirstDeposit: LegalDocumentEntity?,
    @SerializedName("bonus-sign-up")
    val bonusSignUp: LegalDocumentEntity?,
    @SerializedName("easytrade-terms-and-conditions")
    val easytradeTermsAndConditions: LegalDocumentEntity?,
    val dealcancellation: LegalDocumentEntity?,
    @SerializedName("client-agreement")
    val clientAgreement: LegalDocumentEntity?,
    @SerializedName("product-disclosure-statement")
    val productDisclosureStatement: LegalDocumentEntity?,
    @SerializedName("no-overnight-fees-promotion-terms-and-conditions")
    val noOvernightFeesPromotionTermsAndConditions: LegalDocumentEntity?,
    @SerializedName("rolling-fees-list")
    val rollingFeesList: LegalDocumentEntity?,
    @SerializedName("identification-procedure")
    val identificationProcedure: LegalDocumentEntity?,
    @SerializedName("investor-information")
    val investorInformation: LegalDocumentEntity?,
    @SerializedName("investor-compensation")
    val investorCompensation: LegalDocumentEntity?,
    @SerializedName("conflict-of-interest")
    val conflictOfInterest: LegalDocumentEntity?,
    @SerializedName("complaints-handling-policy")
    val complaintsHandlingPolicy: LegalDocumentEntity?,
    val cookies: LegalDocumentEntity?
)
