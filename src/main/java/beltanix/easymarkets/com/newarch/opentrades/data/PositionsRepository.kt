/*
 * Loads and closes trading positions through two Retrofit services and turns each response into a
 * Result. Day trades use the service built from emRetrofit. Easy trades, vanilla options and
 * option instruments use the one built from oreRetrofit. Each public method makes one suspend
 * call, checks HTTP success and any error field in the body, and returns either parsed data or an
 * error string, usually "default". The ORE requests read the session id from UserManager when they
 * are built, so that id must be set before these methods run.
 */
package beltanix.easymarkets.com.newarch.opentrades.data

import com.google.gson.Gson
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.ClosedOREDealParser
import beltanix.easymarkets.com.network.Result
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.newarch.models.APIErrorResponse
import beltanix.easymarkets.com.newarch.models.OpenedOptionDealWrapper
import beltanix.easymarkets.com.newarch.models.ResponseVanillaOptions
import beltanix.easymarkets.com.newarch.models.UsvDealWrapper
import beltanix.easymarkets.com.newarch.models.VanillaOptionCloseAttemptResponse
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter
import beltanix.easymarkets.com.newarch.opentrades.data.models.DealToClose
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionCloseProposal
import beltanix.easymarkets.com.screens.mainscreen.positions.helperclasses.TradesParseUtils
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeResponseData
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryVanillaTradeObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.net.URLEncoder
import kotlin.coroutines.cancellation.CancellationException

class PositionsRepository: IPositionsRepository {
    /**
     * Serves only the day-trade fetch and the day-trade close.
     */
    private val client = RetrofitClients.emRetrofit.create(PositionsService::class.java)
    /**
     * Serves every easy-trade, vanilla-option and instrument call.
     */
    private val oreClient = RetrofitClients.oreRetrofit.create(OrePositionsService::class.java)

    /**
     * The response is read as results[0]. If that object has an "error" member, it is returned as
     * an error: a primitive gives its string, for example {"error":"42"} gives "42", and anything
     * else gives its JSON text. Exceptions are not caught here, so they reach the caller.
     */
    override suspend fun fetchOpenAndPendingDayTrades(): Result<List<OpenTradesDataObject>, String> {
        val res = client.getOpenAndPendingDayTrades(buildArgs())
        if(res.isSuccessful) {
            // A successful response that still has an error body is treated as a failure.
            if(res.errorBody() != null) return Result.Error("default")
            val errors = (res.body()
                ?.getAsJsonArray("results")
                ?.getAsJsonArray()
                ?.get(0)?.asJsonObject)
            if(errors?.has("error") == true)
                return Result.Error(errors.get("error").let { if (it.isJsonPrimitive) it.asString else it.toString() })

            val args = (res.body()
                ?.getAsJsonArray("results")
                ?.getAsJsonArray()
                ?.get(0)?.asJsonObject
                ?.getAsJsonObject("GetTrading"))?.toString()
            // The GetTrading object is turned into text and parsed again because TradesParseUtils
            // takes an org.json JSONObject, not a Gson tree.
            if(args != null) {
                val parsedTrades = TradesParseUtils().parseGetTradingJSONToOpenAndPendingTrades(JSONObject(args))
                // Open trades come first in the list, followed by pending trades.
                val openAndPendingTrades = parsedTrades.openTrades.plus(parsedTrades.pendingTrades)
                return Result.Success(openAndPendingTrades)
            }
        }
        // Reached on HTTP failure, or when results[0] has no GetTrading object.
        return Result.Error("default")
    }

    /**
     * The server's error text is passed through unchanged. An HTTP failure returns the code "1"
     * instead of "default".
     */
    override suspend fun fetchEasyTrades(): Result<List<UsvDealWrapper>, String> {
        val req = HashMap<String, Any>().apply {
            put("sessionId", UserManager.getInstance().oreSessionId)
        }

        val res = oreClient.usvOpenPositions(req)

        if(res.isSuccessful) {
            val err = res.body()?.error
            if (err != null) {
                return Result.Error(err!!)
            }
            // Takes the values of the usvDeals map. A missing map gives an empty success, not an
            // error.
            val operations = res.body()?.usvDeals?.values ?: listOf()

            // Null map entries are dropped, so the list can be shorter than the map.
            return Result.Success(operations.filterNotNull())
        } else {
            return Result.Error("1")
        }
    }

