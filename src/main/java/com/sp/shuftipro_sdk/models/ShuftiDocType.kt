/*
 * Identity document type strings. "passport" and "driving_license" match ShuftiAddressTypes
 * values, and ShuftiConsentDTO's default uses "id_card".
 */
package com.sp.shuftipro_sdk.models

class ShuftiDocType {
    companion object{
        const val DOC_TYPE_ID_CARD = "id_card"
        const val DOC_TYPE_PASSPORT = "passport"
        const val DOC_TYPE_DRIVING_LIC = "driving_license"
        const val DOC_TYPE_DEBIT_CARD = "credit_or_debit_card"

        /**
         * Holds the four constants in declaration order.
         */
        val all = listOf(
            DOC_TYPE_ID_CARD, DOC_TYPE_PASSPORT, DOC_TYPE_DRIVING_LIC, DOC_TYPE_DEBIT_CARD
        )

    }
}
