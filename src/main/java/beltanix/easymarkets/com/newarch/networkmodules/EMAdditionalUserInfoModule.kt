/*
 * Fetches the user's additional account details. fetch enqueues a request that carries only its
 * action name, and handleResponse hands the first result's fields to the Listener. Failures and an
 * empty result list are reported as the default ErrorObject from ErrorHelper. A missing body, null
 * results or missing details report nothing.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.newarch.models.AdditionalUserInfoResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A module for pulling some key pieces
 * of information concerning the User's account details
 * and profile
 */
class EMAdditionalUserInfoModule {
    private val additionalUserInfoActionString = "EasyMarkets.GetUserAdditionalInfo"
    private var easyMarketsBaseApiInterface: EasyMarketsBaseApiInterface? = null
    /**
     * Holds the latest Call. A Retrofit Call can be enqueued only once, which is why fetch
     * replaces it after use.
     */
    private var additionalUserInfoNetworkCall: Call<AdditionalUserInfoResponse>? = null

    fun provideApiInterface(apiInterface: EasyMarketsBaseApiInterface) {
        easyMarketsBaseApiInterface = apiInterface
    }

    /**
     * This does nothing until provideApiInterface has been called. The Call is built on the first
     * fetch and kept in the field, and is rebuilt once it has already been executed.
     */
    fun fetch(contract: Listener?) {
        if (easyMarketsBaseApiInterface != null) {
            // A Call counts as executed as soon as it is enqueued. So a second fetch while the
            // first is still pending builds and starts another request without cancelling the
            // first, and both callbacks reach their listeners.
            if (additionalUserInfoNetworkCall == null || additionalUserInfoNetworkCall?.isExecuted == true) {
                additionalUserInfoNetworkCall = easyMarketsBaseApiInterface?.fetchAdditionalUserInfo(buildUrlAndArgs())
            }
            additionalUserInfoNetworkCall?.enqueue(
                    object: Callback<AdditionalUserInfoResponse> {
                        override fun onFailure(call: Call<AdditionalUserInfoResponse>, t: Throwable) {
                            // The throwable is dropped; the Listener gets the same default error
                            // object on every failure.
                            contract?.onAdditionalUserInfoError(ErrorHelper.getDefaultErrorObject())
                        }

                        override fun onResponse(call: Call<AdditionalUserInfoResponse>, response: Response<AdditionalUserInfoResponse>) {
                            // A missing body, as with an HTTP error status, calls neither Listener
                            // method.
                            if (contract != null && response.body() != null) {
                                handleResponse(response.body()!!, contract)
                            }
                        }

                    }
            )
        }
    }

    internal fun handleResponse(response: AdditionalUserInfoResponse, contract: Listener) {
        val results = response.results
        if (results != null) {
            // An empty list is treated as an error, unlike null results, which end the method
            // without any callback.
            if (results.isEmpty()) {
                contract.onAdditionalUserInfoError(ErrorHelper.getDefaultErrorObject())

            } else {
                // Only the first result is used; any others are ignored.
                val additionalUserInfoWrapper = results.first()
                val additionalDetails = additionalUserInfoWrapper.additionalUserInfo
                if (additionalDetails != null) {
                    // Each field is passed through as received and may be null.
                    contract.onAdditionalUserInfo(
                            kycApprovalDate = additionalDetails.kycApprovalDate,
                            isPhoneVerified = additionalDetails.isPhoneVerified,
                            lastTradedDate = additionalDetails.lastTradedDate,
                            geoRegionName = additionalDetails.geoRegionName,
                            countryRiskLevel = additionalDetails.countryRiskLevel
                    )
                }
            }
        }
    }

    private fun buildUrlAndArgs(): String {
        return EasyMarketsRequestParameter.Builder()
                .setAction(additionalUserInfoActionString)
                .build()
    }

    interface Listener {
        fun onAdditionalUserInfo(
                kycApprovalDate: String?,
                isPhoneVerified: Boolean?,
                lastTradedDate: String?,
                geoRegionName: String?,
                countryRiskLevel: Int?
        )
        fun onAdditionalUserInfoError(errorObject: ErrorObject)
    }
}
