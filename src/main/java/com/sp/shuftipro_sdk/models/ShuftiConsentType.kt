/*
 * Lists the consent proof styles as string constants, with `all` holding both.
 */
package com.sp.shuftipro_sdk.models

class ShuftiConsentType {
    companion object{
        const val HAND_WRITTEN = "handwritten"
        const val PRINTED = "printed"

        val all = listOf(
            HAND_WRITTEN, PRINTED
        )

    }
}
