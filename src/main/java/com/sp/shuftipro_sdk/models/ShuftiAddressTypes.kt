/*
 * Defines the accepted address document types as string constants, and the string value, not the
 * constant name, is what a request carries. The list `all` gathers every constant so that code can
 * loop over them or check a value against them. Nothing here has state to set up, and no call
 * order is required.
 */
package com.sp.shuftipro_sdk.models

class ShuftiAddressTypes {
    /**
     * Each entry is const, so each use is replaced at compile time by its literal value.
     */
    companion object{
        const val PASSPORT = "passport"
        const val DRIVING_LIC = "driving_license"
        const val UTILITY_BILL = "utility_bill"
        const val BANK_STATEMENT = "bank_statement"
        const val RENT_AGREEMENT = "rent_agreement"
        const val EMPLOYER_LETTER = "employer_letter"
        const val INSURANCE_AGREEMENT = "insurance_agreement"
        const val TAX_BILL = "tax_bill"
        const val ENVELOPE = "envelope"
        const val CPR_START_CARD_READER_COPY = "cpr_smart_card_reader_copy"
        const val PROPERTY_TAX = "property_tax"
        const val LEAVE_AGREEMENT = "lease_agreement"
        const val INSURANCE_CARD = "insurance_card"
        const val PERMANENT_RESIDENCE_PERMIT = "permanent_residence_permit"
        const val CREDIT_CARD_STATEMENT = "credit_card_statement"
        const val INSURANCE_POLICY = "insurance_policy"
        const val E_COMMERCE_RECEIPT = "e_commerce_receipt"
        const val BANK_LETTER_RECEIPT = "bank_letter_receipt"
        const val BIRTH_CIRTIFICATE = "birth_certificate"
        const val SALARY_SLIP = "salary_slip"
        /**
         * ANY is also in `all`, so code that offers every type will include "any" as one of the
         * choices.
         */
        const val ANY = "any"

        /**
         * The list has 21 entries, in the same order the constants are declared. It is a read-only
         * List built once, when the companion object loads.
         */
        val all = listOf(
            PASSPORT, DRIVING_LIC, UTILITY_BILL, BANK_STATEMENT, RENT_AGREEMENT,
            EMPLOYER_LETTER, INSURANCE_AGREEMENT, TAX_BILL, ENVELOPE, CPR_START_CARD_READER_COPY,
            PROPERTY_TAX, LEAVE_AGREEMENT, INSURANCE_CARD, PERMANENT_RESIDENCE_PERMIT,
            CREDIT_CARD_STATEMENT, INSURANCE_POLICY, E_COMMERCE_RECEIPT, BANK_LETTER_RECEIPT, BIRTH_CIRTIFICATE, SALARY_SLIP, ANY
        )

    }
}
