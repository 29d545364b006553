/*
 * Holds an overall KYC document status, its date and type, and the non-null list of documents.
 */
package beltanix.easymarkets.com.newarch.onboarding.data.models

import java.io.Serializable

data class KycDocsStatus(
    val kycDocsStatus :String?,
    val kycDocsStatusDate : String?,
    val kycDocsType : String?,
    val documents: List<KycDocument>,
) : Serializable
