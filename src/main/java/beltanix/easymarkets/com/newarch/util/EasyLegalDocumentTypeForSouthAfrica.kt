/*
 * Lists the documents getLinkForSouthAfrica links to; each constant gets a hard-coded slug in its
 * when, so a new constant needs a branch there.
 */
package beltanix.easymarkets.com.newarch.util

/**
 * Represent a South African legal document type.
 */
enum class EasyLegalDocumentTypeForSouthAfrica {
    /**
     * Unlike the rest, this name has no _za suffix, though its slug does.
     */
    privacyPolicy,
    clientAgreement_za,
    general_trading_credit_rules_za,
    easytrade_terms_and_conditions_za,
    order_execution_za,
    deal_cancellation_za,
    bonus_first_deposit_za,
    bonus_first_deposit_ib_za,
    bonus_sign_up_za,
    refer_friend_terms_za,
    risk_disclaimer_za,
    cookies_za,
    complaints_handling_policy_za,
    conflict_of_interest_za,
    paia_policy_za,
    popia_policy_za,
    statutory_fais_disclosure_za,
    tcf_policy_za,
    key_facts_statement_cfds_za,
    key_facts_statement_vanilla_options_za,
}
