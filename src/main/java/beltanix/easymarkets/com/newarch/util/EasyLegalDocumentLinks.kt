/*
 * Builds URLs for legal documents on the configured server. getLinkFor joins a culture segment,
 * the language, the legal-document path and the document name, adding a suffix for two country
 * ids; getLinkForSouthAfrica uses a fixed syc/en prefix and one hard-coded slug per document. Both
 * end every URL with the no-geo query. A jurisdiction string from a legacy country object is
 * mapped to an EasyCulture, which getUrlBasedOnCountry uses to build a document prefix from the
 * device's last known IP country.
 */
package beltanix.easymarkets.com.newarch.util

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.Localizer
import beltanix.easymarkets.com.baseclasses.models.Country
import beltanix.easymarkets.com.data.BuildConfiguration
import beltanix.easymarkets.com.utilityclasses.CountriesHandler
import beltanix.easymarkets.com.utilityclasses.other.DeviceUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils
import timber.log.Timber

/**
 * Builds links to legal documents.
 */
object EasyLegalDocumentLinks {
    private const val baseSuffix = "/legal-document/"
    private val baseUrl: String = BuildConfiguration.SERVER_BASE_URL
    /**
     * Already contains the culture and language segments, so getLinkForSouthAfrica appends only
     * the document slug.
     */
    private val baseUrlForSouthAfrica: String =
        BuildConfiguration.SERVER_BASE_URL + "syc/en/legal-document/"
    private val cultureIntSuffix: String = "int"

    /**
     * Example: a country whose termConditionType type is "eu", with countryId 44 and language
     * "fr", gives SERVER_BASE_URL + "eu/fr/legal-document/client-agreement-chn?no-geo=true" for
     * TERMS_AND_CONDITIONS.
     */
    fun getLinkFor(
        type: EasyLegalDocumentType,
        languageCode: String,
        country: Country?
    ): String {
        val builder = StringBuilder()
        builder.append((baseUrl))
        // A null country or a null termConditionType falls back to the "int" segment.
        val cultureCode: String = country?.termConditionType?.type ?: cultureIntSuffix
        builder.append(cultureCode)
        builder.append("/")

        // An empty language code appends nothing between the culture slash and the suffix.
        if (languageCode.isNotEmpty()) {
            builder.append(languageCode)
        }

        builder.append(baseSuffix)
        // Some countries get a suffix on the document name.
        builder.append(documentNameByCountry(type.path, country))
        builder.append("?no-geo=true")
        // Logs the finished URL at error level under the URlBuilder tag on every call.
        Timber.tag("URlBuilder").e("urlBuilder %s", builder.toString())
        return builder.toString()
    }

    /**
     * Only countryId 195 ("-za") and 44 ("-chn") change the name; a null country or any other id
     * returns it unchanged.
     */
    private fun documentNameByCountry(name: String, country: Country?): String {
        val suffix = when (country?.countryId) {
            195 -> {
                "-za"
            }
            44 -> {
                "-chn"
            }
            else -> {
                ""
            }
        }
        return "$name$suffix"
    }

