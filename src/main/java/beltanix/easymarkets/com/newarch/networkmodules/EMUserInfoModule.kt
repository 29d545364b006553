/*
 * Fetches basic user info with a "GetUserInfo" action through an interface injected by
 * provideApiInterface. Without it, fetchBasicUserInfo sends nothing. The listener is told only
 * that retrieval succeeded; handleResponse receives the parsed response but passes none of its
 * data on.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.newarch.models.UserInfoResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EMUserInfoModule {

    interface Listener {
        fun onUserInfoRetrieved()
        fun onUserInfoRetrievalError(errorMessage: String)
    }

    private val userInfoActionString = "GetUserInfo"
    private var easyMarketsBaseApiInterface: EasyMarketsBaseApiInterface? = null

    fun provideApiInterface(api: EasyMarketsBaseApiInterface) {
        this.easyMarketsBaseApiInterface = api
    }

    /**
     * Asynchronous; the listener is called on the Retrofit callback, and a null contract means the
     * result is dropped.
     */
    fun fetchBasicUserInfo(contract: Listener?) {
        easyMarketsBaseApiInterface?.let {
            val req = it.fetchBasicUserInfo(buildUrlAndArgs())

            req.enqueue(object : Callback<UserInfoResponse> {
                // An error is reported only when the throwable has a message, so a failure without
                // one reaches no callback.
                override fun onFailure(call: Call<UserInfoResponse>, t: Throwable) {
                    contract?.let {
                        if (t.message != null) {
                            it.onUserInfoRetrievalError(t.message!!)
                        }
                    }
                }

                override fun onResponse(
                    call: Call<UserInfoResponse>,
                    response: Response<UserInfoResponse>
                ) {
                    contract?.let {
                        // A response with no parsed body, such as a non-2xx status, produces no
                        // callback.
                        if (response.body() != null) {
                            handleResponse(response.body()!!, it)
                        }
                    }
                }

            })
        }
    }

    /**
     * The response parameter is accepted but not read; reaching this method is itself the success
     * signal.
     */
    internal fun handleResponse(userInfoResponse: UserInfoResponse, contract: Listener) {

        contract.onUserInfoRetrieved()

    }

    /**
     * The action carries no arguments, so every call sends the same request string.
     */
    private fun buildUrlAndArgs() : String {
        return EasyMarketsRequestParameter.Builder()
            .setAction(userInfoActionString)
            .build()
    }

}