    /**
     * Follows the same shape as fetchEasyTrades. The error object is passed on through toString(),
     * and an HTTP failure returns "default".
     */
    override suspend fun fetchVanillaOptionsTrades(): Result<List<OpenedOptionDealWrapper>, String> {
        val req = HashMap<String, Any>().apply {
            put("sessionId", UserManager.getInstance().oreSessionId)
        }
        val res = oreClient.retrieveOpenPositions(req)
        if(res.isSuccessful) {
            val err = res.body()?.error
            if (err != null) {
                return Result.Error(err.toString())
            }
            val optionDealPositions = res.body()?.optionDealPositions?.values ?: listOf()
            return Result.Success(optionDealPositions.filterNotNull())
        } else{
            return Result.Error("default")
        }
    }

    /**
     * Any thrown failure, whether from building the body, the network or parsing, becomes
     * "default". Cancellation is the only exception that is rethrown.
     */
    override suspend fun closeDayTradeDeals(objects: List<DealToClose>, multipleDeals: Boolean): Result<ArrayList<ISummaryObject>, String> {
        try {
            val body = buildCloseDTDealsBody(objects)
            val res = client.closePositions(body)
            if(res.isSuccessful) {
                // The Gson body is written back to JSON text and re-parsed as a JSONObject,
                // because that is the form the parser accepts.
                val items = TradesParseUtils().parseCloseOpenDealsResponse(JSONObject(Gson().toJson(res.body())))
                // The result is a success if at least one deal has a null or empty error. For
                // example, two deals that both fail with "5" give a success holding both items
                // when multipleDeals is true, so the caller can show each error. When
                // multipleDeals is false they give Error("5"). An empty item list with
                // multipleDeals false makes items[0] throw, and the catch below turns that into
                // "default".
                return if(items.any { it.error.isNullOrEmpty() }) {
                    Result.Success(items)
                }
                else if(multipleDeals) Result.Success(items)
                else Result.Error(items[0].error!!)
            }
            else {
                return Result.Error("default")
            }
        }catch (e: CancellationException) {
            throw e
        }catch (t: Throwable) {
            return Result.Error("default")
        }
    }

    /**
     * Posts the close request and walks the closedUsvDeals object. That object is keyed by deal
     * id, and each entry carries either closedOptionDeal or error.
     */
    override suspend fun closeEasyTradeDeals(
        positions: List<DealToClose>,
        multipleDeals: Boolean
    ): Result<ArrayList<ISummaryObject>, String> {
        try {
            val body = buildCloseETDealsBody(positions)
            // The current time is sent with the request as a second argument.
            val time  = System.currentTimeMillis()
            val res = oreClient.closePositions(body, time)
            if(res.isSuccessful) {
                val items= ArrayList<ISummaryObject>()
                // This shadows the request body above. From here on, body is the response JSON,
                // and a null response gives "default".
                val body = res.body()?: return Result.Error("default")

                // A response without closedUsvDeals counts as a failure for the whole batch.
                if(body.has("closedUsvDeals")) {
                    val objDeal = JSONObject(body.toString()).getJSONObject("closedUsvDeals")
                    // This map is only logged below and is not used to build the result.
                    val hashDealData = Gson().fromJson(objDeal.toString(), HashMap::class.java)
                    val curKeys = objDeal.keys()
                    for ((key, value) in hashDealData) {
                        Timber.d("key: $key, value: $value")
                    }
                    // Each key is a deal id. It is used both as the id of an error item and in the
                    // log output.
                    while (curKeys.hasNext()) {
                        val curKey = curKeys.next()
                        val curObj = objDeal.getJSONObject(curKey)
                        val closedOptionDeal = curObj.get("closedOptionDeal")
                        // JSONObject.NULL equals null
                        if (!closedOptionDeal.equals(null)) {
                            items.add(ClosedOREDealParser.parseOREDeal(curObj["closedOptionDeal"] as JSONObject))
                        }else {
                            // An entry with no closed deal must contain an "error" object. If it
                            // does not, getJSONObject throws and the whole call returns "default".
                            val error =
                                Gson().fromJson<APIErrorResponse>(curObj.getJSONObject("error").toString(), APIErrorResponse::class.java)
                            items.add(
                                ClosedEasyTradeResponseData(
                                    curKey, id = curKey, error = error.errorCode?.toInt()?.toString() ?: "default"
                                )
                            )
                        }
                    }

                    // Applies the same success rule as the day-trade close. Here a deal counts as
                    // closed when its error string is empty.
                    return if(items.any { it.error.isEmpty() }) {
                        Result.Success(items)
                    } else if(multipleDeals) {
                        Result.Success(items)
                    } else Result.Error(items[0].error)

                }else {
                    return Result.Error("default")
                }
            }else {
                return Result.Error("default")
            }
        }catch (e: CancellationException) {
            throw e
        }catch (t: Throwable) {
            // The stack trace is printed before the error is returned.
            t.printStackTrace()
            return Result.Error("default")
        }
    }

