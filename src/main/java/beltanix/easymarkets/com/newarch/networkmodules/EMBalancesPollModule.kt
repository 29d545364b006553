/*
 * Polls the user's balances. Each poll builds and enqueues a new request, cancelling the previous
 * one if it has not returned, and handleResponse turns the first result into a
 * BalancesPollDisplayable for the Listener. A shared flag records whether the latest request has
 * returned, and a cancelled request's failure is dropped so that only the newest poll reports. A
 * server error of ApplicationIsNotLoggedIn is reported as an expired auth token, while other
 * errors and empty results become the default ErrorObject.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import android.content.Context

import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.newarch.models.BalancesPollDisplayable
import beltanix.easymarkets.com.newarch.models.BalancesPollResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This module's sole responsibility is polling for updated balances information
 */
class EMBalancesPollModule {
    private var easyMarketsBaseApiInterface: EasyMarketsBaseApiInterface? = null
    /**
     * The most recent Call. A Retrofit Call can be enqueued only once, so each poll after the
     * first replaces it.
     */
    private var balancesPollNetworkCall: Call<BalancesPollResponse>? = null
    /**
     * Set to false when a Call is enqueued and to true when its response or uncancelled failure
     * arrives. poll reads it to decide whether to cancel the previous Call.
     */
    private var balancesPollNetworkCallReturned: Boolean = false
    private val balancesPollActionString = "EasyMarkets.GetBalances"

    fun provideApiInterface(api: EasyMarketsBaseApiInterface) { easyMarketsBaseApiInterface = api }

    /**
     * Does nothing until provideApiInterface has run.
     */
    fun poll(contract: Listener?, applicationContext: Context?) {
        easyMarketsBaseApiInterface?.let {
            if (balancesPollNetworkCall == null) {
                balancesPollNetworkCall = easyMarketsBaseApiInterface?.pollBalancesInfo(buildUrlAndArgs())
            } else {
                // Both branches end in a new Call at the next assignment; they differ only in
                // whether the old one is cancelled first.
                if (balancesPollNetworkCallReturned) {
                    // the most recent network call has returned; we are ready to build a new
                    // network call
                    balancesPollNetworkCall?.let {
                        balancesPollNetworkCall = null
                    }
                } else {
                    // the most recent network call is pending and has not yet returned a Response,
                    // so cancel it before building a new one; THEN assign the new network call
                    balancesPollNetworkCall?.cancel()
                    balancesPollNetworkCall = null
                }
                balancesPollNetworkCall = easyMarketsBaseApiInterface?.pollBalancesInfo(buildUrlAndArgs())
            }
            balancesPollNetworkCallReturned = false
            balancesPollNetworkCall?.enqueue(
                    object : Callback<BalancesPollResponse> {
                        override fun onFailure(call: Call<BalancesPollResponse>, t: Throwable) {
                            // A Call cancelled by a newer poll returns here without reporting an
                            // error. It also leaves the flag untouched, since the flag now belongs
                            // to the newer Call.
                            if (call.isCanceled) return
                            balancesPollNetworkCallReturned = true
                            contract?.onBalancesPollError(ErrorHelper.getDefaultErrorObject())
                        }

                        override fun onResponse(call: Call<BalancesPollResponse>, response: Response<BalancesPollResponse>) {
                            // The call is marked as returned before the body check. So a response
                            // without a body, such as one with an HTTP error status, still lets
                            // the next poll skip cancelling, but it calls no Listener method.
                            balancesPollNetworkCallReturned = true
                            if (contract != null && response.body() != null) {
                                handleResponse(response.body()!!, applicationContext, contract)
                            }
                        }
                    }
            )
        }
    }

    /*
     * This class uses this to handle the results from its calls to
     * the EasyMarketsBaseApiInterface
     */
    private fun handleResponse(balancesPollResponse: BalancesPollResponse, applicationContext: Context?, contract: Listener) {
        val results = balancesPollResponse.results

        // Null results, or a first entry whose result is null, end without any callback. Only the
        // first entry is read.
        if (results != null) {
            if (results.isEmpty()) {
                contract.onBalancesPollError(ErrorHelper.getDefaultErrorObject())
            } else {
                val resultsBody = results.first().result
                if (resultsBody != null) {
                    // A null error means success, and every balance field is copied into the
                    // displayable as received.
                    if (resultsBody.error == null) {
                        contract.onBalancesPollSuccess(
                                BalancesPollDisplayable(
                                        freeBalance = resultsBody.freeBalance,
                                        balance = resultsBody.balance,
                                        totalActiveLoans =  resultsBody.totalActiveLoans,
                                        lockedBonus = resultsBody.lockedBonus,
                                        totalAmountAtRisk = resultsBody.totalAmountAtRisk,
                                        openPl = resultsBody.openPl,
                                        openCFDPL = resultsBody.openCFDPL,
                                        equity = resultsBody.equity,
                                        marginLevel = resultsBody.marginLevel
                                )
                        )
                    } else {
                        // This exact string marks an expired auth token. If no context was passed,
                        // nothing is reported at all.
                        if (resultsBody.error == "ApplicationIsNotLoggedIn") {
                            // The user's auth token has expired
                            if (applicationContext != null) {
                                contract.onAuthTokenExpired(applicationContext)
                            }
                        } else {
                            // Any other error text is dropped in favour of the default error
                            // object.
                            contract.onBalancesPollError(ErrorHelper.getDefaultErrorObject())
                        }
                    }
                }
            }
        }
    }

    private fun buildUrlAndArgs(): String {
        return EasyMarketsRequestParameter.Builder()
                .setAction(balancesPollActionString)
                .build()
    }

    interface Listener {
        fun onBalancesPollSuccess(balancesPollDisplayable: BalancesPollDisplayable)
        fun onBalancesPollError(errorObject: ErrorObject)
        fun onAuthTokenExpired(applicationContext: Context)
    }
}
