/*
 * Closes a single pending trade with a CloseDeals request and reports the outcome through
 * Interfaces.OnReceived as a deal paired with an error object. post wraps the trade in a
 * one-element payload list with no quote id, sends it, and passes any response body to
 * handleResponse. handleResponse reads only the first result's entity. It reports the first closed
 * deal with a null error, or the first not-closed deal together with the error object looked up by
 * its error name. State lives nowhere but the call itself, since everything sits in the companion
 * object.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.newarch.models.ClosePendingTradeDealResponse
import beltanix.easymarkets.com.newarch.models.DisplayableClosedPendingTradeDeal
import beltanix.easymarkets.com.newarch.network.CloseTradePayloadEntity
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EMClosePendingTradeModule {

    companion object {
        fun post(pendingTrade: OpenTradesDataObject,
                 contract: Interfaces.OnReceived<DisplayableClosedPendingTradeDeal>?) {

            // The "deals" argument takes a list, so the single payload is still wrapped in one.
            val arr = ArrayList<CloseTradePayloadEntity>()

            // The quote id is null here, whereas day-trade closing looks one up per deal. Buy and
            // sell come from the trade's currencies.
            val payload = CloseTradePayloadEntity(
                pendingTrade.id,
                pendingTrade.productType,
                pendingTrade.buyCurrency,
                pendingTrade.sellCurrency,
                null
            )
            arr.add(payload)

            val url = buildUrlAndArgs(arr)

            EasyMarketsApiFactory.api
                .closePendingTrades(url)
                .enqueue(object : Callback<ClosePendingTradeDealResponse> {
                    override fun onResponse(call: Call<ClosePendingTradeDealResponse>, response: Response<ClosePendingTradeDealResponse>) {
                        // A missing body or a null contract means no callback.
                        if (contract != null) {
                            response.body()?.let {
                                handleResponse(it, contract)
                            }
                        }
                    }

                    // Network failures are passed to the Listener with no deal.
                    override fun onFailure(call: Call<ClosePendingTradeDealResponse>, t: Throwable) {
                        contract?.onReceived(null, ErrorHelper.getDefaultErrorObject())
                    }
                })

        }

        private fun handleResponse(responseBody: ClosePendingTradeDealResponse,
                                   contract: Interfaces.OnReceived<DisplayableClosedPendingTradeDeal>) {
            // Null or empty results, or a null entity, end without calling onReceived.
            responseBody.results?.let { results ->
                if (!results.isEmpty()) {
                    results.first().closedPendingTradeDealEntity?.let { entity ->
                        val closedList = entity.closedList
                        // Only the first closed deal is reported, and its error field and error
                        // object are both null.
                        if (!closedList.isNullOrEmpty()) {
                            val closedDeal = closedList.first()
                            val deal = DisplayableClosedPendingTradeDeal(
                                closedDeal.margin,
                                closedDeal.openRate,
                                closedDeal.expiryDate,
                                closedDeal.stopLossRate,
                                closedDeal.symbol,
                                closedDeal.buyAmount,
                                closedDeal.sellAmount,
                                null,
                                entity.showRateUs
                            )

                            contract.onReceived(deal, null)
                        } else {
                            // The not-closed path runs only when closedList is null or empty.
                            val notClosedList = entity.notClosedList
                            if (!notClosedList.isNullOrEmpty()) {
                                // notClosedList[0] and first() are the same element. If its error
                                // is null, or the list is null or empty, onReceived is never
                                // called.
                                notClosedList[0].error?.let { error ->
                                    val notClosedDeal = notClosedList.first()
                                    val deal = DisplayableClosedPendingTradeDeal(
                                        notClosedDeal.margin,
                                        notClosedDeal.openRate,
                                        notClosedDeal.expiryDate,
                                        notClosedDeal.stopLossRate,
                                        notClosedDeal.symbol,
                                        notClosedDeal.buyAmount,
                                        notClosedDeal.sellAmount,
                                        notClosedDeal.error,
                                        entity.showRateUs
                                    )
                                    contract.onReceived(deal, ErrorHelper.getErrorObjectByName(error))
                                }
                            }
                        }
                    }
                }
            }

        }

        /**
         * Builds the same CloseDeals request shape as day-trade closing, with the action set and
         * the payload list under the "deals" key.
         */
        private fun buildUrlAndArgs(arr: ArrayList<CloseTradePayloadEntity>) =
            EasyMarketsRequestParameter.Builder().setAction(closeDealActionString)
                .addActionArgument(closeDealArgsString, arr)
                .build()

        private const val closeDealActionString = "CloseDeals"
        private const val closeDealArgsString = "deals"
    }
}
