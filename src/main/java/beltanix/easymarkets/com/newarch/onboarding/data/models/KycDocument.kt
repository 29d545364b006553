/*
 * Describes one KYC document by numeric type, status and file ids, with a mandatory flag and an
 * optional sub-identifier.
 */
package beltanix.easymarkets.com.newarch.onboarding.data.models

import java.io.Serializable

data class KycDocument(
    val docType: Int,
    val statusId: Int,
    val fileId: Int,
    val isMandatory:Boolean,
    val subIdentifier:String? = null,
) : Serializable