    fun getLinkForSouthAfrica(type: EasyLegalDocumentTypeForSouthAfrica): String {
        val builder = StringBuilder()
        builder.append(baseUrlForSouthAfrica)
        // The when lists every constant. Slugs are not derived from constant names: privacyPolicy
        // maps to privacy-policy-za and deal_cancellation_za to dealcancellation-za.
        when (type) {
            EasyLegalDocumentTypeForSouthAfrica.easytrade_terms_and_conditions_za -> builder.append(
                "easytrade-terms-and-conditions-za"
            )
            EasyLegalDocumentTypeForSouthAfrica.clientAgreement_za -> builder.append("client-agreement-za")
            EasyLegalDocumentTypeForSouthAfrica.privacyPolicy -> builder.append("privacy-policy-za")
            EasyLegalDocumentTypeForSouthAfrica.general_trading_credit_rules_za -> builder.append("general-trading-credit-rules-za")
            EasyLegalDocumentTypeForSouthAfrica.order_execution_za -> builder.append("order-execution-za")
            EasyLegalDocumentTypeForSouthAfrica.deal_cancellation_za -> builder.append("dealcancellation-za")
            EasyLegalDocumentTypeForSouthAfrica.bonus_first_deposit_za -> builder.append("bonus-first-deposit-za")
            EasyLegalDocumentTypeForSouthAfrica.bonus_first_deposit_ib_za -> builder.append("bonus-first-deposit-ib-za")
            EasyLegalDocumentTypeForSouthAfrica.bonus_sign_up_za -> builder.append("bonus-sign-up-za")
            EasyLegalDocumentTypeForSouthAfrica.refer_friend_terms_za -> builder.append("refer-friend-terms-za")
            EasyLegalDocumentTypeForSouthAfrica.risk_disclaimer_za -> builder.append("risk-disclaimer-za")
            EasyLegalDocumentTypeForSouthAfrica.cookies_za -> builder.append("cookies-za")
            EasyLegalDocumentTypeForSouthAfrica.complaints_handling_policy_za -> builder.append("complaints-handling-policy-za")
            EasyLegalDocumentTypeForSouthAfrica.conflict_of_interest_za -> builder.append("conflict-of-interest-za")
            EasyLegalDocumentTypeForSouthAfrica.paia_policy_za -> builder.append("paia-policy-za")
            EasyLegalDocumentTypeForSouthAfrica.popia_policy_za -> builder.append("popia-policy-za")
            EasyLegalDocumentTypeForSouthAfrica.statutory_fais_disclosure_za -> builder.append("statutory-fais-disclosure-za")
            EasyLegalDocumentTypeForSouthAfrica.tcf_policy_za -> builder.append("tcf-policy-za")
            EasyLegalDocumentTypeForSouthAfrica.key_facts_statement_cfds_za -> builder.append(
                "key-facts-statement-cfds-za"
            )
            EasyLegalDocumentTypeForSouthAfrica.key_facts_statement_vanilla_options_za -> builder.append(
                "key-facts-statement-vanilla-options-za"
            )
        }
        builder.append("?no-geo=true")
        return builder.toString()
    }

    /**
     * Matching is exact and case-sensitive: "AP" and "AU" both give asiaPacific, while null,
     * lowercase or unknown strings give international.
     */
    fun getEasyCultureFromLegacyCountryObjectJurisdiction(jurisdictionString: String?): EasyCulture {
        if (jurisdictionString == null) {
            return EasyCulture.international
        }
        return when (jurisdictionString) {
            "SYC" -> EasyCulture.seychelles
            "EU" -> EasyCulture.europe
            "AP" -> EasyCulture.asiaPacific
            "AU" -> EasyCulture.asiaPacific
            "INT" -> EasyCulture.international
            else -> {
                EasyCulture.international
            }
        }
    }

    private fun getUrlBasedOnCountry(): String {
        // The country comes from the last known IP-based locale code; countryId 195 gets the fixed
        // "/en-za" language segment, others get the Localizer language string.
        val countryLocaleCode4Char =
            DeviceUtils.getLastKnownCountryFromIPIso(EasyMarketsApplication.getInstance().applicationContext)
        val country = CountriesHandler.getInstance().getCountryByLocaleCode(countryLocaleCode4Char)
        var languageString = if (country?.countryId == 195) {
            "/en-za"
        } else {
            "/" + Localizer.returnLanguageStringToBeAdded()
        }
        // Plain English has no language segment, so "/en" becomes empty.
        if (languageString == "/en") {
            languageString = ""
        }
        val jurisdictionString: String
        // When the IP country isn't found, the jurisdiction comes from the country matched by
        // Utils.getCountryByISO instead.
        if (country == null) {
            jurisdictionString =
                CountriesHandler.getInstance().getCountryByLocaleCode(
                    Utils.getCountryByISO(
                        EasyMarketsApplication.getInstance().applicationContext
                    )
                ).jurisdiction
        } else {
            jurisdictionString = country.jurisdiction
        }

        val easyLegalLocale = getEasyCultureFromLegacyCountryObjectJurisdiction(jurisdictionString)

        val cultureCode: String = easyLegalLocale.toStringValue()
        country?.countryId
        // Example: jurisdiction "EU" with language "/fr" gives SERVER_BASE_URL +
        // "eu/fr/legal-document/"; jurisdiction "AU" in English gives SERVER_BASE_URL +
        // "au/legal-document/".
        return BuildConfiguration.SERVER_BASE_URL + cultureCode + languageString + baseSuffix
    }
}
