/*
 * Opens one trade from a pricing proposal and reports either the opened deal or an error to an
 * observer. openDealRetrofit goes on only when every argument is non-null. It builds the body
 * through getParams, which nests the proposal and the chosen product as
 * getUsvOpenTradeProposalJson lays them out, and posts it through the ORE Retrofit service. The
 * reply's error field decides the result: no error, or a JSON null, goes to parse, which maps
 * openedUsvDeal to EasyTradeCompletionData, while an error object is mapped by its errorCode.
 * Network failures, a missing body and unexpected exceptions reach the observer as the default
 * error.
 */
package beltanix.easymarkets.com.network.calls_ore

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject

import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.hubs.usv_trading.UsvOpenTradeProposal
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsORE
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.tradingticket.baseclasses.EasyTradeCompletionData
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpenUsvDeal {


    companion object {
        /**
         * Returns right after queuing the call, and the observer is called later from the Retrofit
         * callback. If any of the ten arguments is null, the nested lets skip everything: no
         * request is sent and the observer is never called, so callers get no signal for missing
         * input.
         */
        fun openDealRetrofit(
            usvOpenTradeProposal: UsvOpenTradeProposal?,
            orderType: Int?,
            optionType: Int?,
            currencyPair: String?,
            selectedDuration: Int?,
            baseAmount: Double?,
            openSpotRate: Double?,
            premiumAmount: Double?,
            premiumAmountAbc: Int?,
            observer: Interfaces.OnReceived<EasyTradeCompletionData>?
        ) {
            val retrofitCall = RetrofitClients.oreRetrofit
                .create(RetrofitCallsORE::class.java)

            // Each let only guards against null, and its lambda parameter is unused. Inside, the
            // original parameters are smart-cast to non-null and passed to getParams, which takes
            // non-null types.
            usvOpenTradeProposal?.let {
                orderType?.let {
                    optionType?.let {
                        currencyPair?.let {
                            selectedDuration?.let {
                                baseAmount?.let {
                                    openSpotRate?.let {
                                        premiumAmount?.let {
                                            premiumAmountAbc?.let {
                                                observer?.let {
                                                    // The second argument is the current epoch time in
                                                    // milliseconds, taken when the call is built.
                                                    retrofitCall.openUsvDeal(
                                                        getParams(
                                                            usvOpenTradeProposal,
                                                            orderType,
                                                            optionType,
                                                            currencyPair,
                                                            selectedDuration,
                                                            baseAmount,
                                                            openSpotRate,
                                                            premiumAmount,
                                                            premiumAmountAbc
                                                        ), System.currentTimeMillis()
                                                    ).enqueue(object :
                                                        Callback<JsonObject> {
                                                        // A transport failure, such as no connection or a
                                                        // timeout, is reported as the default error with no
                                                        // deal.
                                                        override fun onFailure(
                                                            call: Call<JsonObject>,
                                                            t: Throwable
                                                        ) {
                                                            observer.onReceived(
                                                                null,
                                                                ErrorObject(ErrorHelper.defaultError)
                                                            )
                                                        }

                                                        override fun onResponse(
                                                            call: Call<JsonObject>,
                                                            response: Response<JsonObject>
                                                        ) {
                                                            try {
                                                                // Retrofit gives no body for non-2xx responses, so
                                                                // those and empty replies take the else branch below
                                                                // and report the default error.
                                                                if (response.body() != null) {
                                                                    val data = response.body()
                                                                    if (data != null) {
                                                                        try {
                                                                            // There are four outcomes. No error key means
                                                                            // success. A JSON null error means success. An error
                                                                            // object means failure, mapped by its errorCode. An
                                                                            // error that is a primitive or an array is treated
                                                                            // as success.
                                                                            if (data.has("error")) {
                                                                                // Gson represents {"error": null} as JsonNull, and
                                                                                // its string form is "null", so this case goes to
                                                                                // parse.
                                                                                if (data.get("error") is JsonNull) {
                                                                                    if (data.get("error")
                                                                                            .getAsJsonNull()
                                                                                            .toString() == "null"
                                                                                    ) {
                                                                                        parse(
                                                                                            data,
                                                                                            observer
                                                                                        )
                                                                                    } else if (data.get("error")
                                                                                            .getAsJsonNull()
                                                                                            .toString() != "null"
                                                                                    ) {
                                                                                        observer.onReceived(
                                                                                            null,
                                                                                            ErrorHelper.getOREErrorObjectByName(
                                                                                                data.get(
                                                                                                    "error"
                                                                                                )
                                                                                                    .asJsonObject.get(
                                                                                                    "errorCode"
                                                                                                ).asString
                                                                                            )
                                                                                        )

                                                                                    }
                                                                                } else if (data.get(
                                                                                        "error"
                                                                                    ) is JsonObject
                                                                                ) {
                                                                                    // A JsonObject prints as its braces-and-fields text
                                                                                    // and never as the bare word null, so this test
                                                                                    // holds for every error object. The observer then
                                                                                    // gets the error mapped from errorCode.
                                                                                    if (data.get(
                                                                                            "error"
                                                                                        ).getAsJsonObject()
                                                                                            .toString() != "null"
                                                                                    )

                                                                                        // If errorCode is missing or is not a string,
                                                                                        // asJsonObject.get or asString throws. The catch
                                                                                        // below then reports the default error.
                                                                                        observer.onReceived(
                                                                                            null,
                                                                                            ErrorHelper.getOREErrorObjectByName(
                                                                                                data.get(
                                                                                                    "error"
                                                                                                ).asJsonObject.get(
                                                                                                    "errorCode"
                                                                                                ).asString
                                                                                            )
                                                                                        )
                                                                                } else {
                                                                                    // Reached when the error value is a primitive or an
                                                                                    // array. The reply is treated as a success and
                                                                                    // parsed.
                                                                                    parse(
                                                                                        data,
                                                                                        observer
                                                                                    )
                                                                                }
                                                                            } else {
                                                                                // A reply with no error field at all also counts as
                                                                                // success.
                                                                                parse(
                                                                                    data,
                                                                                    observer
                                                                                )
                                                                            }
                                                                        } catch (e: Exception) {
                                                                            // Catches anything thrown while reading the
                                                                            // response. That includes an exception from the
                                                                            // observer's error callback, in which case the
                                                                            // observer is called a second time with the default
                                                                            // error.
                                                                            observer.onReceived(
                                                                                null,
                                                                                ErrorObject(
                                                                                    ErrorHelper.defaultError
                                                                                )
                                                                            )
                                                                        }
                                                                    }
                                                                } else
                                                                    observer.onReceived(
                                                                        null,
                                                                        ErrorObject(ErrorHelper.defaultError)
                                                                    )
                                                            } catch (ex: Exception) {
                                                                // Outer handler for exceptions thrown outside the
                                                                // inner try, such as while reading the body or in
                                                                // the else branch's callback. Each such case still
                                                                // ends in a default-error callback.
                                                                observer.onReceived(
                                                                    null,
                                                                    ErrorObject(ErrorHelper.defaultError)
                                                                )
                                                            }
                                                        }
                                                    })
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Turns the openedUsvDeal object back into JSON text and maps it to
         * EasyTradeCompletionData with Gson. It then passes the deal to the observer with a null
         * error.
         */
        private fun parse(
            data: JsonObject,
            observer: Interfaces.OnReceived<EasyTradeCompletionData>
        ) {
            try {
                val deal = Gson().fromJson(
                    data.getAsJsonObject("openedUsvDeal").toString(),
                    EasyTradeCompletionData::class.java
                )
                // An exception thrown by the observer's success handler is swallowed here. So it
                // never reaches the catch in onResponse, and the observer is not called a second
                // time with the default error.
                try {
                    observer.onReceived(
                        deal,
                        null
                    )
                } catch (e: Exception) {
                }
            } catch (e: JSONException) {
            }

        }

        /**
         * Builds the JSON body for openUsvDeal. orderType and optionType are sent as JSON numbers
         * and the proposal as a nested object. The amounts and conversionSpotRate are sent as
         * Kotlin string forms, so a baseAmount of 100.0 goes out as the string "100.0", not a
         * number.
         */
        private fun getParams(
            usvOpenTradeProposal: UsvOpenTradeProposal,
            orderType: Int,
            optionType: Int,
            currencyPair: String,
            selectedDuration: Int,
            baseAmount: Double,
            openSpotRate: Double,
            premiumAmount: Double,
            premiumAmountAbc: Int
        ): RequestBody {
            val paramObject = HashMap<String, Any>()
            // Read from UserManager when the body is built, so the request carries whatever ORE
            // session id is current at that moment.
            paramObject["sessionId"] = UserManager.getInstance().getORESessionId()
            paramObject["orderType"] = orderType
            paramObject["optionType"] = optionType
            // Nested as a JSONObject, so it appears as an object in the body, not as an escaped
            // string.
            paramObject["usvOpenTradeProposal"] =
                getUsvOpenTradeProposalJson(currencyPair, selectedDuration, usvOpenTradeProposal)
            paramObject["baseAmount"] = baseAmount.toString()
            paramObject["openSpotRate"] = openSpotRate.toString()
            paramObject["premiumAmount"] = premiumAmount.toString()
            paramObject["premiumAmountAbc"] = premiumAmountAbc.toString()
            // An Int divided by a Double gives a Double: premiumAmountAbc 50 and premiumAmount
            // 40.0 give "1.25". A premiumAmount of 0.0 gives "Infinity", or "NaN" when
            // premiumAmountAbc is also 0.
            paramObject["conversionSpotRate"] = (premiumAmountAbc.div(premiumAmount)).toString()

            // JSONObject(Map) wraps the nested JSONObject and the boxed values, and the whole map
            // is written out as a single JSON object.
            return RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                JSONObject(paramObject).toString()
            )
        }

        /**
         * Builds the usvOpenTradeProposal object. It has a specification with the request id and
         * instrument symbol; the proposal id, timestamp and mid spot rate; and a usvProducts map
         * that holds only the product for the selected duration.
         */
        private fun getUsvOpenTradeProposalJson(
            currencyPair: String,
            selectedDuration: Int,
            usvOpenTradeProposal: UsvOpenTradeProposal
        ): JSONObject {
            val item = JSONObject()
            // The product group is looked up by the currencyPair argument, not by the proposal's
            // instrumentSymbol, and may be null.
            val usvProductGroup =
                CurrencyPairManager.getInstance().getUsvProductGroup(currencyPair)
            try {
                val specification = JSONObject()
                specification.put("requestId", usvOpenTradeProposal.requestId)
                specification.put("instrumentSymbol", usvOpenTradeProposal.instrumentSymbol)
                item.put("specification", specification)

                item.put("proposalId", usvOpenTradeProposal.proposalId)
                item.put("proposalTimestamp", usvOpenTradeProposal.proposalTimestamp)
                item.put("spotRateMid", usvOpenTradeProposal.spotRateMid)

                val usvProductsJsonObjects = JSONObject()
                val selectedProductJsonObject = JSONObject()
                // Products are keyed by the duration in hours plus an H suffix. For example, a
                // selectedDuration of 4 selects the "4H" product.
                val selectedProductName = "${selectedDuration}H"
                val selectedProduct =
                    usvProductGroup?.usvProducts?.get(selectedProductName)
                // If the group or the product for that key is missing, this block is skipped. The
                // "4H" entry is still written below, but as an empty object.
                selectedProduct?.apply {
                    selectedProductJsonObject.put("productId", productId)
                    selectedProductJsonObject.put("durationSec", durationSec)
                    selectedProductJsonObject.put("productExpirationPeriod", productExpirationPeriod)
                    // The pricing fields are added only when live data is present. Without it, the
                    // product has just its id, its duration in seconds and its expiration period.
                    selectedProduct.usvProductLiveData?.let { liveData ->
                        selectedProductJsonObject.put("isTradingActive", liveData.isTradingActive)
                        selectedProductJsonObject.put(
                            "rawVolatilityInPct",
                            liveData.rawVolatilityInPct
                        )
                        selectedProductJsonObject.put(
                            "basePriceWithMarkupPips",
                            liveData.getBasePriceWithMarkupPips()
                        )
                        selectedProductJsonObject.put("priceTimestamp", liveData.priceTimestamp)
                        selectedProductJsonObject.put("proposalHash", liveData.proposalHash)

                    }

                }
                // The key is built with the same format as selectedProductName, so the entry sits
                // under the key used for the lookup.
                usvProductsJsonObjects.put("${selectedDuration}H", selectedProductJsonObject)

                item.put("usvProducts", usvProductsJsonObjects)


            } catch (e: JSONException) {
            }
            // A JSONException ends the filling where it was thrown. The object built so far is
            // still returned and sent in the request.
            return item
        }
    }


}
