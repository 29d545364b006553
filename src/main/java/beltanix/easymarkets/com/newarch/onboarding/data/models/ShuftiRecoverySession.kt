/*
 * Gson-mapped holder for a verification session: the verification_url key fills verificationUrl,
 * and the other keys match the property names.
 */
package beltanix.easymarkets.com.newarch.onboarding.data.models

import com.google.gson.annotations.SerializedName

data class ShuftiRecoverySession(
    val reference: String,
    val event: String,
    @SerializedName("verification_url")
    val verificationUrl: String,
    val email: String,
    val country: String
)