    /**
     * Sends the proposal together with the session id. Any non-null body is returned unchanged as
     * a success, so the caller has to inspect it.
     */
    override suspend fun closeVanillaOption(position: VanillaOptionCloseProposal): Result<VanillaOptionCloseAttemptResponse, String> {
       try {
           val req = HashMap<String, Any>().apply {
               put("sessionId", UserManager.getInstance().oreSessionId)
               put("closeTradeProposal", position)
           }

           val res = oreClient.closeVanillaOption(req)

           if(res.isSuccessful) {
               return if(res.body()==null) {
                   Result.Error("default")
               }else {
                   Result.Success(res.body()!!)
               }
           }
           else {
               return Result.Error("default")
           }
       }catch (e: CancellationException) {
           throw e
       }catch (t: Throwable) {
           return Result.Error("default")
       }
    }

    override suspend fun closeMultipleVanillaOptions(positions: ArrayList<VanillaOptionCloseProposal>): Result<ArrayList<ISummaryObject>, String> {
        try {
            // Each proposal is wrapped in its own {"closeTradeProposal": ...} map, and the list of
            // maps goes under optionDealsToClose.
            val req = HashMap<String, Any>().apply {
                put("optionDealsToClose", positions.map { item ->
                    HashMap<String, Any>().apply {
                       put("closeTradeProposal", item)
                    }
                })
                put("sessionId", UserManager.getInstance().oreSessionId)
            }
            val res = oreClient.closeMultipleVanillaOptions(req)
            if(res.isSuccessful) {
                val attemptRes = res.body() ?: return Result.Error("default")
                val mapClose = attemptRes.closedOptionDeals
                if(mapClose != null) {
                    val items = ArrayList<ISummaryObject>()
                    // Null wrappers are skipped. A wrapper that has both a closed deal and an
                    // error adds two items with the same deal.
                    for((dealId, closedDealWrapper) in mapClose) {
                        if(closedDealWrapper != null) {
                            if(closedDealWrapper.closedOptionDeal != null) {
                                // Nullable fields are turned into text with toString(), so a
                                // missing value becomes the text "null". Only plDouble falls back
                                // to 0.0.
                                items.add(
                                    SummaryVanillaTradeObject(
                                        buy = closedDealWrapper.closedOptionDeal?.baseAmount.toString(),
                                        symbol = closedDealWrapper.closedOptionDeal?.instrumentSymbol.toString(),
                                        mId = closedDealWrapper.closedOptionDeal?.optionDealId.toString(),
                                        mPl = closedDealWrapper.closedOptionDeal?.profitAmountAccBaseCurrency.toString(),
                                        plDouble = closedDealWrapper.closedOptionDeal?.profitAmountAccBaseCurrency ?: 0.0,
                                    )
                                )
                            }

                            // The error code passes through toInt() before becoming text, and a
                            // missing code becomes "default".
                            if(closedDealWrapper.error != null){
                                items.add(
                                    SummaryVanillaTradeObject(
                                        mId = dealId.toString(),
                                        error = closedDealWrapper.error.errorCode?.toInt()?.toString() ?: "default"
                                    )
                                )
                            }
                        }
                    }
                    // This is a success even when every deal failed, so callers must check the
                    // error on each item.
                    return Result.Success(items)
                }
                else return Result.Error("default")
            }
            else {
                return Result.Error("default")
            }
        }catch (e: CancellationException) {
            throw e
        }catch (t: Throwable) {
            return Result.Error("default")
        }
    }

