/*
 * Holds a KYC status with the remaining tries, a Shufti id and a URL, all non-null.
 */
package beltanix.easymarkets.com.newarch.onboarding.data.models

import java.io.Serializable

data class KycStatus(
    val status :String,
    val remainingTries :Int,
    val shuftiProId: String,
    val url: String,
) : Serializable
