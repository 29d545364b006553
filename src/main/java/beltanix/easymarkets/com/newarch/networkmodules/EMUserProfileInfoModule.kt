/*
 * Requests the GetUserProfile action through an API interface supplied by provideApiInterface, and
 * reports the result to a Listener. fetch enqueues the asynchronous call and passes a parsed body
 * to handleResponse, which takes the profile from the first result or signals an error. Until
 * provideApiInterface has run, fetch sends nothing.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.newarch.models.UserProfileInfo
import beltanix.easymarkets.com.newarch.models.UserProfileInfoResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EMUserProfileInfoModule {
    private val userProfileInfoActionString = "GetUserProfile"
    private var easyMarketsBaseApiInterface : EasyMarketsBaseApiInterface? = null
    interface Listener {
        fun onUserProfileInfoRetrieved(userProfileInfo: UserProfileInfo)
        fun onUserProfileInfoRetrievalError(errorMessage: String)
    }

    fun provideApiInterface(api: EasyMarketsBaseApiInterface) {
        easyMarketsBaseApiInterface = api
    }

    fun fetch(contract: Listener?) {
        easyMarketsBaseApiInterface?.fetchUserProfileInfo(buildUrlAndArgs())?.enqueue(object : Callback<UserProfileInfoResponse> {
            override fun onFailure(call: Call<UserProfileInfoResponse>?, t: Throwable?) {
                contract?.let {
                    // An error is reported only when the throwable carries a message, so a failure
                    // with a null message, or a null listener, produces no callback.
                    t?.message?.let {
                        contract.onUserProfileInfoRetrievalError(it)
                    }
                }
            }

            override fun onResponse(call: Call<UserProfileInfoResponse>?, response: Response<UserProfileInfoResponse>?) {
                contract?.let {
                    // A missing body, which Retrofit returns for unsuccessful HTTP responses,
                    // produces no callback at all.
                    response?.body()?.let {
                        handleResponse(it, contract)
                    }
                }
            }
        })

    }

    /**
     * A null results list reports nothing. An empty list, or a first entry without
     * userProfileInfo, reports an error with an empty message. Only the first entry is ever read.
     */
    internal fun handleResponse(responseBody: UserProfileInfoResponse, contract: Listener) {
        responseBody.results?.let {
            if (it.isEmpty()) {
                contract.onUserProfileInfoRetrievalError("")
            } else {
                it.first().userProfileInfo?.let {
                    contract.onUserProfileInfoRetrieved(it)
                } ?: contract.onUserProfileInfoRetrievalError("")
            }
        }
    }

    private fun buildUrlAndArgs(): String {
        return EasyMarketsRequestParameter.Builder().setAction(userProfileInfoActionString).build()
    }
}
