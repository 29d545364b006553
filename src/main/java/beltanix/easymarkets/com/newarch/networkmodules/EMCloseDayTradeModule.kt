/*
 * Closes one or more open day trades in a single CloseDeals request and reports the outcome to a
 * Listener. post turns each trade into a payload that carries the quote id the shared
 * UserManager's trades manager holds for that deal id. It sends all payloads as the "deals"
 * argument and hands any response body to handleResponse. handleResponse reads only the first
 * result's entity and copies its closed or not-closed deals into displayable objects, each
 * carrying the entity's showRateUs flag. All members live in the companion object and keep no
 * state between calls.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.baseclasses.models.CloseTradeDataObject
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.models.CloseDayTradeDealResponse
import beltanix.easymarkets.com.newarch.models.ClosedDayTradeDeal
import beltanix.easymarkets.com.newarch.models.DisplayableClosedDayTradeDeal
import beltanix.easymarkets.com.newarch.network.CloseTradePayloadEntity
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EMCloseDayTradeModule {

    interface Listener {
        fun onResponse(closed: ArrayList<DisplayableClosedDayTradeDeal>,
                       notClosed: ArrayList<DisplayableClosedDayTradeDeal>)

        fun onErrorClosingDeals(error: String?)
    }

    companion object {

        /**
         * dayTrades must not be empty: with zero elements the single-trade branch calls first(),
         * which throws NoSuchElementException.
         */
        fun post(dayTrades: ArrayList<CloseTradeDataObject>, contract: Listener?) {
            val arr = ArrayList<CloseTradePayloadEntity>()

            // The payloads depend on the count. For three trades, three payloads are sent, each
            // with the trade's buy and sell values. For exactly one trade, a single payload is
            // sent with empty strings in place of buy and sell.
            if (dayTrades.size > 1) {
                for (dayTrade in dayTrades) {
                    val quoteId = UserManager.getInstance()
                        .tradesManager
                        .getQuoteIdForOpenTradeId(dayTrade.dealId)

                    arr.add(CloseTradePayloadEntity(dayTrade.dealId, dayTrade.productType,
                        dayTrade.buy, dayTrade.sell, quoteId))
                }
            } else {
                val dayTrade = dayTrades.first()

                val quoteId = UserManager.getInstance()
                    .tradesManager
                    .getQuoteIdForOpenTradeId(dayTrade.dealId)

                arr.add(CloseTradePayloadEntity(dayTrade.dealId, dayTrade.productType,
                    "", "", quoteId))
            }

            val url = buildUrlAndArgs(arr)

            // Failures report an empty error string rather than the Throwable's message.
            EasyMarketsApiFactory.api
                    .closeDayTrades(url)
                    .enqueue(object : Callback<CloseDayTradeDealResponse> {
                        override fun onFailure(call: Call<CloseDayTradeDealResponse>,
                                               t: Throwable) {

                            contract?.onErrorClosingDeals("")
                        }

                        override fun onResponse(call: Call<CloseDayTradeDealResponse>,
                                                response: Response<CloseDayTradeDealResponse>) {
                            // A response without a body calls neither Listener method.
                            if (contract != null) {
                                response.body()?.let {
                                    handleResponse(it, contract)
                                }
                            }
                        }
                    })
        }

        /**
         * Only results.first() is read. A null or empty results list, or a null entity, produces
         * no callback.
         */
        private fun handleResponse(response: CloseDayTradeDealResponse,
                                   contract: Listener) {
            response.results?.let { results ->
                if (!results.isEmpty()) {
                    results.first().closedDayTradeDealEntity?.let {
                        val closedList = it.closedList
                        val notClosedList = it.notClosedList

                        val closed = ArrayList<DisplayableClosedDayTradeDeal>()
                        val notClosed = ArrayList<DisplayableClosedDayTradeDeal>()

                        // Closed deals take precedence. With two closed deals and one not-closed
                        // deal, onResponse gets two closed items and an empty notClosed list.
                        if (!closedList.isNullOrEmpty()) {
                            // Both branches give the same list; the single-deal branch just skips
                            // the loop.
                            if (closedList.size > 1) {
                                for (deal in closedList) {
                                    closed.add(convertToDisplayable(deal, it.showRateUs))
                                }
                            } else {
                                val deal = closedList.first()
                                closed.add(convertToDisplayable(deal, it.showRateUs))
                            }

                            contract.onResponse(closed, notClosed)

                        } else if (!notClosedList.isNullOrEmpty()) {
                            // Several not-closed deals go to onResponse with an empty closed list.
                            // Exactly one goes to onErrorClosingDeals with its error text, and it
                            // produces no callback when that error is null.
                            if (notClosedList.size > 1) {
                                for (deal in notClosedList) {
                                    notClosed.add(convertToDisplayable(deal, it.showRateUs))
                                }

                                contract.onResponse(closed, notClosed)

                            } else {
                                notClosedList.first().error?.let { error ->
                                    contract.onErrorClosingDeals(error)
                                }
                            }
                        } else {
                            // This is reached when both lists are null or empty, and it reports an
                            // empty error string.
                            contract.onErrorClosingDeals("")
                        }
                    }
                }
            }
        }

        /**
         * Copies each deal field unchanged in constructor order and appends showRateUs taken from
         * the enclosing entity.
         */
        private fun convertToDisplayable(closedDayTradeDeal: ClosedDayTradeDeal,
                                         showRateUs: Boolean?) =
            DisplayableClosedDayTradeDeal(
                closedDayTradeDeal.productType,
                closedDayTradeDeal.dealId,
                closedDayTradeDeal.marginInAbc,
                closedDayTradeDeal.buyAmount,
                closedDayTradeDeal.sellAmount,
                closedDayTradeDeal.symbol,
                closedDayTradeDeal.margin,
                closedDayTradeDeal.closeRate,
                closedDayTradeDeal.closeValue,
                closedDayTradeDeal.ecoActionId,
                closedDayTradeDeal.cancellationPriceABC,
                closedDayTradeDeal.cancellationClosingRate,
                closedDayTradeDeal.cancellationClosingValue,
                closedDayTradeDeal.easyCancellationDeal,
                closedDayTradeDeal.easyCancellationExecuted,
                closedDayTradeDeal.error,
                showRateUs
            )

        /**
         * Unlike the cities request, the action name is set inside the parameters here, and the
         * payload list goes under the "deals" key.
         */
        private fun buildUrlAndArgs(arr: ArrayList<CloseTradePayloadEntity>) =
            EasyMarketsRequestParameter.Builder().setAction(closeDealActionString)
                .addActionArgument(closeDealArgsString, arr)
                .build()

        private const val closeDealActionString = "CloseDeals"
        private const val closeDealArgsString = "deals"
    }
}