    /**
     * Any non-null body counts as a success. HTTP failure and an empty body both give "default".
     */
    override suspend fun getOptionsInstrument(): Result<ResponseVanillaOptions, String> {
        val req = HashMap<String, Any>().apply {
            put("sessionId", UserManager.getInstance().oreSessionId)
        }

        val res = oreClient.optionInstruments(req)

        if(res.isSuccessful) {
            return if(res.body() == null) {
                Result.Error("default")
            }
            else{
                Result.Success(res.body()!!)
            }
        }
        else{
            return Result.Error("default")
        }
    }

    /**
     * Builds the GetTrading action with productType set to 3, which is the request the day-trade
     * fetch sends.
     */
    private fun buildArgs(): String {
        return EasyMarketsRequestParameter.Builder()
            .setAction("GetTrading")
            .addActionArgument(
                "productType",
                3
            )
            .build()
    }

    /**
     * Builds [{"action":"CloseDeals","args":{"deals":[...]}}], with one deal object for each
     * DealToClose, in input order.
     */
    private fun buildCloseDTDealsBody(objects: List<DealToClose>): okhttp3.RequestBody {
        val topLevelArray = JSONArray()

        val topLevelJSONObj = JSONObject()
        topLevelJSONObj.put("action", "CloseDeals")

        val listOfMapsToPutAsDeals = arrayListOf<JSONObject>()
        objects.forEach {
            val jsObj = JSONObject()
            jsObj.put("dealId", it.id)
            jsObj.put("productType", it.productType)
            jsObj.put("buy", it.buyCurrency)
            jsObj.put("sell", it.sellCurrency)
            jsObj.put("quoteId", it.quoteId)
            // Both flags are always sent as false, whatever the input.
            jsObj.put("isCancelDeal", false)
            jsObj.put("freezeRateUsed", false)
            listOfMapsToPutAsDeals.add(jsObj)
        }

        val mapOfDeals = JSONObject()
        mapOfDeals.put("deals", JSONArray(listOfMapsToPutAsDeals))

        topLevelJSONObj.put("args", mapOfDeals)
        topLevelArray.put(topLevelJSONObj)

        // The array's JSON is URL-encoded and wrapped in double quotes, so the body is a JSON
        // string literal, not a raw array. For example, "[" is sent as "%5B".
        return RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            "\"${URLEncoder.encode(topLevelArray.toString(), "utf-8")}\""
        )

    }

    /**
     * Builds a flat JSON object with sessionId, usvDealsToClose and initializer "0". Unlike the
     * day-trade body, it is sent as plain JSON without URL encoding.
     */
    private fun buildCloseETDealsBody(
        data: List<DealToClose>
    ): okhttp3.RequestBody {
        val topObject = JSONObject()
        topObject.put("sessionId", UserManager.getInstance().oreSessionId)

        val arr = JSONArray()
        data.forEach {
            val obj = JSONObject().apply {
                // Every rate and amount is copied as given from DealToClose. No value is computed
                // here.
                put("usvDealId", it.id)
                put("closeSpotRate", it.closeSpotRate)
                put("conversionSymbol", it.conversionSymbol)
                put("conversionSpotRate", it.conversionSpotRate)
                put("payoutAmountNonBase", it.payoutAmountNonBase)
                put("payoutAmountAbc", it.payoutAmountAbc)
                put("profitAmountNonBase", it.profitAmountNonBase)
                put("profitAmountAbc", it.profitAmountAbc)
            }

            arr.put(obj)

        }
        topObject.put("usvDealsToClose", arr)
        topObject.put("initializer", "0")

        return RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            topObject.toString())

    }

}
