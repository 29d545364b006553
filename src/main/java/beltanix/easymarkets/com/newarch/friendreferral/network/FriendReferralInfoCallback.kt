/*
 * Handles the reply to the referral-info request. A successful reply whose results list is not
 * empty has its first entry's referral info passed to
 * FriendReferralModule.handleReferralLinkResponse. Every other outcome sends its own error message
 * to the listener, and those errors are dropped when the listener is null.
 */
package beltanix.easymarkets.com.newarch.friendreferral.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class FriendReferralInfoCallback(
    private val contract: FriendReferralModule.Listener?,
    private val module: FriendReferralModule,
) : Callback<FriendReferralInfoResponse> {
    override fun onResponse(
        call: Call<FriendReferralInfoResponse>,
        response: Response<FriendReferralInfoResponse>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            response.body()?.results.orEmpty().also {
                // An empty or missing results list reports an error to the listener.
                if (it.isNotEmpty()) {
                    // Only the first result is read; any later entries are ignored.
                    if (it[0]?.friendReferralInfo != null) {
                        module.handleReferralLinkResponse(contract, it[0]?.friendReferralInfo)
                    } else {
                        contract?.onReferralLinkAcquisitionError("null referral info")
                    }
                } else {
                    contract?.onReferralLinkAcquisitionError("empty referral results")
                }
            }
        } else {
            contract?.onReferralLinkAcquisitionError("null response body")
        }
    }

    override fun onFailure(call: Call<FriendReferralInfoResponse>, t: Throwable) {
        // A throwable with no message sends the text "null" here.
        contract?.onReferralLinkAcquisitionError(t.message.toString())
    }
}
